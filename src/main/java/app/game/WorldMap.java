/*
 * Builds and animates a layer of field sprites for the owner's map. The constructor loads an
 * archive from the second ROM, picks the map record by the owner's id, and creates one actor per
 * file header. Each actor is positioned with placeSprite and filed into a BlendGroup keyed by the
 * header's length. Kind 0 and 1 actors become bobbing tiles; object entries become linked
 * TileNodes; board tiles under each region header get an ItemListHandler. Extra sprites then come
 * from loadTileLayout, and updateBlockedTiles sets which groups are active. Each frame, update
 * moves nodes, runs their walk steps, fades groups, bobs tiles and tints the special tile.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Field objects of the Torn World maps.
 */
public final class WorldMap extends SpriteLayer
{
	
	// TEMP VARS
	/**
	 * Temporary vector for use wherever
	 */
	public static final Vector3  tempVector  = new Vector3();
	
	public static final Vector3  spareVector = new Vector3(); 
	
	/**
	 * Supplies fileHeaders, which become sprites, and headers, which mark board regions for
	 * ItemListHandler.
	 */
	public BinaryMapData mapData;
	
	/**
	 * Object entries for the owner's id; when null the constructor builds no TileNodes.
	 */
	public EntryList     objects;
	
	/**
	 * Indexed by each entry's left field. It starts empty so the loop in update does nothing when
	 * there are no objects.
	 */
	public TileNode[]    actors           = new TileNode[0];
	
	/**
	 * Keyed by each file header's length value. setGroupEnabled looks groups up by the same key,
	 * so the group numbers in updateBlockedTiles are length values.
	 */
	public HashMap<Integer, BlendGroup> groupsByKey;
	
	/**
	 * Bobbing tiles (kinds 0 and 1). Index m here matches index m in tileStates, tileLabels and
	 * tileFlags.
	 */
	public ObjectList<Actor> tiles;
	
	/**
	 * Per tile: x is the label's base scale (kind 0 only), y is the resting Y translation, z is
	 * the bobbing phase.
	 */
	public ObjectList<Vector3> tileStates;
	
	/**
	 * Holds null for kind 1 tiles, so the indices stay aligned with tiles.
	 */
	public ObjectList<BoardPiece> tileLabels;
	
	/**
	 * True while a tile's phase is rising. All entries start false, so every phase first falls
	 * toward 0.
	 */
	public boolean[] tileFlags;
	
	/**
	 * Set by loadTileLayout for a record with top 5 and bottom 14; if several match, the last one
	 * wins.
	 */
	public Actor specialTile = null;
	
