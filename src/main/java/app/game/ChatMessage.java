/*
 * Holds one chat line: who sent it, on which channel, in which language, with flags and text, plus
 * a mutable read mark. Text arriving on a positive channel is censored when the censor setting is
 * on.
 */
package app.game;

public final class ChatMessage {
   /**
    * Whole seconds since the epoch, cast to int, taken when the message object is created.
    */
   public final int timestamp = (int)(System.currentTimeMillis() / 1000L);
   public final MessageType2 source;
   public final int channelId;
   public final String senderName;
   public final Language kind;
   public final byte flags;
   public final String text;
   public boolean read = false;

   public ChatMessage(MessageType2 source, int channelId, String senderName, Language kind, byte flags, String text) {
      this.source = source;
      this.channelId = channelId;
      this.senderName = senderName;
      this.kind = kind;
      this.flags = flags;
      // Channel ids of zero or below keep their raw text even with the censor enabled.
      if(KeyBindings.censorEnabled && channelId > 0) {
         text = ProfanityFilter.censor(text);
      }

      this.text = text;
   }
}
