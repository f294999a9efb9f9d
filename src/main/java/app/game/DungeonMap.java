package app.game;

// Sprite layer with ten room actors; linked room sides get a handler on the neighbouring board cell
public final class DungeonMap extends SpriteLayer {

	// Per room: column, row and height on the board grid
	public static final short[][] roomLayout = new short[][] {
		{15, 28, 0},
		{10, 19, 2},
		{20, 29, 4},
		{10, 25, 4},
		{15, 13, 4},
		{5, 8, 6},
		{7, 36, 6},
		{26, 34, 6},
		{24, 6, 6},
		{15, 3, 10}
	};
	// Per room and side: link value; sides with a value of at least 1 get a handler
	public static final byte[][] doorLinks =  new byte[10][4];
	// Per room and side: three coordinates stored together with the link
	public static final short[][][] doorDirs = new short[10][4][3];
	// Scene actors, one per room
	public Actor[] rooms = new Actor[10];
	// Actor moved along the animation frames
	public Actor startRoom;
	// Animation being played; null when idle
	public VertexTable animation = null;
	// Frame time at which the animation started
	public long startTime;
	// Vector handed to the start-room transform before each frame offset is applied
	public Vector3 cameraOffset = new Vector3();
	// Runs when the animation has played all its frames
	public ViewRefreshTask onFinish = null;
	
	static {
		// Runs before any instance exists, so constructors always see filled tables; sides never
		// set keep link 0 and get no handler.
		setDoorLink(0, (byte) 0, 10, 15, 35, 0);
		setDoorLink(0, (byte) 1, 9, 15, 19, 2);
		setDoorLink(1, (byte) 2, 12, 3, 19, 4);
		setDoorLink(1, (byte) 3, 11, 21, 19, 2);
		setDoorLink(2, (byte) 2, 13, 10, 29, 4);
		setDoorLink(3, (byte) 1, 14, 10, 13, 4);
		setDoorLink(3, (byte) 3, 15, 20, 25, 4);
		setDoorLink(4, (byte) 2, 17, 5, 13, 4);
		setDoorLink(4, (byte) 3, 16, 25, 13, 4);
		setDoorLink(5, (byte) 0, 18, 5, 34, 6);
		setDoorLink(6, (byte) 3, 19, 26, 36, 6);
		setDoorLink(7, (byte) 1, 20, 26, 4, 6);
		setDoorLink(8, (byte) 2, 21, 15, 6, 10);
		setDoorLink(9, (byte) 0, 22, 15, 32, 0);
	}
	
	/**
	 * No bounds check: room must be 0 to 9 and side 0 to 3; linkedRoom is narrowed to byte.
	 */
	public static void setDoorLink(int room, byte side, int linkedRoom, int x, int y, int z) {
		doorLinks[room][side] = (byte)linkedRoom;
		doorDirs[room][side][0] = (short)x;
		doorDirs[room][side][1] = (short)y;
		doorDirs[room][side][2] = (short)z;
	}
	
	// Creates the room actors, registers handlers next to each linked side, and builds the start-room actor
	public DungeonMap(BoardLayout board) {
		super(board);
		for (byte room = 0; room < rooms.length; room++) {
			this.rooms[room] = SpriteFactory2.getInstance().buildPixelAnimation();
			
			// Places the actor at the cell centre times 0.25, with height second, e.g. room 0 at
			// (15, 28, 0) gives (3.875, 0, 7.125).
			this.rooms[room].transform.setTranslation(((float)roomLayout[room][0] + 0.5F) * 0.25F, (float)roomLayout[room][2] * 0.25F, ((float)roomLayout[room][1] + 0.5F) * 0.25F);
			super.addSprite(this.rooms[room]);
			
			for (byte side = 0; side < 4; side++) {
				if (doorLinks[room][side] >= 1) {
					
					int x = roomLayout[room][0];
					int y = roomLayout[room][1];
					
					// Side 0 is row minus one, 1 row plus one, 2 column plus one, 3 column minus
					// one; e.g. room 0 side 0 uses cell (15, 27).
					switch (side) {
					case 0:
						y--;
						break;
					case 1:
						y++;
						break;
					case 2:
						x++;
						break;
					case 3:
						x--;
						break;
					default:
						break;
					}
					
					board.getTile(x, y).setRules(new SkillEffectHandler(this, room, side));
				}
				
			}
			
		}
		startRoom = SpriteFactory2.getInstance().buildCustomAnimation(0);
	}
	
	// Plays the animation at 33 ms per frame and runs onFinish once all frames are done
	@Override
	public final void update(float delta) {
		super.update(delta);
		
		if (animation != null) {
			int frame;
			// 1000 / 30 is integer division, 33 ms per frame, e.g. 100 ms elapsed gives frame 3;
			// animation is cleared before onFinish, which must be set.
			if ((frame = (int)((FrameClock.frameTime - startTime) / (1000 / 30))) >= animation.count) {
				animation = null;
				onFinish.run();
				return;
			}
			
			UnitRegistry registry;
			if ((registry = Game2.unitRegistry) == null) {
				return;
			}
			
			// Relocks every update from frame 34 on; assumes a primary unit is set.
			if (frame >= 34) {
				registry.primary.renderer.locked = true;
			}
			
			startRoom.transform.setTranslation(cameraOffset);
			// Frame values are divided by 16 and then scaled by 0.25 like the room positions, e.g.
			// 32 becomes 0.5.
			startRoom.transform.translate(animation.getFloatAt(0, frame) / 16.0F * 0.25F, animation.getFloatAt(1, frame) / 16.0F * 0.25F, animation.getFloatAt(2, frame) / 16.0F * 0.25F);
		}
		
	}

	// Detaches the model from the primary unit's events
	@Override
	public final void dispose() {
		super.dispose();
		
		UnitRegistry registry;
		if ((registry = Game2.unitRegistry) == null) {
			return;
		}
		
		if (registry.primary != null) {
			registry.primary.getEvents().attachModel(null, false, Vector3.Zero);
		}
		
	}
	
}
