/*
 * A map element identified by a layer, two id bytes and a size, whose sprite is looked up in
 * TableRegistry when it is built. Subclasses create tiles through createTile; walk and moveBy step
 * from a tile one cell at a time in one of four directions, taking a special tile's own neighbor
 * link and otherwise tileAt at the new column and row. Most other hooks return 0, null or false
 * until overridden.
 */
package app.game;

public abstract class MapEntity implements Releasable {
  public byte layer, idLow, idHigh, size;
  public final Placeholder2 sprite;
  public int tileX, tileY;
  public RouteType moveMode = RouteType.ROUTE;
  public Tier tier = Tier.REGULAR;
  // The map's weather; no record in the tree sets it, so a map has none (MapScreen's indoor value) by default.
  public MapWeather owner = MapWeather.IN_HOUSE_WEATHER;
  public boolean blocked = false;
  public BoardPiece[] slots = new BoardPiece[4];

  public MapEntity(final byte layer, final byte a, final byte b, final byte size) {
    this.layer = layer;
    this.idLow = a;
    this.idHigh = b;
    this.size = size;
    // Runs in this constructor before any subclass constructor body, so the registry sees only the
    // fields set above.
    sprite = TableRegistry.getInstance().lookup(this);
  }

  public final BoardPiece walk(BoardPiece piece, short column, short row, byte direction, int distance) {
    // A null tile ends the walk with null, and distance 0 returns the tile reached so far.
    if (piece == null || distance == 0)
      return piece;
    // A negative distance walks the opposite way.
    if (distance < 0) {
      direction = Orientations.opposite(direction);
      distance = Math.abs(distance);
    }
    // Direction 0 adds one to row, 1 subtracts one from row, 2 subtracts one from column and 3
    // adds one to column; any other value throws.
    switch (direction) {
      case 0:
        row++;
        break;
      case 1:
        row--;
        break;
      case 2:
        column--;
        break;
      case 3:
        column++;
        break;
      default:
        throw new RuntimeException("Invalid direction");
    }
    BoardPiece next;
    if (piece.isSpecial())
      next = piece.getNeighbor(direction);
    else
      next = tileAt(column, row, piece.getScale());
    // Each call moves one cell and recurses with distance minus one, so walking 3 from column 5,
    // row 5 in direction 3 ends at column 8, row 5, unless a lookup yields null first.
    return walk(next, column, row, direction, distance-1);
  }

  public BoardPiece pickTile(final float x, final float y, final float camScale) {
    return null;
  }

  public BoardPiece tileAt(final short column, final short row, final float scale) {
    return getTile(column, row);
  }

  public abstract String getName();
  public abstract int getKind();
  public abstract short getWidth();
  public abstract boolean isSolid();
  public abstract BoardPiece createTile(int column, int row, int scale);

  public final byte getLayer() {
    return layer;
  }

  public final short getId() {
    // Masking each byte with 0xFF stops sign extension: idLow (byte)0x80 with idHigh 0x01 gives
    // 0x0180 = 384 rather than a negative value.
    return (short)(idLow & 0xFF | (idHigh & 0xFF) << 8);
  }

  public final boolean hasSprite() {
    return sprite != null;
  }

  public boolean isStatic() {
    return this instanceof BoardLayout;
  }

  public boolean isBlocking() {
    return false;
  }

  public final byte getSize() {
    return size;
  }

  public int getLight() {
    return 0;
  }

  public int getCooldown() {
    return 0;
  }

  public final int getX() { return getLight(); }

  public final int getY() { return getCooldown(); }

  public final int getOffsetX() { return getLight(); }

  public final int getOffsetY() { return getCooldown(); }

  public boolean canStack() {
    return false;
  }

  public final BoardPiece getTile(final int column, final int row) {
    // Tiles fetched by grid position always use scale 0.
    return createTile(column, row, 0);
  }

  public final BoardPiece moveBy(final BoardPiece sq, final byte dir, final int dist) {
    if (sq == null)
      return null;
    if (dist == 0)
      return sq;
    return walk(sq, sq.getColumn(), sq.getRow(), dir, dist);
  }

  public final BoardPiece neighbor(final BoardPiece sq, final byte dir, final int dist) { return moveBy(sq, dir, dist); }

  public final BoardPiece getPiece(final int column, final int row, final int scale) { return createTile(column, row, scale); }

  public BoardPiece findNeighbor(final byte dir, final short column, final short row) {
    return null;
  }

  public void onContact(final BoardPiece tile) {}

  public CollisionLayer getMenu() {
    return null;
  };

  public final CollisionLayer getCollisionLayer() { return getMenu(); }

  @Override
  public void dispose() {}
}
