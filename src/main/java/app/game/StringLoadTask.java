/*
 * Runnable that hands a string-bundle loader to the input handler, which later calls it with a
 * DataReader.
 */
package app.game;

public final class StringLoadTask implements Runnable
{
   public final RomPanel owner;
   
   public StringLoadTask(RomPanel owner)
   {
      this.owner = owner;
   }
   
   /**
    * Loads only if the bundle is valid, is still valid after link(null), and its file under
    * data/strings/ applies without error; it then reports string 1164 or 1166 and always returns
    * false.
    */
   private boolean loadStrings(DataReader reader)
   {
      boolean loaded = false;
      StringBundle strings;
      try
      {
         if (!(strings = new StringBundle(reader)).valid) {
            strings = null;
         }
      }
      catch(Exception e) {
         e.printStackTrace();
         strings = null;
      }
      if (strings != null) {
         try {
            strings.link(null);
            if (strings.valid) {
               reader.apply(GameContext2.fileSystem.open("data/strings/" + strings.fileName()));
               loaded = true;
            }
         }
         catch(Exception e) {
            // any failure while applying the bundle counts as not loaded
         }
      }
      if (loaded) {
         Console.instance.show(Strings2.lookup(1164), null);
         // Set only on success, so a failed load leaves the flag unchanged.
         this.owner.stringsLoaded = true;
      } else {
         Console.instance.show(Strings2.lookup(1166), null);
      }
      return false;
   }
   
   @Override
   public final void run() {
      Game2.inputHandler.execute(this::loadStrings);
   }
}
