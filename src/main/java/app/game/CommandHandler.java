/*
 * Base for named commands that run on an array of string arguments, each with a fixed enabled
 * flag.
 */
package app.game;

public abstract class CommandHandler {
	public final String name;
	public final boolean enabled;

	/**
	 * Chains to the int constructor, which always sets enabled to true.
	 */
	public CommandHandler(String name) {
		this(name, 0);
	}

	public CommandHandler(String name, int flags) {
		this.name = name;
		this.enabled = 1 != 0;
	}

	public CommandHandler(String name, boolean enabled) {
		this.name = name;
		this.enabled = enabled;
	}

	public abstract void execute(String[] arguments);
}
