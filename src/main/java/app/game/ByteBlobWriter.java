/*
 * Writes the owner's world-state selfId as an int, then one byte holding the server key length,
 * then the key bytes themselves.
 */
package app.game;

import java.nio.ByteBuffer;

// 写入世界状态序号以及带长度前缀的密钥字节
public final class ByteBlobWriter extends ByteBufferReader {
    public ByteBlobWriter() {
        super(1);
    }

    @Override
    public final void decodeFrame(ZlibSession session, ByteBuffer byteBuffer) {
        byteBuffer.putInt(session.owner.worldState.selfId);
        byteBuffer.put((byte) session.owner.serverKeys.length);
        byteBuffer.put(session.owner.serverKeys);
    }
}
