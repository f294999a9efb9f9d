package app.game;

/**
 * A button with a caption, a second line of text, a small animated badge (for example the type
 * icon of a move) and an optional detail view shown beside it. Item slots build on it.
 */
public class WidgetBase extends Button {
    public final AnimatedSprite icon = new AnimatedSprite(this);
    /** The badge under the name the battle panel places it by. */
    public final AnimatedSprite label = this.icon;
    public String description;
    public Widget view;

    public WidgetBase() {
        this("", "");
    }

    public WidgetBase(String text, String description) {
        super(text);
        this.description = description != null ? description : "";
    }

    @Override
    public String getTypeName() {
        return "detailbutton";
    }

    public final void setDescription(String description) {
        this.description = description != null ? description : "";
        this.invalidateLayout();
    }

    public final void setTitle(String text) {
        this.setText(text);
    }

    public final void setSubtitle(String description) {
        this.setDescription(description);
    }

    public final void setSubLabel(String description) {
        this.setDescription(description);
    }

    public final void setInfoText(String description) {
        this.setDescription(description);
    }

    /** Where the caption sits on the button. */
    public final void setLabelAlignment(Alignment2 alignment) {
        this.setAlignment(alignment);
    }

    /** The badge drawn over the button. */
    public final AnimatedSprite getIcon() {
        return this.icon;
    }

    public final AnimatedSprite getTypeBadge() {
        return this.icon;
    }

    public final AnimatedSprite getSprite() {
        return this.icon;
    }

    public final AnimatedSprite getStyle() {
        return this.icon;
    }

    /** Replaces the detail view (null: none); it fills the button. */
    public final void setView(Widget view) {
        if (this.view != null) {
            this.removeChild(this.view);
        }
        this.view = view;
        if (view != null) {
            view.setTouchable(false);
            this.addChild(view);
        }
    }

    public final void setDetailView(Widget view) {
        this.setView(view);
    }

    public final void setDetails(Widget view) {
        this.setView(view);
    }

    public final void setIcon(Widget view) {
        this.setView(view);
    }

    @Override
    public void layoutChildren() {
        if (this.view != null) {
            this.layoutChild(this.view);
        }
    }

    /** A press or drag at a point of the inner area (x, y from its top left). */
    public void onDrag(int x, int y) {
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        if (event.type == 3 || event.type == 6) {
            this.onDrag(event.x - this.getInnerX(), event.y - this.getInnerY());
        }
        return super.handleEvent(event);
    }

    @Override
    public void renderOverlay(InputEvent2 gui) {
        if (!this.icon.isEmpty()) {
            this.icon.drawAnimated();
        }
    }
}
