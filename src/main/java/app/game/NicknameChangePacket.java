/*
 * Handles a nickname change for a member identified by id. read() takes the id and a flag byte,
 * and the new name follows only when the flag is 0. apply() finds the member, may post a formatted
 * message, and stores the new nickname when the flag is 0.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NicknameChangePacket extends PacketReader {
    public int targetId;
    public byte nameFlag;
    public String newName = "";

    public NicknameChangePacket(CompressedSession compressedSession, ByteBuffer byteBuffer) {
        super(compressedSession, byteBuffer);
    }

    @Override // app.game.PacketReader
    public final void read() {
        this.targetId = readInt();
        byte flag = readByte();
        this.nameFlag = flag;
        if (flag == 0) {
            this.newName = readString();
        }
    }

    @Override // app.game.PacketReader
    public final void apply() {
        // The member is looked up in the PARTY channel first, then PC, then the active channel if
        // there is one.
        GameState member = game().getChannel(BattleMode.PARTY).findMember(this.targetId);
        GameState target = member == null ? game().getChannel(BattleMode.PC).findMember(this.targetId) : member;
        if (target == null && game().activeChannel != null) {
            target = game().activeChannel.findMember(this.targetId);
        }
        // The title is read before the nickname is assigned, and it is empty when no member was
        // found.
        String title = target == null ? "" : target.getTitle();
        // A flag of 0 with an empty name posts no message, yet it still sets an empty nickname on
        // a found member.
        if (this.nameFlag != 0 || !this.newName.isEmpty()) {
            game().addMessage(Strings2.format(this.nameFlag + 6100, title, this.newName));
        }
        if (this.nameFlag == 0 && target != null) {
            target.model.nickname = this.newName;
            game().updateMember(target);
        }
    }
}
