package app.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

/**
 * The battle screen's particle effects: an effect is loaded by name from its effect file once,
 * and each call gives a fresh copy of it; pool keeps the effects started. None of the files is
 * shipped (the tree holds no particle data): an effect whose file is missing has no emitters.
 */
public final class ParticleSystem {
    // The tree names effects only by name ("items/item_use"): their files lie under data/particles/ as <name>.pfx.
    public static final String DIR = "data/particles/";
    public final ObjectList<ParticleEffectExt> pool = new ObjectList<>();
    private AssetManager assets;

    public ParticleEffectExt createEffect(String name) {
        if (this.assets == null) {
            this.assets = new AssetManager();
        }
        String file = DIR + name + ".pfx";
        if (!this.assets.isLoaded(file) && !this.assets.getFileHandleResolver().resolve(file).exists()) {
            return new ParticleEffectExt();
        }
        if (!this.assets.isLoaded(file)) {
            this.assets.load(file, ParticleEffect.class);
            this.assets.finishLoadingAsset(file);
        }
        ParticleEffectExt effect = new ParticleEffectExt(this.assets.get(file, ParticleEffect.class));
        effect.init();
        return effect;
    }
}
