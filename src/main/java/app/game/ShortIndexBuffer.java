/*
 * Holds 16-bit indices in a native byte buffer that is viewed as a ShortBuffer, with no GPU buffer
 * behind it, so bind and unbind do nothing. setData copies the indices in and limits both views to
 * the count. A requested capacity of 0 still allocates one slot but reports size and capacity as
 * 0.
 */
package app.game;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class ShortIndexBuffer implements IndexData {

    public final boolean empty;
    public final ShortBuffer shortBuffer;
    public final ByteBuffer byteBuffer;

    @Override
    public final int size() {
        return this.empty ? 0 : this.shortBuffer.limit();
    }

    @Override
    public final int capacity() {
        return this.empty ? 0 : this.shortBuffer.capacity();
    }

    @Override
    public final void setData(int count, short[] src) {
        this.shortBuffer.clear(); //Points position to 0, and limit to capacity
        this.shortBuffer.put(src, 0, count);
        this.shortBuffer.flip();
        this.byteBuffer.position(0);
        // The byte view's limit counts bytes, two per short, so 5 indices give a limit of 10.
        this.byteBuffer.limit(count << 1);
    }

    public ShortIndexBuffer(int maxIndices) {
        this.empty = maxIndices == 0;
        if (this.empty) {
            // One slot is allocated so the buffers exist, while the empty flag keeps size() and
            // capacity() at 0.
            maxIndices = 1;
        }
        this.byteBuffer = BufferUtils.newUnsafeByteBuffer(maxIndices * 2);
        this.shortBuffer = this.byteBuffer.asShortBuffer();
        // Flipping a fresh buffer sets its limit to 0, so size() is 0 until setData is called.
        this.shortBuffer.flip();
        this.byteBuffer.flip();
    }

    @Override
    public final ShortBuffer getBuffer()  {
        return this.shortBuffer;
    }

    @Override
    public final void dispose() {
        BufferUtils.disposeUnsafeByteBuffer(this.byteBuffer);
    }

    @Override
    public final void bind() {}

    @Override
    public final void unbind() {}
}
