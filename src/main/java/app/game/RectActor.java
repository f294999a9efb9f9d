/*
 * Builds each actor on a centred rectangle mesh taken from the caches, then layers texture,
 * blending, alpha-test, tint and optional overlay attributes onto its model. Position, rotation
 * and scale are kept in separate fields and copied into transform only by refresh, with dirty
 * recording whether transform is current. advancePath swaps texture frames along an animation, and
 * the bounds methods set texture offset and scale, including mirrored cases.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Flat textured rectangle with a tint colour and an optional overlay colour.
 * Rectangle meshes are shared per size and flag through two static caches.
 */
public final class RectActor extends SceneRenderable {
    /**
     * Scratch vectors reused by setEndpoints and computeSegment; their contents are overwritten on
     * every call.
     */
    public static final Vector3 scratchA = new Vector3();
    public static final Vector3 scratchB = new Vector3();
    public static final Vector3 scratchC = new Vector3();

    /**
     * Meshes keyed by packed absolute width and height, one cache for filled and one for unfilled
     * rectangles.
     */
    public static final Cache2 filledMeshCache = new Cache2();

    public static final Cache2 outlineMeshCache = new Cache2();

    public Animation path;
    public float progress;
    public float speed;
    /**
     * True once transform matches position, rotation and scale; every setter that changes them
     * clears it so refresh rebuilds.
     */
    public boolean dirty;
    public int width;
    public int height;
    public boolean filled;
    public final Vector3 position;
    public final Quaternion transform2;
    public final Vector3 scale;
    public ColorAttribute tint;
    public OverlayColorAttribute outline;
    public ContextKey sprite;
    /**
     * Set by the texture constructor and shared by copies; applyBoundsFlags reads it.
     */
    public TextureRegion bounds;
    /**
     * When set, the colour setters are ignored.
     */
    public boolean frozen;
    public float offsetZ;
    public float epsilon;
    public SpriteAnimator source;

    /**
     * Copies share the cached mesh and the sprite and bounds references, but get fresh tint,
     * overlay, position, rotation and scale; path and progress are not copied.
     */
    public RectActor(RectActor other) {
        super(buildMesh(other.width, other.height, other.filled));

        speed = 1.0F;
        dirty = false;
        epsilon = 0.01F;
        source = null;
        width = other.width;
        height = other.height;
        filled = other.filled;
        position = new Vector3();
        transform2 = new Quaternion();
        scale = new Vector3(1.0F, 1.0F, 1.0F);

        if (other.sprite != null) {
            sprite = other.sprite;
            bounds = other.bounds;
            model.set(sprite);
        }

        // Copied blending uses alpha test 0.01, whereas the texture constructor uses 0.1.
        if (other.model.has(BlendState.BLENDED_KEY)) {
            model.set(new BlendState(1.0F));
            model.set(new ShininessAttribute(ShininessAttribute.ALPHA_TEST_KEY, 0.01F));
        }

        tint = new ColorAttribute(ColorAttribute.DIFFUSE, Color.WHITE);
        model.set(tint);

        // Only the presence of an overlay is copied; its value restarts at 0.
        if (other.outline != null) {
            outline = new OverlayColorAttribute(OverlayColorAttribute.OVERLAY_COLOR, 0);
            model.set(outline);
        }

        source = other.source;
    }

    @Override
    public final Object clone() { return new RectActor(this); }

    public static RectActor create(SpriteAnimator base) {
        TextureRegion texRegion = base.prepareTextures();
        float scaleValue = base.scale;
        // Size is the region size divided by the animator scale, truncated; e.g. regionWidth 64 and regionHeight 32
        // at scale 2 give 32 by 16.
        int w = (int) (texRegion.regionWidth / scaleValue);
        int h = (int) (texRegion.regionHeight / scaleValue);
        RectActor actor = new RectActor(w, h, texRegion, true);
        // Kept so that copies made later carry the same animator.
        actor.source = base;
        return actor;
    }

