package app.game;

import com.badlogic.gdx.graphics.Color;

/** A directional light: its colour and the direction it shines in. */
public final class ColorLight {
    public final Color color = new Color(0.0F, 0.0F, 0.0F, 1.0F);
    public final Vector3 direction = new Vector3();
}
