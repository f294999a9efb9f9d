/*
 * Tracks an entity's slot, with a channel, a priority, a pending record and a state byte. It
 * counts as active while state is nonzero or a record is pending.
 */
package app.game;

public final class SlotHandle {
	public final Entity owner;
	public final byte channel;
	public final byte priority;
	public ActorRecord pending = null;
	public byte state = 0;

	/**
	 * The second argument sets channel and the third sets priority.
	 */
	public SlotHandle(Entity played, byte ptype, byte pchannel) {
		this.owner = played;
		this.channel = ptype;
		this.priority = pchannel;
	}
	
	private void unregister() {
		var screen = Game2.gameClient.battleScreen;
		if (screen != null) {
			screen.hud.removeSlot(this);
		}
	}
	
	/**
	 * Clears pending and state before touching the record. The record's back-reference is
	 * unlinked, and HUD removal is posted only if a record was pending; unregister then does
	 * nothing when no battle screen exists.
	 */
	public final void release() {
		var pending = this.pending;
		this.pending = null;
		this.state = 0;
		if (pending != null) {
			pending.handle = null;
			// removal from the HUD is deferred to the loader
			GameContext2.loader.post(this::unregister);
		}
	}
	
	public final boolean isActive() {
		return state != 0 || pending != null;
	}
}
