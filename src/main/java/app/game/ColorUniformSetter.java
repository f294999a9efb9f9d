/*
 * Builds one shader uniform of six RGB triples (18 floats) for a renderable. With no environment
 * it sends all-white defaults. Otherwise it seeds the accumulator with the ambient colour, folds
 * in directional lights and distance-weighted point lights through accumulateCovariance, clamps
 * every value to 0..1 and sends the result. The static origin is shared by all instances and holds
 * the object's position for the point-light step.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class ColorUniformSetter extends NonGlobalRule {
    /**
     * Eighteen ones: six white RGB triples, sent whole when there is no environment.
     */
    public static final float[] defaultColors= new float[]{1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F,
            1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
    /**
     * Read as six RGB rows of three floats; the clamp pass later writes back into this same array.
     */
    public final FloatMatrix18 accumulator= new FloatMatrix18();
    public static final Vector3 origin= new Vector3();
    public final int pointLightStart= 2;
    public final int spotLightStart= 5;
    @Override
    public final void set(Context context, int index, Context2 context2, Attributes attributes) {
        if (context2.environment == null) {
            // A count of 6 three-float vectors uses all 18 entries of defaultColors.
            GameContext2.config.uniform3fv(context.loc(index), 6, defaultColors);
        } else {
            // The position goes into the static origin, which the point-light loop reads, so this
            // has to run before that loop.
            context2.worldTransform.getTranslation(origin);

            if (attributes.has(ColorAttribute.AMBIENT_TYPE)) {
                FloatMatrix18 matrix18= accumulator;
                Color color= ((ColorAttribute)attributes.get(ColorAttribute.AMBIENT_TYPE)).color;
                float f= color.r;
                float f2= color.g;
                float f3= color.b;
                // Stepping by 3 writes the same r, g, b into each of the six rows, so all 18
                // values are overwritten when an ambient colour is present.
                for (int i= 0; i < 18; i= i+3) {
                    float[] array= matrix18.values;
                    array[i]= f;

                    array[i+1]= f2;

                    array[i+2]= f3;

                }
            }

            if (attributes.has(DirectionalLightsFlag.TYPE_ID)) {
                ObjectList lightsArray= ((DirectionalLightsFlag)attributes.get(DirectionalLightsFlag.TYPE_ID)).lights;
                // Iteration starts at pointLightStart (2), so lights at indices 0 and 1 are not
                // added, and a list of two or fewer adds nothing.
                int i= pointLightStart;
                while (i < lightsArray.size) {
                    FloatMatrix18 matrix182= accumulator;
                    Color color2= ((ColorLight)(lightsArray.get(i))).color;
                    Vector3 direction= ((ColorLight)(lightsArray.get(i))).direction;
                    matrix182.accumulateCovariance(color2.r, color2.g, color2.b, direction.x, direction.y, direction.z);
                    i= i+1;
                }
            }

            if (attributes.has(PointLightList.POINT_LIGHTS_TYPE)) {
                ObjectList lightsArray2= ((PointLightList)attributes.get(PointLightList.POINT_LIGHTS_TYPE)).lights;
                // Starts at spotLightStart (5), so entries 0 to 4 are not added.
                int i= spotLightStart;
                while (i < lightsArray2.size) {
                    FloatMatrix18 matrix183= accumulator;
                    Color color= ((StyleKey)(lightsArray2.get(i))).background;
                    Vector3 position2= ((StyleKey)(lightsArray2.get(i))).attributes;
                    Vector3 origin2= origin;
                    float attenuation= ((StyleKey)(lightsArray2.get(i))).spacing;
                    float distance= origin2.dst(position2);
                    // The +1 keeps the divisor at least 1, so a light at distance 0 weighs its
                    // full spacing; spacing 2 at distance 3 gives 0.5.
                    float weight= attenuation/(distance+1.0F);
                    // The direction passed is object position minus light position.
                    matrix183.accumulateCovariance(color.r*weight, color.g*weight, color.b*weight, origin2.x-position2.x, origin2.y-position2.y, origin2.z-position2.z);
                    i= i+1;
                }
            }

            FloatMatrix18 matrix184= accumulator;

            int i= 0;
            // Clamps each of the 18 values in place, so 1.4 becomes 1.0 and -0.2 becomes 0.0.
            while (true) {
                float[] array2= matrix184.values;
                if (i >= array2.length) {
                    break;
                }
                float v= array2[i];
                if (v < 0.0F) {
                    v= 0.0F;
                } else {
                    if (v > 1.0F) {
                        v= 1.0F;
                    }
                }
                array2[i]= v;
                i= i+1;
            }

            int location= context.loc(index);
            // 18 / 3 gives 6 vectors, the same count as the default branch.
            int indexCount= matrix184.values.length/3;
            float[] values= matrix184.values;
            GameContext2.config.uniform3fv(location, indexCount, values);
        }
    }
}
