package app.game;

/**
 * This class is abstract and only holds the static blend helper.
 */
public abstract class ColorBlend {
    /**
     * Mixes {@code above} into {@code below} and applies the given amount.
     */
    public static LayerBuilder blend(LayerBuilder below, LayerBuilder above, final float amount) {
        return below.mixedSubSpriteA(above).OffsetAlpha2D().OffsetAlpha2D().ScaleAlpha2D().setWorldAmount(amount).nest();
    }
}
