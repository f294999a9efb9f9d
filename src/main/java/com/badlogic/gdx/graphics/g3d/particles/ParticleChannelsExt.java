package com.badlogic.gdx.graphics.g3d.particles;

/** Channels of the client's own influencers. */
public final class ParticleChannelsExt {
    /** Separate X and Y scale, two floats per particle. */
    public static final ParallelArray.ChannelDescriptor ScaleXY = new ParallelArray.ChannelDescriptor(ParticleChannels.newGlobalId(), float.class, 2);

    private ParticleChannelsExt() {
    }
}
