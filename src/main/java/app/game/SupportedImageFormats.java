/*
 * Holds image file extensions in both lower and upper case, plus a separator string and a buffer
 * size.
 */
package app.game;

public final class SupportedImageFormats extends Resource {
   public String separator = "i ";
   public int bufferSize = 1024;
   public String[] extensions = new String[]{"png", "PNG", "jpeg", "JPEG", "jpg", "JPG", "cim", "CIM", "etc1", "ETC1", "ktx", "KTX", "zktx", "ZKTX"};
}
