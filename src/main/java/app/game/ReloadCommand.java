package app.game;

/** Reads the UI text table again from the string containers (PostLoadTask). */
public final class ReloadCommand extends CommandHandler {
    public ReloadCommand() {
        super("reload");
    }

    @Override
    public final void execute(String[] args) {
        new PostLoadTask().run();
    }
}
