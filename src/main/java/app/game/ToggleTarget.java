package app.game;

/** An on/off state that ToggleTask5 flips; the HUD's extra window follows it. */
public class ToggleTarget {
    public boolean active;
}
