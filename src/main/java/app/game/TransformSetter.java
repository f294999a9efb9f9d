package app.game;

public final class TransformSetter extends BaseLightSetter {
   public final Matrix3Wrapper transform;

   public TransformSetter() {
      super();
      this.transform = new Matrix3Wrapper();
   }

   @Override
   public final void set(Context shader, int inputId, Context2 renderable, MaterialAttributes attributes) {
      shader.set(inputId, this.transform.setFromMatrix4(renderable.worldTransform).invert().transpose());
   }
}
