package app.game;

public final class CharacterCreateTask implements Runnable {
    public final CharacterSelectPanel panel;
    public final Console console;

    public CharacterCreateTask(CharacterSelectPanel panel, Console console) {
        this.panel = panel;
        this.console = console;
    }

    @Override
    public final void run() {
        // Opens the avatar editor in login mode, the mode that names and registers a new character.
        this.console.showPanel(0, true, false, true, true, false);
    }
}
