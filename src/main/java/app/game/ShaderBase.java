/*
 * Builds one compiled program per combination of vertex layout, material attribute kinds and
 * skinning. The constructor takes the masks and define prefix from a first renderable, and init
 * compiles with them and then drops that renderable. canRender compares a candidate's masks with
 * the stored ones. Per batch, begin sets the camera matrix and depth state, then render runs once
 * per renderable, and end restores blending and depth writes. render reuses the one combined
 * attribute set, so it handles one renderable at a time.
 */
package app.game;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The default model shader: libGDX's default GLSL (or the sources the config names: name for the
 * vertex, value for the fragment shader), compiled with a prefix of defines made from the first
 * renderable's vertex layout and material, drawing unlit with the diffuse colour, texture, vertex
 * colour, opacity, alpha test and skinning (up to config.padding bones). It draws any renderable
 * with the same vertex layout and the same kinds of material attributes.
 */
public class ShaderBase extends Context implements DisposableResource {
    public final ItemInfo config;
    public final String prefix;
    /**
     * A null material counts as mask 0 here and in canRender, so the two agree.
     */
    public final long materialMask;
    /**
     * Usage bits in the low word and texture units from bit 32 up, as vertexMask builds them.
     */
    public final long vertexMask;
    /**
     * The same test as the numBones define, so the program declares bones only when this is true.
     */
    public final boolean skinned;
    /** The first renderable, whose layout and material decide the defines; cleared in init. */
    public Context2 renderable;
    /**
     * Scratch set refilled on each render call; never hold on to it between calls.
     */
    public final Attributes combined = new Attributes();

    /**
     * Each register call returns the index that set, has and loc take later.
     */
    public final int projViewTransUniform = register(new TimedLabel("u_projViewTrans"));
    public final int worldTransUniform = register(new TimedLabel("u_worldTrans"));
    public final int diffuseColorUniform = register(new TimedLabel("u_diffuseColor"));
    public final int diffuseTextureUniform = register(new TimedLabel("u_diffuseTexture"));
    public final int diffuseUVTransformUniform = register(new TimedLabel("u_diffuseUVTransform"));
    public final int opacityUniform = register(new TimedLabel("u_opacity"));
    public final int alphaTestUniform = register(new TimedLabel("u_alphaTest"));
    public final int bonesUniform = register(new TimedLabel("u_bones"));
    /**
     * Sixteen floats per bone slot, config.padding slots; padding 4 gives 64 floats.
     */
    public float[] bones;
    /**
     * A new Matrix4 is the identity, used for bone slots the renderable leaves empty.
     */
    public static final com.badlogic.gdx.math.Matrix4 IDENTITY = new com.badlogic.gdx.math.Matrix4();

    public ShaderBase(Context2 renderable, ItemInfo config) {
        this(renderable, config, "");
    }

    public ShaderBase(Context2 renderable, ItemInfo config, String prefix) {
        this.config = config;
        this.renderable = renderable;
        this.materialMask = renderable.material == null ? 0L : renderable.material.mask;
        this.vertexMask = vertexMask(renderable);
        this.skinned = renderable.bones != null && config.padding > 0;
        // The caller's prefix comes before the generated defines.
        this.prefix = prefix + createPrefix(renderable, config);
    }

    /** The usage bits of the renderable's vertex attributes, texture coordinate units included. */
    public static long vertexMask(Context2 renderable) {
        // A renderable whose mesh is null gets mask 0.
        long mask = 0L;
        MeshModel mesh = renderable.meshPart.texture;
        if (mesh != null) {
            for (VertexAttribute attribute : mesh.vertexBuffer.getAttributes().elements) {
                mask |= attribute.usage;
                // Unit 0 adds no bit, so texture units 0 and 1 together set only bit 33 on top of
                // the usage bits.
                mask |= (long) attribute.unit << 32;
            }
        }
        return mask;
    }

