/*
 * Builds a textured quad whose 28-float vertex array holds four corners of seven floats each:
 * position at offsets 0–2, mix color at 3, color at 4 and texture coordinates at 5–6. The static
 * factories allocate that array, take a fixed region or an animation's first frame, store the
 * SRC_ALPHA and ONE_MINUS_SRC_ALPHA blend factors, and size the quad from the region's pixel size.
 * advance moves the animation clock and swaps in the current frame's UVs. resetVertices writes
 * local corners, which updateVertices then scales, rotates and translates in place.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

import java.util.HashMap;

public final class AnimatedMesh extends QuadSprite {
	public Animation scene;
	public float speed = 1;
	/**
	 * Raw map from scene id to Animation; it stays null until the first addScene call creates it.
	 */
	public HashMap scenes;
	public float elapsed;
	
	public Color color;

	/**
	 * Leaves vertices unallocated, so a 28-float array must be assigned before setColor or
	 * updateUVs runs, as the factories and clone do.
	 */
	public AnimatedMesh() {
		color = new Color(1, 1, 1, 1);	
	}

	public static AnimatedMesh fromScene(Animation animation) {
		AnimatedMesh image = new AnimatedMesh();
		image.vertices = new float[7 * 4];

		image.scene = animation;
		image.scene.playMode = PlayMode.LOOP;
		// The frame at time 0 seeds the sprite, so size and UVs come from the first frame.
		TextureRegion firstFrame = (TextureRegion) image.scene.getKeyFrame(0);
		image.mesh.sprite = firstFrame;
		image.updateUVs();
		image.mesh.slot = GL20.GL_SRC_ALPHA;
		image.mesh.level = GL20.GL_ONE_MINUS_SRC_ALPHA;
		image.size.x = image.mesh.sprite.regionWidth;
		image.size.y = image.mesh.sprite.regionHeight;
		image.setScale(1.f / 100.f);
		image.setColor(1, 1, 1, 1);
		return image;
	}
	
	public static AnimatedMesh fromRegion(TextureRegion region) {
		AnimatedMesh image = new AnimatedMesh();
		image.vertices = new float[7 * 4];
		image.mesh.sprite = region;
		image.updateUVs();
		image.mesh.slot = GL20.GL_SRC_ALPHA;
		image.mesh.level = GL20.GL_ONE_MINUS_SRC_ALPHA;
		image.size.x = region.regionWidth;
		image.size.y = region.regionHeight;
		image.setScale(1.f / 100.f);
		image.setColor(1, 1, 1, 1);
		return image;
	}

	public final void addScene(String id, Animation anim) {
		if (scenes == null) {
			scenes = new HashMap();
		}
		// A repeated id replaces the earlier animation.
		scenes.put(id, anim);
	}
	
	public final void switchScene(String id) {
		// An unknown id leaves the current scene and its elapsed time unchanged, while a known one
		// restarts at time 0.
		if (scenes.containsKey(id)) {
			scene = (Animation) scenes.get(id);
			elapsed = 0;
		}
	}

	public final void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
		// Packs alpha, blue, green and red from the high byte to the low; the 0xFEFFFFFF mask
		// clears the lowest alpha bit, so the exponent bits are never all ones and the float is
		// never NaN. White gives 0xFFFFFFFF, which is masked to 0xFEFFFFFF.
		float cb = Float.intBitsToFloat((((int) (255 * a) << 24)
				| ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | ((int) (255 * r))) & 0xFEFFFFFF);
		vertices[4] = cb;
		vertices[11] = cb;
		vertices[18] = cb;
		vertices[25] = cb;
	}

	public final void setMixColor(float r, float g, float b, float a) {
		tint.set(r, g, b, a);
		float cb = Float.intBitsToFloat((((int) (255 * a) << 24)
				| ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | ((int) (255 * r))) & 0xFEFFFFFF);
		vertices[3] = cb;
		vertices[10] = cb;
		vertices[17] = cb;
		vertices[24] = cb;
	}

	@Override
	public final void updateVertices() {
		// each corner: scale, rotate by the quaternion (q * v * q^-1), then move to the position
		for (int i = 0; i < 28; i += 7) {
			float x = (vertices[i] + 0.0F) * scale.x;
			float y = (vertices[i + 1] + 0.0F) * scale.y;
			float z = vertices[i + 2];
			float w = rotation.w;
			float qx = rotation.x;
			float qy = rotation.y;
			float qz = rotation.z;
			vertices[i] = qy * z + w * x - qz * y;
			vertices[i + 1] = qz * x + w * y - qx * z;
			vertices[i + 2] = qx * y + w * z - qy * x;
			// rw is the w part of q * v, which the second product needs.
			float rw = -qx * x - qy * y - qz * z;
			// The conjugate is the inverse only for a unit quaternion; the conjugate call after
			// the second product restores rotation for the next corner.
			rotation.conjugate();

			float rx = vertices[i];
			float ry = vertices[i + 1];
			float rz = vertices[i + 2];
			w = rotation.w;
			qx = rotation.x;
			qy = rotation.y;
			qz = rotation.z;
			vertices[i] = ry * qz + (rx * w + rw * qx) - rz * qy;
			vertices[i + 1] = rz * qx + (ry * w + rw * qy) - rx * qz;
			vertices[i + 2] = rx * qy + (rz * w + rw * qz) - ry * qx;
			rotation.conjugate();

			vertices[i] = position.x - 0.0F + vertices[i];
			vertices[i + 1] = position.y - 0.0F + vertices[i + 1];
			vertices[i + 2] += position.z;
		}

		dirty = true;
	}

	@Override
	public final void resetVertices() {
		// Centers the quad: a size of 200 by 100 gives left -100, right 100, top 50 and bottom
		// -50, in the corner order top-left, top-right, bottom-left, bottom-right.
		float left = -size.x / 2;
		float right = left + size.x;
		float top = size.y / 2;
		float bottom = top - size.y;
		vertices[0] = left;
		vertices[1] = top;
		vertices[2] = 0;
		vertices[7] = right;
		vertices[8] = top;
		vertices[9] = 0;
		vertices[14] = left;
		vertices[15] = bottom;
		vertices[16] = 0;
		vertices[21] = right;
		vertices[22] = bottom;
		vertices[23] = 0;
		dirty = false;
	}

	public final void updateUVs() {
		TextureRegion region = mesh.sprite;
		// UVs follow the same corner order, with u, v at the top-left and u2, v2 at the
		// bottom-right.
		vertices[5] = region.u;
		vertices[6] = region.v;
		vertices[12] = region.u2;
		vertices[13] = region.v;
		vertices[19] = region.u;
		vertices[20] = region.v2;
		vertices[26] = region.u2;
		vertices[27] = region.v2;
	}

	public final void advance() {
		if (scene == null) {
			return;
		}
		// speed scales the clock: 2 plays twice as fast and 0 holds the current frame.
		elapsed += GameContext2.network.deltaTime * speed;
		TextureRegion region = (TextureRegion) scene.getKeyFrame(elapsed);
		// Only the UVs change and size keeps its value from creation, so frames of another size
		// are drawn at that size.
		mesh.sprite = region; // get current animation frame
		updateUVs();
	}

	@Override
	public final Object clone() {
		// Copies position, scene and the current frame, but not scenes, speed, elapsed or tint;
		// color is reset to white and the scale to 1/100.
		AnimatedMesh image = new AnimatedMesh();
		image.vertices = new float[7 * 4];
		QuadSprite.ORIGIN.set(QuadSprite.ORIGIN);
		image.position.set(this.position);

		image.scene = this.scene;
		image.mesh.sprite = this.mesh.sprite;
		image.updateUVs();
		image.mesh.slot = GL20.GL_SRC_ALPHA;
		image.mesh.level = GL20.GL_ONE_MINUS_SRC_ALPHA;

		image.size.x = image.mesh.sprite.regionWidth;
		image.size.y = image.mesh.sprite.regionHeight;
		image.setScale(1.f / 100.f);
		image.setColor(1, 1, 1, 1);
		return image;
	}
}
