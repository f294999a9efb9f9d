/*
 * Builds a GL framebuffer in initialize. It makes depth and stencil renderbuffers when the spec
 * asks for them, one texture per spec part through the subclass's createTexture, then attaches
 * everything and checks completeness, disposing and throwing on failure. begin binds the
 * framebuffer with a viewport of its size, end goes back to the default framebuffer and the
 * screen-sized viewport, and dispose frees the textures through disposeResource, then the GL
 * objects.
 */
package app.game;

import com.badlogic.gdx.graphics.GLTexture;

/**
 * A GL framebuffer with the texture attachments its builder (texture) describes, plus optional
 * depth and stencil renderbuffers. Subclasses make and attach the textures.
 */
public abstract class FrameBufferBase implements Releasable {
   public final ObjectList<GLTexture> textures = new ObjectList<>();
   public int handle;
   public int depthHandle;
   public int stencilHandle;
   public AbstractTexture texture;

   /**
    * Leaves texture null and makes no GL objects; initialize would fail until texture is set.
    */
   public FrameBufferBase() {
   }

   public FrameBufferBase(AbstractTexture texture) {
      this.texture = texture;
      // This calls the abstract createTexture and bind before the subclass's own field
      // initialisers have run.
      initialize();
   }

   public abstract GLTexture createTexture(IntTriple spec);

   public abstract void disposeResource(GLTexture texture);

   public abstract void bind(GLTexture texture);

   public void initialize() {
      GlApi gl = GameContext2.config;
      AbstractTexture spec = this.texture;
      this.handle = gl.genFramebuffer();
      gl.bindFramebuffer(this.handle);
      if (spec.hasDepth) {
         this.depthHandle = gl.genRenderbuffer();
         gl.bindRenderbuffer(this.depthHandle);
         gl.renderbufferStorage(spec.depthBuffer.value, spec.width, spec.height);
      }
      if (spec.hasStencil) {
         this.stencilHandle = gl.genRenderbuffer();
         gl.bindRenderbuffer(this.stencilHandle);
         gl.renderbufferStorage(spec.stencilBuffer.value, spec.width, spec.height);
      }
      for (int i = 0; i < spec.parts.size; i++) {
         // Each part must be an IntTriple, or the cast throws.
         this.textures.add(createTexture((IntTriple) spec.parts.get(i)));
      }
      bind(this.textures.first());
      // 36096 is GL_DEPTH_ATTACHMENT, 36128 GL_STENCIL_ATTACHMENT.
      if (spec.hasDepth) gl.framebufferRenderbuffer(36096, this.depthHandle);
      if (spec.hasStencil) gl.framebufferRenderbuffer(36128, this.stencilHandle);
      // Unbinds the renderbuffer and each texture before checking status, so no GL state is left
      // bound on either path.
      gl.bindRenderbuffer(0);
      for (int i = 0; i < this.textures.size; i++) {
         gl.bindTexture(this.textures.get(i).glTarget, 0);
      }
      int status = gl.checkFramebufferStatus();
      gl.bindFramebuffer(0);
      // 36053 is GL_FRAMEBUFFER_COMPLETE.
      if (status != 36053) {
         // dispose frees whatever GL objects were made before the exception leaves.
         dispose();
         throw new IllegalStateException("Frame buffer couldn't be constructed: status " + status);
      }
   }

   public final GLTexture getColorTexture() {
      return this.textures.first();
   }

   public final GLTexture getTexture() {
      return getColorTexture();
   }

   public final void begin() {
      GameContext2.config.bindFramebuffer(this.handle);
      GameContext2.config.viewport(0, 0, this.texture.width, this.texture.height);
   }

   public final void end() {
      GameContext2.config.bindFramebuffer(0);
      GameContext2.config.viewport(0, 0, GameContext2.network.getWidth(), GameContext2.network.getHeight());
   }

   @Override
   public void dispose() {
      GlApi gl = GameContext2.config;
      for (int i = 0; i < this.textures.size; i++) {
         disposeResource(this.textures.get(i));
      }
      this.textures.clear();
      // This tests the spec's flags rather than the handles, so texture must still be the spec
      // that initialize used.
      if (this.texture.hasDepth) gl.deleteRenderbuffer(this.depthHandle);
      if (this.texture.hasStencil) gl.deleteRenderbuffer(this.stencilHandle);
      gl.deleteFramebuffer(this.handle);
   }
}
