/*
 * Tile of kind 36 whose spawn callback posts a message to the board. The message is composed from
 * template 14 in MESSAGES, a registry lookup of 571 for the unit, the unit's display name and a
 * string chosen by messageCode.
 */
package app.game;

public final class MessageAction10 extends Tile implements EntitySpawnCallback
{
    public final short messageCode;

    public MessageAction10(final short messageCode)
    {
        this.messageCode = messageCode;
    }

    @Override
    public final byte getKind()
    {
        return 36;
    }

    @Override
    public final void spawnEntity(final Context4 unit, final Context4 battleUnit, final boolean firstFlag, final boolean secondFlag, final short value, final boolean thirdFlag, final Board board, final Combatant combatant)
    {
        // The message code offsets the string id from 110000, so code 5 reads string 110005.
        board.addMessage(Strings2.compose(TextCategory.MESSAGES, 14, board.registry.lookup(571, unit), new String[] { unit.getDisplayName(), Strings2.get(110000 + this.messageCode) }));
    }
}
