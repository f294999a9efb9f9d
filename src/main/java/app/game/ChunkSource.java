package app.game;

public class ChunkSource {
}
