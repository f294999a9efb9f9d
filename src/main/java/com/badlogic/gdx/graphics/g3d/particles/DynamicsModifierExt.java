package com.badlogic.gdx.graphics.g3d.particles;

import com.badlogic.gdx.graphics.g3d.particles.influencers.DynamicsModifier;

import app.game.Defaults;
import app.game.Team;

/** Dynamics modifiers of the client's own, under the class names that its saved effect files give. */
public class DynamicsModifierExt {
    /**
     * Carries each particle from the acting sprite (Defaults.smallBox) to the target
     * (Defaults.largeBox) over its life, keeping the shape the emitter spawned it in around that
     * moving point. On the enemy side (Defaults.currentMode ENEMY) the shape is turned half round
     * about the vertical axis, so it faces the other side.
     */
    public static class VectorPathModifier extends DynamicsModifier {
        /** Per particle: the path's run from start to end (x, y, z) and the life percent reached. */
        public static final ParallelArray.ChannelDescriptor Path = new ParallelArray.ChannelDescriptor(ParticleChannels.newGlobalId(), float.class, 4);

        protected ParallelArray.FloatChannel positionChannel;
        protected ParallelArray.FloatChannel pathChannel;

        public VectorPathModifier () {
        }

        public VectorPathModifier (VectorPathModifier modifier) {
            super(modifier);
        }

        @Override public void allocateChannels () {
            super.allocateChannels();
            positionChannel = controller.particles.addChannel(ParticleChannels.Position);
            pathChannel = controller.particles.addChannel(Path);
        }

        @Override public void activateParticles (int startIndex, int count) {
            for (int i = startIndex, c = startIndex + count; i < c; ++i) {
                initPath(i);
            }
        }

        /** Sets particle index's path from the shared boxes and puts the particle at its start. */
        public void initPath (int index) {
            float[] position = positionChannel.data;
            int p = index * positionChannel.strideSize;
            controller.transform.getTranslation(TMP_V1);
            float x = position[p + ParticleChannels.XOffset] - TMP_V1.x;
            float y = position[p + ParticleChannels.YOffset] - TMP_V1.y;
            float z = position[p + ParticleChannels.ZOffset] - TMP_V1.z;
            if (Defaults.currentMode == Team.ENEMY) {
                x = -x;
                z = -z;
            }
            position[p + ParticleChannels.XOffset] = TMP_V1.x + x + Defaults.smallBox.x;
            position[p + ParticleChannels.YOffset] = TMP_V1.y + y + Defaults.smallBox.y;
            position[p + ParticleChannels.ZOffset] = TMP_V1.z + z + Defaults.smallBox.z;
            // The dynamics influencer copied the spawn point into the previous position before
            // this ran: move that too, so the jump is not taken as a velocity.
            ParallelArray.FloatChannel previous = controller.particles.getChannel(ParticleChannels.PreviousPosition);
            if (previous != null) {
                System.arraycopy(position, p, previous.data, index * previous.strideSize, 3);
            }
            int o = index * pathChannel.strideSize;
            pathChannel.data[o + 0] = Defaults.largeBox.x - Defaults.smallBox.x;
            pathChannel.data[o + 1] = Defaults.largeBox.y - Defaults.smallBox.y;
            pathChannel.data[o + 2] = Defaults.largeBox.z - Defaults.smallBox.z;
            pathChannel.data[o + 3] = lifeChannel.data[index * lifeChannel.strideSize + ParticleChannels.LifePercentOffset];
        }

        @Override public void update () {
            // Moves each particle by the part of its path that its life advanced since the last
            // update, so the other modifiers' motion adds to it.
            ParallelArray.FloatChannel previous = controller.particles.getChannel(ParticleChannels.PreviousPosition);
            for (int i = 0, n = controller.particles.size; i < n; ++i) {
                int o = i * pathChannel.strideSize;
                float percent = lifeChannel.data[i * lifeChannel.strideSize + ParticleChannels.LifePercentOffset];
                float step = percent - pathChannel.data[o + 3];
                pathChannel.data[o + 3] = percent;
                for (int k = 0, p = i * positionChannel.strideSize; k < 3; ++k) {
                    positionChannel.data[p + k] += pathChannel.data[o + k] * step;
                }
                if (previous != null) {
                    for (int k = 0, p = i * previous.strideSize; k < 3; ++k) {
                        previous.data[p + k] += pathChannel.data[o + k] * step;
                    }
                }
            }
        }

        @Override public ParticleControllerComponent copy () {
            return new VectorPathModifier(this);
        }
    }
}
