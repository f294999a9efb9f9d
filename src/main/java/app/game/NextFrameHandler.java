package app.game;

public final class NextFrameHandler implements ItemHandler {
   public final ModelPreviewScreen owner;

   public NextFrameHandler(ModelPreviewScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void onSelect(int index, Tween tween) {
      // The sum is computed as int and then narrowed to byte, so frame 127 becomes -128.
      PreviewController.INSTANCE.setFrame(this.owner.preview, (byte)(this.owner.frame + 1));
      // State is set only after the new frame has been passed on.
      this.owner.state = 4;
   }
}
