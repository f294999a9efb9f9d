/*
 * Supplies the default answers a tile behaviour gives to movement, placement, interaction and
 * drawing queries, so subclasses override only the queries they change. Most queries answer false,
 * zero or null, and the visit and effect hooks do nothing. A few defaults instead test the runtime
 * subclass with instanceof, so those subclasses get different answers without overriding anything.
 */
package app.game;

public class Command {
   public boolean canEnter(BoardPiece piece, ActiveEntry unit, byte side) {
      return false;
   }

   public boolean canLeave(BoardPiece piece, ActiveEntry unit, byte side, byte direction) {
      // Leaving is refused by default and allowed only when the instance is a NativeHandle, so
      // other subclasses must override this to permit it.
      return this instanceof NativeHandle;
   }

   public boolean canMerge(BoardPiece piece, BoardPiece other, ActiveEntry unit, byte side) {
      return false;
   }

   public void onVisit(ActiveEntry unit, BoardPiece piece) {
   }

   /** Whether a walk in this direction passes over this tile to the next one. */
   public boolean skipsOver(byte direction) {
      return false;
   }

   public boolean isSolid() {
      return false;
   }

   public boolean allowsRunning() {
      // Running is allowed on every tile except DamageTile instances; the same instanceof pattern
      // drives allowsAttach for AttackEffect and allowsDock for BaseAction.
      return !(this instanceof DamageTile);
   }

   public boolean allowsAttach() {
      return !(this instanceof AttackEffect);
   }

   public boolean allowsDock() {
      return !(this instanceof BaseAction);
   }

   public boolean isBlocking(byte side) {
      return false;
   }

   public boolean canInteract(BoardPiece piece, ActiveEntry unit, byte side, byte direction) {
      return false;
   }

   public boolean canPlace(BoardPiece piece, ActiveEntry unit, boolean force) {
      return false;
   }

   public void drawOverlay(BoardPiece piece, ActiveEntry unit, FlippedBatch batch, int x, int y, int width, int height) {
      if (unit != null && unit instanceof NamedEntity) {
         NamedEntity named = (NamedEntity)unit;
      }
   }

   public void onFxTick(BoardPiece piece, ActiveEntry unit, Renderer renderer, PlaceholderHandler handler, Camera3D camera, float x, float y, float z) {
   }

   public int getPriority(boolean flag) {
      return 0;
   }

   public float getWeight() {
      return 0.0F;
   }

   /**
    * With these null and zero defaults, a caller gets no neighbour, no replacement and an equal
    * rank unless a subclass supplies one.
    */
   public BoardPiece pickNeighbor(MapEntity entity, BoardPiece piece, BoardPiece other, byte side) {
      return null;
   }

   public int rank(BoardPiece piece, BoardPiece other) {
      return 0;
   }

   public boolean isRemovable(byte side) {
      return false;
   }

   public BoardPiece getReplacement(byte side, BoardPiece piece) {
      return null;
   }

   public boolean canUpgrade(byte side) {
      return false;
   }

   /**
    * Whether a refused step onto this tile plays the bump sound; by default it does for every unit
    * and side.
    */
   public boolean bumps(ActiveEntry unit, byte side) {
      return true;
   }
}
