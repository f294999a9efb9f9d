/*
 * Sets context input inputId to the color of the emissive ColorAttribute, ignoring source.
 */
package app.game;

public final class HealthBinder extends NonGlobalRule {
    

    @Override
    public final void set(final Context context, final int inputId, final Context2 source, final Attributes attributes) {
        context.set(inputId, ((ColorAttribute)attributes.get(ColorAttribute.EMISSIVE)).color);
    }
}
