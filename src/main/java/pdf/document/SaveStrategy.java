package pdf.document;

import app.geo.layer.runtime.lang.system.Disposable;

/**
 * A saving logic for {@link Structure}.
 */
public interface SaveStrategy extends Disposable {

    /**
     * Fully saves all revisions of {@link Document}.
     */
    void save();

    /**
     * Fast update {@link Document} information.
     */
    void update();
}
