package app.game;

/**
 * An item that dresses the avatar (one with an owner part), shown on the avatar in the given
 * variant: the item's name above and its description below when asked for, then the extra text
 * when there is any. Item slots and lists use it as their tooltip; the item windows show it
 * inline and place its swatch list themselves.
 */
public class ItemTooltip extends ColorPickerDialog {
    public final Item item;
    public final TextLabel2 nameLabel;
    public final TextLabel2 descriptionLabel;
    public final TextLabel2 extraLabel;

    public ItemTooltip(Item item, byte variant, boolean withName, boolean withDescription, String extra) {
        super(item.getOwner().getPart(), item.getOwner().getSpriteId());
        this.item = item;
        this.setName("itemtooltip");
        this.avatarView.setVariant(variant);
        this.titleLabel.setVisible(false);
        this.subtitleLabel.setVisible(false);
        this.nameLabel = new TextLabel2(item.getName());
        this.nameLabel.setVisible(withName);
        this.descriptionLabel = new TextLabel2(BattleText.describe(item));
        this.descriptionLabel.setVisible(withDescription);
        this.extraLabel = new TextLabel2(extra != null ? extra : "");
        this.extraLabel.setVisible(extra != null && !extra.isEmpty());
        this.selectedColor = new Panel();
        Panel content = this.selectedColor;
        content.setHorizontalGroup(content.createParallelGroup().addWidget(this.nameLabel).addWidget(this.previewDialog).addWidget(this.descriptionLabel).addWidget(this.extraLabel).build());
        content.setVerticalGroup(content.createSequentialGroup().addWidget(this.nameLabel).addWidget(this.previewDialog).addWidget(this.descriptionLabel).addWidget(this.extraLabel));
        this.setContent(content);
    }

    @Override
    public void layout() {
        this.selectedColor.pack();
        this.pack();
    }
}
