/*
 * Logger that discards every message: its name is NOP, isDebugEnabled reports false, and each
 * info, warn and error overload here has an empty body. INSTANCE is a ready shared instance, and
 * the fixed serialVersionUID ties its serialized form to this class.
 */
package app.game;

public final class NopLogger extends SerializableNopLogger
{
	public static final NopLogger INSTANCE = new NopLogger();
	private static final long serialVersionUID = -517220405410904473L;

	@Override
	public String getName()
	{
		return "NOP";
	}

	@Override
	public boolean isDebugEnabled()
	{
		return false;
	}

	@Override
	public void info(final String msg)
	{
	}

	@Override
	public void info(final String format, final Object arg)
	{
	}

	@Override
	public void info(final String msg, final Throwable t)
	{
	}

	@Override
	public void warn(final String msg)
	{
	}

	@Override
	public void warn(final String msg, final Throwable t)
	{
	}

	@Override
	public void error(final String msg)
	{
	}

	@Override
	public void error(final String msg, final Throwable t)
	{
	}

	@Override
	public void error(final Persistable caller, final String msg, final Throwable t)
	{
	}
}