    /** The defines the default GLSL reads, for the renderable's vertex layout and material. */
    public static String createPrefix(Context2 renderable, ItemInfo config) {
        StringBuilder prefix = new StringBuilder();
        MeshModel mesh = renderable.meshPart.texture;
        if (mesh != null) {
            for (VertexAttribute attribute : mesh.vertexBuffer.getAttributes().elements) {
                // Usages not listed here add no define.
                if (attribute.usage == Usage.Position) {
                    prefix.append("#define positionFlag\n");
                } else if (attribute.usage == Usage.ColorUnpacked || attribute.usage == Usage.ColorPacked) {
                    prefix.append("#define colorFlag\n");
                } else if (attribute.usage == Usage.Normal) {
                    prefix.append("#define normalFlag\n");
                } else if (attribute.usage == Usage.TextureCoordinates) {
                    // Unit 1 gives "#define texCoord1Flag".
                    prefix.append("#define texCoord").append(attribute.unit).append("Flag\n");
                } else if (attribute.usage == Usage.BoneWeight) {
                    prefix.append("#define boneWeight").append(attribute.unit).append("Flag\n");
                }
            }
        }
        Attributes material = renderable.material;
        if (material != null) {
            if (material.has(BlendState.BLENDED_KEY)) {
                prefix.append("#define blendedFlag\n");
            }
            if (material.has(ShininessAttribute.ALPHA_TEST_KEY)) {
                prefix.append("#define alphaTestFlag\n");
            }
            if (material.has(ColorAttribute.DIFFUSE)) {
                prefix.append("#define diffuseColorFlag\n");
            }
            if (material.has(ContextKey.DIFFUSE_TEXTURE)) {
                // The diffuse texture is always sampled through the first coordinate set.
                prefix.append("#define diffuseTextureFlag\n#define diffuseTextureCoord texCoord0\n");
            }
        }
        if (renderable.bones != null && config.padding > 0) {
            prefix.append("#define numBones ").append(config.padding).append('\n');
        }
        return prefix.toString();
    }

