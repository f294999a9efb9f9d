/*
 * Places rows of wandering creatures on certain board layouts and steers them each frame. Each
 * WalkAnimator slot describes one lane: a column range (startFrame to endFrame), a row band
 * (frameFirst to frameSecond), a direction of travel (mode 1 up, mode 0 down) and the sprites to
 * use. spawnCreatures fills every lane once and registers each creature both in the global unit
 * registry and in its animator's listeners, which update then walks. Every frame, update moves
 * each creature forward, sidesteps it when blocked, wraps it back into the lane when it leaves the
 * band, and now and then shows a line of storyline text over it.
 */
package app.game;

import java.util.ArrayList;
import java.util.Iterator;

public final class WanderingSpawner extends SpriteLayer {

   /**
    * Guard that lets spawnCreatures run only once, whether it is called from the constructor or
    * from applyPalette.
    */
   public boolean spawned = false;
   public ArrayList slots;
   /**
    * The range of storyline text indexes used for creature chatter; layout 254 replaces it.
    */
   public int rangeMin = 27;
   public int rangeMax = 47;
   /**
    * Accumulates delta and is reset once it passes 0.1, so the chatter check is open only on the
    * frame where that threshold is crossed.
    */
   public float elapsed = 0.0F;
   /**
    * Records, per actor id, the FrameClock time of that actor's last chatter.
    */
   public IntToLongMap timestamps = new IntToLongMap();

   public WanderingSpawner(BoardLayout layout) {
      super(layout);
      this.slots = new ArrayList();
      // Only layout ids 32, 33, 34 and 254 get lanes; any other id leaves slots empty, so update
      // and spawnCreatures do nothing for it. Each configured layout has an up lane (mode 1) and a
      // down lane (mode 0), and these share the row band and sprite list.
      if(layout.getId() == 32) {
         WalkAnimator first = new WalkAnimator();
         first.startFrame = 13;
         first.endFrame = 15;
         first.frameFirst = 15;
         first.frameSecond = 63;
         first.mode = 1;
         first.frames = new short[]{(short)52, (short)53, (short)155};
         this.slots.add(first);
         WalkAnimator second = new WalkAnimator();
         second.startFrame = 16;
         second.endFrame = 18;
         second.frameFirst = 15;
         second.frameSecond = 63;
         second.mode = 0;
         second.frames = new short[]{(short)52, (short)53, (short)155};
         this.slots.add(second);
      } else if(layout.getId() == 33) {
         WalkAnimator first = new WalkAnimator();
         first.startFrame = 13;
         first.endFrame = 15;
         first.frameFirst = 7;
         first.frameSecond = 63;
         first.mode = 1;
         first.frames = new short[]{(short)52, (short)53};
         this.slots.add(first);
         WalkAnimator second = new WalkAnimator();
         second.startFrame = 16;
         second.endFrame = 18;
         second.frameFirst = 7;
         second.frameSecond = 63;
         second.mode = 0;
         second.frames = new short[]{(short)52, (short)53};
         this.slots.add(second);
      } else if(layout.getId() == 34) {
         WalkAnimator first = new WalkAnimator();
         first.startFrame = 11;
         first.endFrame = 15;
         first.frameFirst = 10;
         first.frameSecond = 63;
         first.mode = 1;
         first.frames = new short[]{(short)52, (short)53, (short)44};
         // Only layouts 34 and 254 set speed here; it is the base gap between spawned rows.
         first.speed = 6;
         this.slots.add(first);
         WalkAnimator second = new WalkAnimator();
         second.startFrame = 16;
         second.endFrame = 20;
         second.frameFirst = 10;
         second.frameSecond = 63;
         second.mode = 0;
         second.frames = new short[]{(short)52, (short)53, (short)44};
         second.speed = 6;
         this.slots.add(second);
      } else if(layout.getId() == 254) {
         WalkAnimator first = new WalkAnimator();
         first.startFrame = 10;
         first.endFrame = 14;
         first.frameFirst = 24;
         first.frameSecond = 180;
         first.mode = 1;
         first.frames = new short[]{(short)62};
         first.speed = 6;
         // Only layout 254 sets directional animations. The other layouts leave upAnim, downAnim,
         // leftAnim and rightAnim unset, so any direction chosen from them in update is whatever
         // WalkAnimator holds by default.
         Direction up = Direction.nds_walk_4_up;
         first.upAnim = up;
         Direction down = Direction.nds_walk_4_down;
         first.downAnim = down;
         Direction left = Direction.nds_walk_4_left;
         first.leftAnim = left;
         Direction right = Direction.nds_walk_4_right;
         first.rightAnim = right;
         this.slots.add(first);
         WalkAnimator second = new WalkAnimator();
         second.startFrame = 16;
         second.endFrame = 20;
         second.frameFirst = 24;
         second.frameSecond = 180;
         second.mode = 0;
         second.frames = new short[]{(short)62};
         second.speed = 6;
         second.upAnim = up;
         second.downAnim = down;
         second.leftAnim = left;
         second.rightAnim = right;
         this.slots.add(second);
         this.rangeMin = 48;
         this.rangeMax = 57;
         // Layout 254 spawns at construction, while the other layouts wait for applyPalette to
         // receive 308.
         this.spawnCreatures();
      }
   }

