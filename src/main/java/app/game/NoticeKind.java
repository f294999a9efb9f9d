package app.game;

/**
 * The kind of a battle notice the server sends (PlayerStatusPacket, ChatNoticeAction). No line of
 * the tree names one of them, so there are no constants; an unknown id reads as null and the
 * packet is dropped.
 */
public enum NoticeKind {
    ;

    public static final ByteObjectMap BY_ID = new ByteObjectMap();
    public final byte id;

    NoticeKind(int id) {
        this.id = (byte) id;
    }

    public static NoticeKind fromId(byte id) {
        return (NoticeKind) BY_ID.get(id);
    }

    static {
        for (NoticeKind kind : values()) {
            BY_ID.put(kind.id, kind);
        }
    }
}
