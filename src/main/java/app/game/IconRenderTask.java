/*
 * Builds and shows a dialog that lists the owner's monsters. Each occupied, unlocked slot gets a
 * ball icon, a portrait, a name label with a battle-text tooltip and a held-item icon. The four
 * widgets of each entry join one group for each layout axis. Entries are batched 15 to a group
 * pair, and the batches become the Panel's horizontal and vertical layouts under a title. The
 * console then shows the finished dialog.
 */
package app.game;

public final class IconRenderTask implements Runnable {
    public final DebugMenuBuilder2 owner;

    public IconRenderTask(DebugMenuBuilder2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Counts only entries that are actually shown, so a skipped slot never leaves a gap or
        // triggers an early wrap.
        int column = 0;
        Panel groups = new Panel();
        ProportionalGroup itemGroups = new ProportionalGroup(groups);
        ParallelGroup itemGroup = new ParallelGroup(groups);
        // itemGroups and rowA feed the horizontal layout, while itemGroup and rowB feed the
        // vertical one. Each pair is filled and reset together so the two axes stay in step.
        ParallelGroup rowA = new ParallelGroup(groups);
        ProportionalGroup rowB = new ProportionalGroup(groups);

        MonsterSlot[] slots = this.owner.items;
        int slotCount = slots.length;

        for (int slotIndex = 0; slotIndex < slotCount; ++slotIndex) {
            MonsterSlot slot = slots[slotIndex];
            GameState tooltips;
            // Empty slots and locked monsters are skipped without advancing column.
            if ((tooltips = slot.getMonster()) != null && !tooltips.isLocked()) {
                SpriteLabel iconLabel = new SpriteLabel(16, 16, 0);
                // Uses the ball icon when the model has a ball and the fallback when it only has
                // markings. Otherwise the icon stays empty with its default tooltip delay.
                if (tooltips.model.pokeball != 0) {
                    iconLabel.renderer.setRegions(IconAtlas.shared().pokeballIcon(Pokemon.sanitizeFlagByte(tooltips.model.pokeball)));
                    iconLabel.tooltipDelay = 100;
                } else if (tooltips.model.markings.length > 0) {
                    iconLabel.renderer.setRegions(IconAtlas.shared().fallback);
                    iconLabel.tooltipDelay = 100;
                }

                // The size is set even when neither branch assigned regions, so an empty icon
                // still takes up its 16 by 16 space.
                iconLabel.renderer.setSize(16, 16);
                String displayName = tooltips.getDisplayName();
                TextLabel2 label = new TextLabel2();
                label.setText(displayName);
                label.setStyle("label-dark");
                // The name label carries a formatted battle-text tooltip, with both formatting
                // flags turned off.
                label.tooltip = BattleText.format(tooltips, false, false);
                label.pack();
                label.tooltipDelay = 100;
                // This label is created for every entry so that each entry keeps four widgets. It
                // gets frames, a size, a tooltip and a delay only when the model's speed field is
                // positive, and that value is then looked up as an item id.
                SpriteLabel itemIconLabel = new SpriteLabel(16, 16, 0);
                if (tooltips.model.speed > 0) {
                    itemIconLabel.renderer.setFrames(SpriteAtlas2.instance().portraitIcon);
                    itemIconLabel.renderer.setSize(12, 10);
                    Item item = ItemRegistry.INSTANCE.getOrCreate(tooltips.model.speed);
                    itemIconLabel.tooltip = Strings2.toText(item.nameIndex);
                    itemIconLabel.pack();
                    itemIconLabel.tooltipDelay = 100;
                }

                SpriteLabel portrait = new SpriteLabel(36, 36, 0);
                short spriteId = tooltips.model.getSpriteId();
                // Only the first frame returned for the usability, sprite id and variant is shown,
                // placed at offset (0, -10) in a 36 by 36 box.
                portrait.renderer.setFrames(new CachedTexture[]{BattleManager.instance.framesFor(tooltips.getUsability(), spriteId, tooltips.model.getVariant())[0]});
                portrait.renderer.positionAt(0, -10);
                portrait.renderer.setSize(36, 36);
                // The same four widgets join a sequential group for the horizontal axis and a
                // parallel group for the vertical axis.
                rowA.add((new ParallelGroup(groups)).add(groups.createSequentialGroup(iconLabel, portrait, label, itemIconLabel)));
                rowB.add((new ProportionalGroup(groups)).add(groups.createParallelGroup(iconLabel, portrait, label, itemIconLabel)));
                // wrap into a new row every 15 entries
                if (++column % 15 == 0) {
                    itemGroups.add(rowA);
                    itemGroup.add(rowB);
                    rowA = new ParallelGroup(groups);
                    rowB = new ProportionalGroup(groups);
                }
            }
        }

        // The last partial row is added once all slots have been visited.
        if (column % 15 != 0) {
            // When the count is a multiple of 15 nothing is added here, which avoids an empty
            // batch. When no entry is shown, both outer groups stay empty beneath the title.
            itemGroups.add(rowA);
            itemGroup.add(rowB);
        }

        String[] titleArgs = new String[1];
        titleArgs[0] = "";
        // The title is a formatted string whose single argument is left empty.
        String windowTitleString = Strings2.format(2310, titleArgs);
        TextLabel2 windowTitle = new TextLabel2();
        windowTitle.setText(windowTitleString);
        windowTitle.setStyle("label-dark");
        groups.setHorizontalGroup((new ParallelGroup(groups)).addWidget(windowTitle).add(itemGroups));
        groups.setVerticalGroup((new ProportionalGroup(groups)).addWidget(windowTitle).add(itemGroup));

        // The dialog is marked dismissed before it is shown, and its UnitRefresher receives this
        // task.
        ConfirmDialog dialog = new ConfirmDialog(groups, new UnitRefresher(this));
        dialog.dismissed = true;
        Console.instance.show(dialog);
    }


}
