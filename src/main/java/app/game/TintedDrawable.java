/*
 * Creates a bitmap from one entry of a list source, optionally tinting it with the shared
 * BattleManager colour.
 */
package app.game;

public final class TintedDrawable extends ActionProviderHolder {
    public final BattleManager tinter;
    public final Holder source;
    public final int index;
    public final boolean tinted;

    public TintedDrawable(BattleManager tinter, Holder source, int index, boolean tinted) {
        this.tinter = tinter;
        this.source = source;
        this.index = index;
        this.tinted = tinted;
    }

    @Override
    public final Bitmap createProvider() {
        // source must be a RepeatedNode, or the cast throws.
        RepeatedNode list = (RepeatedNode) this.source;
        // index must lie within list.sources. createState runs on every call, and nothing is
        // cached here.
        Bitmap ret = list.sources[this.index].createState();
        if (tinted) {
            // The tint comes from the static BattleManager.tintColor, not from the tinter field.
            BattleManager.applyTint(ret, BattleManager.tintColor);
        }
        return ret;
    }
}