    public static ModelLoader buildMesh(int width, int height, boolean filled) {
        int absWidth = Math.abs(width);
        int absHeight = Math.abs(height);
        // Width occupies the high 16 bits and height the low ones, so 32 by 16 gives 0x200010;
        // negative sizes reuse the positive size's mesh.
        int cacheKey = absWidth << 16 | absHeight;
        Cache2 cache = filled ? filledMeshCache : outlineMeshCache;
        ModelLoader mesh = (ModelLoader)cache.get(cacheKey);
        if (mesh == null) {
            float hw = (float)absWidth / 2.0F;
            float hh = (float)absHeight / 2.0F;
            RectModelBuilder builder = new RectModelBuilder();
            // Corners sit at plus and minus half width and height around the origin; filled meshes
            // add 8 to the attribute flags.
            mesh = builder.createRect(-hw, -hh, 0.0F, hw, -hh, 0.0F, hw, hh, 0.0F, -hw, hh, 0.0F, 1.0F, 1.0F,
                    new NamedMaterialList(new ColorAttribute(ColorAttribute.DIFFUSE, Color.WHITE)), 17 | (filled ? 8 : 0));
            cache.put(cacheKey, mesh);
        }
        return mesh;
    }

    /**
     * Always uses the filled mesh; withOutline only decides whether an overlay colour attribute is
     * added.
     */
    public RectActor(int width, int height, TextureRegion source, boolean withOutline) {
        super(buildMesh(width, height, true));
        speed = 1.0F;
        dirty = false;
        epsilon = 0.01F;
        this.width = width;
        this.height = height;
        filled = true;
        position = new Vector3();
        transform2 = new Quaternion();
        scale = new Vector3(1.0F, 1.0F, 1.0F);
        sprite = new ContextKey(ContextKey.DIFFUSE_TEXTURE, source);
        bounds = source;
        model.set(sprite);
        model.set(new BlendState(1.0F));
        model.set(new ShininessAttribute(ShininessAttribute.ALPHA_TEST_KEY, 0.1F));
        tint = new ColorAttribute(ColorAttribute.DIFFUSE, Color.WHITE);
        model.set(tint);
        if (withOutline) {
            outline = new OverlayColorAttribute(OverlayColorAttribute.OVERLAY_COLOR, 0);
            model.set(outline);
        }
    }

    public static RectActor ofSize(int w, int h, TextureRegion r) { return new RectActor(w, h, r, false); }

    /**
     * Uses the region's raw pixel size, unlike create, which divides by the animator scale.
     */
    public static RectActor ofBounds(TextureRegion r) { return new RectActor(r.regionWidth, r.regionHeight, r, false); }

    /**
     * Does nothing while dirty is true, so repeated calls between changes are cheap.
     */
    public final void refresh() {
        if (!dirty) {
            transform.set(position.x, position.y, position.z, transform2.x, transform2.y, transform2.z, transform2.w, scale.x, scale.y, scale.z);
            dirty = true;
        }
    }

    /**
     * Needs a sprite, so only actors built with a texture can follow a path; progress accumulates
     * speed times dt, e.g. 0.016 per call at speed 1 and dt 0.016.
     */
    public final void advancePath(float dt) {
        Animation animation = path;
        if (animation == null) {
            return;
        }
        progress += speed * dt;
        TextureRegion frame = (TextureRegion)animation.getKeyFrame(progress);
        sprite.setRegion(frame);
    }

    /**
     * The facing direction is the normalised vector from position to start, handed to
     * computeSegment with end as the second axis source.
     */
    public final void setEndpoints(Vector3 start, Vector3 end) {
        Vector3 s = scratchC;
        s.set(start.x, start.y, start.z).sub(position).nor();
        computeSegment(s, end);
    }

