/*
 * Lets a tween read and write a VertexSprite's values by type code; readFloats returns how many
 * floats it filled, 2 for position and scale and 1 for alpha, and writeFloats reads the same count
 * back from the array.
 */
package app.game;

/**
 * Tween values of a VertexSprite: 3 the position (x, y), 6 the scale (x, y), 8 the alpha.
 */
public final class SpriteAccessor implements ArrayAccessor {
    @Override
    public final int readFloats(Object target, int type, float[] values) {
        VertexSprite sprite = (VertexSprite) target;
        switch (type) {
            case 3:
                values[0] = sprite.getX();
                values[1] = sprite.getY();
                return 2;
            case 6:
                values[0] = sprite.scaleX;
                values[1] = sprite.scaleY;
                return 2;
            case 8:
                values[0] = sprite.color.a;
                return 1;
            default:
                // Any type code other than 3, 6 or 8 throws AssertionError, in both directions.
                throw new AssertionError(type);
        }
    }

    @Override
    public final void writeFloats(Object target, int type, float[] values) {
        VertexSprite sprite = (VertexSprite) target;
        switch (type) {
            case 3:
                sprite.setPosition(values[0], values[1]);
                break;
            case 6:
                // Scale goes straight into the fields, with dirty set alongside, while position
                // and alpha pass through setters.
                sprite.scaleX = values[0];
                sprite.scaleY = values[1];
                sprite.dirty = true;
                break;
            case 8:
                sprite.setAlpha(values[0]);
                break;
            default:
                throw new AssertionError(type);
        }
    }
}
