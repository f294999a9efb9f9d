/*
 * Declares a releasable store of short indices that callers fill, bind, unbind and dispose.
 */
package app.game;

import java.nio.ShortBuffer;

public interface IndexData extends Releasable
	{
	int size();

	int capacity();

	void setData(int offset, short[] data);

	ShortBuffer getBuffer();

	void bind();

	void unbind();

	@Override void dispose();
	}
