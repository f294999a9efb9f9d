package app.game;

import java.util.LinkedHashMap;

/**
 * One mail (MailWindow): its id (kind), the unread flags, the recipient's id (count), the level (0:
 * a system mail whose texts are keys to localize), the sender's and the recipient's names (title,
 * subtitle), the subject (iconPath), the
 * expiry in epoch seconds (cost), the body (tooltip) and the attachments by their number.
 */
public final class ItemRecord {

   public int kind;
   public byte flags;
   public int count;
   public byte level;
   public String title;
   public String subtitle;
   public String iconPath;
   public int cost;
   public String tooltip = "";
   public final LinkedHashMap<Byte, MailAttachment> attributes = new LinkedHashMap<>();
}
