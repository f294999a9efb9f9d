package app.game;

public class TileAtlas {
}
