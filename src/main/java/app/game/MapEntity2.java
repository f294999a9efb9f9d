/*
 * Map piece that reads four per-tile attributes, A to D, from its TileBlock's layers array at
 * [element][attribute][column][row]. The constructor stores the block, caches attribute D as rank
 * and then computes scale in initSprite. rank's low bits answer isAlive, canAccept and
 * isTransparent, and attribute C gives isInteractive and getLevel. canMove and canApply first look
 * for a hitbox in the layer's current CollisionLayer and fall back to the rules' canEnter or
 * canLeave.
 */
package app.game;

/**
 * Map entity whose attributes are read from the owning tile map's
 * per-type tile arrays.
 */
public class MapEntity2 extends Piece {
    /**
     * Holds the same TileBlock passed to the super constructor; every attribute getter indexes its
     * layers array.
     */
    public TileBlock map;
    /** Attribute D of the tile; its low bits are the flags isAlive, canAccept and isTransparent read. */
    public short rank;

    public MapEntity2(final AbstractMapView ctx, final TileBlock sprites,
               final short column, final short row, final byte type) {
        super(ctx, sprites, column, row, type);
        // Assigned before getAttrD and initSprite, which both read this.map.layers.
        this.map = sprites;
        rank = getAttrD();
        initSprite();
    }

    @Override
    public final boolean isInteractive() {
        // Attribute C is compared as a short, so only the exact value 254 counts.
        return getAttrC() == 254;
    }

    /**
     * Returns true if bit 0 of the rank flags is set.
     */
    @Override
    public final boolean isAlive() {
        // Casting to byte keeps the low 8 bits of rank before masking.
        return (((byte) rank) & 0x01) != 0;
    }

    @Override
    public final boolean canAccept(final byte type) {
        // The result depends only on bit 1 of rank, not on the type argument.
        return (((byte) rank) & 0x02) != 0;
    }

    /**
     * Returns true if bit 3 of the rank flags is set.
     */
    @Override
    public final boolean isTransparent() {
        return (((byte) rank) & 0x08) != 0;
    }

    /**
     * Returns the C attribute as a byte.
     */
    @Override
    public byte getLevel() {
        return (byte) getAttrC();
    }

    public short getAttrA() {
        // Index 0 selects attribute A; getAttrB, getAttrC and getAttrD use indices 1, 2 and 3 of
        // the same row and column.
        return this.map.layers[this.element][0][this.column][this.row];
    }

    public short getAttrB() {
        return this.map.layers[this.element][1][this.column][this.row];
    }

    public short getAttrC() {
        return this.map.layers[this.element][2][this.column][this.row];
    }

    public short getAttrD() {
        return this.map.layers[this.element][3][this.column][this.row];
    }

    @Override
    public final boolean canMove(final BoardPiece source, final ActiveEntry entity,
                                 final byte direction, final byte z) {
        final CollisionLayer zone = this.layer.currentMusic;
        if (zone != null) {
            // The first argument tells findHitbox whether this piece is a DamageableUnit.
            final BaseParam hitbox = zone.findHitbox(
                    this instanceof DamageableUnit, this.getColumn(), this.getRow(),
                    this.element, getScale());
            if (hitbox != null) {
                final byte state = hitbox.state;
                // A state of 1 or the character '#' makes the hitbox not apply, so control falls
                // through to the rules check below.
                final boolean applies = !(state == 1 || state == '#');
                if (!applies) {
                } else if (direction == hitbox.kind) {
                    return Piece.applyWalkDirection(this, entity, hitbox, direction);
                }
            }
        }
        // Reached when there is no collision layer, no hitbox, a non-applying state or a direction
        // mismatch.
        return this.getRules().canEnter(source, entity, direction);
    }

    @Override
    public final boolean canApply(final BoardPiece source, final ActiveEntry entity,
                                  final byte direction, final byte z) {
        final CollisionLayer zone = this.layer.currentMusic;
        if (zone != null) {
            final BaseParam hitbox = zone.findHitbox(
                    this instanceof DamageableUnit, this.getColumn(), this.getRow(),
                    this.element, getScale());
            if (hitbox != null) {
                final byte state = hitbox.state;
                final boolean passThrough = (state == 1 || state == '#');
                if (passThrough) {
                } else if (Math.abs(this.getScale() - entity.getScale()) < 1.27f) {
                    return Piece.applyWalkDirection(this, entity, hitbox, direction);
                }
            }
        }
        // The z argument is passed on to canLeave, while canMove's fallback does not pass it.
        return this.getRules().canLeave(source, entity, direction, z);
    }

    /**
     * Computes the weight of this entity from its map tile attributes.
     */
    public final void initSprite() {
        if (isInteractive()) {
            // Interactive pieces keep whatever scale they already had.
            return;
        }
        // Special case for layer 2, id 97: weight is element * 10 + 20. For example, element 3
        // gives 50.
        if (layer.layer == 2 && layer.getId() == 97 && element > 0) {
            scale = element * 10 + 20;
            return;
        }
        // Three cases follow: A equal to 0 reads a raw value at B directly, A equal to 2 takes the
        // point index and value index from map.entries[element][B], and any other A uses A >> 2 as
        // the point index and B as the value index.
        final short vi = getAttrA();
        if (vi != (short) 0) {
            int ir;
            int ii;
            if (vi == 2) {
                final short[] overlays = map.entries[element][getAttrB()];
                ir = overlays[1];
                ii = overlays[3];
            } else {
                // For example A = 13 gives ir = 3, since the two low bits are shifted off.
                ir = getAttrA() >> 2;
                ii = getAttrB();
            }
            // Point indices outside 0 to 328 fall back to entry 0 so the table lookup stays in
            // bounds.
            if (ir < 0 || ir >= 329) {
                ir = 0;
            }
            final float[] ang = PointTable.points[ir];
            // Value indices of 1326 or more are replaced by 0; the raw value is multiplied by the
            // point's third component.
            final float mag = PointTable.rawValues[(
                    ii < 1326 ? ii : 0)] * ang[2];
            // The column term is computed first and passed as the last argument of the row term;
            // the offsets come from map.flags and map.mode, for example flags 4 gives 4 * 0.5 -
            // 0.5 = 1.5.
            scale = MathUtil.scaleAndOffset(
                    row, map.mode * 0.5f - 0.5f, ang[1],
                    MathUtil.scaleAndOffset(column, map.flags * 0.5f - 0.5f, ang[0], mag));
        } else {
            final int j = getAttrB();
            // Same bound as above: B of 1326 or more reads entry 0.
            scale = PointTable.rawValues[j < 1326 ? j : 0];
        }
    }
}