	public WorldMap(final FieldMap owner)
	{
		super(owner);
		
		this.groupsByKey = new HashMap<Integer, BlendGroup>();
		this.tiles = new ObjectList<Actor>();
		this.tileStates = new ObjectList<Vector3>();
		this.tileLabels = new ObjectList<BoardPiece>();
		
		final DsRom narc = Game2.cartridges.secondDsRom;
		
		// The map record sits at atlasY + 1 because entry 0 of this archive holds the item table
		// read below.
		final PendingState2 rebuiltNarc = new ModelLoader2().load(narc, narc.getTextTable()
		        .lookupPath("/fielddata/tornworld/tw_arc.narc"));
		
		final ItemTable table = new ItemTable(((FileSection) rebuiltNarc.entries.get(0)).toBuffer());
		
		final RecordHeader2 entry = table.findById(owner.getId());
		
		mapData = new BinaryMapData((FileSection) rebuiltNarc.entries.get(entry.atlasY + 1));
		
		this.objects = new MapObjectTable(narc).getEntry(owner.getId());
		
		for (final FileHeader2 entry2 : mapData.fileHeaders)
		{
			// Each header's kind picks the sprite model; count, flags and offset are passed to
			// placeSprite as x, y and z.
			final Actor actor = SpriteBuilder.getInstance().load(entry2.kind);
			
			placeSprite(entry2.kind, actor, entry2.count, entry2.flags, entry2.offset);
			
			if ((entry2.kind == 24) || (entry2.kind == 21))
			{
				actor.setLayerFlag(0, true);
			}
			else
			{
				actor.speed = 100000000.0F;
				
				actor.setLayerFlag(0, false);
			}
			
			// The state vector is added before its fields are set, and a label or null is added
			// for each tile, so all parallel lists grow by exactly one.
			if (entry2.kind == 1 || entry2.kind == 0)
			{
				tiles.add(actor);
				
				final Vector3 f = new Vector3();
				
				tileStates.add(f);
				
				// Element 13 of the column-major matrix is the Y translation; it is saved as the
				// rest height the bob is measured from.
				f.y =  actor.transform.val[13];
				
				// random starting phase of the bobbing animation
				f.z = RandomUtil.nextInt(99) / 100.0f;
				if (entry2.kind == 0)
				{
					// The piece closest to the tile's own grid position becomes its label, and
					// that piece's current scale becomes the base that update shrinks from.
					final Piece piece = owner.findClosestTarget(entry2.count, entry2.flags, entry2.offset, null);
					
					tileLabels.add(piece);
					
					f.x = piece.getScale();
				}
				else
				{
					tileLabels.add(null);
				}
			}
			
			addSprite(actor);
			
			// Groups are created on first use, so only length values that actually occur get a
			// group.
			BlendGroup blendGroup = groupsByKey.get(entry2.length);
			
			if (blendGroup == null)
			{
				blendGroup = new BlendGroup();
				
				groupsByKey.put(entry2.length, blendGroup);
			}
			
			blendGroup.addActor(actor);
		}
		
		// Sized only after the loop, when the number of bobbing tiles is known.
		this.tileFlags = new boolean[tiles.size];
		
		loadTileLayout(narc);
		
		if (this.objects != null)
		{
			// Every slot must be filled, which requires each entry's left value to be distinct and
			// below the entry count, because the linking loop below reads node.header from every
			// slot.
			this.actors = new TileNode[this.objects.getEntries().size()];
			
			for (final GlyphHeader entry3 : this.objects.getEntries())
			{
				// The entry's offset field is the sprite kind here, and top, bottom and right are
				// the grid x, y and z.
				final Actor actor2 = SpriteBuilder.getInstance().load(entry3.offset);
				
				WorldMap.placeSprite(entry3.offset, actor2, entry3.top, entry3.bottom, entry3.right);
				
				addSprite(actor2);
				
				this.actors[entry3.left] = new TileNode(this, entry3, actor2);
			}
			
			for (final TileNode node : this.actors)
			{
				final GlyphHeader header = node.header;
				
				// Only kind 2 nodes are linked. The node's own index picks a fixed neighbour and
				// relation; for example, node 5 links to node 8 with relation 0. Unlisted indices
				// are skipped.
				if (header.kind == 2)
				{
					TileNode neighbor;
					int relation;
					
					switch (header.left)
					{
						case 1:
							neighbor = this.actors[2];
							relation = 1;
							break;
						
						case 2:
							neighbor = this.actors[3];
							relation = 1;
							break;
						
						case 4:
							// Forced choice: node 5, the next one, as 1, 2, 9 and 10 link theirs.
							neighbor = this.actors[5];
							relation = 3;
							break;
						
						case 5:
							neighbor = this.actors[8];
							relation = 0;
							break;
						
						case 6:
							neighbor = this.actors[7];
							relation = 3;
							break;
						
						case 9:
							neighbor = this.actors[10];
							relation = 3;
							break;
						
						case 10:
							neighbor = this.actors[11];
							relation = 3;
							break;
						
						case 11:
							neighbor = this.actors[12];
							relation = 0;
							break;
						
						case 12:
							neighbor = this.actors[15];
							relation = 2;
							break;
						
						case 13:
							neighbor = this.actors[14];
							relation = 2;
							break;
						
						case 16:
							neighbor = this.actors[1];
							relation = 3;
							break;
						
						case 17:
							neighbor = this.actors[6];
							relation = 1;
							break;
						
						default:
							continue;
					}
					
					node.linkNeighbor((byte) relation, neighbor);
				}
			}
		}
		
		// Each header covers (height + 1) rows by (depth + 1) columns, starting at row originY and
		// column width. For example, height 2 and depth 1 cover 3 × 2 = 6 tiles.
		for (final Header2 header2 : mapData.headers)
		{
			for (int row = 0; row < header2.height + 1; row++)
			{
				for (int col = 0; col < header2.depth + 1; col++)
				{
					final BoardPiece tile_piece = owner.getTile(header2.originY + row, header2.width + col);
					
					if (tile_piece != null)
					{
						// A tile still on the default handler gets a fresh ItemListHandler. A tile
						// already given one by an earlier header keeps it and collects both
						// headers.
						if (tile_piece.getRules() == HandlerRegistry.DEFAULT_HANDLER)
						{
							tile_piece.setRules(new ItemListHandler(this));
						}
						
						if (tile_piece.getRules() instanceof ItemListHandler)
						{
							((ItemListHandler) tile_piece.getRules()).addItem(header2);
						}
						else
						{
							// A tile that already uses any other handler is rejected.
							throw new RuntimeException();
						}
					}
				}
			}
		}
		
		// Only at tick rate 580 are these nine tiles rescaled.
		if (getTickRate() == 580)
		{
			owner.getTile(96, 69).setScale(113.0f);
			owner.getTile(100, 69).setScale(113.0f);
			owner.getTile(105, 69).setScale(113.0f);
			
			owner.getTile(84, 60).setScale(113.0f);
			owner.getTile(84, 56).setScale(113.0f);
			owner.getTile(84, 52).setScale(113.0f);
			
			owner.getTile(68, 66).setScale(113.0f);
			owner.getTile(75, 66).setScale(113.0f);
			owner.getTile(79, 66).setScale(113.0f);
			
		}
		
		// Sets the starting group states from the player's current position.
		updateBlockedTiles();
	}
	
