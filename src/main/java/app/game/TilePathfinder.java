package app.game;

/**
 * The rule of a linked tile that stands for another: a unit acting onto it lands on the map tile
 * under the linked tile's host position instead (Renderer2.performAction). It adds no checks of
 * its own.
 */
public final class TilePathfinder extends Command {
}
