/*
 * Static builders that each pair one of nine atlas fields with a start index and a frame-index
 * array, then pass them to a fresh SpriteBuilder. Level or variant parameters shift those indices
 * arithmetically, and several arrays are padded with -1. The class never assigns instance or the
 * atlas fields, so they hold whatever was stored from outside. buildPosedJointAnimation also
 * resets a named joint's rotation and matrix before finishing, and buildCustomAnimation adds two
 * custom frame tracks.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

// Factory for animated actors: each build method picks an atlas,
// a start index and the frame indices to use from it.

public final class SpriteFactory2
{
	/**
	 * getInstance returns whatever was stored here, possibly null.
	 */
	public static SpriteFactory2 instance;
	/**
	 * Atlas fields are read on every build call, so replacing one changes later builds.
	 */
	public static PendingState2 baseAtlas;
	public static PendingState2 idleAtlas;
	public static PendingState2 mountAtlas;
	public static PendingState2 effectAtlas;
	public static PendingState2 ridingAtlas;
	public static PendingState2 pixelAtlas;
	public static PendingState2 bubbleAtlas;
	public static PendingState2 uiAtlas;
	public static PendingState2 badgeAtlas;

	public static SpriteFactory2 getInstance()
	{
		return instance;
	}

	public static Actor buildLoopAnimation(int level)
	{
		// starts at level*2+9, next frame is level*2+10
		SpriteBuilder builder = SpriteBuilder.builder();
		int startIndex = level * 2 + 9;
		// Level 2 gives start 13 and frames {14, -1, -1, -1}.
		return builder.createAnimation(baseAtlas, startIndex, new int[] {startIndex + 1, -1, -1, -1});
	}

	public static Actor buildTripleAnimation(int level)
	{
		// starts at level*3, followed by the next two indices
		SpriteBuilder builder = SpriteBuilder.builder();
		int startIndex = level * 3;
		// Level 1 gives start 3 and frames {4, 5, -1, -1}.
		return builder.createAnimation(baseAtlas, startIndex, new int[] {startIndex + 1, startIndex + 2, -1, -1});
	}

	public static Actor buildIdleAnimation()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		return builder.createAnimation(idleAtlas, 0, new int[] {1, -1, -1, -1});
	}

	public static Actor buildMountAnimation(boolean useAlt)
	{
		SpriteBuilder builder;
		PendingState2 atlas;
		int[] frames;
		// true uses start 1 with frames 8 and 9; false uses start 0 with frames 6 and 7.
		if (useAlt)
		{
			builder = SpriteBuilder.builder();
			atlas = mountAtlas;
			frames = new int[] {8, 9, -1, -1};
			return builder.createAnimation(atlas, 1, frames);
		}
		else
		{
			builder = SpriteBuilder.builder();
			atlas = mountAtlas;
			frames = new int[] {6, 7, -1, -1};
			return builder.createAnimation(atlas, 0, frames);
		}
	}

	public static Actor buildJointAnimation()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		// Three-slot array with only the middle slot set, to 13.
		return builder.createAnimation(mountAtlas, 3, new int[] {-1, 13, -1});
	}

	public static Actor buildPosedJointAnimation()
	{
		// Resets joint5's rotation and recomputes its matrix, from the parent when linked
		SpriteBuilder builder = SpriteBuilder.builder();
		// Posing happens between creation and the finishBuild call at the end.
		Actor actor = builder.createFlagged(mountAtlas, 4, true, false, false, new int[] {18, 19, 20, -1});
		SceneNode joint = actor.findJoint("joint5", true);
		if (joint != null)
		{
			// Zero degrees about Y clears the joint's rotation before its matrix is rebuilt.
			joint.rotation.setFromAxisDeg(Vector3.Y, 0.0F);
			Matrix4 localMatrix;
			Matrix4 parentMatrix;
			if (joint.linked && joint.parent != null)
			{
				// A linked joint's matrix becomes the parent matrix times its offset; otherwise it
				// is set straight from the offset.
				localMatrix = joint.matrix;
				parentMatrix = joint.parent.matrix;
				localMatrix.set(parentMatrix.val).mul(joint.offset);
			}
			else
			{
				localMatrix = joint.matrix;
				parentMatrix = joint.offset;
				localMatrix.set(parentMatrix.val);
			}
			// Runs after the matrix is set so the transform reflects the reset pose.
			joint.updateTransform();
		}
		actor.finishBuild();
		return actor;
	}

	public static Actor buildFullAnimation()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		// All four frame slots are -1, so only start index 27 comes from the atlas.
		return builder.createFlagged(mountAtlas, 27, true, true, false, new int[] {-1, -1, -1, -1});
	}

	public static Actor buildEffectAnimation(int level)
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		// Level 0 gives frames {11, 12, 1}; the trailing 1 does not change with level.
		return builder.createAnimation(effectAtlas, 0, new int[] {level * 2 + 11, level * 2 + 12, 1});
	}

	public static Actor buildCustomAnimation(int level)
	{
		// Adds two custom frame tracks, offset by level
		SpriteBuilder builder = SpriteBuilder.builder();
		// No frames are listed here; the loop below adds two custom tracks instead.
		Actor actor = builder.createAnimation(effectAtlas, 2, new int[0]);
		for (int i = 0; i < 2; ++i)
		{
			// The second float list is (level*2+i)*0.125: level 1 gives 0.25, then 0.375.
			FrameBuilder[] frameBuilder = FrameBuilder.create(1, 0.0F, 0.0F, 1.0F, 1.0F, new float[] {0.0F}, new float[] {(level * 2 + i) * 0.125F}, new float[] {1.0F}, new float[] {1.0F});
			actor.addFrames(Strings.concat("custom_", i), "geh", frameBuilder, false);
		}
		return actor;
	}

	public static Actor buildOffsetAnimation(int variant)
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		// Variant 1 starts at 20 with frames 25 and 26.
		return builder.createAnimation(effectAtlas, variant + 19, new int[] {variant * 2 + 23, variant * 2 + 24});
	}

	public static Actor buildRidingAnimation(boolean forward)
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		// forward gives start 1 with frames 5 and 6; otherwise start 0 with frames 3 and 4.
		int startIndex = (forward ? 1 : 0) * 2 + 3;
		return builder.createAnimation(ridingAtlas, forward ? 1 : 0, new int[] {startIndex, startIndex + 1});
	}

	public static Actor buildRidingIdle()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		return builder.createAnimation(ridingAtlas, 2, new int[] {7, -1, -1, -1});
	}

	public static Actor buildPixelAnimation()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		// The odd indices 1 to 7 come first, then the even ones 2 to 8.
		return builder.createAnimation(pixelAtlas, 0, new int[] {1, 3, 5, 7, 2, 4, 6, 8});
	}

	public static Actor buildBubbleAnimation()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		return builder.createAnimation(bubbleAtlas, 0, new int[] {3, 4});
	}

	public static Actor buildBubbleAlt()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		return builder.createAnimation(bubbleAtlas, 1, new int[] {5, 6});
	}

	public static Actor buildBubbleThird()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		return builder.createAnimation(bubbleAtlas, 2, new int[] {7, 8});
	}

	public static Actor buildUiAnimation()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		return builder.createFlagged(uiAtlas, 0, true, true, false, new int[] {4, 5, 6, 7, 8, 9, 10, 11});
	}

	public static Actor buildUiVariant(boolean variant)
	{
		int offset;
		if (variant)
		{
			offset = 0;
		}
		else
		{
			offset = 2;
		}
		SpriteBuilder builder;
		PendingState2 atlas;
		int level;
		if (variant)
		{
			builder = SpriteBuilder.builder();
			atlas = uiAtlas;
			level = 2;
		}
		else
		{
			builder = SpriteBuilder.builder();
			atlas = uiAtlas;
			level = 1;
		}
		// true uses start 2 with frames 12 and 13; false uses start 1 with frames 14 and 15.
		return builder.createFlagged(atlas, level, true, true, false, new int[] {offset + 12, offset + 13});
	}

	public static Actor buildUiSelect()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		return builder.createAnimation(uiAtlas, 16, new int[] {17});
	}

	public static Actor buildUiHover()
	{
		SpriteBuilder builder = SpriteBuilder.builder();
		return builder.createAnimation(uiAtlas, 3, new int[] {18});
	}

	public static Actor buildBadgeAnimation()
	{
		// Badge builds pass false for all three flags, unlike the UI builds.
		return SpriteBuilder.builder().createFlagged(badgeAtlas, 0, false, false, false, new int[] {9, 11});
	}

	public static Actor buildBadgeVariant()
	{
		return SpriteBuilder.builder().createFlagged(badgeAtlas, 1, false, false, false, new int[] {8, 11, 12});
	}

	public static Actor buildBadgeFlash()
	{
		return SpriteBuilder.builder().createAnimation(badgeAtlas, 3, new int[] {23});
	}

	public static Actor buildBadgeSpin()
	{
		return SpriteBuilder.builder().createAnimation(badgeAtlas, 4, new int[] {9, 15, 19});
	}
}
