/*
 * Copies the checked state of slot i into bit i of the shared byte Flags.value, keeping the other
 * bits.
 */
package app.game;

//set flags;
public final class FlagUpdater implements Runnable {

	public final SlotBank panel;
	public final int i;
	
	public FlagUpdater(SlotBank bankPanel, int i) {
		this.panel = bankPanel;
		this.i = i;
	}

	@Override
	public final void run() {
		byte en = Flags.value;
		// E.g. i = 3: clear 0x08, then set it again only if the slot is checked.
		en &= ~(1 << this.i);
		
		if (panel.slots[i].checkable.isChecked()) {
			en |= 1 << this.i;
		}
		

		Flags.value = en;
	}
}
