/*
 * Runnable that disposes the renderer held in the animator's batch field when run, and does
 * nothing if that field is null.
 */
package app.game;

public final class AnimatorBatchDisposeTask implements Runnable {
    public final SpriteAnimator owner;

    public AnimatorBatchDisposeTask(SpriteAnimator animator) {
        this.owner = animator;
    }

    @Override
    public final void run() {
        Renderer renderer = this.owner.batch;
        if (renderer != null) {
            renderer.dispose();
        }

    }
}
