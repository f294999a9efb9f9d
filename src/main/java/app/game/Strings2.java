package app.game;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * UI text by number, read from data/strings/*.xml (elements {@code <string id="n">text</string>}),
 * and cartridge text by category, bank and line from the text archives of the loaded cartridges.
 * A missing id shows as its number (followed by the values the call fills in, if any), or as the
 * call's own fallback where it gives one; a missing cartridge line shows as "--", as TextArchive
 * does.
 * <p>
 * Placeholders are written {n} with n in hex ("{00}", "{1F}"), as TextArchive writes the
 * cartridge's variables. Without a slot list the i-th argument fills {i}; with one (byte[]) it
 * fills {slots[i]}. A placeholder with no argument stays as it is. {STRING_n} stands for text n
 * and is expanded by resolve.
 * <p>
 * The files call each operation by many names; those are one-line delegates of text, format,
 * textOr, formatSlots, romText and resolve.
 */
public final class Strings2 {
   /** The text table; entries, catalog, keys, loaded and overrides are other names of it. */
   public static final TextMap table = new TextMap();
   public static final TextMap entries = table, catalog = table, keys = table, loaded = table, overrides = table;

   /** An empty argument list, under each name the files pass it by. */
   public static final String[] emptyArgs = new String[0];
   public static final String[] fallback = emptyArgs, defaults = emptyArgs, defaultArgs = emptyArgs, sharedArgs = emptyArgs;

   /** Ban-reason key names; text 1570 + i names reason i. None is in the tree. */
   public static final String[] keyNames = new String[0];

   /** The cartridge slot whose text the calls without a slot read (the NDS world cartridge). */
   public static final int DEFAULT_SLOT = 2;

   /** A cartridge text archive: the lines of one bank. TextArchive is one. */
   public interface Lines {
      String[] getTexts(int bank);
   }

   /** The text archives of the five cartridge slots, by slot and TextCategory ordinal. */
   public static final Lines[][] archives = new Lines[5][TextCategory.values().length];

   /**
    * Reads one strings file into the table. Later files replace ids that earlier ones set.
    */
   public static void load(InputStream in) throws Exception {
      load(in, table);
   }

   /** Reads one strings file into into; returns the number of strings read. */
   public static int load(InputStream in, TextMap into) throws Exception {
      NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("string");
      for (int i = 0; i < nodes.getLength(); i++) {
         Element e = (Element) nodes.item(i);
         into.put(Integer.parseInt(e.getAttribute("id").trim()), e.getTextContent());
      }
      return nodes.getLength();
   }

   public static String text(int id) {
      String text = table.lookup(id);
      return text == null ? String.valueOf(id) : text;
   }

   public static String textOr(int id, String fallback) {
      String text = table.lookup(id);
      return text == null ? fallback : text;
   }

   /**
    * Text id with args in its placeholders (see the class comment).
    */
   public static String fillText(int id, byte[] slots, Object[] args) {
      String text = table.lookup(id);
      if (text != null) {
         return fill(text, slots, args == null ? emptyArgs : args);
      }
      // A missing text shows as its number followed by the values it would have held.
      StringBuilder sb = new StringBuilder(String.valueOf(id));
      for (Object arg : args == null ? emptyArgs : args) {
         sb.append(' ').append(arg);
      }
      return sb.toString();
   }

   public static String format(int id, String... args) {
      return fillText(id, null, args);
   }

   public static String formatSlots(int id, byte[] slots, String[] args) {
      return fillText(id, slots, args);
   }

   public static String romText(int slot, TextCategory category, int bank, int line, Object... args) {
      Lines lines = archives[slot][category.ordinal()];
      String[] texts;
      if (lines == null || line < 0 || line >= (texts = lines.getTexts(bank)).length) {
         return "--";
      }
      return fill(texts[line], null, args);
   }

