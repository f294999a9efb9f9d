package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * Reads a GIF (animated or not) from a stream and turns each frame
 * into an image.
 */
public final class GifDecoder extends Effect3
{    
	private static final int STATUS_OK = 0;
	private static final int STATUS_FORMAT_ERROR = 1;
	private static final int STATUS_OPEN_ERROR = 2;

	public InputStream in;
	public int status;

	public int width; // full image width
	public int height; // full image height
	public boolean     gctFlag; // global color table used (is it 1/0 in GIF file?)
	public boolean     lctFlag; // local color table used (is it 1/0 in GIF file?)
	public boolean     interlace; // interlace flag from GIF file
	public int         gctSize; // size of global color table
	public int         gx, gy, gw, gh; // bounding rect of current GIF rect.
	public int         lrx, lry, lrw, lrh; // bounding rect of the previous GIF rect.
	public int[]       gct; // global color table
	public int[]       act; // the color table being used
	public int         bgIndex; // bg color index
	public int         bgColor; // background color
	public int         previousColor; // background color of the previous frame

	public boolean     transparency = false; // transparency flag from Gif control extension
	public int         transIndex; // transparent color index from Gif control extensio
	public int         frameDelay = 0; // delay of the next frame in milliseconds

	public int         dispose = 0; // disposal method
	public int         lastDispose = 0; // disposal method for the previous frame

	private static final int MaxStackSize = 4096;    // max decoder pixel stack size
	private static final int ControlExt   = 0xf9;    // graphics control extension
	private static final int ImageSep     = 0x2c;    // Image separator ','
	private static final int Terminator   = 0x3b;    // Trailer

	// local cache of most recently read block (= max 255 bytes)
	public byte[]      block = new byte[256];
	public int         blockSize = 0;

	public byte[]      pixels; // current data
	public short[]     prefix;
	public byte[]      suffix;
	public byte[]      pixelStack;

	public Vector       images; // frames read from current file
	public int         frameCount;
	public boolean disposed = false;

	// the last decoded frame and the one before it
	public ArgbGrid currentImage;    
	public ArgbGrid prevImage;

	/**
	 * Returns the frame count.
	 *
	 * @return the frame count
	 */
	public final int getFrameCount()
	{
		return frameCount;
	}

	/**
	 * Reset object.
	 */
	private void reset()
	{
		status = STATUS_OK;
		frameCount = 0;
		images= new Vector();
		gct = null;
	}

	/**
	 * Reads GIF image from stream
	 * @param aBis BufferedInputStream containing GIF file.
	 * @return read status code (0 = no errors)
	 */
	public final int read(BufferedInputStream aBis)
	{
		reset();

		// Since this uses a BufferedInputStream we won't be needing to wrap
		// it into another stream.
		if (aBis != null)
		{
			in = aBis;                 
			readHeader();
			if (!hasError())
			{
				readContents();
				if (frameCount < 0)
				{
					status = STATUS_FORMAT_ERROR;
				}
			}
		}
		else
		{
			status = STATUS_OPEN_ERROR;
		}

		// Close the stream.
		try{ aBis.close();}catch(final Exception ope1){}
		return status;
	}

	/**
	 * Check to see if we have an error or not?
	 * @return True if there is an error, else false.
	 */
	public final boolean hasError()
	{
		return status != STATUS_OK;
	}

	/**
	 * Reads a single byte from the input stream.
	 */
	public final int readByte()
	{
		int curByte = 0;
		try
		{
			curByte = in.read();
		}
		catch (final Exception ex)
		{
			status = STATUS_FORMAT_ERROR;
		}
		return curByte;
	}

