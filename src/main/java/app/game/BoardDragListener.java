/*
 * Turns vertical pan gestures over a game screen into step-by-step scrolling of its scrollbar, and
 * ignores every other gesture callback by returning false. Pan deltas are summed in the screen's
 * scrollAccumulator, so a slow drag still scrolls once enough movement has built up. The touch
 * point is first mapped into the canvas coordinate space and then tested against the screen's
 * bounds.
 */
package app.game;

public final class BoardDragListener implements GestureListener
{
    public final ComboBase gameScreen;

    public BoardDragListener( ComboBase gamescreen )
    {
        super();
        gameScreen = gamescreen;
    }

    @Override
    public final void reset()
    {
    }

    @Override
    public final boolean onTouchDown( float x, float y )
    {
        return false;
    }

    @Override
    public final boolean onTouchUp( float x, float y )
    {
        return false;
    }

    @Override
    public final boolean onTap( int count, float x, float y )
    {
        return false;
    }

    @Override
    public final boolean onPan( float x, float y, float deltax, float deltay )
    {
        // Pans are ignored while the screen has no parent or canvas, or is inactive, because the
        // canvas is dereferenced below.
        if( gameScreen.parent == null || gameScreen.canvas == null || !gameScreen.isActive() )
        {
            return false;
        }
        // While the scrollbar reports itself active, the pan is left to it and the accumulator is
        // not touched.
        if( gameScreen.scrollPane.isActive() )
        {
            return false;
        }
        // Reuses the shared static tmpPoint rather than allocating, so its contents are
        // overwritten on every pan.
        final Vec2 position = ComboBase.tmpPoint;
        position.x = x;
        position.y = y;
        ( (CanvasState)gameScreen.canvas.context ).context.unproject( position );
        // Bounds are rebuilt from the current position and size before the hit test, so a moved or
        // resized screen is tested correctly.
        gameScreen.bounds.set( gameScreen.x, gameScreen.y, gameScreen.width, gameScreen.height );
        if( !gameScreen.bounds.contains( position.x, position.y ) )
        {
            return false;
        }
        gameScreen.scrollAccumulator += deltay;
        // each quarter row of accumulated drag scrolls the list by one step
        for( int threshold = gameScreen.rowHeight / 4; Math.abs( gameScreen.scrollAccumulator ) > threshold; gameScreen.scrollAccumulator = gameScreen.scrollAccumulator - (deltay > 0.0F ? threshold : -threshold) )
        {
            final Scrollbar scrollpane = gameScreen.scrollPane;

            // A positive deltay lowers the index. With rowHeight 40 the threshold is 10, and an
            // accumulator of 25 steps by -1 twice, leaving 5.
            scrollpane.setValue( scrollpane.value + (deltay > 0.0F ? -1 : 1), true );
        }
        // Returns false even after scrolling, so the pan is never reported as consumed.
        return false;
    }

    @Override
    public final boolean onFling( float startx, float starty )
    {
        return false;
    }

    @Override
    public final boolean onZoom( float startdistance, float distance )
    {
        return false;
    }

    @Override
    public final boolean onPinch( Vec2 p1, Vec2 p2, Vec2 p3, Vec2 p4 )
    {
        return false;
    }

    @Override
    public final void onPinchStop()
    {
    }
}
