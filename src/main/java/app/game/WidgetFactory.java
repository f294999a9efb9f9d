/*
 * Static entry point that returns a new widget builder on every call.
 */
package app.game;

public abstract class WidgetFactory {
  public static WidgetBuilder createBuilder() {
    return new WidgetBuilder();
  }
}
