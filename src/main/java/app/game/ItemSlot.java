package app.game;

public final class ItemSlot {
	
	public int slotNumber;
	public UnitData template;
	public byte kind;
	public ItemCategory category;
	public Item unit;
	
	// "-" when the template level is 0, otherwise the level
	public String levelLabel;
	// Template tier as text
	public String costLabel;
	// "100" when the template rank is 0 or 101, otherwise the rank
	public String rangeLabel;
	
	public BoxLayout leftSlot;
	public BoxLayout rightSlot;
	
	public String label = null;
	
	// Loads the template and, for HM units, parses the number out of the unit name
	public ItemSlot(short templateId, byte kind, ItemCategory category, Item unit) {
		// The definition is used immediately below, so a null result throws NullPointerException
		// in this constructor.
		this.template = ItemDefinitions.getInstance().getDefinition(templateId);
		this.kind = kind;
		this.category = category;
		this.unit = unit;
		this.levelLabel = this.template.getLevel() == 0 ? "-" : this.template.getLevel() + "";
		this.costLabel = this.template.getTier() + "";
		this.rangeLabel = (this.template.getRank() == 0 || this.template.getRank() == 101) ? "100" : this.template.getRank() + "";
		// Keep only the digits of the unit name
		if (unit != null && unit.isHm()) {
			try {
				// Strips every non-digit, e.g. "HM05" gives 5; a name without digits, or with too
				// many for an int, throws and falls back to 0.
				this.slotNumber = Integer.parseInt(unit.getName().replaceAll("\\D+", ""));
			} catch (NumberFormatException e) {
				this.slotNumber = 0;
			}
		}
		
	}
	
	// Returns the localized display name of the item template
	public final String getTemplateName() {
		return Strings2.text(this.template.displayKey);
	}
	
	// Returns a code taken from the unit if set, else from the category's ordinal, else -3
	public final int getStatusCode() {
		
		Item u = this.unit;
		if (u != null) {
			if (u.isHm()) {
				// HM units map to 1001 plus their number, e.g. 1006 for number 5.
				return slotNumber + 1001;
			} else {
				return 1000;
			}
		}
		
		ItemCategory c = this.category;
		if (c != null) {
			// Keyed on declaration order of ItemCategory; reordering its constants changes these
			// codes.
			switch (c.ordinal()) {
			case 0:
				return 4000;
			case 1:
				return 2000;
			case 2:
				return 6000;
			case 3:
				return 3000;
			case 4:
				return 1002;
			case 5:
				return 5000;
			case 6:
				return -4;
			default:
				return 1000;
			}
		}

		return -3;
	}
	
}
