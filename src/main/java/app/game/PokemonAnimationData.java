package app.game;

/**
 * Slot data backed by a SortedItem. The level comes from the player's profile; stack and fallback
 * come from its item stack.
 */
public final class PokemonAnimationData extends ItemSlot9{

    public final SortedItem pokemon;

    public PokemonAnimationData(SortedItem pokemon, RewardCurrency source, int index) {
        super(pokemon.getKey(),source, -1, pokemon.getType(), index,pokemon.getType());
        this.pokemon=pokemon;
    }

    @Override
    public final int getLevel() {
        return PlayerProfile.currentLevel();
    }

    @Override
    public final short computeMaxStack() {
        return pokemon.info.quantity;
    }

    @Override
    public final int getFallback(){
        return pokemon.info.uid;
    }
}
