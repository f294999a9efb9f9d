/*
 * Builds a character-appearance editor window with one dropdown per body slot, a palette dialog
 * for tinting a slot, arrow buttons that page through preview poses, and save and revert buttons.
 * The constructor fills the working arrays itemIds and colorIds from a random pick, from stored
 * state or from the primary character. It then builds each row's options with buildOptions, and
 * refreshSlots selects the entries that match savedItemIds and savedColorIds. Dropdown changes
 * flow through onItemPicked into the working arrays, and draw hands those same arrays to the
 * preview on every frame. onSave packs the arrays into a PackedState and sends it down a path
 * chosen by isLogin, isCreate or isTrial, while the updating flag keeps onItemPicked quiet while
 * onGenderChanged rebuilds the models.
 */
package f;

import app.game.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Collectors;

public final class CustomizeWidget extends AutoRegistered implements Tagged2 {
    /**
     * Maps a style-dropdown position to a style id: position 0 gives 2, position 3 gives 3. Entry
     * 0 is also the default selectedStyle, and each entry plus 250000 is the string id of a choice
     * label.
     */
    public static final byte[] STYLE_INDEX = new byte[]{2, 0, 1, 3};
    public final Panel bottomPanel;
    public final Button revertButton;
    public final Button saveButton;
    /**
     * All four 13-entry row arrays share one indexing: row 0 is the four-choice variant selector,
     * and row r from 1 to 12 edits body slot index r - 1.
     */
    public final SizedButton[] slotPickers;
    public final DialogLayout rowLayout;
    public final ValueSource[] slotOptions;
    public final ComboBoxWidget[] slotDropdowns;
    public final TextLabel2[] slotLabels;
    public final Panel colorDialog;
    public final Button[] colorButtons;
    public final SizedButton prevButton;
    public final SizedButton nextButton;
    /**
     * Working appearance, 12 entries indexed by BodySlot.index, where an item id of -1 means the
     * slot is empty; draw passes these exact arrays to the preview.
     */
    public short[] itemIds;
    public byte[] colorIds;
    /**
     * The entries refreshSlots tries to select. In create, hidden, trial and gender-change paths
     * these are the same array objects as itemIds and colorIds, so edits to one show in the other.
     */
    public short[] savedItemIds;
    public byte[] savedColorIds;
    /**
     * Starts at -1 so that the constructor's changePage(1) lands on page 0.
     */
    public int pageIndex;
    /**
     * Slot index whose colour dialog is open, or -1 when none is; revertPending reads it together
     * with pendingColor.
     */
    public byte pendingSlot;
    public byte pendingColor;
    public final AvatarRenderer preview;
    public final FrameCycler idleCycler;
    public final FrameCycler blinkCycler;
    public final FrameCycler waveCycler;
    public int playerSlot;
    public boolean isTrial;
    public boolean isCreate;
    public boolean isLogin;
    public boolean showHidden;
    public byte genderId;
    public EditField nameField;
    public Button loginButton;
    public ComboBoxWidget genderDropdown;
    public ComboBoxWidget styleDropdown;
    /**
     * Keyboard focus row in slotDropdowns; currentDropdown clamps it to 0..12 in place.
     */
    public int focusIndex;
    public byte selectedStyle;
    /**
     * Set while onGenderChanged swaps models and selections, so the resulting pending actions do
     * not write into the arrays being rebuilt.
     */
    public boolean updating;
    /**
     * Puts an option whose value is -1 (the "none" entry) ahead of the rest and orders the others
     * by label text.
     */
    public static final Comparator OPTION_ORDER = (Comparator<OptionItem>) (comparator, other) -> {
        if (comparator.value == -1) {
            return -1;
        } else if (other.value == -1) {
            return 1;
        }

        return comparator.label.compareTo(other.label);
    };
    public Button shareButton;

