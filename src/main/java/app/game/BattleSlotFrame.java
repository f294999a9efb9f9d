/*
 * Shows a scripted dialogue frame with one sprite cell per participant slot, loaded from a sprite
 * header by dialog id, and steps through its messages one at a time. The constructor builds each
 * cell's background, portrait and name label, and sizes the frame from the cell count and a scale
 * taken from screen width. advanceMessage walks messageIndex through frameData.data and dispatches
 * each line as a UI request; once past the end it removes itself from the HUD and sends a command
 * for its slot. update keeps the open input window anchored over the speaking slot held in
 * selectedSlot.
 */
package app.game;

public final class BattleSlotFrame extends Actor2 implements Tagged2 {
    public byte slot;
    public SpriteHeader3 frameData;
    public int messageIndex;
    public int slotCount;
    public int scale;
    public TextLabel2[] slotPanels;
    public byte selectedSlot;

    public BattleSlotFrame(int dialogId, byte initialSlot) {
        // Starts at -1 so the first advanceMessage call shows message 0; a selectedSlot of -1
        // means no speaker yet and turns off anchoring in update.
        this.messageIndex = -1;
        this.selectedSlot = -1;
        this.addName("base-frame-padded");
        this.setTitle(ItemRegistry.getInstance().getOrCreate((short)5621).getName());
        this.setLayer(1);
        this.slot = initialSlot;
        this.frameData = ActorRegistry.INSTANCE.load(dialogId);
        this.slotCount = 0;
        int typeCount = 0;
        // Counts leading slots up to four and stops at the first negative type, so types 3, 0, -1,
        // 2 give two slots.
        while (typeCount < 4 && this.frameData.getType(typeCount) >= 0) {
            ++this.slotCount;
            ++typeCount;
        }
        // Desktop fits four cells into three quarters of the screen width and mobile into the full
        // width; on a 1280-pixel screen that is 240 or 320 pixels, so the integer scale below is 1
        // or 2, and a narrow enough screen gives scale 0.
        int panelWidth = (int)(Game2.gameClient.getWidth() * 0.75 / 4.0);
        if (Game2.isMobileOrHeadless()) {
            panelWidth = Game2.gameClient.getWidth() / 4;
        }
        int cellSize = 128;
        this.scale = panelWidth / cellSize;
        String playerName = "";
        byte playerLevel = 0;
        if (Game2.unitRegistry.getPrimary() != null) {
            playerName = Game2.unitRegistry.getPrimary().getTitle();
            playerLevel = Game2.unitRegistry.getPrimary().getLevel();
        }
        this.slotPanels = new TextLabel2[this.slotCount];
        for (byte i = 0; i < this.slotCount; ++i) {
            SpriteLabel cellLabel = new SpriteLabel(0, 0);
            int cellVariant = this.frameData.getColor(i);
            int effectiveVariant = cellVariant;
            // Day period ordinal 2 shifts the background variant by one and ordinals 3 and 4 shift
            // it by two; other periods keep the header's color.
            switch (RegionTable.ordinal(RegionState.getInstance().getDayPeriod())) {
                case 2: {
                    effectiveVariant = cellVariant + 1;
                    break;
                }
                case 3:
                case 4: {
                    effectiveVariant = cellVariant + 2;
                    break;
                }
            }
            cellLabel.getRenderer().setRegion(ActorRegistry.INSTANCE.getSprite(effectiveVariant));
            cellLabel.getRenderer().setScale(this.scale);
            // Cells sit side by side at 128 pixels per scale unit after a 2-pixel margin;
            // background and portrait share the same position.
            cellLabel.getRenderer().setPosition(2 + i * cellSize * this.scale, 0);
            this.addComponent(cellLabel);
            SpriteLabel contentLabel = new SpriteLabel(0, 0);
            SpriteLabel debug2 = contentLabel;
            ActorRegistry sprites = ActorRegistry.INSTANCE;
            contentLabel.getRenderer().setRegion(sprites.getSpriteFrame(this.frameData.mapIndex(i, playerLevel)));
            contentLabel.getRenderer().setScale(this.scale);
            contentLabel.getRenderer().setPosition(2 + i * cellSize * this.scale, 0);
            // Types 0 and 5 draw the portrait as a black silhouette.
            if (this.frameData.getType(i) == 0 || this.frameData.getType(i) == 5) {
                debug2.getRenderer().setColor(Frame.BLACK);
            }
            this.addComponent(debug2);
            this.slotPanels[i] = new TextLabel2(this.frameData.describeType(playerName, i));
            this.slotPanels[i].setAlignment(Alignment2.CENTER);
            this.addComponent(this.slotPanels[i]);
        }
        // Three slots at scale 1 give a size of 387 by 194.
        this.setSize(3 + this.slotCount * cellSize * this.scale, 2 + 192 * this.scale);
        this.setMinSize(3 + this.slotCount * cellSize * this.scale, 2 + 192 * this.scale);
    }

