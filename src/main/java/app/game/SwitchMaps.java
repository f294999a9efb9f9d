package app.game;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter.SpriteMode;

/**
 * Case numbers of EffectLoader's switch on an emitter's sprite mode: single 1 (first frame),
 * animated 2 (frame by life) and random 3 (any frame).
 */
public final class SwitchMaps {
    public static final int[] effectMode = new int[SpriteMode.values().length];

    static {
        effectMode[SpriteMode.single.ordinal()] = 1;
        effectMode[SpriteMode.animated.ordinal()] = 2;
        effectMode[SpriteMode.random.ordinal()] = 3;
    }
}
