package app.game;

/**
 * A special look pattern that indicates movement as it goes back and forth.
 */
public final class ZigzagPattern extends Cell
{
	public ZigzagPattern(final byte directions, final byte... directionOrder)
	{
		super(directions, directionOrder[0]);

		if (directionOrder.length != 2)
		{
			// Error, this method only handles 2 directions.
			throw new RuntimeException();
		}

		// The given directions followed by their opposites in reverse order.
		final Direction[] items = new Direction[directionOrder.length * 2];

		for (int i = 0; i < directionOrder.length; i++)
		{
			items[i] = Direction.of(directionOrder[i], Orientations.tierOffset2);
		}

		for (int i = 0; i < directionOrder.length; i++)
		{
			items[directionOrder.length + i] = Direction.of(StringUtil4.opposite(directionOrder[directionOrder.length - 1 - i]), Orientations.tierOffset2);
		}

		setItems(items);
	}

	@Override
	public final int randomDelay()
	{
		return 0;
	}

	@Override
	public final Direction pickItem(int count, int verticalFrames, int horizontalFrames)
	{
		if (verticalFrames < 1)
		{
			verticalFrames = 1;
		}

		if (horizontalFrames < 1)
		{
			horizontalFrames = 1;
		}

		// Get the total number of times to show the looks.
		int total = 0;
		for (final Direction i : items)
		{
			if (i.facing == 1 || i.facing == 0)
			{
				total += horizontalFrames;
			}
			else
			{
				total += verticalFrames;
			}
		}

		// Create a new list.
		final Direction[] created_faces = new Direction[total];

		// Set the values.
		int k = 0;
		for (final Direction i : items)
		{
			final int total_times;
			if (i.facing == 1 || i.facing == 0)
			{
				total_times = horizontalFrames;
			}
			else
			{
				total_times = verticalFrames;
			}

			for (int j = 0; j < total_times; j++)
			{
				created_faces[k++] = i;
			}
		}

		// Pick the frame
		return created_faces[count % created_faces.length];
	}

	@Override
	public final boolean canReach(short aSx, short ASy, short aEx, short AEy, int aVertical, int AHorizontal)
	{
		// Make sure the minimums are met.
		if (aVertical < 1)
		{
			aVertical = 1;
		}

		if (AHorizontal < 1)
		{
			AHorizontal = 1;
		}

		// Check for an initial reach.
		if (aSx == aEx && ASy == AEy)
		{
			return true;
		}

		// Check for the various postitions they might move to.
		for (int i = 0; i < items.length / 2; i++)
		{
			switch (items[i].facing)
			{
			case 0:
				for (int j = 0; j < AHorizontal; j++)
				{
					if (aSx == aEx && ASy == ++AEy)
					{
						return true;
					}
				}
				break;

			case 1:
				for (int j = 0; j < AHorizontal; j++)
				{
					if (aSx == aEx && ASy == --AEy)
					{
						return true;
					}
				}
				break;

			case 2:
				for (int j = 0; j < aVertical; j++)
				{
					if (aSx == --aEx && ASy == AEy)
					{
						return true;
					}
				}
				break;

			case 3:
				for (int j = 0; j < aVertical; j++)
				{
					if (aSx == ++aEx && ASy == AEy)
					{
						return true;
					}
				}
				break;
			}
		}

		return false;
	}
}
