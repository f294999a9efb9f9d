/*
 * Packs bitmaps onto pages obtained from a factory and queues each placement as a SliceInfo, which
 * pollPage later turns into texture regions in the same order. A pack call that returns non-null
 * bounds has queued exactly one SliceInfo; a null bitmap queues an empty one, and a full packer
 * queues nothing.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.util.ArrayDeque;

/**
 * Packs pixmap images to pages.
 *
 */
public final class PixmapPagePacker extends PagePacker {
	public final static Bounds EMPTY_REGION = new Bounds();
	public ArrayDeque pendingPages;

	public PixmapPagePacker(int pageWidth, int pageHeight, Format format, int padding, boolean duplicateBorder) {
		this(pageWidth, pageHeight, format, padding, duplicateBorder, new BinaryPacker());
	}

	public PixmapPagePacker(int pageWidth, int pageHeight, Format format, int padding, boolean duplicateBorder,
			PaintFactory paintFactory) {
		super(pageWidth, pageHeight, format, padding, duplicateBorder, paintFactory);
		pendingPages = new ArrayDeque(1024);
	}

	public synchronized Bounds pack(String name, Bitmap bitmap) {
		// A null bitmap queues an empty slice entry.
		if (bitmap == null) {
			pendingPages.add(new SliceInfo());
			return EMPTY_REGION;
		}
		if (full)
			return null;
		Gdx2DPixmap source = bitmap.pixmap;
		// The rectangle starts at the origin with the bitmap's size; its x and y are read only
		// after factory.create has received it.
		Bounds rect = new Bounds(0, 0, source.getWidth(), source.getHeight());
		if (rect.width > width || rect.height > height)
			throw new GameRuntimeException("Page size too small for pixmap.");
		PreviewRenderer p = factory.create(this, rect);

		// Uploads straight to the texture only without edge padding, with GL on, and with a
		// texture not yet flagged ready; otherwise the page is flagged ready instead.
		boolean useDirect = !edgePadding && useGl && p.texture != null && !p.ready;

		int ix = (int) rect.x, iy = (int) rect.y;
		int iw = (int) rect.width, ih = (int) rect.height;
		if (useDirect) {
			p.texture.bind();
			GameContext2.renderer.texSubImage(p.texture.glTarget, ix, iy, iw, ih, bitmap.getGLFormat(), bitmap.getGLType(),
					bitmap.getPixels());
		} else {
			p.ready = true;
		}
		// With blending off, source pixels, alpha included, replace the page's pixels.
		p.frameBuffer.setBlending(BlendMode.None);
		p.frameBuffer.drawPixmap(bitmap, ix, iy);

		// Copies the bitmap's outer pixels one pixel outward; e.g. a 10x10 bitmap at (5,5) gets
		// source pixel (0,0) copied to (4,4).
		if (edgePadding) {
			// first write the corners:
			Gdx2DPixmap pixmap = bitmap.pixmap;
			int width = pixmap.getWidth();
			int height = pixmap.getHeight();
			p.frameBuffer.pixmap.drawPixmap(pixmap, 0, 0, 1, 1, ix - 1, iy - 1, 1, 1);
			p.frameBuffer.pixmap.drawPixmap(bitmap.pixmap, width - 1, 0, 1, 1, ix + iw, iy - 1, 1, 1);
			p.frameBuffer.pixmap.drawPixmap(bitmap.pixmap, 0, height - 1, 1, 1, ix - 1, iy + ih, 1, 1);
			p.frameBuffer.pixmap.drawPixmap(bitmap.pixmap, width - 1, height - 1, 1, 1, ix + iw, iy + ih, 1, 1);

			// then the top and bottom edges:
			p.frameBuffer.pixmap.drawPixmap(bitmap.pixmap, 0, 0, width, 1, ix, iy - 1, iw, 1);
			p.frameBuffer.pixmap.drawPixmap(bitmap.pixmap, 0, height - 1, width, 1, ix, iy + ih, iw, 1);

			// now the left and right edges:
			p.frameBuffer.pixmap.drawPixmap(bitmap.pixmap, 0, 0, 1, height, ix - 1, iy, 1, ih);
			p.frameBuffer.pixmap.drawPixmap(bitmap.pixmap, width - 1, 0, 1, height, ix + iw, iy, 1, ih);
		}
		pendingPages.add(new SliceInfo(p, ix, iy, iw, ih));
		return rect;
	}

	/**
	 * Takes the next queued slice; returns null when it is marked dirty, otherwise
	 * the region it covers on its page texture.
	 */
	public synchronized TextureRegion pollPage() {
		SliceInfo pg;
		pg = (SliceInfo) pendingPages.poll();
		if (pg.dirty)
			return null;
		return new TextureRegion(pg.owner.texture, pg.sliceStart, pg.sliceEnd, pg.lineCount, pg.offset);
	}

	public synchronized void dispose() {
		super.dispose();
		// Each page's texture is also disposed, and pages without one are skipped.
		for (Object page : pages) {
			Texture texture = ((PreviewRenderer) page).texture;
			if (texture != null) {
				texture.dispose();
			}
		}
	}

}
