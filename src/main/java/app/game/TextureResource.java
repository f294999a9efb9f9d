/*
 * Loads a texture from a data reader and uses linear filtering unless the filter name is "nearest"
 * in any case. Textures without a positive width and height are rejected. destroy disposes the
 * texture and every page surface and backing in the region list.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

public final class TextureResource implements Disposable {
	public final CanvasState loader;
	public final DataReader source;
	public final Texture texture;
	public final int width;
	public final int height;
	public ArrayList regions;

	public TextureResource(CanvasState loader, DataReader source, String filter) {
		this.loader = loader;
		this.source = source;
		Texture texture = new Texture(source);
		this.texture = texture;
		if (!"nearest".equalsIgnoreCase(filter)) {
			TextureFilter filter2 = TextureFilter.Linear;
			texture.setFilter(filter2, filter2);
		}
		width = texture.getWidth();
		height = texture.getHeight();
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("size <= 0");
		} else {
			texture.getWidth();
			texture.getHeight();
		}
	}

	@Override
	public final void destroy() {
		texture.dispose();
		if (regions != null) {
			for (PageRegion page : (ArrayList<PageRegion>) regions) {
				// Pages without a surface are skipped, and nulling the fields stops a second pass
				// from disposing them twice.
				if (page.surface != null) {
					page.surface.dispose();
					page.surface = null;
					page.backing.dispose();
					page.backing = null;
				}
			}
			regions.clear();
		}
	}
}
