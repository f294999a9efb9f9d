/*
 * Starts a timeline with a delay-only sequence, then opens another.
 */
package app.game;

public abstract class TrackTemplates {
    public static LayerBuilder baseTemplate(float f) {
        return LayerBuilder.create().beginSequence().delay(f).endGroup().beginSequence();
    }
}
