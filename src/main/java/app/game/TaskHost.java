package app.game;

/** The owner of a PendingTaskRunner: its context, which may hold a BattleLocation. */
public class TaskHost {
    public final Context context = new Context();

    public static class Context {
        public BattleLocation holder;
    }
}
