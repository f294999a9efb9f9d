/*
 * Decodes a map packet into a CoopEvent looked up by a leading byte id and an array of GroupKey
 * entries, each carrying three ints and a list of slots. apply then replaces any current HUD
 * dialog with a CoopMapDialog built from those fields, packs it and centres it on the game client.
 * read must run before apply, since apply only uses what read stored.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class MapDataMessage extends PacketReader
{
    public CoopEvent mapInfo;
    public GroupKey[] layers;
    
    
    @Override
    public final void read() 
    {
        byte col = readByte();
        mapInfo = (CoopEvent)CoopEvent.BY_ID.get(col);
        // An int is read and dropped to keep the stream position on the count that follows.
        readInt();
        int count = readInt();
        ArrayList<GroupKey> result = new ArrayList<GroupKey>();
        for (int i=0; i<count; ++i)
        {
            int dungID = readInt();
            int floor = readInt();
            int data = readInt();
            // A negative slot count byte is clamped to zero, giving an empty slot array.
            SlotHolder2[] pkmn = new SlotHolder2[Math.max(0, readByte())];
            for (int j=0; j<pkmn.length; ++j)
            {
                pkmn[j] = new SlotHolder2();
                // Each slot read is copied into a new holder owned by this entry.
                pkmn[j].copyFrom(readSlot());
            }
            result.add(new GroupKey(dungID, floor, pkmn, data));
        }
        layers = result.toArray(new GroupKey[result.size()]);
    }

    
    @Override
    public final void apply() 
    {
        HudManager hud = Game2.session.session.hud;
        // Without a HUD the packet is consumed but shows nothing.
        if (hud != null)
        {
            hud.clearDialog();
            CoopMapDialog dialog = new CoopMapDialog(hud, mapInfo, layers);
            hud.mapDialog = dialog;
            hud.addComponent(dialog);
            // pack runs before positioning because the centring math uses the packed width and
            // height.
            hud.mapDialog.pack();
            // centre the dialog on the screen
            hud.mapDialog.setPosition(Game2.gameClient.getWidth() / 2 - ((Widget) hud.mapDialog).width / 2,
                    Game2.gameClient.getHeight() / 2 - hud.mapDialog.height / 2);
        }
    }
    


    
    public MapDataMessage(CompressedSession conn, ByteBuffer buf)
    {
        super(conn, buf);
    }
}
