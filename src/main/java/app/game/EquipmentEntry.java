/*
 * Pairs a type id with a template slot and its indexed values. getTemplateName reads the
 * template's label, so it needs a non-null template.
 */
package app.game;

public final class EquipmentEntry {
	public int typeId;
	public Slot template;
	public IndexedValue[] slots;

	public EquipmentEntry(int typeId, Slot template, IndexedValue[] slots) {
		this.typeId = typeId;
		this.template = template;
		this.slots = slots;
	}

	public final String getTemplateName() {
		return template.label;
	}

	public final Slot getTemplate() { return template; }

	public final IndexedValue[] getSlots() {
		return slots;
	}
}
