package app.game;

/**
 * The on-screen direction pad of the touch controls (VirtualJoystick.ring): draws its style's
 * background over its bounds. deadzoneRadius is the radius round its centre that counts as no
 * direction; VirtualJoystick.layout sets it from the pad's size.
 */
public final class DirectionalPad extends Node3 {
    public final JoystickStyle style;
    public float deadzoneRadius;
    public boolean deadzoneEnabled;

    public DirectionalPad(float deadzoneRadius, JoystickStyle style) {
        this.deadzoneRadius = deadzoneRadius;
        this.style = style;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (this.style.background != null) {
            this.style.background.applyTransform(batch, this.translateX, this.translateY, this.width, this.height);
        }
    }
}
