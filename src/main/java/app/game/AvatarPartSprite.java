/*
 * Holds one avatar body-part sprite: its slot, id, flag bits, per-pose colour frames and two
 * optional timed animations. The constructor clears the bits listed in FLAGS, creates poses×3
 * frame slots, sorts each variant array and sets a remapped id only when bit 0x4 is set. Frames
 * are indexed first by pose and then by the colour's code. getFrameAt takes the pose from
 * animations[1] when looping and from animations[0] otherwise.
 */
package app.game;

import java.util.Arrays;

public final class AvatarPartSprite {

	public static final short[] FLAGS = new short[]{
			0x20, 0x40, 0x80, 0x2000
	};

	/**
	 * Clears each bit listed in FLAGS and keeps the rest; e.g. 0x2061 becomes 0x0001 because 0x20,
	 * 0x40 and 0x2000 are removed.
	 */
	public static final short stripFlags(short flags) {
		int i = 0;
		for (; i < FLAGS.length; ++i) {
			final short cFlag = FLAGS[i];

			if ((flags & cFlag) != 0) {
				flags = (short) (flags & ~cFlag);
			}
		}
		return flags;
	}

	public final short spriteId;

	public final BodySlot part;

	/**
	 * Stays -1 unless the constructor finds bit 0x4 set.
	 */
	public short remappedId = -1;

	public final String name;

	public final short getSpriteId() {
		return spriteId;
	}

	public final BodySlot getPart() {
		return part;
	}

	public final short getRemappedId() {
		return remappedId;
	}

	public final boolean isHidden() {
		return (flags & 0x10) != 0;
	}

	public final boolean isEyes() {
		// && binds tighter than ||, so this is true for an EYES part with an id below 2, or for
		// any part with bit 0x400 set.
		return part == BodySlot.EYES && spriteId < 2 || (flags & 0x400) != 0;
	}

	public final byte getLayer() {
		// Bit 1 wins over bit 2: flags 0x3 give layer 0, 0x2 gives 1, and neither bit gives -1.
		return (byte) ((flags & 1) != 0 ? 0 : (flags & 2) != 0 ? 1 : -1);
	}

	public final boolean hasFlag(final short it) {
		return (flags & it) != 0;
	}

	public final AvatarPartCache getFrame(final ErrorMode colour) {
		// Always returns pose 0; the constructor builds each pose row with three entries, so
		// colour.code must be 0 to 2.
		return frames[0][colour.code];
	}

	public final boolean isFinished(final float stateTime) {
		final Animation currentAnim = animations[1] == null ? null : animations[1].animation;
		// Only the looping animation counts. E.g. with 5 key frames of 0.1s, the result turns true
		// once (int)(stateTime/0.1) reaches 5, from about 0.5s.
		return currentAnim != null && currentAnim.keyFrames.length - 1 < (int) (stateTime
				/ currentAnim.frameDuration);
	}

	public final AvatarPartCache getFrameAt(final ErrorMode colour, final boolean loop, final float stateTime) {
		int index = 0;
		final Animation currentAnim = animations[loop ? 1 : 0] == null ? null
				: animations[loop ? 1 : 0].animation;
		if (currentAnim != null) {
			final boolean reverse = loop;
			final PlayMode playMode = currentAnim.playMode;
			// The play mode is switched only for this lookup and restored afterwards.
			// animations[1] is read in looping mode, animations[0] in non-looping mode.
			if (reverse && (playMode == PlayMode.NORMAL || playMode == PlayMode.REVERSED)) {
				// Looping reads turn a one-shot mode into its looping form, so a time past the end
				// wraps round.
				currentAnim.playMode = playMode != PlayMode.NORMAL ? PlayMode.LOOP_REVERSED
						: PlayMode.LOOP;
			} else if (!reverse && playMode != PlayMode.NORMAL && playMode != PlayMode.REVERSED) {
				currentAnim.playMode =
						playMode == PlayMode.LOOP_REVERSED ? PlayMode.REVERSED : PlayMode.LOOP;
			}
			// Key frames are boxed Byte values used as the pose index into frames.
			index = (Byte) currentAnim.getKeyFrame(stateTime);
			// The animation object is shared, so its original mode is put back after the lookup.
			currentAnim.playMode = playMode;
		}
		if (index != 0) {
			// A pose other than 0 has its cache flushed on every lookup before it is returned.
			frames[index][colour.code].flushAll();
		}
		return frames[index][colour.code];
	}

	public final short computeRemapIndex() {
		final short remappedId;
		// Hats with ids 256 to 495 map upward from 4576, e.g. id 300 → 4620. Higher hat ids throw.
		if (this.part == BodySlot.HAT && this.spriteId > 255) {
			if (this.spriteId < 340 + 156) {
				remappedId = (short) (this.spriteId - 256 + 4576);
			} else {
				throw new RuntimeException("Allocate new range");
			}
		} else {
			// Every other part gets a 256-wide block per slot index, starting at 2000; e.g. index
			// 3, id 10 → 2778.
			remappedId = (short) (part.index * 256 + 2000 + this.spriteId);
		}
		return remappedId;
	}

	public short flags;

	public AvatarPartCache[][] frames;

	public TimedAnimation[] animations;

	public final short[][] variants;

	public AvatarPartSprite(final BodySlot part, final short spriteId, final String name, final short flags,
			final short[][] variants, final int poses) {
		this.part = part;
		this.spriteId = spriteId;
		this.name = name;
		this.variants = variants;
		// Stripping happens before the 0x4 test below, and 0x4 is not in FLAGS, so that bit
		// survives.
		this.flags = stripFlags(flags);
		frames = new AvatarPartCache[poses][];
		for (int i = 0; i < poses; ++i) {
			frames[i] = new AvatarPartCache[3];
		}
		if (hasFlag((short) 0x4)) {
			remappedId = computeRemapIndex();
		}
		for (final short[] v : variants) {
			// Sorts the caller's arrays in place, so the arrays passed in are changed.
			Arrays.sort(v);
		}
		if (part == BodySlot.HAT && spriteId == 320) {
			// Hat 320 gets bit 0x4000 after stripping, so FLAGS never removes it here.
			this.flags |= 0x4000;
		}
	}

}
