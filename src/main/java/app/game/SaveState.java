/*
 * Holds a dirty flag and a history list created empty for each instance.
 */
package app.game;

public final class SaveState
{
	public boolean dirty;
	public ObjectList history = new ObjectList();
}
