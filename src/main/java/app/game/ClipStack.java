/*
 * Keeps a stack of nested scissor rectangles so that each new clip region is limited to the one
 * beneath it. pushClip rounds and normalises a Bounds, intersects it with the top of the stack,
 * stores it and sets the GL scissor box. popClip removes the top entry and either restores the
 * scissor box of the entry now on top or turns the scissor test off once the stack is empty. Each
 * successful push needs a matching pop, and a push that returns false adds nothing to the stack.
 */
package app.game;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;

public final class ClipStack {
	
	public static ObjectList clipStack = new ObjectList();
	public static Vector3 tmpVector = new Vector3();
	
	static {
		new Bounds();
	}
	
	public static boolean pushClip( Bounds bounds ) {
		// The caller's Bounds object is changed in place and kept on the stack, so the caller
		// should not reuse it while it is pushed.
		bounds.x = (float)Math.round( bounds.x );
		bounds.y = (float)Math.round( bounds.y );
		bounds.width = (float)Math.round( bounds.width );
		bounds.height = (float)Math.round( bounds.height );
		// Negative sizes are flipped so the origin becomes the lower corner: x 10 with width -5
		// becomes x 5 with width 5.
		if( bounds.width < 0.0f ) {
			bounds.width = -bounds.width;
			bounds.x -= bounds.width;
		}
		if( bounds.height < 0.0f ) {
			bounds.height = -bounds.height;
			bounds.y -= bounds.height;
		}
		ObjectList clipStack;
		int size;
		// On an empty stack, the scissor test is switched on only for a region of at least 1×1. A
		// smaller region returns false and nothing is pushed.
		if( ( size = ( clipStack = ClipStack.clipStack ).size ) == 0 ) {
			if( bounds.width >= 1.0f && bounds.height >= 1.0f )
				GameContext2.renderer.enable( GL20.GL_SCISSOR_TEST );
			else
				return false;
		}
		else {
			// The new region is clipped to the current top: a top of (0,0,100,100) and a request
			// of (50,50,100,100) give (50,50,50,50). An overlap narrower or shorter than 1 rejects
			// the push.
			final Bounds peek = (Bounds)clipStack.get( size - 1 );
			final Bounds intersect = peek;
			final float left = Math.max( peek.x, bounds.x );
			final float width = Math.min( peek.x + intersect.width, bounds.x + bounds.width ) - left;
			if( width < 1.0f )
				return false;
			final float top = Math.max( intersect.y, bounds.y );
			final float height = Math.min( intersect.y + intersect.height, bounds.y + bounds.height ) - top;
			if( height < 1.0f )
				return false;
			bounds.x = left;
			bounds.y = top;
			bounds.width = width;
			bounds.height = Math.max( 1.0f, height );
		}
		ClipStack.clipStack.add( bounds );
		final int x = (int)bounds.x;
		final int y = (int)bounds.y;
		final int width2 = (int)bounds.width;
		final int height2 = (int)bounds.height;
		// In logical coordinates, when the back buffer size differs from the logical size, each
		// value is scaled by backBufferWidth/getWidth() or backBufferHeight/getHeight(): x 100
		// with a back buffer width of 200 and a logical width of 100 becomes 200.
		if( ViewportRenderer.coordinateMode == SizeUnit.Logical && ( GameContext2.network.getWidth() != GameContext2.network.backBufferWidth || GameContext2.network.getHeight() != GameContext2.network.backBufferHeight ) )
			GameContext2.renderer.scissor( (int)( (float)( x * GameContext2.network.backBufferWidth ) / GameContext2.network.getWidth() ), (int)( (float)( y * GameContext2.network.backBufferHeight ) / GameContext2.network.getHeight() ), (int)( (float)( width2 * GameContext2.network.backBufferWidth ) / GameContext2.network.getWidth() ), (int)( (float)( height2 * GameContext2.network.backBufferHeight ) / GameContext2.network.getHeight() ) );
		else
			GameContext2.renderer.scissor( x, y, width2, height2 );
		return true;
	}
	
	public static Bounds popClip() {
		final Bounds peek = (Bounds)ClipStack.clipStack.pop();
		ObjectList clipStack;
		// Once the last clip is gone, scissoring is disabled entirely, not reset to some
		// full-screen box.
		if( ( clipStack = ClipStack.clipStack ).size == 0 ) {
			GameContext2.renderer.disable( GL20.GL_SCISSOR_TEST );
		}
		else {
			// The outer region is re-applied with the same logical-to-back-buffer scaling that
			// pushClip uses.
			final Bounds bounds = (Bounds)clipStack.peek();
			final int x = (int)bounds.x;
			final int y = (int)bounds.y;
			final int width = (int)bounds.width;
			final int height = (int)bounds.height;
			if( ViewportRenderer.coordinateMode == SizeUnit.Logical && ( GameContext2.network.getWidth() != GameContext2.network.backBufferWidth || GameContext2.network.getHeight() != GameContext2.network.backBufferHeight ) ) {
				GameContext2.renderer.scissor( (int)( (float)( x * GameContext2.network.backBufferWidth ) / GameContext2.network.getWidth() ), (int)( (float)( y * GameContext2.network.backBufferHeight ) / GameContext2.network.getHeight() ), (int)( (float)( width * GameContext2.network.backBufferWidth ) / GameContext2.network.getWidth() ), (int)( (float)( height * GameContext2.network.backBufferHeight ) / GameContext2.network.getHeight() ) );
			}
			else {
				GameContext2.renderer.scissor( x, y, width, height );
			}
		}
		return peek;
	}
	
	/**
	 * Maps the lower corner and the upper corner of bounds through matrix4 and then
	 * cameraBase.project, and writes the projected origin and size into bounds2. Both corners
	 * reuse the static tmpVector one after the other.
	 */
	public static void transformBounds( final CameraBase cameraBase, final float viewportX, final float viewportY, final float viewportWidth, final float viewportHeight, final Matrix4 matrix4, final Bounds bounds, final Bounds bounds2 ) {
		ClipStack.tmpVector.set( bounds.x, bounds.y, 0.0f );
		ClipStack.tmpVector.mul( matrix4 );
		cameraBase.project( ClipStack.tmpVector, viewportX, viewportY, viewportWidth, viewportHeight );
		bounds2.x = ClipStack.tmpVector.x;
		bounds2.y = ClipStack.tmpVector.y;
		ClipStack.tmpVector.set( bounds.x + bounds.width, bounds.y + bounds.height, 0.0f );
		ClipStack.tmpVector.mul( matrix4 );
		cameraBase.project( ClipStack.tmpVector, viewportX, viewportY, viewportWidth, viewportHeight );
		bounds2.width = ClipStack.tmpVector.x - bounds2.x;
		bounds2.height = ClipStack.tmpVector.y - bounds2.y;
	}
	
}
