/*
 * Reads a text texture atlas into pages and regions. load splits each line with parseField into
 * one shared tuplets array, then dispatches on the entry name to handlers built around that same
 * array, so a handler sees only the line parsed just before its apply call. A blank line ends a
 * page; the next line names a page image resolved under imagesDir, followed by page entries, and
 * each later non-entry line starts a region of that page.
 */
package app.game;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class TextureAtlasLoader {
   public final ObjectList pages = new ObjectList();
   public final ObjectList regions = new ObjectList();

   public TextureAtlasLoader() {
   }

   public TextureAtlasLoader(DataReader atlasFile, DataReader imagesDir, boolean flip) {
      this.load(atlasFile, imagesDir, flip);
   }

   // Splits "name: a, b, ..." into tuplets; returns the number of values, or 0 when the line is no entry.
   public static int parseField(String line, String[] tuplets) {
      if (line == null) {
         return 0;
      } else if ((line = line.trim()).length() == 0) {
         return 0;
      } else {
         int colon = line.indexOf(':');
         if (colon == -1) {
            return 0;
         } else {
            tuplets[0] = line.substring(0, colon).trim();
            int i = 1;

            int begin;
            // Values are split on commas and trimmed; e.g. "xy: 2, 4" stores "xy", "2", "4" and
            // returns 2. At most four values are stored, so tuplets needs five slots; a fifth and
            // later values are dropped, and "size:" with nothing after it yields one empty value.
            for(begin = colon + 1; (colon = line.indexOf(44, begin)) != -1; begin = colon + 1) {
               tuplets[i] = line.substring(begin, colon).trim();
               if (i == 4) {
                  return 4;
               }

               ++i;
            }

            tuplets[i] = line.substring(begin).trim();
            return i;
         }
      }
   }

   public final void load(DataReader atlasFile, DataReader imagesDir, boolean flip) {
      // The reader is closed in the finally block on every path, including errors.
      BufferedReader reader = new BufferedReader(new InputStreamReader(atlasFile.read()), 1024);

      try {
         String[] tuplets = new String[5];
         // Handlers for page entries; each reads the freshly parsed tuplets and writes into the
         // page passed to apply.
         ObjectHashMap fields = new ObjectHashMap(15, 0.99F);
         fields.put("size", new StringArgsHandler(tuplets));
         fields.put("format", new EnumBinder(tuplets));
         fields.put("filter", new TextureSettings(tuplets));
         fields.put("repeat", new WrapModeApplier(tuplets));
         fields.put("pma", new ArgsListener(tuplets));

         // Skips leading blank lines, then the header entries.
         String line;
         for(line = reader.readLine(); line != null && line.trim().length() == 0; line = reader.readLine()) {
         }

         AtlasPage page;
         // Header entries before the first page are parsed but applied to nothing; the loop stops
         // at the first blank or non-entry line.
         for(page = null; line != null && line.trim().length() != 0 && parseField(line, tuplets) != 0; line = reader.readLine()) {
         }

         ItemData region = null;
         ObjectList tok1 = null;
         ObjectList tok2 = null;
         // Shared with the "index" handler; when set, the regions are sorted after loading.
         boolean[] foundIndex = new boolean[1];
         ObjectHashMap atlasTokenRules = new ObjectHashMap(127, 0.99F);
         atlasTokenRules.put("xy", new StatsParser(tuplets));
         atlasTokenRules.put("size", new StatsLoader(tuplets));
         atlasTokenRules.put("bounds", new IntFieldsLoader(tuplets));
         atlasTokenRules.put("offset", new StatValueApplier(tuplets));
         atlasTokenRules.put("orig", new OrigParser(tuplets));
         atlasTokenRules.put("offsets", new ItemDataFieldLoader(tuplets));
         atlasTokenRules.put("rotate", new RotateParser(tuplets));
         atlasTokenRules.put("index", new ValueParser(tuplets, foundIndex));

         while(true) {
            while(true) {
               lineLoop: {
                  // End of input finishes the load; this is the only normal exit.
                  if (line == null) {
                     StreamUtils.closeQuietly(reader);
                     if (foundIndex[0]) {
                        this.regions.sort(new OrderComparator());
                     }

                     return;
                  }

                  // A blank line closes the current page, so the next non-blank line names a new
                  // page image.
                  if (line.trim().length() == 0) {
                     page = null;
                     line = reader.readLine();
                  } else if (page == null) {
                     // A line after a blank one names the page image.
                     page = new AtlasPage();
                     page.region = (DataReader) imagesDir.child(line);

                     while(true) {
                        int count;
                        do {
                           line = reader.readLine();
                           count = parseField(line, tuplets);
                           // The first non-entry line after the page entries is kept in line
                           // rather than read past: the next pass starts a region with it, a new
                           // page if it is blank, or ends on null.
                           if (count == 0) {
                              this.pages.add(page);
                              break lineLoop;
                           }

                           // Page entry names without a handler are ignored.
                           AttributeHandler handler = (AttributeHandler)fields.get(tuplets[0]);
                           if (handler != null) {
                              handler.apply(page);
                           }
                        } while(count <= 1);
                     }
                  } else {
                     region = new ItemData();
                     region.sprite = page;
                     region.name = line.trim();
                     if (flip) {
                        region.solid = true;
                     }

                     while(true) {
                        int count;
                        while(true) {
                           // The line that ends the region is kept in the same way, becoming the
                           // next region name, a page break or the end.
                           count = parseField(line = reader.readLine(), tuplets);
                           if (count == 0) {
                              // When both values are still 0 after all entries, frameCount and
                              // columns take frameWidth and frameHeight.
                              if (region.frameCount == 0 && region.columns == 0) {
                                 region.frameCount = region.frameWidth;
                                 region.columns = region.frameHeight;
                              }

                              // tok1 and tok2 are reused across regions and cleared after copying,
                              // so each region gets only its own unknown entries; regions without
                              // any keep tags unset.
                              if (tok1 != null && tok1.size > 0) {
                                 region.tags = (String[])tok1.toArray(String.class);
                                 region.collisionGrid = (int[][])tok2.toArray(int[].class);
                                 tok1.clear();
                                 tok2.clear();
                              }

                              this.regions.add(region);
                              break lineLoop;
                           }

                           // An entry name with no parser leaves this loop to be collected as an
                           // unknown entry below.
                           AttributeHandler parser2 = (AttributeHandler)atlasTokenRules.get(tuplets[0]);
                           if (parser2 == null) {
                              break;
                           }

                           parser2.apply(region);
                        }

                        // Unknown entries are kept by name with their values parsed as ints.
                        if (tok1 == null) {
                           tok1 = new ObjectList(8);
                           tok2 = new ObjectList(8);
                        }

                        tok1.add(tuplets[0]);
                        int[] numbers = new int[count];

                        // numbers[j] is indexed before ++j runs, so tuplets[1] lands in
                        // numbers[0]; a value that is not an int leaves 0, and j has still
                        // advanced, so "split: 1, x, 3" gives [1, 0, 3].
                        for(int j = 0; j < count;) {
                           try {
                              numbers[j] = Integer.parseInt(tuplets[++j]);
                           } catch (NumberFormatException ignored) {
                           }
                        }

                        tok2.add(numbers);
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         // Any failure, including read errors and bad casts, is rethrown with the atlas file
         // named.
         throw new GameRuntimeException("Error reading texture atlas file: " + atlasFile, e);
      } finally {
         StreamUtils.closeQuietly(reader);
      }
   }
}
