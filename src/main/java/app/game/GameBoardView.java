/*
 * Two counters, homeCount and awayCount, climb toward homeMax and awayMax one step per 500 ms in
 * advanceGauges. Each step also adds fillStep to the single shared progress gauge and may play a
 * throttled sound. render lays out the gauge and labels relative to x and y, and draws ten pip
 * slots per row from each side's max and count. It forces the avatar to animate once the gauge is
 * nearly full and shows a highlight when both sides are full. The constructor seeds lastTickTime,
 * so step timing counts from creation.
 */
package app.game;

/** Status frame: two name labels, a gauge, an avatar and two rows of pips. */
public final class GameBoardView extends Widget {

   /**
    * Filled counts, raised only by advanceGauges and never past awayMax or homeMax.
    */
   public int awayCount = 0;
   public int homeCount = 0;
   public long lastTickTime = 0L;
   /**
    * Both sides add to the same gauge, so from 0 it takes 20 steps in total to reach 1.0.
    */
   public float fillStep = 0.05F;
   public AnimatedSprite awayFullSprite = new AnimatedSprite(this);
   public AnimatedSprite awayEmptySprite = new AnimatedSprite(this);
   public AnimatedSprite awayRemainingSprite = new AnimatedSprite(this);
   public AnimatedSprite homeFullSprite = new AnimatedSprite(this);
   public AnimatedSprite homeHalfSprite = new AnimatedSprite(this);
   public AnimatedSprite homeEmptySprite = new AnimatedSprite(this);
   public AnimatedSprite highlightSprite = new AnimatedSprite(this);
   public SmoothProgressBar progressGauge;
   public TextLabel2 homeLabel;
   public TextLabel2 awayLabel;
   public SpriteLabel avatarView;
   /**
    * Both maxes start at 0, so isFull is true and advanceGauges changes nothing until they are
    * set.
    */
   public int awayMax = 0;
   public int homeMax = 0;
   /**
    * Static, so the sound throttle is shared by every instance of this view.
    */
   public static long lastWarningTime = 0L;

   public GameBoardView(Context4 unit, String total) {
      (this.progressGauge = new SmoothProgressBar()).setProgress(0.0F);
      this.addChild((Widget)this.progressGauge);
      String name;
      // With no unit the label shows "--" and the avatar gets the frames for gender 0, sprite 0,
      // not big.
      if (unit == null) {
         name = "--";
      } else {
         name = unit.getDisplayName();
      }

      this.homeLabel = new TextLabel2(name);
      this.awayLabel = new TextLabel2(TextUtil.concat("/ ", total));
      this.avatarView = new SpriteLabel(72, 72);
      this.avatarView.getRenderer().positionAt(36, 36);
      if (unit == null) {
         this.avatarView.getRenderer().setFrames(BattleManager.getInstance().getFrames((byte)0, (short)0, false));
      } else {
         AnimatedSprite renderer = this.avatarView.getRenderer();
         BattleManager manager = BattleManager.getInstance();
         short spriteIndex = unit.getSpriteIndex();
         renderer.setFrames(manager.getFrames(unit.getGender(), spriteIndex, unit.isBigSprite()));
      }

      this.avatarView.getRenderer().setSize(72, 72);
      this.avatarView.getRenderer().setFrameDelay(250);
      this.addChild((Widget)this.avatarView);
      this.addChild((Widget)this.homeLabel);
      this.addChild((Widget)this.awayLabel);
      SpriteAtlas atlas = SpriteAtlas.EMPTY;
      this.homeFullSprite.setSprites(atlas.getWeaponTile(0));
      this.homeHalfSprite.setSprites(atlas.getWeaponTile(1));
      this.homeEmptySprite.setSprites(atlas.getWeaponTile(2));
      this.homeEmptySprite.setTintBlended(Frame.ORANGE);
      this.awayFullSprite.setSprites(atlas.getFistTile(0));
      this.awayRemainingSprite.setSprites(atlas.getFistTile(1));
      this.awayEmptySprite.setSprites(atlas.getFistTile(2));
      this.awayEmptySprite.setTintBlended(new Frame((byte)-1, (byte)117, (byte)-36, (byte)125));
      // Without this seed the first advanceGauges call would replay every 500 ms interval since
      // time zero.
      this.lastTickTime = FrameClock.getFrameTime();
   }