	public static AbstractMapView getOwner(WorldMap aWorldMap)
	{
		return aWorldMap.game;
	}
	
	/**
	 * Provides any translation that needs to be added to Actors in the world map, to
	 * correct its position.
	 */
	public static void placeSprite(final int id, final Actor actor, final short x,
			final short y, final short z)
	{
		// Defaults are applied to every kind not listed below; listed kinds override one or two of
		// the three offsets.
		float xTranslate = 0.125F;
		float yTranslate = 0.125F;
		float zTranslate = -0.25F;
		
		switch (id)
		{
			case 18:
			{
				xTranslate = 0;
				yTranslate = 0.25F;
				break;
			}
			
			case 14:
			case 15:
			{
				xTranslate = 0.25F;
				yTranslate = -0.125F;
				break;
			}
			
			case 21:
			{
				zTranslate = -0.5F;
				break;
			}
			
			case 16:
			{
				xTranslate = 0.0F;
				break;
			}
			
			case 24:
			{
				yTranslate = 0.25F;
				zTranslate = 0.0F;
				break;
			}
			
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 9:
			case 12:
			case 13:
			case 19:
			{
				yTranslate = 0.0F;
				break;
			}
			
			case 8:
			{
				xTranslate = 0.0F;
				break;
			}
		}
		
		// Grid units are quarters. The z argument goes to world Y and y goes to world Z. For
		// example, id 21 with x = 4, y = 8, z = 2 gives 1.125, 0.0, 2.125. The move is relative to
		// the actor's current transform.
		actor.transform.translate(x * 0.25F + xTranslate, z * 0.25F + zTranslate, y * 0.25F
		        + yTranslate);
	}
	
