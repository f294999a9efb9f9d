/*
 * Copies the color of the overlay-color attribute into the UI context at slot dstColor.
 */
package app.game;

public final class ConstantValueSetter extends NonGlobalRule {

    @Override

    public void set(Context uiContext, int dstColor, Context2 targetNode, Attributes attrs) {
        OverlayColorAttribute attr = (OverlayColorAttribute) attrs.get(OverlayColorAttribute.OVERLAY_COLOR);
        uiContext.set(dstColor, attr.color);
    }

}
