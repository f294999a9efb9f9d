/*
 * Holds a MapMerger, created new for each instance, in its public state field.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public class ColorHolder {
    public MapMerger state;

    public ColorHolder() {
        this.state = new MapMerger();
        Color.WHITE.cpy();
    }
}
