package app.game;

import com.badlogic.gdx.graphics.Color;

/** A skin entry naming a drawable of the skin and a colour: read as that drawable, tinted. */
public final class HostVariant {
    public String name;
    public Color color;
}
