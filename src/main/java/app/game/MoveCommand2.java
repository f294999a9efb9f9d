/*
 * Decides whether a piece may enter or leave a board square and, when allowed, returns the result
 * of scheduling movement events on the piece's renderer. kind picks the hook: 0 for entering, 1
 * for leaving. requiredType limits the direction, and requireItem adds the need for a hitbox on
 * the square's collision layer at the square's column and row.
 */
package app.game;

public final class MoveCommand2 extends Command {
    public final byte requiredType, kind;
    public boolean needsItem = false;
    public Direction[] targets;

    public MoveCommand2(byte kind, byte requiredType, Direction... targetDirs) {
        this.kind = kind;
        this.requiredType = requiredType;
        targets = targetDirs;
    }

    /**
     * Returns this so the call chains after the constructor.
     */
    public final MoveCommand2 requireItem() {
        needsItem = true;
        return this;
    }

    @Override
    public final boolean canEnter(BoardPiece square, ActiveEntry piece, byte dir) {
        if (kind == 0) {
            byte req = requiredType;
            checkType:
            {
                // Only -1 means any direction here; for example requiredType 2 with dir 3 returns
                // false.
                if (req == -1 || dir == req) {
                    if (needsItem) {
                        CollisionLayer itemLayer = square.getLayer().getCollisionLayer();
                        if (itemLayer == null) {
                            return false;
                        }
                        short tileX = square.getColumn();
                        short tileY = square.getRow();
                        {
                            square.getScale();
                            for (BaseParam cell : itemLayer.hitboxes) {
                                if (tileX == cell.getBaseValue() && tileY == cell.getAltValue()) {
                                    // Leaves the labeled block, so control reaches the scheduling
                                    // call after it.
                                    break checkType; // Item found, proceed
                                }
                            }
                            return false; // No item here
                        }
                    }
                    return piece.renderer.scheduleActionEvents(square, false, false, targets);
                }
                return false; // Wrong facing direction
            }
            // Item found, proceed
            return piece.renderer.scheduleActionEvents(square, false, false, targets);
        }
        return false;
    }

    @Override
    public final boolean canLeave(BoardPiece square, ActiveEntry piece, byte fromDir, byte toDir) {
        if (kind == 1) {
            Direction[] events;
            byte required = requiredType;
            // Unlike canEnter, any negative requiredType accepts every direction.
            if (required < 0 || fromDir == required) {
                if (needsItem) {
                    CollisionLayer itemLayer = square.getLayer().getCollisionLayer();
                    if (itemLayer == null) {
                        return false;
                    }
                    short tileX = square.getColumn();
                    short tileY = square.getRow();
                    {
                        square.getScale();
                        boolean found = false;
                        for (BaseParam cell : itemLayer.hitboxes) {
                            if (tileX == cell.getBaseValue() && tileY == cell.getAltValue()) {
                                found = true; // Item found, proceed
                                break;
                            }
                        }
                        if (!found) {
                            // With no item at the square, leaving is allowed and no events are
                            // scheduled.
                            return true; // No item here
                        }
                    }
                }
                if ((events = targets) != null && events.length > 0) {
                    // A first target of slide_right or either slow onspot variant is replaced:
                    // fromDir 3 gives two slide_right steps, and any other direction gives one
                    // onspot_left_slow.
                    if ((events[0] == Direction.slide_right || events[0] == Direction.onspot_right_slow
                            || events[0] == Direction.onspot_left_slow)) {
                        events = fromDir == 3 ? new Direction[]{Direction.slide_right, Direction.slide_right}
                                : new Direction[]{Direction.onspot_left_slow};
                    }
                } else {
                    // Without targets, a single walk step is built from fromDir: 0 gives
                    // walk_down, 1 walk_up, 3 walk_right, and anything else walk_left.
                    events = new Direction[]{fromDir == 0 ? Direction.walk_down
                            : (fromDir == 1 ? Direction.walk_up
                            : (fromDir == 3 ? Direction.walk_right
                            : Direction.walk_left))};
                }
                return piece.renderer.scheduleActionEvents(square, false, false, events);
            }
            return false; // Wrong facing direction
        }
        return ((Object) this) instanceof NativeHandle;
    }
}
