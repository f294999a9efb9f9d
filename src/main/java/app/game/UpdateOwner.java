package app.game;

/** Something UpdateOwnerTickTask brings up to date each time it runs. */
public abstract class UpdateOwner {
    public abstract void update();

    public static void tick(UpdateOwner owner) {
        owner.update();
    }
}
