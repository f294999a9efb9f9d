package app.game;

/**
 * One entry of a ByteArrayItemList: the id its 4-byte record starts with.
 */
public final class Member {
	public final short id;

	public Member(short id) {
		this.id = id;
	}
}
