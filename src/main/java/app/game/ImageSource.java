/*
 * Image URL with its fixed width and height, plus a mutable next link that lets sources form a
 * list.
 */
package app.game;

import java.net.URL;

public final class ImageSource
{
	public final int width, height;
	public final URL url;

	public ImageSource(URL url, int width, int height)
	{
		this.url = url;
		this.width = width;
		this.height = height;
	}

	public ImageSource next;
}
