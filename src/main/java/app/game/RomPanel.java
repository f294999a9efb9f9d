/*
 * Builds a settings panel with a language combo box and one row per ROM slot, and imports a chosen
 * ROM file into the roms folder. buildLayout creates the rows in slotOrder, fills slotNames and
 * slotButtons, then labels the status buttons through updateSlotButtons. On mobile or headless,
 * importRom asks for confirmation. startImport then runs copyRom on the shared executor, which
 * copies through a temp file, stores the absolute path in the matching KeyBindings field and saves
 * the bindings.
 */
package app.game;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

// ════════════════════════════════════════════════════════════════
// RomPanel — settings panel for the language and the ROM slots.
// ════════════════════════════════════════════════════════════════
public final class RomPanel extends Actor2 {

    public static final Logger2 LOG = LoggerFactory.getLogger(RomPanel.class);

    /**
     * Indexed by slot id, not by row, so slot 2's name goes to index 2 even though slot 2 is shown
     * first.
     */
    public String[] slotNames = new String[10];

    /**
     * Indexed by row position in slotOrder. The entries stay null until buildLayout runs.
     */
    public Button[] slotButtons = new Button[5];

    /**
     * Row order of the slots: row 0 shows slot 2, row 1 slot 0, row 2 slot 1, then slots 3 and 4.
     */
    public byte[] slotOrder = new byte[]{2, 0, 1, 3, 4};
    
    public boolean updating = false;
    public boolean stringsLoaded;

    public Panel root;

    public RomPanel() {
        setCommands(new ErrorAwareStarter(this));
        setSpacing(1);
        setFocusable(false);
        setStyle("rom-panel");

        // Warn if removable media (ROM loading) is not supported.
        if (!(Game2.inputHandler.supports(DeviceType.REMOVABLE_MEDIA))) {
            String info = Game2.inputHandler.describe(DeviceType.REMOVABLE_MEDIA);
            Console.instance.showMessage(10000, info);
        }
        buildLayout();
    }

    @Override
    public final void layoutChildren() {
        // On mobile or headless, the panel is resized to the full client area before the base
        // layout runs, so the children are laid out against that size.
        if (Game2.isMobileOrHeadless()) {
            int w = Game2.gameClient.getWidth();
            int h = Game2.gameClient.getHeight();
            setSize(w, h);
        }
        super.layoutChildren();
    }

