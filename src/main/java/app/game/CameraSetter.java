/*
 * Stores the context camera's position into the context at index i whenever set is called.
 */
package app.game;

public final class CameraSetter extends GlobalScopeFilter {

	public CameraSetter()
	{
		super();
	}

	@Override
	public final void set(final Context ctx, final int i, final Context2 extra, final Attributes args)
	{
		ctx.set(i, ctx.camera.position);
	}

}
