/*
 * Runs a three-way selection screen. create builds three actors from one template, hidden leg,
 * head and tail sprites, a bobbing background sprite and an intro animation. selectSide animates
 * the swap between the previous choice and the cursor's choice. updateCamera plays camera poses
 * from trajectory rows picked by state and cursor, and sends the choice when the confirm phase
 * ends. render draws the sprites into a viewport on the right half, and dispose releases the
 * tracked actors and pauses both animations.
 */
package app.game;

public class MatchScreen extends SelectionScreen
{
	/**
	 * Per-cursor offsets into the trajectory rows for state 2, added to a local frame capped at 9:
	 * cursor 1 plays rows 50 to 59.
	 */
	public static final int[] BASE_SPEEDS = {40, 50, 60};

	/**
	 * Per-cursor offsets for states 3 and 4, whose local frame stops at 59: cursor 0 plays rows 70
	 * to 129.
	 */
	public static final int[] PHASE_OFFSETS = {70, 130, 190};

	/**
	 * Side order for drawing leg sprites; side 1 is drawn first, so sides 0 and 2 are drawn over
	 * it.
	 */
	public static final int[] DRAW_ORDER = {1, 0, 2};

	/**
	 * Maps a side or cursor to its head and tail sprite index: side 0 uses 2, side 1 uses 1, and
	 * side 2 uses 3.
	 */
	public static final int[] SIDE_INDEX = {2, 1, 3};

	public VertexTable trajectory;
	public FlippedBatch batch;
	public OrthoCamera renderer;
	public ScaledViewport viewport;
	public Vec2[] slots;
	public ActorSet actorSet;

	public MatchScreen(byte mode)
	{
		super(mode);
	}

	@Override
	public void create()
	{
		super.create();

		batch = new FlippedBatch(256, new BatchShader().program);

		OrthoCamera cam = new OrthoCamera(GameContext2.network.getWidth(), GameContext2.network.getHeight());
		cam.zoom2 = 1f;
		renderer = cam;

		viewport = new ScaledViewport(ShapeFactory.grid, 512.0f, 256.0f, cam);

		// An actorSet that is already present is reused; a new one is built only when the field is
		// null.
		if (actorSet == null)
		{
			actorSet = new ActorSet(Game2.cartridges.world);
		}

		final Actor leader = actorSet.mainActor;
		ActorTracker.track(leader);

		actorSet.mainActor.playAnimation("psel_s02", false, null);
		trajectory = actorSet.trajectory;

		// Slot 0 holds the template itself and slots 1 and 2 hold copies; the middle actor sits
		// further back on z.
		actors = new Actor[3];
		actors[0] = actorSet.template;
		actors[1] = actorSet.template.copy();
		actors[2] = actorSet.template.copy();

		actors[0].transform.setTranslation(-0.2f, 0.425f, 0.0225f);
		actors[1].transform.setTranslation(0.0f, 0.425f, -0.125f);
		actors[2].transform.setTranslation(0.2f, 0.425f, 0.0225f);

		slots = new Vec2[3];

		for (int i = 0; i < 3; i++)
		{
			// Slots are 80 apart in x, and the middle one uses y 24 instead of 32: (0,32),
			// (80,24), (160,32). The leg sprites start there, invisible and at half scale.
			final int offX = i * 80;
			final int offY = i == 1 ? 24 : 32;

			for (final VertexSprite s : actorSet.legSprites[i])
			{
				s.setPosition(offX, offY);
				s.setAlpha(0f);
				s.setScale(0.5f);
			}

			slots[i] = new Vec2(offX, offY);
		}

		for (final VertexSprite spr : actorSet.headSprites) spr.setAlpha(0f);
		for (final VertexSprite spr : actorSet.tailSprites) spr.setAlpha(0f);

		final TextureRegion bg = new TextureRegion(actorSet.region);

		sprite = new RectActor(bg.regionWidth, bg.regionHeight, bg, false);
		sprite.setUniformScale(0.00325f);
		sprite.position.y = 0.605f;

		// Added to the client's updatables, so it keeps running until dispose pauses it.
		idleAnim = LayerBuilder.create().parallel().add(ActionFactory.tween(sprite, 2, 0.4f).target(sprite.position.y + 0.05f)).add(ActionFactory.tween(sprite, 2, 0.4f).target(sprite.position.y)).end().setRepeat(9_999_999, 0f).addTo(Game2.gameClient.updatables);

		introAnim = LayerBuilder.create();
		introAnim.parallel().add(ActionFactory.tween(actorSet.headSprites[0], 8, 1.0f).target(1.0f)).sequence().add(ActionFactory.tween(actorSet.legSprites[0][1], 8, 0.6f).target(1.0f)).add(ActionFactory.tween(actorSet.legSprites[1][1], 8, 0.6f).target(1.0f)).add(ActionFactory.tween(actorSet.legSprites[2][1], 8, 0.6f).target(1.0f)).end().withDuration(1f).end().listener = new StateListener(this);
		introAnim.addTo(Game2.gameClient.updatables);

		for (final Actor a : actors)
		{
			ActorTracker.track(a);
		}
	}

