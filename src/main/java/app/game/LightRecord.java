/*
 * Reads a 52-byte light record from a buffer's current position and advances the buffer past it.
 * It keeps five color indices and a three-part offset, and skips the fields in between. The
 * indices become colors through Config.toGdxColor, and the direction is the negated offset.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

import java.nio.ByteBuffer;

public final class LightRecord {
	public short ambientIndex;
	public short diffuseIndex;
	public short specularIndex;
	public float offsetX;
	public float offsetY;
	public float offsetZ;
	public short emissiveIndex;
	public short backIndex;

	public final Color ambient;
	public final Color diffuse;
	public final Color specular;
	public final Color emissive;
	public final Color back;
	public final Vector3 direction;

	public LightRecord(ByteBuffer buffer) {
		buffer.position();

		// Skips four shorts (eight bytes) before the ambient index.
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		this.ambientIndex = buffer.getShort();
		this.diffuseIndex = buffer.getShort();
		// The short between the diffuse and specular indices is skipped.
		buffer.getShort();
		this.specularIndex = buffer.getShort();
		// Skips one byte before the offsets.
		buffer.get();

		// unsigned 16-bit values scaled to fractions of one
		this.offsetX = (buffer.getShort() & 65535) / 65536.0F;
		// For example, a stored 0x8000 gives 32768 / 65536 = 0.5; the mask keeps stored values
		// above 32767 positive.
		this.offsetY = (buffer.getShort() & 65535) / 65536.0F;
		this.offsetZ = (buffer.getShort() & 65535) / 65536.0F;

		buffer.get();
		// A byte and twelve shorts (25 bytes) come before the emissive and back indices.
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		this.emissiveIndex = buffer.getShort();
		this.backIndex = buffer.getShort();

		this.ambient = Config.toGdxColor(this.ambientIndex);
		this.diffuse = Config.toGdxColor(this.diffuseIndex);
		this.specular = Config.toGdxColor(this.specularIndex);
		this.emissive = Config.toGdxColor(this.emissiveIndex);
		this.back = Config.toGdxColor(this.backIndex);
		// The direction points opposite to the offset; an offset of (0.5, 0.25, 0.75) gives (-0.5,
		// -0.25, -0.75).
		this.direction = new Vector3(-this.offsetX, -this.offsetY, -this.offsetZ);
	}
}
