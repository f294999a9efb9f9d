/*
 * Builds short slide animations for widgets aligned against a parent or edge and registers them
 * with the game client's updatables. Both methods resolve an x and y from the alignment, then pick
 * a case by alignment ordinal; axis 1 pairs with x targets and axis 2 with y targets.
 */
package app.game;

public abstract class TileEffects {

    public static void addDirectionEffects(Alignment2 alignment, Widget parent, int epsilon, int widthOffset, int heightOffset) {
        int aligned = alignment.resolveX(widthOffset, parent.width);
        int position = alignment.resolveY(heightOffset, parent.height);

        LayerBuilder layer = LayerBuilder.create();

        int pos = aligned + epsilon;
        int borderPos = position + epsilon;
        // Each handled case jumps the widget one full width or height off its target, then slides
        // it back over 0.15; other ordinals leave the layer empty, yet it is still registered.
        switch (alignment.ordinal()) {
            case 0: {
                // Example: aligned 100, epsilon 4, width 40 jumps to 64 then slides to 104.
                layer.include(ActionFactory.jump(1, parent).target(pos - parent.width)).include(ActionFactory.slide(parent, 1, 0.15F).target(pos));
                break;
            }
            case 2: {
                layer.include(ActionFactory.jump(1, parent).target(pos + parent.width)).include(ActionFactory.slide(parent, 1, 0.15F).target(pos));
                break;
            }
            case 4: {
                layer.include(ActionFactory.jump(2, parent).target(borderPos + parent.height)).include(ActionFactory.slide(parent, 2, 0.15F).target(borderPos));
                break;
            }
        }

        layer.addTo(Game2.gameClient.updatables);
    }

    public static LayerBuilder buildEdgeEffect(Alignment2 alignment, Widget edge, int widthOffset, int heightOffset, ItemHandler itemHandler) {
        int aligned = alignment.resolveX(widthOffset, edge.width);
        int position = alignment.resolveY(heightOffset, edge.height);

        LayerBuilder layer = LayerBuilder.create();
        // Slides the edge out by its own size away from the resolved position; e.g. case 3 with
        // position 50 and height 20 targets 30.
        switch (alignment.ordinal()) {
            case 0: {
                ActionFactory oh = ActionFactory.slide(edge, 1, 0.15F);
                int width = edge.width;
                layer.include(oh.target(aligned - width));
                break;
            }
            case 2: {
                ActionFactory oh = ActionFactory.slide(edge, 1, 0.15F);
                int width = edge.width;
                layer.include(oh.target(aligned + width));
                break;
            }
            case 3: {
                ActionFactory oh = ActionFactory.slide(edge, 2, 0.15F);
                int height = edge.height;
                layer.include(oh.target(position - height));
                break;
            }
            case 4: {
                ActionFactory oh = ActionFactory.slide(edge, 2, 0.15F);
                int constant = edge.height;
                layer.include(oh.target(position + constant));
                break;
            }
        }

        // A null handler leaves the builder's default listener in place.
        if (itemHandler != null) {
            layer.listener = itemHandler;
        }

        return (LayerBuilder)layer.addTo(Game2.gameClient.updatables);
    }
}
