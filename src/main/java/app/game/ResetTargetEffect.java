/*
 * Copies this effect's attack type and alignment onto the victim's identity. A negative type or
 * type 165 first sets both fields to -1 on this effect object, so later calls also apply -1.
 */
package app.game;

public final class ResetTargetEffect extends Tile implements EntitySpawnCallback {

	public short atkType;
	public short align;

	public ResetTargetEffect(short type, short align) {
		atkType = type;
		this.align = align;
	}

	@Override
	public byte getKind() {
		return 75;
	}

	@Override
	public void spawnEntity(Context4 attacker, Context4 victim, boolean cameraY, boolean hasSpellFX, short dis, boolean cameraX, Board board, Combatant va) {
		short set = atkType;
		if (set < 0 || set == 165) { // these types clear the identity for good
			atkType = -1;
			align = -1;
		}
		// A null victim still has the reset above applied.
		if (victim != null) {
			victim.identityType = atkType;
			victim.identityAlign = align;
		}
	}

}
