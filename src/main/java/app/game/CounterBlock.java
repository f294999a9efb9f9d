/*
 * Plain mutable holder for three int values: count, limit and step.
 */
package app.game;

public final class CounterBlock
{
	public int count, limit, step;

	public CounterBlock() {}
}
