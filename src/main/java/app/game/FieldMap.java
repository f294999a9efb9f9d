/*
 * Builds a field map whose grid comes from a map header and, for a fixed set of field ids, a set
 * of 3D blocks read from two archives on the second ROM. The constructor picks the move mode, then
 * initGrid sizes the tile arrays and checks layer sizes, and loadFieldData turns each block into
 * cells kept both in blocks and in the flat nodes list. findNeighbor looks up cells by block
 * index, pickTile and findClosestTarget search for the nearest node, and loadTile fills the tile
 * cache for one cell.
 */
package app.game;

import java.util.ArrayList;
import java.util.Iterator;

public final class FieldMap extends AbstractMapView {
    /**
     * Every cell built by loadFieldData, in creation order; the nearest-node searches scan it, and
     * it is cleared for field ids without block data.
     */
    public ArrayList nodes = new ArrayList();
    /**
     * Blocks indexed in packet-header order; empty until loadFieldData fills it, so findNeighbor
     * returns null before then.
     */
    public TileGrid5[] blocks = new TileGrid5[0];
    public ScriptedRom archive;

    public FieldMap(ScriptedRom archive, short mapId, byte routeType, short someId, ShortValueMap shortValueMap) {
        super(archive, mapId, routeType, someId, shortValueMap);
        this.archive = archive;
        // A nonzero category on the current tile selects INSIDE movement, and zero selects ROUTE.
        this.moveMode = this.currentTile.category != 0 ? RouteType.INSIDE : RouteType.ROUTE;
        // The grid arrays and mapHeader are set up here, before loadFieldData runs its cell
        // lookups through findNeighbor and createTile.
        this.initGrid();
        this.loadFieldData();
    }

