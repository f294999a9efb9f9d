/*
 * Holds one map's grid of tiles, resolves cells beyond its edges through linked neighbour maps,
 * and draws the map and the units on it in numbered passes. loadTiles fills tiles and creates
 * drawQueues, and draw does nothing until it has run. draw is the entry point: pass 0 draws the
 * ground layer, pass 1 the background units, and pass 2 layer 1, then the foreground units, then
 * layer 2. drawLayer queues pooled overlay commands in drawList, which draw replays and frees at
 * its end; queueEntity fills the per-cell drawQueues, which drawEntities drains in the same call.
 * When cacheTexture is set, passes 0 and 2 draw their tile layers through a lazily built
 * TileBatchRenderer instead.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

/**
 * A MapEntity whose inherited tileX and tileY hold the map size in cells; every pixel position
 * below is a cell index times 16 plus offsetX or offsetY.
 */
public final class TileMap extends MapEntity {

    /**
     * Pixel offset of the map's top-left cell, added to every drawn tile and unit; getLight
     * returns offsetX and getCooldown returns offsetY.
     */
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * Returned as is by getWidth.
     */
    public short layer2;
    public PackedTile2[][] cellGrid;
    public String label;
    /**
     * Returned by getKind.
     */
    public int level;
    /**
     * Both baseIndex and variant come from byte constructor arguments, so they stay within
     * -128..127.
     */
    public int baseIndex;
    public int variant;
    /**
     * Either 16 or 32, chosen by the map type. drawLayer tests it against each tile type's state
     * bits: a tile with a matching bit draws frame 1 in layer 0, and any other tile draws it in
     * layer 1 or 2.
     */
    public byte flagMask;
    public boolean flagged = false;
    /**
     * Set by layer 1 when it skips at least one visible tile of kind 4 or more. Layer 2 returns at
     * once while it is false, so layer 1 must be drawn first in each frame.
     */
    public boolean deferredDrawn;
    /**
     * Overlay commands obtained from drawPool during drawLayer. draw replays them after the layers
     * and hands them all back to the pool, so the list is empty between draw calls.
     */
    public ObjectList drawList;
    public DataObjectFactory drawPool;
    public Placeable[][] extraCells = null;
    /**
     * renderer and renderCamera are created together on the first cached draw and reused
     * afterwards.
     */
    public TileBatchRenderer renderer = null;
    public OrthoCamera renderCamera = null;
    /**
     * A one-slot array naming the layer node that the cached renderer draws; draw rewrites the
     * slot before each use.
     */
    public int[] renderPasses = new int[1];
    /**
     * When non-null, passes 0 and 2 draw the tile layers through renderer instead of drawLayer.
     */
    public ResourceHolder cacheTexture = null;
    /**
     * One queue per cell, indexed [column][row] like tiles. loadTiles creates the array,
     * queueEntity creates each queue on first use, and drawEntities empties them.
     */
    public EventQueue[][] drawQueues;
    /**
     * The tile set loaded in the constructor; its parts array is indexed by a tile id to give the
     * tile's sprite type.
     */
    public AtlasBuilder2 tileData;
    public PackedTile2[][] tiles;
    /**
     * When set, getName prefixes the label with ownerName.
     */
    public boolean hasOwner = false;
    public String ownerName = "";
    /**
     * Links to adjacent maps. Each link names the side it lies on, the three values the unit
     * registry uses to find the linked map, and in id the offset along that side where the linked
     * map starts. The array is empty until assigned, so findLink returns null.
     */
    public GlyphRecord[] neighbors = new GlyphRecord[0];
    /** The map's own data (properties and tilesets), or null; MapScreen builds the border from it. */
    public MapData mapData;
    /** The border MapScreen tiles around the map: its size in cells and, from mapData, its tiles by layer. */
    public int borderWidth;
    public int borderHeight;
    public MapTile[][] borderTiles;

    /**
     * width and height become tileX and tileY. The tile set must be loadable when the map is
     * built, because tileData is fetched here and not later.
     */
    public TileMap(byte mapType, byte groupId, byte variantId, byte layerId, int width, int height, int tileSetId,
            int tileSetVariant, byte baseIndex, byte variant) {
        super(mapType, groupId, variantId, layerId);
        this.drawList = new ObjectList();
        this.drawPool = new DataObjectFactory();
        this.tileX = width;
        this.tileY = height;
        this.baseIndex = baseIndex;
        this.variant = variant;
        this.tileData = Game2.tileSetLoader.loadTileSet(tileSetId, tileSetVariant);
        // Map type 1 selects bit 16 and any other type selects bit 32.
        this.flagMask = (byte) ((mapType == 1) ? 16 : 32);
    }

