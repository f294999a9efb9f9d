package app.game;

/**
 * A unit as ActionToggle reads it: its charge and whether its stats are active (UnitState is
 * the sprite-frame entry of the same name).
 */
public final class UnitState2 {
    public float charge;
    public final Stats stats = new Stats();

    public static final class Stats {
        public boolean active;
    }
}
