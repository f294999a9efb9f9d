/*
 * A 46x46 button showing the first sprite frame of a monster. With a session profile it shows the
 * monster's number in three digits, uses a RentalSlotFillTask as its click action and has a 200
 * cooldown; without one its text is blank. When enabled and canOpen, a single click event of type
 * 4 submits an OpenWindowTask instead of the default handling.
 */
package app.game;

import java.text.DecimalFormat;

public final class MonsterDexButton extends SizedButton {

	public final RentalWindow owner;
	public final GameState monster;
	public final boolean canOpen;
	
	public MonsterDexButton(RentalWindow owner, GameState monster, byte backState, boolean canOpen) {
		super("999", 46, 46);
		
		getContent().setFrames(new CachedTexture[] { BattleManager.getInstance().framesFor(monster.getUsability(), monster.getModel().getSpriteId(), monster.isAvailable())[0] });
		
		getContent().positionAt(5, -6);
		
		setStyleName("monsterdex-button");
		this.owner = owner;
		this.monster = monster;
		this.canOpen = canOpen;
		
		if (Game2.session != null && Game2.session.getProfile() != null) {
	        
			// E.g. number 7 shows as 007; values over 999 keep all their digits.
			setText(new DecimalFormat("000").format(monster.getBaseImage().getNumber()));
			setClickAction(new RentalSlotFillTask(owner, backState));
			
			setCooldown(200);
		} else {
			setText("");
		}
	}
	
	@Override
	public final boolean handleEvent(InputEvent event) {
        if (!enabled || !canOpen) {
			return super.handleEvent(event);
		} else {
			if (event.isClick() && event.type == 4 && event.clicks == 1) {
				GameContext2.loader.submit(new OpenWindowTask(this));
				
				return true;
			} else {
				return super.handleEvent(event);
			}
		}
	}
}
