/*
 * Packet that carries one flag, where 1 means enabled; read must run before apply. apply posts a
 * TimerReset for the HUD and, when disabled, closes the broker dialog in seller mode and the
 * filter window that has an account. It does nothing when no HUD exists.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ToggleAction4 extends PacketReader {
	public boolean enabled;

	public ToggleAction4(final CompressedSession session, final ByteBuffer buf){
		super(session, buf);
	}
	@Override
	public final void read(){
		this.enabled = this.readFlag() == 1;
	}
	@Override
	public final void apply() {
		final GameSession2 game = this.getSession();
		final boolean enabled = this.enabled;
		// The session must be a Controller4, or the cast throws ClassCastException.
		final Controller4 game2 = (Controller4) game;
		if (game2.session.hud != null){
			GameContext2.loader.post( new TimerReset(game2.session.hud, enabled) );
			// Windows are only closed when the flag turns the feature off.
			if (enabled == false){
				if (game2.session.hud.brokerWindow != null && game2.session.hud.brokerWindow.sellerMode == true){
					game2.session.hud.toggleDialog(null, false, true);
				}
				if (game2.session.hud.filterWindow != null && game2.session.hud.filterWindow.hasAccount == true){
					game2.session.hud.toggleFilter(null, false, true);
				}
			}
		}
	}
}
