/*
 * Builds a teleport window whose tabs hold buttons that send movement chat commands through
 * Game2.session. The constructor first files every destination button into sectionLists by section
 * byte (0–4). These come from fixed tables, the world's sprite bank and, when present, the second
 * ROM. Only afterwards does the tab loop lay each list out with addButtons, so buttons filed after
 * that loop would not be shown. A final Direction tab holds a three-by-three step grid whose
 * cardinal buttons use the static move methods, which switch to moveToAdjacentMap at a map edge.
 * handleHotkey replays those buttons' listeners and relies on directionTab matching the Direction
 * tab's position.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public final class Pending extends EditorWidget {
   /**
    * One layout panel per section; the array index equals the section byte used as key in
    * sectionLists.
    */
   public final Panel[] sections;
   /**
    * Maps section byte 0–4 to that section's list of buttons; only these five keys are given a
    * list in the constructor.
    */
   public final ByteObjectMap sectionLists;
   public final TabPane menu;
   public final Button upButton;
   public final Button leftButton;
   public final Button rightButton;
   public final Button downButton;
   /**
    * Position of the Direction tab in menu, compared against getActiveTab in handleHotkey.
    */
   private final int directionTab;

   public Pending(Widget parent) {
      this.sectionLists = new ByteObjectMap();
      this.sections = new Panel[5];

      // The lists must exist before the add*Button calls below, which append to them by section
      // key.
      for(byte index = 0; index < this.sections.length; ++index) {
         this.sections[index] = new Panel();
         this.sectionLists.put(index, new ArrayList());
      }

      this.setLayer(1);
      this.setTheme("adminframe");
      this.setTitle("Teleport");
      this.setCloseCallback(() -> {
         parent.closeWindow(this);
      });
      // Sections 0 and 1 get fixed destinations; each button's label is looked up in Strings2 by
      // the last argument.
      this.addMoveButton((byte)0, (byte)3, (byte)0, (short)11, (short)9, 140000);
      this.addMoveButton((byte)0, (byte)3, (byte)1, (short)26, (short)27, 140001);
      this.addMoveButton((byte)0, (byte)3, (byte)2, (short)17, (short)26, 140002);
      this.addMoveButton((byte)0, (byte)3, (byte)3, (short)22, (short)20, 140003);
      this.addMoveButton((byte)0, (byte)3, (byte)4, (short)6, (short)6, 140004);
      this.addMoveButton((byte)0, (byte)3, (byte)5, (short)15, (short)7, 140005);
      this.addMoveButton((byte)0, (byte)3, (byte)6, (short)48, (short)12, 140006);
      this.addMoveButton((byte)0, (byte)3, (byte)7, (short)25, (short)32, 140007);
      this.addMoveButton((byte)0, (byte)3, (byte)8, (short)14, (short)12, 140008);
      this.addMoveButton((byte)0, (byte)3, (byte)9, (short)11, (short)7, 140009);
      this.addMoveButton((byte)0, (byte)3, (byte)10, (short)33, (short)31, 140010);
      this.addMoveButton((byte)0, (byte)3, (byte)12, (short)14, (short)6, 140055);
      this.addMoveButton((byte)0, (byte)3, (byte)13, (short)21, (short)8, 140056);
      this.addMoveButton((byte)0, (byte)3, (byte)14, (short)14, (short)28, 140057);
      this.addMoveButton((byte)0, (byte)3, (byte)15, (short)18, (short)21, 140058);
      this.addMoveButton((byte)0, (byte)3, (byte)16, (short)18, (short)7, 140059);
      this.addMoveButton((byte)0, (byte)3, (byte)18, (short)11, (short)12, 140061);
      this.addMoveButton((byte)0, (byte)3, (byte)17, (short)12, (short)4, 140060);
      this.addMoveButton((byte)0, (byte)3, (byte)28, (short)7, (short)42, 140022);
      this.addMoveButton((byte)0, (byte)2, (byte)56, (short)15, (short)13, 140099);
      this.addMoveButton((byte)1, (byte)50, (byte)9, (short)9, (short)10, 141000);
      this.addMoveButton((byte)0, (byte)2, (byte)10, (short)9, (short)11, 140091);
      this.addMoveButton((byte)1, (byte)50, (byte)0, (short)20, (short)17, 141007);
      this.addMoveButton((byte)1, (byte)50, (byte)1, (short)19, (short)20, 141008);
      this.addMoveButton((byte)1, (byte)50, (byte)2, (short)22, (short)6, 141009);
      this.addMoveButton((byte)1, (byte)50, (byte)3, (short)16, (short)39, 141010);
      this.addMoveButton((byte)1, (byte)50, (byte)4, (short)5, (short)7, 141011);
      this.addMoveButton((byte)1, (byte)50, (byte)5, (short)24, (short)15, 141012);
      this.addMoveButton((byte)1, (byte)50, (byte)6, (short)28, (short)17, 141013);
      this.addMoveButton((byte)1, (byte)50, (byte)7, (short)43, (short)32, 141014);
      this.addMoveButton((byte)1, (byte)50, (byte)8, (short)18, (short)6, 141015);
      this.addMoveButton((byte)1, (byte)50, (byte)10, (short)6, (short)17, 141001);
      this.addMoveButton((byte)1, (byte)50, (byte)11, (short)2, (short)11, 141002);
      this.addMoveButton((byte)1, (byte)50, (byte)12, (short)9, (short)7, 141003);
      this.addMoveButton((byte)1, (byte)50, (byte)13, (short)14, (short)8, 141004);
      this.addMoveButton((byte)1, (byte)50, (byte)14, (short)16, (short)4, 141005);
      this.addMoveButton((byte)1, (byte)50, (byte)15, (short)8, (short)16, 141006);
      this.addMoveButton((byte)1, (byte)76, (byte)4, (short)26, (short)43, 141058);
      this.addMoveButton((byte)1, (byte)74, (byte)78, (short)14, (short)6, 141085);
      this.addMoveButton((byte)1, (byte)76, (byte)60, (short)9, (short)13, 141212);
      this.addMoveButton((byte)1, (byte)76, (byte)56, (short)13, (short)38, 141201);
      this.addMoveButton((byte)1, (byte)76, (byte)9, (short)13, (short)22, 141073);
      this.addMoveButton((byte)1, (byte)76, (byte)58, (short)15, (short)12, 141200);
      this.addMoveButton((byte)1, (byte)76, (byte)66, (short)10, (short)11, 141211);
      this.addMoveButton((byte)1, (byte)50, (byte)19, (short)8, (short)22, 141019);
      this.addMoveButton((byte)1, (byte)50, (byte)38, (short)14, (short)7, 141038);
      this.addMoveButton((byte)0, (byte)2, (byte)0, (short)9, (short)9, 140086);
      // Without a loaded world no sprite-bank buttons are built; addEntryButton would refuse them
      // anyway.
      GameWorld world;
      if ((world = Game2.cartridges.world) != null) {
         ItemRecord3[] records;
         int count = (records = (ItemRecord3[])world.getSpriteBank().toArray()).length;

         for(int i = 0; i < count; ++i) {
            ItemRecord3 record = records[i];
            int x;
            // Only records with a nonzero lifetime and category 0 become section 2 buttons.
            // Lifetime and seed serve as the default x and y, so a record with lifetime 40, seed
            // 12 and an id outside the switch yields a button for (40, 12).
            if ((x = record.lifetime) != 0 && record.category == 0) {
               int y = record.seed;
               // Some records get fixed entry coordinates instead of their own
               switch(record.id) {
               case 205:
                  x = 180;
                  y = 147;
                  break;
               case 235:
                  x = 298;
                  y = 757;
                  break;
               case 238:
                  x = 725;
                  y = 715;
                  break;
               case 319:
                  x = 756;
                  y = 648;
                  break;
               case 345:
                  x = 203;
                  y = 183;
                  break;
               case 348:
                  x = 358;
                  y = 175;
                  break;
               case 355:
                  x = 434;
                  y = 120;
                  break;
               case 365:
                  x = 463;
                  y = 175;
                  break;
               case 368:
                  x = 592;
                  y = 175;
                  break;
               case 370:
                  x = 675;
                  y = 204;
                  break;
               case 374:
                  x = 710;
                  y = 362;
                  break;
               case 383:
                  x = 478;
                  y = 442;
               }

               short id = record.id;
               this.addLocationButton(id, (short)x, (short)y);
            }
         }

         // Two extra section 2 entries at (43, 39); each is skipped silently if its sprite bank
         // slot is null.
         this.addLocationButton((short)0, (short)43, (short)39);
         this.addLocationButton((short)295, (short)43, (short)39);
         ItemRecord3[] allRecords;
         // A second pass over the same bank fills section 3 with world entries at (0, 0). A record
         // is kept only when mapCode for source 2 is not negative, and only record 28 gets variant
         // 2.
         int total = (allRecords = (ItemRecord3[])Game2.cartridges.world.getSpriteBank().toArray()).length;

         for(int i = 0; i < total; ++i) {
            ItemRecord3 record = allRecords[i];
            if (PointDataFile.mapCode((byte)2, record.id) >= 0) {
               byte source = 2;
               short id = record.id;
               byte variant = (byte)(id == 28 ? 2 : 0);
               this.addEntryButton(source, id, (short)0, (short)0, variant, true, (byte)3);
            }
         }
      }

      // Section 4 buttons come from the second ROM's parts, but they still need a loaded world,
      // since addEntryButton returns early without one. Id 172 is listed twice with different
      // coordinates, giving two buttons with the same label.
      if (Game2.cartridges.secondDsRom != null) {
         this.addEntryButton((byte)3, (short)411, (short)116, (short)886, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)418, (short)177, (short)843, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)426, (short)176, (short)667, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)433, (short)566, (short)657, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)442, (short)472, (short)539, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)3, (short)180, (short)777, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)33, (short)58, (short)723, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)45, (short)303, (short)757, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)65, (short)305, (short)531, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)86, (short)465, (short)698, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)120, (short)600, (short)816, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)132, (short)717, (short)612, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)150, (short)860, (short)785, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)165, (short)379, (short)234, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)172, (short)842, (short)599, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)188, (short)647, (short)430, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)450, (short)659, (short)339, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)457, (short)802, (short)473, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)392, (short)306, (short)910, (byte)0, false, (byte)4);
         this.addEntryButton((byte)3, (short)172, (short)847, (short)560, (byte)0, false, (byte)4);
      }

      this.menu = new TabPane();

      // Each section panel gets fresh groups before addButtons, which appends its rows to
      // panel.horizontalGroup and panel.verticalGroup.
      for(byte index = 0; index < this.sections.length; ++index) {
         Panel section;
         (section = this.sections[index]).setHorizontalGroup(section.createParallelGroup());
         (section = this.sections[index]).setVerticalGroup(section.createSequentialGroup());
         // When logged out only section 2 gets a tab; the other lists were filled but are never
         // laid out.
         if (index == 2 || Game2.isLoggedIn()) {
            this.addButtons(this.sections[index], (List)this.sectionLists.getValue(index));
            // Title ids run 250000 + index, except that section 3 reuses section 2's id: index 4
            // gives 250004 and index 3 gives 250002.
            String title = Strings2.get(250000 + (index == 3 ? 2 : index));
            this.menu.addTab(new ScrollPane(this.sections[index]), title);
         }
      }

      Panel directionPanel = new Panel();
      directionPanel.setHorizontalGroup(directionPanel.createParallelGroup());
      directionPanel.setVerticalGroup(directionPanel.createSequentialGroup());
      Button closeButton;
      (closeButton = new Button("-")).addCallback(() -> {
         parent.closeWindow(this);
      });
      // Diagonal steps set facing from their vertical part (up for y -1, down for y +1) and always
      // send //moveclose, with no map-edge check unlike the cardinal methods.
      Button upLeft = new Button("↖");
      upLeft.setTheme("button-symbol");
      upLeft.addCallback(() -> {
         Game2.session.setFacing((byte)1);
         Game2.session.sendNormalMessage("//moveclose -1 -1");
      });
      Button up = new Button("↑");
      this.upButton = up;
      up.setTheme("button-symbol");
      // The cardinal buttons are kept in fields so handleHotkey can replay their listeners.
      up.addCallback(Pending::moveUp);
      Button upRight = new Button("↗");
      upRight.setTheme("button-symbol");
      upRight.addCallback(() -> {
         Game2.session.setFacing((byte)1);
         Game2.session.sendNormalMessage("//moveclose 1 -1");
      });
      Button left = new Button("←");
      this.leftButton = left;
      left.setTheme("button-symbol");
      left.addCallback(Pending::moveLeft);
      Button right = new Button("→");
      this.rightButton = right;
      right.setTheme("button-symbol");
      right.addCallback(Pending::moveRight);
      Button downLeft = new Button("↙");
      downLeft.setTheme("button-symbol");
      downLeft.addCallback(() -> {
         Game2.session.setFacing((byte)0);
         Game2.session.sendNormalMessage("//moveclose -1 1");
      });
      Button down = new Button("↓");
      this.downButton = down;
      down.setTheme("button-symbol");
      down.addCallback(Pending::moveDown);
      Button downRight = new Button("↘");
      downRight.setTheme("button-symbol");
      downRight.addCallback(() -> {
         Game2.session.setFacing((byte)0);
         Game2.session.sendNormalMessage("//moveclose 1 1");
      });
      // When logged out, the grid centre becomes an unlabelled button with no callback, so it has
      // no close action.
      if (!Game2.isLoggedIn()) {
         closeButton = new Button("");
      }

      // The order is row by row, so addButtons' rows of three form the 3×3 compass with the centre
      // button in the middle.
      ArrayList buttons;
      (buttons = new ArrayList()).add(upLeft);
      buttons.add(up);
      buttons.add(upRight);
      buttons.add(left);
      buttons.add(closeButton);
      buttons.add(right);
      buttons.add(downLeft);
      buttons.add(down);
      buttons.add(downRight);
      this.addButtons(directionPanel, buttons);
      // Equals the number of tabs added before Direction: all five sections when logged in, only
      // section 2 otherwise.
      this.directionTab = Game2.isLoggedIn() ? this.sections.length : 1;
      this.menu.addTab(directionPanel, "Direction");
      this.add(this.menu);
   }

   /**
    * Facing codes used here are 0 down, 1 up, 2 left and 3 right, and y grows downward. When row
    * is the map's last (tileY - 1), the step leaves for the adjacent map instead.
    */
   public static void moveDown() {
      // Facing is set before the edge test, so it changes whether the step stays on the map or
      // leaves it.
      Game2.session.setFacing((byte)0);
      UnitRegistry loader = Game2.unitRegistry;
      if (loader.primary.info.offsetY == loader.getPrimaryBuffer().tileY - 1) {
         Game2.session.moveToAdjacentMap((byte)0, true, false);
      } else {
         Game2.session.sendNormalMessage("//moveclose 0 1");
      }
   }

   /**
    * When column is the map's last (tileX - 1), the step goes to the adjacent map in direction 3.
    */
   public static void moveRight() {
      Game2.session.setFacing((byte)3);
      UnitRegistry loader = Game2.unitRegistry;
      if (loader.primary.info.offsetX == loader.getPrimaryBuffer().tileX - 1) {
         Game2.session.moveToAdjacentMap((byte)3, true, false);
      } else {
         Game2.session.sendNormalMessage("//moveclose 1 0");
      }
   }

   /**
    * Column 0 is the left edge; there the step moves to the adjacent map in direction 2 instead of
    * sending //moveclose -1 0.
    */
   public static void moveLeft() {
      Game2.session.setFacing((byte)2);
      if (Game2.unitRegistry.primary.info.offsetX == 0) {
         Game2.session.moveToAdjacentMap((byte)2, true, false);
      } else {
         Game2.session.sendNormalMessage("//moveclose -1 0");
      }
   }

   /**
    * Row 0 is the top edge; there the step moves to the adjacent map in direction 1, otherwise a
    * one-tile //moveclose 0 -1 is sent.
    */
   public static void moveUp() {
      Game2.session.setFacing((byte)1);
      if (Game2.unitRegistry.primary.info.offsetY == 0) {
         Game2.session.moveToAdjacentMap((byte)1, true, false);
      } else {
         Game2.session.sendNormalMessage("//moveclose 0 -1");
      }
   }

   @Override
   public final boolean handleHotkey(InputEvent event) {
      // Only pressed keys of a solid type, and only while the Direction tab is active, replay a
      // direction button's callbacks. Every event still reaches the superclass.
      if (TypeFlags.isSolidType(event.type) && event.isPressed()) {
         if (this.menu.getActiveTab() == this.directionTab) {
            // Key codes 19, 20, 21 and 22 map to the up, down, left and right buttons; any other
            // code does nothing here.
            switch(event.keyCode) {
            case 19:
               // Running the listeners directly reuses the button callbacks, including moveUp's
               // edge handling.
               ListenerArrays.runAll(this.upButton.model.updateListeners);
               break;
            case 20:
               ListenerArrays.runAll(this.downButton.model.updateListeners);
               break;
            case 21:
               ListenerArrays.runAll(this.leftButton.model.updateListeners);
               break;
            case 22:
               ListenerArrays.runAll(this.rightButton.model.updateListeners);
            }
         }
      }

      return super.handleHotkey(event);
   }

   @Override
   public final void update() {
      // Outside mobile or headless mode the height is pinned to 560 while the width follows the
      // preferred width.
      if (!Game2.isMobileOrHeadless()) {
         this.setSize(this.getPrefWidth(), 560);
      }

      this.adjustSize();
      this.menu.adjustSize();
      super.update();
   }

   // Lays the buttons out in rows of three, or one per row when isMobileOrHeadless() is true.
   public final void addButtons(Panel panel, List buttons) {
      // Each row needs a horizontal group and a vertical parallel group holding the same buttons.
      Group2 row = new ProportionalGroup(panel);
      Group2 rowVertical = new ParallelGroup(panel);
      Group2 horizontal = panel.horizontalGroup;
      Group2 vertical = panel.verticalGroup;
      int count = 0;

      for(Button button : (List<Button>)buttons) {
         // A 5-unit gap separates buttons within a row, never before the first.
         if (count != 0) {
            row.addGap(5);
         }

         row.addWidget(button);
         rowVertical.addWidget(button);
         // A full row is closed with a 5-unit gap. For example, 7 buttons give rows of 3, 3 and 1.
         // In mobile or headless mode count resets after every button, so no in-row gaps are
         // added.
         if (++count == 3 || Game2.isMobileOrHeadless()) {
            horizontal.addGroup(row);
            vertical.addGroup(rowVertical).addGap(5);
            row = new ProportionalGroup(panel);
            rowVertical = new ParallelGroup(panel);
            count = 0;
         }
      }

      // The open row is always added, even when it is empty after a multiple of three (the nine
      // direction buttons leave an empty row), followed by a 10-unit gap.
      horizontal.addGroup(row);
      vertical.addGroup(rowVertical).addGap(10);
   }

   /**
    * section is the sectionLists key; for example (0, 3, 0, 11, 9, 140000) files a button under
    * section 0 that sends "//moveto 0 3 0 11 9".
    */
   public final void addMoveButton(byte section, byte area, byte map, short x, short y, int labelId) {
      Button button;
      (button = new Button(Strings2.get(labelId))).addCallback(() -> {
         Game2.session.sendNormalMessage("//moveto " + section + " " + area + " " + map + " " + x + " " + y);
      });
      ((List)this.sectionLists.getValue(section)).add(button);
   }

   /**
    * Section 2 entry from the sprite bank with variant 0 and worldEntry false.
    */
   public final void addLocationButton(short id, short x, short y) {
      this.addEntryButton((byte)2, id, x, y, (byte)0, false, (byte)2);
   }

   /**
    * Adds nothing when no world is loaded, when source is neither 2 nor 3, or when the looked-up
    * entry is null. The label is the entry's name and a click sends every value as //moveto2; for
    * example source 2, id 205 at (180, 147) sends "//moveto2 2 205 180 147 0 false".
    */
   public final void addEntryButton(byte source, short id, short x, short y, byte variant, boolean worldEntry, byte section) {
      CartridgeManager cartridges;
      GameWorld world;
      if ((world = (cartridges = Game2.cartridges).world) == null) {
         return;
      } else {
         ObjectDefinition entry = null;
         switch(source) {
         case 2:
            // id indexes the sprite bank's slots directly, so it must lie within that array's
            // bounds.
            entry = (ItemRecord3)world.spriteBank.slots[id];
            break;
         case 3:
            entry = cartridges.secondDsRom.getPart(id);
         }

         if (entry == null) {
            return;
         } else {
            Button button;
            (button = new Button(entry.getName())).addCallback(() -> {
               Game2.session.sendNormalMessage("//moveto2 " + source + " " + id + " " + x + " " + y + " " + variant + " " + worldEntry);
            });
            ((List)this.sectionLists.getValue(section)).add(button);
         }
      }
   }
}
