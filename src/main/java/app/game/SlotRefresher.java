/*
 * Reads the move in the chosen slot and copies its name, type icon, description, power, accuracy
 * and PP into the panel's labels. The status label then shows a cost whose format depends on the
 * panel's cost type.
 */
package app.game;

/**
 * Shows the slot at index in the panel: fills the move fields and cost, then fixes focus. A
 * negative or out-of-range index changes nothing.
 */
public final class SlotRefresher implements Runnable {
   public final TutorMoveKey slot;
   public final int index;
   public final MoveTutorPanel panel;

   public SlotRefresher(MoveTutorPanel panel, TutorMoveKey slot, int index) {
      this.panel = panel;
      this.slot = slot;
      this.index = index;
   }

   @Override
   public final void run() {
      MoveTutorPanel panel = this.panel;
      TutorMoveKey previous = this.slot;
      int index;
      // The index must satisfy 0 ≤ index < moves.length.
      if((index = this.index) >= 0) {
         TutorMoveKey[] slots;
         if(index < (slots = panel.moves).length) {
            UnitData move = slots[index].layer;
            panel.selectedIndex = index;
            panel.valueLabel.setText(Strings2.localize(move.displayKey));
            panel.typeField.getRenderer().setImage(IconAtlas.getAtlas().findRegion(move.owner.id));
            // descriptions mark line breaks with |br|
            panel.valueField.setText(Strings2.localize(move.descKey).replaceAll("\\|br\\|", "\n"));
            // A power level of 0 is shown as "--".
            if(move.level == 0) {
               panel.powerLabel.setText("--");
            } else {
               panel.powerLabel.setText(move.level + "");
            }

            // accuracy values 0 and 101 are both shown as 100
            byte accuracy;
            if((accuracy = move.rank) != 0 && accuracy != 101) {
               panel.accuracyLabel.setText(move.rank + "");
            } else {
               panel.accuracyLabel.setText("100");
            }

            panel.ppLabel.setText(move.tier + "");
            // With HIDDEN, the status label keeps its earlier text.
            if(panel.costType != CostType.HIDDEN) {
               TutorRegistry registry = TutorRegistry.instance;
               short moveId = move.unitId;
               TutorCost cost;
               // A move with no cost entry shows "???" and returns early, which also skips the
               // focus step below.
               if((cost = (TutorCost)registry.costs.get(moveId)) == null) {
                  panel.statusLabel.setText("???");
                  return;
               }

               CostType costType;
               if((costType = panel.costType) == CostType.PRICE) {
                  // A price of 0 or less shows "???" in place of the number.
                  if(cost.price > 0) {
                     panel.statusLabel.setText(cost.price + " " + Strings2.localize(121));
                  } else {
                     panel.statusLabel.setText(StringUtil.newBuilder("??? ").append(Strings2.localize(121)).toString());
                  }
               } else if(costType == CostType.DUAL_ITEM) {
                  ItemRegistry items = ItemRegistry.instance;
                  Item first = items.get((short)5086);
                  Item second = items.get((short)5087);
                  byte amount = cost.amount;
                  TextLabel2 label = panel.statusLabel;
                  String[] args = new String[4];
                  // The first item's count is twice the stored amount. For example, amount 3
                  // formats string 1934 with "6", the first name, "3" and the second name.
                  args[0] = Integer.toString(amount * 2);
                  args[1] = Strings2.localize(first.nameIndex);
                  args[2] = Integer.toString(amount);
                  args[3] = Strings2.localize(second.nameIndex);
                  label.setText(Strings2.format(1934, args));
               } else if(costType == CostType.SINGLE_ITEM) {
                  Item item = ItemRegistry.instance.get((short)5093);
                  byte amount = cost.amount;
                  panel.statusLabel.setText(amount + "x " + Strings2.localize(item.nameIndex));
               } else {
                  ItemCost[] itemCosts;
                  // An empty item list leaves the status label unchanged. Otherwise each cost goes
                  // on its own line as "Nx name".
                  if((itemCosts = cost.items).length > 0) {
                     StringBuilder builder = new StringBuilder();
                     for(ItemCost itemCost : itemCosts) {
                        Item item = ItemRegistry.instance.get(itemCost.itemId);
                        if(builder.length() > 0) {
                           builder.append("\n");
                        }

                        builder.append(itemCost.amount + "x " + Strings2.localize(item.nameIndex));
                     }

                     panel.statusLabel.setText(builder.toString());
                  }
               }
            }

            // selectedIndex equals index here. If that button lacks focus, focus moves to it when
            // a previous slot was given, and to the first button otherwise.
            if(!panel.moveButtons[panel.selectedIndex].hasFocus()) {
               if(previous != null) {
                  FocusManager.focus(panel.moveButtons[this.index]);
               } else {
                  FocusManager.focus(panel.moveButtons[0]);
               }
            }
         }
      }
   }
}
