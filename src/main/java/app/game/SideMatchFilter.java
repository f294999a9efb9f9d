package app.game;

/**
 * Kind 7 filter. It matches when the monster's breed side or egg side equals side.
 */
public final class SideMatchFilter extends ByteEffect {
    public SideMatchFilter(byte side) {
        super((byte) 7, side);
    }

    @Override
    public final boolean matches(Pokemon pokemon, Monster monster) {
        // monster is dereferenced whenever pokemon is non-null, so it must not be null then.
        return pokemon != null && (monster.breedState.side == side || monster.eggState.side == side);
    }
}
