package app.game;

/**
 * A tournament group's entry on a Report's signup form: the group (its TournamentFormat), the
 * button naming it (label), the entry text typed for it (input) and the mark shown on the group
 * taken part in; selected while the player is in it.
 */
public final class GroupButton extends Panel {

    public final TournamentFormat group;
    public final Button label = new Button();
    public final Widget2 input = new Widget2();
    public final SpriteLabel marker = new SpriteLabel();
    public boolean selected;

    public GroupButton(TournamentFormat group) {
        this.group = group;
        this.setHorizontalGroup(this.createSequentialGroup(this.marker, this.label, this.input));
        this.setVerticalGroup(this.createParallelGroup(this.marker, this.label, this.input));
        this.refresh();
    }

    /** Shows the mark and locks the text while the group is selected. */
    public final void refresh() {
        this.marker.setVisible(this.selected);
        this.input.setEnabled(!this.selected);
    }
}
