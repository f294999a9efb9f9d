/*
 * Summarizes the owning player's profile on a button: the name, money, creation date and hours
 * played as text labels, plus six small sprite slots filled from owner.findByKind. The constructor
 * builds every child once, scaled up on mobile or headless runs. layout places the children
 * relative to root, with the slots in a 3-by-2 grid. render draws the button and then one extra
 * frame through the TileColorResolver. getStatId returns a per-characteristic override from
 * statIds, or falls back to values on owner.source.
 */
package app.game;

import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

public final class CharacterSelectScreen extends Button {

    public final Widget root;
    public ListPresenter owner;
    public TileColorResolver scroller;
    public SpriteLabel[] characterSlots;
    public TextLabel2 titleLabel;
    public TextLabel2 goldLabel;
    public TextLabel2 playtimeLabel;
    public TextLabel2 dateLabel;
    // Characteristics
    public short[] statIds;
    /**
     * One byte per BodySlot, sized from BodySlot.ALL.
     */
    public byte[] flags;
    public int scale;

    public CharacterSelectScreen(ListPresenter owner) {
        super();
        this.scale = 1;
        // Twelve entries, one per characteristic index; -1 means no override, and getStatId then
        // falls back to owner.source.
        this.statIds = new short[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
        this.flags = new byte[BodySlot.ALL.length];
        setStyleName("character-select-button");
        // Scale multiplies every pixel size below, so at scale 2 the 16-pixel slots become 32 and
        // the 36-pixel sprites become 72.
        if (Game2.isMobileOrHeadless()) {
            scale = 2;
        } else {
            scale = 1;
        }
        this.owner = owner;
        this.root = new Widget();
        addComponent(root);
        this.titleLabel = new TextLabel2(owner.getOwner().getName());
        root.addComponent(titleLabel);
        this.goldLabel = new TextLabel2(TextBuilders.newBuilder("$").append(NumberFormat.getInstance().format(owner.getOwner().getMoney())).toString());
        root.addComponent(goldLabel);
        Format format = new SimpleDateFormat("yyyy-MM-dd");
        // Creation time is held in seconds and is multiplied by 1000L into long milliseconds,
        // which DateFormat.format accepts as a Number.
        this.dateLabel = new TextLabel2(TextUtil.appendPadded(1659, new StringBuilder(), ": ").append(format.format(owner.getOwner().getCreationTime() * 1000L)).toString());
        root.addComponent(dateLabel);
        // Integer division drops partial hours, so 7199 played seconds shows as 1.
        this.playtimeLabel = new TextLabel2(Strings2.format(1603, NumberFormat.getInstance().format(owner.getOwner().getPlayedSeconds() / 3600)));
        root.addComponent(playtimeLabel);
        characterSlots = new SpriteLabel[6];
        for (byte i = 0; i < characterSlots.length; i++) {
            // The slot index doubles as the kind passed to findByKind. A null result leaves an
            // empty slot, which is still added so the grid keeps six cells.
            Pokemon pokemon = owner.findByKind(i);
            characterSlots[i] = new SpriteLabel(scale * 16, scale * 16);
            if (pokemon != null) {
                GameState characterSlot = new GameState(pokemon);
                // Only the first of the resolved frames is kept, and frame 0 is selected next.
                characterSlots[i].getRenderer().setFrames(new CachedTexture[]{BattleManager.getInstance().resolveFrames(characterSlot.getUsability(), pokemon.getEffectiveAttack(), characterSlot.isAvailable())[0]});
                characterSlots[i].setFrame(0);
                characterSlots[i].setTexture(TileDataRepository.getInstance().getTile(characterSlot.getTier()).getTexture());
                // The sprite renders at 36*scale inside a label sized 16*scale.
                characterSlots[i].getRenderer().setSize(scale * 36, scale * 36);
            }
            root.addComponent(characterSlots[i]);
        }
        scroller = new TileColorResolver(this, this);
        scroller.profile = ErrorMode.IGNORE;
        scroller.setScale(scale);
        // Without a header the constructor stops here and no SlotRecorder runs.
        if (owner.getHeader() == null) {
            return;
        }
        // Each header entry is passed to a SlotRecorder bound to this screen.
        owner.getHeader().forEachEntry(new SlotRecorder(this));
    }

    @Override
    public void layout() {
        titleLabel.setAlignment(Alignment2.CENTER);
        titleLabel.setMaxSize(getWidth(), 0);
        titleLabel.pack();
        titleLabel.setPosition(root.x, root.y + 5);
        goldLabel.setPosition(root.x + 0 + scale * 10, root.y + 0 + scale * 30);
        playtimeLabel.setPosition(root.x + 0 + scale * 10, root.y + 0 + scale * 50);
        dateLabel.setPosition(root.x + 0 + scale * 10, root.y + 0 + scale * 70);
        for (int i = 0; i < 6; i++) {
            Widget component = characterSlots[i];
            if (component == null) {
                continue;
            }
            // Column i%3 and row i/3 with a 32*scale pitch; at scale 1, slot 4 lands at dx 32, dy
            // 32.
            int dx = (i % 3) * 32 * scale;
            int dy = (i / 3) * 32 * scale;
            // Slots hang below the packed title's y, so the title must be positioned first.
            component.setPosition(root.x + 0 + scale * 70 + dx, titleLabel.y + 0 + scale * 25 + dy);
        }
    }

    public short getStatId(BodySlot characteristic) {
        short m = statIds[characteristic.index];
        if (m != -1) {
            return m;
        }
        // Switches on the ordinal, not on the index used above. Ordinals 2 to 9 map to value0 to
        // value7, 10 and 11 give 0, and every other ordinal gives -1.
        switch (characteristic.ordinal()) {
            case 2:
                return owner.source.value0;
            case 3:
                return owner.source.value1;
            case 4:
                return owner.source.value2;
            case 5:
                return owner.source.value3;
            case 6:
                return owner.source.value4;
            case 7:
                return owner.source.value5;
            case 8:
                return owner.source.value6;
            case 9:
                return owner.source.value7;
            case 10:
            case 11:
                return 0;
            default:
                return -1;
        }
    }

    @Override
    public void render(InputEvent2 g) {
        int i = 11;
        // Offset below the slots: 16*scale + 11, that is 27 at scale 1 and 43 at scale 2.
        int extraY = (scale * 16) + i;
        super.render(g);
        // The tint comes from owner.source and is reapplied on every render before the frame is
        // drawn.
        scroller.tintMode = owner.source.kind0;
        scroller.drawFrame(owner.owner.direction, 0, extraY);
    }

}
