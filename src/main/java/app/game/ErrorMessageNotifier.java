/*
 * A tile of kind 88 whose spawn callback shows a formatted message naming the first context and
 * the name of registry item 5270, but only when that first context is not null.
 */
package app.game;

public final class ErrorMessageNotifier extends Tile implements EntitySpawnCallback {
	public ErrorMessageNotifier() {
		super();
	}

	@Override
	public final byte getKind() {
		return 88;
	}

	@Override
	public final void spawnEntity(Context4 abortionSystem, Context4 abortionSystem1, boolean field, boolean field1,
			short type, boolean field2, Board saveSlotScreen, Combatant s) {
		// The item is fetched before the null check, so the registry lookup runs even when the
		// method returns early.
		Item item = ItemRegistry.INSTANCE.getOrCreate((short) 5270);
		if (abortionSystem == null) {
			return;
		}

		TextCategory category = TextCategory.MESSAGES;
		int form = saveSlotScreen.textContext.lookup(1038, abortionSystem);
		saveSlotScreen.showMessage(Strings2.format(category, 14, form, new String[] { abortionSystem.getDisplayName(), Strings2.get(item.nameIndex) }));
	}

}
