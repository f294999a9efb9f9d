package app.game;

public final class ColorInputHandler implements IntHandler {
   public final ColorSelector owner;

   public ColorInputHandler(ColorSelector selector) {
      this.owner = selector;
   }

   @Override
   public final void accept(int keyCode) {
      // Key 111 refreshes the field; any other key validates the hex text, and key 66 also applies it.
      if (keyCode == 111) {
         this.owner.updateHexField();
      } else {
         Frame color = null;

         try {
            // The field holds the digits without the leading '#'. Any exception from parsing is
            // caught and shown as an error instead of being thrown.
            color = Frame.parse("#" + this.owner.hexField.input.text.toString());
            this.owner.hexField.setError(null);
         } catch (Exception e) {
            this.owner.hexField.setError("Invalid color format");
         }

         // A failed parse leaves color null, so key 66 then changes nothing.
         if (keyCode == 66 && color != null) {
            this.owner.setColor(color.toARGB());
         }
      }
   }
}
