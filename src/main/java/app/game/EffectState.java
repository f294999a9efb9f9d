package app.game;

/**
 * Plain mutable holder; callers fill in and read every field.
 */
public final class EffectState
{
	public Task4 source;
	public EffectSprite sprite;
	public float offsetX;
	public float offsetY;
	public float offsetZ;
	public float scale;
	public int frameCount;
}