	@Override
	public final void update(final float i)
	{
		// Each node slides toward pathSink along one axis per frame, checking Y, then Z, then X.
		// Each step moves 1.5 times deltaTime and is clamped so it cannot pass the target. For
		// example, with Y at 0, a target of 0.25 and deltaTime 0.1, Y becomes 0.15 and then 0.25.
		// The walk steps run only once all three axes equal the target.
		for (final TileNode sector : this.actors)
		{
			final Matrix4 world = sector.world.transform;
			
			// tmp is the shared static vector, so its value is only valid until the write-back at
			// the end of this iteration.
			final Vector3 tmp = WorldMap.tempVector;
			
			world.getTranslation(tmp);
			
			final float sx = tmp.y;
			final float sy = tmp.z;
			final float sz = tmp.x;
			
			if (sx < sector.pathSink.y)
			{
				tmp.y += GameContext2.network.deltaTime * 1.5f;
				
				if (tmp.y >= sector.pathSink.y)
					tmp.y = sector.pathSink.y;
				
				sector.world.markDirty();
			}
			else if (sx > sector.pathSink.y)
			{
				tmp.y -= GameContext2.network.deltaTime * 1.5f;
				
				if (tmp.y <= sector.pathSink.y)
					tmp.y = sector.pathSink.y;
				
				sector.world.markDirty();
			}
			else if (sy < sector.pathSink.z)
			{
				tmp.z += GameContext2.network.deltaTime * 1.5f;
				
				if (tmp.z >= sector.pathSink.z)
					tmp.z = sector.pathSink.z;
				
				sector.world.markDirty();
			}
			else if (sy > sector.pathSink.z)
			{
				tmp.z -= GameContext2.network.deltaTime * 1.5f;
				
				if (tmp.z <= sector.pathSink.z)
					tmp.z = sector.pathSink.z;
				
				sector.world.markDirty();
			}
			else if (sz < sector.pathSink.x)
			{
				tmp.x += GameContext2.network.deltaTime * 1.5f;
				
				if (tmp.x >= sector.pathSink.x)
					tmp.x = sector.pathSink.x;
				
				sector.world.markDirty();
			}
			else if (sz > sector.pathSink.x)
			{
				tmp.x -= GameContext2.network.deltaTime * 1.5f;
				
				if (tmp.x <= sector.pathSink.x)
					tmp.x = sector.pathSink.x;
				
				sector.world.markDirty();
			}
			else
			{
				// Walk states: 1 counts down and then aims at the walk target, 2 starts the jump,
				// 3 counts down and then aims back home, 4 releases the walker and returns to 0.
				switch (sector.walkState)
				{
					case 1:
						sector.walkProgress -= GameContext2.network.deltaTime;
						
						if (sector.walkProgress < 0.0F)
						{
							float newX = 0.125F;
							float newZ = 0F;
							float newY = -0.25F;
							
							switch (sector.walkDirection)
							{
								case 0:
									newZ = -1.75F;
									break;
								
								case 1:
									newZ = 1.75F;
									break;
								
								case 2:
									newX = 1.875F;
									break;
								
								case 3:
									newX = -1.625F;
									break;
							}
							
							// The target's grid position plus an offset of about 1.75 units on one
							// axis, chosen by walkDirection, gives the spot beside the target
							// node.
							sector.pathSink.set(sector.walkTarget.header.top * 0.25F + newX,
							        sector.walkTarget.header.right * 0.25F + newY,
							        sector.walkTarget.header.bottom * 0.25F + newZ);
							
							sector.walkState = 2;
							
							if (sector.walkLoop)
							{
								sector.applyWalkOffset();
							}
						}
						break;
					
					case 2:
						sector.walkState = 3;
						sector.walkProgress = 1.0F;
						
						if (sector.walkLoop)
						{
							final Vector3 current = sector.walker.renderer.renderPos;
							
							// When looping, the walker is re-synced to the piece nearest its
							// rendered position before the jump is queued in walkDirection.
							final Piece newSpot = ((FieldMap) sector.context.game).findClosestTarget(
							        current.x, current.y, current.z, null);
							
							sector.walker.info.set(newSpot.isSpecial(),
							        newSpot.getColumn(), newSpot.getRow(),
							        newSpot.element, sector.walker.info.state);
							
							sector.walker.renderer.resetAfterSync(sector.walker.info);
							
							sector.walker.renderer.attachModel(null, false, Vector3.Zero);
							
							switch (sector.walkDirection)
							{
								case 0:
									sector.walker.renderer
									        .enqueueActions(Direction.nds_jump_triple_32_down);
									break;
								
								case 1:
									sector.walker.renderer
									        .enqueueActions(Direction.nds_jump_triple_32_up);
									break;
								
								case 2:
									sector.walker.renderer
									        .enqueueActions(Direction.nds_jump_triple_32_left);
									break;
								
								case 3:
									sector.walker.renderer
									        .enqueueActions(Direction.nds_jump_triple_32_right);
									break;
							}
							
							break;
						}
						
						// otherwise the jump goes the opposite way
						switch (Orientations.opposite(sector.walkDirection))
						{
							case 0:
								sector.walker.renderer
								        .enqueueActions(Direction.nds_jump_triple_32_down);
								break;
							
							case 1:
								sector.walker.renderer
								        .enqueueActions(Direction.nds_jump_triple_32_up);
								break;
							
							case 2:
								sector.walker.renderer
								        .enqueueActions(Direction.nds_jump_triple_32_left);
								break;
							
							case 3:
								sector.walker.renderer
								        .enqueueActions(Direction.nds_jump_triple_32_right);
								break;
						}
						
						break;
					
					case 3:
						sector.walkProgress -= GameContext2.network.deltaTime;
						
						if (sector.walkProgress < 0.0F)
						{
							sector.walkState = 4;
							
							// applyWalkOffset runs here only without a loop; with a loop it
							// already ran at the end of state 1.
							if (!sector.walkLoop)
							{
								sector.applyWalkOffset();
							}
							
							// Home is this node's own grid position, with the same 0.125 and -0.25
							// offsets that placeSprite uses by default for x and z.
							sector.pathSink.set(sector.header.top * 0.25F + 0.125F,
							        sector.header.right * 0.25F - 0.25F,
							        sector.header.bottom * 0.25F);
						}
						
						break;
					
					case 4:
						sector.walkState = 0;
						
						if (sector.walker != null)
						{
							if (!sector.walkLoop)
							{
								// Without a loop, the walker is placed on the side tile for
								// walkDirection before the model is detached.
								final BoardPiece tile = sector.sideTiles[sector.walkDirection];
								
								sector.walker.info.set(tile.isSpecial(), tile.getColumn(), tile.getRow(),
								        tile.getKind(), sector.walker.info.state);
								
								sector.walker.renderer.resetAfterSync(sector.walker.info);
							}
							
							sector.walker.renderer.attachModel(null, false, Vector3.Zero);
							
							sector.walker = null;
						}
						break;
				
				}
			}
			
			// Written back on every frame, even when nothing moved.
			sector.world.transform.setTranslation(tmp);
			
		} // end of tile sector updating
		
		// Each group moves its blend toward targetBlend by 1.25 times deltaTime, clamped to 0..1.
		// Every material of every actor in the group then gets a new BlendState.
		for (final BlendGroup blendGroup : this.groupsByKey.values())
		{
			if (MathUtil.isEqual(blendGroup.blend, blendGroup.targetBlend)) continue;
			
			if (blendGroup.blend > blendGroup.targetBlend)
			{
				blendGroup.blend -= GameContext2.network.deltaTime * 1.25F;
			}
			else
			{
				blendGroup.blend += GameContext2.network.deltaTime * 1.25F;
			}
			
			blendGroup.blend = MathUtil3.clampFloat(blendGroup.blend, 0.0F, 1.0F);
			
			for (final Actor actor : blendGroup.actors)
			{
				for (final NamedMaterialList mat : actor.materials)
				{
					mat.set(new BlendState(blendGroup.blend));
				}
				
				actor.rebuildMaterials();
				
				actor.markDirty();
			}
		}
		
		// The same step drives the bobbing phase and is also passed to super.update below instead
		// of the raw argument.
		final float advancement = GameContext2.network.deltaTime *  1.25F;
		
		for (int m = 0; m < tiles.size; m++)
		{
			final Vector3 f = tileStates.get(m);
			
			// The phase falls to 0, flips tileFlags to true, rises to 1 or more, then flips back
			// to false, forming a repeating bounce.
			if (f.z >= 1 && tileFlags[m])
			{
				f.z -= advancement;
				
				tileFlags[m] = false;
			}
			else if (f.z > 0 && !tileFlags[m])
			{
				f.z -= advancement;
			}
			else if (f.z <= 0 && !tileFlags[m])
			{
				f.z += advancement;
				
				tileFlags[m] = true;
			}
			else
			{
				f.z += advancement;
			}
			
			// The phase is clamped so overshoot past 0 or 1 does not push the curve out of range.
			final float v = Math.min(1.0f, Math.max(0.0f, f.z));
			
			final Actor tile = this.tiles.get(m);
			
			// A symmetric ease: the v ≤ 0.5 half uses the exponential curve and the upper half
			// mirrors it around 1, then both are halved.
			float movement = (v <= 0.5f) ?
			        (((float) Math.pow(CurveConstants.SOFT_CURVE.base,
			                (v * 2.0f - 1) * CurveConstants.SOFT_CURVE.exponent) - CurveConstants.SOFT_CURVE.powered) * CurveConstants.SOFT_CURVE
			                .scale) / 2.0f
			        : (2 - ((float) Math
			                .pow(CurveConstants.SOFT_CURVE.base, (v * 2.0f - 1) * -CurveConstants.SOFT_CURVE.exponent) - CurveConstants.SOFT_CURVE.powered)
			                * CurveConstants.SOFT_CURVE.scale)
			                / 2.0f;
			
			// For example, a movement of 0.02 lowers the tile by 0.02 below its rest height and
			// shrinks its label by 0.08 below its base scale.
			movement *= 0.05f;
			
			tile.transform.val[13] = f.y - movement; // Y
			
			final BoardPiece piece = this.tileLabels.get(m);
			
			if (piece != null)
			{
				piece.setScale(f.x - 4 * movement);
			}
		}
		
		if (specialTile != null)
		{
			final ClientFlags flags = Game2.session.clientFlags;
			
			// The flag id must pass this check before the store is read; otherwise update throws.
			if (!SpriteTables.isValidSprite((byte) 3, (short) 16469))
			{
				throw new RuntimeException("Attempt to check non-client aware flag.");
			}
			
			final FlagChecker bank = flags.flagSlots[3];
			
			final short value;
			
			// The read is done under a lock on the bank's store.
			synchronized (bank.store)
			{
				value = bank.store.mapShort((short) 16469);
			}
			
			// A value of 14 or more gives the special tile a blend of 1; anything lower gives 0.
			final boolean locked = value >= 14;
			
			for (final NamedMaterialList mat : specialTile.materials)
			{
				mat.set(new BlendState(locked ? 1.0f : 0.0f));
			}
		}
		
		super.update(advancement);
	}
	
