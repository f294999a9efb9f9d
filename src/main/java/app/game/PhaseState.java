/*
 * Audio player that does nothing: its control methods have empty bodies and isReady always returns
 * true. It only carries a byte code, reported as priority, and a short index, reported as code.
 */
package app.game;

public final class PhaseState implements AudioPlayer {
    public byte code;
    public short index;

    public PhaseState(final byte code, final short index) {
        this.code = code;
        this.index = index;
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void setMuted(final boolean b) {
    }

    /**
     * Priority is the stored code as given, not computed.
     */
    @Override
    public final byte getPriority() {
        return this.code;
    }

    @Override
    public final short getCode() {
        return this.index;
    }

    @Override
    public final void setVolume(final float n) {
    }

    @Override
    public final void setPitch(final float n) {
    }

    @Override
    public final boolean isReady() {
        return true;
    }
}
