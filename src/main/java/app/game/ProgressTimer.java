/*
 * A progress bar that moves progress toward fillLimit in 20 ms steps, 0.01 per step, and plays a
 * looping sound while it moves. A fillLimit above 1 means whole extra fills. Each time the bar
 * reaches 1 it wraps to 0, subtracts 1 from fillLimit, plays a second sound, raises the owner's
 * level and relabels the owner's name. The timer then pauses for 250 ms.
 */
package app.game;

public final class ProgressTimer extends ProgressBar2 {
    public UnitInfoPanel owner;
    public float fillLimit;
    public float progress;
    public long lastTickMillis;
    public boolean started = false;

    public ProgressTimer(UnitInfoPanel owner) {
        this.owner = owner;
        fillLimit = 0f;
        progress = 0f;
    }

    @Override
    public void onDetach(InputEvent2 event2) {
        // The loop sound is stopped on detach only if it was started.
        if (started) {
            Game2.soundPlayer.stop((byte) 2, (short) 1389);
        }
    }

    @Override
    public void update(InputEvent2 event2) {
        super.update(event2);
        // Once progress equals fillLimit there is no work to do, and started is only cleared.
        if (!MathUtil3.isEqual(progress, fillLimit)) {
            final long currentTimeMillis = System.currentTimeMillis();
            // advance in 20 ms steps
            if (currentTimeMillis - lastTickMillis < 20L)
                return;

            if (!started) {
                started = true;
                Game2.soundPlayer.start((byte) 2, (short) 1389, false, 0f);
            }

            // Whole 20 ms steps are counted, and the remainder is kept by moving lastTickMillis
            // back. For example, 47 ms elapsed gives 2 ticks and carries 7 ms into the next
            // update.
            int ticks = (int) ((currentTimeMillis - lastTickMillis) / 20L);

            lastTickMillis = System.currentTimeMillis() - (currentTimeMillis - lastTickMillis) % 20L;

            // A full bar with at least one more fill pending wraps around. The 250 ms offset puts
            // lastTickMillis in the future, which holds off advancing until it has passed.
            if (progress >= 1f && fillLimit >= 1.0f) {
                progress = 0f;
                fillLimit -= 1f;
                Game2.soundPlayer.stop((byte) 2, (short) 1389);
                started = false;
                Game2.soundPlayer.play((byte) 2, (short) 1390);
                lastTickMillis = System.currentTimeMillis() + 250;
                owner.level += 1;
                owner.nameLabel.setText(
                    owner.target == null ? "" : TextUtil.appendPadded(59,
                        new StringBuilder().append(owner.target.getDisplayName()).append("  "), " ")
                        .append(owner.target == null ? "--" : Integer.toString(owner.level))
                        .toString());
            }

            // Clamps overshoot so progress never passes fillLimit, and stops the loop sound.
            if (MathUtil3.isEqual(progress, fillLimit) || progress > fillLimit) {
                setProgress(fillLimit);
                progress = fillLimit;
                Game2.soundPlayer.stop((byte) 2, (short) 1389);
                started = false;
                return;
            }
            // One unit takes 100 ticks, which is about 2 seconds of update time.
            progress += ticks * 0.01f;

            setProgress(progress);
        } else {
            started = false;
        }
    }
}
