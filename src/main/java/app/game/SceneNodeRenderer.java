/*
 * Draws a tree of TransformNode objects through a SpriteBatch. renderNode walks the tree depth
 * first: an invisible node is skipped with its whole subtree, containers recurse into their
 * children, TileGrid3 nodes go to the subclass's drawSprite, and ScaledPosition nodes are drawn
 * directly as one textured quad when their scaled bounds reach clipRect. The batch is either
 * created here, and then disposed by dispose, or passed in and shared, in which case it is left
 * open. scale multiplies every position and region size of a directly drawn quad.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public abstract class SceneNodeRenderer implements Releasable {
    public ResourceHolder target;
    public SpriteBatch batch;
    /**
     * True only after the two constructors that create their own SpriteBatch, so dispose never
     * closes a batch passed in by the caller.
     */
    public boolean ownsBatch;
    public float scale;
    @Override
    public final void dispose() {
        if (ownsBatch) batch.dispose();
    }

    /**
     * Scratch buffer for one quad: four vertices of five floats each (x, y, packed color, u, v),
     * refilled for every ScaledPosition that is drawn.
     */
    public float[] vertices = new float[20];
    /**
     * clipRect is the area quads are tested against, a fresh Bounds from every constructor;
     * boundsRect is reused to hold the current quad's rectangle.
     */
    public Bounds clipRect, boundsRect = new Bounds();

    public SceneNodeRenderer(ResourceHolder target) {
        this(target, 1);
    }

    public SceneNodeRenderer(ResourceHolder target, float scale) {
        this.target = target;
        this.scale = scale;
        this.clipRect = new Bounds();
        batch = new SpriteBatch();
        ownsBatch = true;
    }

    public SceneNodeRenderer(ResourceHolder target, SpriteBatch sharedBatch) {
        this(target, 1, sharedBatch);
    }

    public SceneNodeRenderer(ResourceHolder target, float scale, SpriteBatch sharedBatch) {
        this.target = target;
        this.scale = scale;
        this.clipRect = new Bounds();
        this.batch = sharedBatch;
        ownsBatch = false;
    }

    /**
     * Subclasses draw TileGrid3 nodes here; renderNode handles every other node type itself.
     */
    public abstract void drawSprite(TileGrid3 spriteNode);

    public final void renderNode (TransformNode node) {
        if (!node.visible) return;

        if (node instanceof ChildContainer) {
            ItemList container = ((ChildContainer) node).children;
            for (int i = 0; i < container.items.size; i++) {
                TransformNode child = (TransformNode) container.items.get(i);
                if (child.visible) this.renderNode(child);
            }
        } else if (node instanceof TileGrid3) {
            drawSprite((TileGrid3) node);
        } else if (node instanceof ScaledPosition) {
            ScaledPosition imageNode = (ScaledPosition) node;
            Color color = batch.color;
            // The batch color's alpha is multiplied by the node's scale field, so a batch alpha of
            // 1 and a scale of 0.5 draw the region half transparent.
            float packedColor = Color.toFloatBits(color.r, color.g, color.b, color.a * imageNode.scale);
            float[] vertices = this.vertices;
            TextureRegion tr = imageNode.origin;
            // A node with no region draws nothing and stops here, before the bounds test.
            if (tr == null) return;
            // Position and size are both scaled: scaleX 10 with scale 2 and a region 32 wide gives
            // x = 20 and x2 = 84.
            float x = imageNode.scaleX * scale;
            float y = imageNode.scaleY * scale;
            float x2 = x + tr.regionWidth * scale;
            float y2 = y + tr.regionHeight * scale;
            boundsRect.set(x, y, x2 - x, y2 - y);
            Bounds first = this.clipRect;
            Bounds second = boundsRect;
            float left = second.x;
            float right = left + second.width;
            float bottom = second.y;
            float top = bottom + second.height;
            // Both tests use strict comparisons. With a clip range 0..100 on x, a quad spanning
            // 100..150 fails the overlap test because 100 > 100 is false, so it is skipped.
            boolean inView;
            // Fully inside the clip area, otherwise at least overlapping it.
            if (left > first.x && left < first.x + first.width && right > first.x && right < first.x + first.width
                    && bottom > first.y && bottom < first.y + first.height && top > first.y && top < first.y + first.height) {
                inView = true;
            } else {
                inView = first.x < second.x + second.width && first.x + first.width > second.x
                        && first.y < second.y + second.height && first.y + first.height > second.y;
            }

            if (!inView)
                return;
            // v is read from tr.v2 and v2 from tr.v, so the region's v2 edge is placed at y and
            // its v edge at y2.
            float u = tr.u;
            float v = tr.v2;
            float u2 = tr.u2;
            float v2 = tr.v;

            // The vertices go round the quad in the order (x, y), (x, y2), (x2, y2), (x2, y), each
            // with the same packed color.
            vertices[0] = x;
            vertices[1] = y;
            vertices[2] = packedColor;
            vertices[3] = u;
            vertices[4] = v;
            vertices[5] = x;
            vertices[6] = y2;
            vertices[7] = packedColor;
            vertices[8] = u;
            vertices[9] = v2;
            vertices[10] = x2;
            vertices[11] = y2;
            vertices[12] = packedColor;
            vertices[13] = u2;
            vertices[14] = v2;
            vertices[15] = x2;
            vertices[16] = y;
            vertices[17] = packedColor;
            vertices[18] = u2;
            vertices[19] = v;

            // A count of 20 floats means one quad per call.
            batch.draw(tr.texture, vertices, 20);
        } else {
            EntryIterator3 iterator = node.signals.items.iterator();

            while (iterator.hasNext()) {
                ColorHolder listener = (ColorHolder) iterator.next();

            }
        }
    }
}
