/*
 * Builds an 80 by 80 bitmap for one tile from the file sections held by source. Each index owns
 * eight consecutive entries, and slot 7 is always the palette texture.
 */
package app.game;

public final class TileRenderer extends ActionProviderHolder {
	public final PendingState2 source;
	public final int index;
	
	public TileRenderer(PendingState2 source, int index) {
		this.source = source;
		this.index = index;
	}
	
	@Override public Bitmap createProvider() {
		// Entries for index i start at i*8, so index 2 takes its texture from entry 23.
		PaletteTexture tex = new PaletteTexture((FileSection) source.entries.get(index*8 + 7));
		tex.readTexture();
		
		// Indices 37, 38 and 40 render the slot 1 sample, copy its top-left 80 by 80 area and
		// dispose the larger bitmap. All others draw the slot 0 sample through the slot 2 sprite.
		if (index == 37 || index == 38 || index == 40) {
			SampleLoader smp = new SampleLoader((FileSection) source.entries.get(index*8 + 1), true);
			smp.readHeader();
			
			Bitmap tmp = smp.toPixmap(tex);
			
			Bitmap ret = new Bitmap(80, 80, tmp.getFormat());
			ret.pixmap.drawPixmap(tmp.pixmap, 0, 0, 0, 0, 80, 80);
			
			tmp.dispose();
			return ret;
		} else {
			SampleLoader smp = new SampleLoader((FileSection) source.entries.get(index*8 + 0), true);
			smp.readHeader();
			SpriteRenderer spr = new SpriteRenderer((FileSection) source.entries.get(index*8 + 2), 0);
			spr.load();
			return spr.drawSpriteAt(smp, tex, 0, 80, 80, 0);
		}
	}
}
