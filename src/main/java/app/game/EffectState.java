/*
 * Holds an effect's source, sprite, three offsets, scale and frame count.
 */
package app.game;

public final class EffectState
{
	public PanelListener source;
	public AnimationTrack sprite;
	public float offsetX;
	public float offsetY;
	public float offsetZ;
	public float scale;
	public int frameCount;
}
