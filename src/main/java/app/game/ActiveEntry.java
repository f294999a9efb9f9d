/*
 * Base type for board entities. Each entry keeps an EntityInfo for tile position, rotation and
 * layer ids, a Renderer2 built around itself, a behaviour supplied by the subclass through
 * createBehavior, and a byte of flag bits that the is* methods test. refresh updates this entry's
 * render position and then climbs the parent chain. canReach checks a cell against the footprint
 * that starts at the info offsets and spans getSizeX by getSizeY.
 */
package app.game;

import java.util.Comparator;

public abstract class ActiveEntry extends Definition {
   /**
    * An entry compared against the local player's entry or any follower view ranks after it. All
    * other pairs follow getTitle().
    */
   public static final Comparator ORDER = (Comparator<ActiveEntry>) ActiveEntry::compareByPriority;
   public final EntityInfo info;
   public final Renderer2 renderer;
   public final ActorRenderer behavior;
   public StyledView parent;
   /**
    * subtype and facing are written together by setSubtype.
    */
   public short subtype;
   public byte facing;
   public boolean hidden;
   /**
    * Bit 1 is movable, bit 2 locked, bit 16 invulnerable and bit 128 (the sign bit, tested with
    * -128) forces idle; isIdle also tests bit 32 through its 51 mask.
    */
   public byte flags;
   public Mode mode;

   public ActiveEntry(int id, EntityInfo info, byte flags) {
      super(id);
      this.renderer = new Renderer2(this);
      // createBehavior runs before info, flags, hidden and mode are assigned, so an override sees
      // info as null and flags as 0.
      this.behavior = this.createBehavior();
      this.hidden = false;
      this.mode = Mode.NORMAL;
      this.info = info;
      this.flags = flags;
   }

   public static int compareByPriority(ActiveEntry first, ActiveEntry second) {
      if (second.id == Game2.unitRegistry.primary.id) {
         return 100;
      } else {
         return second instanceof StyledView ? 99 : first.getTitle().compareTo(second.getTitle());
      }
   }

   public abstract ActorRenderer createBehavior();

   public final EntityInfo getDef() {
      return this.info;
   }

   public final short getTileX() {
      return this.info.offsetX;
   }

   public final short getTileY() {
      return this.info.offsetY;
   }

   public float getScale() {
      return this.info.getScale();
   }

   public byte getSizeX() {
      return 1;
   }

   public byte getSizeY() {
      return 1;
   }

   public final Renderer2 getEvents() {
      return this.renderer;
   }

   public ActorRenderer getBehavior() {
      return this.behavior;
   }

   /**
    * Updates this entry's render position first, then repeats for the parent and its parents, so a
    * whole chain of attached views moves together.
    */
   public void refresh(boolean immediate) {
      this.renderer.updateRenderPosition();
      ActiveEntry next;
      if ((next = this.parent) != null) {
         next.refresh(immediate);
      }
   }

   public abstract short getPriority();

   public boolean isFlying() {
      return false;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public final boolean isLocked() {
      return (this.flags & 2) != 0;
   }

   public boolean isMovable() {
      return (this.flags & 1) != 0;
   }

   public void setMovable(boolean movable) {
      if (movable) {
         this.flags = (byte)(this.flags | 1);
      } else {
         // -2 is every bit but bit 1, so only the movable flag is cleared.
         this.flags = (byte)(this.flags & -2);
      }

   }

   public final boolean isInvulnerable() {
      return (this.flags & 16) != 0;
   }

   public final boolean isIdle() {
      // An entry without a parent is never idle. With one, it is idle if bit 128 is set, or if its
      // behaviour is not ready and none of bits 1, 2, 16 or 32 (mask 51) are set. For example,
      // flags 0 with a behaviour that is not ready gives true.
      return this.parent == null ? false : (-128 & this.flags) != 0 || !this.getBehavior().isReady() && (this.flags & 51) == 0;
   }

   /**
    * Returns null and does not read the parent field.
    */
   public ActiveEntry getParent() {
      return null;
   }

   public boolean isDisabled() {
      return false;
   }

   public final boolean hasFlag(byte flag) {
      return (this.flags & flag) != 0;
   }

   public boolean isStructure() {
      // True only for Monster2 instances.
      return this instanceof Monster2;
   }

   public String getLabel() {
      return "";
   }

   @Override
   public String getTitle() {
      return getLabel();
   }

   /** Whether the unit's last step was a run (GameSession2.walkTo). */
   public boolean running;

   public final boolean isLocalPlayer() {
      return this == Game2.unitRegistry.primary;
   }

   /** Whether the unit stands on the tile, on that layer. */
   public final boolean isAt(byte layer, BoardPiece tile) {
      return this.info.rotation == layer && this.info.resolve() == tile;
   }

   // The local player's entry only accepts the normal mode.
   public final void setMode(Mode mode) {
      if (mode == Mode.NORMAL || this != Game2.unitRegistry.primary) {
         this.mode = mode;
      }
   }

   public boolean isAlive() {
      return false;
   }

   public boolean isVisible() {
      return true;
   }

   public void setSubtype(byte facing, short subtype) {
      this.subtype = subtype;
      this.facing = facing;
   }

   /**
    * Checks run in order and any mismatch returns false: the flipped state must equal
    * cell.isSpecial(), and low-pair types must match the cell layer's idLow and idHigh; then the
    * column must lie in [offsetX, offsetX + sizeX) and the row in (offsetY - sizeY, offsetY]. With
    * offset (5, 10) and size 1 by 1, only cell (5, 10) passes.
    */
   public final boolean canReach(byte direction, BoardPiece cell) {
      if (this.info.flipped != cell.isSpecial()) {
         return false;
      } else if (BitPairs.isLowPair(this.info.typeId)
         && (this.info.groupId != cell.getLayer().idLow || this.info.variant != cell.getLayer().idHigh)) {
         return false;
      } else if (cell.getColumn() >= this.info.offsetX && cell.getColumn() < this.info.offsetX + this.getSizeX()) {
         if (cell.getRow() > this.info.offsetY - this.getSizeY() && cell.getRow() <= this.info.offsetY) {
            if (BitPairs.isLowPair(this.info.typeId)) {
               // A negative direction or rotation accepts any direction. Otherwise both must fall
               // in the same group of three, so 4 and 5 match (both 4/3 and 5/3 give 1) but 2 and
               // 3 do not.
               return direction < 0 || this.info.rotation < 0 || direction / 3 == this.info.rotation / 3;
            } else {
               // Non-low-pair types need the cell kind to equal the rotation; a negative rotation
               // accepts only kind 0.
               return cell.getKind() == this.info.rotation || this.info.rotation < 0 && cell.getKind() == 0;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public final void checkLayerA() {
      byte groupId = this.info.groupId;
   }

   public final void checkLayerB() {
      byte variant = this.info.variant;
   }
}
