package app.game;

/** Told when a timed turn hook starts. */
public interface TurnStartListener {
    void onTurnStart();
}
