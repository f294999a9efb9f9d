package app.game;

/** A switch that ToggleAction flips; the console's input follows its state. */
public class Toggleable {
    public boolean enabled;
}
