package app.game;

public final class SourceWrapper {

  public final HotkeyBarPanel source;

  public SourceWrapper(final HotkeyBarPanel source) {
    this.source = source;
  }
}
