/*
 * Applies an experience gain to one party member during a battle. It announces the gain, plus a
 * coloured per-source breakdown when bonus parts are present, then animates the experience bar of
 * every player-side slot holding that member. If the level changes, it refreshes those units and
 * queues level-up effects, then writes the new level and experience into the model. Last, it may
 * announce the next reachable level and notifies the session.
 */
package app.game;

import java.text.NumberFormat;

public final class ExperienceGainAction extends Action {
   /**
    * Party member whose model holds the current level in abilityIndex and the current experience
    * in spAttack.
    */
   public GameState player;
   public int newExp;
   public byte newLevel;
   /**
    * Bonus parts of the gain; paddingLeft is the base part and the other five are extra sources.
    */
   public LayoutInsets bonus = new LayoutInsets();

   public ExperienceGainAction(GameState player, byte newLevel, int newExp) {
      this.player = player;
      this.newLevel = newLevel;
      this.newExp = newExp;
   }

   @Override
   public final void perform(Board board) {
      BattleState battle = board.battle;
      // Raw gain from the stored experience, used only when bonus is null.
      int gained = this.newExp - this.player.model.spAttack;
      boolean hasBonus = false;
      LayoutInsets bonus;
      if ((bonus = this.bonus) != null) {
         int total = bonus.paddingLeft + bonus.paddingTop + bonus.paddingRight + bonus.paddingBottom + bonus.spacing + bonus.offset;
         // one bit for each extra bonus source that contributed
         byte flags = 0;
         if (bonus.paddingTop > 0) {
            flags = (byte)(flags | 1);
         }

         if (bonus.paddingRight > 0) {
            flags = (byte)(flags | 2);
         }

         if (bonus.paddingBottom > 0) {
            flags = (byte)(flags | 4);
         }

         if (bonus.spacing > 0) {
            flags = (byte)(flags | 8);
         }

         if (bonus.offset > 0) {
            flags = (byte)(flags | 16);
         }

         hasBonus = flags != 0;
         // With a bonus present, the shown gain is the sum of all six parts, even when no
         // extra-source flag is set.
         gained = total;
      }

      TextCategory type = TextCategory.MESSAGES;
      int section = 15;
      // Message 43 is used when any extra source contributed, 42 otherwise.
      int messageId = hasBonus ? 43 : 42;
      String[] args = new String[] {this.player.getTitle(), Integer.toString(gained)};
      board.showMessage(Strings2.getMessage(type, section, messageId, args));
      // Breakdown line: paddingLeft always comes first, and each other part is added only when
      // positive. Numbers are wrapped in orange colour markup, which "[]" closes.
      if (hasBonus) {
         TextBuilder text = new TextBuilder();
         text.append("[#ff8a00]");
         text.append(NumberFormat.getInstance().format((long)this.bonus.paddingLeft));
         text.append("[] ");
         text.append(Strings2.getText(5050));
         if (this.bonus.paddingTop > 0) {
            text.append(" +");
            text.append("[#ff8a00]");
            text.append(NumberFormat.getInstance().format((long)this.bonus.paddingTop));
            text.append("[] ");
            text.append(Strings2.getText(5051));
         }

         if (this.bonus.paddingRight > 0) {
            text.append(" +");
            text.append("[#ff8a00]");
            text.append(NumberFormat.getInstance().format((long)this.bonus.paddingRight));
            text.append("[] ");
            text.append(Strings2.getText(5052));
         }

         if (this.bonus.paddingBottom > 0) {
            text.append(" +");
            text.append("[#ff8a00]");
            text.append(NumberFormat.getInstance().format((long)this.bonus.paddingBottom));
            text.append("[] ");
            text.append(Strings2.getText(5053));
         }

         if (this.bonus.spacing > 0) {
            text.append(" +");
            text.append("[#ff8a00]");
            text.append(NumberFormat.getInstance().format((long)this.bonus.spacing));
            text.append("[] ");
            text.append(Strings2.getText(5054));
         }

         if (this.bonus.offset > 0) {
            text.append(" +");
            text.append("[#ff8a00]");
            text.append(NumberFormat.getInstance().format((long)this.bonus.offset));
            text.append("[] ");
            text.append(Strings2.getText(5055));
         }

         BattleMessageTask message = new BattleMessageTask(text.toString());
         board.effects.add(message);
      }

      // fill amount of the experience bar: whole levels gained plus the fraction of the current level
      int levelsGained = 0;
      // Walks levels upward from the stored level. Example: getExp gives 100, 200 and 350 for
      // levels 5, 6 and 7, newExp is 250 and newLevel is 6. The first pass passes the level 6
      // mark, so levelsGained becomes 1; the second finds 250 inside 200..350, so progress is
      // 50/150 and the bar value is 1.33.
      int level = this.player.model.abilityIndex;
      float progress;

      while(true) {
         int levelStart = this.player.baseImage.growthRate.getExp(level);
         int levelEnd = this.player.baseImage.growthRate.getExp(++level);
         int span = levelEnd - levelStart;
         int exp = this.newExp;
         progress = (float)(exp - levelStart) / (float)span;
         // Stops on the level that contains the new experience, or once the level passes newLevel,
         // so the bar never runs past the target level.
         if (exp <= levelEnd || this.newLevel < level) {
            break;
         }

         ++levelsGained;
      }

      // Progress of 1.0 or more, as when exp lands exactly on levelEnd or the level cap stops the
      // loop, is held at 0.99 so the bar stays within its level.
      if (progress >= 1.0F) {
         progress = 0.99F;
      }

      float barValue = progress + (float)levelsGained;

      // Only player-side slots whose unit has this member's id get a bar tween.
      for(byte slot = 0; slot < battle.getSlotCountOf(battle.getPlayerSide()); ++slot) {
         if (battle.getSlot(battle.getPlayerSide(), slot) != null && battle.getSlot(battle.getPlayerSide(), slot).getBattleTurn() == this.player.id) {
            ValueTweenAction tween = new ValueTweenAction(barValue, board.getTweenValue(battle.getPlayerSide(), slot));
            board.effects.add(tween);
         }
      }

      // Compares against the stored level before it is overwritten below, so this block must run
      // before the model update.
      if (this.player.model.abilityIndex != this.newLevel) {
         for(byte slot = 0; slot < battle.getSlotCountOf(battle.getPlayerSide()); ++slot) {
            Context4 unit;
            if ((unit = battle.getSlot(battle.getPlayerSide(), slot)) != null && unit.getBattleTurn() == this.player.id) {
               byte level2 = this.newLevel;
               // Each matching unit gets rank reset to 0, the new level, its HP stat and
               // friendship from the model's defense value, then a level-up effect.
               unit.rank = 0;
               ActorRecord state = unit.state;
               state.data.abilityIndex = level2;
               state.layer = this.player.handler.getStat(Region.HP);
               unit.setFriendship((short) this.player.model.defense);
               board.getTweenValue(battle.getPlayerSide(), slot);
               board.addAction(new LevelUpEffectAction(unit));
            }
         }

         TextCategory levelType = TextCategory.MESSAGES;
         String[] levelArgs = new String[]{this.player.getTitle(), TextUtil.appendPair(new StringBuilder(), this.newLevel, "")};
         board.showMessage(Strings2.getMessage(levelType, 15, 60, levelArgs));
      }

      // Old experience is captured before the model is overwritten, for the next-level check.
      int oldExp = this.player.model.spAttack;
      this.player.model.abilityIndex = this.newLevel;
      this.player.model.spAttack = this.newExp;
      // Announces the next level when the new experience already reaches it but the old experience
      // was below the level after that. Example: newLevel 6, getExp(7) = 350, newExp 360, oldExp
      // 250 below getExp(8): message 5028 names level 7. Level 100 and above never triggers it.
      if (this.newLevel < 100 && this.newExp >= this.player.baseImage.growthRate.getExp(this.newLevel + 1) && oldExp < this.player.baseImage.growthRate.getExp(this.player.model.abilityIndex + 2)) {
         String[] nextArgs = new String[]{this.player.getTitle(), this.player.model.abilityIndex + 1 + ""};
         board.showMessage(Strings2.getMessage(5028, nextArgs));
      }

      Game2.session.onNotice(this.player);
   }
}
