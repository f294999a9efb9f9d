package app.game;

/**
 * A movement pattern that picks one of its directions at random on every step; a null entry
 * means the unit stays put for that step.
 */
public class DirectionalTile extends Cell {

    public DirectionalTile(byte kind, byte rank, Direction... directions) {
        super(kind, rank, directions);
    }

    @Override
    public final Direction pickItem(int step, int rangeX, int rangeY) {
        return items[RandomUtil.nextInt(items.length)];
    }
}
