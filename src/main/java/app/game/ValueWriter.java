package app.game;

import app.game.H40;
import app.game.Mb0;

/**
 * Copies the UF value of the H40 entry into context at index. The cast fails if the entry is
 * another type.
 */
public final class ValueWriter extends NonGlobalRule {
    @Override
    public final void set(Context context, int index, Context2 target, Mb0 attributes) {
        context.set(index, ((H40) attributes.TK(H40.Qx)).UF);
    }
}
