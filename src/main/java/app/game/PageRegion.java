package app.game;

import com.badlogic.gdx.utils.Disposable;

/**
 * A page made from a TextureResource: its surface and the backing it was drawn from, both
 * released by the resource's destroy.
 */
public final class PageRegion {
	public Disposable surface;
	public Disposable backing;
}
