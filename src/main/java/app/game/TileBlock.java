package app.game;

/**
 * A block of tiles stored together, with one grid of tiles per layer.
 */
public final class TileBlock extends MapLayout implements MapSource
{
	/** 
	 * Tile coordinates of the block's first column and row.
	 */
	public short originX;
	public short originY;
	
	/**
	 * The tiles in this block, indexed by layer, column and row.
	 */
	public Piece tiles[][][];
	
	/**
	 * Creates a tile for every layer, column and row of the block.
	 * 
	 * @param originX the block's column
	 * @param originY the block's row
	 * @param typeModel the view passed to each tile
	 * @param model the layout passed to the superclass
	 */
	public TileBlock(short originX,short originY, AbstractMapView typeModel,MapLayout model)
	{
		super(model);
		// layers, flags (width) and mode (height) come from the superclass, so the grid can only be sized
		// after super(model).
		tiles = new Piece[layers.length][flags][mode];
		
		//Build block from the map model
		for(byte a=0;a<tiles.length;a++) {
			for(short b=0;b<flags;b++) {
				for(short c=0;c<mode;c++) {
					tiles[a][b][c] = new MapEntity2(typeModel,this,b,c,a);
				}
			}
		}
		
		// The origin is stored in tiles, not blocks. For example, block column 3 with width 32
		// gives 96. The product is cast to short, so results above 32767 wrap.
		this.originX = (short)(originX * flags);
		this.originY = (short)(originY * mode);
	}
	
	@Override
	public final Piece findTile(byte z, short x, short y) 
	{
		if(tiles==null)throw new RuntimeException("Not properly init");
		// Coordinates are local to the block. Anything past the block's width, height or layer
		// count yields null.
		if(x<0||y<0||z>=tiles.length||x>=flags||y>=mode)
			return null;
		return tiles[z][x][y];
	}
	
	@Override
	public final short getColumnCount() {
		// This returns the block's first tile column as computed in the constructor.
		return originX;
	}
	
	@Override
	public final short getRowCount() {
		return originY;
	}

	@Override
	public final EncryptedRecord getLayout() {
		return this;
	}
}