    /**
     * Adds a unit to the draw queue of the cell it stands on. Units are dropped if another unit
     * was singled out, if their rotation belongs to the other pass, or if they stand off this map.
     */
    public final void queueEntity(ActiveEntry unit, boolean foreground) {
        if (unit == null) {
            return;
        }
        int lastId;
        // A lastId other than -1 restricts drawing to the unit with that id and the registry's own
        // unit; every other unit is dropped.
        if ((lastId = UnitRegistry.lastId) != -1) {
            boolean accepted = false;
            int unitId;
            if ((unitId = unit.id) == lastId) {
                accepted = true;
            }
            UnitRegistry registry;
            if ((registry = Game2.unitRegistry) != null && registry.selfId == unitId) {
                accepted = true;
            }
            if (!accepted) {
                return;
            }
        }
        EntityInfo def = unit.info;
        short column = def.offsetX;
        short row = def.offsetY;
        // Rotations 0 to 2 go to the background pass and 3 or more to the foreground pass. For
        // example, rotation 3 is queued when foreground is true and dropped when it is false.
        if (foreground && def.rotation < 3 || !foreground && def.rotation > 2) {
            return;
        }
        // Out-of-range positions are dropped silently, since createTile, not this queue, handles
        // neighbour maps.
        if (column < this.tileX && row < this.tileY && column >= 0 && row >= 0) {
            EventQueue[] queues;
            // Queues are created only for cells that ever hold a unit, so most slots stay null.
            if ((queues = this.drawQueues[column])[row] == null) {
                queues[row] = new EventQueue();
            }
            this.drawQueues[column][row].add(unit);
        }
    }

    /**
     * Builds the grid from ids stored row by row, so the id for (x, y) sits at index y * tileX +
     * x. With tileX 3, index 4 goes to (1, 1). The array needs at least tileX * tileY entries.
     */
    public final void loadTiles(short[] tileIds) {
        PackedTile2[][] grid = new PackedTile2[this.tileX][this.tileY];
        int index = 0;
        for (short y = 0; y < this.tileY; y++) {
            for (short x = 0; x < this.tileX; x++) {
                // Each tile keeps this map and its own coordinates, then takes its sprite type
                // from the tile set by its id.
                grid[x][y] = new PackedTile2(tileIds[index++], this, x, y);
                PackedTile2 tile = grid[x][y];
                tile.tileType = this.tileData.parts[tile.tileId];
            }
        }
        this.tiles = grid;
        // A fresh queue array also discards any units still queued for the old grid.
        this.drawQueues = new EventQueue[this.tileX][this.tileY];
    }

    /**
     * Gives "X's Y" when the map has an owner named X and the label is Y; otherwise it gives only
     * the label.
     */
    @Override
    public final String getName() {
        return this.hasOwner ? (this.ownerName + "'s " + this.label) : label;
    }

    /**
     * Reports the map level as its kind.
     */
    @Override
    public final int getKind() {
        return this.level;
    }

    /**
     * Returns the first link on the given side whose map is in the registry and whose span along
     * that edge covers the coordinate; otherwise null. The span is inclusive at both ends: with id
     * 5 and a linked map 10 cells wide, x from 5 to 15 matches.
     */
    public final GlyphRecord findLink(Move side, int x, int y) {
        for (GlyphRecord link : this.neighbors) {
            if (link.region != side) continue;
            MapEntity linked = Game2.unitRegistry.getBufferAt(link.xOffset, link.yOffset, link.xAdvance);
            if (linked == null) continue;
            // Top and bottom links are matched on x against the linked map's width; left and right
            // links are matched on y against its height.
            if (side != Move.LEFT && side != Move.RIGHT) {
                if (x < link.id || x > link.id + linked.tileX) continue;
                return link;
            }
            if (y < link.id || y > link.id + linked.tileY) continue;
            return link;
        }
        return null;
    }

