/*
 * Builds a board layer of 25 actors placed at fixed x, y, z positions: 6 slot units, 8 right
 * units, 10 bottom units and one main unit. applyPalette reads a command whose first value picks
 * the action. 396 plays one right unit, and 397 plays one bottom unit, marks it destroyed and
 * schedules a delayed task. 399 finishes every unit selected by bit masks and then calls
 * fireGroups. fireGroups plays each slot unit once, as soon as every bottom unit in its group is
 * destroyed; slotDone stops it from playing again.
 */
package app.game;

public final class PlayerUnitsGroup extends SpriteLayer {
   // Bottom units that must all be destroyed before the matching slot unit plays.
   public static final short[][] unitGroupIds = new short[][]{{0, 1}, {2, 3}, {4, 5}, {6}, {7}, {8, 9}};
   public Actor mainUnit;
   public Actor[] slotUnits = new Actor[6];
   /**
    * Set once a slot unit has played, so fireGroups skips that slot afterwards.
    */
   public boolean[] slotDone = new boolean[6];
   public float[][] slotPositions = new float[][]{
      {8.125F, 0.0F, 4.375F}, {6.625F, 0.0F, 5.375F}, {9.625F, 0.0F, 5.375F}, {5.125F, 0.0F, 6.375F}, {6.625F, 0.0F, 7.375F}, {9.625F, 0.0F, 7.375F}
   };
   public Actor[] rightUnits = new Actor[8];
   public float[][] rightPositions = new float[][]{
      {6.625F, 0.0F, 4.375F},
      {9.625F, 0.0F, 4.375F},
      {5.125F, 0.0F, 5.375F},
      {8.125F, 0.0F, 5.375F},
      {11.125F, 0.0F, 5.375F},
      {6.625F, 0.0F, 6.375F},
      {8.125F, 0.0F, 7.375F},
      {11.125F, 0.0F, 7.375F}
   };
   public Actor[] bottomUnits = new Actor[10];
   public boolean[] unitDestroyed = new boolean[10];
   /**
    * Passed, one per bottom unit, to buildMountAnimation.
    */
   public boolean[] unitFlags = new boolean[]{false, true, false, true, false, true, true, true, false, true};
   public float[][] unitPositions = new float[][]{
      {7.625F, 0.0F, 4.375F},
      {8.625F, 0.0F, 4.375F},
      {6.125F, 0.0F, 5.375F},
      {7.125F, 0.0F, 5.375F},
      {9.125F, 0.0F, 5.375F},
      {10.125F, 0.0F, 5.375F},
      {5.625F, 0.0F, 6.375F},
      {7.125F, 0.0F, 7.375F},
      {9.125F, 0.0F, 7.375F},
      {10.125F, 0.0F, 7.375F}
   };

   public PlayerUnitsGroup(BoardLayout layout) {
      super(layout);

      for (int i = 0; i < this.slotUnits.length; i++) {
         this.slotUnits[i] = SpriteFactory2.getInstance().buildPosedJointAnimation();
         this.slotUnits[i].transform.translate(this.slotPositions[i][0], this.slotPositions[i][1], this.slotPositions[i][2]);
         this.slotUnits[i].applyTransform();
         this.addSprite(this.slotUnits[i]);
      }

      for (int i = 0; i < this.rightUnits.length; i++) {
         this.rightUnits[i] = SpriteFactory2.getInstance().buildJointAnimation();
         this.rightUnits[i].transform.translate(this.rightPositions[i][0], this.rightPositions[i][1], this.rightPositions[i][2]);
         this.rightUnits[i].applyTransform();
         this.addSprite(this.rightUnits[i]);
      }

      for (int i = 0; i < this.bottomUnits.length; i++) {
         // The flag at the same index selects the mount animation variant.
         this.bottomUnits[i] = SpriteFactory2.getInstance().buildMountAnimation(this.unitFlags[i]);
         this.bottomUnits[i].transform.translate(this.unitPositions[i][0], this.unitPositions[i][1], this.unitPositions[i][2]);
         this.bottomUnits[i].applyTransform();
         this.addSprite(this.bottomUnits[i]);
      }

      // The main unit is placed behind every other row, at z 8.375.
      this.mainUnit = SpriteFactory2.getInstance().buildFullAnimation();
      this.mainUnit.transform.translate(8.125F, 0.0F, 8.375F);
      this.addSprite(this.mainUnit);
   }

   @Override
   public final void applyPalette(short[] command) {
      // Commands 396 and 397 also need an index at command[1], and 399 needs two masks.
      if (command.length >= 1) {
         switch (command[0]) {
            case 396:
               this.rightUnits[command[1]].play(0, false, null);
               break;
            case 397: {
               Actor unit = this.bottomUnits[command[1]];
               // A destroyed bottom unit plays at 1.25 times normal speed.
               unit.speed = 1.25F;
               unit.play(0, false, null);
               this.unitDestroyed[command[1]] = true;
               // The task for this layer runs 1200 milliseconds later.
               Core.INSTANCE.scheduleDelayed(new DeferredCloseTask(this), 1200L);
               break;
            }
            case 399: {
               // Bit masks of right and bottom units to finish at once.
               short rightMask = command[1];
               short bottomMask = command[2];

               for (int i = 0; i < this.rightUnits.length; i++) {
                  // Bit i selects unit i; a right mask of 5 (binary 101) finishes right units 0
                  // and 2.
                  if ((rightMask & 1 << i) != 0) {
                     Actor unit = this.rightUnits[i];
                     // A speed of 1e8 makes the animation reach its end almost at once.
                     unit.speed = 1.0E8F;
                     unit.play(0, false, null);
                  }
               }

               for (int i = 0; i < this.bottomUnits.length; i++) {
                  // Only bits 0 to 9 can match here, one per bottom unit.
                  if ((bottomMask & 1 << i) != 0) {
                     Actor unit = this.bottomUnits[i];
                     unit.speed = 1.0E8F;
                     unit.play(0, false, null);
                     this.unitDestroyed[i] = true;
                  }
               }

               // Slot units whose groups are now complete play instantly too.
               this.fireGroups(true);
               break;
            }
            default:
               break;
         }
      }
   }

   public final void fireGroups(boolean instant) {
      for (int i = 0; i < this.slotUnits.length; i++) {
         byte ready = 0;
         // A slot that has already played stays not ready.
         if (!this.slotDone[i]) {
            ready = 1;
            short[] group;
            int length = (group = unitGroupIds[i]).length;

            for (int j = 0; j < length; j++) {
               short unitId = group[j];
               // One surviving unit in the group keeps the slot waiting; for slot 1 with group {2,
               // 3}, both bottom units 2 and 3 must be destroyed.
               if (!this.unitDestroyed[unitId]) {
                  ready = 0;
                  break;
               }
            }
         }

         if (ready != 0) {
            // instant makes the slot play at 1e8 speed; otherwise it plays at normal speed.
            if (instant) {
               this.slotUnits[i].speed = 1.0E8F;
            } else {
               this.slotUnits[i].speed = 1.0F;
            }

            this.slotUnits[i].play(0, false, null);
            this.slotDone[i] = true;
         }
      }
   }
}
