/*
 * A color-picker dialog preset for one item: the item's registry owner supplies the part and
 * sprite passed to the parent, the avatar shows the given variant, the title label runs
 * PreviewSelectTask and the subtitle dismisses the dialog. handleEvent always returns false.
 */
package app.game;

public final class PreviewWidget2 extends ColorPickerDialog {
    public PreviewWidget2(ChannelState view, Item item, byte variant) {
        // getOrCreate runs once per argument, because no local can be stored before super is
        // called.
        super(ItemRegistry.getInstance().getOrCreate(item.getItemNumber()).getOwner().getPart(),
              ItemRegistry.getInstance().getOrCreate(item.getItemNumber()).getOwner().getSpriteId());
        this.setName("previewwidget");
        this.selectedColor = new Panel();
        this.previewDialog.setVisible(false);
        this.avatarView.setVariant(variant);
        this.titleLabel.setAction(new PreviewSelectTask(this, item, view));
        this.subtitleLabel.setText(Strings2.get(65));
        this.subtitleLabel.setAction(new DialogDismissTask(this));
        this.setContent(this.selectedColor);
        // Horizontally: a gap of 45, then columns for toggle and color panel, the help button, the
        // swatch list, and title and subtitle side by side.
        this.selectedColor.setHorizontalGroup(this.selectedColor.createSequentialGroup().addGap(45).addGroups(this.selectedColor.parallel(this.previewToggle, this.colorPanel), this.selectedColor.parallel(this.helpButton), this.selectedColor.parallel(this.swatchList), this.selectedColor.sequential(this.titleLabel, this.subtitleLabel)));
        // Vertically: a gap of 300, then one row in which toggle and color panel are stacked.
        this.selectedColor.setVerticalGroup(this.selectedColor.createParallelGroup().addGroups(this.selectedColor.createSequentialGroup().addGap(300).addGroup(this.selectedColor.createParallelGroup().addGroups(this.selectedColor.sequential(this.previewToggle).fill().addComponent(this.colorPanel), this.selectedColor.sequential(this.helpButton), this.selectedColor.sequential(this.swatchList), this.selectedColor.parallel(this.titleLabel, this.subtitleLabel)))));
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        return false;
    }

    @Override
    public final void layout() {
        // The inner panel is packed first so the dialog's own pack sees its final size before
        // centering.
        this.selectedColor.pack();
        this.pack();
        this.align(Alignment2.CENTER, 0);
    }
}
