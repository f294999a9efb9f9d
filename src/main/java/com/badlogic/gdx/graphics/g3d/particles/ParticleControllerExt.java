package com.badlogic.gdx.graphics.g3d.particles;

/** A particle controller under the class name that the client's saved effect files give. */
public class ParticleControllerExt extends ParticleController {
}
