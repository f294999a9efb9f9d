/*
 * Under the name test, appends a new ChildPanel to the console widget.
 */
package app.game;

/**
 * Handles the "test" command.
 */
public final class TestAction extends CommandHandler {
	public TestAction() {
		super("test");
	}

	@Override
	public final void execute(String[] args) {
		Widget tw = Console.instance;
		// Passing childCount() as the index places the panel after every existing child.
		tw.addChild(new ChildPanel(Console.instance), tw.childCount());
	}
}