   @Override
   public final void applyPalette(short[] values) {
      // The length check comes first so that an empty array is ignored instead of throwing.
      if(values.length >= 1) {
         if(values[0] == 308) {
            this.spawnCreatures();
         }

      }
   }

   @Override
   public final void update(float delta) {
      super.update(delta);
      this.elapsed += delta;
      Iterator slotIterator = this.slots.iterator();

      while(slotIterator.hasNext()) {
         WalkAnimator animator = (WalkAnimator)slotIterator.next();

         for(NpcActor actor : (ArrayList<NpcActor>)animator.listeners) {
            Direction direction = null;
            short x = actor.info.offsetX;
            short y = actor.info.offsetY;
            choose: {
               // A creature moves forward only when both the tile ahead in its lane's direction
               // and its own tile are free (side -1 falls through the switch in canStep
               // unchanged). It then enqueues a move only when it is not already moving.
               if(this.canStep(animator.mode, x, y) && this.canStep((byte)-1, actor.info.offsetX, actor.info.offsetY)) {
                  if(!actor.renderer.isMoving) {
                     if(animator.mode == 0) {
                        direction = animator.downAnim;
                     } else {
                        direction = animator.upAnim;
                     }
                  }
                  break choose;
               }

               // If it is blocked, it sidesteps only when no actions are queued. Down lanes try
               // right first and up lanes try left first, each bounded by the lane's column range.
               if(actor.renderer.pendingEvents.isEmpty()) {
                  if(animator.mode == 0) {
                     // For example, with startFrame 13, endFrame 15 and the creature at x 15, a
                     // right step is still allowed because 15 <= endFrame, so the creature can
                     // reach x 16.
                     if(this.canStep((byte)3, actor.info.offsetX, actor.info.offsetY) && actor.info.offsetX <= animator.endFrame) {
                        direction = animator.rightAnim;
                     } else if(this.canStep((byte)2, actor.info.offsetX, actor.info.offsetY) && actor.info.offsetX >= animator.startFrame) {
                        direction = animator.leftAnim;
                     }
                  } else {
                     if(this.canStep((byte)2, actor.info.offsetX, actor.info.offsetY) && actor.info.offsetX >= animator.startFrame) {
                        direction = animator.leftAnim;
                     } else if(this.canStep((byte)3, actor.info.offsetX, actor.info.offsetY) && actor.info.offsetX <= animator.endFrame) {
                        direction = animator.rightAnim;
                     }
                  }
               }
            }

            if(direction != null) {
               actor.renderer.enqueueActions(direction);
            }

            if(!actor.renderer.isMoving) {
               EntityInfo current = actor.info;
               short row = current.offsetY;
               // A creature that has stopped at or beyond either edge of the row band is put back
               // at a random column in the lane and a row from currentFrame(), facing the lane's
               // direction.
               if(row >= animator.frameSecond || row <= animator.frameFirst) {
                  current.set(false, (short)RandomUtil.nextIntInRange(animator.startFrame, animator.endFrame), animator.currentFrame(), (byte)0, animator.mode);
               }

               // Chatter needs three conditions together: this is the frame that crossed the 0.1
               // threshold, more than 10000 clock units have passed since this actor's last stored
               // time, and a 1-in-20 roll succeeds.
               if(this.elapsed > 0.1F && FrameClock.frameTime - this.timestamps.get(actor.id) > 10000L && RandomUtil.nextInt(20) == 0) {
                  // stores the current time for this actor directly in the map's slots
                  IntToLongMap map = this.timestamps;
                  int key = actor.id;
                  long now = FrameClock.frameTime;
                  // findSlot returns a negative value for an existing key, encoded as -(index)-1,
                  // and a free slot otherwise. The value is written first in both cases, and only
                  // a new key then goes through addElement to record the insertion.
                  int slot = map.findSlot(key);
                  boolean append = true;
                  if(slot < 0) {
                     slot = -slot - 1;
                     long previous = map.values[slot];
                     append = false;
                  }

                  map.values[slot] = now;
                  if(append) {
                     map.addElement(map.insertedNew);
                  }

                  // The text index is drawn from rangeMin..rangeMax, for example 48..57 on layout
                  // 254.
                  Game2.unitOverlays.showMessage(actor.id, Strings2.indexedText(TextCategory.STORYLINE, 159, RandomUtil.nextIntInRange(this.rangeMin, this.rangeMax)));
               }
            }
         }
      }

      // The reset happens only after the loop, so every actor in this frame sees the same elapsed
      // value.
      if(this.elapsed > 0.1F) {
         this.elapsed = 0.0F;
      }
   }

