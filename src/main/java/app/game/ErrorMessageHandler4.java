/*
 * Spawn callback of kind 4 that only shows a battle message naming the target unit. Its single
 * shared instance is created when the class loads.
 */
package app.game;

public final class ErrorMessageHandler4 extends Tile implements EntitySpawnCallback
{
    public static final ErrorMessageHandler4 instance;

    public ErrorMessageHandler4()
    {
        super();
    }

    @Override
    public final byte getKind()
    {
        return 4;
    }

    @Override
    public final void spawnEntity( final Context4 sourceunit, final Context4 targetunit, final boolean flag1, final boolean causeplayer, final short npcid, final boolean npcskin, final Board battlereferences, final Combatant source )
    {
        // Text 363 is resolved for the target unit and passed to message 14, with the target's
        // display name as the only argument.
        final String message = Strings2.format( TextCategory.MESSAGES, 14, battlereferences.messageResolver.resolve( 363, targetunit ), new String[] {
            targetunit.getDisplayName()
        } );
        battlereferences.showMessage( message );
    }

    static
    {
        instance = new ErrorMessageHandler4();
    }
}
