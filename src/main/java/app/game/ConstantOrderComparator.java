package app.game;

import java.util.Comparator;

public final class ConstantOrderComparator implements Comparator {
	public static final ConstantOrderComparator INSTANCE = new ConstantOrderComparator();

	// Reports every pair as already ordered.
	@Override public int compare(Object a, Object b) {
		// The casts reject non-AvatarPartSprite elements; the result is 0 regardless.
		AvatarPartSprite first = (AvatarPartSprite) a;
		AvatarPartSprite second = (AvatarPartSprite) b;
		return 0;
	}
}
