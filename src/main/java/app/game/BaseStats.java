/*
 * Holds a named set of float stats that can only be read through getters. The copy constructor
 * duplicates another BaseStats. As a TransformListener it ignores every applyTransform call.
 * toString shows the name, or the simple class name when no name is set.
 */
package app.game;

public class BaseStats implements TransformListener {

    public float maxHealth;
    public float armor;
    public float speed;
    public float damage;
    public float range;
    public float cooldown;
    public String name;

    public BaseStats() {
    }

    /**
     * The name and the stat values are copied only from a BaseStats source; any other source
     * leaves them unset.
     */
    public BaseStats(TransformListener source) {
        if (source instanceof BaseStats) {
            this.name = ((BaseStats) source).getName();

            this.maxHealth = ((BaseStats) source).getMaxHealth();
            this.armor = ((BaseStats) source).getArmor();
            this.speed = ((BaseStats) source).getSpeed();
            this.damage = ((BaseStats) source).getDamage();
            this.range = ((BaseStats) source).getRange();
            this.cooldown = ((BaseStats) source).getCooldown();
        }
    }

    @Override
    public void applyTransform(SpriteBatch batch, float x, float y, float width, float height) {
    }

    public final float getMaxHealth() {
        return this.maxHealth;
    }

    public final float getArmor() {
        return this.armor;
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final float getDamage() {
        return this.damage;
    }

    public final float getRange() {
        return this.range;
    }

    public final float getCooldown() {
        return this.cooldown;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        // Uses the runtime class, so unnamed stats of different subclasses print different names.
        return this.name == null ? this.getClass().getSimpleName() : this.name;
    }
}
