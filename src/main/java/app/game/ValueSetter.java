/*
 * Stores the source's world transform into the context at index i.
 */
package app.game;

public final class ValueSetter extends NonGlobalRule {
   @Override
   public final void set(Context context, int i, Context2 source, Attributes attributes) {
      context.set(i, source.worldTransform);
   }
}