	public final void loadTileLayout(final DsRom narc)
	{
		// Two buffers over the same chunk: one walks the command table and the other reads the
		// records a command points to.
		final ChunkSource mapmatrixChunk = narc.getHeaderEntry(9);
		
		final ByteBuffer commandReader = mapmatrixChunk.newBuffer();
		
		final ByteBuffer fileStructure = mapmatrixChunk.newBuffer();
		
		StringUtil4.seek(commandReader, 1117022236, -1122971147, 573);
		
		// Stored offsets are absolute, so subtracting baseOffset turns them into buffer positions.
		commandReader.position(commandReader.getInt() - mapmatrixChunk.baseOffset);
		
		while (true)
		{
			final int command = commandReader.getInt();
			
			final int dataOffset = commandReader.getInt();
			
			// The table ends at command 593 or at a non-positive data offset.
			if (593 == command || dataOffset < 1) break;
			
			// At tick rate 577, records under command 579 are loaded as well as those under the
			// rate's own command.
			final boolean hardTiles = command == 579 &&
			      this.getTickRate() == 577;

			if (command == this.getTickRate() || hardTiles)
			{
				fileStructure.position(dataOffset - mapmatrixChunk.baseOffset);
				// Each record is a skipped int followed by six shorts (16 bytes); a kind of 25
				// ends the list.
				while (true)
				{
					fileStructure.getInt();
					
					final short kind = fileStructure.getShort();
					
					final short flag  = fileStructure.getShort();
					
					final short right = fileStructure.getShort();
					
					final short left   = fileStructure.getShort();
					
					final short top = fileStructure.getShort();
					
					final short bottom = fileStructure.getShort();
					
					if (kind == 25 )
					{
						break;
					}
					

					final Actor actor = SpriteBuilder.getInstance().load(kind);
					
					// Here flag is the grid x, left the grid y and right the grid z.
					WorldMap.placeSprite(kind, actor, flag, left, right);
					
					actor.setLayerState(0, true, null);
					
					actor.markDirty();
					
					// These sprites go straight into sprites and into no BlendGroup, so group
					// fades never touch them.
					this.sprites.add(actor);
					
					if (top == 5 && bottom == 14)
					{
						specialTile = actor;
					}
				}
			}
		}
	}
	
