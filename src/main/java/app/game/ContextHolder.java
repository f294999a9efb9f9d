package app.game;

public final class ContextHolder {

    public final GameContext2 host;

    public ContextHolder(GameRenderer renderer) {
        this.host = renderer;
    }
}
