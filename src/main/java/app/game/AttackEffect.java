/*
 * Shows a bonus number for a unit: canMerge adds an AnimatedItemRenderer to the board piece, and
 * onFxTick draws a RectActor from cached texture regions each tick. Both compute the bonus the
 * same way, and the RectActor in model is made on the first draw and reused after that.
 */
package app.game;

public final class AttackEffect extends Command {
  public int baseBonus;
  public byte type;
  public boolean extraBonus;
  public boolean applyBonus;
  public RectActor model;

  public AttackEffect(byte type, int baseBonus, boolean extraBonus) {
    this(type, baseBonus, extraBonus, true);
  }

  public AttackEffect(byte type, int baseBonus, boolean extraBonus, boolean applyBonus) {
    this.type = type;
    this.baseBonus = baseBonus;
    this.extraBonus = extraBonus;
    this.applyBonus = applyBonus;
  }

  @Override
  public final boolean canMerge(BoardPiece piece, BoardPiece other, ActiveEntry unit, byte mode) {
    // Locked gives 0 and wins over hidden, which gives 35; any other unit gets 75.
    int level = 75;

    if (unit.isLocked()) {
      level = 0;
    } else if (unit.isHidden()) {
      level = 35;
    }

    int offset = 0;
    byte side;

    if ((side = unit.info.state) == 1) {
      offset = 150;
    } else if (side == 0) {
      offset = -300;
    }

    // Fast mode adds 500 on top, so state 0 in fast mode gives -300 + 500 = 200.
    if (unit.renderer.fastMode) {
      offset += 500;
    }

    int n = this.baseBonus;

    // Type 2 with applyBonus adds the current season, plus one more in season 3 when extraBonus is
    // set: base 2 in season 3 gives 2 + 3 + 1 = 6.
    if (applyBonus && type == 2) {
      RegionState region;
      n = (region = RegionState.instance).currentSeason() + n;

      if(extraBonus && region.currentSeason() == 3) {
        n++;
      }
    }

    if (unit.isVisible() && !Game2.gameClient.isPaused()) {
      AnimatedItemRenderer u = new AnimatedItemRenderer(type, offset, level, n);
      u.frameDuration = unit.info.state == 0 ? 50 : 75;

      piece.addEffect(u);

      if (unit.isFlying()) {
        Game2.soundPlayer.playSound((byte) 2, (short) 1658, true, 0.0F);
      } 
    }

    // Always returns false, whether or not a renderer was added.
    return false;
  }

  @Override
  public final void onFxTick(BoardPiece piece, ActiveEntry unit, Renderer renderer, PlaceholderHandler pH,
      Camera3D camera, float x, float y, float z) {
    if (!piece.pruneEffects() && unit.isVisible()) {
      int bonus;

      if (this.applyBonus && this.type == 2) {
        RegionState region;
        bonus = (region = RegionState.instance).currentSeason() + this.baseBonus;

        if(this.extraBonus && region.currentSeason() == 3) {
          bonus++;
        }
      } else if (this.type == 3 && unit.getPriority() == 87) {
        return;
      } else {
        bonus = this.baseBonus;
      }

      TextureRegion[] regions = RegionCache.getInstance().getRegions(bonus, this.type);

      // Built once from region 3; later ticks only rebound it to the current region.
      if (this.model == null) {
        this.model = RectActor.ofBounds(regions[3]);
      }

      this.model.setBounds(regions[3], false);
      this.model.setFilled(Screen.paused);

      // Type 2 orients by camera position and up; other types go from world up to camera up
      // through the shared RectActor.scratchC vector, which each tick overwrites.
      if (this.type == 2) {
        this.model.setUniformScale(0.01275F);
        this.model.setPositionXyz(x, y + 0.025F, z + 0.125F);
        this.model.setEndpoints(camera.position, camera.up);
      } else {
        this.model.setUniformScale(0.0151F);
        this.model.setPositionXyz(x, y - 0.065F, z + 0.025F);

        RectActor rect = this.model;
        Vector3 up = camera.up;
        Vector3 scratch = RectActor.scratchC;
        scratch.set(0.0F, 1.0F, 0.0F);
        rect.computeSegment(scratch, up);
      }

      this.model.refresh();
      renderer.draw(this.model, pH);
    }
  }
}
