package com.badlogic.gdx.graphics.g3d.particles;

/** A particle effect under the class name that the client's saved effect files give. */
public class ParticleEffectExt extends ParticleEffect {
}
