package app.game;

public final class PreviewWidget extends ColorPickerDialog {
    /**
     * The title listener is attached before initControls creates the selectedColor panel that both
     * layouts use.
     */
    public PreviewWidget(final BodySlot slot, final short id, final SpriteHeader5 header, final MailWindow mailWindow) {
        super(slot, id);
        this.setName("previewwidget");
        this.titleLabel.setCaption(Strings2.getString(5843));
        this.titleLabel.addListener(new SubmitTask(this, header, mailWindow));
        this.initControls();
    }

    @Override
    public final void refreshLayout() {
        // The inner panel is relaid out before this widget.
        this.selectedColor.relayout();
        this.relayout();
        this.setAlignment(Alignment2.CENTER);
    }

    public final void initControls() {
        this.setName("previewwidget");
        this.selectedColor = new Panel();
        this.subtitleLabel.addListener(new OwnerRefreshTask(this));
        this.addChild(this.selectedColor, this.getDefaultLayout());
        final Panel selectedColor = this.selectedColor;
        // setContent and setLayout list the same controls in the same order; a control added to
        // one needs its entry in the other.
        final Group2 content = layouts.createGroup(selectedColor, selectedColor).layoutAll(new Group2[] { this.selectedColor.wrap(this.previewDialog), this.selectedColor.wrap(this.previewToggle, this.colorPanel), this.selectedColor.wrap(this.helpButton), this.selectedColor.wrap(this.swatchList), this.selectedColor.wrapAny(this.titleLabel, this.subtitleLabel) });
        selectedColor.setContent(content);
        final Panel selectedColor2 = this.selectedColor;
        // The second column is fixed at 300.
        final Group2 layout = proxies.createProxy(selectedColor2, selectedColor2).layoutAll(new Group2[] { new ProportionalGroup(this.selectedColor).gap().append(this.previewDialog).gap(), new ProportionalGroup(this.selectedColor).fixed(300).attach(proxies.createProxy(this.selectedColor, this.selectedColor).layoutAll(new Group2[] { this.selectedColor.wrapAny(this.previewToggle).gap().append(this.colorPanel), this.selectedColor.wrapAny(this.helpButton), this.selectedColor.wrapAny(this.swatchList), this.selectedColor.wrap(this.titleLabel, this.subtitleLabel) })) });
        selectedColor2.setLayout(layout);
    }
}
