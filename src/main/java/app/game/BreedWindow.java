/*
 * Drives a three-column breeding window: columns 0 and 2 hold two parents picked from the party,
 * and column 1 previews the offspring that the session reports. Picks flow through
 * populatePartyList, assignSlot and canPickPokemon. Then update fills the parent labels, and
 * promptBreed asks the session for a preview once both parents are set. onBreedResult fills the
 * middle column and enables the action button, whose confirmation sends both parents through
 * confirmBreed. Keyboard input moves focus over cursorGrid, and the B key clears parents in
 * reverse order before closing the window.
 */
package app.game;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.TreeSet;

/**
 * Column 1 is never selectable and only shows results, while columns 0 and 2 are the parents;
 * setSlotEnabled, moveCursor and the packet code rely on that index order.
 */
public final class BreedWindow extends AutoRegistered implements Tagged2 {

    /**
     * Passed to sendCommand and sendBulk when the window closes or confirms.
     */
    public final byte playerSlot;

    public final Panel layout;
    /**
     * All the per-column arrays are indexed by column first, so index 1 is always the preview.
     */
    public final PokemonInfoPanel[] slots = new PokemonInfoPanel[3];
    public final TextLabel2[] nameLabels = new TextLabel2[3];
    public final SpriteLabel[] itemIcons = new SpriteLabel[3];
    /**
     * The second index is Region.index; only regions that are not hidden get text.
     */
    public final TextLabel2[][] ivLabels = new TextLabel2[3][6];
    /**
     * Holds four move names per column, with "-" for an empty move.
     */
    public final TextLabel2[][] statLabels = new TextLabel2[3][4];
    /**
     * Shows the nature label, or several labels joined for the preview.
     */
    public final TextLabel2[] totalLabels = new TextLabel2[3];
    /**
     * These are fixed captions beside each IV value, using string ids 1830 through 1835.
     */
    public final TextLabel2[][] ivSlotLabels = new TextLabel2[3][6];
    /**
     * Only columns 0 and 2 place this label in the layout.
     */
    public final SpriteLabel[] heldItemLabels = new SpriteLabel[3];
    public final TextLabel2[] footerLabels = new TextLabel2[3];

    /**
     * Created inside the layout loop for column 1 only, and disabled until setSlotEnabled(1,
     * true).
     */
    public Button actionButton;

    /**
     * Menu currently open from populatePartyList, or null; any open one is dismissed before a new
     * one opens.
     */
    public MenuManager2 popup;
    /**
     * This field and cursorRow are coordinates into cursorGrid, changed only when moveCursor lands
     * on an enabled button.
     */
    public int cursorIndex = 0;
    public int cursorRow = 0;
    /**
     * Set after the first desktop layout so the window is centered only once.
     */
    public boolean centered = false;

    /**
     * Row 0 holds the two parent panels and row 1 only the action button, so rows differ in length
     * and moveCursor clamps the index per row.
     */
    public final Button[][] cursorGrid;

