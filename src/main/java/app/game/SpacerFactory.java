package app.game;

/**
 * Creates a plain Widget named after label, or "spacer" when label is null. registry and
 * rosterContext are not read.
 */
public final class SpacerFactory extends NamedComponent {
    @Override
    public Widget createNode(MenuManager registry, int rosterContext) {
        Widget widget = new Widget();
        String invName = "spacer";
        if (this.label != null) {
            widget.setName(this.label);
        } else {
            widget.setName(invName);
        }
        return widget;
    }
}
