/*
 * Holds one mutable libGDX Texture reference, which starts as null.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class TextureHolder
{
	public Texture texture;
}
