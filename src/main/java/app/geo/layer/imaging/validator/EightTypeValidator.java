/*
 * Guards effect creation: constructing this Effect throws an InvalidJpegException unless the
 * resource block reports type id 8, so no instance ever exists for any other type.
 */
package app.geo.layer.imaging.validator;

import app.geo.layer.imaging.effects.Effect;
import app.geo.layer.imaging.internal.common.exceptions.InvalidJpegException;
import app.geo.layer.imaging.internal.common.resources.ResourceBlock;

public final class EightTypeValidator
        implements Effect {
    EightTypeValidator(ResourceBlock resource)
    {
        if (resource.getTypeId() != 8) {
            throw new InvalidJpegException("Resource you have specified for effect creation is incorrect");
        }
    }
}
