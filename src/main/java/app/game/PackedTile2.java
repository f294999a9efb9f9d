package app.game;

/**
 * A tile decoded from a 16-bit packed value (10-bit tile index + upper
 * 6 bits of layer flags).
 *
 * @see CellSprites
 * @see TileMap
 */
public final class PackedTile2 extends BoardPiece {

    /** The 10-bit tile ID extracted from the packed value. */
    public short tileId;

    /** The layer flags taken from the bits above the tile ID. */
    public byte tileLayer;

    /**
     * The resolved {@link CellSprites} for this tile, set via {@link #applyEvent}.
     */
    public CellSprites tileType;

    /**
     * The owning {@link TileMap} instance. Used for navigation mode checking
     * in {@link #canAccept(byte)} and tile type lookup.
     */
    public TileMap world;

    /**
     * Constructs a packed tile from the raw value.
     *
     * <p>Bits 0-9 map to {@code tileId} (via {@code value & ~0xFC00}).
     * Bits 10-15 map to {@code tileLayer}.
     *
     * @param value the raw packed 16-bit value
     * @param map   the owning {@link TileMap} instance
     * @param line  the row coordinate
     * @param col   the column coordinate
     */
    public PackedTile2(short value, TileMap map, short line, short col) {
        super(line, col);
        // ~0xFC00 keeps bits 0-9: 0x0C05 gives tileId 5 and tileLayer 3.
        this.tileId   = (short) (value & ~0xfC00);
        // The shift is signed, so a value with bit 15 set yields a negative layer: (short) 0x8005
        // gives -32.
        this.tileLayer = (byte) (value >> 10);
        this.world    = map;
    }

    /** Defers to {@link #tileId}. */
    @Override public final short getPriority() { return tileId; }

    /** Defers to {@link #tileLayer}. */
    @Override public final byte getMoveCost() { return tileLayer; }

    /** Defers to {@link #tileType} (the {@link CellSprites}). */
    @Override public final CellSprites getHelper() { return tileType; }

    /**
     * Derives the kind from the bits of {@link #tileLayer} above bit 1,
     * minus one. The value {@code -8} is returned as {@code 8}.
     */
    @Override public final byte getKind() {
        // The shift is signed: layer 12 gives kind 2, and layer -28 gives -7 - 1 = -8, which is
        // returned as 8.
        byte kind = (byte) ((this.tileLayer >> 2) - 1);
        return kind == -8 ? 8 : kind;
    }

    /** {@code true} when bit 0 of {@link #tileLayer} is set. */
    @Override public final boolean isAlive() {
        // OR-ing in bit 0 leaves the value unchanged only when bit 0 is already set.
        return (this.tileLayer | 1) == this.tileLayer;
    }

    /**
     * Replaces {@link #tileId} and {@link #tileLayer} and looks up the
     * {@link CellSprites} from the map's tile data. If no tile type exists
     * for the given ID, applies no changes.
     *
     * @param info   the layer bits
     * @param tileId the tile ID
     */
    @Override
    public final void applyEvent(byte info, short tileId) {
        CellSprites sprite;
        // tileId must lie within the sprites array. A null entry leaves id, layer and type
        // unchanged.
        if ((sprite = this.world.tileData.parts[tileId]) == null) return;
        this.tileId    = tileId;
        this.tileLayer = info;
        this.tileType  = sprite;
    }

    /** Defers to the tile type's {@link CellSprites#mode} byte. */
    @Override public final byte getLevel() { return this.tileType.mode; }

    /**
     * Acceptance test: the tile's own kind is used unless it is {@code 14}
     * or {@code -2}, in which case the given category is used.
     *
     * @return {@code true} if the resulting category is {@code 0} or the map
     *         navigation mode is {@link RouteType#UNDERWATER}
     */
    @Override public final boolean canAccept(byte category) {
        // Kinds 14 and -2 defer to the caller's category. Underwater navigation accepts any
        // category.
        byte effectiveCategory = (this.getKind() != 14
                && this.getKind() != -2)
            ? this.getKind()
            : category;
        return effectiveCategory == 0 || this.world.moveMode == RouteType.UNDERWATER;
    }

    /**
     * Receiver compatibility test: both kinds must be below {@code 3} and the
     * tile rules must allow docking.
     */
    @Override public final boolean canReceive(byte mover) {
        // The comparisons are signed, so negative kinds and movers pass the < 3 check.
        return this.getKind() < 3 && mover < 3
            && this.getRules().allowsDock();
    }

    /** {@code true} when the tile kind is {@code 0}. */
    @Override public final boolean isPassable() { return this.getKind() == 0; }

    /**
     * Resolves the {@link Command} for this tile from the
     * {@link HandlerRegistry} singleton, indexed by the owning map's
     * layer and this tile's type mode.
     *
     * @return the registration for this tile type, or
     *         {@link HandlerRegistry#DEFAULT_HANDLER} if the map or
     *         tile type is {@code null} or no registration exists.
     */
    @Override public final Command getRules() {
        MapEntity map;
        CellSprites type;
        if ((map = this.world) != null && (type = this.tileType) != null) {
            Command rules;
            // Masking with 255 maps negative mode bytes to indices 128-255.
            if ((rules = HandlerRegistry.INSTANCE.handlers[map.layer][type.mode & 255]) == null) {
                rules = HandlerRegistry.DEFAULT_HANDLER;
            }
            return rules;
        }
        return HandlerRegistry.DEFAULT_HANDLER;
    }

    /**
     * Returns the owning map as a {@link MapEntity}.
     *
     * @return the bound {@link TileMap}
     */
    @Override public final MapEntity getLayer() { return this.world; }
}
