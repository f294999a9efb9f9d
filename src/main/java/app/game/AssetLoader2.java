/*
 * Maps a relative path to a loaded TextureRegion; implementations choose the source.
 */
package app.game;

public interface AssetLoader2 {

    TextureRegion loadAsset(String relativePath);
}
