package app.game;

public final class FloatValueReader2 extends Singletons
{
    /**
     * Returns a LightNode's armor, or 0 when it has no stats. Other actor types fail the cast.
     */
    @Override
    public final float sample(final Node3 a) {
        float armor;
        final BaseStats stats = ((LightNode)a).stats;
        if (stats == null) {
            armor = 0.0f;
        }
        else {
            armor = ((CombatStats)stats).armor;
        }
        return armor;
    }
}
