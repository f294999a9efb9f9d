/*
 * Appends the second builder to the first, combines them, applies the gain and pushes, returning
 * the resulting chain.
 */
package app.game;

public abstract class AudioMixUtil {

    public static LayerBuilder mixWithGain(LayerBuilder first, LayerBuilder second, float gain) {
        return first.append(second).combine().withGain(gain).push();
    }

}
