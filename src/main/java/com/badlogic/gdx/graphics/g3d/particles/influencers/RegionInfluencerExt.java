/*
 * Animates each particle's texture by choosing one of the influencer's regions from how far
 * through its life the particle is, and writing that frame's coordinates into the region channel
 * on every update. allocateChannels adds the life channel to the inherited channels, and update
 * then walks both channels in step, one particle per stride.
 */
package com.badlogic.gdx.graphics.g3d.particles.influencers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RegionInfluencerExt {
    public static class AnimatedExt extends RegionInfluencer {
        public ParallelArray.FloatChannel lifeChannel;

        public AnimatedExt () {
            super();
        }

        public AnimatedExt (AnimatedExt regionInfluencer) {
            super(regionInfluencer);
        }

        public AnimatedExt (final TextureRegion region) {
            super(region);
        }

        public AnimatedExt (Texture texture) {
            super(texture);
        }

        @Override public void allocateChannels () {
            super.allocateChannels();
            lifeChannel = controller.particles.addChannel(ParticleChannels.Life);
        }

        @Override public void update () {
            // c starts at 2, the life-percent slot of the first particle, and moves by the life
            // stride while regionOffset moves by the region stride; with 4 regions a percent of
            // 0.6 gives index 2, and a percent of 1.0 would give 4, which Math.min clamps to the
            // last frame, 3.
            for (int regionOffset = 0, c = 2, n = controller.particles.size * regionChannel.strideSize; regionOffset < n; regionOffset += regionChannel.strideSize, c += lifeChannel.strideSize) {
                // Pick the animation frame from the particle's life percentage
                RegionInfluencer.AspectTextureRegion region = regions.get(Math.min(regions.size - 1, (int)(lifeChannel.data[c] * regions.size)));
                regionChannel.data[regionOffset + 0] = region.u;
                regionChannel.data[regionOffset + 1] = region.v;
                regionChannel.data[regionOffset + 2] = region.u2;
                regionChannel.data[regionOffset + 3] = region.v2;
                // Slots 4 and 5 get a fixed 0.5 and the frame's halfInvAspectRatio, so the second
                // value follows each frame's aspect.
                regionChannel.data[regionOffset + 4] = 0.5f;
                regionChannel.data[regionOffset + 5] = region.halfInvAspectRatio;
            }
        }

        @Override public AnimatedExt copy () {
            return new AnimatedExt(this);
        }
    }
}
