package app.game;

/**
 * One cell of a map layer: its place, its kind and movement rules, and the effects drawn on it.
 * Subclasses give the kind and rules (Piece for placed tiles, PackedTile2 for packed map cells).
 */
public abstract class BoardPiece implements Cloneable {

    public short column;
    public short row;
    /** The effects shown on this cell until they finish. */
    public ObjectList effects;

    public BoardPiece(short column, short row) {
        this.column = column;
        this.row = row;
    }

    public short getColumn() {
        return this.column;
    }

    public short getRow() {
        return this.row;
    }

    public abstract byte getKind();

    public abstract byte getMoveCost();

    public abstract void applyEvent(byte eventType, short value);

    public abstract boolean canReceive(byte mover);

    public abstract boolean isPassable();

    public abstract Command getRules();

    public abstract MapEntity getLayer();

    /** Cells without their own rules slot keep the registry's. */
    public void setRules(Command rules) {
    }

    public float getScale() {
        return 0.0f;
    }

    public void setScale(float scale) {
    }

    public short getPriority() {
        return 0;
    }

    public CellSprites getHelper() {
        return null;
    }

    public boolean isAlive() {
        return false;
    }

    public boolean isSpecial() {
        return false;
    }

    public boolean isInteractive() {
        return false;
    }

    public boolean isTransparent() {
        return false;
    }

    public byte getLevel() {
        return 0;
    }

    /** Whether this cell's rules take over a step onto it (a scripted walk): the plain step then stops. */
    public boolean canMove(BoardPiece source, ActiveEntry unit, byte direction, byte z) {
        return this.getRules().canEnter(source, unit, direction);
    }

    /** Whether this cell's rules take over a step off it (a slide, a scripted walk): the plain step then stops. */
    public boolean canApply(BoardPiece source, ActiveEntry unit, byte direction, byte z) {
        return this.getRules().canLeave(source, unit, direction, z);
    }

    public boolean canAccept(byte category) {
        return false;
    }

    public float getOpacity() {
        return 0.0f;
    }

    /** The cell one step in the direction on this cell's layer. */
    public BoardPiece getNeighbor(byte direction) {
        return this.getLayer().moveBy(this, direction, 1);
    }

    public void applyOrder(byte direction, Piece source) {
    }

    /** The cell's position in map units: column, 0, row. */
    public Vector3 getHost() {
        return new Vector3(this.getColumn(), 0.0f, this.getRow());
    }

    public final void addEffect(RenderStage effect) {
        synchronized (this) {
            if (this.effects == null) {
                this.effects = new ObjectList();
            }
            this.effects.add(effect);
        }
    }

    /** Drops the finished effects; true while any effect is left to draw. */
    public final boolean pruneEffects() {
        synchronized (this) {
            ObjectList list = this.effects;
            if (list == null) {
                return false;
            }
            for (int i = list.size - 1; i >= 0; i--) {
                if (((RenderStage) list.get(i)).isDone()) {
                    list.removeIndex(i);
                }
            }
            if (list.size == 0) {
                this.effects = null;
                return false;
            }
            return true;
        }
    }
}
