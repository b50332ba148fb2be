/*
 * Chooses between two checks. Without ImageOptions it runs a JsonProbe over the stream; otherwise
 * it inspects the fixed-size header read by the inherited readHeader. Matched streams get an
 * ElfLoader and a 32768-byte limit.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.api.FormatMatcher;
import app.geo.layer.imaging.api.ImageLoader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.core.codecs.probe.JsonProbe;
import app.geo.layer.imaging.options.ImageOptions;

public class ElfMatcher extends HeaderMatcher implements FormatMatcher {
    @Override
    public boolean matches(OffsetStream stream, StateHolder options) {
        boolean useProbe = false;
        ImageOptions imageOptions = null;
        if (options != null && options instanceof ImageOptions) {
            imageOptions = (ImageOptions)options;
        } else {
            useProbe = true;
        }

        if (useProbe) {
            // The probe starts from the beginning, and the position is restored afterwards so that
            // later matchers or the loader see an unread stream.
            stream.resetPosition();
            JsonProbe probe = new JsonProbe(stream.getBaseStream());
            boolean result = probe.check();
            stream.resetPosition();
            return result;
        } else {
            HeaderMatcher.Header header = this.readHeader(stream);
            byte[] bytes = header.bytes;
            // For example, a leading short of 3 passes the range test, while 0 or 9 fail it unless
            // the value equals -12841.
            short kind = HeaderMatcher.readShort(bytes, 0);
            // Rejected when extra data is present, on the record-1 signature at offset 40,
            // or when the leading value is neither 1..8 nor -12841
            boolean result = !(header.extra != null
                    || HeaderMatcher.readInt(bytes, 0) == 1 && HeaderMatcher.readInt(bytes, 40) == 1179469088
                    || (kind <= 0 || kind > 8) && kind != -12841);
            return result;
        }
    }

    @Override
    public ImageLoader createLoader() {
        return new ElfLoader();
    }

    @Override
    public long maxSize() {
        return 32768L;
    }
}
