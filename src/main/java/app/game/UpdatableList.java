package app.game;

import java.util.ArrayList;

/**
 * Plays the tweens and tween trees added to it (Tween.addTo): each update first drops the ones
 * that have finished, then advances the rest by the elapsed seconds.
 */
public final class UpdatableList {
    public final ArrayList<Tween> entries = new ArrayList<>();
    public boolean paused;

    public void update(float delta) {
        for (int i = this.entries.size() - 1; i >= 0; --i) {
            Tween tween = this.entries.get(i);
            if (tween.isFinished() && tween.autoRemove) {
                this.entries.remove(i);
                tween.dispose();
            }
        }

        if (!this.paused) {
            for (int i = 0; i < this.entries.size(); ++i) {
                this.entries.get(i).update(delta);
            }
        }
    }

    public int size() {
        return this.entries.size();
    }
}
