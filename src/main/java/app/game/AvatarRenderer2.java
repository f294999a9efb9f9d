/*
 * Draws a player avatar in two ways: a sprite path (drawBody) and a model path (drawFrame).
 * drawBody moves an anchor point and picks a pose frame from the entity's action and lock, movable
 * and invulnerable flags. It can draw a mount layer behind the body, then stacks equipment slots
 * in a fixed order, then draws the mount's front layer. drawFrame hands the entity and a
 * per-renderer layer cache to the shared Game2.renderer. isReady decides the mode for both paths;
 * it is derived from the blink fields that onAnimationChanged sets, checked against
 * FrameClock.frameTime.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.util.Arrays;

public final class AvatarRenderer2 extends ActorRenderer {
   public NamedEntity playerModel;
   /**
    * Six rows by one column per body slot plus one; allocated once per renderer and passed to
    * Game2.renderer on every drawFrame call.
    */
   public RectActor[][] layerCache = new RectActor[6][BodySlot.ALL.length + 1];
   /**
    * isReady is true only while this is set and the frame clock has passed blinkEndTime.
    */
   public boolean blinking = false;
   public long blinkEndTime = 0L;

   public AvatarRenderer2(NamedEntity playerModel) {
      super(playerModel);
      this.playerModel = playerModel;
   }

   @Override
   public final boolean drawBody(FlippedBatch batch, int frame, boolean flipped) {
      boolean ready;
      // The glow is drawn first, at full strength 255, so that everything later sits on top of it.
      if (!(ready = this.isReady())) {
         this.drawGlow(255, batch);
      }

      Vector3 position = this.baseTransform;
      int baseX = (int)position.x;
      int baseY = (int)position.y;
      AvatarPartRenderer renderer = Game2.renderer;
      NamedEntity entity = this.playerModel;
      byte bodyFrame = (byte)frame;
      renderer.getClass();
      // Sprite origin is 13.5 left of and 18 below the base position, so base (100, 50) gives
      // (86.5, 32).
      float x = (float)baseX - 13.5F;
      float y = (float)baseY - 18.0F;
      Direction facing;
      // When the action is neither XC nor He, bodyFrame moves into another frame band. It gains
      // +27 when the entity is movable or invulnerable, or +18 when it is only locked, so frame 3
      // while locked becomes 21. Otherwise only x is nudged.
      if ((facing = entity.getEvents().currentAction) != Direction.XC && facing != Direction.He) {
         if (!entity.isMovable() && !entity.isInvulnerable()) {
            if (entity.isLocked()) {
               bodyFrame = (byte)(bodyFrame + 18);
            }
         } else {
            bodyFrame = (byte)(bodyFrame + 27);
         }
      } else {
         byte direction;
         // Facing state 3 shifts right by 2 and state 2 left by 2. A locked, unmovable entity
         // shifts a further 8 to the right.
         if ((direction = entity.info.state) == 3) {
            x += 2.0F;
         } else if (direction == 2) {
            x -= 2.0F;
         }

         if (!entity.isMovable() && entity.isLocked()) {
            x += 8.0F;
         }
      }

      short backItem = entity.appearance.getSlotItem(BodySlot.BACK);
      short bikeItem = entity.appearance.getSlotItem(BodySlot.BIKE);
      boolean backInFront;
      // BACK and BIKE are drawn late, after hair and gloves, only in state 1 with an item the slot
      // marks as drawn in front. Otherwise they are drawn in their early position.
      if (entity.info.state == 1 && BodySlot.BACK.drawsInFront(backItem)) {
         backInFront = true;
      } else {
         backInFront = false;
      }

      boolean bikeInFront;
      if (entity.info.state == 1 && BodySlot.BIKE.drawsInFront(bikeItem)) {
         bikeInFront = true;
      } else {
         bikeInFront = false;
      }

      short mountItem = 0;
      // A mount item is used only when the entity is locked and neither movable nor invulnerable.
      if (entity.isLocked() && !entity.isMovable() && !entity.isInvulnerable()) {
         mountItem = AvatarPartRenderer.MOUNT_ITEM;
      }

      MountPointCache mountCache;
      float[][] mountPoints = (mountCache = MountPointCache.instance).getMountPoints(mountItem);
      int mountPointIndex = 0;
      int mountFrame;
      byte poseFrame;
      // The mount branch needs all three of those flags plus bike item 12 or 2 or a mount item.
      // Otherwise the pose is the body frame unchanged and mountFrame stays 0.
      if (bikeItem != 12 && bikeItem != 2 && mountItem <= 0
         || !entity.isLocked()
         || entity.isMovable()
         || entity.isInvulnerable()) {
         mountFrame = 0;
         poseFrame = bodyFrame;
      } else {
         // Bike item 12 gets its behind layer here (last argument false) and its front layer after
         // the slots.
         if (bikeItem == 12 && !ready) {
            AvatarPartRenderer.drawMount(batch, entity, BodySlot.BIKE, bodyFrame, x, y, flipped, false);
         }

         int frameOffset;
         // Frames 18, 21 and 22 map to pose 18, point 0 and offset 2. Frames 19, 23 and 24 map to
         // pose 19, point 1 and offset 0. Any other frame maps to pose 20, with point 3 and offset
         // 6 when flipped, else point 2 and offset 4.
         switch(bodyFrame) {
            case 18:
            case 21:
            case 22:
               mountPointIndex = 0;
               frameOffset = 2;
               poseFrame = 18;
               break;
            case 19:
            case 23:
            case 24:
               mountPointIndex = 1;
               frameOffset = 0;
               poseFrame = 19;
               break;
            default:
               poseFrame = 20;
               if (flipped) {
                  mountPointIndex = 3;
                  frameOffset = 6;
               } else {
                  mountPointIndex = 2;
                  frameOffset = 4;
               }
         }

         // two-frame mount animation, switching every 222 ms
         PixmapTexture mountTexture;
         // For example, frameTime 1300 gives 1300 % 444 = 412 and 412 / 222 = 1, so the frame is
         // offset + 1. Layer 0 is drawn here, behind the slots. The same mountFrame and point are
         // reused for layer 1 later.
         if ((mountTexture = mountCache.getMountFrame(mountItem, mountFrame = (int)(FrameClock.frameTime % 444L) / 222 + frameOffset, 0)) != null && !ready) {
            Texture texture = mountTexture.getTexture();
            float[] mountPoint = mountPoints[mountPointIndex];
            batch.drawFlippedAt(texture, x + mountPoint[0], y + mountPoint[1], 24.0F, 24.0F);
         }
      }

      // With two passes, pass 0 draws every slot with frontPass true. Pass 1 draws the body
      // region, then every slot again with frontPass false.
      int passes;
      if (ready) {
         passes = 1;
      } else {
         passes = 2;
      }

      for(int pass = 0; pass < passes; ++pass) {
         boolean frontPass;
         if (pass == 0) {
            frontPass = true;
         } else {
            frontPass = false;
         }

         if (pass == 1 || passes == 1) {
            ErrorMode mode = ErrorMode.IGNORE;
            byte skillId;
            if (ready) {
               skillId = 0;
            } else {
               // The body's tint mode selects the region variant; the ready silhouette uses 0
               // instead.
               skillId = entity.appearance.getBody().getTintMode();
            }

            TextureRegion region;
            if ((region = renderer.findRegion(mode, skillId, poseFrame)) != null) {
               if (ready) {
                  // The batch color is saved and restored so that draws after the silhouette are
                  // not tinted black.
                  float savedColor = batch.getPackedColor();
                  batch.setColor(0.0F, 0.0F, 0.0F, 0.25F);
                  // Flipping uses a negative width and moves x right by the scaled width. For
                  // example, a region 32 wide at scale 0.75 shifts by 24.
                  batch.drawTransformed(
                     region,
                     x + (flipped ? (float)region.regionWidth * 0.75F : 0.0F),
                     y,
                     0.0F,
                     0.0F,
                     flipped ? -region.regionWidth : region.regionWidth,
                     region.regionHeight,
                     0.75F,
                     0.75F,
                     0.0F
                  );
                  batch.setPackedColor(savedColor);
                  return true;
               }

               batch.drawTransformed(
                  region,
                  x + (flipped ? (float)region.regionWidth * 0.75F : 0.0F),
                  y,
                  0.0F,
                  0.0F,
                  flipped ? -region.regionWidth : region.regionWidth,
                  region.regionHeight,
                  0.75F,
                  0.75F,
                  0.0F
               );
            }
         }

         AvatarPartRenderer.drawSlot(batch, entity, BodySlot.FISHING_ROD, poseFrame, x, y, flipped, frontPass);
         // The bike is drawn here only when it is not drawn in front, is not item 12 (handled by
         // drawMount) and no mount is present.
         if (!bikeInFront && bikeItem != 12 && mountItem < 1) {
            AvatarPartRenderer.drawSlot(batch, entity, BodySlot.BIKE, bodyFrame, x, y, flipped, frontPass);
         }

         BodySlot top;
         // Footwear and leggings are drawn only when the TOP item allows them.
         if ((top = BodySlot.TOP).showsFootwear(entity.appearance.getSlotItem(top))) {
            AvatarPartRenderer.drawSlot(batch, entity, BodySlot.FOOTWEAR, poseFrame, x, y, flipped, frontPass);
         }

         if (top.showsLeggings(entity.appearance.getSlotItem(top))) {
            AvatarPartRenderer.drawSlot(batch, entity, BodySlot.LEGGINGS, poseFrame, x, y, flipped, frontPass);
         }

         BodySlot gloves;
         short glovesItem;
         // Glove items 2, 5 and 6 are skipped here and drawn after hair and hat instead.
         if ((glovesItem = entity.appearance.getSlotItem(gloves = BodySlot.GLOVES)) != 2 && glovesItem != 5 && glovesItem != 6) {
            AvatarPartRenderer.drawSlot(batch, entity, gloves, poseFrame, x, y, flipped, frontPass);
         }

         AvatarPartRenderer.drawSlot(batch, entity, top, poseFrame, x, y, flipped, frontPass);
         if (!backInFront) {
            AvatarPartRenderer.drawSlot(batch, entity, BodySlot.BACK, poseFrame, x, y, flipped, frontPass);
         }

         AvatarPartRenderer.drawSlot(batch, entity, BodySlot.FACIAL_HAIR, poseFrame, x, y, flipped, frontPass);
         AvatarPartRenderer.drawSlot(batch, entity, BodySlot.EYES, poseFrame, x, y, flipped, frontPass);
         BodySlot hat;
         // A hat item of -1 means no hat, and plain hair is drawn. With a hat, hair and hat
         // regions are composed per variant. Variants 5 and 2 use no palette, and variants 4 and 1
         // are passed as back layers.
         if (entity.appearance.getSlotItem(hat = BodySlot.HAT) != -1) {
            short hairItem = entity.appearance.getSlotItem(BodySlot.HAIR);
            short hatItem = entity.appearance.getSlotItem(hat);
            SkillCooldown cooldown = entity.appearance.cooldowns[hat.index];
            // The cache is static and keyed only by variant index, so it is cleared on each pass.
            // Otherwise regions built for another entity or pose would be reused.
            Arrays.fill(AvatarPartRenderer.regionCache, null);
            byte[] variants;
            if (frontPass) {
               variants = AvatarPartRenderer.frontVariants;
            } else {
               variants = AvatarPartRenderer.backVariants;
            }

            BodySlot[] layerSlots;
            for(int slotIndex = 0; slotIndex < (layerSlots = AvatarPartRenderer.layerSlots).length; ++slotIndex) {
               BodySlot slot = layerSlots[slotIndex];

               for(int variantIndex = 0; variantIndex < variants.length; ++variantIndex) {
                  byte variant = variants[variantIndex];
                  TextureRegion[][] regionCache;
                  if ((regionCache = AvatarPartRenderer.regionCache)[variantIndex] == null) {
                     // Each variant is built at most once per pass and then shared by every layer
                     // slot.
                     regionCache[variantIndex] = renderer.buildRegions(ErrorMode.IGNORE, hairItem, hatItem, poseFrame, variant, false, cooldown);
                  }

                  TextureRegion[] regions;
                  TextureRegion part;
                  // The built array is indexed by slotIndex, so its order must match
                  // AvatarPartRenderer.layerSlots.
                  if ((regions = regionCache[variantIndex]) != null && (part = regions[slotIndex]) != null) {
                     short itemId;
                     if (slot == BodySlot.HAIR) {
                        itemId = hairItem;
                     } else {
                        itemId = hatItem;
                     }

                     boolean noPalette;
                     if (variant != 5 && variant != 2) {
                        noPalette = false;
                     } else {
                        noPalette = true;
                     }

                     Palette palette;
                     if (noPalette) {
                        palette = null;
                     } else {
                        palette = entity.appearance.paletteFor(slot);
                     }

                     boolean backLayer;
                     if (variant != 4 && variant != 1) {
                        backLayer = false;
                     } else {
                        backLayer = true;
                     }

                     AvatarPartRenderer.drawPart(batch, part, slot, itemId, palette, x, y, flipped, !backLayer, 1.0F);
                  }
               }
            }
         } else {
            AvatarPartRenderer.drawSlot(batch, entity, BodySlot.HAIR, poseFrame, x, y, flipped, frontPass);
         }

         if (glovesItem == 2 || glovesItem == 5 || glovesItem == 6) {
            AvatarPartRenderer.drawSlot(batch, entity, BodySlot.GLOVES, poseFrame, x, y, flipped, frontPass);
         }

         if (backInFront) {
            AvatarPartRenderer.drawSlot(batch, entity, BodySlot.BACK, poseFrame, x, y, flipped, frontPass);
         }

         // A positive mount item means the mount branch ran, so mountFrame and mountPointIndex
         // hold values from it.
         if (mountItem > 0) {
            PixmapTexture mountTexture;
            if ((mountTexture = MountPointCache.instance.getMountFrame(mountItem, mountFrame, 1)) != null) {
               Texture texture = mountTexture.getTexture();
               float[] mountPoint = mountPoints[mountPointIndex];
               batch.drawFlippedAt(texture, x + mountPoint[0], y + mountPoint[1], 24.0F, 24.0F);
            }
         } else if (bikeItem == 12) {
            AvatarPartRenderer.drawMount(batch, entity, BodySlot.BIKE, bodyFrame, x, y, flipped, true);
         } else if (bikeInFront) {
            AvatarPartRenderer.drawSlot(batch, entity, BodySlot.BIKE, bodyFrame, x, y, flipped, frontPass);
         }
      }

      return true;
   }

   @Override
   public final boolean drawFrame(Camera3D camera, Renderer sceneRenderer, PlaceholderHandler handler, int frame, boolean flipped) {
      boolean ready;
      if (!(ready = this.isReady()) && this.heldMatrix == null) {
         this.drawWeaponEffect(camera, sceneRenderer, handler, false, false);
      }

      Matrix4 matrix;
      if ((matrix = this.heldMatrix) != null) {
         Game2.renderer.renderWithMatrix(sceneRenderer, handler, this.playerModel, this.layerCache, (byte)frame, matrix, flipped, ready);
      } else {
         Game2.renderer
            .renderBody(sceneRenderer, handler, this.playerModel, this.layerCache, (byte)frame, this.baseTransform, this.shadowOffset, this.heldItem.up, flipped, ready);
      }

      return true;
   }

   @Override
   public final int getTotalFrames() {
      return 16;
   }

   @Override
   public final int getIdleFrames() {
      return 32;
   }

   @Override
   public final void onAnimationChanged(boolean blinking, boolean delayed) {
      this.blinking = blinking;
      if (!blinking && delayed) {
         this.blinkEndTime = FrameClock.frameTime + 2500L;
      } else if (!delayed) {
         this.blinkEndTime = 0L;
      }
   }

   @Override
   public final boolean isReady() {
      return this.blinking && FrameClock.frameTime > this.blinkEndTime;
   }
}
