/*
 * Each frame draws the preview actor once per registered unit and once more for the primary unit
 * into an offscreen framebuffer. It then hands that framebuffer's texture to the shared
 * TextureHolder before the inherited sprite layer renders. The framebuffer and batch are created
 * on the first render and freed in dispose. Each drawn copy stretches from a unit toward the first
 * blocking tile ahead of it. applyPalette places one extra actor on the tile grid, replacing the
 * one it placed before.
 */
package app.game;

import com.badlogic.gdx.graphics.GL20;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;

public final class MinimapRenderer extends SpriteLayer {
   public FrameBufferTexture frameBuffer;
   public Renderer batch;
   public TextureHolder target;
   public Actor previewModel;
   public Actor currentModel;
   public Bitmap overlayPixmap;
   public Texture overlayTexture;

   /**
    * The preview actor's first material shows a 4x4 texture filled white at 0.95 alpha; the pixmap
    * and texture live until dispose.
    */
   public MinimapRenderer(FieldMap mapLayer, TextureHolder holder) {
      super(mapLayer);
      this.target = holder;
      this.previewModel = Assets.get().newActor();
      this.overlayPixmap = new Bitmap(4, 4, Format.Alpha);
      this.overlayPixmap.setColor(1.0F, 1.0F, 1.0F, 0.95F);
      this.overlayPixmap.fill();
      this.overlayTexture = new Texture(this.overlayPixmap);
      ((ContextKey)this.previewModel.materials.get(0).get(ContextKey.DIFFUSE_TEXTURE)).setRegion(new TextureRegion(this.overlayTexture));
   }

   @Override
   public final void render(PlaceholderHandler pass, Renderer renderer, Camera3D camera) {
      if (this.frameBuffer == null) {
         Format format = Format.RGBA8888;
         // Each side is the screen size clamped to Counters.counterA, so a 2560x1440 screen with a
         // limit of 2048 gives a 2048x1440 buffer.
         int width = GameContext2.network.getWidth();
         int height = Counters.counterA;
         if (width > height) {
            width = height;
         }

         height = GameContext2.network.getHeight();
         int maxTextureSize = Counters.counterA;
         if (height > maxTextureSize) {
            height = maxTextureSize;
         }

         this.frameBuffer = new FrameBufferTexture(format, width, height, true);
         this.batch = new Renderer(new DataSourceProvider(), new DepthSorter2());
      }

      FrameBufferBase fb = this.frameBuffer;
      GameContext2.config.bindFramebuffer(fb.handle);
      GlApi gl = GameContext2.config;
      AbstractTexture texture = fb.texture;
      gl.viewport(0, 0, texture.width, texture.height);
      // Clears to black at alpha 1/60 along with depth, so nothing from the previous frame
      // remains.
      GameContext2.renderer.clearColor(0.0F, 0.0F, 0.0F, 0.016666668F);
      GameContext2.renderer.clear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
      this.batch.begin(camera);

      for (ActiveEntry unit : (Iterable<ActiveEntry>) Game2.unitRegistry) {
         this.drawSideFaces(unit);
      }

      this.drawSideFaces(Game2.unitRegistry.primary);
      this.batch.end();
      this.frameBuffer.end();
      // Reassigning only when the texture differs means the holder picks up the framebuffer
      // texture on the first frame and keeps it afterward.
      if (this.target.texture == null || this.target.texture != this.frameBuffer.getTexture()) {
         this.target.texture = (Texture)this.frameBuffer.getTexture();
      }

      super.render(pass, renderer, camera);
   }

   @Override
   public final void dispose() {
      super.dispose();
      // Clearing target.texture after freeing the framebuffer stops the holder from pointing at a
      // disposed texture.
      this.batch.dispose();
      this.frameBuffer.dispose();
      this.target.texture = null;
      this.overlayPixmap.dispose();
      this.overlayTexture.dispose();
   }

