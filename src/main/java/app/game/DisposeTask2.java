package app.game;

public final class DisposeTask2 implements Runnable {
    public final SpriteAnimator owner;

    public DisposeTask2(SpriteAnimator animator) {
        this.owner = animator;
    }

    @Override
    public final void run() {
        // A null batch is skipped, so running this without a batch does nothing.
        Renderer renderer = this.owner.batch;
        if (renderer != null) {
            renderer.dispose();
        }

    }
}
