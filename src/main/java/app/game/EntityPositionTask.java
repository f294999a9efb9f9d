/*
 * Builds a two-step tween timeline that moves the world's main view toward the entity's
 * translation origin. The timeline reports to the world's transform listener, is registered with
 * the game client's updatables, and is stored as the world view's player transform.
 */
package app.game;

public final class EntityPositionTask implements Runnable {
    public final BoneState entity;
    public final GameContext context;

    public EntityPositionTask(GameContext context, BoneState entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public final void run() {
        WorldView worldView = this.context.world;
        LayerBuilder tween = LayerBuilder.create().build();
        ActionFactory animator2 = ActionFactory.tween(this.context.world.mainView, 4, 0.5F);
        Vector3 position = entity.translation.origin;

        LayerBuilder tween2 = tween.add(animator2.target(position.x, position.y, position.z));
        ActionFactory animator = ActionFactory.tween(this.context.world.mainView, 9, 0.5F);
        position = entity.translation.origin;
        // The second step targets the same origin again; end() closes the sequence before the
        // whole timeline gets a duration of 2.0.
        LayerBuilder timeline = tween2.add(animator.target(position.x, position.y, position.z))
                .end()
                .setDuration(2.0F);
        timeline.listener = this.context.world.transformListener;
        worldView.playerTransform = (LayerBuilder) timeline.addTo(Game2.gameClient.updatables);
    }
}
