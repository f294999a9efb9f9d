/*
 * Target kinds with byte codes 0 to 6; byCode maps each code back to its constant and is filled
 * once in the static block.
 */
package app.game;

public enum TargetType{
	NOT_USABLE(0),
	DEFAULT(1),
	MONSTER(2),
	SKILL(3),
	TEACH_SKILL(4),
	MONSTER_ACTIVE_ONLY(5),
	MONSTER_BATTLE_SLOT_ONLY(6);
	;
	public static final ByteObjectMap byCode = new ByteObjectMap();
	static {
		for (TargetType eft : TargetType.values()) byCode.put(eft.code, eft);
	}
	public final byte code;
	TargetType(int i){
		code=(byte) i;
	}	
}
