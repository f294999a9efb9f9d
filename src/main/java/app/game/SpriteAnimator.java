/*
 * Draws one animation of a sprite sheet into an off-screen frame buffer, driven by a clock that
 * counts 60 ticks per second. Each run() call advances elapsedSeconds, turns it into a tick, wraps
 * or clamps that tick, and redraws only when the segment frame for the tick differs from the one
 * last drawn. prepareTextures lazily builds the frame buffer, the camera and an atlas of the layer
 * tiles, optionally whitened and blurred, with one reusable actor per layer. buildFrame instead
 * bakes sampled frames into an atlas kept in frameCache, and once that cache is set run() stops
 * drawing. setScale is accepted only while no frame buffer exists.
 */
package app.game;

import com.badlogic.gdx.graphics.GL20;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;

public final class SpriteAnimator implements Releasable, Runnable {

  /**
   * When true, each layer tile is whitened and blurred in prepareTextures before packing; it is
   * final, so it is fixed at construction.
   */
  public final boolean dilate;
  /**
   * One actor per layer, indexed by layer number; state.frame picks from this array when drawing.
   */
  public RectActor[] sprites;
  /**
   * Multiplies the frame buffer size, the camera size, sprite positions and sprite scales;
   * setScale bounds it between 1 and 4.
   */
  public float scale       = 1f;
  public SpriteAtlas4 atlas;
  public FrameBufferTexture frameBuffer;
  /**
   * frame is the animation index, frameCount is its length in ticks (set on the first run), and
   * elapsedFrames is the tick currently drawn into the buffer.
   */
  public int frame       = 0, frameCount, elapsedFrames = 0;
  public MultiCellBank overlay;
  public SpriteSheet sheet;
  public SpriteSheet fallbackSheet;
  public Renderer batch;
  public OrthoCamera camera;
  public boolean looping = true, timed = true;
  /**
   * stepPending is cleared by setElapsedSeconds so that the next run uses the set time without
   * adding delta time; run sets it again.
   */
  public boolean advancing = true, stepPending = true, started = false;
  public float elapsedSeconds = 0f;
  public float speed  = 1f;
  public int cellWidth = 192, cellHeight = 128;
  public SampleLoader palette;
  public SpriteRenderer animation;
  public PaletteTexture source;
  public TextureRegion frameTexture;
  public boolean disposed = false;
  /**
   * Once non-null, buildFrame returns it unchanged and run skips all drawing.
   */
  public SpriteAtlas4 frameCache;
  /**
   * Filled with ParticleState entries while emitSegmentFrame is handed this animator; the pool
   * takes them back before each redraw.
   */
  public ObjectList activeSprites = new ObjectList();
  public ObjectPoolFactory pool   = new ObjectPoolFactory();
  public Vec2 offset          = new Vec2(0f, 0f);

  public SpriteAnimator(PaletteTexture source, SampleLoader palette, SpriteRenderer animation, SpriteSheet fallbackSheet, MultiCellBank overlay, SpriteSheet sheet, boolean dilate) {
    this.source = source;
    this.palette = palette;
    this.animation = animation;
    this.fallbackSheet = fallbackSheet;
    this.overlay = overlay;
    this.sheet = sheet;
    this.dilate = dilate;
  }

  // The requested factor is ignored; a fixed rate is used.
  public final void slowDown(float factor) { speed = 0.7f; }

  /**
   * The buffer size comes from scale, so it cannot change afterwards; for example, 2 gives a
   * 384x256 buffer and 6 is bounded to 4.
   */
  public final void setScale(float value) {
    if(frameBuffer == null) {
      scale = MathUtil3.clampFloat(value, 1f, 4f);
    } else {
      throw new IllegalStateException();
    }
  }

  public final float getScale() { return scale; }

  public final void setElapsedSeconds(float seconds) {
    elapsedSeconds = seconds;
    stepPending = false;
  }

  public final float getElapsedSeconds() { return elapsedSeconds; }

  public final SpriteAtlas4 getCurrentFrame() { return buildFrame(frame); }

  public final SpriteAtlas4 getAnimation() { return getCurrentFrame(); }