   /**
    * Compares with >=, so a side whose max is 0 always counts as full.
    */
   public final boolean isFull(boolean home) {
      return home ? this.homeCount >= this.homeMax : this.awayCount >= this.awayMax;
   }

   /**
    * Moves lastTickTime forward 500 ms for each whole elapsed interval, even when nothing is
    * incremented, so a late call catches up. For example, 1250 ms elapsed gives two steps and
    * leaves 250 ms for the next call.
    */
   public final void advanceGauges(boolean home) {
      int interval = 500;

      for(long now = FrameClock.frameTime; this.lastTickTime + (long)interval < now; this.lastTickTime += (long)interval) {
         // Only the side chosen by home can advance; the other side's intervals are still used up
         // by the loop.
         if (this.homeCount < this.homeMax && home) {
            ++this.homeCount;
            SmoothProgressBar gauge = this.progressGauge;
            gauge.setProgress(gauge.progress + this.fillStep);
            long frameTime;
            // Catch-up steps in one call share one frameTime, so at most the first of them plays
            // the sound.
            if ((frameTime = FrameClock.frameTime) - lastWarningTime > 100L) {
               lastWarningTime = frameTime;
               Game2.soundPlayer.play((byte)1, (short)21);
            }
         }

         if (this.awayCount < this.awayMax && !home) {
            ++this.awayCount;
            SmoothProgressBar gauge = this.progressGauge;
            gauge.setProgress(gauge.progress + this.fillStep);
            long frameTime;
            if ((frameTime = FrameClock.frameTime) - lastWarningTime > 100L) {
               lastWarningTime = frameTime;
               Game2.soundPlayer.play((byte)1, (short)21);
            }
         }
      }

   }

   @Override
   public final void render(InputEvent2 event) {
      super.render(event);
      this.progressGauge.setPosition(this.x - 297, this.y + 28);
      this.progressGauge.resize(275, 13);
      this.progressGauge.paint();
      this.homeLabel.setPosition(this.x - 290, this.y + 8);
      this.awayLabel.setPosition(this.x - 150, this.y + 8);
      this.avatarView.setPosition(this.x - 400, this.y - 60);
      AnimatedSprite renderer = this.avatarView.renderer;
      // The avatar animates only while gauge progress is at least 0.98.
      renderer.forceAnimation = this.progressGauge.progress >= 0.98F;
      int topRow = -8;

      // Slots sit 24 px apart from x = -16, so slot 9 is at 200; the home row is at y -8 and the
      // away row at y 16.
      for(int slot = 0; slot < 10; ++slot) {
         int left = slot * 24 - 16;
         int max;
         // For max 5 and count 2, slots 0 to 2 get the orange empty pip, slots 3 and 4 get the
         // half pip, and slots 5 to 9 get the full pip. Filled pips therefore appear at the right
         // end of the used range.
         if (slot >= (max = this.homeMax)) {
            this.homeFullSprite.positionAt(left, topRow);
            this.homeFullSprite.setSize(24, 24);
            this.homeFullSprite.drawAnimated();
         } else if (max - this.homeCount > slot) {
            this.homeEmptySprite.positionAt(left, topRow);
            this.homeEmptySprite.setSize(24, 24);
            this.homeEmptySprite.drawAnimated();
         } else {
            this.homeHalfSprite.positionAt(left, topRow);
            this.homeHalfSprite.setSize(24, 24);
            this.homeHalfSprite.drawAnimated();
         }

         if (slot >= (max = this.awayMax)) {
            this.awayFullSprite.positionAt(left, 16);
            this.awayFullSprite.setSize(24, 24);
            this.awayFullSprite.drawAnimated();
         } else if (max - this.awayCount > slot) {
            this.awayEmptySprite.positionAt(left, 16);
            this.awayEmptySprite.setSize(24, 24);
            this.awayEmptySprite.drawAnimated();
         } else {
            this.awayRemainingSprite.positionAt(left, 16);
            this.awayRemainingSprite.setSize(24, 24);
            this.awayRemainingSprite.drawAnimated();
         }
      }

      AnimatedSprite highlight;
      if ((highlight = this.highlightSprite) != null) {
         boolean bothFull = false;
         // When both maxes are still 0 both sides count as full, so the highlight is drawn.
         if (this.isFull(true) && this.isFull(false)) {
            bothFull = true;
         }

         if (bothFull) {
            highlight.positionAt(-425, 0);
            this.highlightSprite.setSize(48, 48);
            this.highlightSprite.drawAnimated();
         }
      }

   }
}
