/*
 * Drives the single-float scale channel from the inherited value curve, drawing each particle's
 * low and high bounds on activation and multiplying them by the controller's x scale only. The
 * bounds go into the interpolation channel that the superclass allocates, since allocateChannels
 * is not overridden here. The initial scale is computed at life 0 from those bounds.
 */
package com.badlogic.gdx.graphics.g3d.particles.influencers;

import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerComponent;

import app.game.ScaledNumericUtil;

public class ScaleInfluencer extends SimpleInfluencer {
    public ScaleInfluencer () {
        super();
        this.valueChannelDescriptor = ParticleChannels.Scale;
    }

    public ScaleInfluencer (ScaleInfluencer scale) {
        super(scale);
    }

    @Override public void activateParticles (int startIndex, int count) {
        if (value.isRelative()) {
            for (int i = startIndex * valueChannel.strideSize, offset = startIndex * interpolationChannel.strideSize, c = i + count * valueChannel.strideSize; i < c; i += valueChannel.strideSize, offset += interpolationChannel.strideSize) {
                float l1, h1;
                // Relative mode stores both bounds as drawn, so with scale.x at 2, a low of 1 and
                // a high of 3 store 2 and 6.
                interpolationChannel.data[offset + 0] = l1 = value.newLowValue() * controller.scale.x;
                interpolationChannel.data[offset + 1] = h1 = value.newHighValue() * controller.scale.x;
                valueChannel.data[i] = ScaledNumericUtil.computeScaledValue(value, 0, h1, l1);
            }
        } else {
            for (int i = startIndex * valueChannel.strideSize, offset = startIndex * interpolationChannel.strideSize, c = i + count * valueChannel.strideSize; i < c; i += valueChannel.strideSize, offset += interpolationChannel.strideSize) {
                float l1, h1;
                interpolationChannel.data[offset + 0] = l1 = value.newLowValue() * controller.scale.x;
                // Absolute mode stores the high bound as a span above the low: the same inputs
                // store 2 and 4.
                interpolationChannel.data[offset + 1] = h1 = value.newHighValue() * controller.scale.x - l1;
                valueChannel.data[i] = ScaledNumericUtil.computeScaledValue(value, 0, h1, l1);
            }
        }

    }

    @Override public ParticleControllerComponent copy () {
        return new ScaleInfluencer(this);
    }
}