  /**
   * Samples the animation every 6 ticks: each loop step adds 10 and the tick is floor(step*0.6).
   * With 20 total ticks, the loop takes ticks 0, 6, 12 and 18, makes cells "0" to "3", and stops
   * at 24. After the first call the cached atlas is returned whatever index is passed.
   */
  public final SpriteAtlas4 buildFrame(int animationIndex) {
    if(frameCache != null) {
      return frameCache;
    }
    SpriteAtlasBuilder atlasBuilder = new SpriteAtlasBuilder(1024, 1024, Format.RGBA8888, 2, true);
    int stepSize = 10;
    int cellIndex = 0;
    int frameIndex = this.sheet.totalTicks(animationIndex);
    int step = 0;
    for(int tick = 0; (tick = (int) Math.floor(step * 0.6f)) < frameIndex; step += stepSize) {
      // Cells use a fixed 192x128 size and origin rather than the cellWidth and cellHeight fields.
      Bitmap cell = new Bitmap(192, 128, Format.RGBA8888);
      Vec2 origin = new Vec2(96f, 112f);
      // A negative or out-of-range index still adds a blank cell.
      if(animationIndex >= 0) {
        FrameData animations = this.sheet.header;
        if(animationIndex < animations.kind) {
          ResultRecord entry = animations.items[animationIndex];
          UnitState[] segments = entry.entries;
          // ticks restart at zero whenever a new group of segments begins
          int groupOffset = 0;
          short group = -1;
          // Subtracts segment durations until the tick falls inside one. With durations 5 and 8
          // and tick 7, the first segment leaves tick 2; the draw uses offset 5+2 if both segments
          // share a group, and 2 if they do not.
          for(short index = 0; index < entry.cellId; index++) {
            UnitState segment = segments[index];
            short duration = segment.speed;
            short segmentGroup = segment.inventory.flagsA;
            if(segmentGroup != group) {
              groupOffset = 0;
            }
            if(tick < duration) {
              this.sheet.drawSegmentFrame(animationIndex, index, groupOffset + tick, this.overlay, this.fallbackSheet, this.animation, this.palette, this.source, cell, origin);
              break;
            }
            tick -= duration;
            groupOffset += duration;
            group = segmentGroup;
          }
        }
      }
      // Cells are named by consecutive index, so the cell order follows the sampled ticks.
      atlasBuilder.add(Integer.toString(cellIndex), cell);
      cell.dispose();
      ++cellIndex;
    }
    this.animation.clearCache();
    frameCache = atlasBuilder.pack(TextureFilter.Nearest, TextureFilter.Nearest);
    atlasBuilder.dispose();
    return frameCache;
  }

