/*
 * Effect of type 12 keyed by a ParticleType id, valid for a Pokemon that has that marking.
 */
package app.game;

public final class TargetFilter extends ByteEffect
{
    public final ParticleType target;

    public TargetFilter( final ParticleType target )
    {
        super( (byte)12, target.getId() );
        this.target = target;
    }

    @Override
    public final boolean isValid( final Pokemon props, final Monster prototype )
    {
        return props.hasMarking( this.target );
    }

    @Override
    public final boolean isEncrypted()
    {
        final ParticleType target = this.target;
        // NONE, UNSELECTED and any single-slot type give false; any other multi-slot type gives
        // true.
        return !target.isSingleSlot() && target != ParticleType.NONE && target != ParticleType.UNSELECTED;
    }
}
