package com.badlogic.gdx.graphics.g3d.particles.values;

/**
 * The scaled numeric value of the client's own influencers, under the class name that their
 * saved effect files give.
 */
public class ScaledNumericValueExt extends ScaledNumericValue {
}