	/**
	 * Enables or disables the blend groups according to the player's position on the map.
	 */
	public final void updateBlockedTiles()
	{
		final ActiveEntry player = Game2.unitRegistry.primary;
		
		// Nothing changes while there is no primary player.
		if (player == null) return;
		
		final EntityInfo playerDef = player.info;
		
		final short x = playerDef.offsetX;
		
		final short y = playerDef.offsetY;
		
		final byte dir = playerDef.rotation;
		
		final boolean upside = playerDef.flipped;
		
		// Only tick rates 576 and 577 set groups. The coordinates are the player's tile position;
		// for example, standing at x 65, y 40 enables group 0 at rate 576.
		if (getTickRate() == 576)
		{
			setGroupEnabled(0, x >= 63 && x <= 67 && y >= 32 && y <= 42);
			setGroupEnabled(1, x >= 72 && x <= 78 && y >= 33 && y <= 35 || x == 72
			        && y >= 36 && y <= 37);
			setGroupEnabled(2, x >= 70 && x <= 74 && y >= 55 && y <= 61);
			setGroupEnabled(3, x >= 70 && x <= 72 && y >= 63 && y <= 72);
			setGroupEnabled(4, x >= 76 && x <= 85 && y >= 71 && y <= 73);
			setGroupEnabled(5, x == 85 && y >= 57 && y <= 67);
			setGroupEnabled(6, !(x == 87 && y == 46 || x == 82 && y == 49));
			
			// Enabled when x is below 58, or when the player faces direction 0 and is flipped.
			setGroupEnabled(7, 
			  !(x >= 58 && (dir != 0 || !upside)));
			
			setGroupEnabled(8, !(x == 72 && y == 49 || x == 77 && y == 46));
			setGroupEnabled(9, !(x == 80 && y == 29));
			setGroupEnabled(10, x >= 82 && x <= 87 && y >= 39 && y <= 43);
			setGroupEnabled(11, !(x == 99 && y == 30));
			setGroupEnabled(12, !(x == 66 && y == 64 || x == 66 && y == 72));
			setGroupEnabled(13, !(x == 60 && y == 67 || x == 63 && y == 72));
			setGroupEnabled(14, !(x == 100 && y == 58));
			setGroupEnabled(15, !(x == 95 && y == 60));
			setGroupEnabled(16, !(x == 71 && y == 55 || x == 74 && y == 55));
			setGroupEnabled(17, !(x == 62 && y == 56));
		}
		else if (getTickRate() == 577)
		{
			setGroupEnabled(1, x >= 73 && x <= 82 && y >= 48 && y <= 56);
			setGroupEnabled(2, !(x >= 79 && x <= 83 && y >= 47 && y <= 56));
			setGroupEnabled(4, !(x >= 82 && x <= 86 && y >= 42 && y <= 48 || x >= 73
			        && x <= 81 && y >= 42 && y <= 45));
			setGroupEnabled(5, x >= 72 && x <= 79 && y >= 42 && y <= 49);
			
			setGroupEnabled(7, !(x >= 79 && x <= 86 && y >= 42 && y <= 53 || x >= 77
			        && x <= 82 && y >= 56 && y <= 68));
			
			setGroupEnabled(8, !(x >= 69 && x <= 74 && y >= 64 && y <= 69));
			
			setGroupEnabled(10, !(x >= 65 && x <= 74 && y >= 42 && y <= 53 || x >= 69
			        && x <= 72 && y >= 54 && y <= 58));
			
			setGroupEnabled(11, !(x >= 65 && x <= 69 && y >= 59 && y <= 67));
			setGroupEnabled(12, x >= 65 && x <= 74 && y >= 63 && y <= 68);
			setGroupEnabled(13, x >= 71 && x <= 80 && y >= 75 && y <= 80 || x >= 70
			        && x <= 72 && y >= 81 && y <= 82);
		}
	}
	
	/**
	 * A group number with no matching group is ignored, so rates whose maps lack a group need no
	 * special case.
	 */
	public final void setGroupEnabled (final int groupIndex, final boolean enabled)
	{
		final BlendGroup group = groupsByKey
		        .get(groupIndex);
		
		if (group != null)
		{
			group.setActive(enabled, true);
		}
	}
}
