package app.game;

public final class ExportFlags {
   /** While false, SafeZipOutputStream.close leaves its stream open; true is a choice: streams close as usual. */
   public static boolean closeStreams = true;
}
