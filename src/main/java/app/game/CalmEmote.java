/*
 * Handles the /em_calm command by sending one session request built from the eyes slot index.
 */
package app.game;

public final class CalmEmote extends CommandHandler
{
	public CalmEmote()
	{
		super("/em_calm");
	}

	@Override
	public final void execute(String[] args)
	{
		Game2.session.sendRequest(BodySlot.EYES.index, 0, (short) 1, true);
	}

}
