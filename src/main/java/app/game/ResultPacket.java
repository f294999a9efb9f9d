/*
 * Reads a result kind from a varint, falling back to UNKNOWN for unmapped codes, and reads an int
 * id only for WITH_ID. apply either handles a pending-slot result or shows the kind's message.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ResultPacket extends BaseCollector {
	public ResultKind resultType;
	public int resultId;

	public ResultPacket(CompressedSession session, ByteBuffer buffer) {
		super(buffer, session);
	}

	@Override
	public final void read() {
		int code = this.readVarInt();
		ResultKind kind;
		if((kind = ResultKind.BY_CODE.get(code)) == null) {
			kind = ResultKind.UNKNOWN;
		}

		this.resultType = kind;
		if(kind == ResultKind.WITH_ID) {
			this.resultId = this.readInt();
		}

	}

	@Override
	public final void apply() {
		GameSession2 session = this.getSession();
		ResultKind kind = this.resultType;
		int id = this.resultId;
		Controller4 handler = (Controller4)session;
		// A WITH_ID result with id 0 falls through to the generic message branch.
		if(kind == ResultKind.WITH_ID && id != 0) {
			ListPresenter presenter;
			// The slot is removed whether or not it holds a presenter. The error names the
			// presenter owner's name, and a level reload is queued even when no slot was found.
			if((presenter = (ListPresenter)handler.store.slots.remove(Integer.valueOf(id))) != null) {
				String[] args;
				(args = new String[1])[0] = presenter.owner.name;
				String message = Strings2.format(2150, args);
				handler.showError(message);
			}

			Console clientState = handler.session;
			GameContext2.loader.submit(new ReloadLevelTask(clientState, handler));
		} else {
			handler.showError(Strings2.resultMessage(kind.code));
		}

	}
}