    /**
     * Edges are tested in the order right, left, down, up. A coordinate beyond both a horizontal
     * and a vertical edge therefore goes to the horizontal neighbour, which resolves its own
     * out-of-range row through its links. For example, on a 20-wide map, x 22 and y 7 with a right
     * link at id 5 become cell (2, 2) of the right map.
     */
    @Override
    public final BoardPiece createTile(int x, int y, int unused) {
        // coordinates outside this map are resolved through the linked neighbour map
        if (x >= tileX) {
            // After a right link is found, its map is fetched again; a null result there still
            // means no tile.
            GlyphRecord rightLink = this.findLink(Move.RIGHT, x, y);
            if (rightLink == null) {
                return null;
            }
            MapEntity rightMap = Game2.unitRegistry.getBufferAt(rightLink.xOffset, rightLink.yOffset, rightLink.xAdvance);
            if (rightMap == null) {
                return null;
            }
            return rightMap.createTile(x - this.tileX, y - rightLink.id, 0);
        }
        if (x < 0) {
            GlyphRecord leftLink = this.findLink(Move.LEFT, x, y);
            if (leftLink == null) {
                return null;
            }
            MapEntity leftMap = Game2.unitRegistry.getBufferAt(leftLink.xOffset, leftLink.yOffset, leftLink.xAdvance);
            if (leftMap == null) {
                return null;
            }
            // Negative x counts back from the left map's right edge, so x -1 becomes that map's
            // last column.
            return leftMap.createTile(leftMap.tileX + x, y - leftLink.id, 0);
        }
        if (y >= tileY) {
            GlyphRecord downLink = this.findLink(Move.DOWN, x, y);
            if (downLink == null) {
                return null;
            }
            MapEntity downMap = Game2.unitRegistry.getBufferAt(downLink.xOffset, downLink.yOffset, downLink.xAdvance);
            if (downMap == null) {
                return null;
            }
            return downMap.createTile(x - downLink.id, y - this.tileY, 0);
        }
        if (y < 0) {
            GlyphRecord upLink = this.findLink(Move.UP, x, y);
            if (upLink == null) {
                return null;
            }
            MapEntity upMap = Game2.unitRegistry.getBufferAt(upLink.xOffset, upLink.yOffset, upLink.xAdvance);
            if (upMap == null) {
                return null;
            }
            // Negative y counts up from the upper map's bottom row, so y -1 becomes its last row.
            return upMap.createTile(x - upLink.id, upMap.tileY + y, 0);
        }
        // A map whose cells are not read yet (its header comes before them) is not loaded either:
        // a unit on it waits for them (EntityInfo.resolve asks again).
        if (this.tiles == null) {
            return null;
        }
        return this.tiles[x][y];
    }

    /**
     * Reports layer2 as the width.
     */
    @Override
    public final short getWidth() {
        return this.layer2;
    }

    /**
     * A map with a sprite is always solid. Without one, maps on layers 0, 1 and 2 are solid only
     * while their own client flag is set, and maps on any other layer are solid.
     */
    @Override
    public final boolean isSolid() {
        int hasSprite = (this.sprite != null) ? 1 : 0;
        if (hasSprite != 0) {
            return true;
        }
        if (this.layer == 0 && !Game2.session.clientFlags.isClientFlag(this.layer, (short) 2095)) { return false; }
        if (this.layer == 1 && !Game2.session.clientFlags.isClientFlag(this.layer, (short) 2240)) { return false; }
        if (this.layer == 2 && !Game2.session.clientFlags.isClientFlag(this.layer, (short) 2403)) { return false; }
        return true;
    }

    /**
     * Gives the x pixel offset.
     */
    @Override
    public final int getLight() {
        return this.offsetX;
    }

    /**
     * Gives the y pixel offset.
     */
    @Override
    public final int getCooldown() {
        return this.offsetY;
    }

    /**
     * Releases only what was actually created; the cache texture and renderer may still be null
     * here.
     */
    @Override
    public final void dispose() {
        if (this.cacheTexture != null) {
            this.cacheTexture.dispose();
        }
        if (this.renderer != null) {
            this.renderer.dispose();
        }
    }

