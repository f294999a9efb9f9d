/*
 * Resets each tileset whose toggle is selected, then reloads the palette and commits. run walks
 * sourceList and resultList in parallel, so the i-th toggle button decides the i-th PackedRecord.
 * Each selected record's type and index are reset for the currently selected season. Afterwards
 * loadTilesetPalette reruns with the stored request, actor and coordinates, and
 * TilesetStore.commitChanges finishes.
 */
package app.game;

public final class TilesetRestoreTask
    implements Runnable
{

    public final ObjectList sourceList;
    public final ObjectList resultList;
    public final NamedMaterialList request;
    public final Actor callback;
    public final int x;
    public final int y;
    public final int count;
    public final PaletteEditorView owner;

    public TilesetRestoreTask(PaletteEditorView paletteeditorview, ObjectList list, ObjectList list1, NamedMaterialList materiallistresponsepacket, 
            Actor actor, int i, int j, int k)
    {
        owner = paletteeditorview;
        sourceList = list;
        resultList = list1;
        request = materiallistresponsepacket;
        callback = actor;
        x = i;
        y = j;
        count = k;
    }

    @Override
    public final void run()
    {
        int i = 0;
        EntryIterator3 it = sourceList.iterator();
        Object obj;
        while (it.hasNext())
        {
        	obj = it.next();
            if(((ToggleButtonWidget) obj).isSelected())
            {
                // i counts every toggle, selected or not, so resultList must have an entry at each
                // selected toggle's position.
                PackedRecord record = (PackedRecord) resultList.get(i);
                TilesetStore.resetTileset(owner.currentSeason.listModel.selectedIndex, record.type, record.index);
            }
            i++;
        }
        owner.loadTilesetPalette(request, callback, x, y, count);
        TilesetStore.commitChanges();
    }
}