    @Override
    public final boolean isSolid() {
        // Solid when an overlay sprite is set, or otherwise when client flag 1360 is set for this
        // map's layer.
        boolean hasOverlay = this.sprite != null;
        if (!hasOverlay && !Game2.session.clientFlags.isClientFlag(this.layer, (short) 1360)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final boolean isStatic() {
        return false;
    }

    public final void initGrid() {
        DsRom session = this.session;
        short section;
        // A map id below 1 falls back to the current tile's category as the section to read.
        if ((section = this.mapId) < 1) {
            section = this.currentTile.category;
        }
        MapHeader header;
        // Instanced only when the header exists and carries pixelRows; tileLayers is allocated
        // only in that case.
        boolean isInstanced = (header = this.mapHeader = session.getSection(section)) != null && header.pixelRows != null;
        this.isInstanced = isInstanced;
        if (isInstanced) {
            this.tileLayers = new ObjectDefinition[header.height][header.pitch];
        }

        // Without a header the cache arrays are zero-sized and no sizes or layers are read.
        if (header == null) {
            this.tileCache = new MapSource[0][0];
            this.tileLoaded = new boolean[0][0];
            return;
        }
        this.tileCache = new MapSource[header.height][header.pitch];
        this.tileLoaded = new boolean[header.height][header.pitch];
        // The arrays are indexed [height][pitch], so tx walks the height and ty walks the pitch.
        for (short tx = 0; tx < this.mapHeader.height; ++tx) {
            for (short ty = 0; ty < this.mapHeader.pitch; ++ty) {
                int layerIndex;
                if (this.isInstanced && (layerIndex = this.mapHeader.pixelRows[tx][ty]) >= 0) {
                    this.tileLayers[tx][ty] = this.session.getTileLayer(layerIndex);
                    int pixelIndex = this.mapHeader.pixelRows[tx][ty];
                }

                int entryIndex;
                // A negative alphaRows entry means the cell has no section entry; other entries
                // are remapped through listener when it holds that index.
                if ((entryIndex = this.mapHeader.alphaRows[tx][ty]) >= 0) {
                    short mapIdx = (short) entryIndex;
                    if (this.listener.contains(mapIdx)) {
                        mapIdx = this.listener.mapShort(mapIdx);
                    }

                    MapLayer layer = (MapLayer) archive.getSectionEntry(mapIdx);
                    // The first entry found sets tileWidth and tileHeight from its flags and mode,
                    // and every later entry must match both or construction throws.
                    if (this.tileWidth == 0 && this.tileHeight == 0) {
                        this.tileWidth = (short) layer.flags;
                        this.tileHeight = (short) layer.mode;
                    }

                    if (this.tileWidth != layer.flags || this.tileHeight != layer.mode) {
                        throw new RuntimeException("Matrix has mismatching footer sizes");
                    }

                    short[][][][] layers;
                    // layerCount ends as the largest layers length over all entries; entries with
                    // 2, 5 and 3 layers give 5.
                    if ((layers = layer.layers).length > this.layerCount) {
                        this.layerCount = layers.length;
                    }
                }
            }
        }

    }

    @Override
    public final void loadTile(short tx, short ty) {
        int mapIdx;
        // Builds the tile for one cell with the same remapping as initGrid, passing ty before tx
        // to TileGrid; cells with a negative alphaRows entry stay null in tileCache.
        if ((mapIdx = this.mapHeader.alphaRows[tx][ty]) >= 0) {
            short entryIndex = (short) mapIdx;
            if (this.listener.contains(entryIndex)) {
                entryIndex = this.listener.mapShort(entryIndex);
            }

            MapLayer layer = (MapLayer) this.archive.getSectionEntry(entryIndex);
            this.tileCache[tx][ty] = new TileGrid(ty, tx, this, layer, this.mapHeader);
        }

    }

    public final RouteRecord getTileAt(int x, int y) {
        // Casts the base lookup to RouteRecord, so a tile of another type raises
        // ClassCastException.
        return (RouteRecord) super.findTileAt(x, y);
    }

    @Override
    public final BoardPiece findNeighbor(byte cellX, short cellY, short cellZ) {
        // cellX selects the block and an index outside blocks gives null; the other two values go
        // to that block's getCell.
        if (cellX >= 0 && cellX < blocks.length) {
            return this.blocks[cellX].getCell(cellY, cellZ);
        } else {
            return null;
        }
    }

    @Override
    public final BoardPiece pickTile(float x, float y, float z) {
        // Linear scan over nodes. Strict less-than keeps the first of equally distant nodes, and
        // an empty list returns null.
        float bestDist = Float.MAX_VALUE;
        SideFlashEffect best = null;

        Iterator ite = nodes.iterator();
        while (ite.hasNext()) {
            SideFlashEffect node;
            float dist;
            // dst is given (x, z, y), so the caller's y is measured against each offset's z
            // component and z against its y.
            if ((dist = (node = (SideFlashEffect) ite.next()).offset.dst(x, z, y)) < bestDist) {
                bestDist = dist;
                best = node;
            }
        }

        return best;
    }

    /**
     * Does the same nearest search as pickTile, limited to pieces the filter accepts (a null
     * filter accepts all), then also weighs the cell at (x, y) in block 0.
     */
    public final Piece findClosestTarget(float x, float y, float z, ObjectFilter filter) {
        Piece best = null;
        float bestDist = Float.MAX_VALUE;

        float dist;
        SideFlashEffect node;
        for (Iterator ite = nodes.iterator(); ite.hasNext(); ) {
            node = (SideFlashEffect) ite.next();
            if (filter == null || filter.accepts(node)) {
                if ((dist = node.offset.dst(x, z, y)) < bestDist) {
                    bestDist = dist;
                    best = node;
                }
            }
        }
        // x and y are truncated to short, so (3.9, 2.1) looks up cell (3, 2) of block 0; that cell
        // replaces the best node only if it is strictly closer.
        Piece cell = (Piece) this.findNeighbor((byte) 0, (short) (int) x, (short) (int) y);
        if (cell != null && (filter == null || filter.accepts(cell))) {
            // The cell's position is built from its column, scale and row, and is measured with
            // the same (x, z, y) argument order as the nodes.
            dist = (new Vector3(cell.getColumn(), cell.getScale(), cell.getRow())).dst(x, z, y);
            if (dist < bestDist) {
                best = cell;
            }
        }

        return best;
    }

    public final void loadFieldData() {
        short fieldId;
        // Only ids 573 to 577 and 579 to 583 build blocks; any other id empties nodes and leaves
        // blocks unchanged.
        switch (fieldId = getId()) {
            case 573:
            case 574:
            case 575:
            case 576:
            case 577:
            case 579:
            case 580:
            case 581:
            case 582:
            case 583:
                DsRom rom = Game2.cartridges.secondDsRom;
                ModelLoader2 loader = new ModelLoader2();
                // The first archive supplies the item table in entry 0 followed by the map data
                // entries; the second supplies the per-block attribute bytes.
                PendingState2 state = loader.load(rom, rom.textTable.lookupPath("/fielddata/tornworld/tw_arc.narc"));
                ModelLoader2 attrLoader;
                PendingState2 attrState = (attrLoader = new ModelLoader2()).load(rom, rom.textTable.lookupPath("/fielddata/tornworld/tw_arc_attr.narc"));
                ItemTable itemTable = new ItemTable(((FileSection) state.entries.get(0)).readBuffer(false));
                // The record for this field selects the map data entry atlasY + 1, because entry 0
                // holds the item table; atlasY 4 reads entry 5.
                RecordHeader2 record = itemTable.findById(this.getId());
                short atlasY = record.atlasY;
                BinaryMapData data = new BinaryMapData((FileSection) state.entries.get(atlasY + 1));
                this.blocks = new TileGrid5[data.packetHeaders.length];

                PacketHeader2[] ieRecords;
                for (byte blockIndex = 0; blockIndex < (ieRecords = data.packetHeaders).length; ++blockIndex) {
                    PacketHeader2 ie = ieRecords[blockIndex];
                    short orientation = ie.x;
                    short widthSource;
                    // Orientations 0 and 3 take the width from hp and 1 and 2 take it from energy,
                    // while count gives the height for all four. Stored values are one less than
                    // the size, so hp 31 gives 32 columns; any other orientation yields a 1 by 1
                    // block.
                    switch (orientation) {
                        case 0:
                        case 3:
                            widthSource = ie.hp;
                            break;
                        case 1:
                        case 2:
                            widthSource = ie.energy;
                            break;
                        default:
                            widthSource = 0;
                    }

                    int wi = widthSource + 1;
                    short heightSource;
                    switch (orientation) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            heightSource = ie.count;
                            break;
                        default:
                            heightSource = 0;
                    }

                    int hi = heightSource + 1;
                    // When the record's atlasY is 4, block 0 drops one column.
                    if (record.atlasY == 4 && blockIndex == 0) {
                        --wi;
                    }

                    this.blocks[blockIndex] = new TileGrid5(wi, hi);
                    Vector3 origin = new Vector3(ie.z, ie.angle, ie.speed);
                    // The origin moves per orientation: half a cell in x and z for 0, up by wi - 1
                    // for 1, not at all for 2, and to the far x edge for 3, where wi 32 gives
                    // 31.5.
                    switch (ie.x) {
                        case 0:
                            origin.add(0.5F, 0.0F, 0.5F);
                            break;
                        case 1:
                            origin.add(0.0F, (float) (wi - 1), 0.0F);
                            break;
                        case 2:
                            break;
                        case 3:
                            origin.add((float) wi - 0.5F, 0.0F, 0.5F);
                    }

                    byte[] atlasData;
                    ((FileSection) attrState.entries.get(ie.y)).readBuffer(false).get(atlasData = new byte[2048]);

                    for (short column = 0; column < wi; ++column) {
                        for (short row = 0; row < hi; ++row) {
                            // Row 1, column 2 gives offset (32 + 2) * 2 = 68, so bytes 68 and 69
                            // feed the node.
                            int flagOffset = (row * 32 + column) * 2;
                            SideFlashEffect node = new SideFlashEffect(this, column, row, blockIndex, (short) atlasData[flagOffset], (short) atlasData[flagOffset + 1]);
                            this.blocks[blockIndex].cells[column][row] = node;
                            this.nodes.add(node);
                            Vector3 offset = node.offset.set(origin.x, origin.y, origin.z);
                            float angle;
                            // Orientation 0 lays columns along x at angle 0, 1 runs them down y at
                            // 270, 2 runs them up y at 90, and 3 runs them back along x at 180;
                            // rows always advance along z.
                            switch (ie.x) {
                                case 0:
                                    offset.add(column, 0.0F, row);
                                    angle = 0.0F;
                                    break;
                                case 1:
                                    offset.add(0.0F, (float) (-column), row);
                                    angle = 270.0F;
                                    break;
                                case 2:
                                    offset.add(0.0F, (float) column, row);
                                    angle = 90.0F;
                                    break;
                                case 3:
                                    offset.add((float) (-column), 0.0F, row);
                                    angle = 180.0F;
                                    break;
                                // An unknown orientation leaves the node at the origin and does
                                // not set progress.
                                default:
                                    continue;
                            }

                            node.progress = angle;
                        }
                    }
                }

                // This pass has to run before the linking pass below, because it sets the
                // selectedIndex of each block, which chooses the direction codes there.
                TableHeader[] okRecords;
                int okCount = (okRecords = data.tableHeaders).length;
                for (int okIndex = 0; okIndex < okCount; ++okIndex) {
                    TableHeader ok = okRecords[okIndex];

                    // Steps 0 through left walk along the second coordinate, and only pieces that
                    // are not alive are candidates at either end.
                    for (int step = 0; step < ok.left + 1; ++step) {
                        Piece start = this.findClosestTarget((float) ok.widthUnits, (float) (ok.depth + step), (float) ok.heightUnits, new ObjectFilter() {
                            public final boolean accepts(Object candidate) {
                                return !((BoardPiece) candidate).isAlive();
                            }
                        });
                        Piece end;
                        if ((end = this.findClosestTarget((float) (ok.widthUnits + ok.right), (float) (ok.depth + step + ok.bottom), (float) (ok.heightUnits + ok.top), new ObjectFilter() {
                            public final boolean accepts(Object candidate) {
                                return !((BoardPiece) candidate).isAlive();
                            }
                        })) instanceof SideFlashEffect) {
                            // When the end lands on a block cell, that cell's block takes the
                            // record's spacing as selectedIndex; a later record that hits the same
                            // block overwrites it.
                            this.blocks[end.element].selectedIndex = ok.spacing;
                        }

                        // A special start with nothing linked in direction kind is linked to
                        // itself in that direction.
                        if (start.isSpecial() && start.getNeighbor(ok.kind) == null) {
                            start.applyOrder(ok.kind, start);
                        }
                    }
                }

                for (byte blockIndex = 0; blockIndex < (ieRecords = data.packetHeaders).length; ++blockIndex) {
                    PacketHeader2 ie = ieRecords[blockIndex];
                    TileGrid5 block = this.blocks[blockIndex];
                    int width = block.rows;
                    int height = block.cols;
                    Vector3 shift = new Vector3();
                    // Sets the shift for this block's orientation. Fields 574, 575 and 576 use
                    // their own values for orientation 1, and orientations 0 and 3 leave it at
                    // zero.
                    switch (ie.x) {
                        case 1:
                            if (fieldId == 574) {
                                shift.add(0.0F, 1.0F, 1.5F);
                            } else if (fieldId == 575) {
                                shift.add(0.0F, 0.875F, 1.0F);
                            } else if (fieldId == 576) {
                                shift.add(0.0F, 1.0F, 0.5F);
                            } else {
                                shift.add(0.0F, 1.0F, 0.0F);
                            }
                            break;
                        case 2:
                            shift.add(1.0F, 1.0F, 1.5F);
                            break;
                        case 3:
                            shift.add(0.0F, 0.0F, 0.0F);
                    }

                    for (short column = 0; column < width; ++column) {
                        for (short row = 0; row < height; ++row) {
                            SideFlashEffect node = this.blocks[blockIndex].getCell(column, row);
                            // The direction codes given to each neighbour depend on the block's spacing value.
                            switch (this.blocks[blockIndex].selectedIndex) {
                                case 1:
                                    node.applyOrder((byte) 3, this.blocks[blockIndex].getCell(column, (short) (row - 1)));
                                    node.applyOrder((byte) 2, this.blocks[blockIndex].getCell(column, (short) (row + 1)));
                                    node.applyOrder((byte) 0, this.blocks[blockIndex].getCell((short) (column + 1), row));
                                    node.applyOrder((byte) 1, this.blocks[blockIndex].getCell((short) (column - 1), row));
                                    break;
                                case 2:
                                    node.applyOrder((byte) 2, this.blocks[blockIndex].getCell(column, (short) (row - 1)));
                                    node.applyOrder((byte) 3, this.blocks[blockIndex].getCell(column, (short) (row + 1)));
                                    node.applyOrder((byte) 1, this.blocks[blockIndex].getCell((short) (column + 1), row));
                                    node.applyOrder((byte) 0, this.blocks[blockIndex].getCell((short) (column - 1), row));
                                    break;
                                case 3:
                                    node.applyOrder((byte) 0, this.blocks[blockIndex].getCell(column, (short) (row - 1)));
                                    node.applyOrder((byte) 1, this.blocks[blockIndex].getCell(column, (short) (row + 1)));
                                    node.applyOrder((byte) 2, this.blocks[blockIndex].getCell((short) (column + 1), row));
                                    node.applyOrder((byte) 3, this.blocks[blockIndex].getCell((short) (column - 1), row));
                                    break;
                                default:
                                    node.applyOrder((byte) 1, this.blocks[blockIndex].getCell(column, (short) (row - 1)));
                                    node.applyOrder((byte) 0, this.blocks[blockIndex].getCell(column, (short) (row + 1)));
                                    node.applyOrder((byte) 3, this.blocks[blockIndex].getCell((short) (column + 1), row));
                                    node.applyOrder((byte) 2, this.blocks[blockIndex].getCell((short) (column - 1), row));
                            }

                            // Every cell of the block moves by the same shift, after its links
                            // have been set.
                            node.offset.add(shift.x, shift.y, shift.z);
                        }
                    }
                }

                if (fieldId == 575) {
                    // Link the edge cells of the four blocks to each other.
                    for (short line = 0; line < 32; ++line) {
                        // Indices 0 and 31 are used in each block, so blocks 0 to 3 need at least
                        // 32 columns and rows here.
                        SideFlashEffect first = this.blocks[0].getCell((short) 31, line);
                        SideFlashEffect second = this.blocks[1].getCell((short) 0, line);
                        first.applyOrder((byte) 3, second);
                        second.applyOrder((byte) 2, first);
                        SideFlashEffect third = this.blocks[2].getCell((short) 31, line);
                        SideFlashEffect fourth = this.blocks[3].getCell((short) 0, line);
                        third.applyOrder((byte) 3, fourth);
                        fourth.applyOrder((byte) 2, third);
                        SideFlashEffect upper = this.blocks[0].getCell(line, (short) 31);
                        SideFlashEffect lower = this.blocks[2].getCell(line, (short) 0);
                        upper.applyOrder((byte) 0, lower);
                        lower.applyOrder((byte) 1, upper);
                        SideFlashEffect upperRight = this.blocks[1].getCell(line, (short) 31);
                        SideFlashEffect lowerRight = this.blocks[3].getCell(line, (short) 0);
                        upperRight.applyOrder((byte) 0, lowerRight);
                        lowerRight.applyOrder((byte) 1, upperRight);
                    }
                }

                RecordHeader[] ezRecords;
                // recordHeaders may be null, in which case no rotation rules are attached.
                if ((ezRecords = data.recordHeaders) != null) {
                    for (RecordHeader ez : ezRecords) {
                        Piece start;
                        // The start is the nearest piece that is not alive, with 0.125 added to
                        // both horizontal coordinates of the record's origin.
                        if ((start = this.findClosestTarget(ez.originX + 0.125F, ez.extentX, ez.originY + 0.125F, new ObjectFilter() {
                            public final boolean accepts(Object candidate) {
                                return !((BoardPiece) candidate).isAlive();
                            }
                        })) != null) {
                            // Walks up to widthHint + 2 cells along the row from start, so
                            // widthHint 2 covers steps 0 to 3; the walk stops at the first missing
                            // or alive tile.
                            for (short step = 0; step <= ez.widthHint + 1; step++) {
                                BoardPiece tile;
                                if (step > 0) {
                                    // Special starts step through their own block with
                                    // findNeighbor, and other starts get a tile from createTile.
                                    if (start.isSpecial()) {
                                        tile = this.findNeighbor(((SideFlashEffect) start).element, start.column, (short) (start.row + step));
                                    } else {
                                        tile = this.createTile(start.getColumn(), start.getRow() + step, start.element);
                                    }
                                } else {
                                    tile = start;
                                }

                                if (tile == null || tile.isAlive()) {
                                    break;
                                }

                                // A tile that already holds a RotationUpdater other than the
                                // default handler collects another record; any other tile gets a
                                // new RotationUpdater for this record.
                                if (tile.getRules() != HandlerRegistry.DEFAULT_HANDLER && tile.getRules() instanceof RotationUpdater) {
                                    ((RotationUpdater) tile.getRules()).rotations.add(ez);
                                } else {
                                    RotationUpdater ezRule = new RotationUpdater(ez);
                                    ((Piece) tile).rules = ezRule;
                                }
                            }
                        }
                    }
                }
                // Returning here keeps execution from falling into the default branch, which would
                // clear the nodes just built.
                return;
            default:
                this.nodes.clear();
        }
    }

    @Override
    public final ObjectDefinition findTileAt(int x, int y) {
        // Same lookup as getTileAt, with the result cast to RouteRecord.
        return (RouteRecord) super.findTileAt(x, y);
    }
}
