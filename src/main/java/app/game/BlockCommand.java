/*
 * Handles the /block command. With a target name, it joins the remaining words into a reason and
 * queues a NamedPathMessage on the session outbox; otherwise it prints the usage line.
 */
package app.game;

public final class BlockCommand extends CommandHandler
{
	public BlockCommand()
	{
		super("/block");
	}

	@Override
	public final void execute(String[] args)
	{
		if (args.length < 2)
		{
			Game2.session.sendSystemMessage("/block <target name> <block reason>", MessageType2.GAME_NOTIFICATIONS);
		}
		else
		{
			String target = args[1];
			StringBuilder reason = new StringBuilder();

			for (int i = 2; i < args.length; i++)
			{
				// A space goes only between words, so {"/block","bob","too","noisy"} gives the
				// reason "too noisy". With no reason words, the reason is empty.
				if (i > 2)
				{
					reason.append(" ");
				}

				reason.append(args[i]);
			}

			GameSession2 session;
			(session = Game2.session).outbox.enqueue(new NamedPathMessage(target, reason.toString()));
		}
	}
}
