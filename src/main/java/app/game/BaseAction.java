package app.game;

/**
 * The board rule registered for rule 19 on both layers: Command's default rules, except that
 * nothing docks on it (Command.allowsDock).
 */
public class BaseAction extends Command {
}