    @Override
    public final void draw(InputEvent2 event) {
        // Each draw places the frame within its parent, horizontally through computeIndex and a
        // quarter of the spare height down, then advances the message.
        int frameX = this.parent.getX();
        int frameCenterX = BitUtil.computeIndex(this.parent.getWidth(), this.width, 2, frameX);
        int frameY = this.parent.getY();
        this.setPosition(frameCenterX, frameY + (this.parent.getHeight() - this.height) / 4);
        this.advanceMessage();
    }

    public final void advanceMessage() {
        block2: {
            this.messageIndex = this.messageIndex + 1;
            if (this.messageIndex < this.frameData.data.length) break block2;
            // Past the last message the frame detaches itself and reports its slot with a zero
            // command byte.
            HudManager.instance.removeComponent(this);
            Game2.session.sendCommand(this.slot, (byte)0);
            return;
        }
        String playerName = "";
        if (Game2.unitRegistry != null && Game2.unitRegistry.getPrimary() != null) {
            playerName = Game2.unitRegistry.getPrimary().getTitle();
        }
        String messageTemplate = Strings2.format((byte)2, TextCategory.MESSAGES, this.frameData.index + 191, this.frameData.data[this.safeIndex(this.messageIndex, this.frameData.data)], new String[]{playerName});
        this.selectedSlot = this.frameData.data1[this.safeIndex(this.messageIndex, this.frameData.data)]; // data1, the record's first byte, taken as the speaking slot
        Game2.windowManager.dispatch(new UiRequest(messageTemplate.trim(), UiRequestType.CLIENT_ONLY, -2, new ByteEventForwarder(this)));
    }

    @Override
    public final boolean handleEvent(InputEvent qe) {
        // On mobile or headless builds an open event of type 5 also presses the A key on the
        // current input window before normal handling.
        if (Game2.isMobileOrHeadless() && TypeFlags.isOpenType(qe.type) && qe.type == 5) {
            BaseInput inputWindow = Game2.windowManager.current();
            if (inputWindow != null) {
                inputWindow.press(KeyBindings.keyA);
            }
        }
        return super.handleEvent(qe);
    }

    @Override
    public final void update(InputEvent2 event) {
        BaseInput inputWindow = Game2.windowManager.current();
        if (this.selectedSlot != -1 && inputWindow != null) {
            int x = this.getX();
            int y = this.getY();
            // The anchor is the horizontal middle of the selected cell, 45 scale units down; at
            // scale 2, slot 1 gives x plus 384.
            int cx = x + 64 * this.scale + this.selectedSlot * 128 * this.scale;
            int cy = y + 45 * this.scale;
            UiManager.clampToScreen(inputWindow, cx, cy);
            if (this.hasFocus()) {
                FocusManager.requestFocus(inputWindow);
            }
        }
        super.update(event);
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        // Labels are placed again after the parent layout so each spans one cell width and sits 10
        // pixels below the frame top, matching the cell offsets.
        for (byte label = 0; label < this.slotCount; ++label) {
            this.slotPanels[label].setAlignment(Alignment2.CENTER);
            this.slotPanels[label].setMinSize(128 * this.scale, 20);
            this.slotPanels[label].setPosition(this.getX() + 2 + label * 128 * this.scale, this.getY() + 10);
        }
    }

    // Out-of-range indices fall back to the first entry.
    private int safeIndex(int index, byte[] values) {
        if (index < 0 || index >= values.length) {
            return 0;
        }
        return index;
    }
}
