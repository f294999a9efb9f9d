/*
 * Registers each slot in the owner's items in the owner's owner slotMap, keyed by the monster that
 * slot holds.
 */
package app.game;

public final class ResourceSyncTask implements Runnable
{
    public final DebugMenuBuilder2 owner;

    public ResourceSyncTask( final DebugMenuBuilder2 owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        final MonsterSlot[] slots = this.owner.items;
        for( int length = slots.length, i = 0; i < length; i++ )
        {
            final MonsterSlot targetmonster = slots[ i ];
            // A later slot holding the same monster replaces the earlier entry, so the last one in
            // array order wins.
            this.owner.owner.slotMap.put( targetmonster.getMonster(), targetmonster );
        }
    }
}
