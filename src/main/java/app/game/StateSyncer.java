package app.game;

import java.nio.ByteBuffer;

public final class StateSyncer extends BaseCollector {
	
	public GameState cachedPoint;
	
	public StateSyncer(CompressedSession session, ByteBuffer buffer) {
		super(buffer, session);
	}
	
	@Override
	public void read() {
		// Collected once here; every later flush reuses this cached value.
		this.cachedPoint = this.collect();
	}
	
	@Override
	public void apply() {
		// Nothing is sent when the session has no message action.
		if (this.getSession().messageAction != null) {
			this.getSession().messageAction.getFader().setColor(this.cachedPoint);
			this.getSession().messageAction.getView().refresh();
		}
	}
	
}
