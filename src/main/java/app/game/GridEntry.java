/*
 * Pairs an ArgbGrid with an int index.
 */
package app.game;

public final class GridEntry
	{
	public ArgbGrid grid;
	public int index;

	public GridEntry(final ArgbGrid grid, final int index)
		{
		this.grid = grid;
		this.index = index;
		}
	}
