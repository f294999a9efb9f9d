/*
 * Child view that takes its hidden and movable state from a parent ActiveEntry. It is visible only
 * while the parent has a nonzero subtype, is idle, and its own AnimatedSprite2 behaviour has
 * frames. Its EntityInfo key comes from styleKey, which prefers a dead neighbouring piece of the
 * same kind and otherwise copies the parent's info. Priority is fixed at 303 and the label is
 * empty.
 */
package app.game;

public final class StyledView extends ActiveEntry {
   public ActiveEntry parentView;
   public Limit buffer;

   public StyledView(ActiveEntry parent) {
      // The key is computed from parent.info before super runs, so the parent's info must already
      // be set.
      this(parent, styleKey(parent));
   }

   public StyledView(ActiveEntry parent, EntityInfo key) {
      super(-10, key, (byte)0);
      // The buffer is assigned before restart() runs.
      Limit limit = new Limit(2000);
      this.buffer = limit;
      this.parentView = parent;
      limit.restart();
   }

   public static EntityInfo styleKey(ActiveEntry unit) {
      BoardPiece piece = unit.info.resolve();
      if (piece != null) {
         // Looks one step back (-1) from the resolved piece in its layer, using the parent's
         // state, and uses the neighbour only if it exists, is not alive and has the same kind.
         BoardPiece neighbor = piece.getLayer().neighbor(piece, unit.info.state, -1);
         if (neighbor != null && !neighbor.isAlive() && neighbor.getKind() == piece.getKind()) {
            byte attrA = neighbor.getLayer().layer;
            byte attrB = neighbor.getLayer().idLow;
            byte attrC = neighbor.getLayer().idHigh;
            boolean special = neighbor.isSpecial();
            short column = neighbor.getColumn();
            short row = neighbor.getRow();
            byte kind = neighbor.getKind();
            short packColumn = neighbor.getColumn();
            short packRow = neighbor.getRow();
            EntityInfo def = unit.info;
            // The last argument packs the neighbour's column and row together with the parent's
            // offsets.
            return new EntityInfo(attrA, attrB, attrC, special, column, row, kind, StringUtil4.pack(packColumn, packRow, def.offsetX, def.offsetY));
         } else {
            // Both fallbacks build a fresh EntityInfo from the parent's fields one for one, so the
            // view never holds the parent's own instance.
            EntityInfo def = unit.info;
            return new EntityInfo(def.typeId, def.groupId, def.variant, def.flipped, def.offsetX, def.offsetY, def.rotation, def.state);
         }
      } else {
         EntityInfo def = unit.info;
         return new EntityInfo(def.typeId, def.groupId, def.variant, def.flipped, def.offsetX, def.offsetY, def.rotation, def.state);
      }
   }

   @Override
   public final ActorRenderer createBehavior() {
      return new AnimatedSprite2(this);
   }

   @Override
   public final short getPriority() {
      return 303;
   }

   @Override
   public final String getLabel() {
      return "";
   }

   @Override
   public final boolean isHidden() {
      return this.parentView.isHidden();
   }

   @Override
   public final boolean isMovable() {
      return this.parentView.isMovable();
   }

   @Override
   public final boolean isVisible() {
      ActiveEntry parent = this.parentView;
      if (parent.subtype != 0 && parent.isIdle()) {
         boolean hasFrames;
         // The cast requires behavior to be the AnimatedSprite2 produced by createBehavior.
         if (((AnimatedSprite2)this.behavior).frames != null) {
            hasFrames = true;
         } else {
            hasFrames = false;
         }

         if (hasFrames) {
            return true;
         }
      }

      return false;
   }
}
