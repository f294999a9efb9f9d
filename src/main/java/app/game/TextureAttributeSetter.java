/*
 * A shader rule that sets the material's ColorAttribute color at the given location. It expects a
 * ColorAttribute of that TYPE in the attributes, since the result of get is used directly.
 */
package app.game;

public final class TextureAttributeSetter extends NonGlobalRule {
   @Override
   public final void set(Context context, int location, Context2 renderable, Attributes attributes) {
      context.set(location, ((ColorAttribute)attributes.get(ColorAttribute.TYPE)).color);
   }
}
