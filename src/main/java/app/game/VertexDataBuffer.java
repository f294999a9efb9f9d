/*
 * Wraps a GL array buffer with a direct byte buffer on the CPU and a float view over the same
 * memory. Vertex writes mark the data dirty. bind() uploads dirty data and enables attributes,
 * while getVertices uploads at once only while the buffer is bound. The bound and dirty flags,
 * shared between these methods, decide when GL sees new data.
 */
package app.game;

import com.badlogic.gdx.graphics.VertexAttribute;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class VertexDataBuffer implements VertexSource {

	public final Material attrs;

	public final FloatBuffer floatView;

	public final ByteBuffer byteBuffer;

	public int handle;

	public final boolean isStatic;

	public final int usage;

	public boolean dirty = false;

	public boolean bound = false;

	public VertexDataBuffer(boolean isStatic, int maxVertices, VertexAttribute... attributes) {
		this(isStatic, maxVertices, new Material(attributes));
	}

	public VertexDataBuffer(boolean isStatic, int maxVertices, Material attributes) {
		this.attrs = attributes;
		// The capacity in bytes is the stride times maxVertices, so a 20-byte stride and 100
		// vertices give 2000 bytes.
		this.byteBuffer = BufferUtils.newByteBuffer(attrs.stride * maxVertices);
		this.isStatic = isStatic;
		this.usage = isStatic ? GL20.GL_STATIC_DRAW : GL20.GL_DYNAMIC_DRAW;
		// The float view shares memory with byteBuffer, so floats written through it are the bytes
		// that get uploaded.
		floatView = byteBuffer.asFloatBuffer();
		// GL storage is reserved for the full capacity while both buffers are still at position 0.
		handle = createVbo();
		// Flipping at position 0 sets both limits to 0, so a new buffer reports zero vertices
		// until data is written.
		floatView.flip();
		byteBuffer.flip();
	}

	@Override
	public final Material getAttributes() {
		return attrs;
	}

	@Override
	public final int getVertexCount() {
		// The limit counts floats, so times 4 gives bytes, divided by the stride gives vertices. A
		// limit of 50 floats with a 20-byte stride gives 10.
		return floatView.limit() * 4 / attrs.stride;
	}

	@Override
	public final int getIndexCount() {
		// Returns the capacity in vertices, not a count of indices.
		return byteBuffer.capacity() / attrs.stride;
	}

	@Override
	public final FloatBuffer getVertexBuffer() {
		// Callers may write through the returned view, so the next bind re-uploads it.
		dirty = true;
		return floatView;
	}

	@Override
	public final void getVertices(int srcOffset, int count, float[] dstVertices) {
		dirty = true;

		// Both paths leave the float limit at count floats and start reading from 0.
		if (isStatic) {
			BufferUtils.copy(dstVertices, byteBuffer, count, srcOffset);
			floatView.position(0);
			floatView.limit(count);
		} else {
			floatView.clear();
			floatView.put(dstVertices, srcOffset, count);
			floatView.flip();
			byteBuffer.position(0);
			// The byte limit is kept at four times the float limit, because the two views do not
			// share position or limit.
			byteBuffer.limit(floatView.limit() << 2);
		}
		// While bound, the data is uploaded now and dirty is cleared. Otherwise the upload waits
		// for the next bind.
		if (bound) {
			GameContext2.config.bufferSubData(GL20.GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer);
			dirty = false;
		}
	}

	public final int createVbo() {
		int handle = GameContext2.config.genBuffer();

		GameContext2.config.bindBuffer(GL20.GL_ARRAY_BUFFER, handle);
		// Passing null data only reserves the storage.
		GameContext2.config.bufferData(GL20.GL_ARRAY_BUFFER, byteBuffer.capacity(), usage, null);
		// Unbinding leaves no array buffer bound after creation.
		GameContext2.config.bindBuffer(GL20.GL_ARRAY_BUFFER, 0);

		return handle;
	}

	@Override
	public final void bind(ShaderProgram shader, int[] locations) {
		GlApi api = GameContext2.config;

		api.bindBuffer(GL20.GL_ARRAY_BUFFER, handle);

		if (dirty) {
			// The byte limit is brought in line with the float limit before uploading, since
			// writes through getVertexBuffer move only the float view.
			byteBuffer.limit(floatView.limit()<<2);
			api.bufferData(GL20.GL_ARRAY_BUFFER, byteBuffer.limit(), usage, byteBuffer);
			dirty = false;
		}

		final int numAttributes = attrs.elements.length;

		VertexAttribute attribute;
		int location;

		// Without explicit locations, each attribute is looked up by alias, and attributes the
		// shader lacks (a negative location) are skipped.
		if (locations == null) {
			for (int i = 0; i < numAttributes; i++) {
				attribute = attrs.elements[i];

				if ((location = shader.getAttributeLocation(attribute.alias)) >= 0) {
					shader.enableVertexAttribute(location);
					GameContext2.config.vertexAttribPointer(location, attribute.numComponents, attribute.type, attrs.stride, attribute.offset, attribute.normalized);
				}
			}
		} else {
			for (int i = 0; i < numAttributes; i++) {
				attribute = attrs.elements[i];

				// Explicit locations pair with attrs.elements by index, and negative entries are
				// skipped.
				if ((location = locations[i]) >= 0) {
					shader.enableVertexAttribute(location);
					GameContext2.config.vertexAttribPointer(location, attribute.numComponents, attribute.type, attrs.stride, attribute.offset, attribute.normalized);
				}
			}
		}
		// Setting bound makes later getVertices calls upload directly.
		bound = true;
	}

	@Override
	public final void unbind(ShaderProgram shader, int[] locations) {
		GlApi api = GameContext2.config;

		final int numAttributes = attrs.elements.length;

		int location;

		if (locations == null) {
			for (int i = 0; i < numAttributes; i++) {
				// On the alias path, attributes are disabled by name, whatever their location.
				shader.disableVertexAttribute(attrs.elements[i].alias);
			}
		} else {
			for (int i = 0; i < numAttributes; i++) {
				if ((location = locations[i]) >= 0) {
					GameContext2.config.disableVertexAttribArray(location);
				}
			}
		}
		api.bindBuffer(GL20.GL_ARRAY_BUFFER, 0);
		// Clearing bound sends later vertex writes back to the deferred upload.
		bound = false;
	}

	@Override
	public final void dispose() {
		GlApi api = GameContext2.config;

		api.bindBuffer(GL20.GL_ARRAY_BUFFER, 0);
		api.deleteBuffer(handle);
		// The handle is zeroed after deletion.
		handle = 0;
	}
}
