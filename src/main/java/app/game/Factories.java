/*
 * Static registry array whose only entry is a TableData instance.
 */
package app.game;

public abstract class Factories {

	public static Factories[] FACTORIES = new Factories[] {

			new TableData() };
}
