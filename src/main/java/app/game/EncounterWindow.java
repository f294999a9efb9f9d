/*
 * Builds the whole table once, in the constructor. The panel starts with a parallel horizontal
 * group and a proportional vertical group. addRow then nests the opposite kinds, so the labels
 * line up in rows and in columns.
 */
package app.game;

/**
 * The HUD's window for an encounter set (EncounterSetBlock): one row a StatBlock, with its type,
 * level and five stats.
 */
public final class EncounterWindow extends InfoWindow {

   public final HudManager hud;
   public final byte kind;
   public final StatBlock[] entries;

   public EncounterWindow(HudManager hud, byte kind, StatBlock[] entries) {
      super(hud);
      this.hud = hud;
      this.kind = kind;
      this.entries = entries;
      Panel table = new Panel();
      table.setHorizontalGroup(new ParallelGroup(table));
      table.setVerticalGroup(new ProportionalGroup(table));
      for (StatBlock entry : entries) {
         // Seven numbers per row, in this order; an empty entries array leaves the table with no
         // rows.
         addRow(table, entry.type, entry.level, entry.health, entry.attack, entry.defense, entry.speed, entry.range);
      }
      this.addChild(table);
   }

   /**
    * Each int becomes one label through String.valueOf, so a level of 12 shows as "12".
    */
   private static void addRow(Panel table, int... values) {
      TextLabel2[] labels = new TextLabel2[values.length];
      for (int i = 0; i < values.length; i++) {
         labels[i] = new TextLabel2();
         labels[i].setText(String.valueOf(values[i]));
      }
      // The same labels go into both groups, which gives each label a place on both axes.
      table.verticalGroup.addGroup(new ParallelGroup(table).addWidgets(labels));
      table.horizontalGroup.addGroup(new ProportionalGroup(table).addWidgets(labels));
   }
}
