package app.game;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

/**
 * The level-up script of a unit (ExperienceGainAction). Stand-in: its script is not in the tree,
 * so it builds SceneStarter's empty layer.
 */
public final class LevelUpEffectAction extends SceneStarter {
    public LevelUpEffectAction(Context4 unit) {
        super(unit);
    }

    /** Drops one of its particle effects once it has played (ParticleFinishHandler). */
    public final void detach(ParticleEffectExt effect) {
        this.particles.removeValue(effect, true);
    }
}
