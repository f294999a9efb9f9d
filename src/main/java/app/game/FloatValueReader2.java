/*
 * Samples armor from the BaseStats attached as a node's transformListener, returning 0 when none
 * is attached.
 */
package app.game;

public final class FloatValueReader2 extends Singletons
{
    @Override
    public final float sample(final Node3 a) {
        float armor;
        final BaseStats stats = (BaseStats) ((LightNode)a).transformListener;
        if (stats == null) {
            armor = 0.0f;
        }
        else {
            armor = stats.armor;
        }
        return armor;
    }
}
