/*
 * When run, sets the target dialog's step to one past the stored step; the byte cast wraps 127 to
 * -128.
 */
package app.game;

public final class IncrementTask implements Runnable {
    public final byte step;
    public final SkillSelectDialog target;

    public IncrementTask(SkillSelectDialog target, byte step) {
        this.target= target;
        this.step= step;
    }

    @Override
    public final void run() {
        this.target.setStep((byte)(this.step+1));
    }
}
