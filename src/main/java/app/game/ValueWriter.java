package app.game;

import app.game.ColorAttribute;
import app.game.Attributes;

/**
 * Copies the diffuse ColorAttribute's colour into context at index. The cast fails if the entry is
 * another type.
 */
public final class ValueWriter extends NonGlobalRule {
    @Override
    public final void set(Context context, int index, Context2 target, Attributes attributes) {
        context.set(index, ((ColorAttribute) attributes.get(ColorAttribute.DIFFUSE)).color);
    }
}
