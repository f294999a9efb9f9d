package app.game;

public class ChunkStore {
}
