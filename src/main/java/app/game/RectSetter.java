/*
 * Reads the ambient-texture attribute as a ContextKey and passes its U and V offsets and scales to
 * the target at index.
 */
package app.game;

public final class RectSetter extends NonGlobalRule {

    @Override
    public final void set(Context target, int index, Context2 slot, Attributes attr) {

        final ContextKey r = (ContextKey) attr.get(ContextKey.AMBIENT_TEXTURE);

        target.set(index, r.offsetU, r.offsetV, r.scaleU, r.scaleV);
    }

}
