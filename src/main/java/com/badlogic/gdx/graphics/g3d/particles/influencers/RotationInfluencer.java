/*
 * Drives a two-float per-particle channel (the ScaleXY descriptor) with separate X and Y curves,
 * each multiplied by the matching axis of the controller's scale. On activation each particle
 * draws a low and a high value per axis into a four-float interpolation channel. Every update then
 * recomputes both components from the particle's life percent and those stored bounds.
 * allocateChannels has to run before activation or update, since it creates the interpolation
 * channel they index.
 */
package com.badlogic.gdx.graphics.g3d.particles.influencers;

import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannelsExt;
import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerComponent;
import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValueExt;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import app.game.ScaledNumericUtil;

public class RotationInfluencer extends SimpleInfluencer {
    public ScaledNumericValueExt valueX;
    public ScaledNumericValueExt valueY;

    /**
     * Both axis curves start with a high value of 1.
     */
    public RotationInfluencer () {
        super();
        this.valueX = new ScaledNumericValueExt();
        this.valueX.setHigh(1);
        this.valueY = new ScaledNumericValueExt();
        this.valueY.setHigh(1);
        this.valueChannelDescriptor = ParticleChannelsExt.ScaleXY;
    }

    public RotationInfluencer (RotationInfluencer rotation) {
        // this() runs first so that valueX and valueY exist before set loads the source's curves
        // into them.
        this();
        set(rotation);
    }

    private void set (RotationInfluencer rotation) {
        valueX.load(rotation.valueX);
        valueY.load(rotation.valueY);
        valueChannelDescriptor = rotation.valueChannelDescriptor;
    }

    @Override public void activateParticles (int startIndex, int count) {
        // The relative flag comes from the inherited value, not from valueX or valueY, and decides
        // how the high bounds are stored.
        if (value.isRelative()) {
            for (int i = startIndex * valueChannel.strideSize, offset = startIndex * interpolationChannel.strideSize, c = i + count * valueChannel.strideSize; i < c; i += valueChannel.strideSize, offset += interpolationChannel.strideSize) {
                float l1, h1, l2, h2;
                l1 = valueX.newLowValue() * controller.scale.x;
                h1 = valueX.newHighValue() * controller.scale.x;
                l2 = valueY.newLowValue() * controller.scale.y;
                h2 = valueY.newHighValue() * controller.scale.y;
                // Relative mode keeps both bounds as drawn: with scale.x at 1, a low of 2 and a
                // high of 5 store 2 and 5.
                interpolationChannel.data[offset + 0] = l1;
                interpolationChannel.data[offset + 1] = h1;
                interpolationChannel.data[offset + 2] = l2;
                interpolationChannel.data[offset + 3] = h2;
                // The starting component is computed at life 0, passing the stored high before the
                // stored low.
                valueChannel.data[i + 0] = ScaledNumericUtil.computeScaledValue(valueX, 0, h1, l1);
                valueChannel.data[i + 1] = ScaledNumericUtil.computeScaledValue(valueY, 0, h2, l2);
            }
        } else {
            for (int i = startIndex * valueChannel.strideSize, offset = startIndex * interpolationChannel.strideSize, c = i + count * valueChannel.strideSize; i < c; i += valueChannel.strideSize, offset += interpolationChannel.strideSize) {
                float l1, h1, l2, h2;
                interpolationChannel.data[offset + 0] = l1 = valueX.newLowValue() * controller.scale.x;
                // Absolute mode stores the high bound as a span above the low: a low of 2 and a
                // high of 5 store 2 and 3.
                interpolationChannel.data[offset + 1] = h1 = valueX.newHighValue() * controller.scale.x - l1;
                interpolationChannel.data[offset + 2] = l2 = valueY.newLowValue() * controller.scale.y;
                interpolationChannel.data[offset + 3] = h2 = valueY.newHighValue() * controller.scale.y - l2;
                valueChannel.data[i + 0] = ScaledNumericUtil.computeScaledValue(valueX, 0, h1, l1);
                valueChannel.data[i + 1] = ScaledNumericUtil.computeScaledValue(valueY, 0, h2, l2);
            }
        }
    }

    @Override public void allocateChannels () {
        super.allocateChannels();
        ParallelArray.ChannelDescriptor inter4Descriptor = ParticleChannels.Interpolation4;
        // A fresh id makes addChannel register a separate four-float channel; the id is written
        // onto the shared ParticleChannels.Interpolation4 object itself.
        inter4Descriptor.id = controller.particleChannels.newId();
        interpolationChannel = controller.particles.addChannel(inter4Descriptor);
    }

    @Override public void update () {
        // c starts at 2, each particle's life-percent slot, while offset walks the four-float
        // layout X low, X high, Y low, Y high.
        for (int i = 0, offset = 0, c = 2, l = i + controller.particles.size * valueChannel.strideSize; i < l; i += valueChannel.strideSize, offset += interpolationChannel.strideSize, c += lifeChannel.strideSize) {
            valueChannel.data[i + 0] = ScaledNumericUtil.computeScaledValue(valueX, lifeChannel.data[c], interpolationChannel.data[offset + 1],
                    interpolationChannel.data[offset + 0]);
            valueChannel.data[i + 1] = ScaledNumericUtil.computeScaledValue(valueY, lifeChannel.data[c], interpolationChannel.data[offset + 3],
                    interpolationChannel.data[offset + 2]);
        }
    }

    @Override public void write (Json json) {
        // Only the two axis curves are written, under valuex and valuey; the inherited value is
        // not serialized.
        json.writeValue("valuex", valueX);
        json.writeValue("valuey", valueY);
    }

    @Override public void read (Json json, JsonValue jsonMap) {
        valueX = json.readValue("valuex", ScaledNumericValueExt.class, jsonMap);
        // valueY is read by fetching the valuey node and parsing it directly, the two-step form of
        // the keyed read used for valueX.
        JsonValue scalingX = jsonMap.get("valuey");
        valueY = json.readValue(ScaledNumericValueExt.class, null, scalingX);
    }

    @Override public ParticleControllerComponent copy () {
        return new RotationInfluencer(this);
    }
}
