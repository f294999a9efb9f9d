/*
 * Holds 16-bit indices in a native buffer and uploads them to GL target 34963 on demand. Writes
 * mark the buffer dirty. bind uploads any pending data, and setData uploads at once if the buffer
 * is already bound. An empty buffer still allocates one slot but reports zero size and capacity.
 * isStatic selects usage code 35044, otherwise 35048.
 */
package app.game;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class IndexBuffer implements IndexData {
	public final boolean empty;
	public final ShortBuffer shortBuffer;
	public final ByteBuffer byteBuffer;
	public int bufferHandle;
	public final boolean ownsBuffer;
	public final int usage;
	public boolean dirty = true;
	public boolean bound = false;

	public IndexBuffer(int maxIndices) {
		this(true, maxIndices);
	}

	public IndexBuffer(boolean isStatic, int maxIndices) {
		this.empty = maxIndices == 0;
		// Zero indices still allocate one short (2 bytes), so the native buffer is never
		// zero-sized.
		int len = this.empty ? 1 : maxIndices;
		this.byteBuffer = BufferUtils.newUnsafeByteBuffer(len * 2);
		this.shortBuffer = this.byteBuffer.asShortBuffer();
		this.ownsBuffer = true;
		// Flipping a fresh buffer sets its limit to 0, so it starts with no indices until setData
		// is called.
		this.shortBuffer.flip();
		this.byteBuffer.flip();
		this.bufferHandle = GameContext2.config.genBuffer();
		this.usage = isStatic ? 35044 : 35048;
	}

	public IndexBuffer(boolean isStatic, ByteBuffer buffer) {
		this.empty = buffer.limit() == 0;
		this.byteBuffer = buffer;
		this.shortBuffer = this.byteBuffer.asShortBuffer();
		// ownsBuffer is false, so dispose leaves the caller's buffer alone.
		this.ownsBuffer = false;
		this.bufferHandle = GameContext2.config.genBuffer();
		this.usage = isStatic ? 35044 : 35048;
	}

	@Override
	public final int size() {
		return this.empty ? 0 : this.shortBuffer.limit();
	}

	@Override
	public final int capacity() {
		return this.empty ? 0 : this.shortBuffer.capacity();
	}

	@Override
	public final void setData(int size, short[] data) {
		this.dirty = true;
		this.shortBuffer.clear();
		this.shortBuffer.put(data, 0, size);
		this.shortBuffer.flip();
		this.byteBuffer.position(0);
		// Shifting converts shorts to bytes: for example, 6 indices give a 12-byte limit.
		this.byteBuffer.limit(size << 1);
		if (this.bound) {
			GameContext2.config.bufferData(34963, this.byteBuffer.limit(), this.usage, this.byteBuffer);
			this.dirty = false;
		}
	}

	@Override
	public final ShortBuffer getBuffer() {
		// Handing out the buffer counts as a write, so the next bind uploads it again.
		this.dirty = true;
		return this.shortBuffer;
	}

	@Override
	public final void bind() {
		if (this.bufferHandle == 0) {
			throw new GameRuntimeException("No buffer allocated!");
		} else {
			GameContext2.config.bindBuffer(34963, this.bufferHandle);
			if (this.dirty) {
				// The limit is recomputed from the short view, so edits made through getBuffer are
				// uploaded.
				this.byteBuffer.limit(this.shortBuffer.limit() * 2);
				GameContext2.config.bufferData(34963, this.byteBuffer.limit(), this.usage, this.byteBuffer);
				this.dirty = false;
			}

			this.bound = true;
		}
	}

	@Override
	public final void unbind() {
		GameContext2.config.bindBuffer(34963, 0);
		this.bound = false;
	}

	@Override
	public final void dispose() {
		GameContext2.config.bindBuffer(34963, 0);
		GameContext2.config.deleteBuffer(this.bufferHandle);
		this.bufferHandle = 0;
		if (this.ownsBuffer) {
			BufferUtils.disposeUnsafeByteBuffer(this.byteBuffer);
		}
	}
}
