/*
 * Describes an offscreen texture target by its size and the attachments it collects. Each
 * uploadPixmap call appends one colour entry to parts, and createDepthBuffer and
 * createStencilBuffer each set a buffer holder and raise its matching flag.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public abstract class AbstractTexture {
	public int width;
	public int height;
	public ObjectList parts = new ObjectList();
	public IntHolder2 stencilBuffer;
	public IntHolder2 depthBuffer;
	public boolean hasStencil;
	public boolean hasDepth;

	public AbstractTexture(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void uploadPixmap(Format format) {
		int i = Gdx2DPixmap.toGlFormat(Format.toGdx2DPixmapFormat(format));
		int j = Format.toGdx2DPixmapFormat(format);
		// Pixmap formats 1 to 4 share one data type code, while 5 and 6 each have their own. Every
		// entry repeats the GL format in its first two slots.
		switch (j) {
			case 1:
			case 2:
			case 3:
			case 4: {
				int k = 5121;
				parts.add(new IntTriple(i, i, k));
				return;
			}
			case 5: {
				int l = 33635;
				parts.add(new IntTriple(i, i, l));
				return;
			}
			case 6: {
				int i1 = 32819;
				parts.add(new IntTriple(i, i, i1));
				return;
			}
		}

		// Any format value outside 1 to 6 ends here and throws.
		throw new GameRuntimeException(Strings.concat("unknown format: ", j));
	}

	public final void createDepthBuffer() {
		depthBuffer = new IntHolder2(33189);
		hasDepth = true;
	}

	public final void createStencilBuffer() {
		stencilBuffer = new IntHolder2(36168);
		hasStencil = true;
	}
}
