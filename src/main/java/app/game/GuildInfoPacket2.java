/*
 * Reads a guild-info record from a packet payload into an EnemySpec, then applies it to the
 * session's guild data. apply compares the stored record with the new one and posts a guild system
 * message for each change in flags, path, label, texture and per-item tags. Only after that does
 * it copy the new values over, so the messages can still quote old values. It finally sets
 * pending.
 */
package app.game;

import java.nio.ByteBuffer;

public final class GuildInfoPacket2 extends PacketReader {

    public EnemySpec guildInfo;

    public GuildInfoPacket2(final CompressedSession session, final ByteBuffer payload) {
        super(session, payload);
    }

	@Override
	public void read() {
        // Fields are read in wire order, so changing the order or width of any field shifts every
        // later read.
        final int codex = this.readInt();
        final String icon = this.readString();
        final String name = this.readString();
        final int hp = this.readInt();
        final String spawns = this.readString();
        final int ability = this.readInt();
        final short unknown12 = this.readShort();
        final short sprite = this.readShort();
        final short armor = this.readShort();
        final short exp = this.readShort();
        final short unknown16 = this.readShort();
        final int owner = this.readInt();
        final byte len = this.readByte();
        // The count byte is masked to unsigned, so 0 to 255 loot strings are read.
        final int count = len & 0xFF;
        final String[] lootTable = new String[count];
        for (int i = 0; i < count; ++i) {
            lootTable[i] = this.readString();
        }
        this.guildInfo = new EnemySpec(codex, icon, name, hp, spawns, ability, unknown12, sprite, armor, exp, unknown16, owner, lootTable);
    }

	@Override
	public void apply() {
        final PlayerGuild slotManager = this.getSession().session;
        // With no guild on the session, the packet is dropped without any change.
        if (slotManager == null) {
            return;
        }
        final EnemySpec current = slotManager.data;
        final EnemySpec newInfo = this.guildInfo;
        // A change in any of the five flag fields produces a single message, not one per field.
        if (current.speedFlags != newInfo.speedFlags || current.moveFlags != newInfo.moveFlags || current.shootFlags != newInfo.shootFlags || current.hitFlags != newInfo.hitFlags || current.dieFlags != newInfo.dieFlags) {
            this.getSession().sendSystemMessage(Strings2.getString(2603), MessageType2.GUILD);
        }
        if (!slotManager.data.path.equals(this.guildInfo.path)) {
            // The path message is prefixed with the new label.
            this.getSession().sendSystemMessage(String.valueOf(this.guildInfo.label) + ": " + this.guildInfo.path, MessageType2.GUILD);
        }
        if (!slotManager.data.label.equals(this.guildInfo.label)) {
            this.getSession().sendSystemMessage(Strings2.format(2621, slotManager.data.label, this.guildInfo.label), MessageType2.GUILD);
        }
        if (!slotManager.data.texture.equals(this.guildInfo.texture)) {
            this.getSession().sendSystemMessage(Strings2.format(2622, slotManager.data.label, this.guildInfo.texture), MessageType2.GUILD);
        }
        final ClickState[] all;
        final int length = (all = ClickState.ALL).length;
        int i = 0;
        while (i < length) {
            final ClickState item = all[i];
            // Tags are compared per ClickState index, and each differing tag gets its own message.
            if (!slotManager.data.tags[item.index].equals(this.guildInfo.tags[item.index])) {
                // An empty new tag is reported using the item's default label string.
                final String newName = this.guildInfo.tags[item.index].isEmpty() ? Strings2.getString(item.labelKey) : this.guildInfo.tags[item.index];
                this.getSession().sendSystemMessage(Strings2.format(2640, slotManager.getItemName(item), newName), MessageType2.GUILD);
            }
            ++i;
        }
        // Copying comes after all messages so that the format calls above still see the old label.
        final EnemySpec data = this.guildInfo;
        final EnemySpec data2 = slotManager.data;
        data2.label = data.label;
        data2.texture = data.texture;
        data2.path = data.path;
        data2.speedFlags = data.speedFlags;
        data2.moveFlags = data.moveFlags;
        data2.shootFlags = data.shootFlags;
        data2.hitFlags = data.hitFlags;
        data2.dieFlags = data.dieFlags;
        data2.cooldown = data.cooldown;
        // The tags array is assigned by reference, so the stored data shares it with the parsed
        // record.
        data2.tags = data.tags;
        // Set on every applied packet, even when no field differed.
        slotManager.pending = true;
    }
}
