package app.game;

/**
 * Creates A Sprite On A Texture Handle Which Can Be Removed (but only once) when finalized.
 */
public final class CleanableHandle extends VertexSprite {

	public final PixmapTexture owner;
	public boolean released = false;

	public CleanableHandle(PixmapTexture owner2) {
		super(owner2.getTexture());
		owner = owner2;
		owner2.addHolder(this);
	}
	
	@Override
	public void finalize() throws Throwable {
		// released makes removeHolder run at most once, and super.finalize runs every time.
		if(!released) {
			released = true;
			owner.removeHolder(this);
		}
		super.finalize();
	}
}
