/*
 * Checks that StringBundle reads a strings XML file from disk into its own table and leaves the
 * global Strings2 table unchanged. It also checks that a file whose root is not a strings element
 * is marked invalid.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StringBundleTest {

   @TempDir
   Path dir;

   /**
    * Writes the text into the JUnit temporary directory under the given name and wraps it as an
    * absolute FilePath, so each test reads a real file that is removed afterwards.
    */
   private DataReader file(String name, String text) throws Exception {
      File file = dir.resolve(name).toFile();
      Files.writeString(file.toPath(), text);
      return new FilePath(file, FileLocation.Absolute);
   }

   @Test
   void aChosenStringsFileIsCheckedAndCopiedUnderItsOwnName() throws Exception {
      StringBundle bundle = new StringBundle(file("de.xml", "<strings><string id=\"987654\">Geladen</string></strings>"));

      assertTrue(bundle.valid);
      assertEquals("Geladen", bundle.strings.lookup(987654));
      // Checking the file does not change the strings in use.
      assertNull(Strings2.table.lookup(987654));
      // The copy target is named by fileName() inside a strings folder, and the checks after apply
      // expect that name to stay de.xml.
      DataReader target = new FilePath(dir.resolve("strings").resolve(bundle.fileName()).toFile(), FileLocation.Absolute);
      bundle.source.apply(target);
      assertEquals("de.xml", target.name());
      assertTrue(target.exists());
   }

   @Test
   void aFileWithoutStringsIsRefused() throws Exception {
      assertFalse(new StringBundle(file("other.xml", "<settings><value id=\"1\">x</value></settings>")).valid);
   }
}