    public final void buildLayout() {
        // Removing the previous root lets buildLayout run again and rebuild every row without
        // stacking a second copy.
        if (root != null) {
            removeChild(root);
        }
        // setTitle — set the window title.
        String txt = Strings2.text(1175);
        setTitle(txt);
        root = new Panel();
        Button confirm = new Button(Strings2.text(65));
        confirm.setOnClick(new ErrorAwareStarter(this));
        Button openFolder = new Button(Strings2.text(1174));
        openFolder.tooltip = Strings2.text(1173);
        openFolder.adjustSize();
        openFolder.setMinWidth(150);
        openFolder.setOnClick(new OpenRomsFolder());
        Panel layout = new Panel();
        layout.setStyle("dialoglayout");
        Group2 horizontalGroup = new ProportionalGroup(layout);
        Group2 verticalGroup = new ParallelGroup(layout);
        String txt2 = Strings2.text(1332);
        TextLabel2 label = new TextLabel2();
        label.setText(txt2);
        label.setStyle("label-settings-title");
        String[] keys = Logger3.languages.keys();
        String[] values = new String[keys.length];
        // Stays -1 when no key matches the saved language code, and the combo box is then left
        // with no selection.
        int activeIndex = -1;
        for (int i = 0; i < values.length; ++i) {
            values[i] = Logger3.languages.label(keys[i]);
            // The comparison ignores case. If several keys match, the last one wins because the
            // loop keeps running.
            if (KeyBindings.languageCode.equalsIgnoreCase(keys[i])) {
                activeIndex = i;
            }
        }
        StringModel model = new StringModel(values);
        ComboBoxWidget combo = new ComboBoxWidget();
        combo.setModel(model);
        if (activeIndex > -1) {
            combo.selectIndex(activeIndex);
        }
        combo.addPendingAction(new NameApplier(this, keys, combo));
        horizontalGroup.add(layout.createParallelGroup(label, combo));
        verticalGroup.add(layout.createSequentialGroup(label, combo).addGap(5));
        // One row per ROM slot: name label, browse button and status button.
        for (int i = 0; i < slotOrder.length; i++) {
            byte slotId = slotOrder[i];
            ChunkKeys save = null;
            // Takes the first valid ChunkKeys whose kind equals the slot id, in the iteration
            // order of TableWriter.entries. save stays null when none matches.
            Iterator<ChunkKeys> iterator = TableWriter.entries.values().iterator();
            while (iterator.hasNext()) {
                ChunkKeys s = iterator.next();
                if (!s.valid || s.kind != slotId)
                    continue;
                save = s;
                break;
            }
            // With a save, the name comes from its romName. Without one, slots 2, 3 and 4 use
            // labelFor with slotId + 90 (slot 3 asks for 93), and any other slot shows "Unknown".
            String game = save != null ? Strings2.labelFor(slotId + 90, save.romName) : slotId == 2 ? Strings2.labelFor(slotId + 90, "Black/White") : slotId == 3 ? Strings2.labelFor(slotId + 90, "Platinum") : slotId == 4 ? Strings2.labelFor(slotId + 90, "Heart Gold/SoulSilver") : "Unknown";
            slotNames[slotId] = game;
            String edition = StringUtil.concat(game, ":");
            String txt3 = edition;
            TextLabel2 label2 = new TextLabel2();
            label2.setText(txt3);
            label2.setStyle("label-settings-title");
            Button browse = new Button(Strings2.text(1176));
            browse.setOnClick(new RomLoadTask(this, save, slotId, game));
            // Created without a label. updateSlotButtons sets the text once every row exists, so
            // it must be called after this loop.
            slotButtons[i] = new Button();
            slotButtons[i].setOnClick(new ScriptTask(this, slotId, game));
            horizontalGroup.add(layout.createParallelGroup(label2, browse, slotButtons[i]));
            verticalGroup.add(layout.createSequentialGroup(label2, browse, slotButtons[i]).addGap(5));
        }
        updateSlotButtons();
        // Buttons row: open folder and confirm.
        if (!Game2.isMobileOrHeadless()) {
            horizontalGroup.addGap(5).add(new ParallelGroup(layout).addComponents(openFolder, confirm)).addGap(5);
            verticalGroup.add(layout.createSequentialGroup(openFolder).addGap2().addComponents(confirm).addGap(5));
        }
        // Download/upload buttons for mobile mode.
        if (Game2.isMobile()) {
            Button download = new Button(Strings2.text(1162));
            download.setOnClick(new StringLoadTask(this));
            Button upload = new Button(Strings2.text(1163));
            upload.setOnClick(new StringFilesLoadTask(this));
            horizontalGroup.addGap(5).add(new ParallelGroup(layout).addComponents(download, upload)).addGap(5);
            verticalGroup.add(new ProportionalGroup(layout).addGap2().addComponents(download, upload).addGap(5));
        }
        layout.setHorizontal(horizontalGroup);
        layout.setVertical(verticalGroup);
        root.setHorizontal(new ProportionalGroup(root).addGap2().addComponent(layout).addGap2());
        root.setVertical(new ProportionalGroup(root).addGap2().addComponent(layout).addGap2());
        addChild(root, nextIndex());
    }

    /**
     * Labels each row's status button from its slot's state. A loaded slot gets text 1177, an
     * unloaded slot 2 gets 1168 and any other unloaded slot gets 1169. Slot 4 also counts as
     * loaded when cartridges.secondaryRom is set, even if hasRom(4) is false. Needs slotButtons to
     * have been filled by buildLayout.
     */
    public final void updateSlotButtons() {
        for (int i = 0; i < slotOrder.length; ++i) {
            byte slotId = slotOrder[i];
            if (Game2.cartridges.hasRom(slotId) || slotId == 4 && Game2.cartridges.secondaryRom != null) {
                slotButtons[i].setLabel(Strings2.text(1177));
                continue;
            }
            if (slotId == 2) {
                slotButtons[i].setLabel(Strings2.text(1168));
                continue;
            }
            slotButtons[i].setLabel(Strings2.text(1169));
        }
    }

    // importRom — reports the chosen ROM; on mobile, asks before copying it into the roms folder.
    public final void importRom(byte slot, DataReader src, String name) {
        Console console = Console.instance;
        String fmted = Strings2.format(1184, new String[]{name});
        // The message and the button refresh happen on every platform. Only mobile or headless go
        // on to the copy dialog below.
        console.showMessage(-1, fmted);
        updateSlotButtons();
        if (!(Game2.isMobileOrHeadless())) {
            return;
        }
        DialogLayout layout = new DialogLayout();
        String txt2 = Strings2.text(1140);
        TextLabel2 textLabel = new TextLabel2();
        textLabel.setText(txt2);
        layout.addColumns(textLabel);
        ToggleButtonWidget toggle = new ToggleButtonWidget();
        String txt3 = Strings2.text(1141);
        TextLabel2 textLabel2 = new TextLabel2();
        textLabel2.setText(txt3);
        layout.toggleRow.add(layout.createParallelGroup(toggle, textLabel2));
        Group2 verticalGroup = new ProportionalGroup(layout);
        verticalGroup.addGap2().addComponent(toggle).addGap(10).addComponents(textLabel2).addGap2();
        layout.buttonRow.add(verticalGroup);
        // The roms folder is created if needed, and any importing.tmp left from an earlier copy is
        // deleted before a new copy can start.
        FilePath path = GameContext2.fileSystem.getFolder("roms");
        path.mkdirs();
        DataReader tmp = path.resolve("importing.tmp");
        tmp.delete();
        // The file is named after the slot number. For example, slot 3 becomes 3.nds when
        // BitPairs.isHighPair(3) is true, and 3.gba otherwise.
        String ext = BitPairs.isHighPair(slot) ? ".nds" : ".gba";
        DataReader dest = path.resolve(slot + ext);
        // Runs only when the dialog is confirmed. It deletes the slot's existing file first, then
        // starts the copy and passes the toggle so copyRom can later check it.
        ConfirmDialog dialog = new ConfirmDialog(layout, () -> {
            dest.delete();
            startImport(src, tmp, dest, slot, toggle);
        });
        dialog.modal = true;
        Console.instance.showDialog(dialog);
    }

