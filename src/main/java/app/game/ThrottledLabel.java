/*
 * Text label that, when throttled is set, blinks an alternate fader a limited number of times. On
 * each draw while switchCount is below maxSwitches, the time since the last toggle picks an off or
 * on phase. Entering the on phase installs alternateTarget as fader and counts one switch. While
 * blinking, super.draw is not called.
 */
package app.game;

public final class ThrottledLabel extends TextLabel2 {
    public int intervalMillis;
    public long lastToggleMillis;
    public int maxSwitches;
    public int switchCount;
    public boolean throttled;
    public ColorFader alternateTarget;
    public int toggleState;

    {
        throttled = false;
        intervalMillis = 150;
        lastToggleMillis = 0L;
        switchCount = 0;
        maxSwitches = 0;
    }

    public ThrottledLabel() {
        setName("label");
        disableAutoLayout();
    }

    public ThrottledLabel(String text) {
        super(text);
        setName("label");
        disableAutoLayout();
    }

    @Override
    public void setValue(final Object newValue) {
        // An equal value leaves everything unchanged; a new value is stored in tooltip and
        // updateTooltip runs.
        if (this.getValue() == null || !this.getValue().equals(newValue)) {
            this.tooltip = newValue;
            this.updateTooltip();
        }
    }

    @Override
    public void draw(final InputEvent2 state) {
        if (!this.throttled) {
            super.draw(state);
        }
        else {
            // Once maxSwitches switches are done, the label draws normally and clears the fader;
            // with the default of 0 this happens on the first draw.
            if (this.switchCount >= this.maxSwitches) {
                super.draw(state);
                this.fader = null;
            }
            else {
                // Switches the alternate target on and off, one interval each
                final long elapsed = System.currentTimeMillis() - this.lastToggleMillis;
                // With the default 150 ms, 0 to 149 ms is off, 150 to 299 is on, and above 300 the
                // cycle restarts; at exactly 300 nothing changes, so the state stays on.
                if (elapsed < this.intervalMillis) {
                    this.toggleState = 0;
                }
                else if (elapsed < this.intervalMillis * 2) {
                    this.toggleState = 1;
                }
                else if (elapsed > this.intervalMillis * 2) {
                    this.lastToggleMillis = System.currentTimeMillis();
                }
                // A switch is counted only on the change from off to on, because fader is null
                // then.
                if (this.toggleState == 1 && this.fader == null) {
                    this.fader = this.alternateTarget;
                    ++this.switchCount;
                }
                else if (this.toggleState == 0 && this.fader != null) {
                    this.fader = null;
                }
            }
        }
    }
}
