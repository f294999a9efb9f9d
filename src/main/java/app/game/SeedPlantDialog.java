/*
 * A dialog with four drop slots, a spacer slot, OK and Cancel that gathers items for the given
 * seed type. Each slot's drop callback is an InventoryPopulateTask that knows the slot's index. OK
 * runs SellAllTask and Cancel runs PendingRemovalTask. handleEvent maps the A, B and previous/next
 * keys onto these callbacks and buttons and steps focus past extraSlot. encodeSeeds packs the seed
 * type and the filled slots' item ids into a little-endian byte array. Detaching the dialog also
 * cancels any open amounts dialog.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SeedPlantDialog extends BaseEffectActor implements Tagged2 {
    /**
     * Fixed at four entries; encodeSeeds and the key loop both walk them by index.
     */
    public ItemSlotWidget2[] slots;
    public final byte seedType;
    public ItemSlotWidget2 extraSlot;
    public Panel layout;
    public Button okButton;
    /**
     * A two-newline label placed beside extraSlot in both layout groups.
     */
    public TextLabel2 lineBreak;
    public Button cancelButton;
    /** The amount dialog its OK opened (SellAllTask): it leaves with this dialog. */
    public ConfirmDialog3 amounts;
    
    public SeedPlantDialog(byte seedType) {
        this.seedType = seedType;
        
        // The release task is registered before any widgets exist.
        this.addReleaseTask(new SeedPlantCloseTask(this));
        this.setStyleName("seed-plant-dialog");
        
        this.setTitle(Strings2.get(8560));

        this.layout = new Panel();
        
        okButton = new Button(Strings2.get(8561));
        cancelButton = new Button(Strings2.get(53));
        
        okButton.setAction(new SellAllTask(this));
        cancelButton.setAction(new PendingRemovalTask(this));
        
        this.slots = new ItemSlotWidget2[4];
        
        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i] = new ItemSlotWidget2(this);
            // handleEvent calls this same callback when A is pressed on a focused slot, so a key
            // press and a drop take one path.
            this.slots[i].setDropCallback(new InventoryPopulateTask(this, this.slots[i], i));
        }
        
        this.extraSlot = new ItemSlotWidget2(this);
        this.extraSlot.setPadding(12, 10);
        this.lineBreak = new TextLabel2("\n\n");
        // Both are made unfocusable, and handleEvent still steps past extraSlot if it ends up
        // focused.
        this.extraSlot.setFocusable(false);
        this.lineBreak.setFocusable(false);
        
        // OK and Cancel are sequential here but parallel in the horizontal group, so Cancel sits
        // under OK in one column.
        this.layout.setVerticalGroup(
            this.layout.createSequentialGroup()
                    .addGap(15)
                    .addGroup(this.layout.createParallelGroup()
                            .addWidgets(this.slots)
                    )
                    .addGap(15)
                    .addGroup(this.layout.createParallelGroup()
                            .addWidgets(this.extraSlot, this.lineBreak)
                    )
                    .addGap(15)
                    .addGroup(this.layout.createSequentialGroup()
                            .addWidgets(this.okButton, this.cancelButton)
                    )
                    .addGap2()
        );
        
        this.layout.setHorizontalGroup(this.layout.createParallelGroup()
                .addGroup(this.layout.createSequentialGroup()
                        .addGap2()
                            .addWidget(this.slots[0]).addGap2()
                            .addWidget(this.slots[1]).addGap2()
                            .addWidget(this.slots[2]).addGap2()
                            .addWidget(this.slots[3]).addGap2()
                )
                .addGroup(this.layout.createSequentialGroup()
                        .addGap2()
                            .addWidgets(this.extraSlot, this.lineBreak)
                        .addGap2()
                )   
                .addGroup(this.layout.createParallelGroup()
                        .addWidget(this.okButton)
                        .addWidget(this.cancelButton)
                )
        );
                        
        this.setContentPanel(this.layout);
    }

    @Override
    public final void onFinish() {
        // Focus starts on the first slot when the dialog finishes opening.
        FocusManager.requestFocus(this.slots[0]);
    }
    
    @Override
    public final void onDetach(InputEvent2 gui) {
        super.onDetach(gui);
        // amounts is null until OK opens it, hence the check.
        if (this.amounts != null) {
            this.amounts.cancel();
        }
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        // relayout runs after the base layout, and centering comes last so it uses the new size.
        this.relayout();
        this.setAlignment(Alignment2.CENTER);
    }

    /**
     * Uses the seedType argument, not the field. Example: seedType 3 with slot ids 10, 0, 20 and 0
     * gives shorts [3, 10, 20] and the bytes 03 00 0A 00 14 00.
     */
    public final byte[] encodeSeeds(final byte seedType) {
        final ShortList seedList = new ShortList();
        
        short itemId;
        
        seedList.add((short)seedType);
        
        for (int i = 0; i < this.slots.length; i++) {
            // Ids below 1 count as empty and are skipped, so the output can be just the seed type.
            if ((itemId = this.slots[i].itemId) >= 1) {
                seedList.add(itemId);
            }
        }
        
        final short[] seedArray = seedList.toArray();
        
        // Two bytes per short; the ShortBuffer view writes straight into seedData in little-endian
        // order.
        final byte[] seedData = new byte[seedArray.length * 2];
        final ShortBuffer shortBuf = ByteBuffer.wrap(seedData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        
        for (final short seed : seedArray) {
            shortBuf.put(seed);
        }
        
        return seedData;
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        // Only pressed events whose type passes isSolidType are handled here; all others go
        // straight to the base class.
        if (!TypeFlags.isSolidType(event.type) || !event.isPressed()) {
            return super.handleEvent(event);
        }
        
        // A on a focused slot is consumed even if the slot has no callback.
        for (int i = 0; i < this.slots.length; i++) {
            if (KeyBindings.matches(event.keyCode, KeyBindings.keyA) && this.slots[i].isFocused()) {
                Runnable dropCallback = this.slots[i].dropCallback;
                
                if (dropCallback != null) {
                    dropCallback.run();
                }
                
                return true;
            }
        }
        
        if (KeyBindings.matches(event.keyCode, KeyBindings.keyA) && this.okButton.isFocused()) {
            // Runs OK's update listeners directly, which is what an A press on OK does.
            ListenerArrays.runAll(this.okButton.model.updateListeners);
            return true;
        }

        // B cancels wherever focus is; A cancels only when Cancel has focus.
        if (KeyBindings.matches(event.keyCode, KeyBindings.keyB) || (KeyBindings.matches(event.keyCode, KeyBindings.keyA) && this.cancelButton.isFocused())) {
            ListenerArrays.runAll(this.cancelButton.model.updateListeners);
            return true;
        }
        
        if (KeyBindings.matches(event.keyCode, KeyBindings.PREV) || KeyBindings.matches(event.keyCode, KeyBindings.PREV_ALT)) {
            // A second step is taken if the first lands on extraSlot, so it is skipped in both
            // directions.
            this.selectPrevious();
            
            if (this.extraSlot.isFocused()) {
                this.selectPrevious();
            }

            return true;
        }

        if (KeyBindings.matches(event.keyCode, KeyBindings.NEXT) || KeyBindings.matches(event.keyCode, KeyBindings.NEXT_ALT)) {
            this.selectNext();
            
            if (this.extraSlot.isFocused()) {
                this.selectNext();
            }

            return true;
        }
        
        // Pressed keys not matched above also reach the base class.
        return super.handleEvent(event);
    }

}