   @Override
   public final void applyPalette(short[] attribs) {
      // Only a first entry of 4465 acts; entries 1 to 3 then supply the texture offset and the
      // grid position.
      if (attribs.length >= 1) {
         if (attribs[0] == 4465) {
            if (this.currentModel != null) {
               this.currentModel.release();
               this.currentModel.setActive(true);
            }

            int texIndex = attribs[1];
            short posX = attribs[2];
            short posZ = attribs[3];
            Assets locator = Assets.get();
            // Tiles are 0.25 units wide and only x gets a half-tile 0.125 offset, so posX 2, posZ
            // 5 places the actor at x 0.625, z 1.25.
            this.currentModel = SpriteBuilder.getInstance().createActor(locator.archives[3], 116 + texIndex, new int[0]);
            this.currentModel.transform.setTranslation(0.125F + 0.25F * (float)posX, 0.0F, 0.25F * (float)posZ);
            this.currentModel.update();
            this.addSprite(this.currentModel);
         }
      }
   }

   public final void drawSideFaces(ActiveEntry unit) {
      Actor model = this.previewModel;
      // The actor is reset to the unit's world position, lowered by 0.25, before any
      // facing-specific transform is stacked on.
      Vector3 pos = unit.getBehavior().position;
      model.transform.idt();
      model.transform.translate(pos.x, pos.y, pos.z);
      model.transform.translate(0.0F, -0.25F, 0.0F);
      byte facing = unit.info.state;
      int x = 0;
      int y = 0;

      // walk up to four tiles ahead until something blocks the way
      for(int i = 1; i < 5; ++i) {
         x = unit.info.offsetX;
         y = unit.info.offsetY;
         // Facing 0 steps +y, 1 steps -y, 2 steps -x and 3 steps +x from the unit's tile offsets,
         // recomputed from scratch for each i.
         switch (facing) {
            case 0:
               y += i;
               break;
            case 1:
               y -= i;
               break;
            case 2:
               x -= i;
               break;
            case 3:
               x += i;
         }

         BoardPiece position;
         // Each stop breaks with x and y still on the blocking tile. The stops are: no tile, a
         // live piece, a tile some unit accepts, or, while this unit is alive, a tile the primary
         // unit can reach. With no stop, x and y end four tiles out.
         if ((position = Game2.unitRegistry.getPrimaryBuffer().createTile(x, y, unit.info.rotation)) == null) {
            break;
         }

         if (position.isAlive()) {
            break;
         }

         if (Game2.unitRegistry.anyUnitAccepts(unit.info.rotation, position)) {
            break;
         }

         if (unit.isAlive() && Game2.unitRegistry.primary != null && Game2.unitRegistry.primary.canReach(unit.info.rotation, position)) {
            break;
         }
      }

      // Distance runs from the unit's position to the near edge of the stopping tile, so facing 0
      // with y 11 and pos.z 2.6 gives 11*0.25 - 2.6 = 0.15.
      float distance = 1.0F;
      switch (facing) {
         case 0:
            distance = y * 0.25F - pos.z;
            break;
         case 1:
            distance = pos.z - (y + 1) * 0.25F;
            break;
         case 2:
            distance = pos.x - (x + 1) * 0.25F;
            break;
         case 3:
            distance = x * 0.25F - pos.x;
      }

      // Capping at 0.75 keeps the quad at most three tiles long, even when the walk reached four
      // tiles.
      distance = Math.min(distance, 0.75F);
      switch (facing) {
         case 0:
            model.transform.translate(0.0F, 0.0F, distance);
            model.transform.rotate(Vector3.X, -90.0F);
            model.transform.rotate(Vector3.Y, 180.0F);
            model.transform.scale(0.75F, distance, 0.75F);
            break;
         case 1:
            model.transform.translate(0.0F, -0.1F, -distance - 0.2F);
            model.transform.rotate(Vector3.X, 90.0F);
            model.transform.rotate(Vector3.Y, 180.0F);
            model.transform.scale(0.75F, distance, 0.75F);
            break;
         case 2:
            model.transform.translate(-distance - 0.1F, 0.0F, 0.0F);
            model.transform.rotate(Vector3.Z, -90.0F);
            model.transform.rotate(Vector3.Y, 270.0F);
            model.transform.scale(0.75F, distance, 0.75F);
            break;
         case 3:
            model.transform.translate(distance + 0.1F, 0.0F, 0.0F);
            model.transform.rotate(Vector3.Z, 90.0F);
            model.transform.rotate(Vector3.Y, 90.0F);
            model.transform.scale(0.75F, distance, 0.75F);
      }

      this.batch.render(model);
   }
}
