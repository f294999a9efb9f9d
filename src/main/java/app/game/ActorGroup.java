/*
 * Keeps an ordered list of child nodes that act, draw and hit each walk: act and draw go first to
 * last, hit goes last to first so later children are tested first. When transformEnabled is set,
 * draw computes a matrix composed with the nearest transforming ancestor and swaps it into the
 * batch around the child draws; otherwise children are drawn shifted by this group's position.
 * computeTransform overwrites localTransform with the composed result, so a child's matrix depends
 * on its ancestor having computed its own earlier in the same draw pass. addActor and
 * removeActorAt keep each child's parent and stage in step and call onChildrenChanged after every
 * change.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

// Scene-graph container: owns child actors and applies its own 2D transform
// while drawing and hit-testing them.
public class ActorGroup extends Node3 implements Marker3 {
    /**
     * One scratch point shared by every group's hit; each child test overwrites it.
     */
    public static final Vec2 tmpPoint = new Vec2();

    /**
     * act, appendTree and drawChildren read this through borrowArray/releaseArray pairs, while
     * setStage and hit read items directly.
     */
    public final CopyOnWriteStack children2 = new CopyOnWriteStack(true, 4, Node3.class);
    /**
     * After computeTransform this holds the composed world transform, not just this group's own
     * values; descendants read it as their parent transform.
     */
    public final Transform2D localTransform = new Transform2D();
    public final Matrix4 transform = new Matrix4();
    /**
     * One per group, so nested groups each put back the batch matrix that was active before they
     * drew.
     */
    public final Matrix4 savedTransform = new Matrix4();
    public boolean transformEnabled = true;
    /**
     * Null means no culling; otherwise it is compared against each child's position and size in
     * this group's coordinates.
     */
    public Bounds cullingArea;

    @Override
    public void act(float delta) {
        super.act(delta);
        // Every borrowArray must be matched by the releaseArray below.
        Node3[] actors = (Node3[]) children2.borrowArray();
        int n = children2.size;
        for (int i = 0; i < n; i++)
            actors[i].act(delta);
        children2.releaseArray();
    }

    // Builds this group's transform, composed with the nearest ancestor that
    // applies its own transform.
    public final Matrix4 computeTransform() {
        Transform2D t = this.localTransform;
        float x = translateX + 0.0F;
        float y = translateY + 0.0F;
        float rotation = this.rotation;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;

        t.translateX = x;
        t.translateY = y;

        // A zero rotation skips the trig and leaves both skews at zero.
        if (rotation == 0.0F) {
            t.scaleX = scaleX;
            t.skewX = 0.0F;
            t.skewY = 0.0F;
            t.scaleY = scaleY;
        } else {
            // Example: rotation 90 with scale 1 gives sin 1 and cos 0, so scaleX 0, skewX -1,
            // skewY 1, scaleY 0, which maps (1,0) to (0,1).
            float sin = MathUtil3.sinDegrees(rotation);

            float cos = MathUtil3.cosDegrees(rotation);
            t.scaleX = cos * scaleX;
            t.skewX = -sin * scaleY;
            t.skewY = sin * scaleX;
            t.scaleY = cos * scaleY;
        }

        // Walk up past parents that don't apply their own transform.
        ActorGroup parent;
        // After this empty loop, parent is the closest ancestor with transformEnabled set, or
        // null; when it is null, t keeps only this group's values.
        for (parent = this.parent; parent != null && !parent.transformEnabled; parent = parent.parent)
            ;
        if (parent != null) {
            Transform2D parentTransform = parent.localTransform;
            Transform2D pt = parentTransform;
            // Computes parent times child. Example: parent scale 2 with translation (10,0) and
            // child translation (3,4) gives translateX 2*3+10 = 16 and translateY 2*4 = 8.
            float its_scaleX = pt.scaleX * t.scaleX + pt.skewX * t.skewY;
            float its_skewX = pt.scaleX * t.skewX + pt.skewX * t.scaleY;
            float its_translateX = pt.scaleX * t.translateX + pt.skewX * t.translateY + pt.translateX;
            float its_skewY = pt.skewY * t.scaleX + pt.scaleY * t.skewY;
            float its_scaleY = pt.skewY * t.skewX + pt.scaleY * t.scaleY;
            float its_translateY = pt.skewY * t.translateX + pt.scaleY * t.translateY + pt.translateY;
            t.scaleX = its_scaleX;
            t.skewX = its_skewX;
            t.translateX = its_translateX;
            t.skewY = its_skewY;
            t.scaleY = its_scaleY;
            t.translateY = its_translateY;
        }

        // Column-major 4x4 matrix.
        float[] val = transform.val;
        val[0] = t.scaleX;
        val[1] = t.skewY;
        val[2] = 0.0F;
        val[3] = 0.0F;
        val[4] = t.skewX;
        val[5] = t.scaleY;
        val[6] = 0.0F;
        val[7] = 0.0F;
        val[8] = 0.0F;
        val[9] = 0.0F;
        val[10] = 1.0F;
        val[11] = 0.0F;
        // Translation sits in val[12] and val[13]; the z column and row stay identity.
        val[12] = t.translateX;
        val[13] = t.translateY;
        val[14] = 0.0F;
        val[15] = 1.0F;

        return transform;
    }

    /**
     * Empty hook that runs after every add and removal.
     */
    public void onChildrenChanged() {
    }

    public void addActor(Node3 actor) {
        ActorGroup oldParent = actor.parent;
        if (oldParent != null)
            if (oldParent == this)
                return;  // Already a child.
            else
                oldParent.removeActor(actor, false);
        children2.add(actor);
        actor.parent = this;
        actor.setStage(this.stage);
        onChildrenChanged();
    }

    public boolean removeActor(Node3 actor, boolean unfocus) {
        // A result of -1 means the actor is not a child, so nothing changes and false is returned.
        int n = children2.indexOf(actor, true);
        if (n == -1) return false;
        removeActorAt(n, unfocus);
        return true;
    }

    public Node3 removeActorAt(int index, boolean unfocus) {
        Node3 actor = (Node3) children2.remove(index);
        // Touch focus is cancelled only when it is requested and a stage is attached.
        if (unfocus && stage != null)
            stage.cancelTouchFocus(actor);
        actor.parent = null;
        actor.setStage(null);
        onChildrenChanged();
        return actor;
    }

    @Override
    public final void setStage(GameStage stage) {
        this.stage = stage;
        CopyOnWriteStack childrenArr = children2;
        // Reads items directly; child groups call their own setStage, so the stage reaches the
        // whole subtree.
        Node3[] actors = (Node3[])childrenArr.items;
        int i = 0;

        for(int n = childrenArr.size; i < n; ++i) {
            Node3 child = actors[i];
            child.setStage(stage);
        }
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(128);
        appendTree(buffer, 1);
        // Drops the final newline; appendTree always writes at least one.
        buffer.setLength(buffer.length() - 1);
        return buffer.toString();
    }

    public final void appendTree(StringBuilder buffer, int indents) {
        buffer.append(super.toString());
        buffer.append('\n');
        Node3[] actors = (Node3[]) children2.borrowArray();
        for (int i = 0, n = children2.size; i < n; i++) {
            // Writes one "|  " per level, so this group's direct children get one indent.
            for (int ii = 0; ii < indents; ii++)
                buffer.append("|  ");
            Node3 actor = actors[i];
            if (actor instanceof ActorGroup)
                ((ActorGroup)actor).appendTree(buffer, indents + 1);
            else {
                buffer.append(actor);
                buffer.append('\n');
            }
        }
        children2.releaseArray();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (transformEnabled) {
            Matrix4 transform = computeTransform();
            Matrix4 oldTransform = savedTransform;
            // Saves the batch matrix before replacing it.
            oldTransform.set(batch.transformMatrix.val);
            if (batch.needsFlush) batch.flush();
            batch.transformMatrix.set(transform.val);
            if (batch.needsFlush) batch.restore();
        }

        drawChildren(batch, parentAlpha);

        if (transformEnabled) {
            Matrix4 oldTransform = savedTransform;
            if (batch.needsFlush) batch.flush();
            // Puts back the saved matrix so nodes drawn after this group don't get its transform.
            batch.transformMatrix.set(oldTransform.val);
            if (batch.needsFlush) batch.restore();
        }
    }

    public final void drawChildren(SpriteBatch batch, float parentAlpha) {
        // Example: incoming alpha 0.5 and this group's alpha 0.8 pass 0.4 to the children.
        parentAlpha *= this.color.a;
        CopyOnWriteStack children2 = this.children2;
        Node3[] actors = (Node3[])children2.borrowArray();
        Bounds cullingArea = this.cullingArea;
        if(cullingArea != null) {
            float cullLeft = cullingArea.x;
            float cullRight = cullLeft + cullingArea.width;
            float cullBottom = cullingArea.y;
            float cullTop = cullBottom + cullingArea.height;
            if (transformEnabled) {
                for(int i = 0, n = children2.size; i < n; ++i) {
                    Node3 child;
                    if((child = actors[i]).visible) {
                        float childX = child.translateX;
                        float childY = child.translateY;
                        // Inclusive overlap test. With a cull span of 0..100, a child at x -20
                        // with width 30 reaches 10 and is drawn; with width 10 it ends at -10 and
                        // is skipped.
                        if (childX <= cullRight && childY <= cullTop && childX + child.width >= cullLeft && childY + child.height >= cullBottom)
                            child.draw(batch, parentAlpha);
                    }
                }
            } else {
                // Draw children offset by this group's position instead of a transform.
                float offsetX = this.translateX;
                float offsetY = this.translateY;
                // This group's own position reads as zero while its children draw, and it is
                // restored after the loop.
                this.translateX = 0.0F;
                this.translateY = 0.0F;

                for(int i = 0, n = children2.size; i < n; ++i) {
                    Node3 child;
                    if((child = actors[i]).visible) {
                        float childX = child.translateX;
                        float childY = child.translateY;
                        if (childX <= cullRight && childY <= cullTop && childX + child.width >= cullLeft && childY + child.height >= cullBottom) {
                            // The child is shifted only for its own draw and then put back, so its
                            // stored position stays relative to this group.
                            child.translateX = childX + offsetX;
                            child.translateY = childY + offsetY;
                            child.draw(batch, parentAlpha);
                            child.translateX = childX;
                            child.translateY = childY;
                        }
                    }
                }

                this.translateX = offsetX;
                this.translateY = offsetY;
            }
        } else {
            if(transformEnabled) {
                for(int i = 0, n = children2.size; i < n; ++i) {
                    Node3 child;
                    // With no culling area, every visible child is drawn.
                    if((child = actors[i]).visible) child.draw(batch, parentAlpha);
                }
            } else {
                float offsetX = this.translateX;
                float offsetY = this.translateY;
                this.translateX = 0.0F;
                this.translateY = 0.0F;

                for(int i = 0, n = children2.size; i < n; ++i) {
                    Node3 child;
                    if((child = actors[i]).visible) {
                        float childX = child.translateX;
                        float childY = child.translateY;
                        child.translateX = childX + offsetX;
                        child.translateY = childY + offsetY;
                        child.draw(batch, parentAlpha);
                        child.translateX = childX;
                        child.translateY = childY;
                    }
                }

                this.translateX = offsetX;
                this.translateY = offsetY;
            }
        }

        children2.releaseArray();
    }

    @Override
    public Node3 hit(float x, float y) {
        // Disabled or invisible groups return null before any child is tested.
        if (touchability == EnabledState.disabled) return null;
        if (!visible) return null;

        Vec2 point = tmpPoint;
        CopyOnWriteStack children2 = this.children2;
        Node3[] actors = (Node3[])children2.items;

        // Runs from last to first, so the child drawn last wins an overlap.
        for(int i = children2.size - 1; i >= 0; --i) {
            Node3 child = actors[i];
            // Reset for each child because parentToLocalCoordinates changes the point in place.
            point.x = x;
            point.y = y;
            child.parentToLocalCoordinates(point);
            Node3 childHit = child.hit(point.x, point.y);
            if(childHit != null) return childHit;
        }

        // When no child is hit, the group's own test runs with the unconverted coordinates.
        return super.hit(x, y);
    }

    public final void disableTransform() {
        // From then on, draw uses the offset path and computeTransform skips this group when it
        // looks for an ancestor.
        transformEnabled = false;
    }
}
