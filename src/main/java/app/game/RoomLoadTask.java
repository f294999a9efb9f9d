package app.game;

// Schedules a SaveTask for the room when its slot is not -1
public final class RoomLoadTask implements Runnable {

	public final ScriptMessage room;
	
	public RoomLoadTask(ScriptMessage room) {
		this.room = room;
	}
	
	@Override
	public final void run() {
		// -1 means no slot; otherwise the save is scheduled with zero delay rather than run
		// inline.
		if (room.slot != -1) {
			Core.INSTANCE.scheduleDelayed(new SaveTask(room), 0);
		}
	}
	
}
