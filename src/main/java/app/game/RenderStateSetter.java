package app.game;

public final class RenderStateSetter extends NonGlobalRule {
  @Override
  public final void set(Context target, int index, Context2 texture, Attributes attributes) {
    ArgKey value = (ArgKey) attributes.get(ArgKey.KEY);
    // Passes the four ArgKey values to the target at this index.
    target.set(index, value.valueA, value.valueB, value.valueC, value.valueD);
  }
}
