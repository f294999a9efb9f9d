package app.game;

/**
 * Camera placed relative to a target point at an offset.
 */
public final class Camera3D extends ViewCamera {

  /** Scratch vector for the rotation axis. */
  public Vector3 pivot;

  /** The point looked at, without the offset. */
  public Vector3 bodyPosition;

  /** The target point. */
  public Vector3 targetPosition;

  /** Offset added to the target and look points. */
  public Vector3 offset;

  /** The saved speed */
  public float savedSpeed;

  /** The speed */
  public float speed;

  /** Extra height added to the camera position. */
  public float heightOffset;

  /**
   * Creates a new Camera3D instance.
   */
  public Camera3D() {
    super(67f, GameContext2.network.getWidth(), GameContext2.network.getHeight());
    this.pivot = new Vector3();
    this.bodyPosition = new Vector3();
    this.targetPosition = new Vector3();
    this.offset = new Vector3();
    this.savedSpeed = 0f;
    this.speed = 0f;
    this.heightOffset = 0f;
  }

  /**
   * updateSpeed.
   * @param speed1 The new speed value.
   * @param updateNow Whether to update the projection right away.
   */
  public final void updateSpeed(final float speed1, final boolean updateNow) {
    // Direction crossed with up, with y zeroed, gives a horizontal axis that is normalized for the
    // sideways move.
    this.pivot.setFrom(this.direction).crs(this.up).y = 0.0f;
    // Moves only by the change from the previous speed, so repeating the same speed does not move
    // the camera further.
    this.moveTowards(this.bodyPosition, this.pivot.nor(), speed1 - this.speed);
    this.speed = speed1;
    if(updateNow) {
      this.updateProjection(true);
    }
  }

  @Override
  public final void setPosition(final Vector3 position) {
    super.setPosition(position);
  }

  /**
   * Sets the target and the look point.
   * @param tx1 Target x.
   * @param ty1 Target y.
   * @param tz1 Target z.
   * @param px1 Look point x, relative to the target.
   * @param py1 Look point y, relative to the target.
   * @param pz1 Look point z, relative to the target.
   */
  public final void placeAt(final float tx1, final float ty1, final float tz1, final float px1, final float py1, final float pz1) {
    this.targetPosition.set(tx1, ty1, tz1);
    final Vector3 offset = this.offset;
    // The camera sits at target plus offset, and heightOffset is added on z only.
    this.position.set(tx1 + offset.x, ty1 + offset.y, tz1 + offset.z + this.heightOffset);
    this.orbit(tx1 + px1, ty1 + py1, tz1 + pz1);
    // Both speeds are zeroed before being reapplied, so each move below uses the full stored
    // amount. For example, savedSpeed 2 moves 2 - 0 = 2 along Y.
    final float speed = this.speed;
    this.speed = 0.0f;
    final float savedSpeed = this.savedSpeed;
    this.savedSpeed = 0.0f;
    this.up.setFrom(Vector3.Y);
    this.moveTowards(this.bodyPosition, Vector3.Y, savedSpeed - this.savedSpeed);
    this.savedSpeed = savedSpeed;
    // Passes false, because the projection is updated once at the end.
    this.updateSpeed(speed, false);
    this.updateProjection(true);
  }

  /**
   * Sets the target and keeps looking at the current look point.
   * @param tx1 Target x.
   * @param ty1 Target y.
   * @param tz1 Target z.
   */
  public final void placeAtCurrent(final float tx1, final float ty1, final float tz1) {
    this.targetPosition.set(tx1, ty1, tz1);
    final Vector3 offset = this.offset;
    this.position.set(tx1 + offset.x, ty1 + offset.y, tz1 + offset.z + this.heightOffset);
    final Vector3 bodyPosition = this.bodyPosition;
    // Keeps looking at the remembered unshifted point. orbit applies the offset again.
    this.orbit(bodyPosition.x, bodyPosition.y, bodyPosition.z);
    final float speed = this.speed;
    this.speed = 0.0f;
    final float savedSpeed = this.savedSpeed;
    this.savedSpeed = 0.0f;
    this.up.setFrom(Vector3.Y);
    this.moveTowards(this.bodyPosition, Vector3.Y, savedSpeed - this.savedSpeed);
    this.savedSpeed = savedSpeed;
    this.updateSpeed(speed, false);
    this.updateProjection(true);
  }

  /**
   * Looks at the given point shifted by the offset and remembers the unshifted point.
   * @param tx1 Target x.
   * @param ty1 Target y.
   * @param tz1 Target z.
   */
  @Override
  public final void orbit(final float tx1, final float ty1, final float tz1) {
    // The unshifted point is stored and the offset is added once here, so callers must pass
    // unshifted coordinates.
    this.bodyPosition.set(tx1, ty1, tz1);
    super.orbit(tx1 + this.offset.x, ty1 + this.offset.y, tz1 + this.offset.z);
  }
}
