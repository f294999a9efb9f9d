package app.game;

/** The look of the on-screen direction pad (DirectionalPad): the drawable behind it. */
public final class JoystickStyle {
    public TransformListener background;
}
