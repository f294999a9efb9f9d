/*
 * Carries one ToggleModel, set once in the constructor and publicly readable.
 */
package app.game;

public final class ContextHolder2 {
  public final ToggleModel context;

  public ContextHolder2(ToggleModel context) {
    this.context = context;
  }
}
