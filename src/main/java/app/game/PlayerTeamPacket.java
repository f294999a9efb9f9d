/*
 * Incoming packet in two phases. read takes a mode and three flag bytes, then, for mode 0, a
 * length-prefixed list of collected states, or, for mode 2, a list where each entry is built from
 * two stats. apply then replaces any open team dialog on the HUD with a new one built from those
 * fields, centred on the game window.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PlayerTeamPacket extends BaseCollector
{
	public byte mode, flagA, flagB, flagC;
	public GameState[] entries = null;

	public PlayerTeamPacket (CompressedSession in, ByteBuffer buffer) { super(buffer, in); }

	@Override public final void read ()
	{
		mode = readByte();
		flagA = readByte();
		flagB = readByte();
		flagC = readByte();

		switch (mode)
		{
			// Any other mode leaves entries null, and that null is passed on to the dialog.
			case 0 ->
			{
				entries = new GameState[readLength()];
				for (var i = 0; i < entries.length; i++)
				{
					entries[i] = collect();
				}
			}
			case 2 ->
			{
				entries = new GameState[readLength()];
				for (var i = 0; i < entries.length; i++)
				{
					var pose = new Pokemon(0);
					pose.attack = readStat();
					pose.speed = readStat();
					entries[i] = new GameState(pose);
				}
			}
		}
	}

	@Override public final void apply ()
	{
		var session = (Controller4)getSession();
		var hud = session.session.hud;
		if (hud != null)
		{
			// replace any dialog that is still open
			if (hud.teamDialog != null)
			{
				hud.removeComponent(hud.teamDialog);
				hud.teamDialog = null;
			}

			// pack runs before setPosition, so the centring uses the packed size; with integer
			// division, an 801-wide window and a 200-wide dialog give x = 300.
			hud.teamDialog = new TeamDialog(hud, mode, flagA, flagB, flagC, entries);
			hud.addWidget(hud.teamDialog);
			hud.teamDialog.pack();
			hud.teamDialog.setPosition(Game2.gameClient.getWidth()/2 - ((Widget)hud.teamDialog).width/2,
				Game2.gameClient.getHeight()/2 - hud.teamDialog.height/2);
		}
	}
}
