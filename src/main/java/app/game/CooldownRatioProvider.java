package app.game;

public final class CooldownRatioProvider extends GameObjectBase {
    public CooldownRatioProvider() {
    }

    /**
     * Returns 0 when the style has no tag. Any other tag must be a Widget or the cast throws.
     */
    @Override
    public final float measure(StyleSet2 style) {
        Object tag = style.tag;
        if (tag == null) {
            return 0.0F;
        } else {
            Widget element = (Widget)tag;
            // The getClass call throws NullPointerException if the loader is null.
            ResourceFactory.loader.getClass();
            return element.getPreferredWidth();
        }
    }
}
