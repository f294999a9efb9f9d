/*
 * Plays a sprite animation on billboard particles. The constructor looks up the effect animation
 * for the variant, flip and loop flags and builds one texture region per sprite. allocateChannels
 * binds the life and texture-region channels. update then gives each particle the frame matching
 * how far its life has run.
 */
package app.game;

import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatchExt;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencerExt;

public final class AnimatedRegionInfluencer extends RegionInfluencerExt.AnimatedExt {
    public final ParticleOwner owner;
    public ParallelArray.FloatChannel textureChannel;
    public ParallelArray.FloatChannel lifeChannel;
    public BillboardParticleBatchExt batch;
    public RegionInfluencer.AspectTextureRegion[] aspectRegions;
    public SpriteAtlas4 animation;
    public SpriteRegion[] frames;
    public short variantId;
    public boolean looping;
    public boolean flipped;

    public AnimatedRegionInfluencer(ParticleOwner owner, RegionInfluencerExt.AnimatedExt template, BillboardParticleBatchExt batch, short variantId, boolean looping, boolean flipped) {
        super(template);
        this.owner = owner;
        // The template's regions are dropped so the list holds only the frames built below, in
        // sprite order.
        this.regions.clear();
        ObjectList sprites;
        // The lookup passes type 0 with the variant, flip and loop flags; update relies on the
        // animation having at least one sprite.
        this.frames = new SpriteRegion[(sprites = (this.animation = BattleManager.getInstance().findEffect((byte)0, variantId, flipped, looping).getAnimation()).getSprites()).size];
        this.aspectRegions = new RegionInfluencer.AspectTextureRegion[this.frames.length];

        for(int i = 0; i < sprites.size; ++i) {
            this.frames[i] = (SpriteRegion)sprites.get(i);
            this.aspectRegions[i] = new RegionInfluencer.AspectTextureRegion(new com.badlogic.gdx.graphics.g2d.TextureRegion(this.frames[i].texture, this.frames[i].u, this.frames[i].v, this.frames[i].u2, this.frames[i].v2));
        }

        this.regions.addAll(this.aspectRegions);
        this.batch = batch;
        this.variantId = variantId;
        this.looping = looping;
        this.flipped = flipped;
    }

    @Override
    public final void update() {
        int offset = 0;
        int end = controller.particles.size;
        // Offset 2 is the life-percent slot of libGDX's Life channel, advanced by that channel's
        // stride per particle.
        int lifeOffset = 2;

        for(end *= this.textureChannel.strideSize; offset < end; offset += this.textureChannel.strideSize) {
            // the frame follows the particle's life fraction
            int frame = Math.min(this.aspectRegions.length - 1, (int)(this.lifeChannel.data[lifeOffset] * (float)this.aspectRegions.length));
            RegionInfluencer.AspectTextureRegion region = this.aspectRegions[frame];
            this.batch.setTexture(((SpriteRegion)this.animation.sprites.get(frame)).texture);
            this.textureChannel.data[offset + 0] = region.u;
            this.textureChannel.data[offset + 1] = region.v;
            this.textureChannel.data[offset + 2] = region.u2;
            this.textureChannel.data[offset + 3] = region.v2;
            // Slots 4 and 5 are half width and half height; width stays 0.5 and height follows the
            // frame's aspect ratio.
            this.textureChannel.data[offset + 4] = 0.5F;
            this.textureChannel.data[offset + 5] = region.halfInvAspectRatio;
            lifeOffset += this.lifeChannel.strideSize;
        }

    }

    @Override
    public final RegionInfluencerExt.AnimatedExt copy() {
        // The copy rebuilds its frames through the constructor, repeating the effect lookup rather
        // than sharing this instance's arrays.
        return new AnimatedRegionInfluencer(this.owner, this, this.batch, this.variantId, this.looping, this.flipped);
    }

    @Override
    public final void allocateChannels() {
        // Must run before update, which reads both channels.
        this.lifeChannel = (ParallelArray.FloatChannel)this.controller.particles.addChannel(ParticleChannels.Life);
        this.textureChannel = (ParallelArray.FloatChannel)this.controller.particles.addChannel(ParticleChannels.TextureRegion);
    }
}
