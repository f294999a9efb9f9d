/*
 * Handles the "/em_angry" command by sending one request for the eyes body slot.
 */
package app.game;

public final class AngryEyesAction extends CommandHandler
{
	public AngryEyesAction()
	{
		super("/em_angry");
	}

	public final void execute(String[] strings)
	{
		Game2.session.sendRequest(BodySlot.EYES.index, 0, (short) 0, true);
	}
}
