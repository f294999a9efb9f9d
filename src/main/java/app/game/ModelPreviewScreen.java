/*
 * Selection screen that shows a 3D preview of the chosen team's model. create sets up the scene
 * and camera, then animates the camera in before running a PlayerSelectListener. buildEffect loads
 * the model for a team index and starts tweens that place a glow sprite and bring in the model.
 * render updates and draws both once they exist and state has reached 2, and dispose releases the
 * model, the tracked actors, the scene and the batch.
 */
package app.game;

public final class ModelPreviewScreen extends SelectionScreen {
	public SpriteAnimator loadedModel;
	public static int instanceCount;
	public RectActor coreInstance;
	public RectActor glowInstance;
	public PreviewScene scene;
	
	public ModelPreviewScreen (byte teamIndex) {
		super(teamIndex);
	}
	
	@Override
	public final void create () {
		super.create();
		scene = new PreviewScene(Game2.cartridges.world.getMenuData());
		ActorTracker.add(scene.background);
		ActorTracker.add(scene.platform);
		
		scene.platform.transform.translate(0.0f, -0.5f, 0.0f);
		scene.platform.transform.scale(4.0f, 4.0f, 4.0f);
		
		camera.near = 0.1f;
		camera.far = 200.0f;
		camera.fov = 40.0f;
		camera.savedSpeed = 0.0f;
		camera.speed = 0.0f;
		camera.direction.set(0.0f, 0.0f, -1.0f);
		camera.position.set(0.0f, 2.5f, 2.5f);
		camera.up.set(Vector3.Y);
		// The camera starts 50 units along negative X from (0, 2.5, 2.5), so the jump below brings
		// it in from the side.
		camera.translate(Vector3.X, -50.0f);
		camera.translate(Vector3.Y, 0.0f);
		camera.translate(Vector3.Z, 0.0f);
		camera.updateProjection(true);
		
		// In sequence: jump the camera to (0, 6, 6), tween it to (0, 3.25, 4) over 1.5 seconds,
		// then run the PlayerSelectListener.
		LayerBuilder.create().beginSequence().push(ActionFactory.jump(4, camera).target(0.0f, 6.0f, 6.0f)).push(ActionFactory.tween(camera, 4, 1.5f).target(0.0f, 3.25f, 4.0f)).push(ActionFactory.of(new PlayerSelectListener(this))).end().addTo(Game2.gameClient.updatables);
	}
	
	@Override
	public final void render () {
		super.render();
		// Nothing is drawn until buildEffect has created both actors, nor before state reaches 2.
		if (coreInstance == null || glowInstance == null) return;
		if (state < 2) return;
		if (loadedModel != null) GameContext2.loader.update(loadedModel);
		// This reuses the shared SelectionScreen scratch vector, so its previous contents are
		// overwritten every frame.
		final Vector3 lightDir = SelectionScreen.tmpVector;
		lightDir.set(0.0f, 0.5f, 1.0f);
		coreInstance.computeSegment(lightDir, camera.up);
		coreInstance.refresh();
		coreInstance.advancePath(GameContext2.network.deltaTime);
		glowInstance.computeSegment(lightDir, camera.up);
		glowInstance.refresh();
		glowInstance.advancePath(GameContext2.network.deltaTime);
		draw(glowInstance, renderContext);
		draw(coreInstance, renderContext);
	}
	
	@Override
	public final void buildEffect (int teamIndex) {
		// Team ids are three apart, so team 0 loads 387 and team 2 loads 393.
		final short modelId = (short)(387 + 3 * teamIndex);
		// The earlier model is disposed first, so repeated calls don't leave old models loaded.
		if (loadedModel != null) {
			loadedModel.dispose();
			loadedModel = null;
		}
		loadedModel = BattleManager.animations.load((byte)0, modelId, false, false, false);
		loadedModel.setScale(KeyBindings.defaultScale);
		coreInstance = RectActor.create(loadedModel);
		coreInstance.setUniformScale(0.0125f);
		final TextureRegion whiteRegion = new TextureRegion(scene.texture);
		glowInstance = new RectActor(whiteRegion.regionWidth, whiteRegion.regionHeight, whiteRegion, false);
		glowInstance.setUniformScale(0.00125f);
		// Both scratch vectors get the cursor actor's translation. tmpPosition is then moved to x
		// 0, y plus 1.5 and z 1.5 for the model, while tmpVector keeps the actor's position as the
		// glow's start.
		actors[cursor].transform.getTranslation(SelectionScreen.tmpPosition);
		actors[cursor].transform.getTranslation(SelectionScreen.tmpVector);
		final Vector3 finalPos = SelectionScreen.tmpPosition;
		finalPos.y += 1.5f;
		SelectionScreen.tmpPosition.z = 1.5f;
		SelectionScreen.tmpPosition.x = 0.0f;
		// The model starts with alpha 0.
		coreInstance.setColorRgba(1.0f, 1.0f, 1.0f, 0.0f);
		coreInstance.setPosition(SelectionScreen.tmpPosition);
		glowInstance.setPosition(SelectionScreen.tmpVector);
		// The glow moves to 0.4 below the model's position in 0.25 seconds, alongside a 0.5 second
		// tween to 1.25; the core's 0.1 second tween to 1.0 follows.
		introAnim = (LayerBuilder)LayerBuilder.create().beginSequence().beginParallel().push(ActionFactory.tween(glowInstance, 4, 0.25f).target(SelectionScreen.tmpPosition.x, SelectionScreen.tmpPosition.y - 0.4f, SelectionScreen.tmpPosition.z)).push(ActionFactory.tween(glowInstance, 7, 0.5f).target(1.25f)).end().push(ActionFactory.tween(coreInstance, 9, 0.1f).target(1.0f)).end().addTo(Game2.gameClient.updatables);
	}
	
	@Override
	public final void playIntro () {
		// Tweens the camera toward 24 over 0.8 seconds, then runs NextFrameHandler.
		introAnim = (LayerBuilder)LayerBuilder.create().beginSequence().push(ActionFactory.tween(camera, 8, 0.8f).target(24.0f)).push(ActionFactory.of(new NextFrameHandler(this))).end().addTo(Game2.gameClient.updatables);
	}
	
	@Override
	public final void dispose () {
		if (loadedModel != null) loadedModel.dispose();
		final EntryIterator3 itActor = ActorTracker.iterator();
		while (itActor.hasNext()) {
			((Actor)itActor.next()).release();
		}
		scene.dispose();
		// The animations are paused here, not removed from the updatables list.
		if (introAnim != null) introAnim.paused = true;
		if (idleAnim != null) idleAnim.paused = true;
		ActorTracker.clear();
		modelBatch.dispose();
	}
}
