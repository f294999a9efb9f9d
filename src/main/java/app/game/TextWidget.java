/*
 * Shows a char sequence through a font renderer and keeps its line count, measured size and
 * optional FontCache in step with it. Setters and invalidateLayout only mark the widget dirty.
 * paintText rebuilds the layout through updateLayoutCache before drawing, and the measure methods
 * recompute when dirty or when caching is off. Each use casts the renderer to GuiFont.
 */
package app.game;

public class TextWidget extends Widget
{
	public static final InternedName HOVER_EVENT = InternedName.intern("hover");
	public static final InternedName TEXT_CHANGED_EVENT = InternedName.intern("textChanged");
	public static final InternedName TEXT_SELECTION_EVENT = InternedName.intern("textSelection");
	public TurnListener textRenderer;
	public FontCache cachedLayout;
	public CharSequence text;
	/**
	 * -1 marks a size not yet measured.
	 */
	public int cachedWidth = -1;
	public int cachedHeight = -1;
	public int lineCount;
	public boolean cacheEnabled = true;
	/**
	 * Set by text, renderer, alignment and layout changes; only updateLayoutCache clears it.
	 */
	public boolean dirty;
	public Alignment2 alignment = Alignment2.TOPLEFT;

	public TextWidget()
	{
		this(null, false);
	}

	public TextWidget(TimedFlagMap timedFlagMap)
	{
		this(timedFlagMap, false);
	}

	public TextWidget(TimedFlagMap timedFlagMap, boolean outerSet)
	{
		super(timedFlagMap, outerSet);
		// The text is assigned directly, so lineCount stays 0 and hasText is false until setText
		// runs.
		this.text = "";
	}

	public final void updateLayoutCache()
	{
		// Clearing dirty first lets later measure calls return the sizes stored below.
		this.dirty = false;
		TurnListener textRenderer;

		// The cache path needs caching on, text present and a renderer; the FontCache is created
		// once and then reused.
		if (this.cacheEnabled && this.hasText() && (textRenderer = this.textRenderer) != null)
		{
			if (this.cachedLayout == null)
			{
				this.cachedLayout = ((GuiFont) textRenderer).getFont().createCache();
			}

			// Width comes from laying the text into the cache wrapped to the inner width. Height
			// is lines times line height: 3 lines at 12.5 gives 37.
			this.cachedWidth = (int) ((GuiFont) this.textRenderer).cacheMultiLineText(this.cachedLayout, this.text, this.getInnerWidth(), this.alignment.wrap).width;
			this.cachedHeight = (int) (this.lineCount * ((GuiFont) this.textRenderer).getLineHeightF());
		}
		else
		{
			// Without text or caching, width becomes 0 and height one line; with no renderer,
			// dispose runs.
			if ((textRenderer = this.textRenderer) != null)
			{
				this.cachedWidth = 0;
				this.cachedHeight = ((GuiFont) textRenderer).getLineHeight();
			}
			else
			{
				this.dispose();
			}
		}
	}

	@Override
	public String getTypeName()
	{
		return "textwidget";
	}

	public void setRenderer(TurnListener renderer)
	{
		FontCache cache;

		// The old cache was made by the previous renderer's font, so it is released before
		// switching.
		if ((cache = this.cachedLayout) != null)
		{
			cache.release();
			this.cachedLayout = null;
		}

		this.textRenderer = renderer;

		if (this.cacheEnabled)
		{
			this.dirty = true;
		}
	}

	public final void setText(CharSequence text)
	{
		if (text != null)
		{
			// Any non-null text replaces the old one, recounts lines, marks the widget dirty and
			// touches TEXT_CHANGED_EVENT.
			this.text = text;
			int lineCount = 0;
			int length;

			// a non-empty text has one line plus one per newline
			if ((length = text.length()) > 0)
			{
				lineCount = 1;

				for (int i = 0; i < length; i++)
				{
					// 10 is the newline character.
					if (text.charAt(i) == 10)
					{
						lineCount++;
					}
				}
			}

			this.lineCount = lineCount;
			this.dirty = true;
			this.state.touch(TEXT_CHANGED_EVENT);
		}
		else
		{
			throw new NullPointerException("text");
		}
	}

	public final boolean hasText()
	{
		return this.lineCount > 0;
	}

	public final void setTextAlignment(Alignment2 alignment) { this.setAlignment(alignment); }

	/** The int is an Alignment2 ordinal: 0 is LEFT. */
	public final void setTextAlign(int alignment) { this.setAlignment(Alignment2.values()[alignment]); }

	public void setAlignment(Alignment2 alignment)
	{
		if (alignment != null)
		{
			// Setting the same alignment again leaves dirty untouched.
			if (this.alignment != alignment)
			{
				this.alignment = alignment;
				this.dirty = true;
			}
		}
		else
		{
			throw new NullPointerException("alignment");
		}
	}

	public void readAttributes(Renderable2 attributes)
	{
		AttributeReader reader = (AttributeReader) attributes;
		// The font is applied first; textAlignment falls back to TOPLEFT when the reader yields
		// null.
		this.setRenderer(reader.readObject("font"));
		Alignment2 alignment = Alignment2.TOPLEFT;
		Enum value;

		if ((value = (Enum) reader.readEnum("textAlignment", true, alignment.getDeclaringClass(), null)) != null)
		{
			alignment = (Alignment2) value;
		}

		this.setAlignment(alignment);
	}

