/*
 * Reads a skill-state packet for the client session: a code byte picks the type, and some types
 * carry one more field. On expiry, two types move the session state; apply hands the type and
 * value to the session's handler.
 */
package app.game;

import java.nio.ByteBuffer;

 public final class SkillStateReader extends ScheduledPacket {
    public SkillType skillType;
    public int skillValue = 0;

    public SkillStateReader(ClientSession session, ByteBuffer data) {
        super(data, session, 0);
    }

     @Override
    public final void read() {
         byte skillCode = readByte();
         // Codes missing from BY_CODE fall back to DEFAULT instead of failing.
         this.skillType = SkillType.BY_CODE.contains(skillCode) ? (SkillType) SkillType.BY_CODE.getValue(skillCode) : SkillType.DEFAULT;
         int ordinal = skillType.ordinal();
         // The payload depends on the enum ordinal. Ordinal 0 carries a string, ordinals 10 and 19
         // carry an int, and all others carry nothing, so reordering SkillType changes what is
         // read. skillValue stays 0 when no int is read.
         if (ordinal != 0) {
             if (ordinal == 10 || ordinal == 19) {
                 skillValue = readInt();
             }
         } else {
             Secrets.token = readString();
         }
     }

     @Override
     public final void onExpire() {
        SkillType skillType = this.skillType;
        // LOGIN_MODE sets state 4 and PIN_ENTRY_MODE sets state 3. Other types leave the state
        // unchanged.
        if (skillType == SkillType.LOGIN_MODE) {
            ((ClientSession)this.session).state = 4;
        }
        if (skillType == SkillType.PIN_ENTRY_MODE) {
            ((ClientSession)this.session).state = 3;
        }
    }

     @Override
     public final void apply() {
        ((ClientSession)this.session).handler.handle(skillType, skillValue);
    }
}
