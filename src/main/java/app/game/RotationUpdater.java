/*
 * Command that, when visited by the registry's primary unit, tweens the main camera toward the
 * angle and speed encoded in each matching rotation record. A record matches when
 * Orientations.invert of its sizeHint byte equals the unit's typeId, and each match attaches its
 * own group to the client's updatables.
 */
package app.game;

public final class RotationUpdater extends Command {
	public ObjectList rotations;

	public RotationUpdater(RecordHeader rotation) {
		this.rotations = new ObjectList();
		this.rotations.add(rotation);
	}

	@Override
	public final void onVisit(ActiveEntry unit, BoardPiece target) {
		if (unit != Game2.unitRegistry.primary) {
			return;
		}
		EntryIterator3 entryIterator = this.rotations.iterator();
		while (entryIterator.hasNext()) {
			RecordHeader rotation = (RecordHeader) entryIterator.next();
			if (Orientations.invert((byte) rotation.sizeHint) != unit.info.typeId) {
				continue;
			}
			float angle = 0.0f;
			float speed = 0.0f;
			// An unlisted offsetY value prints a message and keeps angle at 0.0.
			switch (rotation.offsetY) {
			case 0:
				angle = 0.0f;
				break;
			case 45:
				angle = 45.0f;
				break;
			case 40:
				angle = 40.0f;
				break;
			case 240:
				angle = -25.0f;
				break;
			case 220:
				angle = -45.0f;
				break;
			default:
				System.out.println(TextBuilders.newBuilder("unk rotation = ").append(rotation.offsetY).toString());
			}
			// For example, offsetX 10 gives speed -35, while offsetX 0 falls back to -56.
			if (rotation.offsetX != 0) {
				speed = -45.0f+rotation.offsetX;
			} else {
				speed = -45.0f-11.0f;
			}
			// The current screen must be a WorldView, or this cast throws.
			WorldView camera = ((WorldView) Game2.gameClient.currentScreen);
			Camera3D settings = camera.mainView;
			LayerBuilder builder = LayerBuilder.create().beginGroup();
			// Only values that differ are tweened, over 0.5 each, so a match with no change
			// attaches an empty group.
			if (settings.savedSpeed != angle) {
				builder.add(ActionFactory.tween(settings, 5, 0.5f).target(angle));
			}
			if (settings.speed != speed) {
				builder.add(ActionFactory.tween(settings, 6, 0.5f).target(speed));
			}
			builder.endGroup();
			builder.attach(Game2.gameClient.updatables);
		}
	}
}
