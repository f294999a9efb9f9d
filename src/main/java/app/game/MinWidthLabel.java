/*
 * A text label whose preferred width is never below 150, or larger when the inherited width is
 * larger.
 */
package app.game;

public final class MinWidthLabel extends TextLabel2 {

    public MinWidthLabel(final String text) {
        super(text);
    }

    @Override
    public final int getPreferredWidth() {
        return Math.max(150, super.getPreferredWidth());
    }
}
