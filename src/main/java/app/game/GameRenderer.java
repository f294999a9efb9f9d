/*
 * Builds the client's graphics stack in initGraphics, which runs once at startup on the thread it
 * records as the main thread. It reads GPU limits into the Counters fields and reports them to
 * Diagnostics, registers tween accessors, creates cameras, batches, optional frame buffers and the
 * UI viewport, loads resources, and builds the on-screen joystick. The WorldRenderer is created
 * last, and the click and key input processors are wired up only when that construction succeeds.
 * Game2.errorHandler must be set before initGraphics runs. requestAttention and onResume are small
 * window and audio hooks used after startup.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Iterator;

import org.lwjgl.Version;
import org.lwjgl.glfw.GLFW;

public final class GameRenderer extends GameClient {

	public static final Logger2 LOG = LoggerFactory.create(GameRenderer.class);

	public TextureWidget buttonSprite = null;

	/**
	 * Static accessor for another instance's renderer field, which stays null if WorldRenderer
	 * construction failed in initGraphics.
	 */
	public static WorldRenderer getRenderer(GameRenderer gameRenderer) {
		return gameRenderer.renderer;
	}

	@Override
	public void initGraphics() {
		if(GlDebug.enabled) {
			// With GL debugging on, the current renderer is wrapped once in a GlDelegate. That
			// single wrapper is stored in renderer, config and network.gl, so every GL query below
			// goes through it.
			GameContext2.renderer = GameContext2.config = GameContext2.network.gl = new GlDelegate(GameContext2.renderer);
		}

		// Fails fast because asset loading below dereferences Game2.errorHandler with no null
		// check.
		if(Game2.errorHandler == null)
			throw new RuntimeException("Init must be set before renderer initialization");

		// Records the calling thread as the main thread before any other setup.
		MainThreadGuard.mainThread = Thread.currentThread();
		System.nanoTime();

		GameContext2.audio.storage = Game2.inputProcessor;
		GameContext2.audio.catchKey(4);

		// DIAGNOSTIC DATA
		String VENDOR = GameContext2.renderer.getString(7936);
		String RENDERER = GameContext2.renderer.getString(7937);
		String VERSION = GameContext2.renderer.getString(7938);

		Game2.clientInfo.appendText(VENDOR, (byte) 0);
		Game2.clientInfo.appendText(RENDERER, (byte) 1);
		Game2.clientInfo.appendText(VERSION, (byte) 2);

		Game2.clientInfo.appendText(PlatformInfo.e(), (byte) 10);
		Game2.clientInfo.appendText(PlatformInfo.h(), (byte) 11);

		// virglFlag is set only when the feature flag is on, the vendor is one of the two listed
		// strings and the renderer is exactly virgl; all comparisons are case-sensitive.
		if(Features.LINUX_VIRGL) {
			if(("Red Hat".equals(VENDOR) || "Mesa/X.org".equals(VENDOR)) && "virgl".equals(RENDERER)) {
				virglFlag = true;
			}
		}

		Diagnostics.report("opengl_vendor", VENDOR, "OpenGL vendor", false);
		Diagnostics.report("opengl_renderer", RENDERER, "OpenGL renderer", false);
		Diagnostics.report("opengl_version", VERSION, "OpenGL version", false);

		Diagnostics.report("opengl_extensions", GameContext2.renderer.getString(7939), "OpenGL extensions", false);

		Game2.initPlatform();

		// The sample count is queried when multisampling is supported, or on mobile when the
		// render-to-texture variant is supported. Otherwise Counters.counterB keeps whatever value
		// it already had.
		boolean hasMSAA = GLFW.glfwExtensionSupported("GL_ARB_multisample");

		if(!hasMSAA) {
			if(Game2.isMobile()) {
				if(GLFW.glfwExtensionSupported("GL_EXT_multisampled_render_to_texture")) {
					IntBuffer buffer2 = BufferUtils.newIntBuffer(16);
					GameContext2.config.getInteger(36183, buffer2);
					Counters.counterB = buffer2.get();
				}
			}
		}
		else {
			IntBuffer buffer2 = BufferUtils.newIntBuffer(16);
			GameContext2.config.getInteger(36183, buffer2);
			Counters.counterB = buffer2.get();
		}

		// cap MSAA at 8x on Intel GPUs
		if(VENDOR.toLowerCase().contains("intel")) {
			// The match is a lowercase contains, so a vendor containing intel in any case matches.
			// VENDOR must be non-null here, since toLowerCase is called on it.
			if(Counters.counterB > 8) {
				logger.info("Limiting MSAA Samples to 8x because detected Intel GL Vendor.");

				Counters.counterB = 8;
			}
		}

		if(Game2.isMobile()) {
			// Example: an Intel mobile GPU reporting 16 samples is cut to 8 by the Intel step and
			// then to 4 here.
			if(Counters.counterB > 4) {
				logger.info("Limiting MSAA Samples to 4x because Mobile platform.");

				Counters.counterB = 4;
			}
		}

		// clamp the configured sample count to what the GPU supports
		if(KeyBindings.maxMsaa > Counters.counterB) {
			// Example: a configured 16 with counterB at 8 becomes 8; a configured value at or
			// below counterB is left unchanged.
			KeyBindings.maxMsaa = Counters.counterB;
		}

		Diagnostics.report("opengl_msaa_max_sample_count", Counters.counterB, "MSAA Max Samples Support", false);

		IntBuffer buffer = BufferUtils.newIntBuffer(16);
		GameContext2.config.getInteger(3379, buffer);
		Counters.counterA = buffer.get();
		((Buffer) buffer).position(0);

		GameContext2.config.getInteger(34930, buffer);
		Counters.counterC = buffer.get();

		// counterA and counterC come from the two queries on the shared buffer and are reported as
		// the max texture size and the max texture image units.
		Diagnostics.report("opengl_max_texture_size", Counters.counterA, "Max Texture Size", false);
		Diagnostics.report("opengl_max_texture_image_units", Counters.counterC, "Max Texture Image Units", false);

		Diagnostics.report("current_resolution", GameContext2.network.getWidth() + " x " + GameContext2.network.getHeight(), "Current Resolution", false);

		Diagnostics.report("has_audio", GameContext2.input, "Has Audio", false);

		Diagnostics.report("nds_map_cache_enabled", KeyBindings.mapCacheEnabled, "NDS Map Cache Enabled", false);

		// The main camera is sized with the flag false, the zoom camera with true and a zoom2 of
		// 0.25. updateMatrices follows each size or zoom change, so camera.combined is current
		// when spriteBatch reads it below.
		this.camera = new OrthoCamera();
		this.camera.setSize(GameContext2.network.getWidth(), GameContext2.network.getHeight(), false);
		this.camera.updateMatrices(true);

		this.zoomCamera = new OrthoCamera();
		this.zoomCamera.setSize(GameContext2.network.getWidth(), GameContext2.network.getHeight(), true);
		this.zoomCamera.zoom2 = 0.25F;
		this.zoomCamera.updateMatrices(true);

		// Registers one accessor per target class with ActionFactory. Renderable and AnimatedMesh
		// each get a separate ActorAccessor instance, and the pool sizes are set only after all
		// registrations.
		SpriteAccessor spriteAccessor = new SpriteAccessor();
		ActionFactory.registry.put(VertexSprite.class, spriteAccessor);

		QcPropertyAccessor fpa2 = new QcPropertyAccessor();
		ActionFactory.registry.put(AnimatedSprite3.class, fpa2);

		ColorAccessor colorAccessor = new ColorAccessor();
		ActionFactory.registry.put(NamedMaterialList.class, colorAccessor);

		FloatAccessor floatAccessor = new FloatAccessor();
		ActionFactory.registry.put(Actor.class, floatAccessor);

		AnimatedSpriteAccessor planAccessor = new AnimatedSpriteAccessor();
		ActionFactory.registry.put(AnimatedSprite.class, planAccessor);

		FloatFieldAccessor floatFieldAccessor = new FloatFieldAccessor();
		ActionFactory.registry.put(AttributeSource.class, floatFieldAccessor);

		FloatPropertyAccessor3 fpa3 = new FloatPropertyAccessor3();
		ActionFactory.registry.put(Camera3D.class, fpa3);

		ActorAccessor actorAccessor = new ActorAccessor();
		ActionFactory.registry.put(Renderable.class, actorAccessor);

		ActorAccessor actorAccessor2 = new ActorAccessor();
		ActionFactory.registry.put(AnimatedMesh.class, actorAccessor2);

		ActorTweenAccessor actorTweenAccessor = new ActorTweenAccessor();
		ActionFactory.registry.put(RectActor.class, actorTweenAccessor);

		Vector2Accessor vectorAccessor = new Vector2Accessor();
		ActionFactory.registry.put(Vec2.class, vectorAccessor);

		Vec3Accessor vec3Accessor = new Vec3Accessor();
		ActionFactory.registry.put(Vector3.class, vec3Accessor);

		FloatPropertyAccessor floatPropAccessor = new FloatPropertyAccessor();
		ActionFactory.registry.put(Bounds.class, floatPropAccessor);

		ColorArrayConverter colorArrayConverter = new ColorArrayConverter();
		ActionFactory.registry.put(Color.class, colorArrayConverter);

		PropertyAccessor propertyAccessor = new PropertyAccessor();
		ActionFactory.registry.put(Widget.class, propertyAccessor);

		GaSerializer color2Serializer = new GaSerializer();
		ActionFactory.registry.put(Frame.class, color2Serializer);

		EmitterAccessor emitterAccessor = new EmitterAccessor();
		ActionFactory.registry.put(com.badlogic.gdx.graphics.g3d.particles.ParticleControllerExt.class, emitterAccessor);

		TransformApplier transformApplier = new TransformApplier();
		ActionFactory.registry.put(RotatingNode.class, transformApplier);

		ActionFactory.timelinePoolSize = 4;
		ActionFactory.tweenPoolSize = 5;

		updatables = new UpdatableList();

		this.spriteBatch = new SpriteBatch();

		this.spriteBatch.setProjectionMatrix(this.camera.combined);
		this.flipBatch = new FlippedBatch(1000, new BatchShader().program);

		// A 1x1 RGB888 bitmap backs an invisible blank sprite. The bitmap is disposed once the
		// texture has been created from it, while the texture lives on in GameClient.blankSprite.
		Bitmap self = new Bitmap(1, 1, Format.RGB888);
		GameClient.blankSprite = new VertexSprite(new Texture(self));
		GameClient.blankSprite.setAlpha(0.0F);
		self.dispose();

		// Non-null here because of the check at the top of the method.
		MemoryErrorHandler errorHandler = Game2.errorHandler;
		assets: {
			try {
				ResourceRegistry registry = ResourceRegistry.instance;
				registry.load(true);

				// Scans the loaded containers for the first one that holds strings. If none does,
				// the whole load fails before the icon atlas is loaded.
				Iterator iterator = registry.containers.iterator();
				ResourceContainer stringContainer = null;

				while(iterator.hasNext()) {
					ResourceContainer container = (ResourceContainer) iterator.next();

					if(container.holdsStrings) {
						stringContainer = container;
						break;
					}
				}

				if(stringContainer == null)
					throw new RuntimeException("Missing string container");

				IconAtlas.getInstance().load();
			}
			catch(Exception e) {
				// a handled error also skips the follow-up task
				if(errorHandler.handleError(e))
					break assets;

				MemoryErrorHandler.logger.error("Error loading textures", e);
				errorHandler.errorMessage = "Error loading Lumora resources.\nPlease reinstall the client to resolve this issue.";
				errorHandler.exitRequested = true;
			}

			// Reached after success or after an unhandled failure that has set exitRequested, so
			// the post-load task is queued on the background executor in both cases.
			BackgroundTasks.instance.executor.execute(new PostLoadTask());
		}

		this.cameraSettings = new Camera3D();

		ItemInfo actorPoolConfig = new ItemInfo();
		actorPoolConfig.minWidth = actorPoolConfig.maxWidth = 1;
		actorPoolConfig.padding = 16;

		this.entityBatch = new EntityBatch(new DataSourceProvider(actorPoolConfig), new DepthSorter2());

		GameClient.skyRenderer = new SkyRenderer(this.cameraSettings);

		if(AppPaths.debugMode) {
			GlProfiler profiler = new GlProfiler(GameContext2.network);
			Game2.glProfiler = profiler;

			// route the graphics' GL through the interceptor once
			if(!profiler.enabled) {
				GlWindowDisplay graphics = profiler.graphics;

				// Only one slot is replaced: gl30 when the window has one, otherwise gl.
				if(graphics.gl30 != null) {
					graphics.gl30 = profiler.interceptor;
				}
				else {
					graphics.gl = profiler.interceptor;
				}

				profiler.enabled = true;
			}

			// Profiles exist only in debug mode; each of the six named sections gets its own
			// SplitTimes.
			GameClient.profiles = new HashMap<>();

			GameClient.profiles.put("MAIN.update", new SplitTimes());
			GameClient.profiles.put("MAP.update", new SplitTimes());
			GameClient.profiles.put("MAP.render", new SplitTimes());
			GameClient.profiles.put("PSYS.draw", new SplitTimes());
			GameClient.profiles.put("GUI.render", new SplitTimes());
			GameClient.profiles.put("BATTLE.render", new SplitTimes());
		}

		// CONFIGURE GAME FBO when the game is rendered at another scale
		if(gameScale != 1.0F) {
			this.fboBatch = new SpriteBatch();

			// Example: a gameScale of 0.5 on a 1920x1080 window gives a 960x540 FBO. gameCamera
			// still covers the full window size, and fboBatch draws with the main camera's matrix.
			int fboWidth = (int) (GameContext2.network.getWidth() * gameScale);
			int fboHeight = (int) (GameContext2.network.getHeight() * gameScale);

			this.gameCamera = new OrthoCamera();
			this.gameCamera.setSize(GameContext2.network.getWidth(), GameContext2.network.getHeight(), true);

			this.fboBatch.setProjectionMatrix(this.camera.combined);

			GameClient.logger.info("Initializing GAME FBO " + fboWidth + " x " + fboHeight);

			this.gameFbo = new FrameBufferTexture(Format.RGBA8888, fboWidth, fboHeight, true);
		}

		this.batch = new SpriteBatch();

		this.uiCamera = new OrthoCamera();
		this.uiCamera.setSize(GameContext2.network.getWidth(), GameContext2.network.getHeight(), true);

		this.taskQueue = new TaskQueue();

		if(Game2.isMobileOrHeadless()) {
			// A fixed 1280x720 virtual UI is used. The scale is the larger of 1280/width and
			// 720/height, so 1920x1080 gives 0.667 and 2560x1080 gives max(0.5, 0.667) = 0.667.
			this.uiViewport = new ScalingViewport(1280.0F, 720.0F, this.uiCamera);

			this.uiViewportScale = Math.max(1.0F / (GameContext2.network.getWidth() / 1280.0F), 1.0F / (GameContext2.network.getHeight() / 720.0F));
		}
		else {
			float scale = 1;

			// A uiScale of about 1 or about 0 leaves scale at 1. Any other value is kept only if
			// the window scaled by it stays above 500 pixels on both sides. Example: 0.5 on
			// 1920x1080 gives 960x540 and is kept, while 0.25 gives 480x270 and falls back to 1.
			if(!(MathUtil3.isEqual(KeyBindings.uiScale, 1.0F) || MathUtil3.isEqual(KeyBindings.uiScale, 0))) {
				scale = KeyBindings.uiScale;

				final float invScale = 1.0F / scale;
				final int scaledWidth = (int) (GameContext2.network.getWidth() / invScale);
				final int scaledHeight = (int) (GameContext2.network.getHeight() / invScale);

				boolean aboveBounds = MathUtil3.isEqual(invScale, 1.0F) || scaledWidth > 500 && scaledHeight > 500;

				if(!aboveBounds)
					scale = 1;
			}

			this.uiViewportScale = scale;
			// The UI world size is the window size times the chosen scale, e.g. 960x540 for 0.5 on
			// a 1920x1080 window, and it is fitted to the screen with ShapeFactory.FIT.
			this.uiViewport = new ScaledViewport(ShapeFactory.FIT, GameContext2.network.getWidth() * this.uiViewportScale, GameContext2.network.getHeight()
					* this.uiViewportScale, this.uiCamera);
		}

		// Applies the current window size once, so the viewport sizes are set before they are
		// logged and handed to CanvasState.
		this.uiViewport.onViewportChanged(GameContext2.network.getWidth(), GameContext2.network.getHeight());

		if(AppPaths.useUiFbo) {
			// fboWidth and fboHeight only feed the log line. The UI FBO itself is created straight
			// from the window size with two false flags.
			int fboWidth = (int) (GameContext2.network.getWidth() * 1.0F);
			int fboHeight = (int) (GameContext2.network.getHeight() * 1.0F);

			System.out.println("Initializing UI FBO " + fboWidth + " x " + fboHeight);

			this.uiFbo = new FrameBufferTexture(Format.RGBA8888, GameContext2.network.getWidth(), GameContext2.network.getHeight(), false, false);
		}

		GameClient.logger.info(TextBuilders.newBuilder("Initializing ui viewport with ").append(this.uiViewport.viewportWidth)
				.append(" x ").append(this.uiViewport.viewportHeight).append(" // ").append(this.uiViewport.worldWidth).append(" x ")
				.append(this.uiViewport.worldHeight).append(" uiViewportScale: ").append(this.uiViewportScale).toString());

		// The console must exist before CanvasState, WorldRenderer and ClickHandler are built,
		// since the latter two receive it.
		this.console = new Console();

		this.canvasState = new CanvasState(this.batch, this.uiViewport);

		this.screenViewport = new ScreenViewport();

		// on-screen controller: d-pad and A/B buttons
		VirtualJoystick joystick = this.joystick;
		joystick.skin = new AtlasRegions();
		joystick.batch = new SpriteBatch();
		(joystick.camera = new OrthoCamera()).setSize(GameContext2.network.getWidth(), GameContext2.network.getHeight(), true);
		(joystick.viewport = new ScalingViewport(1280.0F, 720.0F, joystick.camera)).onViewportChanged(GameContext2.network.getWidth(),
				GameContext2.network.getHeight());

		Texture texture = new Texture("data/buttons/controller.png");
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Five d-pad frames come from 170x170 cells. Index 0 is idle; 1 and 2 share one cell with
		// 2 mirrored horizontally; 3 and 4 share another with only 3 flipped vertically. The skin
		// names below label them idle, left, right, down and up.
		SpriteRegion[] dpadRegions = new SpriteRegion[5];
		dpadRegions[0] = new SpriteRegion(texture, 1, 1, 170, 170);
		dpadRegions[1] = new SpriteRegion(texture, 341, 1, 170, 170);
		dpadRegions[2] = new SpriteRegion(texture, 341, 1, 170, 170);
		dpadRegions[2].flip(true, false);
		dpadRegions[3] = new SpriteRegion(texture, 171, 1, 170, 170);
		dpadRegions[4] = new SpriteRegion(texture, 171, 1, 170, 170);
		dpadRegions[3].flip(false, true);

		// The A and B buttons are 90x90 cells in the second row, and both are flipped vertically.
		SpriteRegion aRegion = new SpriteRegion(texture, 1, 171, 90, 90);
		SpriteRegion bRegion = new SpriteRegion(texture, 91, 171, 90, 90);
		aRegion.flip(false, true);
		bRegion.flip(false, true);

		joystick.skin.add(dpadRegions[0].getClass(), dpadRegions[0], "dpad-idle");
		joystick.skin.add(dpadRegions[1].getClass(), dpadRegions[1], "dpad-left");
		joystick.skin.add(dpadRegions[2].getClass(), dpadRegions[2], "dpad-right");
		joystick.skin.add(dpadRegions[3].getClass(), dpadRegions[3], "dpad-down");
		joystick.skin.add(dpadRegions[4].getClass(), dpadRegions[4], "dpad-up");
		joystick.skin.add(SpriteRegion.class, aRegion, "a-button");
		joystick.skin.add(SpriteRegion.class, bRegion, "b-button");

		joystick.style = new JoystickStyle();
		// dpadDrawables keeps the same order as the skin names, and index 0 (idle) also serves as
		// the pad's background in the style.
		joystick.dpadDrawables = new TransformListener[5];
		joystick.dpadDrawables[0] = joystick.skin.getDrawable("dpad-idle");
		joystick.dpadDrawables[1] = joystick.skin.getDrawable("dpad-left");
		joystick.dpadDrawables[2] = joystick.skin.getDrawable("dpad-right");
		joystick.dpadDrawables[3] = joystick.skin.getDrawable("dpad-down");
		joystick.dpadDrawables[4] = joystick.skin.getDrawable("dpad-up");
		joystick.style.background = joystick.dpadDrawables[0];

		(joystick.ring = new DirectionalPad(Math.min(125.0F, 125.0F) * KeyBindings.controlScale, joystick.style)).setBounds(25.0F, 25.0F,
				250.0F, 250.0F);
		// The pad above is sized from 125 scaled by KeyBindings.controlScale, with fixed 250x250
		// bounds at 25,25; direction starts at the zero vector.
		joystick.direction = new Vec2(0.0F, 0.0F);

		joystick.stage = new GameStage(joystick.viewport, joystick.batch);
		// The joystick stage is added to the input processor before any actor is on it and before
		// the click and key processors registered at the end of the method.
		Game2.inputProcessor.addProcessor(joystick.stage);
		joystick.stage.root.addActor(joystick.ring);

		joystick.leftStick = new ImageButtonActor(joystick.skin.getDrawable("a-button"));
		joystick.rightStick = new ImageButtonActor(joystick.skin.getDrawable("b-button"));
		joystick.leftStick.drawable.setScaling(ShapeFactory.grid);
		joystick.rightStick.drawable.setScaling(ShapeFactory.grid);
		joystick.leftStick.setSize(120.0F, 120.0F);
		joystick.rightStick.setSize(120.0F, 120.0F);

		// All three controls start hidden, and layout() runs only after all of them are on the
		// stage.
		joystick.leftStick.visible = false;
		joystick.rightStick.visible = false;
		joystick.ring.visible = false;

		joystick.stage.root.addActor(joystick.leftStick);
		joystick.stage.root.addActor(joystick.rightStick);

		joystick.layout();

		Diagnostics.report("lwjgl_version", Version.getVersion(), "LWJGL version", false);

		Diagnostics.report("software_renderer", Game2.clientInfo.softwareName, "Software Renderer", false);

		KeyNameResolver keyResolver = new KeyNameResolver();
		keyResolver.gamepad = this.joystick;

		Texture defaultSheet = IconAtlas.getInstance().sheet;

		// buttonSprite stays null when the icon atlas has no sheet; otherwise it spans the whole
		// sheet at its own size.
		this.buttonSprite = defaultSheet == null ? null : new TextureWidget(Game2.gameClient.canvasState, defaultSheet,
				defaultSheet.getWidth(), defaultSheet.getHeight(), defaultSheet.getWidth(), defaultSheet.getHeight(), Frame.WHITE);

		// A failure while building WorldRenderer is printed rather than rethrown, which leaves
		// renderer null and skips all input wiring below.
		try {
			this.renderer = new WorldRenderer(this, this.console, this.canvasState, keyResolver, Game2.inputProcessor, this.uiCamera);
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		if(this.renderer != null) {
			// keyResolver receives the renderer as its input state before it is registered, and it
			// is added after the click tracker.
			keyResolver.inputState = this.renderer;
			// A tap on the world that no window took opens the menu of the units under it.
			Game2.inputProcessor.addProcessor(new TouchGestureTracker(new ClickHandler(this.console)));
			Game2.inputProcessor.addProcessor(keyResolver);

			GameClient.attachRenderer(this.renderer, this.canvasState, Game2.keyHandler);

			Game2.inputHandler.register(Game2.keyHandler);
		}
	}

	@Override
	public void requestAttention() {
		try {
			// Any Throwable from the GLFW call is swallowed, so the request silently does nothing
			// wherever it fails.
			GLFW.glfwRequestWindowAttention(GameContext2.network.window.windowHandle);
		}
		catch(Throwable cannot) {
		}
	}

	@Override
	public void onResume() {
		// On macOS the key handler is marked pending, and paused is always cleared. With music
		// enabled, an existing background sound is set to volume 0 and all sounds are muted;
		// nothing else touches audio.
		KeyHandler3 keyHandler = Game2.keyHandler;

		if(OperatingSystem.current == OperatingSystem.MAC) {
			keyHandler.pending = true;
		}

		GameClient.paused = false;

		if(KeyBindings.musicEnabled) {
			if(Game2.soundPlayer != null && Game2.soundPlayer.backgroundSound != null) {
				Game2.soundPlayer.backgroundSound.setVolume(0.0F);
				Game2.soundPlayer.muteAll();
			}
		}
	}
}
