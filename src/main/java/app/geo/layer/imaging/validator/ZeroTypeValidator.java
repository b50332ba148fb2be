/*
 * Guards effect creation: constructing this Effect throws a ResourceException unless the resource
 * block reports type id 0, and the constructor is package-private.
 */
package app.geo.layer.imaging.validator;

import app.geo.layer.imaging.effects.Effect;
import app.geo.layer.imaging.internal.common.resources.ResourceBlock;

public final class ZeroTypeValidator
        implements Effect {
    ZeroTypeValidator(ResourceBlock resource)
    {
        if (resource.getTypeId() != 0) {
            throw new app.geo.layer.common.internal.core.exceptions.ResourceException("Resource you have specified for effect creation is incorrect");
        }
    }
}
