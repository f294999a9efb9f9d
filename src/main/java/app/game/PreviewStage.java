/*
 * Dialog built on the colour picker that previews an item's palettes before an action is
 * confirmed. Both constructors set a title caption and action, then call buildLayout. buildLayout
 * creates the content panel and quantity row, disables swatches outside the item's palette range
 * and arranges the widgets in horizontal and vertical groups. For a SortedItem, the title action
 * checks the quantity and asks for confirmation. It then removes the stage and sends the item,
 * quantity and selected tint to the session.
 */
package app.game;

public final class PreviewStage extends ColorPickerDialog {
    public static int instanceCount;
    public ItemSlot8 rowLayout;

    public PreviewStage(SortedItem entry) {
        super(null, (short) 0);
        this.titleLabel.setCaption(Strings2.get(8501));
        // Clicking the title label starts the preview flow for this entry.
        this.titleLabel.setAction(() -> {
            startPreview(entry);
        });
        buildLayout(entry.getKey());
    }

    public PreviewStage(Entity itemEntry) {
        super(null, (short) 0);
        this.titleLabel.setCaption(Strings2.get(56));
        this.titleLabel.setAction(new RequirementDialogTask(this, itemEntry));
        // The item is resolved through the registry's getOrCreate by the entity's item id.
        buildLayout(ItemRegistry.getInstance().getOrCreate(itemEntry.getItemId()));
    }

    private void refreshStage() {
        this.parent.removeChild(this);
    }

    private void startPreview(SortedItem entry) {
        // A quantity below 1, such as 0, only shows an error and opens no confirmation.
        if (this.rowLayout.quantity < 1) {
            Game2.session.showError(Strings2.get(8504));
            return;
        }
        Console.instance.showDialog(new ConfirmDialog(Strings2.get(8502), () -> confirmPreview(entry), this));
    }

    private void confirmPreview(SortedItem entry) {
        // The stage leaves its parent before the action is sent; the tint is the avatar view's
        // slot tint at the overlay slot's index.
        this.parent.removeChild(this);
        Controller4 clientPacketHandler = Game2.session;
        ItemStack item = entry.info;
        clientPacketHandler.onPokemonAction(item.itemId, item.uid, this.rowLayout.quantity, (byte) 1, this.avatarView.slotTints[this.avatarView.overlaySlot.index], false);
    }

    @Override
    public final void onAttach(InputEvent2 event) {
        FocusManager.requestFocus(this);
    }

    @Override
    public final void layoutChildren() {
        this.selectedColor.pack();
        pack();
        align(Alignment2.CENTER, 0);
    }

    public final void buildLayout(Item item) {
        setStyleName("previewwidget");
        // The panel is created first because attachLayout and every group builder below use it.
        this.selectedColor = new Panel();
        // The subtitle label acts as a close control: its action only removes the stage.
        this.subtitleLabel.setAction(this::refreshStage);
        String infoText = Strings2.get(8500);
        TextLabel2 generalInfoLabel = new TextLabel2();
        generalInfoLabel.setText(infoText);
        this.rowLayout = new ItemSlot8(this.avatarView, this.swatchButtons);
        attachLayout(this.selectedColor, getContentPane());
        this.previewDialog.setActive(true);
        Palette[] palettes = Palette.VALUES;
        for (Palette entry : palettes) {
            // Palettes with ids outside captureType to captureExtra are disabled and given a
            // ColorFader over their shade with a fourth byte of 60. With a range of 2 to 4, ids 0,
            // 1 and 5 upward are disabled.
            if (entry.paletteId < item.captureType || entry.paletteId > item.captureExtra) {
                this.swatchButtons[entry.paletteId].setEnabled(false);
                Button swatchButton = this.swatchButtons[entry.paletteId];
                ((Widget) swatchButton).fader = new ColorFader(swatchButton, new Frame((byte) entry.shade.getRed(), (byte) entry.shade.getGreen(), (byte) entry.shade.getBlue(), (byte) 60));
            }
        }
        Panel panel = this.selectedColor;
        panel.setHorizontalGroup(new ProportionalGroup(panel).addGroups(new Group2[]{
                this.selectedColor.createParallelGroup(this.previewDialog),
                this.selectedColor.createParallelGroup(generalInfoLabel, this.rowLayout),
                this.selectedColor.createParallelGroup(this.previewToggle, this.colorPanel),
                this.selectedColor.createParallelGroup(this.swatchList),
                this.selectedColor.createSequentialGroup(this.titleLabel, this.subtitleLabel)}));
        Panel panel2 = this.selectedColor;
        // The vertical layout puts the preview dialog in its own band. A fixed gap of 300 then
        // precedes the column of info row, toggle row, swatch list and title labels.
        panel2.setVerticalGroup(ProxyFactory.createProxy(panel2, panel2).addGroups(new Group2[]{
                new ProportionalGroup(this.selectedColor).addGap2().add(this.previewDialog).addGap2(),
                new ProportionalGroup(this.selectedColor).addGap(300).addGroup(ProxyFactory.createProxy(this.selectedColor, this.selectedColor).addGroups(new Group2[]{
                        this.selectedColor.createSequentialGroup(generalInfoLabel).addGap(10).add(this.rowLayout),
                        this.selectedColor.createSequentialGroup(this.previewToggle).addGap2().add(this.colorPanel),
                        this.selectedColor.createSequentialGroup(this.swatchList),
                        this.selectedColor.createParallelGroup(this.titleLabel, this.subtitleLabel)}))}));
    }
}
