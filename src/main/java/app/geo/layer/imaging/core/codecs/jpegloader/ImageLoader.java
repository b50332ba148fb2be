/*
 * Decodes a JPEG in stages. It checks the signature, parses the header through JpegParser's state
 * into an ImageInfo, and wraps the source, info and parser in a JpegContext. When the signature
 * check reports mode 1, it rescans the whole stream marker by marker to collect a comment and the
 * first ICC profile. A JpegImage is then built from these parts and linked back into the context.
 * Options may set the tag and, when they are LoadSettings, adjust the context.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.api.ImageDecoder;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.core.codecs.comments.StringReader;
import app.geo.layer.imaging.core.codecs.jpeg.JpegContext;
import app.geo.layer.imaging.core.codecs.jpeg.JpegParser;
import app.geo.layer.imaging.core.codecs.markers.Marker;
import app.geo.layer.imaging.core.codecs.markers.MarkerReader;
import app.geo.layer.imaging.core.codecs.memory.ArrayAllocator;
import app.geo.layer.imaging.core.codecs.segments.CommentSegment;
import app.geo.layer.imaging.core.codecs.segments.IccProfileSegment;
import app.geo.layer.imaging.core.codecs.segments.Segment;
import app.geo.layer.imaging.core.codecs.support.BufferedSource;
import app.geo.layer.imaging.core.codecs.support.ImageInfo;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.decoded.ImageFormatException;
import app.geo.layer.imaging.decoded.JpegImage;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.metadata.ImageData;
import app.geo.layer.imaging.settings.LoadSettings;

public class ImageLoader implements ImageDecoder {
    @Override
    public BaseImage decode(OffsetStream stream, StateHolder options) {
        ImageInfo info = new ImageInfo();
        // Rewinds so the signature check reads from the first byte.
        stream.seekFrom(0, 0);

        // Checks the signature and writes the marker mode into reachedOuterArr.
        int[] reachedOuterArr = new int[]{0};
        JpegParser.checkSignature(stream.getBaseStream(), true, reachedOuterArr);
        // Only a mode of 1 triggers the marker scan below.
        int reachedOuter = reachedOuterArr[0];

        ByteSource s = stream.getBaseStream();

        // Setup Source
        BufferedSource source = new BufferedSource(s, 1048576L);

        // Header Parsing
        JpegParser header = new JpegParser(s);
        // The one-element array lets readHeader replace the ImageInfo, and the result is copied
        // back right after.
        var ref = new ImageInfo[] { info };
        boolean failed = !header.getState().readHeader(source, header.getState().getFrame(), ref);
        info = ref[0];

        // A false return aborts with ImageFormatException before any context is built.
        if (failed) {
            throw new ImageFormatException("ERROR : failed to read the header");
        }

        // Context & State
        JpegContext c = new JpegContext(info, source, header);
        // Header parsing moved the position, so the marker scan has to restart at 0.
        stream.seekFrom(0, 0);
        ByteSource localStream = stream.getBaseStream();

        Marker marker;
        ImageData comment = null;

        if (reachedOuter == 1) {
            // The loop ends only once the position reaches the length, so each marker read has to
            // move the position forward.
            while (localStream.getPosition() < localStream.getLength()) {
                marker = MarkerReader.next(localStream);
                if (marker != null) {
                    Segment segment = marker.readSegment(localStream);
                    // Each comment segment replaces the previous one, so the last comment in the
                    // file wins.
                    if (TypeUtils.isInstance(segment, CommentSegment.class)) {
                        String comText = ((CommentSegment) segment).getContent().getText();
                        comment = new StringReader(comText, false).parse();
                    }
                    if (segment instanceof IccProfileSegment) {
                        ByteSource icc = ((IccProfileSegment) segment).getProfileData();
                        // Only the first profile is kept. Once info holds one, including one set
                        // during header parsing, later segments are ignored.
                        if (info.getIccProfile() == null && icc != null) {
                            // The buffer is sized to the profile length and filled in one read.
                            // Its length is stored as an unsigned long.
                            byte[] buffer = (byte[]) ArrayAllocator.get(0).allocate(byte.class, icc.getLength());
                            icc.read(buffer, 0, buffer.length);
                            info.setIccProfile(buffer);
                            info.setIccProfileLength(Integer.toUnsignedLong(buffer.length));
                        }
                    }
                }
            }
        }

        // Build Image
        JpegImage image = JpegImage.create(info, header.getState().getFrame().getComponents(), comment, reachedOuter, header.getState(), c);
        c.setImage(image);

        if (options != null) {
            if (options.getTag() != null) {
                image.setTag(options.getTag());
            }
            // Settings are applied after setImage, so the context already holds the image when it
            // is adjusted.
            if (TypeUtils.isInstance(options, LoadSettings.class)) {
                c.applySettings((LoadSettings) options);
            }
        }

        return image;
    }
}
