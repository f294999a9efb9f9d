package app.game;

/** A menu entry that shows a widget made beforehand, such as a ready button. */
public final class FixedSource extends NamedComponent {
    public final Widget widget;

    public FixedSource(Widget widget) {
        this.widget = widget;
    }

    @Override
    public final Widget createNode(MenuManager manager, int level) {
        if (this.label != null) {
            this.widget.setStyleName(this.label);
        }
        return this.widget;
    }
}