    /**
     * Builds each column's widgets, then a group layout in which every column is a vertical
     * sequence and the columns sit side by side; cursorGrid comes last because it needs
     * actionButton from the layout loop.
     */
    public BreedWindow(byte slot) {
        super(Game2.isMobileOrHeadless());
        this.playerSlot = slot;

        // The window's own close control also goes through closeWindow, so command 0 is sent on
        // that path too.
        setCloseAction(this::closeWindow);
        setStyle("breed-window");
        setTitle(Strings2.get(2525));
        setLayer(1);

        // Create slots and basic widgets
        for (short i = 0; i < slots.length; i++) {
            slots[i] = new PokemonInfoPanel(i);
            slots[i].setDraggable(false);
            // The middle column only displays the preview, so it cannot be selected and gets no
            // listeners.
            slots[i].setSelectable(i != 1);

            if (i != 1) {
                // Add generic slot clicking listener
                final short index = i; // Capture final variable for lambda
                // On mobile or headless a plain click also opens the party list, in addition to
                // selection.
                if (Game2.isMobileOrHeadless())
                    slots[i].setOnClick(() -> populatePartyList(index));
                slots[i].setOnSelect(() -> populatePartyList(index));
            }

            // Held item bonus
            heldItemLabels[i] = new SpriteLabel();
            heldItemLabels[i].getRenderer().positionAt(56, 2);
            heldItemLabels[i].setStyle("held-item");
            // On mobile the icon is doubled in scale and moved from (56, 2) to (44, 0).
            if (Game2.isMobileOrHeadless()) {
                heldItemLabels[i].getRenderer().setScale(2f);
                heldItemLabels[i].getRenderer().positionAt(44, 0);
            }

            // Name and species
            nameLabels[i] = new TextLabel2();
            nameLabels[i].setStyle("shared-value");
            itemIcons[i] = new SpriteLabel();

            // Nature and IV values
            totalLabels[i] = new TextLabel2();
            totalLabels[i].setStyle("shared-value");
            totalLabels[i].setMinWidth(150);
            for (int j = 0; j < ivLabels[i].length; j++) {
                ivLabels[i][j] = new TextLabel2();
                ivLabels[i][j].setStyle("iv-value");
                ivLabels[i][j].setMinWidth(150);
            }

            // Move values
            for (int j = 0; j < statLabels[i].length; j++) {
                statLabels[i][j] = new TextLabel2();
                statLabels[i][j].setStyle("shared-value");
                statLabels[i][j].setMinWidth(150);
            }

            // Footer text
            footerLabels[i] = new TextLabel2();
            footerLabels[i].setStyle("shared-value");
            footerLabels[i].setMinWidth(150);
        }


        layout = new Panel();

        // fys holds each column's vertical group and fys1 its horizontal group; every component is
        // added to both so it has a position on both axes.
        Group2[] fys = new Group2[3];
        Group2[] fys1 = new Group2[3];

        for (int i = 0; i < slots.length; i++) {

            Group2 fy = layout.createSequentialGroup();
            Group2 fy1 = layout.createParallelGroup();

            for (int i1 = 0; i1 < ivSlotLabels[i].length; i1++) {
                // Captions use consecutive string ids, 1830 for index 0 up to 1835 for index 5.
                ivSlotLabels[i][i1] = new TextLabel2(Strings2.get(i1 + 1830));
                ivSlotLabels[i][i1].setStyle("iv-slot");

                // Vertically a caption and its value share a row; horizontally they follow each
                // other after an indent of 16 in the middle column and 20 in the outer ones.
                fy.addGroup(layout.createParallelGroup().addComponents(ivSlotLabels[i][i1], ivLabels[i][i1]));
                fy1.addGroup(layout.createSequentialGroup().addGap(((i == 1) ? 16 : 20)).addComponents(ivSlotLabels[i][i1],
                        ivLabels[i][i1]));
            }

            // Top-to-bottom order is panel, then name with icon, IV rows, four move labels, nature
            // and footer, with gaps of 7 between them.
            fys[i] = layout.createSequentialGroup().addGroup(layout.createParallelGroup().addComponents(slots[i])).addGroup(layout.createSequentialGroup()
                    .addComponents(nameLabels[i], itemIcons[i])).addGap(7).addGroup(fy).addGap(7).addComponents(statLabels
                    [i]).addGap(7).addComponent(totalLabels[i]).addGap(7).addComponent(footerLabels[i]);

            // Only the parent columns show a held item.
            if (i != 1) {
                fys[i].addGap(7).addComponent(heldItemLabels[i]);
            }

            fys1[i] = layout.createParallelGroup().addGroup(layout.createSequentialGroup().addGap2().addComponents(slots[i]).addGap2())
                    .addGroup(layout.createParallelGroup().addComponents(nameLabels[i], itemIcons[i])).addGroup(layout.createSequentialGroup().addGap2()
                            .addGroup(fy1).addGap2()).addComponents(statLabels[i]).addComponent(totalLabels[i]).addComponent(footerLabels
                            [i]);

            if (i != 1) {
                fys1[i].addGroup(layout.createSequentialGroup().addGap2().addComponents(heldItemLabels[i]).addGap2());
            }

            // The middle column ends with the action button, which stays disabled until a preview
            // arrives.
            if (i == 1) {
                actionButton = new Button();
                actionButton.setEnabled(false);
                actionButton.setOnClick(this::onConfirmClicked);
                fys[i].addGap(7).addComponent(actionButton).addGap2();
                fys1[i].addComponent(actionButton);
            }
        }

        // Columns run in parallel vertically and in sequence horizontally, with gaps of 30, which
        // places them side by side.
        layout.setVerticalGroup(layout.createParallelGroup().addGroups(fys));
        layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(fys1[0]).addGap(30).addGroup(fys1[1]).addGap(30).addGroup(fys1[2]));

        setLayoutPanel(layout);

