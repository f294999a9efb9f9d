/*
 * Plays a one-second scroll on the player's board piece. render swaps tiles on a 2-by-3 block of
 * neighbouring pieces and moves the player's render offset. isDone ends the state after 1000 ms.
 * The forward and mirrored flags choose both the tile set and the offset direction. A flying
 * player marks the session busy, and isDone clears that only for the primary unit.
 */
package app.game;

public final class AutoScrollState extends RenderStage {
   
   public final BoardPiece world;
   public final ActiveEntry player;
   public final boolean mirrored;
   public final boolean forward;
   public final long startTime;
   
   /**
    * Each set is indexed [phase][row][column]: three phases, three rows for bz -1..1 and two
    * columns for bx -1..0.
    */
   public short[][][] tilesRight = {
      {{ 720, 721 }, { 728, 729 }, { 736, 737 }},
      {{ 778, 779 }, { 786, 787 }, { 794, 795 }},
      {{ 776, 777 }, { 784, 785 }, { 792, 793 }}
   };
   
   public short[][][] tilesLeft = {
      {{ 731, 732 }, { 739, 740 }, { 747, 748 }},
      {{ 782, 783 }, { 790, 791 }, { 798, 799 }},
      {{ 780, 781 }, { 788, 789 }, { 796, 797 }}
   };
   
   public short[][][] tilesRightAlt = {
      {{ 640, 641 }, { 648, 649 }, { 656, 657 }},
      {{ 642, 643 }, { 650, 651 }, { 658, 659 }},
      {{ 644, 645 }, { 652, 653 }, { 660, 661 }}
   };
   
   public short[][][] tilesLeftAlt = {
      {{ 664, 665 }, { 672, 673 }, { 680, 681 }},
      {{ 666, 667 }, { 674, 675 }, { 682, 683 }},
      {{ 668, 669 }, { 676, 677 }, { 684, 685 }}
   };
   
   public AutoScrollState(BoardPiece world, ActiveEntry player, boolean mirrored, boolean forward) {
      this.startTime = FrameClock.getFrameTime();
      this.world = world;
      this.player = player;
      this.mirrored = mirrored;
      this.forward = forward;
      // A forward scroll places the offset at once, so the first frame already starts at (-20,
      // -12).
      if(this.forward) {
         this.scrollCamera(0);
      }
      if(this.player.isFlying()) {
         Game2.session.setBusy(true);
      }
   }
   
   @Override
   public final void render(FlippedBatch sb, int layer, int camX, int camZ) {
      if(layer != 0) { return; }
      long time = FrameClock.frameTime - this.startTime;
      int tileIndex = 0;
      // Forward runs phases 2, 1, 0 and backward runs 0, 1, 2 as time passes; from 750 ms on, both
      // stay at phase 0.
      if(time < Orientations.tierOffset2) {
         tileIndex = (forward ? 2 : 0);
      } else if(time < 500L) {
         tileIndex = 1;
      } else if(time < 750L) {
         tileIndex = (!forward ? 2 : 0);
      }
      this.scrollCamera(time);
      short[][][] tileSet;
      if(world.getLayer().getKind() == 1) {
         // Mirroring inverts the forward flag, so a mirrored forward scroll uses the left sets.
         tileSet = (mirrored ? !forward : forward) ? tilesRightAlt : tilesLeftAlt;
      } else {
         tileSet = (mirrored ? !forward : forward) ? tilesRight : tilesLeft;
      }
      for(int bx = -1; bx < 1; bx++) {
         for(int bz = -1; bz < 2; bz++) {
            BoardPiece mepo = world.getLayer().getPiece(world.getColumn() + bx, world.getRow() + bz, 0);
            short tile = tileSet[tileIndex][bz + 1][bx + 1];
            if(mepo == null) { continue; }
            mepo.applyEvent(mepo.getMoveCost(), tile);
         }
      }
   }
   
   @Override
   public final boolean isDone() {
      if((FrameClock.frameTime - this.startTime) > 1000L) {
         player.getBehavior().renderOffset.setZero();
         // The offset is zeroed in both directions, but only forward scrolls hand off to a
         // follow-up move.
         if(forward) {
            if (player.isFlying()) {
                Game2.session.walkTo((byte) 3, false, false);
                if (player == Game2.unitRegistry.primary) {
                    Game2.session.setBusy(false);
                }
            } else {
                player.renderer.performAction(Direction.walk_right, false);
            }
         }
         return true;
      }
      return false;
   }
   
   public final void scrollCamera(long time) {
      // A backward scroll holds still until tierOffset2 has passed and then counts time from that
      // point.
      if(time > Orientations.tierOffset2 || forward) {
         if(!forward) {
            time -= Orientations.tierOffset2;
         }
         // Forward at 0 ms gives (-20, -12) and at 1000 ms gives (0, 0), so the player slides into
         // place; mirroring flips only z.
         int x = (int)(time / 50L);
         int z = (int)(time / 80L);
         if(forward) {
            player.info.state = 3;
            x = x - 20;
            z = z - 12;
            if(mirrored) { z *= -1; }
         } else {
            // Backward z waits two steps before moving; for example, 400 ms past the offset gives
            // x = -8 and z = 3.
            if(z < 2) {
               z = 0;
            } else {
               z = z - 2;
            }
            x *= -1;
            if(mirrored) { z *= -1; }
         }
         player.getBehavior().renderOffset.set(x, z, 0f);
      }
   }
   
}
