/*
 * An expiring resource that applies or clears a transformation on its source context when first
 * disposed.
 */
package app.game;

public final class ConditionalTask extends ExpiringResource{
	public boolean done=false, active;
	public Context4 source;
	
	public ConditionalTask(Context4 source, boolean active) {
		this.source=source;
		this.active=active;
	}

	@Override
	public final boolean isActive() {
		return done;
	}

	@Override
	public final void dispose() {
		// The done flag lets dispose act only once. When inactive, any substitute sprite is
		// dropped and the sprite list rebuilt.
		if (done) return;
		done = true;
		source.isTransformed=active;
		if (source.substituteSprite!=null && !active) {
			source.substituteSprite=null;
			source.refreshSpriteList();
		}
		
		if (active) {
			source.applyTransform();
		}
	}

	@Override
	public final int getPriority() {
		return 16;
	}
}
