/*
 * Abstract subclass of RunnableListBase that adds no members of its own.
 */
package app.game;

public abstract class ListViewBase extends RunnableListBase {
}
