/*
 * Switches a monster party panel between its locked and unlocked frame styles each time it runs.
 */
package app.game;

public final class MonsterPartyFrameToggle
implements Runnable {
    public final MonsterPartyPanel panel;

    public MonsterPartyFrameToggle(MonsterPartyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        MonsterPartyPanel panel = this.panel;
        String desired;
        // Flips suppressRefresh. If it was true, it is cleared and the locked style is chosen; if
        // it was false, it is set and the plain frame style is chosen.
        if (panel.suppressRefresh) {
            panel.suppressRefresh = false;
            desired = "monster-party-frame-locked";
        } else {
            panel.suppressRefresh = true;
            desired = "monster-party-frame";
        }
        // Leaves the panel alone when the style already matches, so refreshStyle is not called
        // again.
        if (desired.equals(panel.styleName)) {
            return;
        }
        panel.setStyleName(desired);
        panel.refreshStyle();
    }
}
