package app.game;

public final class CompositeResolver implements TargetResolver
{
	public TargetResolver[] resolvers;

	public CompositeResolver(final TargetResolver... resolvers)
	{
		super();
		this.resolvers = resolvers;
	}

	@Override
	public DataReader resolve(final String name)
	{
		DataReader source = null;

		// Falls back to the last resolver's result when none is usable
		for (final TargetResolver r : resolvers)
		{
			// The first usable result in array order wins; an empty array gives null.
			if ((source = r.resolve(name)) != null && source.exists())
			{
				break;
			}
		}

		return source;
	}
}
