/*
 * Converts between Attachment colours and AnimationFrame values: a default Attachment maps to
 * AnimationFrame.DEFAULT, and any other one becomes a frame built from its ARGB value.
 */
package app.geo.layer.imaging.internal.common.platform;

import app.geo.layer.core.internal.common.attachment.Attachment;
import app.geo.layer.imaging.internal.common.drawing.AnimationFrame;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

public final class ImageConverters {

    public static AnimationFrame[] toIfdArray(Attachment[] argbColors) {
        AnimationFrame[] attachments;
        int length2 = argbColors.length;
        // The new array has the same length as the input, and the loop copies each converted value
        // into the existing element instead of storing a new one.
        attachments = (AnimationFrame[]) AbstractArray.getArrayObject(AbstractArray.createArray(TypeUtils.toClassRef(AnimationFrame.class), length2));

        for (int i = 0; i < attachments.length; ++i) {
            (argbColors[i].isDefault() ? AnimationFrame.DEFAULT : AnimationFrame.fromArgb(argbColors[i].getArgb()))
                    .copyTo(attachments[i]);
        }

        return attachments;
    }

    public static Attachment toAttachment(AnimationFrame argbColor) {
        // Built from getRgb, while the reverse conversions read getArgb.
        return new Attachment(argbColor.getRgb());
    }

    public static AnimationFrame toArgbColor(Attachment color) {
        return color.isDefault() ? AnimationFrame.DEFAULT : AnimationFrame.fromArgb(color.getArgb());
    }
}