  /**
   * Sets up the state run() needs for drawing only once; later calls just return the frame texture
   * region.
   */
  public final TextureRegion prepareTextures() {
    if(frameBuffer == null) {
      int bufferWidth = (int) (cellWidth * scale);
      int bufferHeight = (int) (cellHeight * scale);
      frameBuffer = new FrameBufferTexture(Format.RGBA8888, bufferWidth, bufferHeight, false);
      ((Texture) frameBuffer.getTexture()).setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
      RenderContext context = new RenderContext();
      this.batch = new Renderer(context, new DataSourceProvider(), (item, list) -> {
      });
      this.camera = new OrthoCamera(cellWidth * scale, cellHeight * scale);
      this.camera.setSize(cellWidth * scale, cellHeight * scale, true);
      // Raises the camera by three eighths of the scaled cell height, which is 48 at scale 1, and
      // only when an overlay is present.
      float lift = cellHeight * 0.75f * scale / 2f;
      if(this.overlay == null) {
        lift = 0f;
      }
      this.camera.position.set(0f, lift, 0.1f);
      this.camera.orbit(0f, lift, 0f);
      this.camera.updateMatrices(true);
      this.frameTexture = new TextureRegion((Texture) frameBuffer.getTexture());
      this.frameTexture.flip(true, false);
      if(this.atlas == null) {
        Vec2 size = new Vec2();
        Vec2 origin = new Vec2();
        short count = this.animation.oamTable.layerCount;
        ObjectList bounds = new ObjectList();
        for(int i = 0; i < this.animation.oamTable.layerCount; ++i) {
          this.animation.getBounds(i, size, origin);
          bounds.add(new Bounds(0f, 0f, size.x, size.y));
        }
        // lay the tiles out in rows, last tile first, with 4 pixels of padding
        int maxRowWidth = 256;
        int maxHeight = 1024;
        int packedHeight = 0;
        int cursorX = 0;
        int cursorY = 0;
        int packedWidth = 0;
        // Places tiles from the last layer down. With a 256 row width and 100-pixel tiles, tiles
        // land at x 0 and 104; the third would reach 312, so it moves down by its own height plus
        // 4 and starts again at x 0. If a row would pass 1024, the remaining lower layers get no
        // position.
        for(int i = count - 1; i >= 0; --i) {
          Bounds bound = (Bounds) bounds.get(i);
          int bw = (int) bound.width;
          int bh = (int) bound.height;
          if(cursorX + (bw + 4) > maxRowWidth) {
            cursorY += bh + 4;
            if(cursorY > maxHeight - (bh + 4)) {
              break;
            }
            cursorX = 0;
          }
          bound.x = cursorX;
          bound.y = cursorY;
          // The packed width and height track the furthest placed edges and size the packer below.
          packedWidth = Math.max(packedWidth, cursorX += bw + 4);
          packedHeight = Math.max(packedHeight, cursorY + bh + 4);
        }
        SpriteAtlasBuilder packer = new SpriteAtlasBuilder(packedWidth, packedHeight, Format.RGBA8888, 1, false);
        // Tiles are decoded again in increasing layer order and named by layer index.
        for(int i = 0; i < this.animation.oamTable.layerCount; ++i) {
          this.animation.getBounds(i, size, origin);
          Bitmap tile = new Bitmap((int) size.x, (int) size.y, Format.RGBA8888);
          this.animation.decodeTile(i, this.palette, this.source, tile, origin);
          if(dilate) {
            // turn every visible pixel white, keeping its alpha
            Gdx2DPixmap pixels = tile.pixmap;
            int height = pixels.getHeight();
            for(int y = 0; y < height; ++y) {
              for(int x = 0; x < tile.pixmap.getWidth(); ++x) {
                int alpha = tile.pixmap.getPixel(x, y) & 255;
                if(alpha != 0) {
                  // Each pixel with any alpha becomes white and keeps its own alpha; alpha 0x80
                  // becomes 0xFFFFFF80.
                  tile.pixmap.setPixel(x, y, -256 | alpha);
                }
              }
            }
            int passes = 2;
            // Records whether the original tile still has to be disposed once a converted copy
            // replaces it.
            boolean ownsTile = true;
            int width = pixels.getWidth();
            if(tile.getFormat() != Format.RGBA8888) {
              Bitmap converted = new Bitmap(width, height, Format.RGBA8888);
              converted.pixmap.drawPixmap(tile.pixmap, 0, 0, width, height, 0, 0, width, height);
              tile.dispose();
              ownsTile = false;
              tile = converted;
            }
            ByteBuffer input = tile.getPixels();
            int pixelCount = width * height;
            int byteCount = pixelCount * 4;
            // The buffer must hold exactly 4 bytes per pixel, or the unpacking below would read
            // the wrong pixels.
            if(input.limit() != byteCount) {
              throw new IllegalArgumentException("inputRGBA must be in RGBA format");
            }
            int[] rgba = new int[input.limit() / 4];
            for(int p = 0; p < rgba.length; ++p) {
              int r = input.get() & 0xFF;
              int g = input.get() & 0xFF;
              int b = input.get() & 0xFF;
              int a = input.get() & 0xFF;
              // Packs the bytes R, G, B, A into one int with R in the high byte, matching the
              // unpacking order used for the output.
              rgba[p] = (r << 24) | (g << 16) | (b << 8) | a;
            }
            int[] blurred = new int[pixelCount];
            int[] scratch = new int[pixelCount];
            System.arraycopy(rgba, 0, blurred, 0, pixelCount);
            // blur horizontally, then vertically through the transposed scratch buffer
            for(int pass = 0; pass < passes; ++pass) {
              // Each of the two passes blurs both axes, because the scratch buffer holds the data
              // with width and height swapped.
              ArgbBlur.blurArgb(width, height, blurred, scratch);
              ArgbBlur.blurArgb(height, width, scratch, blurred);
            }
            ByteBuffer output = BufferUtils.newByteBuffer(byteCount);
            for(int p = 0; p < pixelCount; ++p) {
              int pixel = blurred[p];
              output.put((byte) ((pixel & -16777216) >>> 24)).put((byte) ((pixel & 16711680) >>> 16)).put((byte) ((pixel & 65280) >>> 8)).put((byte) (pixel & 255));
            }
            // Flipping makes the written bytes readable from the start for the copy into the
            // result bitmap.
            output.flip();
            Bitmap result = new Bitmap(width, height, Format.RGBA8888);
            ByteBuffer target = result.getPixels();
            target.clear();
            target.put(output);
            target.flip();
            if(ownsTile) {
              tile.dispose();
            }
            tile = result;
          }
          packer.add(Integer.toString(i), tile);
          tile.dispose();
        }
        this.atlas = packer.pack(TextureFilter.Nearest, TextureFilter.Nearest);
        packer.dispose();
        this.sprites = new RectActor[this.animation.oamTable.layerCount];
        for(int i = 0; i < this.animation.oamTable.layerCount; ++i) {
          RectActor sprite = RectActor.ofBounds((TextureRegion) this.atlas.sprites.get(i));
          // Every sprite starts at the same depth, 0.05 times the final packing column.
          sprite.setPositionXyz(0f, 0f, (float) cursorX * 0.05f);
          sprite.refresh();
          this.sprites[i] = sprite;
        }
      }
    }
    return frameTexture;
  }

