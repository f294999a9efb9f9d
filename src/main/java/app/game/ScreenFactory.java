/*
 * Chooses a concrete effect by battle tier, copies this effect's targeting onto it and returns
 * that effect's build result instead of itself.
 */
package app.game;

public final class ScreenFactory extends Effect {
    public ScreenFactory(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        Effect effect;
        // Tier ordinals 0-1 give fog, 2 shimmer, 3-5 spark, 6-8 fire, and any other the secondary
        // builder.
        switch(Game2.battle.tier.ordinal()) {
            case 0:
            case 1:
                effect = new FogEffectBuilder(this.context);
                break;
            case 2:
                effect = new ShimmerScene(this.context);
                break;
            case 3:
            case 4:
            case 5:
                effect = new SparkEffect(this.context);
                break;
            case 6:
            case 7:
            case 8:
                effect = new FireEffect(this.context);
                break;
            default:
                effect = new SecondaryEffectBuilder(this.context);
        }

        ObjectList targets;
        // Targeting is copied by precedence: a target list first, else a single target, else a
        // variant other than -1.
        if ((targets = this.targets) != null) {
            effect.setTargets((Context4[]) targets.toArray(Context4.class));
        } else {
            Context4 target;
            if ((target = this.target) != null) {
                effect.forTarget(target);
            } else {
                byte variant;
                if ((variant = this.variant) != -1) {
                    effect.variant = variant;
                    Vector3 box = Defaults.largeBox;
                    Vector3 state;
                    if (effect.isFriendly()) {
                        state = BattleLayout.FRIENDLY;
                    } else {
                        state = BattleLayout.ENEMY;
                    }

                    // Writes the friendly or enemy layout into the shared static box
                    // Defaults.largeBox, based on the chosen effect's isFriendly.
                    box.set(state);
                }
            }
        }

        return effect.build();
    }
}
