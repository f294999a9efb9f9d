/*
 * Keeps a Playlist's entries in step with a toggle for an entry that isn't hidden: checked inserts
 * the entry's label name at the front, unchecked removes it, and the playlist is then updated.
 */
package app.game;

public final class RecentListUpdater implements Runnable
{
	public final PlaylistEntry item;

	public final ToggleButtonWidget option;

	public final Playlist owner;

	public RecentListUpdater(Playlist owner,
			PlaylistEntry item,
			ToggleButtonWidget option)
	{
		this.owner = owner;
		this.item = item;
		this.option = option;
	}

	@Override
	public final void run()
	{
		if(!this.item.hidden)
		{
			if(this.option.model.isChecked())
			{
				this.owner.entries.add(0,
						this.item.item.label.getName());
			}
			else
			{
				this.owner.entries.remove(this.item.item.label.getName());
			}

			this.owner.update();
		}
	}
}
