/*
 * Abstract subclass of AbstractTask that declares no members of its own.
 */
package app.game;

abstract public class BaseTask extends AbstractTask {
}
