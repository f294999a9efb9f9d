package app.game;

public final class TimedPath extends ActionProviderHolder {
   public final PendingState2 source;
   public final int index;

   public TimedPath(PendingState2 source, int index) {
      this.source = source;
      this.index = index;
   }

   @Override
   public final Bitmap createProvider() {
      // Entries index+87 and index+112 must exist, e.g. index 3 reads entries 90 and 115. Both
      // headers are read before toPixmap.
      PaletteTexture palette = new PaletteTexture((FileSection)this.source.entries.get(this.index + 87));
      SampleLoader loader = new SampleLoader((FileSection)this.source.entries.get(this.index + 112), false);
      palette.readTexture();
      loader.readHeader();
      return loader.toPixmap(palette);
   }
}
