package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;

/**
 * The substitute's sheet: a 96x96 front cell at x 0 and the back cell at x 96 (Context4).
 */
public final class PixmapSupplier extends ActionProviderHolder {
    public final BattleManager owner;

    public PixmapSupplier(BattleManager owner) {
        this.owner = owner;
    }

    @Override
    public final Bitmap createProvider() {
        // Stand-in: the substitute's picture is not in the tree, so the sheet is left blank.
        return new Bitmap(192, 96, Format.RGBA8888);
    }
}
