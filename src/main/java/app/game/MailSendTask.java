/*
 * Checks the mail form and then sends it. The recipient must be 2 to 16 characters, the subject at
 * most 40 (an empty one becomes "(No Subject)"), and the body 1 to 2000. Any failure reports a
 * result code and stops before anything is sent.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public final class MailSendTask implements Runnable {
	public final MailWindow form;

	public MailSendTask(MailWindow form) {
		this.form = form;
	}

	@Override
	public final void run() {
		MailWindow form = this.form;
		if (form.toField.document.text.length() < 2 || form.toField.document.text.length() > 16) {
			form.handleToolbarAction(ResultCode.USER_NOT_FOUND);
			return;
		}
		if (form.subjectField.document.text.length() < 1) {
			form.subjectField.setText("(No Subject)", false);
		}
		if (form.subjectField.document.text.length() > 40) {
			form.handleToolbarAction(ResultCode.SUBJECT_LENGTH);
			return;
		}
		if (form.bodyField.document.text.length() < 1 || form.bodyField.document.text.length() > 2000) {
			form.handleToolbarAction(ResultCode.BODY_LENGTH);
			return;
		}
		
		// Past the checks, the OK button is disabled, and this method never enables it again.
		form.okButton.setEnabled(false);

		// Attachments are tagged by kind: 2 with the spinner amount when it is positive, 0 for
		// each item slot with a stack, and 1 with the monster id for each slot holding a monster.
		List<ItemKey> itemKeys = new ArrayList<>();
		int z = form.sizeSpinner.value;
		if (z > 0) {itemKeys.add(new ItemKey((byte) 2, (byte) 0, z));}
		for (ItemSlotView itemSlot : form.toRows) {
			if (itemSlot.stackCount > 0) {itemKeys.add(new ItemKey((byte) 0, itemSlot.variant, itemSlot.slotIndex2));}
		}
		for (MonsterSlot monsterSlot : form.ccRows) {
			if (monsterSlot.getMonster() != null) {itemKeys.add(new ItemKey((byte) 1, (byte) 0, monsterSlot.getMonster().id));}
		}
		
		// The packet is queued on the session outbox, and the right pane then switches to page 0.
		Game2.session.outbox.enqueue(new NamedEntryPacket(form.toField.document.text.toString(), form.subjectField.document.text.toString(), form.bodyField.document.text.toString(), itemKeys.toArray(new ItemKey[0])));
		form.rightPane.showPage((short) 0);
	}
}
