/*
 * Handles the /bgm command by sending a game notification with the current background sound's
 * priority and code, written as a path; with no background sound, both parts are 0.
 */
package app.game;

public final class BgmCommand extends CommandHandler
{
	public BgmCommand()
	{
		super("/bgm");
	}

	@Override
	public final void execute(String[] args)
	{
		GameSession2 session = Game2.session;
		StringBuilder builder = TextBuilders.newBuilder("Playing bgm sounds/");
		AudioPlayer player;
		byte folder = (player = Game2.soundPlayer.backgroundSound) != null ? player.getPriority() : 0;
		AudioPlayer current;
		short code = (current = Game2.soundPlayer.backgroundSound) != null ? current.getCode() : 0;
		session.sendSystemMessage(builder.append(folder).append("/").append(code).toString(), MessageType2.GAME_NOTIFICATIONS);
	}
}
