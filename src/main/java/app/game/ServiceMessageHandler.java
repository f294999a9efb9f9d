/*
 * A tile of kind -7. On spawn it sends the field a message formatted from MESSAGES entry 14, using
 * a message id looked up for 1128 and the target, plus the target's display name. It then sets the
 * target's flagX3.
 */
package app.game;

public final class ServiceMessageHandler extends Tile implements EntitySpawnCallback
{

    @Override
    public final byte getKind()
    {
        return -7;
    }

    @Override
    public final void spawnEntity(Context4 invoker,
                            Context4 target,
                            boolean multiTarget,
                            boolean includeAllies,
                            short fixedValue,
                            boolean modifiable,
                            Board field,
                            Combatant sourceTeam)
    {
        int messageId = field.messageIds.idFor(1128, target);
        field.sendMessage(Strings2.format(TextCategory.MESSAGES, 14, messageId, target.getDisplayName()));
        target.flagX3 = true;
    }

}
