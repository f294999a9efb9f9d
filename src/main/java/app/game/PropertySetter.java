/*
 * Writes the color of diff's REFLECTION ColorAttribute into obj under the given property type.
 */
package app.game;

public final class PropertySetter extends NonGlobalRule {
    @Override
    public final void set(Context obj, int propertyType, Context2 rule, Attributes diff) {
        obj.set(propertyType, ((ColorAttribute) diff.get(ColorAttribute.REFLECTION)).color);
    }
}
