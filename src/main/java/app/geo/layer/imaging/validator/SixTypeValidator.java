/*
 * Guards effect creation: constructing this Effect throws an InvalidJpegException unless the
 * resource block reports type id 6, so no instance ever exists for another type.
 */
package app.geo.layer.imaging.validator;

import app.geo.layer.imaging.effects.Effect;
import app.geo.layer.imaging.internal.common.exceptions.InvalidJpegException;
import app.geo.layer.imaging.internal.common.resources.ResourceBlock;

public final class SixTypeValidator
        implements Effect {
    SixTypeValidator(ResourceBlock resource)
    {
        if (resource.getTypeId() != 6) {
            throw new InvalidJpegException("Resource you have specified for effect creation is incorrect");
        }
    }
}