	/**
	 * Reads next frame image
	 */
	private void readBitmap()
	{
		//   Local Image Descriptor
		gx = readShort();           // (sub)image position & size
		gy = readShort();
		gw = readShort();
		gh = readShort();
		if ((gw < 0) || (gh < 0) || ((long) gw * gh > Integer.MAX_VALUE))
		{
			status = STATUS_FORMAT_ERROR;
		}
		final int packed = readByte();
		lctFlag = (packed & 0x80) !=0;                       // 1 - local color table flag interlace
		final int lctSize = (int)Math.pow(2, (packed & 0x07) + 1);
		// 6 - sort, 7-8 - future
		interlace = (packed & 0x40) !=0;                       // interlace flag

		if (lctFlag)
		{
			act = readColorTable(lctSize);    // read table and make it active
		}
		else
		{
			act = gct;                        // make global table active
			if (bgIndex == transIndex)
			{
				bgColor = 0;
			}
		}
		int save = 0;
		final boolean hasTransColor = transparency && (act != null) && (transIndex >= 0) && (transIndex < act.length);
		if (hasTransColor)
		{
			save = act[transIndex];
			act[transIndex] = 0;              // set transparent color if specified
		}

		if (this.act == null)
		{
			status = STATUS_FORMAT_ERROR;
		}

		if (hasError())
		{
			return;                           // bad color table?
		}

		decodeImageData();                // decode pixel data

		skip();                           // skip any extra data

		if (hasError())
		{
			return;
		}

		frameCount++;
		// create new image to receive frame data
		final int[] dst = new int[width*height];

		// draw current frame into image
		if(lastDispose > 0)
		{
			if (lastDispose == 3)
			{
				// restore to previous: use the frame before the last one
				final int n = frameCount - 2;
				if (n > 0)
				{
					prevImage = getFrameAt(n - 1);
				}
				else
				{
					prevImage = null;
				}
			}
			if (prevImage != null)
			{
				// copy the previous frame, turning its RGBA pixels into ARGB
				final int nX = 0;
				final int nWP = width;
				final int nY = 0;
				final int nH = height;
				final ByteBuffer buf = prevImage.getPixels();
				int j = 0;
				int m = 0;
				int k = nY;
				for (int i=k; i < (k + nH); i++)
				{
					m = j;
					for (int xx=(nX); xx < (nX + nWP); xx++, m++)
					{
						int temp = buf.getInt((i * nWP + xx) << 2);
						int tempa = temp >> 8 & 0x00FFFFFF;
						tempa |= ((temp << 24) & 0xFF000000);
						dst[m] = tempa;
					}
					j += nWP;
				}
				if (lastDispose == 2)
				{
					// fill background color
					int c = 0;
					if (!transparency)
					{
						c = previousColor;
					}
					final int left = Math.max(lrx, 0);
					final int right = (int) Math.min((long) lrx + lrw, width);
					final int top = Math.max(lry, 0);
					final int bottom = (int) Math.min((long) lry + lrh, height);
					for (int y1 = top; y1 < bottom; y1++)
					{
						int n1 = y1 * width + left;
						final int n2 = y1 * width + right;
						for (; n1 < n2; n1++)
						{
							dst[n1] = c;
						}
					}
				}
			}
		}

		// copy each source line to the appropriate place in the destination
		int pass = 1;
		int inc = 8;
		int iline = 0;
		for (int i=0; i < gh; i++)
		{
			int line = i;
			if (interlace)
			{
				if (iline >= gh)
				{
					pass++;
					switch (pass)
					{
					case 2 : iline = 4;
					break;
					case 3 : iline = 2;
					inc = 4;
					break;
					case 4 : iline = 1;
					inc = 2;
					}
				}
				line = iline;
				iline += inc;
			}
			line += gy;
			if ((line >= 0) && (line < height))
			{
				final int k = line * width;
				int dx = k + gx; // start of line in dest
				int dlim = dx + gw; // end of dest line
				if ((k + width) < dlim)
				{
					dlim = k + width; // past dest edge
				}
				int sx = i * gw; // start of line in source
				if (dx < k)
				{
					sx += k - dx;
					dx = k;
				}
				while (dx < dlim)
				{
					// map color and insert in destination
					final int index = pixels[sx++] & 0xff;
					final int c = act[index];
					if (c != 0)
					{
						dst[dx] = c;
					}
					dx++;
				}
			}
		}

		currentImage = new ArgbGrid(dst, width, height, Format.RGBA8888);
		images.addElement(new GifFrame(currentImage, frameDelay));

		if (hasTransColor)
		{
			act[transIndex] = save;
		}
		// this is set for the next frame
		resetFrame();
	}

	/**
	 * Returns the image of a stored frame, wrapping around the frame count.
	 */
	private ArgbGrid getFrameAt(final int n)
	{
		if (frameCount <= 0)
		{
			return null;
		}
		return ((GifFrame) images.elementAt(n % frameCount)).image;
	}

