/*
 * A board entity with four neighbour slots. Its opacity is the float v that addDamage accumulates.
 * Its scale is the y of the stats vector that getHost returns.
 */
package app.game;

public final class DamageableUnit extends MapEntity2 {

	public float v;
	public short unitId;
	public short secondaryId;
	public ResourceHeader owner2;
	public BoardPiece[] slots = new BoardPiece[4];

	public String label = "";
	public Vector3 stats = new Vector3();

	public DamageableUnit(AbstractMapView board, short x, short y, byte id, short unitId, short id2) {
		super(board, null, x, y, id);
		this.unitId = unitId;
		secondaryId = id2;
	}

	@Override
	public short getAttrA() {
		return 0;
	}

	@Override
	public short getAttrB() {
		return 0;
	}

	@Override
	public float getScale() {
		// Scale is read from stats.y, the same Vector3 that getHost returns.
		return stats.y;
	}

	@Override
	public float getOpacity() {
		return v;
	}

	/**
	 * Damage adds straight to the opacity value, for example 0.2 plus 0.3 gives 0.5, and nothing
	 * clamps it.
	 */
	public void addDamage(float i) {
		v += i;
	}
	@Override
	public byte getLevel() {
		// The cast keeps only the low byte, so a unitId of 300 reports level 44.
		return (byte) unitId;
	}

	@Override
	public short getAttrC() {
		return unitId;
	}

	@Override
	public short getAttrD() {
		return secondaryId;
	}

	/**
	 * An index outside 0 to 3 returns null. If the rules mark the direction removable, their
	 * replacement comes back instead of the stored slot.
	 */
	@Override
	public BoardPiece getNeighbor(byte i) {
		if (i < 0 || i > 3)
			return null;
		if (getRules().isRemovable(i))
			return getRules().getReplacement(i, this);
		return slots[i];
	}

	@Override
	public void applyOrder(byte dir, Piece ds) {
		if (ds == null)
			return;

		// Hack
		if (layer.getId() == 0xD1) {
			// On layer 0xD1 these two specific links are not stored, so the slot keeps its
			// previous piece.
			if (element == 22 && getColumn() == 0 && getRow() == 0 
			&& dir == 1 && ds.element == 23)
				return;

			if (element == 25 && getColumn() == 1 && getRow() == 0 
			&& dir == 3 && ds.element == 16)
				return;
		}
		slots[dir] = ds;
	}

	@Override
	public Vector3 getHost() {
		return stats;
	}

}
