package app.game;

public class PokemonInfoPanel {
}