    /** libGDX's default GLSL source of the given kind ("vertex" or "fragment"). */
    public static String defaultSource(String kind) {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = ShaderBase.class.getResourceAsStream("/com/badlogic/gdx/graphics/g3d/shaders/default." + kind + ".glsl")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            // The checked IOException becomes unchecked, so callers need no throws clause.
            throw new GameRuntimeException("Cannot read the default " + kind + " shader", ex);
        }
    }

    /** Compiles the program and looks up the uniforms the first renderable needs. */
    @Override
    public void init() {
        // A non-null config.name replaces the default vertex source; the same prefix goes in front
        // of both sources.
        String vertex = this.config.name != null ? this.config.name : defaultSource("vertex");
        String fragment = this.config.value != null ? this.config.value : defaultSource("fragment");
        ShaderProgram program = new ShaderProgram(this.prefix + vertex, this.prefix + fragment);
        init(program, this.renderable);
        // Released after use; from here on the shader keeps only its masks and prefix.
        this.renderable = null;
        if (this.skinned) {
            // Only skinned shaders get the array, so applyUniforms skips bones whenever it is
            // null.
            this.bones = new float[this.config.padding * 16];
        }
    }

    @Override
    public boolean canRender(Context2 renderable) {
        long material = renderable.material == null ? 0L : renderable.material.mask;
        // All three must match exactly: a material that differs only by an added blending
        // attribute has a different mask and is refused.
        return material == this.materialMask && vertexMask(renderable) == this.vertexMask
                && (renderable.bones != null) == this.skinned;
    }

    @Override
    public void begin(CameraBase camera, RenderContext context) {
        super.begin(camera, context);
        set(this.projViewTransUniform, camera.combined);
        GlApi gl = GameContext2.renderer;
        // Depth testing with LEQUAL and depth writes on are the batch defaults; render turns
        // writes off for blended renderables.
        gl.enable(GL20.GL_DEPTH_TEST);
        gl.depthFunc(GL20.GL_LEQUAL);
        gl.depthMask(true);
    }

    /** Sets the uniforms of renderable and its environment and material, then draws it. */
    @Override
    public void render(Context2 renderable) {
        Attributes combined = this.combined;
        // Both the list and the mask are reset, or attributes of the previous renderable would
        // carry over.
        combined.attributes.clear();
        combined.mask = 0L;
        if (renderable.environment != null) {
            combined.addAttributeList(renderable.environment.attributes);
        }
        if (renderable.material != null) {
            combined.addAttributeList(renderable.material.attributes);
        }
        // Uniforms are set before the superclass pass gets the same combined set.
        applyUniforms(renderable, combined);
        render(renderable, combined);
        GlApi gl = GameContext2.renderer;
        BlendState blend = (BlendState) combined.get(BlendState.BLENDED_KEY);
        // Blended surfaces keep the depth test but write no depth, so they do not hide what lies
        // behind them.
        if (blend != null && blend.blendEnabled) {
            gl.enable(GL20.GL_BLEND);
            gl.blendFunc(blend.sourceFunction, blend.destFunction);
            gl.depthMask(false);
        } else {
            gl.disable(GL20.GL_BLEND);
            gl.depthMask(true);
        }
        MeshPart part = renderable.meshPart;
        // Drawing comes last, after all uniforms and GL state for this renderable are set.
        part.texture.render(this.program, part.flags, part.posX, part.posY);
    }

    /** Sets the per-renderable uniforms; subclasses add their own after these. */
    public void applyUniforms(Context2 renderable, Attributes combined) {
        set(this.worldTransUniform, renderable.worldTransform);
        ColorAttribute diffuse = (ColorAttribute) combined.get(ColorAttribute.DIFFUSE);
        if (diffuse != null) {
            set(this.diffuseColorUniform, diffuse.color);
        }
        ContextKey texture = (ContextKey) combined.get(ContextKey.DIFFUSE_TEXTURE);
        // The texture is bound only when the compiled program actually has the sampler uniform.
        if (texture != null && has(this.diffuseTextureUniform)) {
            set(this.diffuseTextureUniform, ((TextureUnitPool) this.context.textureBinder).bind(texture.sortKey));
            set(this.diffuseUVTransformUniform, texture.offsetU, texture.offsetV, texture.scaleU, texture.scaleV);
        }
        BlendState blend = (BlendState) combined.get(BlendState.BLENDED_KEY);
        set(this.opacityUniform, blend != null ? blend.alpha : 1.0F);
        ShininessAttribute alphaTest = (ShininessAttribute) combined.get(ShininessAttribute.ALPHA_TEST_KEY);
        if (alphaTest != null) {
            set(this.alphaTestUniform, alphaTest.shininess);
        }
        if (this.bones != null && has(this.bonesUniform)) {
            for (int i = 0; i < this.bones.length; i += 16) {
                int bone = i / 16;
                // Slots past the renderable's bones, or with null bones, get the identity; with
                // padding 4 and two bones, slots 2 and 3 are identity. Bones beyond padding are
                // ignored.
                float[] matrix = renderable.bones != null && bone < renderable.bones.length && renderable.bones[bone] != null
                        ? renderable.bones[bone].val : IDENTITY.val;
                System.arraycopy(matrix, 0, this.bones, i, 16);
            }
            // All slots go up in one call; the length is the float count.
            this.program.setUniformMatrix4fv(loc(this.bonesUniform), this.bones, 0, this.bones.length);
        }
    }

    @Override
    public void end() {
        GlApi gl = GameContext2.renderer;
        // Leaves blending off and depth writes on for whatever draws after the batch.
        gl.disable(GL20.GL_BLEND);
        gl.depthMask(true);
    }

    @Override
    public void dispose() {
        this.program.dispose();
    }
}
