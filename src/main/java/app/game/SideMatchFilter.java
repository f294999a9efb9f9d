package app.game;

/**
 * Kind 7 filter. It matches when the monster's breed group or egg group code equals kind.
 */
public final class SideMatchFilter extends ByteEffect {
    public SideMatchFilter(byte side) {
        super((byte) 7, side);
    }

    @Override
    public final boolean isValid(Pokemon pokemon, Monster monster) {
        // monster is dereferenced whenever pokemon is non-null, so it must not be null then.
        return pokemon != null && (monster.breedState.code == kind || monster.eggState.code == kind);
    }
}
