package app.game;

public final class TileColorResolver extends AvatarRenderer {
    public final CharacterSelectScreen board;

    public TileColorResolver(CharacterSelectScreen board, Widget parent) {
        super(parent);
        this.board = board;
    }

    @Override
    public final short getItemId(BodySlot slot) {
        return this.board.getStatId(slot);
    }

    /**
     * Black when the character's id is -1, white when the slot rejects its current stat id. A
     * stat id of 0 or more takes its palette from flags at the slot index. A negative id uses the
     * profile palette picked by slot ordinal 2 through 9, and palette 0 for any other ordinal.
     */
    @Override
    public final Frame getTint(BodySlot slot) {
        Palette fromId;
        if (this.board.owner.owner.id == -1) {
            return Frame.BLACK;
        }
        if (!slot.isTintable(this.board.getStatId(slot))) {
            return Frame.WHITE;
        }
        byte index = slot.index;
        if (this.board.statIds[index] >= 0) {
            fromId = Palette.fromId(this.board.flags[index]);
        } else {
            switch (slot.ordinal()) {
                case 2:
                    fromId = Palette.fromId(this.board.owner.profile.kind1);
                    break;
                case 3:
                    fromId = Palette.fromId(this.board.owner.profile.kind2);
                    break;
                case 4:
                    fromId = Palette.fromId(this.board.owner.profile.kind3);
                    break;
                case 5:
                    fromId = Palette.fromId(this.board.owner.profile.kind4);
                    break;
                case 6:
                    fromId = Palette.fromId(this.board.owner.profile.kind5);
                    break;
                case 7:
                    fromId = Palette.fromId(this.board.owner.profile.kind6);
                    break;
                case 8:
                    fromId = Palette.fromId(this.board.owner.profile.kind7);
                    break;
                case 9:
                    fromId = Palette.fromId(this.board.owner.profile.kind8);
                    break;
                default:
                    fromId = Palette.fromId((byte) 0);
                    break;
            }
        }
        // Alpha is twice the palette threshold, so 40 gives 80.
        return new Frame((byte) fromId.baseColor.getRed(), (byte) fromId.baseColor.getGreen(), (byte) fromId.baseColor.getBlue(), (byte) (fromId.threshold * 2));
    }
}
