package app.game;

import com.badlogic.gdx.math.Matrix4;

/**
 * A drawable instance of a model's first part: its own copy of the part's material (model), the
 * mesh part drawn (environment) and where it is drawn (transform).
 */
public abstract class SceneRenderable implements RenderableSource {
   public final Matrix4 transform = new Matrix4();
   public final NamedMaterialList model;
   public MeshPart environment;

   public SceneRenderable(ModelLoader source) {
      BoneState part = ((SceneNode) source.skeletons.first()).bones.first();
      this.environment = part.translation;
      this.model = new NamedMaterialList(part.scale);
   }

   @Override
   public void getRenderables(ObjectList array, ObjectPool2 pool) {
      Context2 renderable = (Context2) pool.obtain();
      renderable.meshPart.copyFrom(this.environment);
      renderable.material = this.model;
      renderable.worldTransform.set(this.transform);
      renderable.bones = null;
      array.add(renderable);
   }
}