    /**
     * Draws one tile layer. A cell is drawn only when its top-left pixel lies inside bounds, both
     * ends inclusive. For example, with offsetX 32, column 2 sits at x 64 and is skipped when
     * bounds.min.x is 70. Layer 0 draws base frames and flagged frame 1; layers 1 and 2 draw the
     * unflagged frame 1 split by tile kind.
     */
    public final void drawLayer(int layer, FlippedBatch batch, BoundingBox bounds) {
        int left = this.offsetX;
        int top = this.offsetY;
        int rows = this.tileY;
        int columns = this.tileX;
        PackedTile2[][] grid = this.tiles;
        if (layer == 0) {
            for (int row = 0; row < rows; row++) {
                int pixelY;
                float drawY;
                // Rows are culled before columns, so a row outside bounds costs no column work.
                if (!((drawY = pixelY = row * 16 + top) < bounds.min.y) && !(drawY > bounds.max.y)) {
                    for (int column = 0; column < columns; column++) {
                        int pixelX;
                        float drawX;
                        if (!((drawX = pixelX = column * 16 + left) < bounds.min.x) && !(drawX > bounds.max.x)) {
                            PackedTile2 tile = grid[column][row];
                            CellSprites type;
                            if ((type = tile.tileType).getFrame(0) != null) {
                                batch.drawRegionAt(type.getFrame(0), drawX, drawY);
                            }
                            VertexSprite[][] backOverlays;
                            boolean hasBackOverlays = (backOverlays = type.effects) != null && backOverlays[0] != null;
                            // Overlays are queued only when the tile's effects were not pruned and
                            // shadow quality is above 0. Corner n of the tile takes the 8-pixel
                            // quarter at (n % 2 * 8, n / 2 * 8): corner 3 lands 8 right and 8
                            // down.
                            if (hasBackOverlays && !tile.pruneEffects() && KeyBindings.shadowQuality > 0) {
                                for (int corner = 0; corner < 4; corner++) {
                                    VertexSprite overlay;
                                    if ((overlay = type.refreshEffect(0, corner)) != null) {
                                        overlay.setX(corner % 2 * 8 + pixelX);
                                        overlay.setY(corner / 2 * 8 + pixelY);
                                        DragState command = (DragState) this.drawPool.obtain();
                                        command.target = overlay;
                                        command.dragX = overlay.getX();
                                        command.dragY = overlay.getY();
                                        // The command keeps its own position and flip state. draw
                                        // restores them at replay, even if the same sprite is
                                        // placed again for another cell before the list is drawn.
                                        command.dragging = overlay.u > overlay.u2;
                                        command.moved = overlay.v > overlay.v2;
                                        this.drawList.add(command);
                                    }
                                }
                            }
                            // Frame 1 of a tile whose state matches flagMask is drawn with the
                            // ground here and skipped by layers 1 and 2.
                            if ((type.state & this.flagMask) != 0 && type.getFrame(1) != null) {
                                batch.drawRegionAt(type.getFrame(1), drawX, drawY);
                            }
                            // Tile effects draw at stage 0 in this layer, over the base frame and
                            // under front overlays.
                            if (tile.pruneEffects()) {
                                tile.pruneEffects();
                                EntryIterator3 tileEffects = tile.effects.iterator();
                                while (tileEffects.hasNext()) {
                                    ((RenderStage) tileEffects.next()).render(batch, 0, pixelX, pixelY);
                                }
                            }
                            VertexSprite[][] frontOverlays;
                            boolean hasFrontOverlays = (frontOverlays = type.effects) != null && frontOverlays[1] != null;
                            // Front overlays are queued here only for flagged tiles; layers 1 and
                            // 2 queue them for the unflagged ones.
                            if (hasFrontOverlays && (type.state & this.flagMask) != 0 && !tile.pruneEffects() && KeyBindings.shadowQuality > 0) {
                                for (int corner = 0; corner < 4; corner++) {
                                    VertexSprite overlay;
                                    if ((overlay = type.refreshEffect(1, corner)) != null) {
                                        overlay.setX(corner % 2 * 8 + pixelX);
                                        overlay.setY(corner / 2 * 8 + pixelY);
                                        DragState command = (DragState) this.drawPool.obtain();
                                        command.target = overlay;
                                        command.dragX = overlay.getX();
                                        command.dragY = overlay.getY();
                                        command.dragging = overlay.u > overlay.u2;
                                        command.moved = overlay.v > overlay.v2;
                                        this.drawList.add(command);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (layer == 1 || layer == 2) {
            // Layer 1 resets the deferred marker before scanning, so an earlier frame cannot make
            // layer 2 draw.
            if (layer == 1) {
                this.deferredDrawn = false;
            } else if (layer == 2 && !this.deferredDrawn) {
                return;
            }
            for (int row = 0; row < rows; row++) {
                int pixelY;
                float drawY;
                if (!((drawY = pixelY = row * 16 + top) < bounds.min.y) && !(drawY > bounds.max.y)) {
                    for (int column = 0; column < columns; column++) {
                        int pixelX;
                        float drawX;
                        if (!((drawX = pixelX = column * 16 + left) < bounds.min.x) && !(drawX > bounds.max.x)) {
                            PackedTile2 tile = grid[column][row];
                            // tiles of kind 4 and above are left for the second pass
                            if (layer == 1) {
                                // Layer 1 skips these tiles but records that layer 2 has work.
                                if (tile.getKind() > 3) {
                                    this.deferredDrawn = true;
                                    continue;
                                }
                            } else if (layer == 2 && tile.getKind() < 4) {
                                continue;
                            }
                            CellSprites type;
                            // Only tiles that layer 0 did not already cover with frame 1 draw it
                            // here.
                            if (((type = tile.tileType).state & this.flagMask) == 0) {
                                if (type.getFrame(1) != null) {
                                    batch.drawRegionAt(type.getFrame(1), drawX, drawY);
                                }
                                VertexSprite[][] frontOverlays;
                                boolean hasFrontOverlays = (frontOverlays = type.effects) != null && frontOverlays[1] != null;
                                if (hasFrontOverlays && KeyBindings.shadowQuality > 0) {
                                    for (int corner = 0; corner < 4; corner++) {
                                        VertexSprite overlay;
                                        if ((overlay = type.refreshEffect(1, corner)) != null) {
                                            overlay.setX(corner % 2 * 8 + pixelX);
                                            overlay.setY(corner / 2 * 8 + pixelY);
                                            DragState command = (DragState) this.drawPool.obtain();
                                            command.target = overlay;
                                            command.dragX = overlay.getX();
                                            command.dragY = overlay.getY();
                                            command.dragging = overlay.u > overlay.u2;
                                            command.moved = overlay.v > overlay.v2;
                                            this.drawList.add(command);
                                        }
                                    }
                                }
                            }
                            // Effects use stage 10 in both of these layers.
                            if (tile.pruneEffects()) {
                                tile.pruneEffects();
                                EntryIterator3 tileEffects = tile.effects.iterator();
                                while (tileEffects.hasNext()) {
                                    ((RenderStage) tileEffects.next()).render(batch, 10, pixelX, pixelY);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the units that belong to this map into per-cell queues, then draws each cell's
     * units, followed by that cell's stage-1 effects. A unit belongs when its group and variant
     * equal idLow and idHigh. Unlike drawLayer, it culls no cells against the view.
     */
    public final void drawEntities(FlippedBatch batch, OrthoCamera camera, boolean foreground) {
        UnitRegistry registry;
        if ((registry = Game2.unitRegistry) == null) {
            return;
        }
        // First sweep, over units for which isAlive is false. An idle parent is queued when it is
        // on this map, whether or not the child is. The child itself is queued only when it is on
        // this map.
        for (ActiveEntry unit : (Iterable<ActiveEntry>) registry) {
            ActiveEntry current = unit;
            if (current.isAlive()) {
                continue;
            }
            EntityInfo def;
            if ((def = current.info).groupId == this.idLow && def.variant == this.idHigh) {
                StyledView parent;
                EntityInfo parentDef;
                if (current.parent != null && current.isIdle()
                        && (parentDef = (parent = current.parent).info).groupId == this.idLow
                        && parentDef.variant == this.idHigh) {
                    this.queueEntity(parent, foreground);
                }
            } else {
                EntityInfo parentDef;
                if (current.parent == null || !current.isIdle()
                        || (parentDef = (current = current.parent).info).groupId != this.idLow
                        || parentDef.variant != this.idHigh) {
                    continue;
                }
            }
            this.queueEntity(current, foreground);
        }
        // Second sweep, so live units on this map are queued after those from the first sweep.
        for (ActiveEntry unit : (Iterable<ActiveEntry>) Game2.unitRegistry) {
            EntityInfo def;
            if (!unit.isAlive() || (def = unit.info).groupId != this.idLow || def.variant != this.idHigh) {
                continue;
            }
            this.queueEntity(unit, foreground);
        }
        // The registry's primary unit and its idle parent are queued last, after both sweeps.
        ActiveEntry focused;
        if ((focused = Game2.unitRegistry.primary) != null) {
            StyledView parent;
            EntityInfo parentDef;
            if (focused.parent != null && focused.isIdle() && (parentDef = (parent = focused.parent).info).groupId == this.idLow
                    && parentDef.variant == this.idHigh) {
                this.queueEntity(parent, foreground);
            }
            EntityInfo focusedDef;
            if ((focusedDef = focused.info).groupId == this.idLow && focusedDef.variant == this.idHigh) {
                this.queueEntity(focused, foreground);
            }
        }
        // Cells are drained row by row, so a unit in a later row is drawn after, and over, a unit
        // in an earlier row.
        for (int row = 0; row < this.tileY; row++) {
            for (int column = 0; column < this.tileX; column++) {
                EventQueue queue = this.drawQueues[column][row];
                BoardPiece piece = this.tiles[column][row];
                if (queue != null) {
                    // Each polled unit is positioned, gets its mode updated, is labelled and is
                    // drawn within this loop. A queue is empty again once the loop ends.
                    while (queue.hasPending()) {
                        ActorRenderer behavior = queue.poll().getBehavior();
                        Renderer2 events;
                        // Animation time is the frame time minus the time of the unit's last move.
                        behavior.animTime = FrameClock.frameTime - (events = behavior.owner.renderer).lastMoveTime;
                        behavior.swinging = events.fastMode;
                        behavior.animating = events.boosted;
                        behavior.visible = true;
                        behavior.position.setFrom(events.renderPos);
                        behavior.position.scale(16.0F);
                        Vector3 position = behavior.position;
                        float posX;
                        float posY;
                        position.x = posX = position.x + this.offsetX;
                        // The render position is in cells, so it is scaled by 16, shifted by the
                        // map offset and raised 2 pixels. For example, (3.5, 2) on a map at (32,
                        // 0) gives (88, 30) after truncation.
                        position.y = posY = position.y + (this.offsetY - 2);
                        position.z = 0.0F;
                        // snap to whole pixels
                        position.x = (int) posX;
                        position.y = (int) posY;
                        behavior.baseTransform.set(position.x, position.y, position.z);
                        behavior.baseTransform.add(behavior.renderOffset);
                        // anchor is the same vector as baseTransform. The +8/-10 shift and the
                        // screen projection therefore change baseTransform itself, and the label,
                        // marker and widget calls below receive screen coordinates.
                        Vector3 anchor = behavior.baseTransform;
                        anchor.x += 8.0F;
                        anchor.y -= 10.0F;
                        camera.projectToScreen(anchor);
                        ActiveEntry owner;
                        Direction action;
                        // Any action other than idle, walk, talk and the listed say actions raises
                        // a unit from NORMAL to ALERT and leaves other modes alone; the listed
                        // actions reset the unit to NORMAL.
                        if ((action = (owner = behavior.owner).renderer.currentAction) != Direction.IDLE
                                && action != Direction.WALK && action != Direction.TALK
                                && action != Direction.nds_say_single_exclamation
                                && action != Direction.nds_say_single_exclamation_2
                                && action != Direction.nds_say_question_mark
                                && action != Direction.nds_say_elipsis) {
                            if (owner.mode == Mode.NORMAL) {
                                owner.setMode(Mode.ALERT);
                            }
                        } else {
                            owner.setMode(Mode.NORMAL);
                        }
                        behavior.owner.renderer.processQueuedEvent();
                        // Structures get a label, with kind 0 unless the unit carries its own
                        // kind.
                        if (behavior.owner.isStructure()) {
                            byte kind = 0;
                            if (behavior.owner instanceof NamedEntity) {
                                kind = ((NamedEntity) behavior.owner).kind;
                            }
                            Game2.unitOverlays.showLabel(behavior.owner.id, kind, behavior.owner.getLabel(),
                                    behavior.baseTransform, behavior.owner.mode);
                        }
                        if (behavior.owner.isAlive()) {
                            Game2.unitOverlays.placeMarker(behavior.owner.id, behavior.baseTransform, behavior.owner.mode);
                        }
                        if (!(behavior.owner instanceof StyledView)) {
                            Game2.windowManager.positionWidget(behavior.owner.id, behavior.baseTransform);
                        }
                        ActiveEntry drawn;
                        // The first drawing method that returns true ends this unit, and a
                        // revealed NPC is skipped before the bobbing and animated forms are tried.
                        // Only a unit that none of them handled falls through to the plain sprite.
                        if (behavior.drawActiveItem(batch, null, null, null, behavior.owner.renderer.currentAction)
                                || (drawn = behavior.owner) instanceof NpcActor && ((NpcActor) drawn).movement.revealed
                                || behavior.drawBobbing(batch)
                                || behavior.drawAnimated(batch, null, null)) {
                            continue;
                        }
                        int facing;
                        // Facing 3 is drawn with the sprite for facing 2.
                        if ((facing = behavior.getFacing()) == 3) {
                            facing--;
                        }
                        behavior.drawSprite(batch, behavior.owner.getPriority(), facing, false);
                    }
                }
                // Cell effects draw at stage 1 over the units just drawn in that cell, at the
                // cell's pixel position.
                if (piece.pruneEffects()) {
                    piece.pruneEffects();
                    EntryIterator3 pieceEffects = piece.effects.iterator();
                    while (pieceEffects.hasNext()) {
                        ((RenderStage) pieceEffects.next()).render(batch, 1, column * 16 + this.offsetX, row * 16 + this.offsetY);
                    }
                }
            }
        }
    }

    /**
     * Skips maps whose pixel rectangle misses bounds. For example, a 20-cell map at offsetX 0 ends
     * at x 320 and is skipped when bounds.min.x is 400.
     */
    public final void draw(FlippedBatch batch, OrthoCamera camera, BoundingBox bounds, int pass) {
        if (this.tiles == null) {
            // Its cells are not read yet: nothing of it to draw.
            return;
        }
        int left = this.offsetX;
        int top = this.offsetY;
        int right = this.tileX * 16 + left;
        int bottom = this.tileY * 16 + top;
        Vector3 min;
        Vector3 max;
        if (!(right < (min = bounds.min).x) && !(left > (max = bounds.max).x)) {
            if (!(bottom < min.y) && !(top > max.y)) {
                // The direct path serves every pass when there is no cache, and pass 1 always,
                // since the cache holds only tile layers.
                if ((this.cacheTexture == null) || ((pass != 0) && (pass != 2))) {
                    batch.setPackedColor(Color.WHITE_FLOAT_BITS);
                    if (pass == 0) {
                        this.drawLayer(0, batch, bounds);
                    } else {
                        if (pass == 1) {
                            this.drawEntities(batch, camera, false);
                        } else {
                            if (pass == 2) {
                                this.drawLayer(1, batch, bounds);
                                this.drawEntities(batch, camera, true);
                                this.drawLayer(2, batch, bounds);
                            }
                        }
                    }
                    // Each command's flip is toggled only where the sprite's current u or v order
                    // differs from the order recorded at queue time.
                    EntryIterator3 commands = this.drawList.iterator();
                    while (commands.hasNext()) {
                        DragState command = (DragState) commands.next();
                        VertexSprite target = command.target;
                        boolean wasFlippedX = command.dragging;
                        boolean wasFlippedY = command.moved;
                        boolean flipX = false;
                        boolean flipY = false;
                        // restore the flip state recorded when the command was queued
                        if (target.u > target.u2 != wasFlippedX) {
                            flipX = true;
                        }
                        if (target.v > target.v2 != wasFlippedY) {
                            flipY = true;
                        }
                        target.flip(flipX, flipY);
                        command.target.setPosition(command.dragX, command.dragY);
                        command.target.draw(batch);
                    }
                    // Commands go back to the pool before the list is cleared, so the next frame
                    // reuses them.
                    this.drawPool.freeAll(this.drawList);
                    this.drawList.clear();
                } else {
                    // The outer batch is ended here and restarted below, because the cached
                    // renderer runs its own batch with its own projection.
                    batch.end();
                    if (this.renderer == null) {
                        this.renderer = new TileBatchRenderer(this.cacheTexture);
                        this.renderCamera = new OrthoCamera(camera.zoom, camera.pan);
                    }
                    // The cache camera copies the scene camera each frame, then moves into the
                    // map's coordinates: x by subtracting offsetX, and y mirrored over the map
                    // height and shifted by offsetY. For example, with a 20-row map, offset 0 and
                    // camera y 100, y becomes 320 - 100 = 220.
                    this.renderCamera.zoom = camera.zoom;
                    this.renderCamera.pan = camera.pan;
                    this.renderCamera.setSize(camera.zoom, camera.pan, false);
                    this.renderCamera.position.set(camera.position);
                    Vector3 cameraPosition = this.renderCamera.position;
                    // mirror the camera vertically into the map's own coordinates
                    float mirroredY = cameraPosition.y * -1.0F + this.tileY * 16;
                    cameraPosition.x -= (float) this.offsetX;
                    cameraPosition.y = mirroredY + this.offsetY;
                    this.renderCamera.updateMatrices(true);

                    TileBatchRenderer viewRenderer = this.renderer;
                    OrthoCamera view = this.renderCamera;
                    Matrix4 matrix = view.combined;
                    viewRenderer.batch.setProjectionMatrix(matrix);
                    float scale;
                    // The clip rectangle is the scaled viewport. Width and height swap when the
                    // camera's up vector points along x: with up (0, 1) the view is width by
                    // height, and with up (1, 0) it is height by width.
                    float width = view.zoom * (scale = view.zoom2);
                    float height = view.pan * scale;
                    float viewWidth = Math.abs(view.up.x) * height + Math.abs(view.up.y) * width;
                    float viewHeight = Math.abs(view.up.x) * width + Math.abs(view.up.y) * height;
                    Vector3 center;
                    viewRenderer.clipRect.set((center = view.position).x - viewWidth / 2.0F,
                            center.y - viewHeight / 2.0F, viewWidth, viewHeight);

                    // hand the outer batch's shader to the cached renderer's batch
                    ShaderProgram shader;
                    // The cached batch draws with the same shader as the outer batch.
                    if ((shader = batch.getShader()) == null) {
                        shader = batch.getShader();
                    }
                    this.renderer.batch.setShader(shader);

                    this.renderer.batch.setPackedColor(Color.WHITE_FLOAT_BITS);
                    int[] passes = this.renderPasses;
                    // Pass 0 draws layer node 0 and pass 2 first draws node 1.
                    passes[0] = (pass == 0) ? 0 : 1;
                    TileBatchRenderer layerRenderer = this.renderer;
                    // The shared animation clock is set just before each render, so animated tiles
                    // in the cache show the current time.
                    AnimatedTile.animationClock = System.currentTimeMillis() - AnimatedTile.startTime;
                    layerRenderer.batch.begin();
                    for (int layerIndex : passes) {
                        layerRenderer.renderNode((TransformNode) layerRenderer.target.layers.items.get(layerIndex));
                    }
                    layerRenderer.batch.end();
                    // The scene camera's projection must be reapplied after restarting the outer
                    // batch, or units would be drawn in the map's mirrored coordinates.
                    batch.begin();
                    batch.setProjectionMatrix(camera.combined);
                    // In pass 2 the foreground units come between cached layers 1 and 2.
                    if (pass == 2) {
                        this.drawEntities(batch, camera, true);
                        // the top layer goes over the foreground units, as layer 2 does without a cache
                        batch.end();
                        // Layer node 2 is rendered into the cache batch while the outer batch is
                        // ended, and the outer batch is restarted afterwards for the caller.
                        this.renderer.batch.setPackedColor(Color.WHITE_FLOAT_BITS);
                        int[] topPasses = this.renderPasses;
                        topPasses[0] = 2;
                        TileBatchRenderer topRenderer = this.renderer;
                        AnimatedTile.animationClock = System.currentTimeMillis() - AnimatedTile.startTime;
                        topRenderer.batch.begin();
                        for (int index = 0; index < topPasses.length; index++) {
                            topRenderer.renderNode((TransformNode) topRenderer.target.layers.items.get(topPasses[index]));
                        }
                        topRenderer.batch.end();
                        batch.begin();
                    }
                }
            }
        }
    }
}
