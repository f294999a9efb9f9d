/*
 * A plain mutable bundle for a button: a label, one color per state, opacity, scale (default 1)
 * and a background list.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class ButtonStyle {
    public String label;
    public Color normalColor;
    public Color hoverColor;
    public Color pressedColor;
    public Color disabledColor;
    public Color focusColor;
    public float opacity;
    public float scale = 1.0F;
    public ObjectList background;

}
