/*
 * Holds one placement's raw bytes and lazily turns them into a BoardPiece through the unit
 * registry. resolve fills cached, and copyFrom and set clear it so the next resolve rebuilds from
 * the new values. getScale reads through resolve, while describe formats the raw fields directly.
 * equals and clone work on the eight placement fields only.
 */
package app.game;

// Tile placement: type/group/variant bytes, offsets, rotation, state and a flag choosing how the
// BoardPiece is resolved; the resolved piece is cached until a field changes.
public final class EntityInfo {
	public boolean flipped;
	public byte typeId;
	public byte groupId;
	public byte variant;
	public short offsetX;
	public short offsetY;
	public byte rotation;
	public byte state;
	public byte lastState;
	/**
	 * Null until resolve succeeds; a null registry lookup is not stored, so resolve asks the
	 * registry again on every call until a buffer exists.
	 */
	public BoardPiece cached;

	public EntityInfo(final byte typeId, final byte groupId, final byte variant, final boolean flipped, final short offsetX, final short offsetY, final byte rotation, final byte state) {
		this.flipped = false;
		this.cached = null;
		this.typeId = typeId;
		this.groupId = groupId;
		this.variant = variant;
		this.flipped = flipped;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.rotation = rotation;
		this.state = state;
		// lastState starts equal to state; copyFrom and set leave it as it was.
		this.lastState = state;
	}

	/**
	 * Starts with an empty cache and takes the placement fields from other through copyFrom.
	 */
	public EntityInfo(final EntityInfo other) {
		this.flipped = false;
		this.cached = null;
		this.copyFrom(other);
	}

	public byte getType() {
		return this.typeId;
	}

	/**
	 * Returns 0 when the registry has no buffer for this type, group and variant.
	 */
	public float getScale() {
		final BoardPiece piece = this.resolve();
		return (piece == null) ? 0.0f : piece.getScale();
	}

	public void copyFrom(final EntityInfo other) {
		this.typeId = other.typeId;
		this.groupId = other.groupId;
		this.variant = other.variant;
		this.offsetX = other.offsetX;
		this.offsetY = other.offsetY;
		this.rotation = other.rotation;
		this.flipped = other.flipped;
		this.state = other.state;
		this.cached = null;
	}

	public void set(final boolean flipped, final short offsetX, final short offsetY, final byte rotation, final byte state) {
		this.flipped = flipped;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.rotation = rotation;
		this.state = state;
		this.cached = null;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof EntityInfo)) {
			return false;
		}
		final EntityInfo other = (EntityInfo) obj;
		return this.typeId == other.typeId && this.groupId == other.groupId && this.variant == other.variant && this.offsetX == other.offsetX && this.offsetY == other.offsetY
				&& this.rotation == other.rotation && this.flipped == other.flipped && this.state == other.state;
	}

	@Override
	public EntityInfo clone() {
		return new EntityInfo(this.typeId, this.groupId, this.variant, this.flipped, this.offsetX, this.offsetY, this.rotation, this.state);
	}

	/**
	 * A cached piece is returned as is, even if Game2.unitRegistry changes later; only copyFrom
	 * and set drop it.
	 */
	public BoardPiece resolve() {
		if (this.cached != null) {
			return this.cached;
		}
		final MapEntity entity = Game2.unitRegistry.getBufferAt(this.typeId, this.groupId, this.variant);
		if (entity == null) {
			return null;
		}
		// flipped selects findNeighbor, which takes rotation first; otherwise createTile is called
		// with the offsets first.
		if (this.flipped) {
			this.cached = entity.findNeighbor(this.rotation, this.offsetX, this.offsetY);
		}
		else {
			this.cached = entity.createTile(this.offsetX, this.offsetY, this.rotation);
		}
		return this.cached;
	}

	public String describe() {
		final StringBuilder stringBuilder = new StringBuilder();
		final StringBuilder append = stringBuilder.append(this.typeId).append(" ");
		Object o;
		// For low-pair types the two bytes print as group.variant, e.g. 5.1; otherwise they are
		// joined into one short with groupId as the low byte, so group 5, variant 1 prints 261.
		if (BitPairs.isLowPair(this.typeId)) {
			o = new StringBuilder().append(this.groupId).append(".").append(this.variant).toString();
		}
		else {
			o = (short) ((this.groupId & 0xFF) | ((this.variant & 0xFF) << 8));
		}
		return append.append(o).append(" ").append(this.offsetX).append(" ").append(this.offsetY).append(" ").append(this.rotation).append(this.flipped ? " NG"
				: "").toString();
	}
}
