/*
 * Colour-picker dialog used from mail. The title label is captioned with string 5843 and submits
 * through a SubmitTask holding the attachment and mail window, while the subtitle label triggers
 * an owner refresh. initControls places the controls inside a fresh Panel with separate horizontal
 * and vertical group trees. refreshLayout lays out that panel, then the widget, and centres it.
 */
package app.game;

public final class PreviewWidget extends ColorPickerDialog {
    public PreviewWidget(final BodySlot slot, final short id, final MailAttachment header, final MailWindow mailWindow) {
        super(slot, id);
        this.setName("previewwidget");
        this.titleLabel.setCaption(Strings2.getString(5843));
        this.titleLabel.addListener(new SubmitTask(this, header, mailWindow));
        this.initControls();
    }

    @Override
    public final void refreshLayout() {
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
        // Horizontally, each control gets its own parallel group, except the title and subtitle
        // labels, which share a sequential group.
        final Group2 content = new ProportionalGroup(selectedColor).addGroups(new Group2[] { this.selectedColor.createParallelGroup(this.previewDialog), this.selectedColor.createParallelGroup(this.previewToggle, this.colorPanel), this.selectedColor.createParallelGroup(this.helpButton), this.selectedColor.createParallelGroup(this.swatchList), this.selectedColor.createSequentialGroup(this.titleLabel, this.subtitleLabel) });
        selectedColor.setHorizontalGroup(content);
        final Panel selectedColor2 = this.selectedColor;
        // Vertically, the preview dialog is padded by default gaps. After a 300 gap come the
        // toggle and colour panel, the help button, the swatch list, and the two labels sharing
        // one parallel group.
        final Group2 layout = ProxyFactory.createProxy(selectedColor2, selectedColor2).addGroups(new Group2[] { new ProportionalGroup(this.selectedColor).addGap2().addWidget(this.previewDialog).addGap2(), new ProportionalGroup(this.selectedColor).addGap(300).addGroup(ProxyFactory.createProxy(this.selectedColor, this.selectedColor).addGroups(new Group2[] { this.selectedColor.createSequentialGroup(this.previewToggle).addGap2().addWidget(this.colorPanel), this.selectedColor.createSequentialGroup(this.helpButton), this.selectedColor.createSequentialGroup(this.swatchList), this.selectedColor.createParallelGroup(this.titleLabel, this.subtitleLabel) })) });
        selectedColor2.setVerticalGroup(layout);
    }
}
