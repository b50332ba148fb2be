package com.lanvitec.sdk.core.internal.base.encoding;

import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** A task that has onCommand encode into a buffer, then writes the buffer to an OutputStream. */
public abstract class OutputEncoder implements Runnable {
    private final OutputStream stream;

    protected OutputEncoder(OutputStream stream) {
        this.stream = stream;
    }

    public abstract void onCommand(ByteSource block);

    @Override
    public void run() {
        ParsedSegments buffer = new ParsedSegments();
        try {
            onCommand(buffer);
            byte[] bytes = new byte[(int) buffer.getLength()];
            buffer.setPosition(0);
            buffer.read(bytes, 0, bytes.length);
            stream.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            buffer.dispose();
        }
    }
}
