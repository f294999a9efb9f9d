/*
 * Widget bound to one level number on a panel. An event of type 1 takes focus and stores that
 * level as the panel's selection.
 */
package app.game;

public final class LevelUpdateHandler extends WidgetBase {
    public final SubPanel owner;

    public final int level;

    public LevelUpdateHandler(SubPanel panel, int level) {
        super("", "");
        this.owner = panel;
        this.level = level;
    }

    @Override
    public final boolean handleEvent(InputEvent ev) {
        if (ev.type == 1) {
            FocusManager.requestFocus(this);
            owner.selectedLevel = this.level;
        }
        // Every event, including type 1, still goes to the base handler, whose result is returned.
        return super.handleEvent(ev);
    }
}
