package app.game;

public class ChunkEntry {
}
