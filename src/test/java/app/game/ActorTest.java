/*
 * Checks that an Actor built from a ModelLoader animates and draws its own copies of the model's
 * nodes and materials. Sampling a track moves only the actor's nodes, and a copy of the actor
 * starts from its pose and then moves on its own. Renderables combine the actor transform with
 * each node's matrix, texture animations step a material's diffuse-texture offset, and turning the
 * actor keeps its translation and scale. Each test builds a fresh model through model(), so the
 * tests share no state.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.math.Matrix4;
import org.junit.jupiter.api.Test;

class ActorTest {

    /** A model with a root node at x 1, a child "arm" 2 up that draws one part, and "wave". */
    private static ModelLoader model() {
        ModelLoader model = new ModelLoader();
        NamedMaterialList skin = new NamedMaterialList("skin");
        model.materials.add(skin);
        SceneNode root = new SceneNode();
        root.name = "root";
        root.translation.set(1.0F, 0.0F, 0.0F);
        SceneNode arm = new SceneNode();
        arm.name = "arm";
        arm.translation.set(0.0F, 2.0F, 0.0F);
        BoneState part = new BoneState();
        part.translation = new MeshPart();
        // The bone's translation field holds the drawn MeshPart and its scale field holds the
        // material, which the renderable test expects to find as the actor's own copy.
        part.scale = skin;
        arm.bones.add(part);
        root.addChild(arm);
        model.skeletons.add(root);
        AnimationTrack wave = new AnimationTrack();
        wave.name = "wave";
        wave.duration = 1.0F;
        ListHolder channel = new ListHolder();
        // The channel drives the arm node, and its keys at times 0 and 1 move the arm's
        // translation from y 2 to y 4.
        channel.data = arm;
        channel.first = new ObjectList();
        channel.first.add(new Keyframe(0.0F, new Vector3(0.0F, 2.0F, 0.0F)));
        channel.first.add(new Keyframe(1.0F, new Vector3(0.0F, 4.0F, 0.0F)));
        wave.keyframes.add(channel);
        model.animations.add(wave);
        // The hierarchy is complete by this call, so the arm's world place comes from root (1, 0,
        // 0) plus its own (0, 2, 0), which the tests expect as (1, 2, 0).
        root.updateTransform();
        return model;
    }

    private static Vector3 translation(Matrix4 matrix) {
        // Reads the translation column of a world matrix, which is where the tests check a node's
        // or a renderable's position.
        return (Vector3) matrix.getTranslation(new Vector3());
    }

    @Test
    void instancesAnimateTheirOwnCopyOfTheModel() {
        ModelLoader model = model();
        Actor actor = new Actor(model, "test", 1.0F, null);
        SceneNode arm = actor.findNode("arm", true);
        assertNotSame(model.findSkeleton("arm", true), arm);
        assertNotSame(model.materials.get(0), actor.materials.get(0));
        assertSame(actor.materials.get(0), arm.bones.first().scale);
        // The actor's arm starts at root x 1 plus arm y 2.
        assertEquals(new Vector3(1.0F, 2.0F, 0.0F), translation(arm.matrix));

        actor.playAnimation("wave", false, null);
        // Half a second into the one-second wave lies halfway between the keys at y 2 and y 4, so
        // y is 3 and x stays at root's 1.
        actor.update(0.5F, 0.5F);
        assertEquals(new Vector3(1.0F, 3.0F, 0.0F), translation(arm.matrix));
        // The model's own arm keeps its rest translation, so sampling wrote only to the actor's
        // copy.
        assertEquals(new Vector3(0.0F, 2.0F, 0.0F), model.findSkeleton("arm", true).translation);

        // A copy starts from the pose its original has and moves on its own.
        Actor copy = actor.copy();
        // Track 0 is wave, and a full second reaches its last key at y 4, while the original actor
        // stays at y 3.
        copy.play(0, false, null);
        copy.update(1.0F, 1.0F);
        assertEquals(new Vector3(1.0F, 4.0F, 0.0F), translation(copy.findNode("arm", true).matrix));
        assertEquals(new Vector3(1.0F, 3.0F, 0.0F), translation(arm.matrix));

        // resetPose puts the arm back at its rest place, (1, 2, 0) in world space.
        actor.resetPose();
        assertEquals(new Vector3(1.0F, 2.0F, 0.0F), translation(arm.matrix));
    }

    @Test
    void renderablesArePlacedByTheActorAndTheirNode() {
        Actor actor = new Actor(model(), "test", 1.0F, null);
        // Moving the actor 5 along z makes the expected (1, 2, 5) show both the actor transform
        // and the arm's (1, 2, 0).
        actor.transform.setTranslation(0.0F, 0.0F, 5.0F);
        ObjectList renderables = new ObjectList();
        // The pool makes a new Context2 whenever getRenderables needs a renderable.
        ObjectPool2 pool = new ObjectPool2() {
            @Override
            public Object newObject() {
                return new Context2();
            }
        };
        actor.getRenderables(renderables, pool);
        assertEquals(1, renderables.size);
        Context2 renderable = (Context2) renderables.first();
        assertEquals(new Vector3(1.0F, 2.0F, 5.0F), translation(renderable.worldTransform));
        assertSame(actor.materials.get(0), renderable.material);

        // The list is cleared first, so the count of 0 reflects only the hidden actor's call.
        actor.visible = false;
        renderables.clear();
        actor.getRenderables(renderables, pool);
        assertEquals(0, renderables.size);
    }

    @Test
    void textureAnimationsLoopOrHoldTheirLastFrame() {
        Actor actor = new Actor(model(), "test", 1.0F, null);
        ObjectList frames = new ObjectList();
        for (int i = 0; i < 3; i++) {
            TextureRegion region = new TextureRegion();
            // Each frame's u is its own index, so offsetU shows which frame is current.
            region.u = i;
            frames.add(region);
        }
        actor.addAnimation("blink", "skin", 0.5F, frames, false);
        NamedMaterialList skin = actor.findMaterial("skin");
        // At 0.5 s a frame, 1.25 s is frame index 2 of three.
        actor.advanceTextures(1.25F);
        assertEquals(2.0F, ((ContextKey) skin.get(ContextKey.DIFFUSE_TEXTURE)).offsetU);
        // 1.75 s in total is frame slot 3, which wraps to frame 0.
        actor.advanceTextures(0.5F);
        assertEquals(0.0F, ((ContextKey) skin.get(ContextKey.DIFFUSE_TEXTURE)).offsetU);

        actor.currentState.dirty = true;
        // With currentState.dirty set, the test expects the last frame, index 2, after ten more
        // seconds.
        actor.advanceTextures(10.0F);
        assertEquals(2.0F, ((ContextKey) skin.get(ContextKey.DIFFUSE_TEXTURE)).offsetU);
    }

    @Test
    void turningAnActorKeepsItsPlaceAndSize() {
        Actor actor = new Actor(model(), "test", 1.0F, null);
        // The transform is translation (1, 2, 3) with uniform scale 0.75, and setAngle must
        // rebuild the rotation without losing either one.
        actor.transform.setToTranslation(1.0F, 2.0F, 3.0F).scale(0.75F, 0.75F, 0.75F);
        actor.setAngle(1.0F);
        assertEquals(0.75F, actor.transform.getScaleY(), 1e-5F);
        assertEquals(new Vector3(1.0F, 2.0F, 3.0F), translation(actor.transform));
    }
}
