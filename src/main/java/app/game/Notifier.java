package app.game;

/** What DelayedNotifyTask tells of a state change. */
public interface Notifier {
    void notifyState(byte state);
}
