/*
 * Builds an editor for one palette of a map texture: rows of stock and current color swatches, a
 * color picker per current color, and a preview of the image drawn with the current colors.
 * loadTilesetPalette fills the shared fields and widgets, then calls reloadPreviewTextures, which
 * redraws the preview and swaps the diffuse textures of materials that list the same palette
 * sequence. Save, Restore and Replace All change TilesetStore overrides keyed by the selected
 * season, tileset id and palette sequence. Save and Replace All write only colors that differ from
 * stock, and each pass ends with commitChanges.
 */
package app.game;

import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class PaletteEditorView extends EditorWidget {

    public static final Logger2 LOG = LoggerFactory.getLogger(PaletteEditorView.class);
    /**
     * Texture file of the actor's layout, replaced on each load; savePalette and the render calls
     * read it, so it always reflects the most recent load.
     */
    public Tex0File map;
    /**
     * Image rendered with paletteColors; created in loadTilesetPalette and refilled in place by
     * reloadPreviewTextures, which needs it to be non-null.
     */
    public Texture previewTexture;
    /**
     * Swatch textures 8 texels wide, one texel per palette entry: modifiedTexture holds
     * paletteColors and originalTexture the stock colors. Both are disposed and rebuilt on every
     * load.
     */
    public Texture modifiedTexture;
    public Texture originalTexture;
    public StylePoller paletteWindow;
    /**
     * Colors being edited, as ARGB ints indexed by palette entry; when no override exists this is
     * the very array held in originalColors, not a copy.
     */
    public int[] paletteColors;
    public int[] originalColors;
    public ComboBoxWidget currentSeason;
    public NamedMaterialList currentEntry;
    /**
     * Other materials listed for this palette sequence; an entry can be null when findMaterial
     * finds no match, and reloadPreviewTextures skips those.
     */
    public ObjectList refEntries = new ObjectList();
    /**
     * Values of 1000 and above also disable Replace All and Restore All and change how
     * reloadPreviewTextures finds actors.
     */
    public int tilesetId;

    public PaletteEditorView(
            final NamedMaterialList name,
            final Actor actor,
            final int tilesetId,
            final int imageBufferIndex,
            final int colorBufferIndex) {
        setName("maptextureview");
        currentSeason = new ComboBoxWidget(new StringModel(new String[]{"Spring", "Summer", "Autumn", "Winter"}));
        // Start on the season RegionState reports, so overrides are read for that season on the
        // first load.
        currentSeason.selectIndex(RegionState.getInstance().currentSeason());
        // SeasonChangeAction receives the same arguments as the first load below.
        currentSeason.addPendingAction(new SeasonChangeAction(this, name, actor, tilesetId, imageBufferIndex, colorBufferIndex));
        // Must follow the season selection, because the override lookup reads currentSeason's
        // selected index.
        loadTilesetPalette(name, actor, tilesetId, imageBufferIndex, colorBufferIndex);
        setColumns(1);
    }

    /**
     * Offers every palette identical to this one and hands the checkbox and record lists to
     * TilesetRestoreTask once confirmed.
     */
    private void restoreAllTilesets(
            final int tilesetId,
            final TextureFormat textureFormat,
            final int colorBufferIndex,
            final NamedMaterialList currentEntry,
            final Actor actor,
            final int imageIndex) {
        // The match list is built from this palette's stock colors as decoded from the tileset, so
        // edited colors play no part in which palettes are offered.
        final Tex0File map = Game2.cartridges.world.getTexture(SceneKind.NDS_MAP, tilesetId);
        final ObjectList entries1 = new ObjectList();
        Widget stage = Console.instance;
        final ObjectList buttonList = new ObjectList();

        final int[] paletteBlock2 = ((ImageDecoder) map.palettes.getItem(colorBufferIndex)).decodePixels(textureFormat);
        final Panel listViewItem = buildSharedPaletteView(
                textureFormat,
                paletteBlock2,
                entries1,
                buttonList
        );
        // buildSharedPaletteView fills buttonList and entries1 index for index before the dialog
        // opens, so the task can pair each checkbox with its record.
        stage.addActorAt(new ConfirmDialog(listViewItem, new TilesetRestoreTask(this, buttonList, entries1, currentEntry, actor, tilesetId, imageIndex, colorBufferIndex)), stage.nextId());
        // Sizes the first child of the returned panel to 400 by 300 once the dialog has been
        // added.
        listViewItem.getChild(0).setSize(400, 300);
    }

    /**
     * Lists palettes whose stock colors are identical to the one at colorBufferIndex, and on
     * confirmation copies every edited color into each checked palette as an override.
     */
    private void replaceAllTilesets(
            final int tilesetId,
            final TextureFormat textureFormat,
            final int colorBufferIndex) {
        final Tex0File map = Game2.cartridges.world.getTexture(SceneKind.NDS_MAP, tilesetId);
        final ObjectList entries1 = new ObjectList();
        Widget stage = Console.instance;
        final ObjectList buttonList = new ObjectList();
        final int[] paletteBlock2 = ((ImageDecoder) map.palettes.getItem(colorBufferIndex)).decodePixels(textureFormat);
        final Panel listViewItem = buildSharedPaletteView(
                textureFormat,
                paletteBlock2,
                entries1,
                buttonList
        );
        // Runs on confirmation; i1 walks entries1 in step with buttonList, so the n-th checkbox
        // controls the n-th record.
        stage.addActorAt(new ConfirmDialog(listViewItem, () -> {
            int i1 = 0;
            final EntryIterator3 buttonIterator = buttonList.iterator();
            while (buttonIterator.hasNext()) {
                final ToggleButtonWidget button = (ToggleButtonWidget) buttonIterator.next();
                if (button.model.isChecked()) {
                    final PackedRecord entry = (PackedRecord) entries1.get(i1);
                    // Loads the target tileset's palette table and scans it linearly for the slot
                    // whose sequence equals the recorded index; when none matches, the loop leaves
                    // writer null.
                    final RecordTable rvlPack = Game2.cartridges.world.getTexture(SceneKind.NDS_MAP, entry.type).palettes;
                    final int offset = entry.index;
                    final EntryIterator3 slotIterator = rvlPack.items.iterator();
                    PacketWriter2 writer;
                    do {
                        if (!slotIterator.hasNext()) {
                            writer = null;
                            break;
                        }
                    } while ((writer = (PacketWriter2) slotIterator.next()).sequence != offset);
                    // Differences are taken against the target's own stock colors; because only
                    // identical palettes are listed, the same indices change as in the edited
                    // palette.
                    final int[] rgb888 = ((ImageDecoder) writer).decodePixels(textureFormat);
                    for (int i = 0; i < rgb888.length; ++i) {
                        final int color = rgb888[i];
                        final int paletteColor = paletteColors[i];
                        if (color != paletteColor) {
                            // Written under the target tileset and palette sequence for the
                            // currently selected season.
                            TilesetStore.writeColor(currentSeason.listModel.selectedIndex, entry.type, entry.index, i, paletteColor);
                        }
                    }
                }
                ++i1;
            }
            // A single commit follows all checked tilesets, and it also runs when no box is
            // checked.
            TilesetStore.commitChanges();
        }), stage.nextId());
        listViewItem.getChild(0).setSize(400, 300);
    }

    /**
     * Drops the override for this tileset and palette sequence in the selected season, reloads the
     * view so the colors are read again, then commits. Negative tileset ids do nothing.
     */
    private void restorePalette(
            final int tilesetId,
            final int paletteOffset,
            final NamedMaterialList currentEntry,
            final Actor actor,
            final int imageIndex,
            final int paletteIndex) {
        if (tilesetId >= 0) {
            TilesetStore.resetTileset(currentSeason.listModel.selectedIndex, tilesetId, paletteOffset);
            loadTilesetPalette(currentEntry, actor, tilesetId, imageIndex, paletteIndex);
            TilesetStore.commitChanges();
        }
    }

    /**
     * Stores paletteColors as an override, with one write per color index whose value differs from
     * the stock palette; if only index 3 changed, one writeColor call for index 3 is followed by a
     * commit. Negative tileset ids do nothing. The stock colors come from this.map, the map of the
     * most recent load.
     */
    private void savePalette(
            final int tilesetId,
            final int colorBufferIndex,
            final TextureFormat textureFormat) {
        if (tilesetId >= 0) {
            final ImageDecoder someSlotObject = (ImageDecoder) map.palettes.getItem(colorBufferIndex);
            final int[] pixels = someSlotObject.decodePixels(textureFormat);
            for (int i = 0; i < pixels.length; ++i) {
                final int color = pixels[i];
                final int paletteColor = paletteColors[i];
                if (color != paletteColor) {
                    // Keyed by the palette slot's sequence, the same key loadTilesetPalette checks
                    // with hasOverride.
                    TilesetStore.writeColor(currentSeason.listModel.selectedIndex, tilesetId, someSlotObject.sequence, i, paletteColor);
                }
            }
            TilesetStore.commitChanges();
        }
    }

    /**
     * Scans tileset ids 0 through 73 for palettes whose stock colors, decoded with textureFormat,
     * match currentPixel exactly in length and in every value. Returns a scrollable panel with one
     * checkbox and label per match. collection receives a PackedRecord and collection2 a checkbox
     * for each row, in the same order, so callers can pair them by index. collection must be empty
     * on entry, because the label list built here is indexed alongside it.
     */
    public static Panel buildSharedPaletteView(
            final TextureFormat textureFormat,
            final int[] currentPixel,
            final ObjectList collection,
            final ObjectList collection2) {
        final ObjectList collection3 = new ObjectList();
        // When the edited palette's tileset id is below 74, that palette matches itself and is
        // listed too.
        for (int i = 0; i < 74; ++i) {
            final EntryIterator3 slotIterator = Game2.cartridges.world.getTexture(SceneKind.NDS_MAP, i).palettes.items.iterator();
            while (slotIterator.hasNext()) {
                final ImageDecoder slotObject = (ImageDecoder) slotIterator.next();
                final PacketWriter2 paletteBlock = slotObject;
                final int[] pixels = slotObject.decodePixels(textureFormat);
                // A palette of a different length can never match, so it is skipped before any
                // color is compared.
                if (pixels.length != currentPixel.length) {
                    continue;
                }
                boolean b = true;
                for (int j = 0; j < currentPixel.length; ++j) {
                    final int color = currentPixel[j];
                    final int color2 = pixels[j];
                    if (color != color2) {
                        b = false;
                        break;
                    }
                }
                if (!b) {
                    continue;
                }
                boolean b2 = false;
                // When a row already has the same tileset and sequence, that row's label gains an
                // extra line instead of a second checkbox being added, so each pair appears only
                // once.
                for (int k = 0; k < collection.size; ++k) {
                    final PackedRecord entry = (PackedRecord) collection.get(k);
                    final int offset2 = entry.index;
                    final int offset3 = paletteBlock.sequence;
                    if (offset2 == offset3) {
                        if (entry.type == i) {
                            b2 = true;
                            ((TextLabel2) collection3.get(k)).setText(((TextLabel2) collection3.get(k)).text.toString() + "\ntileset = " + i + " name = " + paletteBlock.label + " offset = " + paletteBlock.sequence);
                            break;
                        }
                    }
                }
                if (b2) {
                    continue;
                }
                collection.add(new PackedRecord(i, paletteBlock.sequence));
                final ToggleButtonWidget checkBox = new ToggleButtonWidget();
                // Every match starts checked.
                checkBox.model.setChecked(true);
                collection2.add(checkBox);
                final String s = "tileset = " + i + " name = " + paletteBlock.label + " offset = " + paletteBlock.sequence;
                final TextLabel2 label = new TextLabel2();
                label.setText(s);
                collection3.add(label);
            }
        }
        final Panel table = new Panel();
        // Each row pairs a checkbox with its label, added sequentially to the horizontal group and
        // in parallel to the vertical group.
        final Group2 horizontalGroup = new ParallelGroup(table);
        final Group2 verticalGroup = new ProportionalGroup(table);
        for (int l = 0; l < collection3.size; ++l) {
            horizontalGroup.add(table.createSequentialGroup((Widget) collection2.get(l), (Widget) collection3.get(l)));
            verticalGroup.add(table.createParallelGroup((Widget) collection2.get(l), (Widget) collection3.get(l)));
        }
        table.setHorizontal(horizontalGroup);
        table.setVertical(verticalGroup);
        // The table is wrapped in a scroll pane inside an outer panel; callers size the outer
        // panel's first child.
        final ScrollPane scrollPane = new ScrollPane(table);
        final Panel table2 = new Panel();
        table2.setVertical(table2.createSequentialGroup(scrollPane));
        table2.setHorizontal(table2.createParallelGroup(scrollPane));
        return table2;
    }

    /**
     * Rebuilds the whole editor for one image and palette of the actor's map. It frees the old
     * textures, resolves the colors to edit, builds the swatch and preview widgets, wires the
     * buttons, and refreshes material textures through reloadPreviewTextures. tileOffset picks the
     * image and palOffset the palette slot; overrides and material lookups are keyed by the slot's
     * sequence, not its position.
     */
    public final void loadTilesetPalette(
            final NamedMaterialList actor,
            final Actor actor1,
            final int tilesetId,
            final int tileOffset,
            final int palOffset) {
        this.map = actor1.textureOwner.layoutState;
        this.tilesetId = tilesetId;
        this.currentEntry = actor;
        // The modified and original textures from the last load are freed here before they are replaced.
        final Texture previous = this.modifiedTexture;
        if (previous != null) {
            previous.dispose();
        }
        if (this.originalTexture != null) {
            this.originalTexture.dispose();
        }
        final Tex0Image imData = (Tex0Image) this.map.images.getItem(tileOffset);
        final TextureFormat depth = ((Tex0Image) this.map.images.getItem(tileOffset)).pixelFormat;
        // The swatch grid is 8 cells wide: paletteSize 32 gives 16 cells in ceil(16 / 8) = 2 rows,
        // and paletteSize 8 gives 4 cells in 1 row.
        int numPalCells = depth.paletteSize / 2;
        final int palRowCount = (int) Math.ceil(depth.paletteSize / 2.0 / 8.0);
        final Bitmap bitmap4 = new Bitmap(8, palRowCount, Format.RGBA8888);
        final Bitmap bitmap5 = new Bitmap(8, palRowCount, Format.RGBA8888);
        final ImageDecoder buf = (ImageDecoder) this.map.palettes.getItem(palOffset);
        final int[] pixels = buf.decodePixels(depth);
        this.originalColors = pixels;
        final int palOffset2 = ((ImageDecoder) this.map.palettes.getItem(palOffset)).sequence;
        // The season, tileset and palette sequence select a stored override; without one, the
        // stock colors are edited directly.
        if (TilesetStore.hasOverride(currentSeason.listModel.selectedIndex, tilesetId, palOffset2)) {
            this.paletteColors = TilesetStore.loadColors(this.map, currentSeason.listModel.selectedIndex, tilesetId, tileOffset, palOffset2);
        } else {
            this.paletteColors = this.originalColors;
        }
        // The decoded count takes priority over the format's count, so the swatch rows cover every
        // color that was loaded.
        if (numPalCells != paletteColors.length) {
            LOG.info("Palette size != actual size");
            numPalCells = paletteColors.length;
        }
        refEntries.clear();
        // bufferC maps a palette sequence to the names of the materials drawn with it. Each name
        // goes into the Editing label, and each name other than the current entry's (compared
        // ignoring case) is collected for the texture refresh.
        final ObjectList materialNames = (ObjectList) actor1.textureOwner.bufferC.get(buf.sequence);
        String green = "";
        if (materialNames != null) {
            final EntryIterator3 nameIterator = materialNames.iterator();
            while (nameIterator.hasNext()) {
                final String s = (String) nameIterator.next();
                green += s;
                green += "\n";
                if (!s.equalsIgnoreCase(currentEntry.name)) {
                    refEntries.add(actor1.findMaterial(s));
                }
            }
        }
        int palCellX = 0;
        int palCellY = 0;
        for (int color = 0; color < this.paletteColors.length; ++color) {
            final int col = this.paletteColors[color];
            // Rotates ARGB into the RGBA layout that libGDX Color expects: 0xFF112233 becomes
            // 0x112233FF, moving alpha from the top byte to the lowest.
            final int argb8888ToColor = col << 8 | col >>> 24;
            final Color newColor = new Color(argb8888ToColor);
            final int col2 = this.originalColors[color];
            final int argb8888ToColor2 = col2 << 8 | col2 >>> 24;
            final Color oldColor = new Color(argb8888ToColor2);
            bitmap4.color = Color.rgba8888(newColor.r, newColor.g, newColor.b, newColor.a);
            bitmap4.drawPixel(palCellX, palCellY);
            bitmap5.color = Color.rgba8888(oldColor.r, oldColor.g, oldColor.b, oldColor.a);
            bitmap5.drawPixel(palCellX, palCellY);
            // Entries fill rows of 8 from left to right; entry 10 lands at x = 2, y = 1.
            if (++palCellX >= 8) {
                palCellX = 0;
                ++palCellY;
            }
        }
        // With the last argument false, the texture data never disposes the bitmaps it wraps.
        this.modifiedTexture = new Texture(new PixmapTextureData(bitmap4, null, false, false));
        this.originalTexture = new Texture(new PixmapTextureData(bitmap5, null, false, false));
        // On a reload, both the old window's children and this widget's children are removed, so
        // the old window is gone before the new one is added at the end.
        if (this.paletteWindow != null) {
            this.paletteWindow.clearChildren();
            this.clearChildren();
        }
        final StylePoller table = this.paletteWindow = new StylePoller();
        table.debug = true;
        final StyleSet2 seasonCell = table.poll(currentSeason).setUnitWeight().setModeSingle();
        seasonCell.corner = new FixedValue(0.0f);
        seasonCell.radius = new FixedValue(0.0f);
        seasonCell.inner = new FixedValue(5.0f);
        seasonCell.rim = new FixedValue(15.0f);
        seasonCell.flags = StylePoller.TOP;
        seasonCell.build();
        // One flag per palette entry; an entry whose flag stays false gets no swatch button.
        final boolean[] boolean4 = new boolean[depth.paletteSize / 2];
        final byte[] data = imData.readIndices();
        // Mark the palette entries that the image's pixels actually use.
        for (int color2 = 0; color2 < boolean4.length; ++color2) {
            // The mask depends on the format ordinal: ordinal 0 keeps the low 5 bits (0 to 31),
            // ordinals 1 to 3 use the whole byte with a range check, and ordinal 5 keeps the low 3
            // bits (0 to 7). Other ordinals mark nothing, so no swatches appear.
            switch (imData.pixelFormat.ordinal()) {
                case 0: {
                    for (int j = 0; j < imData.tileHeight; ++j) {
                        for (int k = 0; k < imData.tileWidth; ++k) {
                            // Indices are read row by row, tileWidth of them per row.
                            final int blueValue = data[j * imData.tileWidth + k] & 0x1F;
                            boolean4[blueValue] = true;
                        }
                    }
                    break;
                }
                case 1:
                case 2:
                case 3: {
                    for (int j = 0; j < imData.tileHeight; ++j) {
                        for (int k = 0; k < imData.tileWidth; ++k) {
                            final int blueValue = data[j * imData.tileWidth + k] & 0xFF;
                            if (blueValue >= 0 && blueValue < boolean4.length) {
                                boolean4[blueValue] = true;
                            }
                        }
                    }
                    break;
                }
                case 5: {
                    for (int j = 0; j < imData.tileHeight; ++j) {
                        for (int k = 0; k < imData.tileWidth; ++k) {
                            final int blueValue = data[j * imData.tileWidth + k] & 0x7;
                            boolean4[blueValue] = true;
                        }
                    }
                    break;
                }
                default: {
                    Tex0File.LOG.info(TextBuilders.newBuilder("Unsupported format: ").append(imData.pixelFormat).toString());
                    break;
                }
            }
        }
        final TextLabel2 editingLabel = new TextLabel2();
        editingLabel.setText("Editing: \n" + green);
        final StyleSet2 editingCell = paletteWindow.poll(editingLabel).addFlagFocusable().setUnitWeight();
        editingCell.flags = StylePoller.TOP;
        editingCell.build();
        final TextLabel2 originalLabel = new TextLabel2();
        originalLabel.setText("Original palette: ");
        final StyleSet2 originalCell = paletteWindow.poll(originalLabel).addFlagFocusable().setUnitWeight();
        originalCell.flags = StylePoller.TOP;
        originalCell.build();
        // Pass 0 builds the stock row from originalTexture; pass 1 adds the Modified label and
        // builds the editable row from modifiedTexture.
        for (int color3 = 0; color3 < 2; ++color3) {
            if (color3 == 1) {
                final TextLabel2 modifiedLabel = new TextLabel2();
                modifiedLabel.setText("Modified palette: ");
                final StyleSet2 modifiedCell = paletteWindow.poll(modifiedLabel).addFlagFocusable().setUnitWeight();
                modifiedCell.flags = StylePoller.TOP;
                modifiedCell.build();
            }
            final Throttle table2 = new Throttle();
            int palX2 = 0;
            int palY2 = 0;
            final SizedButton[] buttons = new SizedButton[numPalCells];
            for (int i = 0; i < numPalCells; ++i) {
                final Texture texture;
                if (color3 == 1) {
                    texture = this.modifiedTexture;
                } else {
                    texture = this.originalTexture;
                }
                final TextureRegion texFile = new TextureRegion(texture);
                // Each button shows the single texel at its entry's grid position, stretched to 24
                // by 24, so the button is a swatch of that color.
                texFile.setRegion(palX2, palY2, 1, 1);
                final SizedButton imageButton = new SizedButton("", 24, 24);
                imageButton.content.setTextureRegion(texFile);
                imageButton.content.setImageSize(24, 24);
                imageButton.setName("color-button");
                if (color3 == 1) {
                    // Only the modified row gets a picker action, which is given the entry index
                    // i.
                    imageButton.setAction(new ColorPickerOpener(this, i, actor1, imData, buf));
                }
                // The grid position advances for skipped entries too, so later buttons still point
                // at their own texel.
                if (boolean4[i]) {
                    table2.add(imageButton);
                }
                if (++palX2 >= 8) {
                    palX2 = 0;
                    ++palY2;
                }
            }
            final StyleSet2 rowCell = paletteWindow.poll(table2).setUnitWeight().setModeSingle();
            rowCell.flags = StylePoller.TOP;
            rowCell.build().space(5.0f);
            // After both passes these hold the cell just past the last entry; 16 entries leave x =
            // 0 and y = 2.
            palCellX = palX2;
            palCellY = palY2;
        }
        final int[] colors = this.paletteColors;
        // The preview is drawn with paletteColors, so any loaded override already shows.
        final Bitmap files = Tex0File.renderPixmap(imData, colors);
        if (this.previewTexture != null) {
            this.previewTexture.dispose();
        }
        this.previewTexture = new Texture(files);
        // The bitmap can be freed once the texture has been created from it.
        files.dispose();
        final TextureRegion texFile2 = new TextureRegion(this.modifiedTexture);
        texFile2.setRegion(palCellX, palCellY, 1, 1);
        // The integer scale aims at a width of 192 pixels: width 64 gives 3 and a 192-wide button,
        // width 48 gives 4, and any width above 192 gives 0.
        final int scale = 192 / this.previewTexture.getWidth();
        final SizedButton imageButton2 = new SizedButton("", this.previewTexture.getWidth() * scale, this.previewTexture.getHeight() * scale);
        imageButton2.setName("color-button");
        imageButton2.content.setTexture(this.previewTexture);
        imageButton2.content.setImageSize(this.previewTexture.getWidth() * scale, this.previewTexture.getHeight() * scale);
        final StyleSet2 previewCell = paletteWindow.poll(imageButton2).setUnitWeight().setModeSingle();
        previewCell.flags = StylePoller.TOP;
        previewCell.build();
        final Button save = new Button("Save");
        final Button restore = new Button("Restore");
        final Button replaceAll = new Button("Replace All");
        final Button restoreAll = new Button("Restore All");
        // Ids of 1000 and above address a child actor, so the actions that span tilesets are
        // disabled for them.
        if (tilesetId >= 1000) {
            replaceAll.setEnabled(false);
            restoreAll.setEnabled(false);
        }
        // The lambdas capture this load's arguments, including palOffset2, the palette sequence
        // that Restore uses.
        save.setAction(() -> savePalette(tilesetId, palOffset, depth));
        restore.setAction(() -> restorePalette(tilesetId, palOffset2, actor, actor1, tileOffset, palOffset));
        replaceAll.setAction(() -> replaceAllTilesets(tilesetId, depth, palOffset));
        restoreAll.setAction(() -> restoreAllTilesets(tilesetId, depth, palOffset, actor, actor1, tileOffset));
        // The four buttons are added to the window only when the screen mode is 3, although their
        // actions are set in every mode.
        if (Game2.screenState.mode == 3) {
            this.paletteWindow.poll(save).setUnitWeight().setModeSingle();
            this.paletteWindow.poll(restore).setUnitWeight().setModeSingle().setRimSize(15.0f).build();
            this.paletteWindow.poll(replaceAll).setUnitWeight().setModeSingle();
            this.paletteWindow.poll(restoreAll).setUnitWeight().setModeSingle().setRimSize(15.0f).build();
        }
        // Must run after previewTexture exists, since reloadPreviewTextures loads into it in
        // place.
        this.reloadPreviewTextures(actor1, imData, buf);
        this.addActorAt(this.paletteWindow, this.nextId());
    }

    @Override
    public final boolean handleEvent(final InputEvent qe) {
        // Every event type is recorded before normal handling.
        InputTracker.record(qe.type);
        return super.handleEvent(qe);
    }

    @Override
    public final void refreshLayout() {
        super.refreshLayout();
        // Relies on paletteWindow, which the constructor's first load sets.
        paletteWindow.invalidateHierarchy();
    }

    @Override
    public final void update(final InputEvent2 event) {
        super.update(event);
    }

    /**
     * Pushes paletteColors to every place the palette is drawn: the preview texture, the diffuse
     * textures of refEntries, and the diffuse textures of scene materials that list the palette's
     * sequence. Each material's image index comes from bufferA by material name, or -1 when
     * absent, and that image is drawn from this.map with the current colors.
     */
    public final void reloadPreviewTextures(
            final Actor object,
            final Tex0Image imageDecoder,
            final ImageDecoder buf) {
        final int[] colors = this.paletteColors;
        final Bitmap files = Tex0File.renderPixmap(imageDecoder, colors);
        // load refills the existing texture rather than creating a new one, so widgets that
        // already hold it show the new image.
        this.previewTexture.load(new PixmapTextureData(files, null, false, false));
        files.dispose();
        if (currentEntry.has(ColorAttribute.DIFFUSE)) {
            currentEntry.remove(ColorAttribute.DIFFUSE);
        }
        final EntryIterator3 refIterator = refEntries.iterator();
        while (refIterator.hasNext()) {
            final NamedMaterialList material = (NamedMaterialList) refIterator.next();
            if (material == null) {
                continue;
            }
            final Integer textureIndex = (Integer) object.textureOwner.bufferA.get(material.name);
            int value;
            if (textureIndex == null) {
                value = -1;
            } else {
                value = textureIndex;
            }
            final Bitmap pixels = Tex0File.renderPixmap((Tex0Image) this.map.images.getItem(value), paletteColors);
            final Texture newTexture = new Texture(pixels);
            pixels.dispose();
            final ContextKey refAttribute = (ContextKey) material.get(ContextKey.DIFFUSE_TEXTURE);
            // The old texture is disposed before the new one takes its place in the attribute.
            final Texture oldRefTexture = (Texture) refAttribute.sortKey.texture;
            oldRefTexture.dispose();
            refAttribute.sortKey.texture = (newTexture);
        }
        // Walks every scene entry, so each instance of a material that uses this palette sequence
        // is redrawn, not only the edited actor.
        final EntryIterator3 entryIterator = SceneEntry.entries.iterator();
        while (entryIterator.hasNext()) {
            final SceneEntry entry = (SceneEntry) entryIterator.next();
            // Ids of 1000 and above address child actors by their map index (id - 1000).
            if (tilesetId >= 1000) {
                final EntryIterator3 childIterator = entry.children.iterator();
                while (childIterator.hasNext()) {
                    final Actor child = (Actor) childIterator.next();
                    // For example, id 1005 matches only children whose mapIndex is 5.
                    if (child.mapIndex != tilesetId - 1000) {
                        continue;
                    }
                    if (child.textureOwner.bufferC.get(buf.sequence) == null) {
                        continue;
                    }
                    final EntryIterator3 nameIterator = ((ObjectList) child.textureOwner.bufferC.get(buf.sequence)).iterator();
                    while (nameIterator.hasNext()) {
                        final NamedMaterialList name2 = child.findMaterial((String) nameIterator.next());
                        if (name2 == null) {
                            continue;
                        }
                        final String name3 = name2.name;
                        final Integer textureIndex = (Integer) child.textureOwner.bufferA.get(name3);
                        final int value2 = (textureIndex == null) ? -1 : textureIndex;
                        final Bitmap files2 = Tex0File.renderPixmap((Tex0Image) this.map.images.getItem(value2), paletteColors);
                        final Texture texture = new Texture(files2);
                        files2.dispose();
                        final Texture oldTexture = (Texture) ((ContextKey) name2.get(ContextKey.DIFFUSE_TEXTURE)).sortKey.texture;
                        oldTexture.dispose();
                        ((ContextKey) name2.get(ContextKey.DIFFUSE_TEXTURE)).sortKey.texture = (texture);
                    }
                }
            } else {
                // Below 1000, each entry's own actor is checked instead, and actors with no names
                // for this sequence are skipped.
                if (entry.actor.textureOwner.bufferC.get(buf.sequence) == null) {
                    continue;
                }
                final EntryIterator3 nameIterator = ((ObjectList) entry.actor.textureOwner.bufferC.get(buf.sequence)).iterator();
                while (nameIterator.hasNext()) {
                    final String s2 = (String) nameIterator.next();
                    final NamedMaterialList name4 = entry.actor.findMaterial(s2);
                    if (name4 == null) {
                        continue;
                    }
                    final Integer textureIndex = (Integer) entry.actor.textureOwner.bufferA.get(name4.name);
                    int static1;
                    if (textureIndex == null) {
                        static1 = -1;
                    } else {
                        static1 = textureIndex;
                    }
                    final Bitmap pixels2 = Tex0File.renderPixmap((Tex0Image) this.map.images.getItem(static1), paletteColors);
                    final Texture newTexture = new Texture(pixels2);
                    pixels2.dispose();
                    final Texture oldTexture2 = (Texture) ((ContextKey) name4.get(ContextKey.DIFFUSE_TEXTURE)).sortKey.texture;
                    oldTexture2.dispose();
                    ((ContextKey) name4.get(ContextKey.DIFFUSE_TEXTURE)).sortKey.texture = (newTexture);
                }
            }
        }
    }
}
