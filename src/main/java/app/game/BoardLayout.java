/*
 * Builds a map view in two parts. initGrid reads a section header into per-cell caches and checks
 * that all referenced layouts share one tile size. buildSegments turns a point-data template into
 * segments of units, places each unit in 3D along a straight or curved path between two mesh
 * points, and links neighbouring units. Segments are stored by channel kind, and every unit also
 * goes into cells, which pickTile scans. findNeighbor maps a signed column back into a segment's
 * array and is the lookup used for all linking. Changing the current tile reruns buildSegments,
 * since the template is chosen from layer and the tile id.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

// Map view whose units are laid out in segments taken from a point-data template; neighbouring units,
// also across segment ends, are linked to each other.
public final class BoardLayout extends AbstractMapView {
   public GameWorld world;
   public ArrayList cells = new ArrayList<>();
   public TileGrid4[] segments = new TileGrid4[0];
   public PointDataFile template = null;

   /**
    * buildSegments reads this.world, so the field is assigned before it runs.
    */
   public BoardLayout(GameWorld world, short first, byte flags, short second, ShortValueMap shortMap) {
      super(world, first, flags, second, shortMap);
      this.world = world;
      buildSegments();
      initGrid();
   }

   /**
    * Solid whenever a sprite is set; otherwise the answer is client flag 2403 for this layer, read
    * from the global session.
    */
   @Override
   public final boolean isSolid() {
      int occupied;
      if (sprite != null) {
         occupied = 1;
      } else {
         occupied = 0;
      }
      if (occupied != 0) {
         return true;
      }
      if (!Game2.session.clientFlags.isClientFlag(layer, (short) 2403)) {
         return false;
      }
      return true;
   }

   /**
    * Rebuilds the segments after the tile changes, because buildSegments picks its template from
    * currentTile.id; initGrid is not rerun here.
    */
   @Override
   public final void setCurrentTile(ObjectDefinition tile) {
      super.setCurrentTile(tile);
      buildSegments();
   }

   /**
    * Loads the section header for mapId, or for currentTile.category when mapId is below 1 (0 or
    * negative), and sizes the per-cell caches from it.
    */
   public final void initGrid() {
      DsRom session = this.session;
      short sectionId;
      if ((sectionId = this.mapId) < 1) {
         sectionId = currentTile.category;
      }
      MapHeader header = session.getSection(sectionId);
      this.mapHeader = header;
      // A header counts as instanced only when it has pixelRows, and only then is tileLayers
      // allocated.
      boolean instanced;
      if (header != null && header.pixelRows != null) {
         instanced = true;
      } else {
         instanced = false;
      }
      isInstanced = instanced;
      if (instanced) {
         tileLayers = new ObjectDefinition[header.height][header.pitch];
      }
      // With no header the caches are still allocated, as 0 by 0 arrays, before the early return,
      // so later code sees empty arrays rather than null.
      short height = header != null ? header.height : 0;
      short pitch = header != null ? header.pitch : 0;
      tileCache = new MapSource[height][pitch];
      tileLoaded = new boolean[height][pitch];
      if (header == null) {
         return;
      }
      for (short row = 0; row < this.mapHeader.height; row++) {
         for (short col = 0; col < this.mapHeader.pitch; col++) {
            int partIndex;
            // A negative pixelRows entry means the cell has no part; each part that is found is
            // refreshed once here.
            if (isInstanced && (partIndex = this.mapHeader.pixelRows[row][col]) >= 0) {
               tileLayers[row][col] = this.session.getPart(partIndex);
               int storedIndex = this.mapHeader.pixelRows[row][col];
               ObjectDefinition part;
               if ((part = tileLayers[row][col]) != null) {
                  part.refresh();
               }
            }
            int sectionIndex;
            // Cells whose alphaRows entry is negative have no layout and are skipped; other ids
            // are remapped through listener when it holds them, the same way loadTile does.
            if ((sectionIndex = this.mapHeader.alphaRows[row][col]) >= 0) {
               short entryId = (short) sectionIndex;
               if (listener.contains(entryId)) {
                  entryId = listener.mapShort(entryId);
               }
               MapLayout layout = (MapLayout) world.getSectionEntry(entryId);
               // The first layout seen while both sizes are still 0 fixes tileWidth from flags and
               // tileHeight from mode; any later layout with other values throws, so one
               // mismatching cell aborts the whole grid.
               if (tileWidth == 0 && tileHeight == 0) {
                  tileWidth = (short) layout.flags;
                  tileHeight = (short) layout.mode;
               }
               if (tileWidth != layout.flags || tileHeight != layout.mode) {
                  throw new RuntimeException("Matrix has mismatching footer sizes");
               }
               // layerCount ends as the largest layers length among the referenced layouts, e.g.
               // layouts with 2, 5 and 3 layers give 5.
               if (layout.layers.length > layerCount) {
                  layerCount = layout.layers.length;
               }
            }
         }
      }
   }

   /**
    * Builds the cache entry for one cell on demand, using the same id remapping as initGrid;
    * TileBlock takes the column before the row. A cell with a negative alphaRows entry gets no
    * entry.
    */
   @Override
   public final void loadTile(short row, short col) {
      int sectionIndex;
      if ((sectionIndex = mapHeader.alphaRows[row][col]) >= 0) {
         short entryId = (short) sectionIndex;
         if (listener.contains(entryId)) {
            entryId = listener.mapShort(entryId);
         }
         MapLayout layout = (MapLayout) world.getSectionEntry(entryId);
         tileCache[row][col] = new TileBlock(col, row, this, layout);
      }
   }

   /**
    * The inherited lookup must return an ItemRecord3, or the cast throws ClassCastException.
    */
   public final ItemRecord3 getTileAt(int x, int y) {
      return (ItemRecord3) super.findTileAt(x, y);
   }

   /**
    * Returns null for a segment index outside segments, or for a row or column outside that
    * segment's tiles; this is how edge units get null neighbours during linking. col is a signed
    * column, and subtracting the segment's depth turns it into an array index. For example, with
    * depth -2, column -2 maps to index 0 and column 3 to index 5.
    */
   @Override
   public final DamageableUnit findNeighbor(byte segmentIndex, short row, short col) {
      if (segmentIndex >= 0 && segmentIndex < segments.length) {
         TileGrid4 segment = segments[segmentIndex];
         short localCol = (short) (col - segment.depth);
         DamageableUnit unit;
         if (row >= 0 && row < segment.tiles.length && localCol >= 0 && localCol < segment.tiles[row].length) {
            unit = segment.tiles[row][localCol];
         } else {
            unit = null;
         }
         return unit;
      }
      return null;
   }

   /**
    * Scans every unit in cells. The strict less-than keeps the first of several equally close
    * units, and an empty list returns null.
    */
   @Override
   public final BoardPiece pickTile(float x, float y, float z) {
      float bestDistance = Float.MAX_VALUE;
      DamageableUnit closest = null;
      for (DamageableUnit unit : (ArrayList<DamageableUnit>) cells) {
         float distance;
         if ((distance = unit.stats.dst(x, z, y)) < bestDistance) {
            bestDistance = distance;
            closest = unit;
         }
      }
      return closest;
   }

   /**
    * Rebuilds from scratch. A negative template code clears the template, the segments and cells.
    */
   public final void buildSegments() {
      short templateIndex;
      if ((templateIndex = PointDataFile.mapCode(layer, currentTile.id)) < 0) {
         template = null;
         segments = new TileGrid4[0];
         cells.clear();
         return;
      }
      PointDataFile pointData;
      template = pointData = world.imageSets[templateIndex];
      segments = new TileGrid4[pointData.channels.length];
      cells.clear();
      RecordList[] shapeSets;
      RecordList shapeSet;
      // When frameSets has no entry for this template and the template has channels, the method
      // ends with no segments and an empty cells list, while template stays set.
      if (templateIndex >= (shapeSets = world.frameSets).length) {
         shapeSet = null;
         if (pointData.channels.length > 0) {
            segments = new TileGrid4[0];
            return;
         }
      } else {
         shapeSet = shapeSets[templateIndex];
      }
      ResourceHeader[] channels;
      int channelCount = (channels = template.channels).length;
      for (int i = 0; i < channelCount; i++) {
         ResourceHeader channel = channels[i];
         // on template 2, kinds 8 and 19 are laid out straight with a height profile across their rows
         int stepped;
         if (templateIndex == 2 && (channel.kind == 8 || channel.kind == 19)) {
            stepped = 1;
         } else {
            stepped = 0;
         }
         MeshHeader[] meshes = template.entries;
         // Each channel runs between two mesh points, picked by its frameCount and frameWidth, and
         // its curve data comes from extras at rowStride.
         MeshHeader start = meshes[channel.frameCount];
         MeshHeader end = meshes[channel.frameWidth];
         PositionRecord position = template.extras[channel.rowStride];
         byte kind = channel.kind;
         RecordEntry shape = shapeSet.entries[kind];
         int cols = shape.height;
         // Columns are centred on zero using Java's truncating division. 5 columns give firstCol
         // -2 and columns -2 to 2; 4 columns also give -2, with columns -2 to 1.
         short firstCol = (short) (-cols / 2);
         int rows = shape.width;
         // Segments are stored by channel kind, not by loop index, and findNeighbor and the mesh
         // linking look them up by that kind.
         segments[kind] = new TileGrid4(channel, rows, cols, firstCol);
         Vector3 endOffset = end.offset;
         Vector3 endPoint = VectorUtil.copyVector(endOffset, endOffset);
         Vector3 startOffset = start.offset;
         Vector3 startPoint = VectorUtil.copyVector(startOffset, startOffset);
         Vector3 direction = endPoint.sub(startPoint.x, startPoint.y, startPoint.z);
         Vector3 startFlat = VectorUtil.copyVector(start.offset, start.offset);
         Vector3 endFlat = VectorUtil.copyVector(end.offset, end.offset);
         // The flat copies have y set to 0, so the radii and angles of the curved case are
         // measured in the horizontal plane.
         startFlat.y = 0.0F;
         endFlat.y = 0.0F;
         // The position's y is used as the centre's z coordinate.
         Vector3 center = new Vector3(position.x, 0.0F, position.y);
         float angle;
         // Heading from start to end in degrees (times 180/π), moved into the range 0 to 360, so
         // that for example -30 becomes 330.
         if ((angle = (float) Math.atan2(direction.x, direction.z) * 57.295776F) < 0.0F) {
            angle += 360.0F;
         }
         for (short col = 0; col < cols; col++) {
            short column = (short) (firstCol + col);
            for (short row = 0; row < rows; row++) {
               short[][][] coords = shape.coords;
               short coordX = coords[0][row][col];
               short coordY = coords[1][row][col];
               // Each unit's two shape coordinates come from layers 0 and 1 of shape.coords at the
               // same row and column.
               DamageableUnit unit = new DamageableUnit(this, row, column, kind, coordX, coordY);
               unit.owner2 = channel;
               segments[kind].tiles[row][col] = unit;
               cells.add(unit);
               Vector3 pos = unit.stats;
               int placement;
               // Any non-zero id other than 1 or 2 on a non-stepped channel takes neither branch,
               // so this code sets no position for those units.
               if ((placement = position.id) != 0 && stepped == 0) {
                  // curved segment: units follow an arc around the position
                  if (placement == 1 || placement == 2) {
                     float endRadius = endFlat.dstXyz(position.x, 0.0F, position.y);
                     float startRadius = startFlat.dstXyz(position.x, 0.0F, position.y);
                     Vector3 toStart = new Vector3(center).sub(startFlat.x, startFlat.y, startFlat.z);
                     float startAngle = (float) Math.atan2(toStart.z, toStart.x) * 57.295776F;
                     Vector3 toEnd = new Vector3(center).sub(endFlat.x, endFlat.y, endFlat.z);
                     float endAngle = (float) Math.atan2(toEnd.z, toEnd.x) * 57.295776F - 90.0F;
                     float startHeading;
                     if ((startHeading = startAngle - 90.0F) < 0.0F) {
                        startHeading += 360.0F;
                     }
                     if (endAngle < 0.0F) {
                        endAngle += 360.0F;
                     }
                     int flipped = 0;
                     // Unwraps the two headings so the arc takes the shorter way. startHeading 350
                     // and endAngle 10 give endAngle 370, so the arc runs from 350 to 370 across 0
                     // instead of 340 degrees backwards.
                     if (endAngle - startHeading > 180.0F) {
                        startHeading += 360.0F;
                     }
                     if (startHeading - endAngle > 180.0F) {
                        endAngle += 360.0F;
                     }
                     float fromRadius;
                     float toRadius;
                     // Each column becomes a lane at its own radius. offset is col - cols/2, e.g.
                     // -2 to 2 for 5 columns, and it is added or subtracted depending on which way
                     // the arc runs; flipped records the reversed direction.
                     if (startHeading > endAngle) {
                        float offset = col - cols / 2;
                        fromRadius = endRadius + offset;
                        toRadius = startRadius + offset;
                        flipped = 1;
                     } else {
                        float offset = col - cols / 2;
                        fromRadius = endRadius - offset;
                        toRadius = startRadius - offset;
                     }
                     // t runs from 0 at row 0 to (rows-1)/rows, so it never reaches 1; with 8 rows
                     // the last row gets 0.875. The straight path uses the same t.
                     float t = (float) row / rows;
                     float radius = MathUtil.scaleAndOffset(fromRadius, toRadius, t, toRadius);
                     float arcAngle = MathUtil.scaleAndOffset(endAngle, startHeading, t, startHeading);
                     // The heading is turned by 270 degrees and converted to radians (times π/180)
                     // before cos and sin place the unit on the circle around the centre.
                     double radians = (arcAngle + 270.0F) * 0.017453292F;
                     pos.x = (float) (Math.cos(radians) * radius + center.x);
                     float endY = end.offset.y;
                     float startY = start.offset.y;
                     pos.y = MathUtil.scaleAndOffset(endY, startY, t, startY);
                     pos.z = (float) (Math.sin(radians) * radius + center.z);
                     unit.v = -arcAngle;
                     if (flipped != 0) {
                        unit.addDamage(180.0F);
                     }
                     // The channel's frameHeight adds a fixed turn of -90, -270 or -180 for values
                     // 1, 3 and 4, and nothing for other values; the straight path uses the same
                     // table.
                     int rotation = channel.frameHeight;
                     if (rotation == 1) {
                        unit.addDamage(-90.0F);
                     } else if (rotation == 3) {
                        unit.addDamage(-270.0F);
                     } else if (rotation == 4) {
                        unit.addDamage(-180.0F);
                     }
                  }
               } else {
                  // straight segment: units are spread between the start and end points
                  pos.set(0.0F, 0.0F, column);
                  // The column offset is rotated to lie across the segment, then the point moves
                  // from start to end by t on every axis; t 0.5 (row 4 of 8) puts it halfway.
                  pos.rotate(Vector3.Y, angle + 270.0F);
                  float t = (float) row / rows;
                  float x = pos.x;
                  pos.x = (end.offset.x - start.offset.x) * t + start.offset.x + x;
                  float y = pos.y;
                  pos.y = (end.offset.y - start.offset.y) * t + start.offset.y + y;
                  float z = pos.z;
                  pos.z = (end.offset.z - start.offset.z) * t + start.offset.z + z;
                  unit.v = angle - 90.0F;
                  int rotation = channel.frameHeight;
                  if (rotation == 1) {
                     unit.addDamage(-90.0F);
                  } else if (rotation == 3) {
                     unit.addDamage(-270.0F);
                  } else if (rotation == 4) {
                     unit.addDamage(-180.0F);
                  }
                  // The lift gives an 8-row segment the height profile 0, 0.5, 1, 1.5, 1.5, 1,
                  // 0.5, 0; rows past 7 get no lift.
                  if (stepped != 0) {
                     float lift = 0.0F;
                     switch (row) {
                        case 1:
                        case 6:
                           lift = 0.5F;
                           break;
                        case 2:
                        case 5:
                           lift = 1.0F;
                           break;
                        case 3:
                        case 4:
                           lift = 1.5F;
                           break;
                        default:
                           break;
                     }
                     pos.y += lift;
                  }
               }
            }
         }
         // link each unit to its neighbours inside the segment, depending on the segment's rotation
         for (short col = 0; col < cols; col++) {
            for (short row = 0; row < rows; row++) {
               short column = (short) (firstCol + col);
               DamageableUnit unit = findNeighbor(kind, row, column);
               int rotation = channel.frameHeight;
               if (rotation == 1) {
                  unit.applyOrder((byte) 0, findNeighbor(kind, (short) (row - 1), column));
                  unit.applyOrder((byte) 1, findNeighbor(kind, (short) (row + 1), column));
                  unit.applyOrder((byte) 3, findNeighbor(kind, row, (short) (column + 1)));
                  unit.applyOrder((byte) 2, findNeighbor(kind, row, (short) (column - 1)));
               } else if (rotation == 3) {
                  unit.applyOrder((byte) 0, findNeighbor(kind, (short) (row + 1), column));
                  unit.applyOrder((byte) 1, findNeighbor(kind, (short) (row - 1), column));
                  unit.applyOrder((byte) 3, findNeighbor(kind, row, (short) (column - 1)));
                  unit.applyOrder((byte) 2, findNeighbor(kind, row, (short) (column + 1)));
               } else if (rotation == 4) {
                  unit.applyOrder((byte) 0, findNeighbor(kind, row, (short) (column - 1)));
                  unit.applyOrder((byte) 1, findNeighbor(kind, row, (short) (column + 1)));
                  unit.applyOrder((byte) 3, findNeighbor(kind, (short) (row - 1), column));
                  unit.applyOrder((byte) 2, findNeighbor(kind, (short) (row + 1), column));
               } else {
                  unit.applyOrder((byte) 0, findNeighbor(kind, row, (short) (column + 1)));
                  unit.applyOrder((byte) 1, findNeighbor(kind, row, (short) (column - 1)));
                  unit.applyOrder((byte) 3, findNeighbor(kind, (short) (row + 1), column));
                  unit.applyOrder((byte) 2, findNeighbor(kind, (short) (row - 1), column));
               }
            }
         }
      }
      // link units of different segments that meet at a shared point: the first pass records
      // positions, the second pass looks up the adjacent position
      MeshHeader[] meshes;
      int meshCount = (meshes = template.entries).length;
      for (int i = 0; i < meshCount; i++) {
         MeshHeader mesh = meshes[i];
         // Each mesh gets its own point map, so keys only match among segments that touch this
         // mesh.
         Cache2 pointMap = new Cache2();
         // Pass 0 records every unit on all four sides before pass 1 looks any of them up, so a
         // side can find units from a side listed after it.
         for (int pass = 0; pass < 2; pass++) {
            for (int side = 0; side < 4; side++) {
               byte segmentIndex = mesh.flags[side];
               int edge = mesh.codes[side];
               if (segmentIndex >= 0 && edge != 0) {
                  TileGrid4 segment = segments[segmentIndex];
                  int atStart;
                  // Distances are counted from the mesh. When the segment's source frameCount
                  // equals this mesh's index (the field used above to pick a segment's start), x
                  // is the row; otherwise x is rows - row, so the far end is nearest.
                  if (segment.source.frameCount == mesh.index) {
                     atStart = 1;
                  } else {
                     atStart = 0;
                  }
                  int rows = segment.rows;
                  int cols = segment.cols;
                  for (short row = 0; row < rows; row++) {
                     for (short col = 0; col < cols; col++) {
                        short y = (short) (col + segments[segmentIndex].depth);
                        DamageableUnit unit;
                        if ((unit = findNeighbor(segmentIndex, row, y)) != null) {
                           short x;
                           if (atStart != 0) {
                              x = row;
                           } else {
                              x = (short) (rows - row);
                           }
                           // The sign flips, and the swap for edges 1 and 3, turn each segment's
                           // (distance, column) pair into one frame shared around the mesh. For
                           // example, edge 1 at the start with row 2 and column -1: x becomes -2,
                           // y stays -1, and the swap gives x -1, y -2.
                           if (edge == 1 || edge == 4) {
                              x *= -1;
                           }
                           if (atStart == 0 && edge == 2) {
                              y *= -1;
                           }
                           if (atStart != 0 && edge == 4) {
                              y *= -1;
                           }
                           if (atStart == 0 && edge == 1) {
                              y *= -1;
                           }
                           if (atStart != 0 && edge == 3) {
                              y *= -1;
                           }
                           if (edge == 1 || edge == 3) {
                              short swap = y;
                              y = x;
                              x = swap;
                           }
                           if (pass == 0) {
                              int key;
                              List list;
                              // Both halves are masked to 16 bits, so a negative x does not
                              // sign-extend into y's half; x -1 and y 2 give key 0x0002FFFF. A
                              // list is kept because several units can share one point.
                              if ((list = (List) pointMap.get(key = x & 0xffff | (y & 0xffff) << 16)) == null) {
                                 list = new ArrayList<>();
                                 pointMap.put(key, list);
                              }
                              list.add(unit);
                              unit.label = unit.label + "\nPOINT " + mesh.index + ": " + x + " " + y;
                           } else {
                              // Pass 1 repeats the same transform, then steps one cell outward in
                              // the edge's direction and links the unit to whatever pass 0
                              // recorded at that point.
                              switch (edge) {
                                 case 1:
                                    y++;
                                    break;
                                 case 2:
                                    x--;
                                    break;
                                 case 3:
                                    y--;
                                    break;
                                 case 4:
                                    x++;
                                    break;
                                 default:
                                    break;
                              }
                              List list;
                              if ((list = (List) pointMap.get(x & 0xffff | (y & 0xffff) << 16)) != null) {
                                 for (DamageableUnit other : (List<DamageableUnit>) list) {
                                    // Units with the same element are not linked. For each match,
                                    // the other unit gets the edge's direction code and this unit
                                    // gets StringUtil4.opposite of it, so both ends of the link
                                    // are set.
                                    if (other != null && other.element != unit.element) {
                                       int direction = 0;
                                       switch (edge) {
                                          case 1:
                                             direction = 1;
                                             break;
                                          case 2:
                                             direction = 3;
                                             break;
                                          case 3:
                                             direction = 0;
                                             break;
                                          case 4:
                                             direction = 2;
                                             break;
                                          default:
                                             break;
                                       }
                                       other.applyOrder((byte) direction, unit);
                                       unit.applyOrder(StringUtil4.opposite((byte) direction), other);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final ObjectDefinition findTileAt(int x, int y) {
      return (ItemRecord3) super.findTileAt(x, y);
   }
}
