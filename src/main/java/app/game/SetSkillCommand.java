/*
 * Text handler that finds a unit by name and sends a set-skill chat command for this slot and the
 * parent's level. It first looks for a normalized display key equal to the input, ignoring case,
 * and otherwise takes the first key that contains it. Input that is empty after cleaning, or that
 * matches nothing, sends no command.
 */
package app.game;

import java.util.Iterator;

public final class SetSkillCommand extends Widget2 {
	public final short slot;
	public final SkillEditButton parent;

	public SetSkillCommand(final SkillEditButton parent, final short slot){
		super();
		this.parent = parent;
		this.slot = slot;
	}

	@Override
	public final void execute(final String txt){
		this.logInput(txt, false);
		String itemOrUnknownIdString = StringUtil4.clean(txt, true);
		if (itemOrUnknownIdString.isEmpty()){
			return;
		}
		final ItemDefinitions definitions = ItemDefinitions.getInstance();
		final String lowerCaseId = itemOrUnknownIdString.toLowerCase();
		UnitData item = null;
		// Exact pass over the definitions table; the iterator is cast to ArrayIterator to read
		// values.
		final Iterator iterator = new KeySetView(definitions.table).iterator();
		while (iterator.hasNext()){
			final UnitData candidate = (UnitData) ((ArrayIterator) iterator).nextValue();
			if (Strings2.normalizeKey(candidate.displayKey).toLowerCase().equals(lowerCaseId)){
				item = candidate;
				break;
			}
		}
		if (item != null){
			// Slot 2, level 10 and unit id 57 give "//setskill 2 10 57".
			Game2.session.sendNormalMessage(TextBuilders.newBuilder("//setskill ").append(slot).append(" ").append(this.parent.level).append(" ").append(item.unitId).toString());
			return;
		}
		// Fallback pass over a copy of the table: the first key in iteration order that contains
		// the cleaned input, ignoring case, wins.
		final Iterator choices = ItemDefinitions.getInstance().copyTable().iterator();
		while (choices.hasNext()) {
			final UnitData choice = (UnitData) ((ArrayIterator) choices).nextValue();
			if (StringUtil4.containsIgnoreCase(Strings2.normalizeKey(choice.displayKey), itemOrUnknownIdString)) {
				Game2.session.sendNormalMessage(TextBuilders.newBuilder("//setskill ").append(slot).append( " ").append(this.parent.level).append( " ").append(choice.unitId).toString());
				return;
			}
		}
	}
}