  @Override
  public final void run() {
    if(disposed) {
      return;
    }
    if(!started) {
      // Runs on the first call only. A non-looping animation with a fallback sheet uses the
      // shorter of the two lengths, so the clamped last tick exists in both.
      frameCount = sheet.totalTicks(frame);
      if(!looping && fallbackSheet != null) {
        frameCount = Math.min(sheet.totalTicks(frame), fallbackSheet.totalTicks(frame));
      }
      // A timed animation starts at a random tick from RandomUtil.nextInt(frameCount), converted
      // to seconds at 60 per second.
      elapsedSeconds = timed ? (float) RandomUtil.nextInt(frameCount) / 60f : 0f;
    }
    if(advancing && stepPending) {
      elapsedSeconds += GameContext2.network.deltaTime * speed;
    }
    // At 1.5 seconds the tick is 90. With frameCount 40, looping wraps it to 10, and a non-looping
    // animation holds at 39.
    int ticks = (int) Math.floor(elapsedSeconds * 60f);
    while(ticks >= frameCount) {
      if(looping) {
        ticks -= frameCount;
        continue;
      }
      ticks = frameCount - 1;
    }
    stepPending = true;
    boolean redraw;
    // After the first call, the tick last drawn is compared with the new tick to decide whether a
    // redraw is needed.
    if(started) {
      boolean unchanged = true;
      if(frame >= 0) {
        FrameData animations = sheet.header;
        if(frame < animations.kind) {
          unchanged = false;
          ResultRecord entry = animations.items[frame];
          UnitState[] segments = entry.entries;
          int groupOffset = 0;
          short group = -1;
          int previousTick = elapsedFrames;
          int currentTick = ticks;
          for(short index = 0; index < entry.cellId; index++) {
            UnitState segment = segments[index];
            short duration = segment.speed;
            short segmentGroup = segment.inventory.flagsA;
            if(segmentGroup != group) {
              groupOffset = 0;
            }
            // Skips segments that both ticks have already passed, keeping the same group offset
            // rule as the draw loop.
            if(previousTick >= duration && currentTick >= duration) {
              previousTick -= duration;
              currentTick -= duration;
              groupOffset += duration;
              group = segmentGroup;
              continue;
            }
            // only when both ticks fall in the same segment can the drawn frame stay the same
            if((previousTick < duration) == (currentTick < duration)) {
              unchanged = sheet.segmentFramesMatch(frame, index, groupOffset + previousTick, groupOffset + currentTick, overlay, fallbackSheet);
            }
            // Ticks that fall in different segments leave unchanged false, which forces a redraw.
            break;
          }
        }
      }
      // An out-of-range frame leaves unchanged true, so nothing is redrawn.
      redraw = !unchanged;
      if(redraw) {
        // Updated only on a redraw, so it always names the tick currently shown in the buffer.
        elapsedFrames = ticks;
      }
    } else {
      started = true;
      elapsedFrames = ticks;
      redraw = true;
    }
    // Nothing is drawn once buildFrame has filled frameCache.
    if(redraw && frameCache == null) {
      prepareTextures();
      FrameBufferTexture buffer = frameBuffer;
      // Binds the buffer, matches the viewport to its texture size and clears it to transparent
      // before the batch starts.
      GameContext2.config.bindFramebuffer(buffer.handle);
      GameContext2.config.viewport(0, 0, buffer.texture.width, buffer.texture.height);
      GameContext2.renderer.clearColor(0f, 0f, 0f, 0f);
      GameContext2.renderer.clear(GL20.GL_COLOR_BUFFER_BIT);
      batch.begin(camera);
      Renderer batch = this.batch;
      int frame = this.frame;
      // States from the previous redraw go back to the pool before emitSegmentFrame adds new ones.
      pool.freeAll(activeSprites);
      activeSprites.clear();
      Vec2 origin = offset;
      origin.x = 0f;
      origin.y = 0f;
      if(frame >= 0) {
        FrameData animations = sheet.header;
        if(frame < animations.kind) {
          ResultRecord entry = animations.items[frame];
          UnitState[] segments = entry.entries;
          int groupOffset = 0;
          short group = -1;
          int tick = this.elapsedFrames;
          for(short index = 0; index < entry.cellId; index++) {
            UnitState segment = segments[index];
            short duration = segment.speed;
            short segmentGroup = segment.inventory.flagsA;
            if(segmentGroup != group) {
              groupOffset = 0;
            }
            if(tick < duration) {
              sheet.emitSegmentFrame(frame, index, groupOffset + tick, this, origin);
              break;
            }
            tick -= duration;
            groupOffset += duration;
            group = segmentGroup;
          }
        }
      }
      for(int i = 0; i < this.activeSprites.size; ++i) {
        ParticleState state = (ParticleState) this.activeSprites.get(i);
        if(state.frame >= 0) {
          RectActor actor = this.sprites[state.frame];
          // Positions are scaled, and the depth grows by 0.0001 per list index, so each state gets
          // a distinct depth in list order.
          actor.setPositionXyz(state.life * scale, state.age * scale, 0.0001f * (float) i);
          actor.refresh();
          // The low 16 bits of flagsB map to a negative fraction of a full turn, so 16384 gives
          // about -90 degrees; no region or zero means no rotation.
          float angle = state.region == null || state.region.flagsB == 0 ? 0f : -360f * ((float) (state.region.flagsB & 65535) / 65535f);
          actor.transform2.setFromAxisDeg(Vector3.Z, angle);
          actor.dirty = false;
          actor.refresh();
          boolean flipX = false;
          boolean flipY = false;
          // 4096 means unit scale. At scale 2, offset 8192 and size 4096 give x 4 and y 2. A
          // negative result sets the flip flag and is then made positive.
          if(state.region != null && (state.region.offset != 4096 || state.region.size != 4096)) {
            actor.scale.x = scale * (float) state.region.offset / 4096f;
            actor.scale.y = scale * (float) state.region.size / 4096f;
            flipX = actor.scale.x < 0f;
            flipY = actor.scale.y < 0f;
            actor.applyBoundsFlags(flipX, flipY);
            if(flipX) {
              actor.scale.x *= -1f;
            }
            if(flipY) {
              actor.scale.y *= -1f;
            }
            actor.setPosition(actor.position);
            actor.refresh();
          } else {
            actor.applyBoundsFlags(false, false);
            actor.scale.x = scale;
            actor.scale.y = scale;
            actor.setPosition(actor.position);
            actor.refresh();
          }
          // The sign of the translation follows the flip on each axis.
          actor.transform.translate(state.scale * (flipX ? 1 : -1), state.rotation * (flipY ? -1 : 1), 0f);
          batch.render(actor);
        }
      }
      this.batch.end();
      frameBuffer.end();
    }
  }

  @Override
  public final void dispose() {
    // Repeated calls return at once, so each resource is released only on the first call.
    if(disposed) {
      return;
    }
    disposed = true;
    if(frameCache != null) {
      frameCache.dispose();
    }
    if(frameBuffer != null) {
      frameBuffer.dispose();
    }
    // The batch is released through a task submitted to the loader rather than here.
    GameContext2.loader.submit(new AnimatorBatchDisposeTask(this));
    if(atlas != null) {
      atlas.dispose();
    }
  }
}
