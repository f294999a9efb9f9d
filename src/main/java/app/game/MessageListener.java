package app.game;

public interface MessageListener {
}
