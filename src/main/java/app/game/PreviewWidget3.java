/*
 * Color-picker dialog for an item slot: it builds its control layout in a panel, binds click tasks
 * to the title and subtitle labels, and may disable the title label depending on the slot's
 * currency and level. The two constructors differ in the title label's task.
 */
package app.game;

public final class PreviewWidget3 extends ColorPickerDialog {
    public PreviewWidget3(ItemSlot9 slot) {
        super(slot.getSource().getOwner().getPart(), slot.getSource().getOwner().getSpriteId());
        this.titleLabel.setOnClick(new SessionTask(this, slot));
        buildLayout(slot);
    }

    public PreviewWidget3(ItemSlot9 slot, byte kind, byte variant) {
        super(slot.getSource().getOwner().getPart(), slot.getSource().getOwner().getSpriteId());
        setName("previewwidget");
        this.titleLabel.setOnClick(new DeferredRequest(this, kind, variant));
        buildLayout(slot);
    }

    @Override
    public final void layoutChildren() {
        // Invalidates the layout panel, packs the dialog to its preferred size and then centers
        // it.
        this.selectedColor.invalidate();
        pack();
        setAlignment(Alignment2.CENTER);
    }

    public final void buildLayout(ItemSlot9 slot) {
        setName("previewwidget");
        // Each call makes a new Panel for selectedColor and attaches it to the content before any
        // group refers to it.
        this.selectedColor = new Panel();
        this.subtitleLabel.setOnClick(new PreviewCloseTask(this));
        attachLayout(this.selectedColor, getContent());
        Panel horizontalLayout = this.selectedColor;
        // The horizontal group holds five entries: the preview, the toggle with the color panel,
        // the help button, the swatch list, and the title then subtitle in sequence.
        Group2 horizontalGroup = new ProportionalGroup(horizontalLayout);
        Group2[] horizontalItems = new Group2[5];
        horizontalItems[0] = this.selectedColor.createParallelGroup(this.previewDialog);
        horizontalItems[1] = this.selectedColor.createParallelGroup(this.previewToggle, this.colorPanel);
        horizontalItems[2] = this.selectedColor.createParallelGroup(this.helpButton);
        horizontalItems[3] = this.selectedColor.createParallelGroup(this.swatchList);
        horizontalItems[4] = this.selectedColor.createSequentialGroup(this.titleLabel, this.subtitleLabel);
        horizontalLayout.setHorizontalGroup(horizontalGroup.addAll(horizontalItems));
        Panel verticalLayout = this.selectedColor;
        Group2 verticalGroup = ProxyFactory.createProxy(verticalLayout, verticalLayout);
        Group2[] verticalItems = new Group2[2];
        // The vertical group has two entries: the preview between gaps, and a group opening with a
        // gap of 300 that holds toggle and color panel, help, swatch list and both labels.
        verticalItems[0] = new ProportionalGroup(this.selectedColor).addGap().add(this.previewDialog).addGap();
        Group2 sizedGroup = new ProportionalGroup(this.selectedColor).addGap(300);
        Panel innerLayout = this.selectedColor;
        Group2 innerGroup = ProxyFactory.createProxy(innerLayout, innerLayout);
        verticalItems[1] = sizedGroup.addGroup(innerGroup.addAll(new Group2[]{this.selectedColor.createSequentialGroup(this.previewToggle).addGap().add(this.colorPanel), this.selectedColor.createSequentialGroup(this.helpButton), this.selectedColor.createSequentialGroup(this.swatchList), this.selectedColor.createParallelGroup(this.titleLabel, this.subtitleLabel)}));
        verticalLayout.setVerticalGroup(verticalGroup.addAll(verticalItems));
        // Each currency is compared with its own session field: MONEY with value, BP with price,
        // COINS with weight. Example: a BP slot of level 12 against price 10 disables the title
        // label; other currencies never do.
        if ((slot.owner == RewardCurrency.MONEY && slot.getLevel() > Game2.session.characterData.value)
                || ((slot.owner == RewardCurrency.BP
                && slot.getLevel() > Game2.session.characterData.price)
                || (slot.owner == RewardCurrency.COINS
                && slot.getLevel() > Game2.session.characterData.weight))) {
            this.titleLabel.setEnabled(false);
        }
    }
}