	/**
	 * Remembers the current frame's values for the next frame and clears
	 * the per-frame control values.
	 */
	private void resetFrame()
	{
		lastDispose = dispose;
		lrx = gx;
		lry = gy;
		lrw = gw;
		lrh = gh;
		prevImage = currentImage;
		previousColor = bgColor;
		dispose = 0;
		transparency = false;
		frameDelay = 0;
	}

	/**
	 * Decodes LZW image data into the pixel array.
	 */
	private void decodeImageData()
	{
		final int nullCode = -1;
		final int npix = gw * gh;

		if ((pixels == null) || (pixels.length < npix))
		{
			pixels = new byte[npix];
		}
		if (prefix == null)
		{
			prefix = new short[MaxStackSize];
		}
		if (suffix == null)
		{
			suffix = new byte[MaxStackSize];
		}
		if (pixelStack == null)
		{
			pixelStack = new byte[MaxStackSize + 1];
		}

		// set up the decoder from the minimum code size
		final int dataSize = readByte();
		if ((dataSize < 0) || (dataSize >= 12))
		{
			status = STATUS_FORMAT_ERROR;
			return;
		}
		final int clear = 1 << dataSize;
		final int endOfInformation = clear + 1;
		int available = clear + 2;
		int oldCode = nullCode;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		for (int code = 0; code < clear; code++)
		{
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}

		int datum = 0;
		int bits = 0;
		int count = 0;
		int first = 0;
		int top = 0;
		int pi = 0;
		int bi = 0;

		for (int i = 0; i < npix;)
		{
			if (top == 0)
			{
				if (bits < codeSize)
				{
					// load bytes until a whole code is available
					if (count == 0)
					{
						count = readBlock();
						if (count <= 0)
						{
							break;
						}
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}

				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;

				if ((code > available) || (code == endOfInformation))
				{
					break;
				}
				if (code == clear)
				{
					// reset the decoder
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = nullCode;
					continue;
				}
				if (oldCode == nullCode)
				{
					pixelStack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				final int inCode = code;
				if (code == available)
				{
					pixelStack[top++] = (byte) first;
					code = oldCode;
				}
				while (code > clear)
				{
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;

				// the string table is full
				if (available >= MaxStackSize)
				{
					break;
				}
				pixelStack[top++] = (byte) first;
				prefix[available] = (short) oldCode;
				suffix[available] = (byte) first;
				available++;
				if (((available & codeMask) == 0) && (available < MaxStackSize))
				{
					codeSize++;
					codeMask += available;
				}
				oldCode = inCode;
			}

			// pop a pixel off the stack
			top--;
			pixels[pi++] = pixelStack[top];
			i++;
		}

		// clear missing pixels
		for (; pi < npix; pi++)
		{
			pixels[pi] = 0;
		}
	}

	/**
	 * Reads Graphics Control Extension values
	 */
	private void readGraphicControlExt()
	{
		readByte();                       // block size
		final int packed = readByte();               // packed fields
		dispose = (packed & 0x1c) >> 2;   // disposal method
		if (dispose == 0)
		{
			dispose = 1;   // elect to keep old image if discretionary
		}
		transparency = (packed & 1) !=0;
		frameDelay = readShort() * 10;             // delay in milliseconds
		transIndex = readByte();          // transparent color index
		readByte();                       // block terminator
	}

	/**
	 * Reads GIF file header information.
	 */
	private void readHeader()
	{
		String id = "";
		for (int i = 0; i < 6; i++)
		{
			id = TextBuilders.newBuilder(id).append((char) readByte()).toString();
		}
		if (!id.startsWith("GIF"))
		{
			status = STATUS_FORMAT_ERROR;
			return;
		}
		readLSD();
		if (gctFlag && !hasError())
		{
			gct = readColorTable(gctSize);  // read global color table
			if ((gct != null) && (bgIndex >= 0) && (bgIndex < gct.length))
			{
				bgColor = gct[bgIndex];         // set current background color
			}
		}
	}

	/**
	 * Reads Logical Screen Descriptor
	 */
	private void readLSD()
	{
		// logical screen size
		width = readShort();
		height = readShort();
		if ((width < 0) || (height < 0) || ((long) width * height > Integer.MAX_VALUE))
		{
			status = STATUS_FORMAT_ERROR;
		}
		// packed fields
		final int packed = readByte();
		gctFlag = (packed & 0x80) !=0;    // 1   : global color table flag
		// 2-4 : color resolution
		// 5   : gct sort flag
		gctSize = 2 << (packed & 7);      // 6-8 : gct size
		bgIndex = readByte();             // background color index
		readByte();                       // pixel aspect ratio (not used)
	}

	/**
	 * Main file parser.  Reads GIF content blocks.
	 */
	private void readContents()
	{
		// read GIF file content blocks
		boolean done = false;
		while (!(done || hasError()))
		{
			final int code = readByte();
			switch (code)
			{
			case 0x21: // extension introducer
				switch (readByte())
				{
				case ControlExt: readGraphicControlExt(); break;

				case 0xff: // application extension
					readBlock();
					String app = "";
					for (int i = 0; i < 11; i++)
					{
						app = TextBuilders.newBuilder(app).append((char) block[i]).toString();
					}
					if (app.equals("NETSCAPE2.0"))
					{
						readNetscapeExt();
					}
					else
					{
						skip();      // don't care
					}
					break;

				default:  // uninteresting extension
					skip();
					break;
				}
				break;

			case ImageSep: readBitmap();  break;

			case Terminator: done = true; break;

			default:
				status = STATUS_FORMAT_ERROR;
				break;
			}
		}

	}

	/**
	 * Reads the sub-blocks of the Netscape extension; the loop count
	 * they carry is not kept.
	 */
	private void readNetscapeExt()
	{
		do
		{
			readBlock();
			if (block[0] == 1)
			{
				final byte loopLow = block[1];
				final byte loopHigh = block[2];
			}
		}
		while ((blockSize > 0) && !hasError());
	}

	/**
	 * Skips blocks up to the block terminator.
	 */
	private void skip()
	{
		do
		{
			readBlock();
		}
		while ((blockSize > 0) && !hasError());
	}

	/**
	 * Reads next 16-bit value, LSB first
	 */
	public final int readShort()
	{
		// read 16-bit value, LSB first
		return readByte() | (readByte() << 8);
	}

	/**
	 * Reads next variable length block from input.
	 * @return number of bytes stored in "block"
	 */
	public final int readBlock()
	{
		blockSize = readByte();
		int n = 0;
		if (blockSize > 0)
		{
			n = readFully(block, blockSize);
			if (n < blockSize)
			{
				status = STATUS_FORMAT_ERROR;
			}
		}
		return n;
	}

	/** Reads up to length bytes into buffer, as many reads as it takes; the count read, fewer at the stream's end. */
	private int readFully(final byte[] buffer, final int length)
	{
		int n = 0;
		try
		{
			int count;
			while (n < length)
			{
				count = in.read(buffer, n, length - n);
				if (count == -1)
				{
					break;
				}
				n += count;
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		return n;
	}

	/**
	 * Reads color table.
	 * @param ncolors size of color table.
	 * @return the color table, or null if it could not be read.
	 */
	public final int[] readColorTable(final int ncolors)
	{
		final int nbytes = 3 * ncolors;
		int[] tab = null;
		final byte[] c = new byte[nbytes];
		final int n = readFully(c, nbytes);
		if (n < nbytes)
		{
			status = STATUS_FORMAT_ERROR;
		}
		else
		{
			tab = new int[256]; // max size to avoid bounds checks
			int i = 0;
			int j = 0;
			while (i < ncolors)
			{
				final int r = c[j++] & 0xff;
				final int g = c[j++] & 0xff;
				final int b = c[j++] & 0xff;
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return tab;
	}

	@Override
	public final void onExpired()
	{
		if(disposed)
		{
			return;
		}
		disposed = true;
		try
		{
			if(currentImage!=null)
			{
				currentImage.dispose();
				currentImage=null;
			}
		}
		catch (final Exception e)
		{
		}
		try
		{
			if(prevImage!=null)
			{
				prevImage.dispose();
				prevImage=null;
			}
		}
		catch (final Exception e)
		{
		}
		try
		{
			for (final GifFrame frame : (Vector<GifFrame>) images)
			{
				frame.image.dispose();
			}
		}
		catch (final Exception exception)
		{
		}
		images.clear();
	}
}
