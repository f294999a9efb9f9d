/*
 * Builds a square button for one Slot entry, 70 pixels on mobile or headless and 46 otherwise, and
 * keeps it disabled. If neither the slot's species nor that species' next form has been seen, it
 * shows a blank icon, no detail and "???". Otherwise a switch on the owner's ordinal picks the
 * item icon and can add a portrait overlay, a detail string or a replacement label. The chosen
 * label is then formatted with the owner's key. draw paints the portrait first, so the button's
 * own content is drawn over it.
 */
package app.game;

public final class MonsterDexButton2 extends SizedButton {
    /**
     * Empty unless an owner case gives it regions, sprites or frames.
     */
    public AnimatedSprite portrait;

    public MonsterDexButton2(Slot2 slot, DexData dexData) {
        super("", Game2.isMobileOrHeadless() ? 70 : 46, Game2.isMobileOrHeadless() ? 70 : 46);
        
        this.portrait = new AnimatedSprite(this);
                
        this.setStyleName("monsterdex-button");
        
        this.setEnabled(false);
        
        // slot.getFlags() is used as the tile id here and in the seen check; getNextForm may be
        // null.
        Monster monster = TileDataRepository.getInstance().getTile(slot.getFlags()).getNextForm();

        // Seeing either the base species or its next form is enough to show the entry; both must
        // be unseen for "???".
        if (!dexData.isSeen((byte)0, slot.getFlags()) && (monster == null || !dexData.isSeen((byte)0, monster.getSpeciesId()))) {
            // setItemIcon puts the content at (10, 4), so the shift below moves it to (10, 10).
            this.setItemIcon((short)0);
            this.getContent().positionAt(this.getContent().getOffsetX(), this.getContent().getOffsetY() + 6);
            this.setText("???");
            this.setTextAlign(0);
            return;
        }

        // Label used by the cases that do not replace it: the count as a decimal string.
        String text = slot.getCount() + "";

        // The switch keys on ordinal(), so reordering the OwnerType constants changes which case
        // each owner takes.
        switch (slot.getOwner().ordinal()) {
            case 1:
                this.setItemIcon((short)5218);
                break;
            case 2:
            case 3:
                // The primary region is used only when the owner is OwnerType.FIRST; every other
                // owner that reaches this case gets the secondary region.
                this.portrait.setRegions(new TextureRegion[] {
                        slot.getOwner() == OwnerType.FIRST ? IconAtlas.getInstance().getPrimary() : IconAtlas.getInstance().getSecondary()
                });
                this.setItemIcon((short)5218);
                this.portrait.positionAt(20, 10);
                // This comes after setItemIcon because setItemIcon always resets the content to
                // (10, 4); the reverse order would lose (0, 6).
                this.getContent().positionAt(0, 6);
                break;
            case 4:
            case 14:
                this.setItemIcon((short)5050);
                this.setDetail(TextUtil4.appendPadded(59, new StringBuilder(), " ").append(slot.getCount()).toString());
                break;
            case 5:
                this.setItemIcon((short)5437);
                break;
            case 6:
            case 8:
                // The count serves as the item id for both the icon and the label.
                this.setItemIcon((short)slot.getCount());
                text = ItemRegistry.getInstance().getOrCreate((short)slot.getCount()).getName();
                break;
            case 7: {
                this.setItemIcon((short)5437);

                short flags = slot.getFlags();

                // Tile 617 shows tile 588's name, and any other flags value shows tile 616's name.
                if (flags == 617) {
                    flags = 588;
                } else {
                    flags = 616;
                }

                text = TileDataRepository.getInstance().getTile(flags).getDisplayName();
                break;
            }
            case 9:
                this.setItemIcon((short)5057);
                break;
            case 10:
                this.setItemIcon((short)5056);
                break;
            case 11:
                this.setItemIcon((short)5058);
                break;
            case 15:
                this.setItemIcon((short)5004);
                break;
            case 16:
                this.setItemIcon((short)5261);
                break;
            case 17:
            case 18:
                // getIndexed gets index 0 for OwnerType.SECOND and 1 for every other owner here.
                this.portrait.setRegions(new TextureRegion[] {
                        IconAtlas.getInstance().getIndexed((byte)(slot.getOwner() == OwnerType.SECOND ? 0 : 1))
                });
                this.portrait.positionAt(28, 26);
                this.setItemIcon((short)slot.getCount());

                text = ItemRegistry.getInstance().getOrCreate((short)slot.getCount()).getName();
                break;
            case 19:
            case 20:
                this.portrait.setRegions(new TextureRegion[] {
                        slot.getOwner() == OwnerType.THIRD ? IconAtlas.getInstance().getPrimary() : IconAtlas.getInstance().getSecondary()
                });
                this.setItemIcon((short)slot.getCount());
                this.portrait.positionAt(20, 10);
                this.getContent().positionAt(0, 6);

                text = ItemRegistry.getInstance().getOrCreate((short)slot.getCount()).getName();
                break;
            case 21: {
                Item item = ItemRegistry.getInstance().getOrCreate((short)5332);
                // The portrait takes item 5332's sprite at 24x24, while the label comes from the
                // definition whose id is the count.
                this.portrait.setSprites(SpriteCache.getInstance().getSpriteFor(item));
                this.portrait.setSize(24, 24);
                this.setItemIcon((short)5050);
                this.portrait.positionAt(20, 10);
                this.getContent().positionAt(0, 6);
                text = ItemDefinitions.getInstance().getDefinition((short)slot.getCount()).getDisplayName();
                break;
            }
            case 22: {
                // The count is resolved to a battle id first, and the portrait frames are looked
                // up with that id.
                short battleId = BattleManager.resolveId((byte)0, (short)slot.getCount());
                this.portrait.setFrames(BattleManager.getInstance().getFrames((byte)0, battleId, false));
                this.setItemIcon((short)5050);
                this.portrait.positionAt(16, 2);
                this.getContent().positionAt(0, 6);

                text = TileDataRepository.getInstance().getTile((short)slot.getCount()).getDisplayName();
                break;
            }
            case 23:
            case 24:
                this.setDetail(TextUtil4.appendPadded(59, new StringBuilder(), " ").append(slot.getCount()).toString());
                // Index 0 for OwnerType.FOURTH, 1 otherwise; the detail is built the same way as
                // in cases 4 and 14.
                this.portrait.setRegions(new TextureRegion[] {
                        IconAtlas.getInstance().getIndexed((byte)(slot.getOwner() == OwnerType.FOURTH ? 0 : 1))
                });
                this.portrait.positionAt(28, 4);
                this.setItemIcon((short)5050);
                break;
            case 25:
            case 26:
            case 27:
                this.setItemIcon((short)5442);
                break;
            default:
                // Unlisted ordinals get icon 0 and keep the count as their label.
                this.setItemIcon((short)0);
                break;
        }


        // The owner's key is the format pattern and text is its argument.
        this.setText(Strings2.format(slot.getOwner().getKey(), text));
        this.setTextAlign(0);

        if (Game2.isMobileOrHeadless()) {
            this.getContent().setScale(2f);
        }

        // Runs after every positionAt above, so an empty label lowers the content by another 6
        // pixels from wherever the case left it.
        if (this.getText().equals("")) {
            this.getContent().positionAt(this.getContent().getOffsetX(), this.getContent().getOffsetY() + 6);
        }
    }

    @Override
    public final void draw(final InputEvent2 event) {
        // Portrait first, then super.draw, so the content layers on top of the portrait.
        this.portrait.drawAnimated();
        super.draw(event);
    }

    /**
     * Each call resets the content's sprites, its size to 24x24 and its position to (10, 4); any
     * repositioning must come after this call.
     */
    public final void setItemIcon(final short itemId) {
        final Item item = ItemRegistry.INSTANCE.getOrCreate(itemId);
        this.content.setSprites(SpriteCache.instance.lookupSprite(item, false));
        this.content.setSize(24, 24);
        this.content.positionAt(10, 4);
    }
}
