package app.game;

public final class NextFrameHandler implements ItemHandler {
   public final ModelPreviewScreen owner;

   public NextFrameHandler(ModelPreviewScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void onSelect(int index, Tween tween) {
      // The choice goes out as the command of the screen's mode, counted from 1; the sum is
      // narrowed to byte, so cursor 127 becomes -128.
      Game2.session.sendCommand(this.owner.mode, (byte)(this.owner.cursor + 1));
      // State is set only after the choice has been sent.
      this.owner.state = 4;
   }
}
