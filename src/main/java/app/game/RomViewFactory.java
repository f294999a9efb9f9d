/*
 * Builds a panel with a battle description text above two IconAtlas icons, each drawn at twice the
 * first icon's region size. createView only unwraps the optional GameState model and delegates to
 * buildView.
 */
package app.game;

// ════════════════════════════════════════════════════════════════
// RomViewFactory — builds a panel with a description and two type
// icons for a unit.
// ════════════════════════════════════════════════════════════════
public abstract class RomViewFactory {

    // createView — builds the view from the item slot's model, if any.
    public static Panel createView(UnitData slot, GameState slot11, PokemonType subtitle) {
        Pokemon poke = slot11 != null ? slot11.model : null;
        return buildView(slot, poke, subtitle);
    }

    public static Panel buildView(UnitData slot, Pokemon poke, PokemonType subtitle) {
        // An item is looked up only when there is a model whose speed is above zero, and that
        // speed value is passed to getOrCreate. Otherwise item is null.
        Item item = poke != null && poke.speed > 0 ? ItemRegistry.INSTANCE.getOrCreate(poke.speed) : null;
        String text = BattleText.describe(slot, poke, subtitle, item, true);
        TextLabel2 description = new TextLabel2();
        description.setText(text);
        // Icon type: the given type for unit id 237, the item's type for 363 (unless NONE), else the unit's own.
        PokemonType type = slot.owner;
        // The assignment inside the else-if stores the item's moveType before the NONE check. For
        // unit 363, an item with a real type shows that type. An item with NONE falls back to
        // owner, and with no item owner is kept.
        if (slot.unitId == 237 && subtitle != null) {
            type = subtitle;
        } else if (slot.unitId == 363 && item != null && (type = item.moveType) == PokemonType.NONE) {
            type = slot.owner;
        }
        TextureRegion region = IconAtlas.getInstance().regionFor(type.id);
        // Both labels use the first icon's region size doubled, so a 16x14 region gives 32x28 for
        // each.
        SpriteLabel label = new SpriteLabel(region.regionWidth * 2, region.regionHeight * 2, 0);
        label.renderer.setRegions(region);
        label.renderer.setSize(region.regionWidth * 2, region.regionHeight * 2);
        SpriteLabel label2 = new SpriteLabel(region.regionWidth * 2, region.regionHeight * 2, 0);
        TextureRegion[] typeRegions = IconAtlas.getInstance().regions;
        byte b = slot.type.index;
        // An index past the end of the atlas regions falls back to region 0.
        if (b >= typeRegions.length) {
            b = 0;
        }
        label2.renderer.setRegions(new TextureRegion[]{typeRegions[b]});
        label2.renderer.setSize(region.regionWidth * 2, region.regionHeight * 2);
        Panel root = new Panel();
        Group2 vertical = new ProportionalGroup(root);
        Group2 horizontal = new ParallelGroup(root);
        vertical.addComponent(description).add(root.createParallelGroup(label, label2));
        horizontal.addComponent(description).add(root.createSequentialGroup(label, label2));
        root.setVertical(vertical);
        root.setHorizontal(horizontal);
        return root;
    }
}
