package app.game;

public final class ChatNoticeAction extends Action {

    public final NoticeKind kind;

    public final byte side;

    public final byte variant;

    public ChatNoticeAction(NoticeKind kind, byte side, byte variant) {
        this.kind = kind;
        this.side = side;
        this.variant = variant;
    }

    @Override
    public final void perform(Board board) {
        String title;
        switch (kind.ordinal()) {
            case 6:
                title = board.roster.getSide(this.side).getTitle();
                String opponent = board.roster.getMember((byte) (this.side == 0 ? 1 : 0), (byte) 0).getName();
                board.postNotice(Game2.textSettings.textMode == 3
                        ? Strings2.fromTable(
                        (byte) 3,
                        TextCategory.MESSAGES,
                        '\u0170',
                        '\u0353',
                        new String[] {title, opponent})
                        : Strings2.fromCode(200272, new byte[] {'#', 6}, new String[] {title, opponent}));
                return;
            case 7:
                title = board.roster.getSide(this.side).getTitle();
                opponent = board.roster.getMember((byte) (this.side == 0 ? 1 : 0), (byte) 0).getName();
                board.postNotice(Game2.textSettings.textMode == 3
                        ? Strings2.fromTable(
                        (byte) 3,
                        TextCategory.MESSAGES,
                        '\u0170',
                        '\u0356',
                        new String[] {title, opponent})
                        : Strings2.fromCode(200271, new byte[] {'#', 6}, new String[] {title, opponent}));
                return;
            case 8:
                String name = board.roster.getMember(this.side, (byte) 0).getName();
                switch (this.variant) {
                    case 0:
                        board.postNotice(Game2.textSettings.textMode == 3
                                ? Strings2.fromTable(
                                (byte) 3,
                                TextCategory.MESSAGES,
                                '\u0170',
                                '\u034a',
                                new String[] {name})
                                : Strings2.fromCode(200273, new byte[] {6}, new String[] {name}));
                        return;
                    case 1:
                        board.postNotice(Game2.textSettings.textMode == 3
                                ? Strings2.fromTable(
                                (byte) 3,
                                TextCategory.MESSAGES,
                                '\u0170',
                                '\u0357',
                                new String[] {name})
                                : Strings2.fromCode(200274, new byte[] {6}, new String[] {name}));
                        return;
                    case 2:
                        board.postNotice(Game2.textSettings.textMode == 3
                                ? Strings2.fromTable(
                                (byte) 3,
                                TextCategory.MESSAGES,
                                '\u0170',
                                '\u0354',
                                new String[] {name})
                                : Strings2.fromCode(200275, new byte[] {6}, new String[] {name}));
                        return;
                    case 3:
                        board.postNotice(Game2.textSettings.textMode == 3
                                ? Strings2.fromTable(
                                (byte) 3,
                                TextCategory.MESSAGES,
                                '\u0170',
                                '\u01d5',
                                new String[] {name})
                                : Strings2.fromCode(200148, new byte[] {'\u000f'}, new String[] {name}));
                    default:
                }
            default:
        }
    }
}
