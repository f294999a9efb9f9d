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
		// The state's open unit window, if any, is rebuilt with it.
		this.getSession().onNotice(this.cachedPoint);
	}
	
}
