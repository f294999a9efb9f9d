/*
 * Measures to a constant: measure ignores the style set and returns the stored value, which stays
 * publicly mutable.
 */
package app.game;

public final class FixedValue extends ServiceHub {
    public float value;

    public FixedValue(float value) {
        this.value = value;
    }

    @Override
    public final float measure(StyleSet2 at) {
        return this.value;
    }
}
