package com.badlogic.gdx.graphics.g3d.particles;

/** A particle effect under the class name that the client's saved effect files give. */
public class ParticleEffectExt extends ParticleEffect {
    public ParticleEffectExt() {
    }

    /** A copy of a loaded effect, with copies of its controllers. */
    public ParticleEffectExt(ParticleEffect effect) {
        super(effect);
    }
}