   /**
    * Checks the neighbour on the given side: 0 is y+1, 1 is y-1, 2 is x-1, 3 is x+1, and any other
    * value checks (x, y) itself. For example, canStep(3, 14, 20) tests tile (15, 20).
    */
   public final boolean canStep(byte side, int x, int y) {
      switch(side) {
      case 0:
         ++y;
         break;
      case 1:
         --y;
         break;
      case 2:
         --x;
         break;
      case 3:
         ++x;
      }

      BoardPiece piece = this.game.createTile(x, y, 0);
      UnitRegistry registry = Game2.unitRegistry;
      ActiveEntry primary = registry.primary;
      if(primary != null) {
         EntityInfo def = primary.info;
         // The tile is refused if the registry's primary entry stands exactly on it.
         if(def.offsetX == x && def.offsetY == y) {
            return false;
         }
      }

      // Otherwise the tile is free only when no registered unit accepts that piece with code 0.
      return !registry.anyUnitAccepts((byte)0, piece);
   }

   public final void spawnCreatures() {
      if(!this.spawned) {
         // Ids come from one counter that is shared by all lanes, so creatures created in this
         // call get distinct ids starting at 1024.
         int nextId = 1024;
         this.spawned = true;
         Iterator slotIterator = this.slots.iterator();

         while(slotIterator.hasNext()) {
            WalkAnimator animator = (WalkAnimator)slotIterator.next();
            short row = animator.frameFirst;

            // Rows run from frameFirst while row <= frameSecond - 10. On layout 254 that means
            // starting at 24 and stopping once a row would pass 170.
            while(row <= animator.frameSecond - 10) {
               MapEntity entity = this.game;
               EntityInfo position = new EntityInfo(entity.layer, entity.idLow, entity.idHigh, false, (short)RandomUtil.nextIntInRange(animator.startFrame, animator.endFrame), row, (byte)0, animator.mode);
               int following = nextId + 1;
               // OR-ing in the sign bit makes every creature id negative. For example, 1024
               // becomes -2147482624.
               int unitId = nextId | Integer.MIN_VALUE;
               byte layer = this.game.layer;
               short[] frames = animator.frames;
               Monster2 monster = new Monster2(unitId, layer, frames[RandomUtil.nextInt(frames.length)], animator.mode, position);
               Game2.unitRegistry.units.put(unitId, monster);
               // Adding the creature to the animator's listeners is what makes update steer it;
               // the registry entry alone is not enough.
               animator.listeners.add(monster);
               // Each next row is placed speed plus a random 0–2 further down. With speed 6, rows
               // might go 24, 31, 38 and so on.
               row = (short)(row + animator.speed + RandomUtil.nextIntInRange(0, 2));
               nextId = following;
            }
         }

      }
   }
}
