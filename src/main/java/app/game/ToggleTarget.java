package app.game;

/** An on/off state that ExtraWindowToggleTask flips; the HUD's extra window follows it. */
public class ToggleTarget {
    public boolean active;
}
