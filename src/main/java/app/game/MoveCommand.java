/*
 * Applies a received movement target to the renderer's entity. It adopts the new facing, decodes
 * the flag bits and picks a start position from the current board piece. When the target info
 * differs, it looks up the source and destination tiles in the unit registry and asks the renderer
 * whether the move is allowed. An allowed move copies the target info, resets animation timing,
 * sets the move delay and runs the tile rules. A refused move keeps only the new facing state.
 */
package app.game;

public final class MoveCommand extends EventHandler2 {
   public final EntityInfo target;
   public final byte flags;

   public MoveCommand(EntityInfo target, byte flags) {
      this.target = target;
      this.flags = flags;
   }

   @Override
   public final void handle(Renderer2 renderer) {
      EntityInfo next = this.target;
      byte flags = this.flags;
      EntityInfo current;
      byte nextState;
      // A state of -1 in the target means "keep the current facing".
      if((current = renderer.entity.info).state != (nextState = next.state) && nextState != -1) {
         current.state = nextState;
      }

      // bit 7 hides the unit, bit 6 boosts it and bit 2 selects fast mode
      boolean hide;
      // Against a byte, -128 tests the sign bit. Any negative flags value hides the unit, so
      // (byte)0xC4 sets hide, boost and fast.
      if((flags & -128) != 0) {
         hide = true;
      } else {
         hide = false;
      }

      boolean boost;
      if((flags & 64) != 0) {
         boost = true;
      } else {
         boost = false;
      }

      boolean fast;
      if((flags & 4) != 0) {
         fast = true;
      } else {
         fast = false;
      }

      renderer.fastMode = fast;
      renderer.boosted = boost;
      BoardPiece piece;
      // The start position is chosen in this order: a special piece gives its host position with y
      // and z swapped, a Piece gives the entity offset centred by +0.5, and a matching type, group
      // and variant gives the raw offset. Otherwise the neighbour one step away in the new state's
      // direction is used.
      if((piece = current.resolve()) != null && piece.isSpecial()) {
         renderer.fromPos.set(piece.getHost());
         Vector3 pos;
         float swap = (pos = renderer.fromPos).y;
         pos.y = pos.z;
         pos.z = swap;
      } else if(piece instanceof Piece) {
         Vector3 pos = renderer.fromPos;
         ActiveEntry unit = renderer.entity;
         EntityInfo info = unit.info;
         pos.set(info.offsetX + 0.5F, info.offsetY + 0.5F, unit.getScale());
      } else {
         ActiveEntry unit;
         EntityInfo info;
         Vector3 pos;
         float x;
         if((info = (unit = renderer.entity).info).typeId == next.typeId && info.groupId == next.groupId && info.variant == next.variant) {
            pos = renderer.fromPos;
            x = (float)info.offsetX;
            pos.set(x, (float)info.offsetY, unit.getScale());
         } else {
            BoardPiece neighbor;
            if(piece == null) {
               neighbor = null;
            } else {
               neighbor = piece.getLayer().moveBy(piece, next.state, 1);
            }

            if(neighbor != null) {
               renderer.fromPos.set((float)neighbor.getColumn(), (float)neighbor.getRow(), renderer.entity.getScale());
               // States 0–3 shift the start by one unit along y or x; any other state leaves the
               // neighbour's position unchanged.
               switch(next.state) {
               case 0:
                  renderer.fromPos.y = renderer.fromPos.y - 1.0F;
                  break;
               case 1:
                  renderer.fromPos.y = renderer.fromPos.y + 1.0F;
                  break;
               case 2:
                  renderer.fromPos.x = renderer.fromPos.x + 1.0F;
                  break;
               case 3:
                  renderer.fromPos.x = renderer.fromPos.x - 1.0F;
               }
            } else {
               pos = renderer.fromPos;
               x = (info = (unit = renderer.entity).info).offsetX;
               pos.set(x, (float)info.offsetY, unit.getScale());
            }
         }
      }

      // These are set before the equality check, so they apply even when no tile change follows.
      renderer.isMoving = true;
      ActiveEntry mover;
      (mover = renderer.entity).hidden = hide;
      renderer.lastMoveTime = FrameClock.frameTime;
      // When the target equals the current info, nothing more happens.
      if(!mover.info.equals(next)) {
         UnitRegistry registry = Game2.unitRegistry;
         EntityInfo info = mover.info;
         MapEntity fromEntity = registry.getBufferAt(info.typeId, info.groupId, info.variant);
         MapEntity toEntity = Game2.unitRegistry.getBufferAt(next.typeId, next.groupId, next.variant);
         // If either registry lookup is null, the move is skipped and only the facing set earlier
         // remains.
         if(fromEntity != null && toEntity != null) {
            BoardPiece destination;
            // Flipped targets are located by rotation. Otherwise the tile is found at the offset,
            // using the current piece's scale, or 0 when there is no piece.
            if(next.flipped) {
               destination = toEntity.findNeighbor(next.rotation, next.offsetX, next.offsetY);
            } else {
               short x = next.offsetX;
               short y = next.offsetY;
               float scale;
               if(piece == null) {
                  scale = 0.0F;
               } else {
                  scale = piece.getScale();
               }

               destination = toEntity.tileAt(x, y, scale);
            }

            if(!renderer.canEnterTile(piece, destination, next.state, hide, boost, fast)) {
               renderer.entity.info.state = next.state;
            } else {
               // This runs while the entity still holds its old info, because copyFrom comes after
               // it.
               renderer.propagateToLinked(renderer.entity, piece);
               renderer.entity.info.copyFrom(next);
               renderer.animStartTime = FrameClock.frameTime;
               renderer.updateMoveDelay();
               if(piece != null) {
                  Command rules = piece.getRules();
                  byte state = renderer.entity.info.state;
                  // The move delay set by updateMoveDelay is overridden only when the piece's
                  // rules give a positive rank for this step.
                  if(rules.rank(piece, destination) > 0) {
                     Command currentRules = piece.getRules();
                     byte currentState = renderer.entity.info.state;
                     renderer.moveDelay = currentRules.rank(piece, destination);
                  }
               }

               if(piece != destination) {
                  Command rules = destination.getRules();

                  // Bit 0 is added to the flags passed to the destination's rules.
                  rules.canMerge(destination, piece, renderer.entity, (byte)(flags | 1));
                  if(piece != null) {
                     Command pieceRules = piece.getRules();
                     pieceRules.onVisit(renderer.entity, piece);
                  }
               }

               EntityInfo moved = renderer.entity.info;
               // lastState records the facing after a completed move.
               moved.lastState = moved.state;
            }
         }
      }

   }
}