   /**
    * Cartridge text that the server names by bank and line numbers: those lines of the bank in the
    * default cartridge's messages, one a line.
    */
   public static String formatLines(byte bank, short[] lines) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < lines.length; i++) {
         sb.append(i > 0 ? "\n" : "").append(romText(DEFAULT_SLOT, TextCategory.MESSAGES, bank & 0xFF, lines[i] & 0xFFFF));
      }
      return sb.toString();
   }

   /**
    * Puts args into the {n} placeholders of template (see the class comment).
    */
   public static String fill(String template, byte[] slots, Object[] args) {
      StringBuilder sb = new StringBuilder(template.length() + 16);
      int at = 0;
      int open;
      while ((open = template.indexOf('{', at)) >= 0) {
         int close = template.indexOf('}', open);
         if (close < 0) {
            break;
         }
         sb.append(template, at, open);
         at = close + 1;
         int arg = -1;
         try {
            int n = Integer.parseInt(template.substring(open + 1, close), 16);
            for (int i = 0; i < args.length; i++) {
               if (slots == null ? i == n : i < slots.length && slots[i] == n) {
                  arg = i;
                  break;
               }
            }
         } catch (NumberFormatException notNumbered) {
         }
         sb.append(arg >= 0 ? String.valueOf(args[arg]) : template.substring(open, at));
      }
      return sb.append(template, at, template.length()).toString();
   }

   /**
    * Replaces each {STRING_n} in s with text n.
    */
   public static String resolve(String s) {
      StringBuilder sb = new StringBuilder(s.length());
      int at = 0;
      int open;
      while ((open = s.indexOf("{STRING_", at)) >= 0) {
         int close = s.indexOf('}', open);
         if (close < 0) {
            break;
         }
         sb.append(s, at, open);
         at = close + 1;
         try {
            sb.append(text(Integer.parseInt(s.substring(open + 8, close))));
         } catch (NumberFormatException notNumbered) {
            sb.append(s, open, at);
         }
      }
      return sb.append(s, at, s.length()).toString();
   }

   /**
    * Puts the options (their descriptions) into the {n} placeholders of template.
    */
   public static String applyArgs(String template, RewardDescriber[] options) {
      Object[] args = new Object[options.length];
      for (int i = 0; i < options.length; i++) {
         args[i] = options[i].describe();
      }
      return fill(template, null, args);
   }

   /**
    * Untrusted text loses its braces, so that no placeholder or {STRING_n} in it is expanded.
    */
   public static String sanitize(String s) {
      return s.replace("{", "").replace("}", "");
   }

   public static void setString(int id, String text) {
      table.put(id, text);
   }

   // Other names of text(id).
   public static String get(int id, String... args) { return format(id, args); }
   public static String getString(int id, String... args) { return format(id, args); }
   public static String text(int id, String... args) { return format(id, args); }
   public static String lookup(int id, String... args) { return format(id, args); }
   public static String getText(int id, String... args) { return format(id, args); }
   public static String getMessage(int id, String... args) { return format(id, args); }
   public static String localize(int id, String... args) { return format(id, args); }
   public static String formatText(int id, String... args) { return format(id, args); }
   public static String formatString(int id, String... args) { return format(id, args); }
   public static String formatMessage(int id, String... args) { return format(id, args); }
   public static String formatArgs(int id, String... args) { return format(id, args); }
   public static String fill(int id, String... args) { return format(id, args); }
   public static String message(int id, String... args) { return format(id, args); }
   public static String getFormatted(int id, Object... args) { return fillText(id, null, args); }
   public static String formatValue(int id, String... args) { return format(id, args); }
   public static String nameOf(int id) { return text(id); }
   public static String label(int id) { return text(id); }
   public static String textFor(int id) { return text(id); }
   public static String buttonText(int id) { return text(id); }
   public static String lookupText(int id) { return text(id); }
   public static String itemName(int id) { return text(id); }
   public static String codeName(int id) { return text(id); }
   public static String codeString(int id) { return text(id); }
   public static String byId(int id) { return text(id); }
   public static String toText(int id) { return text(id); }
   public static String titleFor(int id) { return text(id); }
   public static String formatId(int id) { return text(id); }
   public static String formatNumber(int id) { return text(id); }
   public static String resultMessage(int id) { return text(id); }
   public static String sourceLabel(int id) { return text(id); }
   public static String toSortKey(int id) { return text(id); }
   public static String normalizeKey(int id) { return text(id); }

   // Other names of textOr(id, fallback).
   public static String getStringOr(int id, String fallback) { return textOr(id, fallback); }
   public static String getOrDefault(int id, String fallback) { return textOr(id, fallback); }
   public static String lookup(int id, String fallback) { return textOr(id, fallback); }
   public static String labelFor(int id, String fallback) { return textOr(id, fallback); }
   public static String translate(int id, String fallback) { return textOr(id, fallback); }

   // Other names of formatSlots(id, slots, args).
   public static String format(int id, byte[] slots, String[] args) { return formatSlots(id, slots, args); }
   public static String fromCode(int id, byte[] slots, String[] args) { return formatSlots(id, slots, args); }
   public static String formatMessage(int id, byte[] slots, String[] args) { return formatSlots(id, slots, args); }
   public static String formatArgs(int id, byte[] slots, String[] args) { return formatSlots(id, slots, args); }
   public static String formatParts(int id, byte[] slots, String[] args) { return formatSlots(id, slots, args); }

   // Other names of romText, without a slot (the default cartridge) and with one.
   public static String format(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String formatMessage(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String formatCategoryText(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String formatText(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String getText(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String messageText(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String formatIndexedMessage(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String categoryText(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String message(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String compose(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String buildMessage(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String formatCategory(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String tableText(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String getCategoryText(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String indexedText(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String formatPlain(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String formatType(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String formatTyped(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String getMessage(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String text(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String get(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String lookup(TextCategory c, int bank, int line, Object... args) { return romText(DEFAULT_SLOT, c, bank, line, args); }
   public static String format(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String formatMessage(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String formatText(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String textWithArgs(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String formatTagged(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String formatTyped(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String formatStyled(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String formatTypedMessage(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String buildText(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String formatLine(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String fromTable(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }
   public static String lookup(int slot, TextCategory c, int bank, int line, Object... args) { return romText(slot, c, bank, line, args); }

   // Other names of resolve and setString.
   public static String lookup(String s) { return resolve(s); }
   public static String normalize(String s) { return resolve(s); }
   public static String postProcess(String s) { return resolve(s); }
   public static String localize(String s) { return resolve(s); }
   public static void put(int id, String text) { setString(id, text); }
   public static void register(int id, String text) { setString(id, text); }
}
