/*
 * Draw command that pushes four values onto the window's canvas and draws a paint in a rectangle
 * sized and aligned within the given area. The four values are read from a frame's red, green,
 * blue and alpha components. When a next transition is passed, every value is blended toward it
 * with lerp, using elapsed time over stateFlags, which serves as the duration. The canvas state is
 * popped after drawing.
 */
package app.game;

public final class Transition extends DrawCommand
{
	public final Paint frames;
	public final float startX;
	public final float startY;
	public final float startZ;
	public final float startScale;
	public final float endX;
	public final float endY;
	public final float endOffsetX;
	public final float endOffsetY;

	public Transition(int stateFlags, Paint paint, Frame frame, float endX, float endY, float endOffsetX, float endOffsetY)
	{
		// Negative durations throw before any field is set.
		if (stateFlags >= 0)
		{
			this.stateFlags = stateFlags;
			frames = paint;
			startX = frame.getRedFloat();
			startY = frame.getGreenFloat();
			startZ = frame.getBlueFloat();
			startScale = frame.getAlphaFloat();
			this.endX = endX;
			this.endY = endY;
			this.endOffsetX = endOffsetX;
			this.endOffsetY = endOffsetY;
			return;
		}
		throw new IllegalArgumentException("duration");
	}

	public static float lerp(float from, float to, float progress)
	{
		return MathUtil.scaleAndOffset(to, from, progress, from);
	}

	/**
	 * Returns the paint's width, and layerCount returns its height.
	 */
	public final int opCode()
	{
		return frames.getWidth();
	}

	public final int layerCount()
	{
		return frames.getHeight();
	}

	public final Transition getShape()
	{
		return this;
	}

	public final void render(int elapsed, Transition next, int left, int top, int width, int height, SpriteFrame win, TileRule texture)
	{
		float curStartX = startX;
		float curStartY = startY;
		float curStartZ = startZ;
		float curStartScale = startScale;
		float curEndX = endX;
		float curEndY = endY;
		float curEndOffsetX = endOffsetX;
		float curEndOffsetY = endOffsetY;
		if (next != null)
		{
			// Elapsed is cast to float before dividing so the fraction is kept. Elapsed 250 with
			// duration 1000 gives a progress of 0.25, which is passed to lerp for each of the
			// eight values.
			float progress = (float) elapsed / stateFlags;
			curStartX = lerp(curStartX, next.startX, progress);
			curStartY = lerp(curStartY, next.startY, progress);
			curStartZ = lerp(curStartZ, next.startZ, progress);
			curStartScale = lerp(curStartScale, next.startScale, progress);
			curEndX = lerp(curEndX, next.endX, progress);
			curEndY = lerp(curEndY, next.endY, progress);
			curEndOffsetX = lerp(curEndOffsetX, next.endOffsetX, progress);
			curEndOffsetY = lerp(curEndOffsetY, next.endOffsetY, progress);
		}
		// The four start values are scaled by the window's scaleX, scaleY, offsetX and offsetY
		// before being pushed.
		CanvasState context;
		(context = win.context)
				.push(curStartX * win.scaleX, curStartY * win.scaleY, curStartZ * win.offsetX, curStartScale * win.offsetY);
		// The end X and Y values scale the area, so width 200 with endX 0.5 gives 100.
		int scaledWidth = (int) (width * curEndX);
		int scaledHeight = (int) (height * curEndY);
		try
		{
			// The end offsets place the scaled rectangle within the leftover space. With width 200
			// and scaled width 100, an offset of 0.5 gives left + 50, while 0 and 1 give left and
			// left + 100.
			frames.draw(texture, left + (int) ((width - scaledWidth) * curEndOffsetX),
					top + (int) ((height - scaledHeight) * curEndOffsetY), scaledWidth, scaledHeight);
		}
		finally
		{
			// The pop is in finally so the pushed state is removed even if drawing throws, which
			// keeps pushes and pops balanced.
			win.context.pop();
		}
	}
}
