/*
 * Queues a battle effect for the configured unit. When a battle is running, it creates the effect
 * from the script registry with slot 0 of side 0 as the source and targets slot 0 of side 1. The
 * effect is wrapped in a ModeSwitchAction and added to the battle HUD's action list.
 */
package app.game;

public final class SpawnPlayerTask implements Runnable
{
    public final UnitData config;

    public SpawnPlayerTask( final UnitData config )
    {
        super();
        this.config = config;
    }

    @Override
    public final void run()
    {
        final BattleState state = Game2.battle;
        // With no battle in progress the task does nothing.
        if( state != null )
        {
            final ScriptRegistry sr = ScriptRegistry.instance;
            final Context4 enemybattlecharacter = state.getSlot( (byte)0, (byte)0 );
            final Context4 playerbattlecharacter = state.getSlot( (byte)1, (byte)0 );
            final Effect effect = sr.createEffect( enemybattlecharacter, this.config.unitId );
            effect.setTarget( playerbattlecharacter );
            final ModeSwitchAction playerspawnqueuemessage = new ModeSwitchAction( (byte)0, effect );
            Game2.gameClient.battleScreen.hud.actions.add( playerspawnqueuemessage );
        }
    }
}