    /**
     * Builds an orthonormal basis: x is end cross start, y is start cross x, and start itself is
     * the z axis; end must not be parallel to start, or the cross product is zero. The rotation is
     * then written into transform at once.
     */
    public final void computeSegment(Vector3 start, Vector3 end) {
        Vector3 tmp = scratchA;
        tmp.set(end.x, end.y, end.z).crs(start).nor();
        Vector3 ref = scratchB;
        ref.set(start.x, start.y, start.z).crs(tmp).nor();
        transform2.setFromMatrixCore(false, tmp.x, ref.x, start.x, tmp.y, ref.y, start.y, tmp.z, ref.z, start.z);
        dirty = false;
        refresh();
    }

    /**
     * Changes only the sort key's texture; bounds and texture offsets stay as they were.
     */
    public final void setTexture(Texture texture) {
        sprite.sortKey.texture = texture;
    }

    /**
     * Flipping swaps which bound the offset starts from, so scale turns negative; e.g. u 0.2, u2
     * 0.5 give offset 0.2, scale 0.3, or flipped offset 0.5, scale -0.3.
     */
    public final void applyBoundsFlags(boolean flipX, boolean flipY) {
        ContextKey tex = sprite;
        tex.offsetU = flipX ? bounds.u2 : bounds.u;
        float u0 = tex.offsetU;
        tex.offsetV = flipY ? bounds.v2 : bounds.v;
        float v0 = tex.offsetV;
        tex.scaleU = (flipX ? bounds.u : bounds.u2) - u0;
        tex.scaleV = (flipY ? bounds.v : bounds.v2) - v0;
    }

    /**
     * With applyFlags the region is always mirrored horizontally and never vertically: u 0.2, u2
     * 0.5 give offset 0.5 and scale -0.3; bounds is left unchanged.
     */
    public final void setBounds(TextureRegion region, boolean applyFlags) {
        sprite.setRegion(region);
        if (applyFlags) {
            float u  = region.u;
            float u2 = region.u2;
            float v  = region.v;
            float v2 = region.v2;
            ContextKey keyX = sprite;
            keyX.offsetU = u2;
            keyX.offsetV = v;
            keyX.scaleU = u - u2;
            keyX.scaleV = v2 - v;
        }
    }

    public final void setColorRgba(float r, float g, float b, float a) {
        if (!frozen) {
            tint.color.set(r, g, b, a);
        }
    }

    public final void setColor(Color color) {
        if (!frozen) {
            tint.color.set(color);
        }
    }

    /**
     * Returns the live colour object, so edits made through it bypass frozen.
     */
    public final Color getColor() { return tint != null ? tint.color : null; }

    public final void setOutlineColor(float r, float g, float b, float a) {
        if (!frozen && outline != null) {
            outline.color.set(r, g, b, a);
        }
    }

    /**
     * The new position reaches transform only at the next refresh.
     */
    public final void setPosition(Vector3 source) {
        position.set(source.x, source.y, source.z);
        dirty = false;
    }

    public final void setPositionXyz(float x, float y, float z) {
        position.set(x, y, z);
        dirty = false;
    }

    /**
     * z scale is left as it was, and dirty is cleared only on an actual change.
     */
    public final void setScale(float x, float y) {
        if (scale.x != x || scale.y != y) {
            scale.x = x;
            scale.y = y;
            dirty = false;
        }
    }

    public final void setUniformScale(float uniformScale) {
        // Only x and y are compared, so a call that would change z alone does nothing.
        if (scale.x != uniformScale || scale.y != uniformScale) {
            scale.set(uniformScale, uniformScale, uniformScale);
            dirty = false;
        }
    }

    /**
     * On a change, the cached mesh for the new flag supplies its first skeleton's first bone
     * translation as environment; the mesh passed at construction stays in place.
     */
    public final void setFilled(boolean filled) {
        if (this.filled != filled) {
            this.filled = filled;
            ModelLoader mesh = buildMesh(width, height, filled);
            SceneNode node = (SceneNode)mesh.skeletons.first();
            BoneState part = node.bones.first();
            environment = part.translation;
        }
    }
}