    /**
     * redirect is used both as a store key for a saved appearance and as the player slot when that
     * entry exists.
     */
    public CustomizeWidget(Console console, boolean trial, boolean creating, boolean login, boolean hidden, int redirect) {
        super(Game2.isMobileOrHeadless());
        pageIndex = -1;
        pendingSlot = -1;
        idleCycler = new FrameCycler(4, 160);
        blinkCycler = new FrameCycler(4, 160);
        waveCycler = new FrameCycler(4, 160);
        focusIndex = 0;
        selectedStyle = STYLE_INDEX[0];
        updating = false;

        // The exit/restart task is registered on every platform except in two cases: creating
        // without trial, or a trial create that is not a login. In those two cases it is
        // registered only on mobile or headless.
        if (creating && !trial || trial && creating && !login) {
            if (Game2.isMobileOrHeadless()) {
                register(new ExitOrRestartTask(this, console, redirect));
            }
        } else {
            register(new ExitOrRestartTask(this, console, redirect));
        }

        this.setStyleName("customize-widget");
        byte gender = 0;
        // Gender for the preview defaults to 0 unless the primary unit has packed appearance
        // state.
        if (Game2.unitRegistry != null && Game2.unitRegistry.getPrimary() != null && Game2.unitRegistry.getPrimary().getAppearance().getPackedState() != null) {
            gender = Game2.unitRegistry.getPrimary().getAppearance().getPackedState().getKind0();
        }

        this.preview = new AvatarRenderer(this, gender);

        this.setLayer(1);
        // Title string: login beats trial, trial has a separate string when hidden, and any other
        // mode keeps 2800.
        int msgId = 2800;
        if (login) {
            msgId = 1050;
        } else if (trial) {
            msgId = 100009;
            if (hidden) {
                msgId = 101106;
            }
        }

        this.setTitle(Strings2.getString(msgId));
        this.bottomPanel = new Panel();
        this.isTrial = trial;
        this.isCreate = creating;
        this.isLogin = login;
        this.showHidden = hidden;
        // Plain editing reads gender from character data. Create or trial, when not a login,
        // prefers the stored entry at redirect and falls back to character data; login starts at
        // 0.
        if (!creating && !trial) {
            this.genderId = Game2.session.getCharacterData().getGender();
        } else if (!login) {
            if (Game2.session.getStore().lookup(redirect) != null) {
                this.genderId = Game2.session.getStore().lookup(redirect).getSource().getKind0();
                this.playerSlot = redirect;
            } else if (Game2.session.getCharacterData() != null) {
                this.genderId = Game2.session.getCharacterData().getGender();
                this.playerSlot = Game2.session.getCharacterData().getId();
            }
        } else {
            this.genderId = 0;
        }

        // Hidden mode flips the gender, so 0 becomes 1 and any other value becomes 0.
        if (hidden) {
            this.genderId = (byte) (this.genderId == 0 ? 1 : 0);
        }

        NamedEntity character = Game2.unitRegistry.getPrimary();
        // Create and hidden modes build a fresh appearance from defaults and preferences;
        // otherwise the character's current one is used as is.
        if (creating || hidden) {
            // Defaults stay in place for any slot that has no allowed sprite, and for facial hair
            // when its preferred item is not allowed.
            this.itemIds = new short[]{-1, -1, 3, 2, -1, -1, 5, -1, 0, 0, 0, 0};
            this.colorIds = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            // A -1 entry here means "no preferred item" for that slot; the arrays are filled from
            // the stored entry when one exists.
            short[] selected = new short[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
            byte[] pickColors = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            Controller4 holder = Game2.session;
            ListPresenter list;
            if (holder != null && holder.getStore() != null && (list = Game2.session.getStore().lookup(redirect)) != null) {
                PackedState presenterSave = list.getSource();
                selected[BodySlot.HAIR.index] = presenterSave.getValue0();
                selected[BodySlot.EYES.index] = presenterSave.getValue1();
                selected[BodySlot.FACIAL_HAIR.index] = presenterSave.getValue2();
                selected[BodySlot.BACK.index] = presenterSave.getValue3();
                selected[BodySlot.TOP.index] = presenterSave.getValue4();
                selected[BodySlot.GLOVES.index] = presenterSave.getValue5();
                selected[BodySlot.FOOTWEAR.index] = presenterSave.getValue6();
                selected[BodySlot.LEGGINGS.index] = presenterSave.getValue7();
                pickColors[BodySlot.HAIR.index] = presenterSave.getKind1();
                pickColors[BodySlot.EYES.index] = presenterSave.getKind2();
                pickColors[BodySlot.FACIAL_HAIR.index] = presenterSave.getKind3();
                pickColors[BodySlot.BACK.index] = presenterSave.getKind4();
                pickColors[BodySlot.TOP.index] = presenterSave.getKind5();
                pickColors[BodySlot.GLOVES.index] = presenterSave.getKind6();
                pickColors[BodySlot.FOOTWEAR.index] = presenterSave.getKind7();
                pickColors[BodySlot.LEGGINGS.index] = presenterSave.getKind8();
            }

            // In hidden mode with a live character, the character's current appearance replaces
            // the stored preferences.
            if (hidden && character != null) {
                selected = character.getAppearance().getItemIds();
                pickColors = character.getAppearance().getColorIds();
            }

            for (BodySlot bodySlot : BodySlot.ALL) {

                ArrayList<Short> allowed = new ArrayList();

                // A sprite is allowed when its layer is negative (any gender) or equals genderId,
                // it has no remap (remappedId < 0), and it is not an eyes sprite.
                for (AvatarPartSprite partSprite : bodySlot.getSpriteTable().values()) {
                    boolean matchesGender = partSprite.getLayer() < 0 || partSprite.getLayer() == this.genderId;
                    if (matchesGender && partSprite.getRemappedId() < 0 && !partSprite.isEyes()) {
                        allowed.add(partSprite.getSpriteId());
                    }
                }

                if (allowed.size() > 0) {
                    // A preferred item is kept only if it is in the allowed list. Otherwise the
                    // slot gets a random allowed sprite, except facial hair, whose continue also
                    // skips the colour step below and leaves the default.
                    if (selected[bodySlot.index] > -1 && allowed.contains(selected[bodySlot.index])) {
                        this.itemIds[bodySlot.index] = selected[bodySlot.index];
                    } else {
                        if (bodySlot == BodySlot.FACIAL_HAIR) {
                            continue;
                        }

                        this.itemIds[bodySlot.index] = allowed.get(RandomUtil.nextIntInRange(0, allowed.size() - 1));
                    }

                    // Colour rule: an untintable item gets 0. A slot that had a preferred item id
                    // gets the stored colour, even if a random item replaced that item; any other
                    // slot gets a random palette index.
                    if (!bodySlot.isTintable(this.itemIds[bodySlot.index])) {
                        this.colorIds[bodySlot.index] = 0;
                    } else if (selected[bodySlot.index] > -1) {
                        this.colorIds[bodySlot.index] = pickColors[bodySlot.index];
                    } else {
                        this.colorIds[bodySlot.index] = (byte) RandomUtil.nextInt(Palette.ALL.length);
                    }
                }
            }

            // Aliasing the saved arrays makes refreshSlots select exactly what was just generated.
            this.savedItemIds = this.itemIds;
            this.savedColorIds = this.colorIds;
        } else {
            // Editing an existing character uses its live and saved appearance. Trial mode aliases
            // the saved arrays to the live ones, so the initial selection reflects the live look.
            this.itemIds = character.getAppearance().getItemIds();
            this.colorIds = character.getAppearance().getColorIds();
            this.savedItemIds = character.getAppearance().getSavedItemIds();
            this.savedColorIds = character.getAppearance().getSavedColorIds();
            if (trial) {
                this.savedItemIds = this.itemIds;
                this.savedColorIds = this.colorIds;
            }
        }

        this.rowLayout = new DialogLayout();
        // Only login offers a gender row; its changes go to onGenderChanged.
        if (login) {
            TextLabel2 genderLabel = new TextLabel2(Strings2.getString(1055));
            genderLabel.setStyleName("customization-label");
            StringModel genderOptions = new StringModel(new String[]{Strings2.getString(1056), Strings2.getString(1057)});
            this.genderDropdown = new ComboBoxWidget(genderOptions);
            this.genderDropdown.addPendingAction(this::onGenderChanged);
            this.genderDropdown.selectIndex(0);
            this.rowLayout.addColumns(genderLabel, this.genderDropdown);
        }

        this.slotOptions = new ValueSource[13];
        this.slotDropdowns = new ComboBoxWidget[13];
        this.slotPickers = new SizedButton[13];
        this.slotLabels = new TextLabel2[13];

        for (byte index = 0; index < this.slotPickers.length; index++) {
            // Row labels use consecutive string ids starting at 2870 for row 0.
            this.slotLabels[index] = new TextLabel2(Strings2.getString(index + 2870));
            this.slotLabels[index].setStyleName("customization-label");
        }

        for (byte index = 0; index < this.slotPickers.length; index++) {
            this.slotPickers[index] = new SizedButton("");
            this.slotPickers[index].getContent().setRegions(IconAtlas.get().getDefaultRegions());
            this.slotPickers[index].getContent().setScale((float) (Game2.isMobileOrHeadless() ? 2 : 1));
            this.slotPickers[index].getContent().positionAt(0, Game2.isMobileOrHeadless() ? 6 : 12);
            this.slotPickers[index].setStyleName("customization-color");
            this.slotPickers[index].setVisible(false);
            if (index > 0) {
                // Each lambda captures the body-slot index for its own row, because the loop
                // variable changes.
                final byte local = (byte) (index - 1);
                this.slotOptions[index] = new StringModel(this.buildOptions(BodySlot.fromId(local)));
                this.slotDropdowns[index] = new ComboBox(this.slotOptions[index]);
                this.slotPickers[index].setAction(() -> this.openColorPicker(local));
            } else {
                // Row 0 offers four numbered choices whose values are 0 to 3.
                OptionItem[] classOptions = new OptionItem[]{new OptionItem(Strings2.format(2808, new String[]{"1"}), (short) 0), new OptionItem(Strings2.format(2808, new String[]{"2"}), (short) 1), new OptionItem(Strings2.format(2808, new String[]{"3"}), (short) 2), new OptionItem(Strings2.format(2808, new String[]{"4"}), (short) 3)};
                this.slotOptions[index] = new StringModel(classOptions);
                this.slotDropdowns[index] = new ComboBox(this.slotOptions[index]);
                if (creating) {
                    this.slotDropdowns[index].selectIndex(0);
                } else {
                    // Outside create mode, row 0 starts at the primary character's kind0 used as
                    // an index.
                    this.slotDropdowns[index].selectIndex(Game2.unitRegistry.getPrimary().getAppearance().getPackedState().getKind0());
                }
            }

            final int slot = index;
            // Every row reports changes to onItemPicked, which ignores row 0 and any change made
            // while updating is set.
            this.slotDropdowns[index].addPendingAction(() -> this.onItemPicked(slot));
            // A row with fewer than two options has nothing to switch to, so it is disabled.
            if (this.slotOptions[index].count() < 2) {
                this.slotDropdowns[index].setEnabled(false);
            }

            // Row 1 is never placed in the layout, and row 11 is left out during login.
            if (index != 1 && (index != 11 || !login)) {
                this.rowLayout.addColumns(this.slotLabels[index], this.slotDropdowns[index], this.slotPickers[index]);
            }
        }

        // Needs the option models, the dropdowns and the saved arrays, so it has to come after the
        // row loop.
        this.refreshSlots();
        this.saveButton = new Button(Strings2.getString(login ? 1051 : 2802));
        this.saveButton.setStyleName("button");
        this.saveButton.setVisible(true);
        this.saveButton.setAction(this::onSave);
        // Outside trial mode the variant selector in row 0 is locked.
        if (!trial) {
            this.slotDropdowns[0].setEnabled(false);
        }

        if (Game2.isMobileOrHeadless()) {
            this.saveButton.setStyleName("mobile-save-icon");
            this.saveButton.setText("");
        }

        this.colorDialog = new Panel();
        this.colorDialog.setStyleName("color-dialog");
        this.colorDialog.setVertical(this.colorDialog.createSequentialGroup());
        this.colorDialog.setHorizontal(this.colorDialog.createParallelGroup());
        Group2 horizontal = this.colorDialog.createSequentialGroup();
        Group2 vertical = this.colorDialog.createParallelGroup();
        Palette[] pickOptions = Palette.ALL;
        // One button for each palette entry, tinted with that palette's shade.
        this.colorButtons = new Button[pickOptions.length];
        this.colorDialog.horizontalGroup.addDefaultGap();
        int cell = 0;

        for (int optionIndex = 0; optionIndex < pickOptions.length; optionIndex++) {
            Palette palette = pickOptions[optionIndex];
            this.colorButtons[cell] = new SizedButton(null, Game2.isMobileOrHeadless() ? 70 : 30, Game2.isMobileOrHeadless() ? 70 : 30);
            this.colorButtons[cell].setStyleName("color-button");
            this.colorButtons[cell].setPaintable(new ColorFader(this.colorButtons[cell], new Frame(palette.getShade().toARGB())));
            // The lambda captures this iteration's palette.
            this.colorButtons[cell].setAction(() -> this.onColorPicked(palette));
            horizontal.addWidget(this.colorButtons[cell]);
            vertical.addWidget(this.colorButtons[cell]);
            ++cell;
            // three colour buttons per row
            if (cell % 3 == 0) {
                // A finished row is flushed and new groups are started; seven palettes, for
                // example, give rows of 3 and 3, and the last one is flushed after the loop.
                this.colorDialog.horizontalGroup.addGroup(horizontal);
                this.colorDialog.verticalGroup.addGroup(vertical);
                horizontal = this.colorDialog.createSequentialGroup();
                vertical = this.colorDialog.createParallelGroup();
            }
        }

        // Adds the final partial row, which is empty when the palette count is a multiple of
        // three.
        this.colorDialog.horizontalGroup.addGroup(horizontal).addDefaultGap();
        this.colorDialog.verticalGroup.addGroup(vertical);
        this.colorDialog.setVisible(false);
        int arrowSize = Game2.isMobileOrHeadless() ? 128 : 64;
        this.prevButton = (SizedButton) (new SizedButton("", arrowSize, arrowSize)).getContent().setRegions(IconAtlas.get().returnIcon());
        this.nextButton = (SizedButton) (new SizedButton("", arrowSize, arrowSize)).getContent().setRegions(IconAtlas.get().ownIcon());
        this.prevButton.getContent().setSize(arrowSize, arrowSize);
        this.nextButton.getContent().setSize(arrowSize, arrowSize);
        this.prevButton.setStyleName("widget");
        this.nextButton.setStyleName("widget");
        // The arrows step the preview page back and forth; see changePage.
        this.prevButton.setAction(() -> this.changePage(-1));
        this.nextButton.setAction(() -> this.changePage(1));
        this.addPanel(this.prevButton);
        this.addPanel(this.nextButton);
        this.revertButton = new Button(Strings2.getString(2801));
        this.revertButton.setStyleName("button");
        this.revertButton.setVisible(false);
        this.revertButton.setAction(this::revertPending);
        // Created in every mode but filled and added to the bottom panel only for login.
        Panel loginArea = new Panel();
        if (login) {
            this.setMovable(false);
            new Panel().setStyleName("login-panel");
            this.nameField = new EditField();
            // Names are limited to 16 characters matching a letters-only pattern.
            this.nameField.setMaxLength(16);
            this.nameField.setPattern("[a-zA-Z]");
            TextLabel2 nameLabel = new TextLabel2(Strings2.getString(1053));
            nameLabel.setLabelFor(this.nameField);
            nameLabel.setStyleName("customization-label");
            this.loginButton = new Button(Strings2.getString(53));
            this.loginButton.setAction(() -> console.showPanel(0, false, false, false, false, false));
            TextLabel2 styleLabel = new TextLabel2(Strings2.getString(1060));
            styleLabel.setStyleName("customization-label");
            ArrayList<String> styleChoices = new ArrayList();

            // The label for each style choice is looked up through STYLE_INDEX, so the dropdown
            // position and the style id can differ.
            for (byte si = 0; si < 4; si = (byte) (si + 1)) {
                styleChoices.add(Strings2.getString(STYLE_INDEX[si] + 250000));
            }

            StringModel styleOptions = new StringModel(styleChoices);
            this.styleDropdown = new ComboBoxWidget(styleOptions);
            this.styleDropdown.addPendingAction(this::onStyleChanged);
            this.styleDropdown.selectIndex(0);
            Group2 styleRow = loginArea.createParallelGroup();
            Group2 styleCol = loginArea.createSequentialGroup();
            styleRow.addGroup(loginArea.createSequentialGroup(nameLabel, this.nameField));
            styleCol.addGroup(loginArea.createParallelGroup(nameLabel, this.nameField));
            styleRow.addGroup(loginArea.createSequentialGroup(styleLabel, this.styleDropdown));
            styleCol.addGroup(loginArea.createParallelGroup(styleLabel, this.styleDropdown));
            loginArea.setHorizontal(styleRow);
            loginArea.setVertical(styleCol);
        }

        if (!trial && !login && !creating) {
            SizedButton hiddenBtn = new SizedButton("", 16, 16);
            hiddenBtn.setStyleName("tooltip-button2");
            hiddenBtn.setBorder(0);
            hiddenBtn.setTooltip(Strings2.getString(2809));
        }

        // The bottom panel stacks the slot rows and, for login, the name and style area beneath
        // them.
        Group2 horizontal0 = this.bottomPanel.createParallelGroup();
        Group2 vertical0 = this.bottomPanel.createSequentialGroup();
        horizontal0.addWidget(this.rowLayout);
        vertical0.addWidget(this.rowLayout).addGap(5, 10, 10);
        if (login) {
            horizontal0.addWidget(loginArea);
            vertical0.addWidget(loginArea).addDefaultGap();
        }

        this.bottomPanel.setHorizontal(horizontal0);
        this.bottomPanel.setVertical(vertical0);
        this.addPanel(this.bottomPanel);
        this.addPanel(this.colorDialog);
        // The revert button is added only on desktop; on mobile, onItemPicked calls revertPending
        // when a slot is set to none.
        if (!Game2.isMobileOrHeadless()) {
            this.addPanel(this.revertButton);
        }

        this.addPanel(this.saveButton);
        // Moves pageIndex from -1 to 0 and sets the preview scale and profile for page 0.
        this.changePage(1);
        if (Game2.isAndroid()) {
            // Android-only share button; layoutChildren places it at the bottom right.
            this.shareButton = new Button();
            shareButton.setAction(() -> {

                Bitmap image = ScreenCapture.capture();
                Game2.inputHandler.getClass();
                image.dispose();
            });
            this.shareButton.setStyleName("mobile-share-icon");
            this.shareButton.setText("");
            this.addPanel(this.shareButton);
        }

    }

    /**
     * Sends the player slot, the hidden flag and the packed appearance in one acknowledgement
     * packet.
     */
    private void submitTrial(PackedState data) {
        Game2.session.outbox.send(new AckPacket(this.playerSlot, this.showHidden, data));
    }

    /**
     * Builds the same packet as submitTrial; only the confirmation text in onSave differs.
     */
    private void submitCreate(PackedState data) {
        Game2.session.outbox.send(new AckPacket(this.playerSlot, this.showHidden, data));
    }

    /**
     * Turns an owned cosmetic into an option: the label is the item's description for its
     * quantity, the value is the owning sprite id, and quantity and palette are carried along.
     */
    public static OptionItem toOption(SortedItem item) {
        String label = item.key.describe(item.info.quantity);
        short spriteId = item.key.getOwner().spriteId;
        return new OptionItem(label, spriteId, item.info.quantity, item.info.palette);
    }

    private void onStyleChanged() {
        // Translates the dropdown position through STYLE_INDEX; position 0 selects style 2.
        this.selectedStyle = STYLE_INDEX[this.styleDropdown.listModel.selectedIndex];
    }

    private void onColorPicked(Palette palette) {
        // Only the pending colour and the preview tint of the overlay slot change here;
        // revertPending later writes pendingColor into colorIds.
        this.pendingColor = palette.paletteId;
        this.preview.slotTints[this.preview.overlaySlot.index] = this.pendingColor;
    }

    private void onItemPicked(int offset) {
        // offset is the dropdown row. Row 0 carries no body slot, and changes made while updating
        // are suppressed.
        if (offset > 0 && !this.updating) {
            int slotOffset = offset;
            short newIconId = -1;
            byte newIconColor = -1;
            // With no selection (-1), the id stays -1 and is handled as clearing the slot.
            int selection = this.slotDropdowns[offset].listModel.selectedIndex;
            if (selection >= 0) {
                OptionItem selected = (OptionItem) this.slotOptions[offset].valueAt(selection);
                newIconId = selected.value;
                newIconColor = selected.colorId;
            }

            // Converts the row number to the body-slot index; slotOffset keeps the row for
            // slotPickers.
            offset = offset - 1;
            // A negative id empties the slot and hides its colour button; on mobile it also closes
            // any open colour dialog.
            if (newIconId < 0) {
                this.itemIds[offset] = newIconId;
                this.slotPickers[slotOffset].setVisible(false);
                if (Game2.isMobileOrHeadless()) {
                    this.revertPending();
                }
            } else {
                // An id missing from the slot's registry leaves both arrays unchanged. The colour
                // button shows only for hidden-flagged sprites in trial mode, and the option's
                // colour is copied only outside login and trial.
                AvatarPartSprite icon = BodySlot.fromId(offset).getPart(newIconId);
                if (icon != null) {
                    this.slotPickers[slotOffset].setVisible(icon.isHidden() && this.isTrial);
                    if (!this.isLogin && !this.isTrial) {
                        this.colorIds[offset] = newIconColor;
                    }

                    this.itemIds[offset] = newIconId;
                }
            }
        }
    }

    /**
     * Opens the palette dialog only when the slot's current sprite is hidden-flagged. It seeds
     * pendingColor from the current colour and hides the editing controls; the arrows are
     * repositioned either way.
     */
    private void openColorPicker(byte slotType) {
        if (this.colorDialog != null) {
            AvatarPartSprite sprite = BodySlot.fromId(slotType).getPart(this.itemIds[slotType]);
            if (sprite != null && sprite.isHidden()) {
                this.pendingSlot = slotType;
                this.pendingColor = this.colorIds[slotType];
                this.preview.setSlot(this.itemIds[slotType], this.pendingColor, sprite.part);
                this.colorDialog.setVisible(true);
                this.revertButton.setVisible(true);
                this.saveButton.setVisible(false);
                this.bottomPanel.setVisible(false);
            }

            this.layoutButtons();
        }
    }

    private void onGenderChanged() {
        int assigned = this.genderDropdown.listModel.selectedIndex;
        // Nothing happens when the chosen index equals the current gender.
        if (this.genderId != assigned) {
            this.genderId = (byte) assigned;
            this.updating = true;
            // Same defaults as the constructor's create path; every slot except facial hair is
            // then randomised below.
            this.itemIds = new short[]{-1, -1, 3, 2, -1, -1, 5, -1, 0, 0, 0, 0};
            this.colorIds = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            BodySlot[] slots = BodySlot.ALL;
            int slotCount = slots.length;

            for (int slotIndex = 0; slotIndex < slotCount; ++slotIndex) {
                BodySlot bodySlot = slots[slotIndex];
                if (bodySlot != BodySlot.FACIAL_HAIR) {
                    ArrayList<Short> choices = new ArrayList();

                    // Uses the same filter as the constructor: the layer must match or be
                    // negative, the sprite must have no remap, and it must not be eyes.
                    for (AvatarPartSprite sprite : bodySlot.registry.values()) {
                        boolean matches = sprite.getLayer() < 0 || sprite.getLayer() == this.genderId;
                        if (matches && sprite.remappedId < 0 && !sprite.isEyes()) {
                            choices.add(sprite.spriteId);
                        }
                    }

                    if (choices.size() > 0) {
                        this.itemIds[bodySlot.index] = choices.get(RandomUtil.nextIntInRange(0, choices.size() - 1));
                        // This first random colour is always replaced by the branch below: 0 for
                        // untintable items, otherwise a fresh random index.
                        this.colorIds[bodySlot.index] = (byte) RandomUtil.nextInt(Palette.ALL.length);
                        if (!bodySlot.isTintable(this.itemIds[bodySlot.index])) {
                            this.colorIds[bodySlot.index] = 0;
                        } else {
                            this.colorIds[bodySlot.index] = (byte) RandomUtil.nextInt(Palette.ALL.length);
                        }
                    }
                }
            }

            // Aliased so that refreshSlots selects the freshly randomised items.
            this.savedItemIds = this.itemIds;
            this.savedColorIds = this.colorIds;

            // Rows 1 to 12 get option lists rebuilt for the new gender; the enabled state is
            // recomputed for every row, including row 0.
            for (byte index = 0; index < this.slotPickers.length; index++) {
                if (index > 0) {
                    this.slotOptions[index] = new StringModel(this.buildOptions(BodySlot.fromId((byte) (index - 1))));
                    this.slotDropdowns[index].setModel(this.slotOptions[index]);
                }

                this.slotDropdowns[index].setEnabled(this.slotOptions[index].count() > 1);
            }

            this.refreshSlots();
            this.updating = false;
        }
    }

    /**
     * Accepts an owned item for the slot only the first time its key is seen. The key is the
     * sprite id's low 16 bits plus the quantity's low 8 bits shifted left by 16; sprite 5 with
     * quantity 2 gives 0x20005.
     */
    public static boolean matchesCosmetic(BodySlot bodySlot, IntHashSet seen, SortedItem entry) {

        Item atlas = entry.key;
        AvatarPartSprite question = atlas.getOwner();
        if (question.part == bodySlot) {
            // only the first entry with the same sprite and low byte of quantity is accepted
            int hash = question == null ? 0 : question.spriteId & '\uffff' | (entry.info.quantity & 255) << 16;
            // IntHashSet.add reporting false means the key is already in the set, so duplicates
            // are dropped.
            if (seen.add(hash)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds one row's choices. Create, login and trial list registry sprites that pass a filter.
     * Plain editing lists the worn sprite, every eyes sprite and the distinct owned cosmetics for
     * the slot; the result is sorted with the "none" entry first.
     */
    public final OptionItem[] buildOptions(BodySlot slot) {
        ArrayList<OptionItem> swap = new ArrayList();
        // The "none" entry appears when the slot is optional outside trial, or optional-on-create
        // in create or trial mode; refreshSlots uses the same test to select index 0.
        if (slot.optional && !this.isTrial || slot.optionalOnCreate && (this.isCreate || this.isTrial)) {
            swap.add(new OptionItem(Strings2.getString(2803), (short) -1));
        }

        if (this.isCreate || this.isLogin || this.isTrial) {
            for (AvatarPartSprite available : slot.registry.values()) {
                // Label override key: 20000 + slot.index * 1000 + unsigned sprite id, so slot 2
                // with sprite 7 gives 22007.
                int id = 20000 + slot.index * 1000 + (available.spriteId & '\uffff');
                // Because remappedId must also be <= 0, the remappedId > 0 branch never passes. A
                // sprite qualifies when it is the current item, or, in trial, when its remappedId
                // is negative. It must also match gender, and eyes sprites are excluded in trial
                // and login.
                if ((this.itemIds[slot.index] == available.spriteId || available.remappedId > 0 && !this.isTrial || available.remappedId < 0 && this.isTrial) && (available.getLayer() < 0 || available.getLayer() == this.genderId) && available.remappedId <= 0 && (!this.isTrial && !this.isLogin || !available.isEyes())) {
                    String label;
                    // An override string replaces the sprite's own name only when the key is
                    // registered in Strings2.overrides.
                    if (!Strings2.overrides.contains(id)) {
                        label = available.name;
                    } else {
                        int labelId = 20000 + slot.index * 1000 + (available.spriteId & '\uffff');
                        label = Strings2.getString(labelId);
                    }

                    // Each option carries the slot's current colour, which refreshSlots matches
                    // against the saved colour.
                    OptionItem option = new OptionItem(label, available.spriteId, this.colorIds[slot.index]);
                    swap.add(option);
                }
            }
        } else {
            for (AvatarPartSprite available : slot.registry.values()) {
                int id = 20000 + slot.index * 1000 + (available.spriteId & '\uffff');
                if (this.itemIds[slot.index] == available.spriteId) {
                    String label;
                    if (!Strings2.overrides.contains(id)) {
                        label = available.name;
                    } else {
                        int labelId = 20000 + slot.index * 1000 + (available.spriteId & '\uffff');
                        label = Strings2.getString(labelId);
                    }

                    OptionItem option = new OptionItem(label, available.spriteId, this.colorIds[slot.index]);
                    swap.add(option);
                } else if (available.isEyes()) {
                    String label;
                    if (!Strings2.overrides.contains(id)) {
                        label = available.name;
                    } else {
                        int labelId = 20000 + slot.index * 1000 + (available.spriteId & '\uffff');
                        label = Strings2.getString(labelId);
                    }

                    OptionItem option = new OptionItem(label, available.spriteId);
                    option.flagged = true;
                    swap.add(option);
                }
            }

            // The set lives only for this call, so deduplication is per slot.
            IntHashSet seen = new IntHashSet();
            // Owned cosmetics come from session window 1, filtered to this slot and converted with
            // toOption.
            SortedItem[] purchased = Game2.session.windows[1].getItems(ItemCategory.COSMETICS);
            swap.addAll(Arrays.stream(purchased).filter((entry) -> {
                return matchesCosmetic(slot, seen, entry);
            }).map(CustomizeWidget::toOption).collect(Collectors.toList()));
        }

        OptionItem[] results = swap.toArray(new OptionItem[0]);
        Arrays.sort(results, OPTION_ORDER);
        return results;
    }

    /**
     * Returns the slot's colour only when its current sprite is hidden-flagged. It returns -1 for
     * any other sprite, and for an id not in the registry, including the empty id -1.
     */
    public final byte findColorId(BodySlot slot) {
        for (AvatarPartSprite sprite : slot.registry.values()) {
            if (sprite.spriteId == this.itemIds[slot.index]) {
                return sprite.isHidden() ? this.colorIds[slot.index] : -1;
            }
        }

        return -1;
    }

    /**
     * Selects, for each row from 1 to 12, the option whose value equals the saved item and whose
     * colour equals the saved colour or is -1. An optional slot saved as empty selects index 0,
     * the "none" entry put first by OPTION_ORDER.
     */
    public final void refreshSlots() {
        for (int i = 1; i < 13; i++) {
            short wantItem = this.savedItemIds[i - 1];
            byte wantColor = this.savedColorIds[i - 1];
            BodySlot bodySlot = BodySlot.fromId(i - 1);
            if ((bodySlot.optional && !this.isTrial || bodySlot.optionalOnCreate && (this.isCreate || this.isTrial)) && wantItem == -1) {
                this.slotDropdowns[i].selectIndex(0);
            } else {
                // A saved id not found in the registry leaves the row's selection untouched.
                AvatarPartSprite entry = bodySlot.getPart(wantItem);
                if (entry != null) {
                    this.slotPickers[i].setVisible(entry.isHidden() && this.isTrial);

                    for (int j = 0; j < this.slotOptions[i].count(); j++) {
                        // The loop does not stop at a hit, so the last matching option wins.
                        if (wantItem == ((OptionItem) this.slotOptions[i].valueAt(j)).value && (wantColor == ((OptionItem) this.slotOptions[i].valueAt(j)).colorId || ((OptionItem) this.slotOptions[i].valueAt(j)).colorId == -1)) {
                            this.slotDropdowns[i].selectIndex(j);
                        }
                    }
                }
            }
        }
    }

    /**
     * Positions the page arrows relative to the widget: x and y are offsets and width is the gap
     * from the previous arrow to the next.
     */
    public final void layoutButtons() {
        int x = 640;
        int y = 265;
        int width;
        if (Game2.isMobileOrHeadless()) {
            width = 520;
            if (this.isLogin || this.isTrial) {
                y = 415;
            }
        } else {
            x = 390;
            if (this.colorDialog.visible) {
                y = 315;
                width = 350;
                // Centres the dialog strip; with a widget 800 wide this gives 400 - 175 = 225.
                x = this.width / 2 - 175;
            } else if (this.isLogin) {
                x = 410;
                y = 315;
                width = 200;
            } else {
                y = 415;
                width = 120;
            }
        }

        if (this.colorDialog.visible) {
            // Centres the arrow pair whenever the dialog is open, on mobile too. With widget width
            // 800, gap 350 and arrow width 64: 400 - 175 - 32 = 193.
            x = this.width / 2 - width / 2 - this.prevButton.width / 2;
        }

        this.prevButton.setPosition(this.x + x, this.y + y);
        this.nextButton.setPosition(this.x + x + width, this.y + y);
    }

    public final ComboBoxWidget currentDropdown() {
        // Clamps focusIndex in place, so key handling that steps past either end settles on row 0
        // or row 12.
        if (this.focusIndex < 0) {
            this.focusIndex = 0;
        }

        if (this.focusIndex >= this.slotDropdowns.length) {
            this.focusIndex = this.slotDropdowns.length - 1;
        }

        return this.slotDropdowns[this.focusIndex];
    }

    public final void onSave() {
        PackedState payload = new PackedState();
        // Row 0's selected index becomes kind0, and each body slot adds its item id and its
        // findColorId result (-1 for sprites that are not hidden-flagged).
        payload.kind0 = (byte) this.slotDropdowns[0].listModel.selectedIndex;
        payload.value0 = this.itemIds[BodySlot.HAIR.index];
        payload.kind1 = this.findColorId(BodySlot.HAIR);
        payload.value1 = this.itemIds[BodySlot.EYES.index];
        payload.kind2 = this.findColorId(BodySlot.EYES);
        payload.value2 = this.itemIds[BodySlot.FACIAL_HAIR.index];
        payload.kind3 = this.findColorId(BodySlot.FACIAL_HAIR);
        payload.value3 = this.itemIds[BodySlot.BACK.index];
        payload.kind4 = this.findColorId(BodySlot.BACK);
        payload.value4 = this.itemIds[BodySlot.TOP.index];
        payload.kind5 = this.findColorId(BodySlot.TOP);
        payload.value5 = this.itemIds[BodySlot.GLOVES.index];
        payload.kind6 = this.findColorId(BodySlot.GLOVES);
        payload.value6 = this.itemIds[BodySlot.FOOTWEAR.index];
        payload.kind7 = this.findColorId(BodySlot.FOOTWEAR);
        payload.value7 = this.itemIds[BodySlot.LEGGINGS.index];
        payload.kind8 = this.findColorId(BodySlot.LEGGINGS);
        payload.extra = -1;
        // For login, an unavailable style prints a message and stops before anything is disabled.
        // Otherwise the save button and name field are disabled, and the hello packet goes out
        // only when the connection state equals 3.
        if (this.isLogin) {
            if (!Game2.cartridges.isAvailable(this.selectedStyle)) {
                Console.instance.print(-1, Strings2.getString(2108));
                return;
            }

            this.saveButton.setEnabled(false);
            this.nameField.setEnabled(false);
            Controller4 session = Game2.session;
            String name = this.nameField.input.text.toString();
            if (session.getConnectionState() == 3) {
                session.outbox.send(new HelloPacket2(name, this.genderId, this.selectedStyle, payload));
            }
        } else if (this.isCreate) {
            // Create and trial send only after the user confirms, each with its own prompt.
            PackedState finalPayload = payload;
            Console.instance.open(new ConfirmDialog(Strings2.getString(2890), () -> {
                this.submitCreate(finalPayload);
            }, this));
        } else if (this.isTrial) {
            PackedState finalPayload = payload;
            Console.instance.open(new ConfirmDialog(Strings2.getString(2891), () -> {
                this.submitTrial(finalPayload);
            }, this));
        } else {
            // Plain editing ignores the payload and sends one request per enabled row that has a
            // selection, with slot index i, the option's id, value and flag; the panel is then
            // switched.
            for (byte i = 0; i < 12; ++i) {
                int offset;
                ComboBoxWidget slotWidget = this.slotDropdowns[offset = i + 1];
                if (slotWidget.enabled) {
                    int itemIndex = slotWidget.listModel.selectedIndex;
                    if (itemIndex >= 0) {
                        OptionItem option = (OptionItem) this.slotOptions[offset].valueAt(itemIndex);
                        Game2.session.sendRequest(i, option.id, option.value, option.flagged);
                    }
                }
            }

            Console.instance.showPanel(0, false, false, false, false, false);
        }
    }

    /**
     * Closes the colour dialog, restores the bottom panel and save button, and, if a slot was
     * pending, writes pendingColor into colorIds and into the preview with that slot as overlay.
     * Pending state is then reset.
     */
    public final void revertPending() {
        if (this.colorDialog != null) {
            this.colorDialog.setVisible(false);
            this.revertButton.setVisible(false);
            if (!this.bottomPanel.visible) {
                this.bottomPanel.setVisible(true);
            }

            if (!this.saveButton.visible) {
                this.saveButton.setVisible(true);
            }

            if (this.pendingSlot >= 0) {
                this.colorIds[this.pendingSlot] = this.pendingColor;
                BodySlot slot = BodySlot.fromId(this.pendingSlot);
                this.preview.slotIds[slot.index] = this.itemIds[this.pendingSlot];
                this.preview.slotTints[slot.index] = this.pendingColor;
                this.preview.overlaySlot = slot;
            }

            this.pendingSlot = -1;
            this.pendingColor = 0;
            this.layoutButtons();
        }

    }

    /**
     * Five pages, 0 to 4.
     */
    public final void changePage(int pageOffset) {
        // pages wrap around in both directions
        if (this.pageIndex == 0 && pageOffset < 0) {
            // Going back from page 0 jumps to 4; going forward from 4 gives (4 + 1) % 5 = 0.
            this.pageIndex = 4;
        } else {
            this.pageIndex = (this.pageIndex + pageOffset) % 5;
        }

        // Pages 3 and 4 draw a single, smaller figure with their own profiles; pages 0 to 2 use
        // the larger scale.
        if (this.pageIndex == 4) {
            this.preview.scale = Game2.isMobileOrHeadless() ? 4 : 3;
            this.preview.profile = ErrorMode.THROW;
        } else if (this.pageIndex == 3) {
            this.preview.scale = Game2.isMobileOrHeadless() ? 4 : 3;
            this.preview.profile = ErrorMode.PROFILE;
        } else {
            this.preview.scale = Game2.isMobileOrHeadless() ? 6 : 4;
            this.preview.profile = ErrorMode.IGNORE;
        }

    }

    @Override
    public final void draw(InputEvent2 event) {
        super.draw(event);
        // Despite the names, y feeds the horizontal position and xOffset the vertical one in the
        // loop below.
        int y = 570;
        int xOffset = 90;
        int frameIndex = 0;
        if (Game2.isMobileOrHeadless()) {
            xOffset = 40;
            y = 640;
            if (this.isLogin || this.isTrial) {
                xOffset = 190;
            }
        } else if (this.isLogin || this.colorDialog.visible) {
            xOffset = 200;
            y = 640;
        }

        if (this.colorDialog.visible) {
            y = 310;
        }

        // Three preview columns. On desktop outside login, xPos = 570 - 200 = 370 and yPos = 90 -
        // 80 + column * 120, giving 10, 130 and 250, so the figures stack vertically.
        for (int column = 0; column < 3; ++column) {
            int xPos;
            int yPos;
            if (this.colorDialog.visible) {
                xPos = column * 100 + (this.width / 2 - 210);
                yPos = 50 + xOffset;
            } else {
                xPos = y - 200;
                yPos = xOffset - 80 + column * 120;
            }

            if (Game2.isMobileOrHeadless()) {
                xPos = y + column * 160;
                yPos = xOffset + 80;
                if (this.colorDialog.visible) {
                    xPos = this.width / 2 - 320 + column * 160;
                    yPos = xOffset + 80;
                }
            }

            // Default four-frame table, used for page 0 column 0 and for every column of pages 3
            // and 4.
            int[] animationFrames = new int[]{0, 3, 0, 4};
            // The key is pageIndex * 3 + column; page 1 column 2 gives 5, which selects {15, 16,
            // 15, 17}.
            switch (this.pageIndex * 3 + column) {
                case 1:
                    animationFrames = new int[]{1, 5, 1, 6};
                    break;
                case 2:
                    animationFrames = new int[]{2, 7, 2, 8};
                    break;
                case 3:
                    animationFrames = new int[]{9, 10, 9, 11};
                    break;
                case 4:
                    animationFrames = new int[]{12, 13, 12, 14};
                    break;
                case 5:
                    animationFrames = new int[]{15, 16, 15, 17};
                    break;
                case 6:
                    animationFrames = new int[]{18, 21, 18, 22};
                    break;
                case 7:
                    animationFrames = new int[]{19, 23, 19, 24};
                    break;
                case 8:
                    animationFrames = new int[]{20, 25, 20, 26};
            }

            // Each column reads its own cycler, and the value indexes the four-entry table.
            switch (column) {
                case 0:
                    frameIndex = this.idleCycler.currentFrame();
                    break;
                case 1:
                    frameIndex = this.blinkCycler.currentFrame();
                    break;
                case 2:
                    frameIndex = this.waveCycler.currentFrame();
            }

            int frame = animationFrames[frameIndex];
            // Pages 3 and 4 draw only the middle column: page 3 uses the gender id as the frame,
            // page 4 uses frame 0.
            if (this.pageIndex == 3) {
                if (column != 1) {
                    continue;
                }

                frame = this.genderId;
            } else if (this.pageIndex == 4) {
                if (column != 1) {
                    continue;
                }

                frame = 0;
            }

            // The arrays themselves are assigned, not copies, so writes through preview.slotIds or
            // slotTints land in itemIds and colorIds until they are reassigned.
            this.preview.tintMode = (byte) this.slotDropdowns[0].listModel.selectedIndex;
            this.preview.slotIds = this.itemIds;
            this.preview.slotTints = this.colorIds;
            this.preview.drawFrame((byte) frame, xPos, yPos);
        }

        // Re-placing the arrows on every frame keeps them attached when the widget moves.
        this.layoutButtons();
    }

    @Override
    public final void layoutChildren() {
        // On mobile the widget fills the client area.
        if (Game2.isMobileOrHeadless()) {
            this.setPosition(0, 0);
            this.setSize(Game2.gameClient.getWidth(), Game2.gameClient.getHeight());
        }

        // The bottom panel is packed before the base layout so its size is known.
        this.bottomPanel.pack();
        super.layoutChildren();
        // Login and trial size the dialog to the full screen on mobile or to the widget on
        // desktop. With the dialog hidden on desktop, they enforce a 500x540 minimum and centre
        // the window.
        if (this.isLogin || this.isTrial) {
            if (Game2.isMobileOrHeadless()) {
                this.colorDialog.setSize(Game2.gameClient.getWidth(), Game2.gameClient.getHeight());
            } else if (this.colorDialog.visible) {
                this.colorDialog.setSize(this.width, this.height);
            } else if (!Game2.isMobileOrHeadless()) {
                this.setMinimumSize(500, 540);
                this.setPosition(Game2.gameClient.getWidth() / 2 - this.width / 2, Game2.gameClient.getHeight() / 2 - this.height / 2);
            }

            this.revertButton.setSize(150, 50);
            this.revertButton.setPosition(this.width / 2 + this.x - this.revertButton.width / 2, this.y + 200);
        }

        if (Game2.isMobileOrHeadless()) {
            this.saveButton.pack();
            this.saveButton.anchorTo(Alignment2.TOPRIGHT, -68, 0);
            if (this.shareButton != null) {
                this.shareButton.pack();
                this.shareButton.alignTo(Alignment2.BOTTOMRIGHT);
            }
        } else {
            // On desktop the save button fills the width to the right of the slot rows along the
            // bottom edge.
            this.saveButton.setSize(this.getParentWidth() - this.rowLayout.width, 50);
            this.saveButton.setPosition(this.x + this.rowLayout.width, this.getParentHeight() - this.saveButton.height);
        }

        this.layoutButtons();
        if (!Game2.isMobileOrHeadless()) {
            this.center(Alignment2.CENTER);
        }

    }

    @Override
    public final void onFinish() {
        // Focus is requested through the loader's run-on-load hook rather than immediately.
        GameContext2.loader.runOnLoad(this::refreshCurrentDropdown);
    }

    public final void refreshCurrentDropdown() {
        FocusManager.requestFocus(this.currentDropdown());
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        // Only solid-type press events get custom handling; everything else goes to the base
        // class.
        if (TypeFlags.isSolidType(event.type) && event.isPressed()) {
            // While the name field has focus, keys go to normal text handling, and while the
            // colour dialog is open every key press is consumed.
            if (this.nameField != null && this.nameField.hasFocus()) {
                return super.handleEvent(event);
            } else if (this.colorDialog.visible) {
                return true;
            } else {
                int key = event.keyCode;
                if (KeyBindings.matches(key, KeyBindings.keyUp)) {
                    // Moves up one row and keeps moving while the landed dropdown is not visible;
                    // clamping in currentDropdown stops it at row 0.
                    do {
                        --this.focusIndex;
                        FocusManager.requestFocus(this.currentDropdown());
                    } while (this.currentDropdown() != null && !this.currentDropdown().visible);

                    return true;
                } else if (KeyBindings.matches(key, KeyBindings.keyDown)) {
                    do {
                        ++this.focusIndex;
                        FocusManager.requestFocus(this.currentDropdown());
                    } while (this.currentDropdown() != null && !this.currentDropdown().visible);

                    return true;
                } else if (KeyBindings.matches(key, KeyBindings.keyLeft)) {
                    // Left and right step the selection only on enabled rows and stay within 0 and
                    // the option count minus one.
                    if (this.currentDropdown().enabled && this.currentDropdown().listModel.selectedIndex > 0) {
                        this.currentDropdown().selectIndex(this.currentDropdown().listModel.selectedIndex - 1);
                    }

                    return true;
                } else if (KeyBindings.matches(key, KeyBindings.keyRight)) {
                    if (this.currentDropdown().enabled && this.currentDropdown().listModel.selectedIndex + 1 < this.currentDropdown().listModel.source.count()) {
                        this.currentDropdown().selectIndex(this.currentDropdown().listModel.selectedIndex + 1);
                    }

                    return true;
                } else if (KeyBindings.matches(key, KeyBindings.keyA)) {
                    if (!this.isLogin && !this.isCreate) {
                        // Outside login and create, the A key runs the save button's listeners
                        // directly.
                        ListenerArrays.runAll(this.saveButton.model.updateListeners);
                    }

                    return true;
                } else if (KeyBindings.matches(key, KeyBindings.keyB)) {
                    // The B key triggers the login button during login and otherwise switches
                    // panels, passing the create and login flags.
                    if (this.loginButton != null && this.isLogin) {
                        ListenerArrays.runAll(this.loginButton.model.updateListeners);
                    } else {
                        Console.instance.showPanel(0, false, false, this.isCreate, this.isLogin, false);
                    }

                    return true;
                } else {
                    return super.handleEvent(event);
                }
            }
        } else {
            return super.handleEvent(event);
        }
    }
}
