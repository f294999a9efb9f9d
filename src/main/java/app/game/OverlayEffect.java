package app.game;

public final class OverlayEffect extends EntityRenderer {
   public OverlayEffect(ThirdTierType owner) {
      super(owner);
   }

   @Override
   public final boolean drawBody(FlippedBatch frame, int frameIndex, boolean paused) {
      short data = ((ThirdTierType)super.owner).speed;
      // For example, data 0x3205 gives sprite id 5, category 2, slot state 3 and a slot value of
      // 5154.
      byte spriteId = (byte)(data & 127);
      int slotState = (data >> 12) & 7;
      short slotValue = (short)(spriteId + 5149);
      int tileCategory = (data >> 8) & 15;
      // Categories above 5 clear the slot value to 0.
      if (tileCategory > 5) {
         slotValue = 0;
      }

      PixmapTexture tile;
      if ((tile = this.pickTile(tileCategory, spriteId)) == null) {
         // A missing tile still reports success; nothing is drawn.
         return true;
      } else {
         // Centers the texture on a 16-wide cell: a texture 32 wide is shifted 8 to the left.
         int drawX = (int)this.baseTransform.x - (tile.getTexture().getWidth() - 16) / 2;
         // The height is counted in whole 16-pixel rows, and half of that is taken, rounded down.
         // A height of 48 gives 3 rows, then 1.5, then 1, so y = base + 2 - 16.
         int drawY = (int)this.baseTransform.y + 2 - (int)(Math.floor(tile.getTexture().getHeight() / 16 * 0.5) * 16.0);
         // Categories above 4 pass -1 as the slot state.
         Game2.unitOverlays.setSlot(slotValue, ((ThirdTierType)super.owner).id, tileCategory <= 4 ? slotState : -1);
         frame.drawTextureAt(tile.getTexture(), drawX, drawY);
         return true;
      }
   }

   @Override
   public final boolean drawFrame(Camera3D camera, Renderer renderer, PlaceholderHandler batch, int frameIndex, boolean paused) {
      short data = ((ThirdTierType)super.owner).speed;
      byte spriteId = (byte)(data & 127);
      int slotState = (data >> 12) & 7;
      short slotValue = (short)(spriteId + 5149);
      int tileCategory = (data >> 8) & 15;
      if (tileCategory > 5) {
         slotValue = 0;
      }

      PixmapTexture tile;
      if ((tile = this.pickTile(tileCategory, spriteId)) == null) {
         return true;
      } else {
         if (tileCategory > 4) {
            slotState = -1;
         }

         Game2.unitOverlays.setSlot(slotValue, ((ThirdTierType)super.owner).id, slotState);
         RectActor sprite;
         // The sprite is rebuilt when it is absent or its size no longer matches. Its width is
         // compared to the tile height because ofSize receives the tile height first.
         if ((sprite = super.bodySprite) == null || sprite.width != tile.height || sprite.height != tile.width) {
            super.bodySprite = RectActor.ofSize(tile.height, tile.width, new TextureRegion(tile.getTexture()));
         } else {
            TextureRegion region = new TextureRegion(tile.getTexture());
            sprite.sprite.setRegion(region);
         }

         super.bodySprite.setUniformScale(0.011F);
         super.bodySprite.setFilled(Screen.paused);
         super.bodySprite.setPosition(this.baseTransform);
         // Tiles 16 wide are pushed forward 0.05 and down 0.15; other tiles only move down 0.1.
         if (tile.width == 16) {
            Vector3 position = super.bodySprite.position;
            position.z = (float)(position.z + 0.05);
            position.y = (float)(position.y - 0.15);
         } else {
            Vector3 position = super.bodySprite.position;
            position.y = (float)(position.y - 0.1);
         }

         super.bodySprite.setEndpoints(this.shadowOffset, super.heldItem.up);
         renderer.add(super.bodySprite, batch);
         return true;
      }
   }

   @Override
   public final ActiveEntry getOwner() {
      return (ThirdTierType)super.owner;
   }

   public final PixmapTexture pickTile(int tileCategory, byte spriteId) {
      int frameIndex = 0;
      // Category 0 or 1 maps to frame 0, 2 to 1, 3 to 3, 4 to 5, 5 to 7, 6 to 9 and 7 to 10. Any
      // other category stays at 0.
      switch(tileCategory) {
      case 0:
      case 1:
         frameIndex = 0;
         break;
      case 3:
         frameIndex = 3;
         break;
      case 5:
         frameIndex = 7;
         break;
      case 6:
         frameIndex = 9;
         break;
      case 7:
         frameIndex = 10;
         break;
      case 4:
         frameIndex = 5;
         break;
      case 2:
         frameIndex = 1;
      }

      // Alternates to the next frame every 1.2 seconds, offset by the owner's timing
      if (frameIndex > 0 && frameIndex < 9 && (System.nanoTime() - ((ThirdTierType)super.owner).info.offsetX * 300000000 - ((ThirdTierType)super.owner).info.offsetY * 300000000) / 1200000000L % 2L == 1L) {
         // Only frames 1 to 8 alternate, so frame 3, for example, shows as 3 or 4.
         ++frameIndex;
      }

      PixmapTexture tile = null;
      // Frames 0, 9 and 10 skip both tables and go straight to the registry fallback.
      if (frameIndex != 9 && frameIndex != 10 && frameIndex != 0) {
         SoundDataManager soundData;
         if ((soundData = Game2.cartridges.sounds) != null) {
            if (spriteId < 0) {
               spriteId = 0;
            }

            if (frameIndex < 3) {
               // Frames 1 and 2 come from row 64 of the sample table, at column frame - 1.
               tile = soundData.sampleTable[64][frameIndex - 1];
            } else {
               int column;
               if ((column = frameIndex - 3) >= 6) {
                  column = 0;
               }

               if (spriteId < 0 || spriteId >= soundData.sampleTable.length) {
                  // An id past the end of the table wraps by its length.
                  spriteId = (byte)((spriteId & 255) % soundData.sampleTable.length);
               }

               tile = soundData.sampleTable[spriteId][column];
            }
         } else if (Game2.cartridges.secondaryRom != null) {
            if (spriteId >= 53) {
               // Ids of 53 and above are shifted down by 17, so 60 reads row 43.
               spriteId -= 17;
            }

            FrameTableLoader loader = FrameTableLoader.INSTANCE;
            int column = 9 <= frameIndex ? 0 : frameIndex;
            if (spriteId < 0 || spriteId >= loader.frames.length) {
               spriteId = (byte)((spriteId & 255) % loader.frames.length);
            }

            tile = loader.frames[spriteId][column];
         }
      }

      if (tile == null) {
         // Used when no table is loaded or the lookup gave null; the registry entry supplies the
         // frame by the same index.
         tile = SkillRegistry.instance.findEntry((byte)10, 1062, false).getFrame(frameIndex);
      }

      return tile;
   }
}
