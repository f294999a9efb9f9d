package app.game;
public final class TileDataRepository { }
