package app.game;

/** Board rules 211 to 214 of slot 1: Command's default rules, with the flag they are registered with. */
public final class TargetFilter2 extends Command {
	public final boolean flag;

	public TargetFilter2(boolean flag) {
		this.flag = flag;
	}
}
