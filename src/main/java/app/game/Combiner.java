/*
 * Combines two layer builders by merging, normalizing, inverting, then normalizing again.
 */
package app.game;

public abstract class Combiner {
    public static LayerBuilder combine(LayerBuilder layerA, LayerBuilder layerB) {
        return layerA.merge(layerB).normalize().invert().normalize();
    }
}
