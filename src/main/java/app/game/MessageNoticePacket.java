/*
 * A kind-119 tile whose spawn posts one message: rule 433 picks the code for the target, and the
 * two parts are the target's display name and a string chosen by stringOffset.
 */
package app.game;

public final class MessageNoticePacket extends Tile implements EntitySpawnCallback
{
    public final short stringOffset;

    public MessageNoticePacket(short stringOffset)
    {
        this.stringOffset = stringOffset;
    }

    @Override
    public final byte getKind()
    {
        return 119;
    }

    @Override
    public final void spawnEntity(Context4 user, Context4 target, boolean flagA, boolean flagB, short power, boolean flagC, Board board, Combatant combatant)
    {
        TextCategory messageType = TextCategory.MESSAGES;
        int code = board.rules.lookup(433, target);
        String[] parts;
        String[] parts1 = parts = new String[2];
        parts[0] = target.getDisplayName();
        // Strings start at 110000, so an offset of 5 reads string 110005.
        parts1[1] = Strings2.getString(this.stringOffset + 110000);
        board.post(Strings2.formatMessage(messageType, 14, code, parts));
    }
}
