package app.game;

public final class IntFieldsLoader implements AttributeHandler {
   public final String[] parts;

   public IntFieldsLoader(String[] parts) {
      this.parts = parts;
   }

   @Override
   public final void apply(Object target) {
      ItemData data;
      data = (ItemData)target;
      data.x = Integer.parseInt(this.parts[1]);
      data.y = Integer.parseInt(this.parts[2]);
      data.width = Integer.parseInt(this.parts[3]);
      data.height = Integer.parseInt(this.parts[4]);
   }
}
