/*
 * Opens, when run, a color picker for the owner's palette entry at index. It seeds a ColorSelector
 * from that entry, switches on five display options, hooks a PixelUpdater built from this opener
 * and the selector, and installs the dialog in the shared viewport. run reads only owner and index
 * itself; the other fields are reached through the instance handed to PixelUpdater.
 */
package app.game;

// Opens a color picker dialog for the palette entry at the given index
public final class ColorPickerOpener implements Runnable {
    public final int index;
    public final Actor context;
    public final Tex0Image callback;
    public final ImageDecoder listener;
    public final PaletteEditorView owner;

    public ColorPickerOpener(PaletteEditorView owner, int index, Actor context,
            Tex0Image callback, ImageDecoder listener) {
        this.owner = owner;
        this.index = index;
        this.context = context;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ContainerWidget dialog = new ContainerWidget();
        ColorSelector selector = new ColorSelector(new HslColorModel());
        // The palette value is turned into ARGB through Frame before the selector gets it, and
        // index must be a valid position in owner.paletteColors.
        selector.setColor(new Frame(owner.paletteColors[index]).toARGB());
        // Each option is written only when it is off; a change marks the selector dirty and
        // invalidates it so it lays out again.
        if (selector.showHexField != true) {
            selector.showHexField = true;
            selector.dirty = true;
            selector.invalidate();
        }
        if (selector.showPreview != true) {
            selector.showPreview = true;
            selector.dirty = true;
            selector.invalidate();
        }
        if (selector.showRgbSliders != true) {
            selector.showRgbSliders = true;
            selector.dirty = true;
            selector.invalidate();
        }
        if (selector.showLabels != true) {
            selector.showLabels = true;
            selector.dirty = true;
            selector.invalidate();
        }
        if (selector.pairChannels != true) {
            selector.pairChannels = true;
            selector.dirty = true;
            selector.invalidate();
        }
        // listeners is replaced by a copy with the PixelUpdater appended as a Runnable, so earlier
        // listeners stay in place.
        selector.listeners = ListenerArrays.appendElement(
                selector.listeners, new PixelUpdater(this, selector), Runnable.class);
        dialog.insert(selector, dialog.childCount());
        dialog.setName("color-picker");
        ViewportState viewport = ViewportState.current;
        // Only one dialog is kept: any previous one is removed from the root first, and
        // viewport.dialog is pointed at the new one so the next opening can remove it.
        if (viewport.dialog != null) {
            viewport.root.remove(viewport.dialog, true);
        }
        viewport.root.add(dialog);
        viewport.dialog = dialog;
        viewport.layout();
    }
}
