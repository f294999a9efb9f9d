package app.game;

public class ChunkIterable {
}
