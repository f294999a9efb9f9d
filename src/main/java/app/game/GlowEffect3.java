package app.game;

import com.badlogic.gdx.graphics.Color;

// Orange glow model whose materials get blending and an alpha-test threshold.
public final class GlowEffect3 extends LightEmissiveModel {
    public GlowEffect3(final ModelLoader modelLoader) {
        // applyDefaults is static, so it runs on the loader before the superclass constructor
        // receives it.
        super(applyDefaults(modelLoader), Color.ORANGE, true, 0.7f, new int[] { 3, 4, 5 });
    }

    // Adds blending and an alpha-test threshold to every material.
    public static ModelLoader applyDefaults(final ModelLoader modelLoader) {
        final EntryIterator3 iterator = modelLoader.materials.iterator();
        while (iterator.hasNext()) {
            final NamedMaterialList material = (NamedMaterialList)iterator.next();
            material.set(new BlendState(1.0f));
            material.set(new ShininessAttribute(ShininessAttribute.ALPHA_TEST_KEY, 0.01f));
        }
        return modelLoader;
    }

    // Offsets the emissive model update point before delegating to LightEmissiveModel.
    @Override
    public final void update(final Vector3 vector3) {
        // The point is lowered by 0.05 on y, so for example y 1.0 becomes 0.95. The shared
        // tmpVector is used, which leaves the argument unchanged.
        LightEmissiveModel.tmpVector.set(vector3.x, vector3.y, vector3.z).sub(0.0f, 0.05f, 0.0f);
        super.update(LightEmissiveModel.tmpVector);
    }
}
