/*
 * Plays a sound once on its first dispose; the done flag blocks repeats and is also what isActive
 * reports, so it turns true only after playing.
 */
package app.game;

public final class PlaySoundAction extends ExpiringResource {
    public boolean done = false;
    public byte soundId;
    public short volume;

    public PlaySoundAction(byte soundId, short volume) {
        this.soundId = soundId;
        this.volume = volume;
    }

    @Override
    public final boolean isActive() {
        return this.done;
    }

    @Override
    public final void dispose() {
        if (!this.done) {
            this.done = true;
            Game2.soundPlayer.play(this.soundId, this.volume);
        }
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
