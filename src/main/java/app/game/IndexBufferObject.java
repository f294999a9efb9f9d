/*
 * Keeps 16-bit indices in a direct byte buffer, viewed as shorts, and mirrors them into a GPU
 * buffer object through GameContext2.config. Writes mark the data dirty. The upload happens at
 * once if the buffer is bound, or at the next bind otherwise. dispose zeroes the handle, so any
 * bind after that throws.
 */
package app.game;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class IndexBufferObject
    implements IndexData
{

    /**
     * The buffer holds numIndices * 2 bytes. Flipping both fresh buffers sets their limit to 0, so
     * size() starts at 0.
     */
    public IndexBufferObject(boolean isStatic, int numIndices)
    {
    	dirty = true;
        bound = false;
        byteBuffer = BufferUtils.newByteBuffer(numIndices * 2);
        usage = isStatic ? 0x88e4 : 0x88e8;
        shortView = byteBuffer.asShortBuffer();
        shortView.flip();
        byteBuffer.flip();
       
        // GPU storage is allocated at the full byte capacity, so later uploads only replace a part
        // of it.
        handle = createBufferObject();
    }

    public IndexBufferObject(int numIndices)
    {
    	dirty = true;
        bound = false;
        byteBuffer = BufferUtils.newByteBuffer(numIndices * 2);
        usage = 35044;
        shortView = byteBuffer.asShortBuffer();
        shortView.flip();
        byteBuffer.flip();
        
        handle = createBufferObject();
    }

	@Override
	public final int size()
	{
		return shortView.limit();
	}

	@Override
	public final int capacity()
	{
		return shortView.capacity();
	}

	/**
	 * For example, a length of 6 sets the short limit to 6 and the byte limit to 12. A length
	 * above capacity makes put throw BufferOverflowException.
	 */
	@Override
	public final void setData(int length, short data[])
	{
		dirty = true;
     
		shortView.clear();
		shortView.put(data, 0, length);
		shortView.flip();
		byteBuffer.position(0);
    	byteBuffer.limit(length << 1);
        // When not bound, the data stays dirty and is uploaded on the next bind.
        if(bound)
        {
            GameContext2.config.bufferSubData(34963, byteBuffer.limit(), byteBuffer);
            dirty = false;
        }
	}

	@Override
	public final ShortBuffer getBuffer()
	{
		// The caller may write through the returned view, so the data is marked dirty and
		// re-uploaded on the next bind.
		dirty = true;
        return shortView;
	}

	@Override
	public final void bind()
	{
	    if(handle != 0)
	    {
	        GameContext2.config.bindBuffer(34963, handle);
	        if(dirty)
	        {
	            // The short view's limit does not move the byte buffer's limit, so the byte limit
	            // is synced here before the upload.
	            byteBuffer.limit(shortView.limit() * 2);
	        
	            GameContext2.config.bufferSubData(34963, byteBuffer.limit(), byteBuffer);
	            dirty = false;
	        }
	        bound = true;
	        return;
	    }
	    throw new GameRuntimeException("IndexBufferObject cannot be used after it has been disposed.");
	}

	@Override
	public final void unbind()
	{
		 
		GameContext2.config.bindBuffer(34963, 0);
	     
		bound = false;
	}

	@Override
	public final void dispose()
	{
		// Unbinds before deleting. The zeroed handle is what makes bind refuse afterwards.
		GlApi gl20 = GameContext2.config;
	    gl20.bindBuffer(34963, 0 );
	    gl20.deleteBuffer(handle);
	    handle = 0;
	}

	public final int createBufferObject()
	{
		int object = GameContext2.config.genBuffer();
	    GameContext2.config.bindBuffer(34963, object);
	    // Passing null data only reserves the storage, and setData or bind fills it later.
	    GameContext2.config.bufferData(34963, byteBuffer.capacity(), usage, null);
	    GameContext2.config.bindBuffer(34963, 0);
	    
	    return object;
	}
	
    public boolean dirty;
    public boolean bound;
    public final ShortBuffer shortView;
    public final ByteBuffer byteBuffer;
    public int handle;
    public final int usage;
    
  
}
