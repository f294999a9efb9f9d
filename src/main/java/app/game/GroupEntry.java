/*
 * A HealthBarWidget row tied to one GridPos and index on a Board. An input event of type 1
 * requests focus for the row and records its index as the board's selected index before the base
 * handling runs. onActivate replaces the board's selection with this group only, and only while
 * the board is active.
 */
package app.game;

public final class GroupEntry extends HealthBarWidget {
    public final GridPos group;
    public final int index;
    public final Board owner;

    public GroupEntry(Board s, String s2, int i, int i2, GridPos bt1, int i3) {
        super(s2, i, i2);
        this.owner = s;
        this.group = bt1;
        this.index = i3;
    }

    public final void onActivate() {
        if (this.owner.active) {
            // Clearing first leaves the selection holding just this group.
            this.owner.selection.clear();
            this.owner.selection.add(this.group);
        }
    }

    @Override
    public final boolean handleEvent(InputEvent qe) {
        if (qe.type == 1) {
            FocusManager.requestFocus(this);
            this.owner.selectedIndex = this.index;
        }
        return super.handleEvent(qe);
    }
}
