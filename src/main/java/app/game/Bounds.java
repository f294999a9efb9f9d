/*
 * Holds an axis-aligned rectangle as public float x, y, width and height, which callers read and
 * write directly. Instances start empty, take four values or copy another Bounds, and set replaces
 * all four fields at once. Equality and hashing both use the raw bit patterns of all four floats,
 * so equal rectangles always hash alike.
 */
package app.game;

import java.io.Serializable;

public class Bounds implements Serializable
	{
	private static final long serialVersionUID = 5733252015138115702L;

	/**
	 * One shared instance whose fields are all zero.
	 */
	public static final Bounds EMPTY = new Bounds();

	public float x;
	public float y;
	public float width;
	public float height;

	static
		{
		new Bounds();
		}

	public Bounds()
		{
		}

	public Bounds(final float x, final float y, final float width, final float height)
		{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		}

	public Bounds(final Bounds rect)
		{
		x = rect.x;
		y = rect.y;
		width = rect.width;
		height = rect.height;
		}

	/**
	 * Both edges are inclusive: Bounds(0,0,10,5) contains (10,5) and (0,0) but not (10.01,5).
	 */
	public final boolean contains(final float x, final float y)
		{
		return ((this.x <= x) && (this.x + this.width >= x) && this.y <= y && this.y + this.height >= y);
		}

	@Override public final String toString()
		{
		return new StringBuilder("[").append(x).append(",").append(y).append(",").append(width).append(",").append(height).append("]").toString();
		}

	@Override public final int hashCode()
		{
		final int prime = 31;
		int result = 1;
		result = prime * result + Float.floatToRawIntBits(height);
		result = prime * result + Float.floatToRawIntBits(width);
		result = prime * result + Float.floatToRawIntBits(x);
		result = prime * result + Float.floatToRawIntBits(y);
		return result;
		}

	/**
	 * Comparing raw bits makes 0.0 and -0.0 unequal, unlike ==, which keeps this in step with
	 * hashCode.
	 */
	@Override public final boolean equals(Object obj)
		{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		Bounds other = (Bounds) obj;
		if (Float.floatToRawIntBits(height) != Float.floatToRawIntBits(other.height))
			return false;
		if (Float.floatToRawIntBits(width) != Float.floatToRawIntBits(other.width))
			return false;
		if (Float.floatToRawIntBits(x) != Float.floatToRawIntBits(other.x)) return false;
		if (Float.floatToRawIntBits(y) != Float.floatToRawIntBits(other.y)) return false;
		return true;
		}

	public final void set(float x, float y, float width, float height)
		{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		}
	}
