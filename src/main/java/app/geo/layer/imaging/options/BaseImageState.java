/*
 * Deprecated listener base: a new instance loads the default Options into the inherited options,
 * and a copy takes the source's listener state.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.Options;

@Deprecated
public abstract class BaseImageState
        extends ImageListener
{
    public BaseImageState()
    {
        applyOptions(Options.getDefault());
    }

    protected BaseImageState(BaseImageState other) {
        super(other);
    }
}
