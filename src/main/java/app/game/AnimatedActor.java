/*
 * Drives a model that glides vertically between per-frame heights and carries nearby units along
 * while it moves. The constructor places the model at the start frame, and setFrame snaps it to a
 * frame without moving. Setting frame to a different value and calling updateFrame each tick then
 * steps the height toward the target. During that movement, matching units are attached to the
 * model and this object becomes the session's accept filter. Once the target height is reached,
 * the units are released with a new rotation and a sound plays.
 */
package app.game;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatedActor extends AcceptFilter {
	public final SpriteLayer owner;
	public int variant;
	public final GameScene ownerRig;
	public int frame;
	public int lastFrame;
	public boolean animate = true;
	public float[] keyFrames;
	public byte[] frameCodes;
	public boolean centered;
	public Vector3 offset = new Vector3();
	public Actor model;
	public ArrayList attachedActors = null;

	public AnimatedActor(SpriteLayer owner, int variant, float[] keyFrames, byte[] frameCodes, int frame, boolean centered) {
		this(owner, SpriteFactory2.getInstance().buildRidingAnimation(variant == 5), variant, keyFrames, frameCodes, frame, centered);
	}

	/**
	 * keyFrames holds x at index 0, z at index 1, and one height per frame from index 2. All are
	 * in units four times the world scale, which is why every position is multiplied by 0.25.
	 */
	public AnimatedActor(SpriteLayer owner, Actor model, int variant, float[] keyFrames, byte[] frameCodes, int frame, boolean centered) {
		this.owner = owner;
		this.ownerRig = owner instanceof GameScene ? (GameScene) owner : null;
		this.variant = variant;
		this.keyFrames = keyFrames;
		this.frameCodes = frameCodes;
		this.frame = frame;
		this.lastFrame = frame;
		this.centered = centered;

		model.prepare();
		float centering = centered ? 0.375f : 0;
		model.transform.setTranslation(0.25f * keyFrames[0] + centering, 0.25f * keyFrames[frame + 2], 0.25f * keyFrames[1] + centering);
		// A huge speed makes the initial play jump straight to the end of the frame's animation.
		model.speed = 100000000f;
		model.setTimeSource(GameContext2.network.getTime(), null);
		model.playFrom(frame, false);
		this.model = model;
	}

	public final void updateFrame() {
		if (lastFrame == frame) return;

		model.transform.getTranslation(offset);
		// Converts back to keyFrame units. For example, a world y of -9.2 becomes -36.8.
		offset.scl(4.0f);

		// Moves 10 units per second of deltaTime toward the target and clamps on arrival. With
		// deltaTime 0.1, each call moves 1 unit, or 0.25 in world space.
		if (keyFrames[frame + 2] > keyFrames[lastFrame + 2]) {
			offset.y += GameContext2.network.deltaTime * 10.0f;
			if (offset.y >= keyFrames[frame + 2]) offset.y = keyFrames[frame + 2];
		} else {
			offset.y -= GameContext2.network.deltaTime * 10.0f;
			if (offset.y <= keyFrames[frame + 2]) offset.y = keyFrames[frame + 2];
		}

		float f = 2.75f;
		// For variant 5, the descent stops at -36.80 until scrollOffset reaches 2.75. The scene
		// animation starts only on the first such tick, while scrollOffset is still 0.
		if (owner instanceof GameScene && (ownerRig.scrollOffset < f) && variant == 5 && offset.y < -36.80f) {
			offset.y = -36.80f;
			if (ownerRig.scrollOffset == 0) {
				ownerRig.scene.speed = 2.5f;
				ownerRig.scene.play(0, false, null);
			}
			ownerRig.scrollOffset += GameContext2.network.deltaTime;
		}

		if (MathUtil.isEqual(offset.y, keyFrames[frame + 2])) {
			if (animate) {
				model.speed = 1.0f;
				model.play(frame, false, null);
			}
			lastFrame = frame;

			// On arrival, every carried unit is detached and given frameCodes[frame] as its
			// rotation. Its cached value is cleared so it is rebuilt.
			if (attachedActors != null) {
				for (Iterator<ActiveEntry> iterator = attachedActors.iterator(); iterator.hasNext();) {
					final ActiveEntry entry = iterator.next();
					entry.renderer.attachModel(null, false, Vector3.Zero);
					EntityInfo info = entry.info;
					info.rotation = frameCodes[frame];
					info.cached = null;
				}
				attachedActors = null;
			}

			Game2.soundPlayer.play((byte) 0x2, (short) 1747);
		} else {
			// The carried set is built once per move. It takes units inside a rectangle derived
			// from DEFAULT_SIZES[variant] whose rotation matches the flag for the frame being
			// left, plus the primary unit. For example, a size of {3, 5} gives x 2..6 and y 5..7.
			if (attachedActors == null) {
				ArrayList list = new ArrayList();
				float[] defaultSize = GameScene.DEFAULT_SIZES[variant];
				int x1 = (int) (defaultSize[0] - 1.0f);
				int y1 = (int) (defaultSize[1]);
				int x2 = x1 + 4;
				int y2 = y1 + 2;
				byte targetRotation = GameScene.DEFAULT_FLAGS[variant][lastFrame];

				for (Iterator<ActiveEntry> iterator = Game2.unitRegistry.iterator(); iterator.hasNext();) {
					ActiveEntry entry = iterator.next();
					EntityInfo info = entry.info;
					if (info.offsetX >= x1 && info.offsetX <= x2 && info.offsetY >= y1 && info.offsetY <= y2 && info.rotation == targetRotation) {
						list.add(entry);
					}
				}

				if (Game2.unitRegistry != null && Game2.unitRegistry.primary != null) list.add(Game2.unitRegistry.primary);

				attachedActors = list;

				for (Iterator<ActiveEntry> iterator = attachedActors.iterator(); iterator.hasNext();) {
					ActiveEntry entry = iterator.next();
					entry.renderer.attachModel(model, true, Vector3.Zero);
				}

				Game2.session.acceptFilter = this;
			}
		}

		model.transform.setTranslation(offset.scl(0.25f));
		model.refresh();
	}

	/**
	 * Jumps directly to a frame. Because lastFrame equals frame afterward, updateFrame does
	 * nothing until frame changes again.
	 */
	public final void setFrame(int frame) {
		this.frame = frame;
		this.lastFrame = frame;

		offset.x = keyFrames[0];
		offset.y = keyFrames[frame + 2];
		offset.z = keyFrames[1];

		offset.scl(0.25f);
		if (centered) {
			offset.x += 0.375f;
			offset.z += 0.375f;
		}
		if (animate) {
			model.speed = 100000000f;
			model.play(this.frame, false, null);
		}

		model.transform.setTranslation(offset);

		// A scrollOffset of 10000 exceeds the 2.75 limit, so updateFrame never holds this variant
		// at the -36.80 floor afterward.
		if (ownerRig != null && ownerRig.scrollOffset < 1f && variant == 5 && frame == 1) {
			ownerRig.scrollOffset = 10000;
			ownerRig.scene.speed = 100000000f;
			ownerRig.scene.play(0, false, null);
		}
	}

	@Override
	public final boolean accepts(int input, boolean force) {
		if (Game2.unitRegistry == null || Game2.unitRegistry.getPrimaryBuffer() == null
				|| Game2.unitRegistry.getPrimaryBuffer().getId() != owner.getTickRate()) return false;
		return frame != lastFrame;
	}
}