	@Override
	public final int selectSide(final int oldSide)
	{
		final int side = super.selectSide(oldSide);

		// A -2 result is returned at once, with no animation built.
		if (side == -2)
		{
			return -2;
		}

		introAnim = LayerBuilder.create();

		final LayerBuilder parent = introAnim.parallel();

		// A negative side other than -2 reads index 0 here but skips the fade-out block below, so
		// head and tail sprite 2 are still hidden while no legs move back.
		final VertexSprite[] legs0 = actorSet.legSprites[side < 0 ? 0 : side];
		final VertexSprite[] leg1 = actorSet.legSprites[this.cursor];

		final int index0 = SIDE_INDEX[side < 0 ? 0 : side];
		final int index1 = SIDE_INDEX[this.cursor];

		final LayerBuilder child = LayerBuilder.create().sequence();

		// For side 0 and cursor 2, head and tail sprite 3 are shown and sprite 2 is hidden.
		final LayerBuilder changing = child.parallel().add(ActionFactory.tween(actorSet.headSprites[index1], 8, 0.75f).target(1.0f)).add(ActionFactory.tween(actorSet.tailSprites[index1], 8, 0.1f).target(1.0f)).end().sequence().add(ActionFactory.tween(actorSet.headSprites[index0], 8, 0.75f).target(0.0f)).add(ActionFactory.jump(8, actorSet.tailSprites[index0]).target(0.0f));

		// The previously chosen side (if any) is faded out and moved back to its slot
		if (side > -1)
		{
			changing.add(ActionFactory.tween(legs0[0], 8, 0.75f).target(0.0f)).add(ActionFactory.tween(legs0[0], 6, 0.75f).target(0.5f, 0.5f)).add(ActionFactory.tween(legs0[1], 6, 0.75f).target(0.5f, 0.5f)).add(ActionFactory.tween(legs0[0], 3, 0.75f).target(slots[side].x, slots[side].y)).add(ActionFactory.tween(legs0[1], 3, 0.75f).target(slots[side].x, slots[side].y));
		}

		// The cursor's legs go to full scale at slots[1] raised by 24, which is (80,48), while a
		// previous side's legs return at half scale to their own slot.
		changing.add(ActionFactory.tween(leg1[0], 8, 0.75f).target(1.0f)).add(ActionFactory.tween(leg1[0], 6, 0.75f).target(1, 1)).add(ActionFactory.tween(leg1[1], 6, 0.75f).target(1, 1)).add(ActionFactory.tween(leg1[0], 3, 0.75f).target(slots[1].x, slots[1].y + 24)).add(ActionFactory.tween(leg1[1], 3, 0.75f).target(slots[1].x, slots[1].y + 24)).end().end();

		parent.attach(changing).end();
		introAnim.addTo(Game2.gameClient.updatables);

		return side;
	}

	@Override
	public final void setFullWidth(final boolean value)
	{
		// With false, drawing covers only the left half: a width of 1280 draws 640 wide.
		if (value)
		{
			ViewportRenderer.drawScaled(0, 0, GameContext2.network.getWidth(), GameContext2.network.getHeight());
		}
		else
		{
			ViewportRenderer.drawScaled(0, 0, GameContext2.network.getWidth() / 2, GameContext2.network.getHeight());
		}
	}

