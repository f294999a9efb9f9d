/*
 * Two-column table of reward rows: one label and one signed amount per id, plus a final row that
 * totals all amounts. It is built once in the constructor and read through getAt.
 */
package app.game;

import java.text.NumberFormat;
import java.util.stream.IntStream;

public final class StatTable extends RowBatch {
   public final String[] labels;
   public final String[] values;

   public StatTable(int[] ids, int[] amounts, RewardDescriber[] describers) {
      // One extra slot holds the total. ids, amounts and describers are read at the same index, so
      // amounts and describers need at least ids.length entries.
      this.labels = new String[ids.length + 1];
      this.values = new String[this.labels.length];

      for(int i = 0; i < ids.length; ++i) {
         int amount = amounts[i];
         // A non-positive amount hides the label as "???", but its value is still shown.
         if (amount > 0) {
            if (describers[i] != null) {
               this.labels[i] = Strings.concat(new StringBuilder(), Strings2.formatValue(ids[i], describers[i].describe()), ":");
            } else {
               this.labels[i] = TextUtil4.appendPrefixed(ids[i], new StringBuilder(), ":");
            }
         } else {
            this.labels[i] = "???";
         }

         // Worked example: 5 becomes "+5", 0 becomes "0", and -3 becomes "-3".
         this.values[i] = new StringBuilder().append(amount > 0 ? "+" : "").append(amount).toString();
      }

      // last row holds the total
      int last = this.labels.length - 1;
      this.labels[last] = Strings2.getString(1726);
      // The sum covers the whole amounts array, including non-positive entries, formatted with the
      // default locale.
      this.values[last] = NumberFormat.getInstance().format(IntStream.of(amounts).sum());
   }

   @Override
   public final int getCount() {
      return this.labels.length;
   }

   @Override
   public final int count() {
      // Fixed column count: label and value.
      return 2;
   }

   @Override
   public final String nameAt(int column) {
      return "";
   }

   @Override
   public final Object getAt(int row, int column) {
      if (column != 0) {
         // Column 0 gives the label, column 1 the value, and any other column an empty string.
         return column != 1 ? "" : this.values[row];
      } else {
         return this.labels[row];
      }
   }

   @Override
   public final Object find(int row, int column) {
      return "";
   }
}
