/*
 * Applies the language code chosen in a combo box. Only a non-null code that differs from the
 * current one, ignoring case, and passes the name validator is stored and saved. The panel is then
 * rebuilt, and the running game is refreshed when a console and game exist.
 */
package app.game;

public final class NameApplier implements Runnable {
	public final RomPanel screen;
	public final ComboBoxWidget selector;
	public final String[] names;

	public NameApplier(final RomPanel screen, final String[] names, final ComboBoxWidget selector){
		this.screen = screen;
		this.names = names;
		this.selector = selector;
	}
	@Override
	public final void run(){

		// The selected index must be within the names array, or this throws.
		final String newValue = names[selector.listModel.selectedIndex];
		final RomPanel screen = this.screen;

		if (newValue != null && !KeyBindings.languageCode.equalsIgnoreCase(newValue) && Logger3.nameValidator.isValid(newValue)){
			KeyBindings.languageCode = newValue;
			KeyBindings.changed = true;
			KeyBindings.saveSettings();
			screen.updating = true;
			screen.buildLayout();
			final Console con = Console.instance;
			if (con != null){
				final Game game = con.game;
				if (game != null){
					game.refresh();
				}
			}
		}
	}
}
