package app.game;

import com.badlogic.gdx.graphics.Color;

/**
* A target with a position, an up vector, a tint and an offset.
*
* Each positional is optional and only used when set.
*/
public final class CameraTarget implements Resettable
{

    /**
    * The position of the target.
    */
    public final Vector3 position = new Vector3();

    /**
    * Whether or not the target has a position set.
    */
    public boolean hasPosition;

    /**
    * The up vector of the target.
    */
    public final Vector3 upVector = new Vector3(0F, 1F, 0F);

    /**
    * Whether or not the target has an up vector set.
    */
    public boolean hasUp;

    /**
    * The tint color of the target.
    */
    public final Color tint = new com.badlogic.gdx.graphics.Color(1F, 1F, 1F, 1F);

    /**
    * Whether or not the target has a tint set.
    */
    public boolean hasDirection;

    /**
    * A 2D offset of the target.
    */
    public final Vec2 offset = new Vec2();

    /**
    * Whether or not the target has an offset set.
    */
    public boolean hasOffset;

    /**
     * Restores defaults but leaves every has flag untouched, so callers of reset alone must set
     * the flags themselves.
     */
    @Override
    public void reset()
    {
        position.set(0, 0, 0);
        upVector.set(0F, 1F, 0F);
        tint.set(1F, 1F, 1F, 1F);
        offset.x = offset.y = 0F;
    }

    /**
    * Sets this tracking look at point.
    */
    public CameraTarget setLookAt(final Vector3 look, final Vector3 up)
    {
        // Resetting first drops any earlier tint and offset, which matches clearing hasDirection
        // and hasOffset below.
        reset();
        // A null argument keeps the default (the origin, or up 0,1,0) and clears the matching
        // flag.
        if((hasPosition = (look != null)))
        {
            //copy the look point into the position.
            position.set(look.x, look.y, look.z);
        }
        if((hasUp = (up != null)))
        {
            //copy the given up vector.
            upVector.set(up.x, up.y, up.z);
        }
        hasDirection = false;
        hasOffset = false;
        return this;
    }

    /**
    * Sets this tracking offset.
    */
    public CameraTarget setOffset(final float x, final float y)
    {
        // Only the offset and its flag change. Position, up vector and tint keep their current
        // values.
        offset.x = x;
        offset.y = y;
        hasOffset = true;
        return this;
    }
}
