/*
 * Key that matches sprite regions by slot, level and texture identity.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class TextureRegionKey {

    public int slot;

    public int level;

    public TextureRegion sprite;


    /**
     * Textures are compared by reference, not by region bounds.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        final TextureRegionKey p = (TextureRegionKey) obj;
        return this.level == p.level && this.slot == p.slot
            && this.sprite.texture == p.sprite.texture;
    }


    @Override
    public final int hashCode() {
        final Texture texture = sprite.texture;
        // A null texture hashes as 0; with slot 2 and level 1 the result is 31 × 2 + 1 = 63.
        int result = texture != null ? texture.hashCode() : 0;
        result = 31 * result + slot;
        result = 31 * result + level;
        return result;
    }
}
