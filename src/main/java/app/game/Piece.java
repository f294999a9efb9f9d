/*
 * Abstract board tile tied to a map layer and an optional map source, whose column and row counts
 * offset the tile's position. Its element serves as its kind and decides whether it can receive.
 * Its rule handler comes from the registry by layer and level unless one has been set.
 */
package app.game;

public abstract class Piece extends BoardPiece implements Cloneable {
    public AbstractMapView layer;
    public MapSource mapSource;
    public byte element;
    public float scale = 0.0f;
    public short moveCost;
    public Command rules = null;

    public Piece(AbstractMapView layer, MapSource mapSource, short col, short row, byte element) {
        super(col, row);
        this.layer = layer;
        this.mapSource = mapSource;
        this.element = element;
    }

    /**
     * Direction 1 walks up, 2 left, 3 right, and any other value walks down. A param kind of -1
     * schedules nothing and returns false. For example, state 35 counts as pressed and, being
     * above 6, queues the step twice.
     */
    public static boolean applyWalkDirection(BoardPiece target, ActiveEntry unit, BaseParam param, byte direction) {
        if (param.kind == -1) {
            return false;
        }
        Direction walkDirection;
        switch (direction) {
            case 1:
                walkDirection = Direction.walk_up;
                break;
            case 2:
                walkDirection = Direction.walk_left;
                break;
            case 3:
                walkDirection = Direction.walk_right;
                break;
            default:
                walkDirection = Direction.walk_down;
                break;
        }
        byte trigger = param.state;
        boolean pressed = trigger == 1 || trigger == 35;
        // Trigger 3 and triggers above 6 queue the step twice.
        if (trigger != 3 && trigger <= 6) {
            unit.renderer.scheduleActionEvents(target, true, pressed, new Direction[]{walkDirection});
        } else {
            unit.renderer.scheduleActionEvents(target, true, pressed, new Direction[]{walkDirection, walkDirection});
        }
        return true;
    }

    @Override
    public final short getColumn() {
        // The sum is cast back to short, so it wraps past 32767; column 5 with 10 source columns
        // gives 15.
        return this.mapSource == null ? this.column : (short) (this.column + this.mapSource.getColumnCount());
    }

    @Override
    public final short getRow() {
        return this.mapSource == null ? this.row : (short) (this.row + this.mapSource.getRowCount());
    }

    @Override
    public final byte getKind() {
        return this.element;
    }

    @Override
    public float getScale() {
        return this.scale;
    }

    @Override
    public final void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public final byte getMoveCost() {
        // Truncates to a byte, so costs outside -128 to 127 wrap.
        return (byte) this.moveCost;
    }

    @Override
    public final void applyEvent(byte eventType, short value) {
        // Stores only the event type as the move cost; the value argument is ignored.
        this.moveCost = (short) eventType;
    }

    @Override
    public final boolean canReceive(byte elementId) {
        // Ignores elementId: only an element of 0 can receive.
        return this.element == 0;
    }

    @Override
    public final boolean isPassable() {
        return canAccept((byte) 0);
    }

    @Override
    public final Command getRules() {
        if (this.rules == null) {
            // The lookup result is not stored in rules, so it repeats on each call; masking with
            // 255 maps a level of -1 to index 255.
            Command h = HandlerRegistry.INSTANCE.handlers[this.layer.layer][getLevel() & 255];
            if (h == null) {
                h = HandlerRegistry.DEFAULT_HANDLER;
            }
            return h;
        }
        return this.rules;
    }

    @Override
    public final void setRules(Command h) {
        this.rules = h;
    }

    @Override
    public final MapEntity getLayer() {
        return this.layer;
    }

    @Override
    public final Object clone() {
        Piece clonedTile = null;
        try {
            // Yields null if super.clone throws, after printing the stack trace.
            clonedTile = (Piece) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clonedTile;
    }
}
