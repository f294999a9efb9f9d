package app.game;

public final class ContextHolder {

    public final GameClient host;

    public ContextHolder(GameRenderer renderer) {
        this.host = renderer;
    }
}
