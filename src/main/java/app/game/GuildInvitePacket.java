/*
 * Decodes an invite record from the packet and, when applied, installs it as the session's guild
 * state and announces it. read() consumes a validity byte, then a fixed run of ints, strings and
 * shorts and a byte-counted string list, and packs them into an EnemySpec. apply() depends on the
 * valid and invite fields that read() sets, so read() must run first.
 */
package app.game;

import java.nio.ByteBuffer;

public final class GuildInvitePacket extends PacketReader
{
    public GuildInvitePacket(CompressedSession buf,
    ByteBuffer bb)
    {
        super(buf, bb);
    }

    public boolean valid;
    public EnemySpec invite;

    @Override
    public final void read()
    {
        // Only a byte of exactly 1 counts as valid; any other value stops reading and leaves
        // invite unassigned.
        valid = readUnsignedByte() == 1;
        if (!valid) return;
        int mapId = readInt();
        String dungeonName = readString();
        String bossName = readString();
        int cooldown = readInt();
        String concatNames = readString();
        int mapObjectId = readInt();
        short minLevel = readShort();
        short maxLevel = readShort();
        short minAttack = readShort();
        short minDef = readShort();
        short minSpeed = readShort();
        int totalClears = readInt();
        // The count is a signed byte, so a wire value above 127 arrives negative and the array
        // allocation throws.
        byte reqLen = readByte();
        String[] reqNames = new String[reqLen];
        int i = 0;
        while (i < reqLen)
        {
            reqNames[i] = readString();
            ++i;
        }
        invite = new EnemySpec(mapId, dungeonName, bossName,
                cooldown, concatNames, mapObjectId, minLevel, maxLevel,
                minAttack, minDef, minSpeed, totalClears, reqNames);
    }

    @Override
    public final void apply()
    {
        PlayerGuild guildSession;
        MessageType2 guildMsgType;
        HudManager template;
        int timeLeft;
        guildSession = null;
        if (valid)
        {
            guildSession = new PlayerGuild(invite);
            getSession().sendSystemMessage(invite.label + ": " + invite.path, guildMsgType = MessageType2.GUILD);
            if (invite.hasCooldown())
            {
                // Time left is cooldown minus the current epoch seconds. Below 301 seconds a fixed
                // string replaces the formatted duration; for example, a cooldown 1000 seconds
                // ahead shows formatDuration(1000).
                getSession().sendSystemMessage(Strings2.format(
                        2714, new String[]
                                { (timeLeft = invite.cooldown - (int) (System.currentTimeMillis() / 1000L)) < 301 ? Strings2
                                        .getString(2715) : StringUtil4.formatDuration(timeLeft) }),
                        guildMsgType);
            }
        }
        // This is assigned even for an invalid packet, so an invalid invite resets the session
        // field to null.
        getSession().session = guildSession;
        // The HUD is toggled only when an invite was installed and the controller's session has a
        // HUD.
        if (guildSession != null && (template = ((Controller4) getSession()).session.hud) != null)
        {
            template.toggleServer(false);
        }
    }
}
