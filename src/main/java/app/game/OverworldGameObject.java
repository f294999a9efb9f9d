/*
 * A model actor that is active from creation and loops its first animation if the model has any.
 */
package app.game;

public class OverworldGameObject extends Actor
{
  public OverworldGameObject(ModelLoader model, float size)
  {
    super(model, "CustomOverworldGameObject", size, null);
    this.setActive(true);

    if (!model.animations.isEmpty())
      this.playAnimation(0, true);
  }

  @Override
  public void applyOffset(Vector3 position)
  {
    // Places the model 0.15 lower on y and 0.05 further along +z; the shared tempVector is
    // overwritten on each call.
    this.transform.setTranslation(tempVector.set(position.x, position.y, position.z).sub(0.0F, 0.15F, -0.05F));
  }

  public static final Vector3 tempVector = new Vector3();
}
