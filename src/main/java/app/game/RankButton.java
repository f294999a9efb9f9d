/*
 * Stores a key code and shows its key name. When the code changes, other panels among
 * node.children that share the node's binding code are cleared to 0. While selecting is set, the
 * next event whose type passes isSolidType becomes the new code. Losing focus or being detached
 * mid-selection sets the code to -1, and every path that ends a selection clears the static active
 * field.
 */
package app.game;

/**
 * Button that selects a rank and clears the same rank from sibling panels.
 */
public final class RankButton extends Button implements Tagged2 {

    /**
     * Shared by every RankButton; each path here that ends a selection resets it to null.
     */
    public static RankButton active;

    public int code;
    public boolean selecting;
    public final LabelSettingsPanel node;

    public RankButton(final LabelSettingsPanel node, final int rank) {
        this.selecting = false;
        this.node = node;
        this.setStyleName("button");
        this.setSelectedRank(rank);
        this.setListener(new ToggleRunnable(this));
    }

    public final void setSelectedRank(final int selected) {
        this.code = selected;
        this.setText(Game2.keyHandler.getKeyName(selected));
        // Only codes of 1 or more are deduplicated, so 0 and -1 may repeat across panels.
        if (this.node.children != null && this.node.binding.code >= 1) {
            for (LabelSettingsPanel child : this.node.children) {
                if (child != this.node && child.binding.code == this.node.binding.code) {
                    child.binding.setSelectedRank(0);
                }
            }
        }
    }

    @Override
    public final boolean handleEvent(final InputEvent event) {
        boolean handled;
        if (this.selecting && TypeFlags.isSolidType(event.type)) {
            this.setSelectedRank(event.keyCode);
            this.selecting = false;
            RankButton.active = null;
            handled = true;
        } else {
            // An event of type 1 with key code 4 resets the code to 0, and the event still goes on
            // to the base button handler.
            if (event.type == 1 && event.keyCode == 4) {
                this.setSelectedRank(0);
            }
            handled = super.handleEvent(event);
        }
        return handled;
    }

    @Override
    public final void onFocusLost() {
        if (this.selecting) {
            this.setSelectedRank(-1);
            this.selecting = false;
            RankButton.active = null;
        }
    }

    @Override
    public final void onDetach(final InputEvent2 g) {
        if (this.selecting) {
            this.setSelectedRank(-1);
            this.selecting = false;
            RankButton.active = null;
        }
        super.onDetach(g);
    }
}
