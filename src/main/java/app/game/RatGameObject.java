/*
 * An active actor of size 48 that loops its first animation when present. It strips specular,
 * emissive, reflection and blending from every material, then recolors the diffuse of the first
 * two materials.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class RatGameObject extends Actor
{
  public RatGameObject(ModelLoader model)
  {
    super(model, "CNYRatGameObject", 48.0F, null);
    this.setActive(true);

    if (!model.animations.isEmpty()) {
      this.playAnimation(0, true);
    }

    EntryIterator3 iterator = model.materials.iterator();

    while (iterator.hasNext()) {
      NamedMaterialList material = (NamedMaterialList)iterator.next();
      material.remove(ColorAttribute.SPECULAR);
      material.remove(ColorAttribute.EMISSIVE);
      material.remove(ColorAttribute.REFLECTION);
      material.remove(BlendState.BLENDED_KEY);
    }

    // At least two materials are needed, each with a diffuse attribute: the first becomes white
    // and the second black.
    NamedMaterialList firstMaterial = (NamedMaterialList)model.materials.get(0);
    NamedMaterialList secondMaterial = (NamedMaterialList)model.materials.get(1);

    ((ColorAttribute)firstMaterial.get(ColorAttribute.DIFFUSE)).color.set(Color.WHITE);
    ((ColorAttribute)secondMaterial.get(ColorAttribute.DIFFUSE)).color.set(Color.BLACK);
  }

  @Override
  public void applyOffset(Vector3 position)
  {
    // The offset is position minus (0, 0.05, -0.15), so (1, 2, 3) becomes (1, 1.95, 3.15).
    this.transform.setTranslation(tempVector.set(position.x, position.y, position.z).sub(0.0F, 0.05F, -0.15F));
  }

  public static final Vector3 tempVector = new Vector3();
}
