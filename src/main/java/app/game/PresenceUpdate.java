/*
 * Reads a guild member's online state from a packet and applies it to the matching queue entry in
 * the session's guild. Besides storing the new state, apply stamps the entry with the current
 * time, marks the guild as pending, and may post a guild system message and a toast.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PresenceUpdate extends PacketReader {
   public int entryId;
   public boolean online;

   public PresenceUpdate(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      // Wire order is a four byte id, then one byte where only the value 1 means online.
      this.entryId = this.readInt();
      this.online = this.readByte() == 1;
   }

   @Override
   public final void apply() {
      PlayerGuild slots;
      if((slots = this.session().session) == null) {
         return;
      } else {
         int entryId = this.entryId;
         QueueEntry entry;
         synchronized(slots.lock) {
            // The lock covers only this lookup; the updates below run after it is released.
            entry = (QueueEntry)slots.lock.get(entryId);
         }

         if(entry == null) {
            return;
         } else {
            boolean wasOnline = entry.urgent;
            boolean online = this.online;
            // An offline member that stays offline is skipped. Tracing the message ids: false to
            // true gives 2604, true to false gives 2605, true to true gives 2623.
            if(wasOnline != online || online) {
               int messageId = online?2604:2605;
               if(online && wasOnline) {
                  messageId = 2623;
               }

               entry.urgent = online;
               int now = (int)(System.currentTimeMillis() / 1000L);
               entry.listNode.size = now;
               slots.pending = true;
               Definition current;
               // No message is shown while there is no primary unit, or when the update concerns
               // that unit's own id.
               if((current = Game2.unitRegistry.primary) != null && this.entryId != current.id) {
                  this.session().sendSystemMessage(Strings2.format(messageId, entry.listNode.label), MessageType2.GUILD);
                  // The toast appears only for members not already in the session's object
                  // registry; the chat message is posted either way.
                  if(!this.session().objectRegistry.entries.containsKey(this.entryId)) {
                     Console.instance.showToast(-1, Strings2.format(messageId, entry.listNode.label));
                  }

               }
            }
         }
      }
   }
}
