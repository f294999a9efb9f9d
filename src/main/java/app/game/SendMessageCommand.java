/*
 * Conditional effect of kind 112. It adds a battle message with the source unit's name and the
 * name of item 5281, sets the source's friendship to the stored threshold, and queues a HUD effect
 * aimed at the source.
 */
package app.game;

public final class SendMessageCommand extends ConditionalCheck
{

    public SendMessageCommand( short threshold )
    {
        super( threshold );
    }

    @Override
    public final byte getKind()
    {
        return 112;
    }

    @Override
    public final void spawnEntity( Context4 source, Context4 target, boolean spawnedentity, boolean causefaint, short id, boolean causepokemon, Board battlereferences, Combatant causetile )
    {
        Item item = ItemRegistry.INSTANCE.getOrCreate( (short) 5281 );
        String message = Strings2.format( TextCategory.MESSAGES, 14, battlereferences.messageResolver.resolve( 914, source ), new String[] {
            source.getDisplayName(),
            Strings2.getString( item.nameIndex )
        } );
        battlereferences.addMessage( message, "" );
        // Friendship is set only after the message has been built, and the message uses the
        // source's display name.
        source.setFriendship( threshold );
        // The chain records the source's slot index on the board and is appended to the actions
        // list after the message has been added.
        Chain trigger = new Chain( source, battlereferences.getSlotIndex( source ), new HudEffectBuilder2( source ).setTarget( source ).build() );
        battlereferences.actions.add( trigger );
    }
}