	@Override
	public final void onResize(final int width, final int height)
	{
		// The superclass view gets the left half and the sprite viewport starts at the midpoint,
		// so a 1280-wide window gives 640 to each.
		super.onResize(width / 2, height);

		viewport.onViewportChanged(width, height);
		viewport.viewportX = width / 2;

		renderer.setSize(GameContext2.network.getWidth(), GameContext2.network.getHeight(), true);
		renderer.updateMatrices(true);
		batch.setProjectionMatrix(renderer.projection);
	}

	@Override
	public final void updateCamera()
	{
		// The timer advances 40 rows per unit; states 0 and 1 stop at row 40.
		final float ticks = 40.0f * timer;

		int frame = (int) ticks;

		switch (state)
		{
			case (byte) 0:
			case (byte) 1:
				frame = Math.min(frame, 40);
				break;
			case (byte) 2:
				frame = Math.min(frame, 9) + BASE_SPEEDS[cursor];
				break;
			case (byte) 3:
			case (byte) 4:
				final int i = Math.min(frame, 59);

				// Reaching row 59 in state 3 moves the screen to state 4, so the command carrying
				// the 1-based cursor is sent once, not on every later frame.
				if (i == 59)
				{
					if (state != (byte) 4)
					{
						state = (byte) 4;
						Game2.session.sendCommand(mode, (byte) (cursor + 1));
					}
				}

				frame = i + PHASE_OFFSETS[cursor];
				break;
			// Other states use the raw, uncapped frame.
			default:
				break;
		}

		// Position columns are stored scaled by 64
		final float dx = trajectory.getFloatAt(3, frame) / 64.0f;
		final float dy = trajectory.getFloatAt(4, frame) / 64.0f;
		final float dz = trajectory.getFloatAt(5, frame) / 64.0f;

		final float yaw = trajectory.getFloatAt(0, frame);
		final float pitch = trajectory.getFloatAt(1, frame);
		final float roll = trajectory.getFloatAt(2, frame);

		// Near, far, field of view, direction, position and up are set from fixed values and the
		// row before the three axis calls, so each frame starts from the same base.
		camera.near = 0.1f;
		camera.far = 200.0f;
		camera.fov = 80.0f;
		camera.savedSpeed = 0.0f;
		camera.speed = 0.0f;
		camera.direction.set(0.0f, 0.0f, -1.0f);
		camera.position.set(dx, dy, dz);
		camera.up.setFrom(Vector3.Y);
		camera.translate(Vector3.X, yaw);
		camera.translate(Vector3.Y, pitch);
		camera.translate(Vector3.Z, roll);

		camera.updateProjection(true);
		super.updateCamera();
	}

	@Override
	public final void render()
	{
		viewport.apply(true);
		batch.setProjectionMatrix(renderer.projection);

		batch.begin();

		for (final VertexSprite s : actorSet.headSprites) s.draw(batch);

		for (final VertexSprite spr : actorSet.tailSprites) spr.draw(batch);

		// Within a side, sprite 1 is drawn before sprite 0, so sprite 0 ends up on top.
		for (final int i : DRAW_ORDER)
		{
			actorSet.legSprites[i][1].draw(batch);
			actorSet.legSprites[i][0].draw(batch);
		}

		batch.flush();
		batch.end();
	}

	@Override
	public final void dispose()
	{
		// Every tracked actor, the main actor and the three copies among them, is released before
		// the tracker is cleared.
		final EntryIterator3 it = ActorTracker.iterator();
		while (it.hasNext())
		{
			((Actor) it.next()).release();
		}

		actorSet.dispose();

		// Both animations are only paused here, not removed from the updatables.
		if (introAnim != null)
		{
			introAnim.paused = true;
		}
		if (idleAnim != null)
		{
			idleAnim.paused = true;
		}

		ActorTracker.clear();

		modelBatch.dispose();
		batch.dispose();
	}
}