        // Depends on actionButton, which the loop above set when i was 1.
        cursorGrid = new Button[][]{{ slots[0], slots[2] }, { actionButton }};
    }


    /**
     * Scheduled through runLater after onBreedResult changes a preview IV label's style, so that
     * label gets redrawn.
     */
    private void refreshIvLabel(Region region) {
        ivLabels[1][region.index].invalidate();
    }


    /**
     * Called from a party list button; canPickPokemon runs again with notify set so that a
     * rejected pick shows a message. The popup is dismissed whether or not the pick is accepted.
     */
    private void assignSlot(GameState pokemon, short index) {
        if (canPickPokemon(pokemon, index, true)) {
            slots[index].setPokemon(pokemon);

            // update refills the parent labels and, through promptBreed, requests a preview once
            // both parents are set.
            update();
        }

        if (popup != null)
            popup.dismiss();
    }

    /**
     * Sends the two parents' model.hp values, each narrowed to a byte, with the first parent at
     * index 0 and the second at index 1. If either parent is missing, the window closes through
     * closeWindow and nothing is sent.
     */
    private void confirmBreed() {
        // Prepare packet data
        byte[] bs = new byte[2];
        GameState pq;

        if ((pq = slots[0].getPokemon()) != null)
            bs[0] = (byte) pq.model.hp;
        else {
            closeWindow();
            return;
        }

        if ((pq = slots[2].getPokemon()) != null)
            bs[1] = (byte) pq.model.hp;
        else {
            closeWindow();
            return;
        }

        // Send packet
        Game2.session.sendBulk(playerSlot, bs);

        // Close window
        HudManager hud = HudManager.instance;
        BreedWindow window;
        // Removes whatever hud.gamePanel holds and clears it; unlike closeWindow, no command 0 is
        // sent here.
        if ((window = hud.gamePanel) != null) {
            hud.removeComponent(window);
            hud.gamePanel = null;
        }
    }

    /**
     * Guides the user to the next empty parent. With the first parent set, it enables slot 2,
     * shows a hint there and later moves the cursor to it; otherwise it focuses slot 0. Once the
     * second parent is also set, it sends both ids and clears the preview until onBreedResult
     * answers.
     */
    public final void promptBreed() {
        if (slots[0].getPokemon() != null) {
            slots[2].setEnabled(true);

            Console.instance.showHint(slots[2], Strings2.get(2527), Alignment2.BOTTOM);
            // moveCursor(0, 1) targets cursorGrid[0][1], which is slot 2, and moves focus only if
            // that panel is enabled.
            GameContext2.loader.runLater(() -> moveCursor(0, 1));
        } else {
            FocusManager.requestFocus(slots[0]);

            Console.instance.showHint(slots[0], Strings2.get(2526), Alignment2.BOTTOM);
        }

        if (slots[2].getPokemon() != null) {
            Console.instance.hideHints();

            // Request the offspring preview for both parents
            Game2.session.outbox.send(new IntArrayPacket(new int[]
                    {slots[0].getPokemon().id, slots[2].getPokemon().id}));

            // Clearing and disabling column 1 also disables actionButton, so no earlier preview
            // can be confirmed for the new pair.
            slots[1].setPokemon(null);
            setSlotEnabled(1, false);
        }
    }

    /**
     * Null or empty text restores the button's default caption (string 2528, trimmed) and the
     * "button" style. Any other text goes into the middle name label and shrinks the button to an
     * empty "min-button". The style name is compared first so that invalidate runs only on a
     * change.
     */
    public final void setStatusMessage(String text) {
        if (text == null || text.isEmpty()) {
            actionButton.setCaption(Strings2.get(2528).trim());
            if (!"button".equals(actionButton.styleName)) {
                actionButton.setStyle("button");
                actionButton.invalidate();
            }
            return;
        }
        if (Game2.isMobileOrHeadless()) text = text.trim();

        nameLabels[1].setText(text);
        nameLabels[1].setEnabled(true);

        actionButton.setCaption("");
        if (!"min-button".equals(actionButton.styleName)) {
            actionButton.setStyle("min-button");
            actionButton.invalidate();
        }
    }

    /**
     * Toggles every widget of one column, and disabling also clears the tooltips so values from a
     * previous pick do not linger. For column 1 it also toggles actionButton, and enabling resets
     * the button's caption.
     */
    public final void setSlotEnabled(int slotIndex, boolean enabled) {
        // The slot 0 panel is never disabled here, so it stays clickable: setSlotEnabled(0, false)
        // skips it, while setSlotEnabled(2, false) disables slot 2.
        if (slotIndex > 0 || enabled) slots[slotIndex].setEnabled(enabled);

        nameLabels[slotIndex].setEnabled(enabled);

        totalLabels[slotIndex].setEnabled(enabled);
        if (!enabled) totalLabels[slotIndex].setTooltip(null);

        footerLabels[slotIndex].setEnabled(enabled);
        if (!enabled) footerLabels[slotIndex].setTooltip(null);

        // The bounds 6 and 4 match the inner lengths of ivLabels and statLabels.
        for (int i = 0; i < 6; i++) {
            ivSlotLabels[slotIndex][i].setEnabled(enabled);
            ivLabels[slotIndex][i].setEnabled(enabled);
            if (!enabled) ivLabels[slotIndex][i].setTooltip(null);
        }

        for (int i = 0; i < 4; i++) {
            statLabels[slotIndex][i].setEnabled(enabled);
            if (!enabled) statLabels[slotIndex][i].setTooltip(null);
        }

        heldItemLabels[slotIndex].setEnabled(enabled);

        if (slotIndex == 1) {
            actionButton.setEnabled(enabled);

            if (enabled) setStatusMessage(null);
        }
    }

    /**
     * Sends command 0 for playerSlot, then removes the panel referenced by hud.gamePanel and
     * clears that reference, so a second call removes nothing.
     */
    public final void closeWindow() {
        Game2.session.sendCommand(playerSlot, (byte) 0);
        HudManager hud = HudManager.instance;
        BreedWindow window;
        if ((window = hud.gamePanel) != null) {
            hud.removeComponent(window);
            hud.gamePanel = null;
        }
    }

    public final void onConfirmClicked() {
        // Hands confirmBreed to the dialog as its callback, together with actionButton.
        ConfirmDialog prompt = new ConfirmDialog(Strings2.get(16779082),
                this::confirmBreed, actionButton);
        Console.instance.showDialog(prompt);
    }

    @Override
    public final void onAttach(InputEvent2 renderer) {
        // Reset all slots to an empty/disabled state
        super.onAttach(renderer);

        for (int i = 0; i < slots.length; i++)
            setSlotEnabled(i, false);
    }

    @Override
    public final void onFinish() {
        // Display default text
        if (slots[0].getPokemon() == null) promptBreed();
    }

    @Override
    public final void onDetach(InputEvent2 renderer) {
        // Hide any hint shown by this window
        super.onDetach(renderer);

        Console.instance.hideHints();
    }

    /**
     * Builds a popup of party members for the given parent index, skipping empty party slots and
     * any pick that canPickPokemon rejects, without a message here. Each button calls assignSlot,
     * and closing the popup by any path runs update.
     */
    public final void populatePartyList(short index) {
        // Close any popup
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }

        ConditionalLayer kk = new ConditionalLayer();

        // Populate list
        for (short i = 0; i < Game2.session.getChannel(BattleMode.PARTY).slotCount(); i++) {
            GameState pq;

            // The party channel is fetched again for each slot, and null entries are skipped.
            if ((pq = Game2.session.getChannel(BattleMode.PARTY).getSlot(i)) != null &&
                    canPickPokemon(pq, index, false)) {
                Definition lf = slots[0].getPokemon();

                // Exclude currently selected slot 0 pokemon
                if (index == 2 && lf != null && lf.id == pq.id) continue;

                // Create button
                SizedButton om;

                // getUsability returns -1 when there is no icon; any other value indexes the
                // IconAtlas icons.
                if (pq.getUsability() != -1) {
                    om = new SizedButton(pq.getDisplayName(), -1, -1);
                    om.content.setRegions(IconAtlas.getInstance().icons[pq.getUsability()]);
                    // Mobile doubles the icon and places it at (-5, 17); desktop uses (2, 6).
                    if (Game2.isMobileOrHeadless()) {
                        om.content.scale = 2f;
                        om.content.positionAt(-5, 17);
                    } else om.content.positionAt(2, 6);

                } else
                    om = new SizedButton(pq.getDisplayName(), -1, -1);
                // pq and index are captured per button, so each entry assigns its own pokemon to
                // the slot that opened the list.
                om.setOnClick(() -> assignSlot(pq, index));
                FixedSource tn = new FixedSource(om);
                kk.items.add(tn);
            }
        }

        MenuManager2 o = MenuManager2.showAtDefault(kk, slots[index]);
        popup = o;
        // update runs whenever the menu closes, including after assignSlot dismisses it, so the
        // labels and prompt reflect the final pick.
        o.onClose = () -> {
            // Close the popup
            if (popup != null) popup.dismiss();

            // Restore UI state for breeding
            update();
        };
    }

    /**
     * Null passes, and isFatefulEncounter rejects without a message. A pokemon whose id already
     * fills the other parent slot is rejected, with message 2549 when notify is set. For example,
     * if slot 0 holds id 7, picking id 7 for index 2 returns false.
     */
    public final boolean canPickPokemon(GameState pq, short index, boolean notify) {
        if (pq == null) return true;
        // Reject pokemon that are not allowed to breed
        if (pq.model.isFatefulEncounter()) return false;

        Definition lf = slots[0].getPokemon();
        Definition lf1 = slots[2].getPokemon();

        // Do not allow the same pokemon in both parent slots
        if ((index == 2 && lf != null && lf.id == pq.id) ||
                (index == 0 && lf1 != null && lf1.id == pq.id)) {
            if (notify) Console.instance.showMessage(-1, Strings2.get(2549));
            return false;
        }

        return true;
    }

    /**
     * Runs promptBreed first, then fills each occupied parent column from its model and enables
     * it. An empty parent column only has its icon and held-item tooltip cleared; its text labels
     * keep their content.
     */
    public final void update() {
        // Refresh the slot prompts
        promptBreed();

        // Initialize slot 0 and 2
        for (int i = 0; i < slots.length; i++) {
            if (i == 1) continue;

            if (slots[i].getPokemon() != null) {
                GameState pq;
                // Filled from pq.model.speed below; a value of 0 or less counts as no held item
                // and clears the text, tooltip and sprite.
                short item;

                // Selected pokemon
                pq = slots[i].getPokemon();
                // Held item
                if ((item = pq.model.speed) > 0) {
                    Item gu = ItemRegistry.INSTANCE.getOrCreate(item);
                    // Show held item name, sprite and tooltip
                    heldItemLabels[i].setText(Strings2.get(gu.nameIndex));

                    heldItemLabels[i].renderer.setSprite(SpriteCache.instance.lookupSprite
                            (gu, false));
                    heldItemLabels[i].tooltip = BattleText.tooltipFor(gu, true, false);
                    heldItemLabels[i].updateTooltip();
                    // Held items use a tooltipDelay of 200, while the preview footer uses 150.
                    heldItemLabels[i].tooltipDelay = 200;
                } else {
                    heldItemLabels[i].setText("");
                    heldItemLabels[i].tooltip = null;
                    heldItemLabels[i].updateTooltip();
                    heldItemLabels[i].renderer.clearFrames();
                }

                // Display Pokemon name
                nameLabels[i].setText(pq.getTitle());

                // Display pokemon symbol
                if (pq.getUsability() != -1) {
                    // The symbol sits at (4, -23) on desktop, and at (4, -33) with double scale on
                    // mobile.
                    itemIcons[i].renderer.setRegions(IconAtlas.getInstance().icons[pq.getUsability()]);
                    if (Game2.isMobileOrHeadless()) {
                        itemIcons[i].renderer.scale = 2f;
                        itemIcons[i].renderer.positionAt(4, -33);
                    } else
                        itemIcons[i].renderer.positionAt(4, -23);
                } else itemIcons[i].renderer.clearFrames();

                // Display IV values
                for (Region region : Region.ALL) {
                    if (region.hidden) continue;
                    ivLabels[i][region.index].setText(pq.model.getIv(region) + "");
                }

                for (int i1 = 0; i1 < 4; i1++) {
                    // A move id of 0 shows "-"; any other id is looked up through ItemDefinitions
                    // for its display string.
                    if (pq.model.moveIds[i1] == 0) statLabels[i][i1].setText("-");
                    else
                        statLabels[i][i1].setText(Strings2.get(ItemDefinitions.getInstance().
                                getDefinition(pq.model.moveIds[i1]).displayKey));
                }

                // Display nature
                totalLabels[i].setText(pq.model.nature.getLabel() + "");

                // Display footer text
                footerLabels[i].setText(Strings2.format(2539, pq.model.getNickname()));

                // The column is enabled only after all its text is set.
                setSlotEnabled(i, true);
            } else {
                itemIcons[i].renderer.clearFrames();
                heldItemLabels[i].tooltip = null;
                heldItemLabels[i].updateTooltip();
            }
        }
    }

    /**
     * Fills the middle column from a session reply. A reply whose two ids do not match the current
     * parents, in order, is dropped, so an answer for an earlier pair cannot overwrite the view. A
     * preview GameState is built from item, chance and specialFlags; then IVs, moves, nature and
     * footer are shown and column 1 is enabled.
     */
    public final void onBreedResult(int[] pokemonIds, boolean success, short item, byte chance, SlotEntry[]
            slotInfos, Camera[] offspring, short[] offspringMoves, byte[] moveSources, byte ownerState,
                               byte specialFlags) {
        // pokemonIds[0] must match slot 0 and pokemonIds[1] must match slot 2.
        if (slots[0].getPokemon() == null || slots[0].getPokemon().id != pokemonIds[0]) return;
        if (slots[2].getPokemon() == null || slots[2].getPokemon().id != pokemonIds[1]) return;

        // If breeding was unsuccessful reset slot 1
        if (!success) {
            // On failure the preview is cleared, string 2529 is shown, and the button stays
            // disabled with an empty "min-button" caption.
            slots[1].setPokemon(null);
            setSlotEnabled(1, false);

            // Update status message
            setStatusMessage(Strings2.get(2529));
            nameLabels[1].setEnabled(true);
            actionButton.setCaption("");
            if (!"min-button".equals(actionButton.styleName)) {
                actionButton.setStyle("min-button");
                actionButton.invalidate();
            }

            return;
        }

        // Check if offspring is shiny
        boolean shiny = slots[0].getPokemon().model.isSpecialA() && slots[2].getPokemon().model.isSpecialA();

        // Build the offspring
        Pokemon model = new Pokemon(0);
        // item goes into model.attack and is also the id looked up below for the displayed name.
        model.attack = item;
        // A chance of -1 or less leaves tough as it is.
        if (chance > -1) model.tough = chance;
        model.specialFlags = specialFlags;

        // When both parents pass isSpecialA, the lowest bit is set on top of the reply's flags and
        // SHINY becomes the primary marking.
        if (slots[0].getPokemon().model.isSpecialA() && slots[2].getPokemon().model.isSpecialA()) {
            model.specialFlags |= 1;
            model.primaryMarking = ParticleType.SHINY;
        }

        // Inherit markings from both parents
        for (ParticleType mark : slots[0].getPokemon().model.markings) {
            // Each parent's markings are passed to addMarking in turn, the first parent's before
            // the second's.
            model.addMarking(mark);
        }
        for (ParticleType mark : slots[2].getPokemon().model.markings) {
            model.addMarking(mark);
        }

        // Add as potential breeding result
        slots[1].setPokemon(new GameState(model));

        // Display species name
        Monster bk = TileDataRepository.getInstance().getTile(item);
        // If no entry exists for item, the name shows "???".
        if (bk == null) nameLabels[1].setText("???");
        else nameLabels[1].setText(bk.resolveName(false));

        // Define number formats
        NumberFormat num = new DecimalFormat("00.#");
        // num pads to two integer digits (5 becomes "05"), and num1 keeps one decimal digit (50
        // becomes "50.0", 100/3 becomes "33.3").
        NumberFormat num1 = new DecimalFormat("#.0");

        // Display IV values
        for (Region region : Region.ORDERED) {
            if (region.hidden) continue;

            // Highlight the value if flagged
            if (slotInfos[region.statIndex].isVisible)
                ivLabels[1][region.index].setStyle("iv-value-green");
            else ivLabels[1][region.index].setStyle("iv-value");
            // The redraw is deferred to the loader so that the style just set is applied.
            GameContext2.loader.runLater(() -> {
                refreshIvLabel(region);
            });

            // Display IV tooltip
            StringBuilder msgBuilder = new StringBuilder();
            // Collects the distinct kinds in sorted order, used afterwards to show a single value
            // or a min-max range.
            TreeSet<Byte> stats = new TreeSet<>();

            // Sorting happens in place, which fixes the order of the tooltip rows below.
            Collections.sort(slotInfos[region.statIndex].entries);

            DialogLayout ds = new DialogLayout();
            TextLabel2 header = new TextLabel2();
            header.setText(Strings2.get(shiny ? 2548 : 2547));
            ds.addColumns(header);

            // Accumulate weights by kind to avoid duplicates
            IvTally ud = new IvTally();
            for (SortKey se : slotInfos[region.statIndex].entries) {
                byte kind = se.kind;
                float weight = se.weight;
                int slot;
                boolean inserted;
                // insertKey returns a negative value, encoded as -slot - 1, for a kind already
                // present, whose weight is added; a non-negative slot is a new kind and is
                // followed by a resize check.
                if ((slot = ud.insertKey(kind)) < 0) {
                    slot = -slot - 1;
                    ud.weights[slot] += weight;
                    inserted = false;
                } else {
                    ud.weights[slot] = weight;
                    inserted = true;
                }
                byte storedKind = ud.values[slot];
                if (inserted) ud.addElement(ud.wasInserted);
            }

            // oob is true when some kind appears in more than one entry. For example, kinds 31, 31
            // and 30 give a tally of size 2 against 3 entries, so every row also gets the
            // combined-weight column.
            final boolean oob = ud.size != slotInfos[region.statIndex].entries.size();
            // Populate stat info
            for (SortKey se : slotInfos[region.statIndex].entries) {
                // Add to label text
                String msg = Strings2.format(se.index);
                TextLabel2 label = new TextLabel2();
                TextLabel2 expr = label;
                expr.setText(msg);
                expr.setStyle("label-tooltip");

                // Add weight info to label
                TextLabel2 kv = new TextLabel2();
                TextLabel2 iv = kv;
                iv.setText(" | ");

                // Add aggregated weight info
                float value;
                final int off;
                // A kind missing from the tally falls back to ud.defaultValue.
                if ((off = ud.indexOf(se.kind)) < 0) value = ud.defaultValue;
                else value = ud.weights[off];

                // The combined text is empty when it equals the entry's own weight. Two entries of
                // kind 31 at 25 each would each show " (=50.0%)".
                String exprX = MathUtil3.isEqual(value, se.weight) ? "" :
                        TextBuilders.newBuilder(" (=").append(num1.format(
                        value)).append("%)").toString();TextLabel2 label1 = new TextLabel2();
                TextLabel2 ivX = label1;
                expr = ivX;
                expr.setText(exprX);
                expr.setStyle("label-tooltip");

                // Format weight value
                msg = Strings2.format(2546,
                        num.format(se.kind), num1.format(se.weight));
                // Row text uses format 2546 with the padded kind and the weight; for example, kind
                // 5 with weight 12.5 passes "05" and "12.5".
                TextLabel2 ivY = new TextLabel2();
                expr = ivY;
                expr.setText(msg);

                // Add all
                if (oob)
                    ds.addColumns(label, iv, ivY, ivX);
                else
                    ds.addColumns(label, iv, ivY);

                stats.add(se.kind);

                if (msgBuilder.length() > 1) msgBuilder.append("\n");

                int key;
                // A positive se.index selects the format string; otherwise 2546 is used.
                msg = Strings2.format((key = se.index) > 0 ? key : 2546,
                        num.format(se.kind), num1.format(se.weight));

                msgBuilder.append(msg);
            }

            // Show the possible value range
            if (stats.size() == 1) {
                // Kinds {31} show "31", kinds {28, 30, 31} show "28 - 31", and no entries show
                // "???".
                ivLabels[1][region.index].setText(stats.first() + "");
            } else if (stats.size() > 1) {
                ivLabels[1][region.index].setText(stats.first() + " - " + stats.last());
            } else {
                ivLabels[1][region.index].setText("???");
            }

            // Add held item hint
            short cooldownValue;

            // A positive cooldown is treated as an item id, whose name is added as an extra
            // tooltip row through format 2530.
            if ((cooldownValue = slotInfos[region.statIndex].cooldown) > 0) {
                Item gu = ItemRegistry.INSTANCE.getOrCreate(cooldownValue);
                msgBuilder.append("\n").append(Strings2.format(2530,
                        Strings2.get(gu.nameIndex)));

                TextLabel2 itemHint = new TextLabel2();
                itemHint.setText(TextBuilders.newBuilder("\n").
                        append(Strings2.format(2530,
                                Strings2.get(gu.nameIndex))).toString());
                ds.addColumns(itemHint);
            }

            // Each preview IV label's tooltip is the row layout built above.
            ivLabels[1][region.index].setTooltip(ds);
        }

        for (int i1 = 0; i1 < 4; i1++) {
            // Missing entries beyond the array's length, or an id of 0, show "-".
            if (offspringMoves.length > i1 && offspringMoves[i1] != 0) {
                UnitData gm;
                // Get move definition
                gm = ItemDefinitions.getInstance().getDefinition(offspringMoves[i1]);
                if (gm == null) statLabels[1][i1].setText("-");
                else {
                    // Update move text
                    statLabels[1][i1].setText(Strings2.get(gm.displayKey));
                    // A moveSources value of 0 keeps the plain style and any other value turns the
                    // label green. The tooltip is string 2533 plus the source, so source 1 uses
                    // 2534.
                    if(moveSources[i1] == 0)
                        statLabels[1][i1].setStyle("shared-value");
                    else
                        statLabels[1][i1].setStyle("shared-value-green");
                    statLabels[1][i1].setTooltip(Strings2.get(moveSources[i1] +
                            2533));
                    final int i11 = i1;
                    GameContext2.loader.runLater(() -> statLabels[1][i11].invalidate());
                }
            } else statLabels[1][i1].setText("-");
        }

        // Display nature label
        if (offspring.length < 1) {
            // An empty offspring array shows "???" with tooltip 2532.
            totalLabels[1].setText("???");
            totalLabels[1].setTooltip(Strings2.get(2532));
            totalLabels[1].setStyle("shared-value");
        } else {
            // Each label gets an equal share of 100 divided by the count, so three labels show
            // "33.3%" each.
            StringBuilder ids = new StringBuilder();
            StringBuilder msgBuilder = new StringBuilder();

            for (int i1 = 0; i1 < offspring.length; i1++) {
                if (i1 > 0) {
                    ids.append(" / ");
                    msgBuilder.append("\n");
                }
                ids.append(offspring[i1].getLabel());

                msgBuilder.append(new StringBuilder().append(offspring[i1].getLabel()).append(" - ")
                        .append(num1.format((1d / offspring.length) * 100))
                        .append("%").toString());
            }

            // Item 195's name ends the tooltip, using format 2531 for several labels or 2530 for
            // one.
            Item gu = ItemRegistry.INSTANCE.getOrCreate((short) 195);
            msgBuilder.append("\n").append(Strings2.format((offspring.length > 1) ?
                    2531 : 2530, Strings2.get(gu.nameIndex)));

            // Set nature label
            totalLabels[1].setText(ids.toString());
            totalLabels[1].setTooltip(msgBuilder.toString());
            totalLabels[1].setStyle("shared-value-green");
        }

        // Cleared first because only ownerState 1 sets a footer tooltip.
        footerLabels[1].setTooltip(null);

        // Update footer text
        if (ownerState == 0) {
            // ownerState 0 shows the primary unit's name in green, and 1 shows the same name with
            // " *" plus tooltip 2538. Any other value shows string 2540.
            footerLabels[1].setText(Strings2.format(2539, Game2.unitRegistry.getPrimary().name));
            footerLabels[1].setStyle("shared-value-green");
        } else if (ownerState == 1) {
            footerLabels[1].setText(Strings2.
                    format(2539, Game2.unitRegistry.getPrimary().name + " *"));
            footerLabels[1].setStyle("shared-value");
            footerLabels[1].setTooltip(Strings2.get(2538));
            footerLabels[1].tooltipDelay = 150;
        }
        else {
            footerLabels[1].setText(Strings2.get(2540));
            footerLabels[1].setStyle("shared-value");
        }

        // Invalidated on the loader after the style changes above.
        GameContext2.loader.runLater(() -> {
            totalLabels[1].invalidate();
            footerLabels[1].invalidate();
        });

        // Enabling column 1 also enables actionButton and restores its default caption through
        // setStatusMessage(null).
        setSlotEnabled(1, true);
    }

    /**
     * Clamps the row first, then the index against that clamped row's length, and moves focus only
     * if the target button is enabled; otherwise the cursor stays put. For example, moving down
     * from (0, 1) clamps to (1, 0), the action button.
     */
    public final void moveCursor(int row, int index) {
        if (row < 0) row = 0;
        else if (row >= cursorGrid.length) row = cursorGrid.length - 1;
        if (index < 0) index = 0;
        else if (index >= cursorGrid[row].length) index = cursorGrid[row].length - 1;

        Button rn = cursorGrid[row][index].enabled ? cursorGrid[row][index] :
                null;

        if (rn != null) {
            cursorRow = row;
            cursorIndex = index;
        }

        if (rn == null) return;

        FocusManager.requestFocus(cursorGrid[cursorRow][cursorIndex]);
    }

    @Override
    public final boolean handleEvent(InputEvent event) {
        if (TypeFlags.isSolidType(event.type) && event.isPressed()) {
            int code;
            if (KeyBindings.matches((code = event.keyCode), KeyBindings.keyLeft)) {
                moveCursor(cursorRow, cursorIndex - 1);
                return true;
            } else if (KeyBindings.matches(code, KeyBindings.keyRight)) {
                moveCursor(cursorRow, cursorIndex + 1);
                return true;
            } else if (KeyBindings.matches(code, KeyBindings.keyUp)) {
                moveCursor(cursorRow - 1, cursorIndex);
                return true;
            } else if (KeyBindings.matches(code, KeyBindings.keyDown)) {
                moveCursor(cursorRow + 1, cursorIndex);
                return true;
            } else if (KeyBindings.matches(code, KeyBindings.keyA)) {
                Button rn;
                // Execute button action
                if ((rn = cursorGrid[cursorRow][cursorIndex]) != null)
                    ListenerArrays.runAll(rn.model.updateListeners);

                return true;
            } else if (KeyBindings.matches(code, KeyBindings.keyB)) {
                if (slots[2].getPokemon() != null) {
                    // Return to slot 0
                    moveCursor(0, 0);
                    // Column 1 is cleared together with slot 2 so no preview remains for a missing
                    // parent.
                    slots[1].setPokemon(null);
                    setSlotEnabled(1, false);
                    slots[2].setPokemon(null);
                    setSlotEnabled(2, false);

                    update();
                    return true;
                } else if (slots[0].getPokemon() != null) {
                    // Empty slot 0
                    moveCursor(0, 0);
                    slots[0].setPokemon(null);
                    setSlotEnabled(0, false);

                    update();
                    return true;
                } else {
                    closeWindow();
                    return true;
                }
            }
        }

        return super.handleEvent(event);
    }

    @Override
    public final void layout() {

        if (Game2.isMobileOrHeadless()) {
            layoutChildren();
        }

        super.layout();
        if (!Game2.isMobileOrHeadless() && !centered) {
            centered = true;
            alignOnScreen(Alignment2.CENTER);
        }
    }

}