    // startImport — shows a progress dialog and copies the ROM on the background executor.
    public static void startImport(final DataReader src, final DataReader tmp, final DataReader dest, final byte slot, final ToggleButtonWidget toggle) {
        Logger2 logger = Console.logger;
        // The progress dialog is added on the calling thread. The copy and all its progress
        // updates then run on the executor thread.
        ProgressDialog progDlg = new ProgressDialog(Strings2.text(1142));
        Console.instance.addChild(progDlg, Console.instance.nextIndex());
        Core.INSTANCE.executor.execute(() -> {
            copyRom(src, tmp, progDlg, dest, slot, toggle);
        });
    }

    // copyRom — copies bytes from the source stream to the temp file, reports progress,
    // then moves it to the final destination and stores its path for the slot.
    public static void copyRom(final DataReader src, final DataReader tmp, final ProgressDialog progDlg, final DataReader dest, final byte slot, final ToggleButtonWidget toggle) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = src.read();
            out = tmp.write(false);
            long total = src.length();
            byte[] buf = new byte[1024];
            long readTotal = 0L;
            int n;
            while ((n = in.read(buf)) != -1) {
                readTotal += n;
                // The fraction of bytes copied so far. For example, 512 KB read of a 1 MB source
                // gives 0.5. It is capped at 0.9999, so even the final chunk, which brings it to
                // 1.0, shows just under full.
                float pct = (float)readTotal / total;
                if (pct > 0.9999f) {
                    pct = 0.9999f;
                }
                progDlg.bar.setProgress(pct);
                progDlg.bar.setText("" + progDlg.percentFormat.format(pct * 100.0f) + '%');
                // Writes only n bytes, so a short final read copies just the bytes actually read.
                out.write(buf, 0, n);
            }
            // Both streams are closed before moveTo, so the temp file is fully written when it
            // becomes the destination. The finally block closes them again quietly.
            in.close();
            out.close();
            tmp.moveTo(dest);
        } catch (Exception e) {
            // Any failure deletes both the temp and destination files, shows an error message and
            // removes the progress dialog. It then returns, so no path is stored and the bindings
            // are not saved.
            LOG.error("", e);
            tmp.delete();
            dest.delete();
            Console.instance.showMessage(-1, Strings2.text(1143));
            if (progDlg.parent != null) {
                progDlg.parent.removeChild(progDlg);
            }
            return;
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
        }
        // Close progress dialog.
        Widget parentPanel = progDlg.parent;
        if (parentPanel != null) {
            parentPanel.removeChild(progDlg);
        }
        // Stores the destination's absolute path in the field for that slot. A slot outside 0 to 4
        // stores nothing, but the bindings are still saved.
        switch (slot) {
            case 0: {
                KeyBindings.romSlot0 = dest.file().getAbsolutePath();
                break;
            }
            case 1: {
                KeyBindings.romSlot1 = dest.file().getAbsolutePath();
                break;
            }
            case 2: {
                KeyBindings.romSlot2 = dest.file().getAbsolutePath();
                break;
            }
            case 3: {
                KeyBindings.romSlot3 = dest.file().getAbsolutePath();
                break;
            }
            case 4: {
                KeyBindings.romSlot4 = dest.file().getAbsolutePath();
                break;
            }
        }
        KeyBindings.save();
        // Delete the source file if the user asked for it.
        if (toggle.isSelected()) {
            // Reached only after a successful copy, because the catch block returns early.
            src.delete();
        }
    }

    // logRomInfo — shows an error message naming the slot and the ROM file.
    public static void logRomInfo(DataReader romFile, String nameId) {
        // Uses the file's toString as the name. When that is null or empty, the message is
        // formatted with UNKNOWN and only two arguments.
        String content = romFile.toString();
        if (content != null && !content.isEmpty()) {
            Console.instance.showError(Strings2.format(1185, new String[]{nameId, content, "--"}), null);
        } else {
            Console.instance.showError(Strings2.format(1185, new String[]{nameId, "UNKNOWN"}), null);
        }
    }
}
