package app.game;

public final class UpdateTask7 implements Runnable {

    public final UpdateOwner owner;

    public UpdateTask7(UpdateOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UpdateOwner.tick(owner);
    }
}
