/*
 * Describes a headshot menu entry that becomes a portrait button when the menu builds its nodes.
 */
package app.game;

public final class HeadshotMenuButton
extends NamedComponent {
    public final int index;
    public Runnable onPress;
    public final NamedEntity atlas;

    public HeadshotMenuButton(String text, NamedEntity region, int index, Runnable onAction) {
        super(text);
        this.atlas = region;
        this.index = index;
        this.onPress = onAction;
    }

    /**
     * Uses the label as the style name when one is set, otherwise "headshot-menu-button". The
     * manager's dismiss handler is added before the optional onPress action.
     */
    @Override
    public final Widget createNode(MenuManager manager, int position) {
        PortraitButton sl = new PortraitButton(this.name, this.index, this.atlas);
        sl.setStyleName(this.label != null ? this.label : "headshot-menu-button");
        sl.addAction(manager.dismissHandler);
        if (this.onPress != null) {
            sl.addAction(this.onPress);
        }
        return sl;
    }
}
