package imaging.sdk.core.psd.layers;

import imaging.sdk.core.psd.internal.shared.events.ObjectChangeEvent;

/** Takes the changes made to one of its objects. */
interface ChangeTarget {

    void applyChange(Object object, ObjectChangeEvent change);
}
