/*
 * Measures a style set as the preferred width of its tagged widget, or 0 when it has no tag.
 */
package app.game;

public final class ScoreRule extends GameObjectBase {
    @Override
    public final float measure(final StyleSet2 tag) {
        if (tag.tag == null) {
            return 0;
        }
        return ((Widget) tag.tag).getPreferredWidth();
    }
}
