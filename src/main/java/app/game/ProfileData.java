/*
 * Placeable record holding an owner region, an id, an attribute merger and an item list, with
 * scaleX and scaleY returned as the offsets. The merger and list are created lazily on first
 * access. The copy constructor merges the source's attributes into a new merger but shares its
 * inventory object and owner, and leaves both scale values at zero.
 */
package app.game;

public final class ProfileData implements Placeable
{
    public TextureRegion owner;
    public int id;
    public MapMerger attributes;
    public ItemList inventory;
    public float scaleX;
    public float scaleY;

    public ProfileData(final TextureRegion owner) {
        super();
        this.owner = owner;
    }

    public ProfileData(final ProfileData profileData) {
        super();
        if (profileData.attributes != null) {
            // Going through getMerger creates this object's merger before merging into it.
            this.getMerger().mergeFrom(profileData.attributes);
        }
        this.inventory = profileData.inventory;
        this.owner = profileData.owner;
        this.id = profileData.id;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final MapMerger getMerger() {
        // Lazy creation means callers of getMerger and getItems never receive null.
        if (this.attributes == null) {
            this.attributes = new MapMerger();
        }
        return this.attributes;
    }

    @Override
    public final ItemList getItems() {
        if (this.inventory == null) {
            this.inventory = new ItemList();
        }
        return this.inventory;
    }

    @Override
    public final TextureRegion getRegion() {
        return this.owner;
    }

    @Override
    public final float getOffsetX() {
        return this.scaleX;
    }

    @Override
    public final float getOffsetY() {
        return this.scaleY;
    }
}
