package app.game;

/** The renderer a GameSession3 may hold (_renderer); nothing in the tree calls a member of it. */
public final class Renderer32 {
}
