/*
 * Sends the item ids of a seed dialog's filled slots to the session as bytes, then closes the
 * dialog. Each slot whose itemId is 1 or more adds seedId % 1000 narrowed to a byte. The bytes go
 * out through sendBulk, tagged with the dialog's type.
 */
package app.game;

public final class SendBytesTask
    implements Runnable
{

    public final SeedPlantDialog2 source;

    public SendBytesTask(SeedPlantDialog2 dialog)
    {
        source = dialog;
    }

    @Override
    public final void run()
    {
        SeedPlantDialog2 dialog = source;
        GameSession2 session = Game2.session;
        byte byte0 = dialog.type;
        byte abyte1[] = new byte[10];
        int i = 0;
        ItemSlot6 slots[];
        for(int j = 0; j < (slots = dialog.seedSlots).length; j++)
        {
            short seedId;
            if((seedId = slots[j].itemId) >= 1)
            {
                // Example: id 1205 gives 205, which becomes -51 as a byte.
                byte value = (byte)(seedId % 1000);
                int next;
                // grow the buffer when it is full
                if((next = i + 1) > abyte1.length)
                {
                    byte old[] = abyte1;
                    // Capacity doubles, or grows to next if that is larger; it starts at 10, so an
                    // eleventh filled slot triggers growth.
                    abyte1 = new byte[Math.max(old.length << 1, next)];
                    System.arraycopy(old, 0, abyte1, 0, old.length);
                }
                abyte1[i] = value;
                i = next;
            }
        }
        int start = 0;
        // The array is trimmed to exactly i bytes; with no filled slots an empty array is sent.
        byte abyte3[] = new byte[i];
        if(i != 0)
        {
            if(i <= 0)
                throw new ArrayIndexOutOfBoundsException(start);
            System.arraycopy(abyte1, start, abyte3, 0, i);
        }
        session.sendBulk(byte0, abyte3);
        // The dialog is removed and disposed only after sendBulk returns.
        dialog.parent.removeComponent(dialog);
        dialog.dispose();
    }
}
