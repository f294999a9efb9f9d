/*
 * Gathers six cubemap face images and stores them in faces in the order +X, -X, +Y, -Y, +Z, -Z.
 * The faces can come from readers, bitmaps, sizes or ready TextureData. bind must run before
 * uploadFaces: it fails unless every face is set, and it prepares any unprepared face. uploadFaces
 * then sends each face to its own target, converting the format where needed.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

/**
 * Holds the six texture data sources that make up the faces of a cubemap.
 */
public final class CubemapTexture implements CubemapSource {
	/**
	 * Always six slots. A slot may be null until filled, which makes isComplete false and bind
	 * throw.
	 */
	public final TextureData[] faces;

	public CubemapTexture() {
		// The casts pick the TextureData constructor, so all six faces start null.
		this((TextureData) null, (TextureData) null, (TextureData) null, (TextureData) null, (TextureData) null, (TextureData) null);
	}
	public CubemapTexture(DataReader positiveX, DataReader negativeX, DataReader positiveY, DataReader negativeY, DataReader positiveZ, DataReader negativeZ) {
		this(positiveX, negativeX, positiveY, negativeY, positiveZ, negativeZ, false);
	}

	public CubemapTexture(DataReader positiveX, DataReader negativeX, DataReader positiveY, DataReader negativeY, DataReader positiveZ, DataReader negativeZ, boolean genMipMaps) {
		this(TextureLoaders.create(positiveX, genMipMaps), TextureLoaders.create(negativeX, genMipMaps), 
				TextureLoaders.create(positiveY, genMipMaps), TextureLoaders.create(negativeY, genMipMaps), 
				TextureLoaders.create(positiveZ, genMipMaps), TextureLoaders.create(negativeZ, genMipMaps));
	}

	public CubemapTexture(Bitmap positiveX, Bitmap negativeX, Bitmap positiveY, Bitmap negativeY, Bitmap positiveZ, Bitmap negativeZ) {
		this(positiveX, negativeX, positiveY, negativeY, positiveZ, negativeZ, false);
	}

	public CubemapTexture(Bitmap positiveX, Bitmap negativeX, Bitmap positiveY, Bitmap negativeY, Bitmap positiveZ, Bitmap negativeZ, boolean genMipMaps) {
		// A null bitmap leaves that face null instead of wrapping it.
		this(positiveX == null ? null : new PixmapTextureData(positiveX, null, genMipMaps, false), negativeX == null ? null : new PixmapTextureData(negativeX, null, genMipMaps, false), 
				positiveY == null ? null : new PixmapTextureData(positiveY, null, genMipMaps, false), negativeY == null ? null : new PixmapTextureData(negativeY, null, genMipMaps, false),
				positiveZ == null ? null : new PixmapTextureData(positiveZ, null, genMipMaps, false), negativeZ == null ? null : new PixmapTextureData(negativeZ, null, genMipMaps, false));
	}

	public CubemapTexture(int width, int height, int depth, Format format) {
		// Face sizes follow a box: X faces are Bitmap(depth, height), Y faces Bitmap(width,
		// depth), Z faces Bitmap(width, height). For example, 4, 2, 3 gives 3x2, 4x3 and 4x2.
		this(new PixmapTextureData(new Bitmap(depth, height, format), null, false, true), new PixmapTextureData(new Bitmap(depth, height, format), null, false, true), 
				new PixmapTextureData(new Bitmap(width, depth, format), null, false, true), new PixmapTextureData(new Bitmap(width, depth, format), null, false, true),
				new PixmapTextureData(new Bitmap(width, height, format), null, false, true), new PixmapTextureData(new Bitmap(width, height, format), null, false, true));
	}

	public CubemapTexture(TextureData positiveX, TextureData negativeX, TextureData positiveY, TextureData negativeY, TextureData positiveZ, TextureData negativeZ) {
		this.faces = new TextureData[]{positiveX, negativeX, positiveY, negativeY, positiveZ, negativeZ};
	}

	@Override
	public final boolean isComplete() {
		TextureData[] arr = this.faces;
		int i = 0;
		for (int length = arr.length; i < length; i++) {
			if (arr[i] == null) return false;
		}
		return true;
	}
	
	@Override
	public final boolean isPending() {
		return false;
	}

	@Override
	public final void bind() {
		boolean valid = true;

		// Checks every slot before preparing any, so an incomplete cubemap throws without touching
		// its faces.
		for (int i = 0; i < this.faces.length; i++) {
			if (this.faces[i] == null) {
				valid = false;
				break;
			}
		}

		if (valid) {
			for (int ix = 0; ix < this.faces.length; ix++) {
				if (!this.faces[ix].isPrepared()) {
					this.faces[ix].prepare();
				}
			}
		} else {
			throw new GameRuntimeException("You need to complete your cubemap data before using it");
		}
	}

	@Override
	public final void uploadFaces() {
		// Relies on bind having prepared every face before consumePixmap is called.
		for (int i = 0; i < this.faces.length; i++) {
			// Custom faces skip the pixmap path and only receive their per-face target value.
			if (this.faces[i].getType() == TextureSourceType.Custom) {
				this.faces[i].setMipmapLevel(34069 + i);
			} else {
				Bitmap pixmap = this.faces[i].consumePixmap();
				boolean disposePixmap = this.faces[i].isManaged();
				// A mismatched image is redrawn into a bitmap of the face's format with blending
				// off, so pixels are copied rather than blended. The copy is owned here and always
				// disposed.
				if (this.faces[i].getFormat() != pixmap.getFormat()) {
					Bitmap pixmap2 = new Bitmap(pixmap.pixmap.getWidth(), pixmap.pixmap.getHeight(), this.faces[i].getFormat());
					pixmap2.setBlending(BlendMode.None);
					pixmap2.pixmap.drawPixmap(pixmap.pixmap, 0, 0, 0, 0, pixmap.pixmap.getWidth(), pixmap.pixmap.getHeight());
					if (this.faces[i].isManaged()) {
						pixmap.dispose();
					}
					pixmap = pixmap2;
					disposePixmap = true;
				}

				GameContext2.renderer.pixelStore(3317, 1);
				Gdx2DPixmap nativePixmap = pixmap.pixmap;
				// 34069 + i gives each index its own target, so array order decides which face
				// gets which image. Only level 0 is written.
				GameContext2.renderer.texImage(34069 + i, 0, pixmap.getGLInternalFormat(), nativePixmap.getWidth(), nativePixmap.getHeight(), pixmap.getGLFormat(), pixmap.getGLType(), pixmap.getPixels());
				if (disposePixmap) {
					pixmap.dispose();
				}
			}
		}
	}
}
