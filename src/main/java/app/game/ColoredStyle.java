/*
 * Holds a set of optional colors for different widget states, on top of the transform state from
 * its superclass. The copy constructor makes an independent copy of another style. Any color left
 * null means no color is set for that state.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class ColoredStyle
extends TransformState {
    /**
     * Each color field may be null. Code that reads it has to handle the unset case.
     */
    public Color normalColor;
    public Color hoverColor;
    public Color pressedColor;
    public Color disabledColor;
    public Color checkedColor;
    public Color focusColor;
    public Color selectedColor;
    public Color errorColor;
    public Color shadowColor;

    /**
     * Passes the three listeners to the superclass. The font argument is not stored.
     */
    public ColoredStyle(TransformListener first, TransformListener second, TransformListener third, BitmapFont font) {
        super(first, second, third);
    }

    public ColoredStyle() {
    }

    /**
     * Copies each non-null color into a new Color instance, so changing this style's colors leaves
     * the source unchanged. A null color in the source stays null here.
     */
    public ColoredStyle(ColoredStyle other) {
        super(other);
        if (other.normalColor != null) {
            this.normalColor = new Color(other.normalColor);
        }
        if (other.hoverColor != null) {
            this.hoverColor = new Color(other.hoverColor);
        }
        if (other.pressedColor != null) {
            this.pressedColor = new Color(other.pressedColor);
        }
        if (other.disabledColor != null) {
            this.disabledColor = new Color(other.disabledColor);
        }
        if (other.checkedColor != null) {
            this.checkedColor = new Color(other.checkedColor);
        }
        if (other.focusColor != null) {
            this.focusColor = new Color(other.focusColor);
        }
        if (other.selectedColor != null) {
            this.selectedColor = new Color(other.selectedColor);
        }
        if (other.errorColor != null) {
            this.errorColor = new Color(other.errorColor);
        }
        if (other.shadowColor != null) {
            this.shadowColor = new Color(other.shadowColor);
        }
    }
}
