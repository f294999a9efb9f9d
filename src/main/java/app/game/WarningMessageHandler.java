/*
 * Spawn callback of kind 37 that only shows a battle message. It resolves text 872 for the target
 * unit and passes it to message 14 with that unit's display name.
 */
package app.game;

public final class WarningMessageHandler extends Tile implements EntitySpawnCallback
{
    public WarningMessageHandler()
    {
        super();
    }

    @Override
    public final byte getKind()
    {
        return 37;
    }

    @Override
    public final void spawnEntity( final Context4 sourceunit, final Context4 targetunit, final boolean flag1, final boolean causeplayer, final short npcid, final boolean npcskin, final Board battlereferences, final Combatant targettile )
    {
        final String message = Strings2.format( TextCategory.MESSAGES, 14, battlereferences.messageResolver.resolve( 872, targetunit ), new String[] {
            targetunit.getDisplayName()
        } );
        battlereferences.showMessage( message );
    }
}
