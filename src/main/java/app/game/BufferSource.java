package app.game;

import java.nio.ByteBuffer;

/** Something a BufferView reads from: each call gives a fresh little-endian buffer from 0. */
public interface BufferSource {
    ByteBuffer getBuffer();
}
