/*
 * Wraps a texture region in a TextureWidget with a white frame; a null region yields null.
 */
package app.game;

public abstract class SpriteFactory {
	public static TextureWidget createSprite (TextureRegion texture) {
		if (texture==null)
			return null;
		// Region y is v times texture height, rounded; for example v 0.25 on 512 pixels gives 128.
		return new TextureWidget(Game2.gameClient.canvasState, texture.texture, texture.getRegionX(), Math.round(texture.v*texture.texture.getHeight()), texture.regionWidth, texture.regionHeight, texture.texture.getWidth(), texture.texture.getHeight(), Frame.WHITE);
	}
}
