package app.game;

public final class ArgsListener implements AttributeHandler {
   public final String[] args;

   public ArgsListener(String[] args) {
      this.args = args;
   }

   public final void apply(Object value) {
      // Requires an AtlasPage value and at least two entries in args.
      AtlasPage params = (AtlasPage)value;
      this.args[1].equals("true");
   }
}
