/*
 * Opens the tournaments window when it is closed and drops the window's first tab when more than
 * one exists. It then sends the selected index in an IntPacket5.
 */
package app.game;

public final class SelectOptionTask implements Runnable {
	
	public final int selectedIndex;
	
	public SelectOptionTask( int selectedIndex ) {
		this.selectedIndex = selectedIndex;
	}
	
	@Override
	public final void run() {
		HudManager hud;
		// Without a HUD the task stops, and no packet is sent.
		if( ( hud = HudManager.instance ) == null ) return;
		if( hud.tournamentsWindow == null ) hud.toggleTournaments( true );
		StatsWindow window = HudManager.instance.tournamentsWindow;
		int index = selectedIndex;
		// drop the first element when more than one is present
		if( window.rootLayout.getTabCount() > 1 ) {
			TabPane elements = window.rootLayout;
			elements.removeTab( elements.getTab( 0 ) );
		}
		Game2.session.outbox.send( new IntPacket5( index ) );
	}
	
}
