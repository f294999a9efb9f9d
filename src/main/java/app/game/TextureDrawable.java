/*
 * Drawable that wraps a texture region. Plain and transformed draws pass the region to the sprite
 * batch. setRegion copies the region's size into the inherited range and cooldown fields, and tint
 * builds a colored sprite copy at that size.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class TextureDrawable extends BaseStats implements QuadDrawer {

	public TextureRegion region;

	public TextureDrawable () {
	}

	public TextureDrawable (Texture texture) {
		setRegion(new TextureRegion(texture));
	}

	public TextureDrawable (TextureRegion region) {
		setRegion(region);
	}

	public TextureDrawable (TextureDrawable drawable) {
		super(drawable);
		setRegion(drawable.region);
	}

	@Override
	public void applyTransform (SpriteBatch batch, float x, float y, float width, float height) {
		batch.draw(this.region, x, y, width, height);
	}

	@Override
	public void drawQuad (SpriteBatch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
		batch.drawTransformed(this.region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	public final void setRegion (TextureRegion region) {
		this.region = region;
		// A null region leaves the stored size unchanged.
		if (region != null) {
			this.range = region.regionWidth;
			this.cooldown = region.regionHeight;
		}
	}

	/* Builds a tinted sprite-based copy of this drawable */
	public TransformListener tint (Color tint) {
		VertexSprite sprite;
		// Sprite regions are wrapped in ScaledSprite, and any other region in VertexSprite.
		if (this.region instanceof SpriteRegion) {
			sprite = new ScaledSprite((SpriteRegion)this.region);
		} else {
			sprite = new VertexSprite(this.region);
		}
		sprite.setColor(tint);
		sprite.setSize(range, cooldown);
		ColoredSprite colored = new ColoredSprite(sprite);
		// The four stat fields are copied so the tinted copy keeps this drawable's values.
		colored.maxHealth = maxHealth;
		colored.armor = armor;
		colored.speed = speed;
		colored.damage = damage;
		return colored;
	}
}
