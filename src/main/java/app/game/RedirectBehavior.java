package app.game;

/**
 * The rule of a tile that chooses where a step taken from it leads (GameSession2.walkTo asks it
 * through pickNeighbor instead of taking the grid neighbour).
 */
public abstract class RedirectBehavior extends Command {
   @Override
   public abstract BoardPiece pickNeighbor(MapEntity map, BoardPiece from, BoardPiece to, byte direction);
}
