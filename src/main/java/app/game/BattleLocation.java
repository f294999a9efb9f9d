package app.game;

/** The place a task host's context holds (PendingTaskRunner); the runner reads no member of it. */
public class BattleLocation {
}
