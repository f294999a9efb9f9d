package app.game;

/** Closes what offered a choice once the choice has been applied (EntityRefresher). */
public interface DismissCallback {
    void dismiss();
}
