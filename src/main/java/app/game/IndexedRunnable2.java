package app.game;

public interface IndexedRunnable2 {
}
