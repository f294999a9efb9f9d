/*
 * Matches a Pokemon whose nature's kindId equals the stored kind; a null Pokemon never matches and
 * the perceiver is not consulted.
 */
package app.game;

public final class SameKindFilter extends ByteEffect
{
    @Override
    public final boolean isValid(Pokemon pkmn, Monster perceiver) 
    {
        return pkmn != null && pkmn.nature.kindId == kind;
    }
    
    
    public SameKindFilter(byte kind)
    {
        super((byte)2, kind);
    }
}
