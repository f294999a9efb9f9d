package app.game;

/** One cell of the rental window: the picked monster's icon and its label. */
public final class RentalCell extends Panel {
    public final RentalWindow owner;
    public final byte index;
    public final IconView icon;
    public final TextLabel2 label = new TextLabel2("");
    public String text;

    public RentalCell(RentalWindow owner, byte index) {
        this.owner = owner;
        this.index = index;
        this.icon = new IconView(this, 36, 36);
        this.setHorizontal(this.createSequentialGroup(this.icon, this.label));
        this.setVertical(this.createParallelGroup(this.icon, this.label));
    }

    /** Shows text, or nothing while it is null. */
    @Override
    public final void update() {
        this.label.setText(this.text != null ? this.text : "");
        super.update();
    }
}