	@Override
	public void attach(Renderable2 attributes)
	{
		// The base class attaches before font and alignment are read.
		super.attach(attributes);
		this.readAttributes(attributes);
	}

	@Override
	public void dispose()
	{
		FontCache cache;

		if ((cache = this.cachedLayout) != null)
		{
			cache.release();
			this.cachedLayout = null;
		}

		super.dispose();
	}

	public int getHorizontalOffset(boolean aligned)
	{
		int x = this.getBaseX();
		byte horizontalFactor;

		// Adds factor times half the free width. With inner width 100 and text 40, factor 1 adds
		// 30 and factor 2 adds 60.
		if (aligned && (horizontalFactor = this.alignment.horizontalFactor) > 0)
		{
			x += horizontalFactor * (this.getInnerWidth() - this.measureTextWidth()) / 2;
		}

		return x;
	}

	public final int getVerticalOffset()
	{
		int y = this.getBaseY();
		byte verticalFactor;

		// Uses the same halving for height, then subtracts the font baseline; with factor 0,
		// neither step happens.
		if ((verticalFactor = this.alignment.verticalFactor) > 0)
		{
			y += verticalFactor * (this.getInnerHeight() - this.measureTextHeight()) / 2 - ((GuiFont) this.textRenderer).getBaseLine();
		}

		return y;
	}

	@Override
	public void invalidateLayout()
	{
		super.invalidateLayout();
		this.dirty = true;
	}

	@Override
	public void render(InputEvent2 event)
	{
		this.paintText(this.state);
	}

	@Override
	public int layoutWidth()
	{
		// Never smaller than the base width; the text widens it only when text and a renderer both
		// exist.
		int width = super.layoutWidth();

		if (this.hasText() && this.textRenderer != null)
		{
			width = Math.max(width, this.measureTextWidth());
		}

		return width;
	}

	@Override
	public int layoutHeight()
	{
		int height = super.layoutHeight();

		if (this.hasText() && this.textRenderer != null)
		{
			height = Math.max(height, this.measureTextHeight());
		}

		return height;
	}

	public final int measureTextWidth()
	{
		boolean dirty;

		// A clean, caching widget returns the stored width. Otherwise the width is remeasured by
		// line count and stored, but dirty stays set; with no renderer it returns 0.
		if (!(dirty = this.dirty) && this.cacheEnabled)
		{
			return this.cachedWidth;
		}
		else
		{
			TurnListener textRenderer;

			if ((textRenderer = this.textRenderer) != null)
			{
				if (dirty || !this.cacheEnabled)
				{
					if (this.lineCount > 1)
					{
						this.cachedWidth = ((GuiFont) textRenderer).computeMultiLineTextWidth(this.text);
					}
					else
					{
						this.cachedWidth = ((GuiFont) textRenderer).computeTextWidth(this.text);
					}
				}
			}
			else
			{
				return 0;
			}

			return this.cachedWidth;
		}
	}

	public final int measureTextHeight()
	{
		// A height never measured (-1) is measured, as a changed text is.
		if (!this.dirty && this.cacheEnabled && this.cachedHeight >= 0)
		{
			return this.cachedHeight;
		}
		else
		{
			if (this.textRenderer != null)
			{
				// At least one line is counted, so empty text still reports one line height.
				this.cachedHeight = (int) (Math.max(1, this.lineCount) * ((GuiFont) this.textRenderer).getLineHeightF());
			}
			else
			{
				return 0;
			}

			return this.cachedHeight;
		}
	}

	public final void handleKeyPress(InputEvent event)
	{
		int type;

		// For open event types on an unsuppressed widget, hover is set true for every type except
		// 7.
		if (TypeFlags.isOpenType(type = event.type) && !this.suppressed)
		{
			this.state.setFlag(HOVER_EVENT, type != 7);
		}
	}

	public final void disableCache()
	{
		// Only this method changes cacheEnabled, and only to false; later paints then draw the
		// text directly, without a cache.
		if (this.cacheEnabled)
		{
			this.cacheEnabled = false;
			this.dirty = true;
			FontCache cache;

			if ((cache = this.cachedLayout) != null)
			{
				cache.release();
				this.cachedLayout = null;
			}
		}
	}

	public final void paintText(TimedFlagMap target)
	{
		if (this.dirty)
		{
			// A stale layout is rebuilt before anything is drawn.
			this.updateLayoutCache();
		}

		TurnListener renderer;

		if (this.hasText() && (renderer = this.textRenderer) != null)
		{
			FontCache cache;

			if ((cache = this.cachedLayout) != null)
			{
				// The cached layout was built against the inner width and the alignment's wrap
				// value, so it is drawn from the unaligned x.
				int x = this.getHorizontalOffset(false);
				int y = this.getVerticalOffset();
				((GuiFont) renderer).drawFromCache(cache, target, x, y);
			}
			else if (this.lineCount > 1)
			{
				// Without a cache, x is shifted by alignment, and multi-line text is drawn within
				// its measured width.
				int x = this.getHorizontalOffset(true);
				int y = this.getVerticalOffset();
				((GuiFont) renderer).drawMultiLineText(target, x, y, this.text, this.measureTextWidth(), this.alignment.wrap);
			}
			else
			{
				int x = this.getHorizontalOffset(true);
				int y = this.getVerticalOffset();
				((GuiFont) renderer).drawText(target, x, y, this.text);
			}
		}
	}
}
