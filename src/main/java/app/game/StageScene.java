/*
 * Plays a scripted 3D stage sequence. The constructor builds the camera, lighting and renderer,
 * then loads per-stage actors, a per-frame camera track and a per-stage list of timed events from
 * the world ROM, and finally resets playback. Each update turns elapsed time into a frame index at
 * the stage frame rate. When that index changes, it advances the actors and fires any due events
 * (sounds, stop, message) once each. render positions the camera from the track row for the
 * current frame and draws every actor. When the index runs past the track, the scene restarts or
 * flags finished; dispose restores the HUD, releases resources and runs the onDispose callback.
 */
package app.game;

import com.badlogic.gdx.graphics.GL20;

import java.nio.ByteBuffer;

public class StageScene implements Releasable {

	/**
	 * Copied into camera.fov by applyCamera, so it acts as the field of view; loadTrack sets 20,
	 * 40 or 80 per stage, and stages that set nothing keep 80.
	 */
	public float viewDistance = 80.0f;
	/**
	 * frameIndex is floor(elapsedTime * frameRate) and selects the camera track row; loadTrack
	 * sets frameRate to 60 only for stage 6.
	 */
	public int stageId, frameRate = 30, frameIndex = 0;
	/**
	 * elapsedTime is seconds since the last restart; pendingTime sums the deltas since the actors
	 * were last updated and is cleared after each frame change.
	 */
	public float elapsedTime = 0.0f, pendingTime = 0.0f;
	public Camera3D camera;
	public PlaceholderHandler scene;
	public Renderer renderer;
	/**
	 * White ambient light added to the scene environment in initScene.
	 */
	public ColorAttribute background;
	public ObjectList actors;
	/**
	 * Per-frame camera rows whose count is the sequence length in frames; it stays null for stage
	 * ids loadTrack does not handle, and then the sequence never ends on its own.
	 */
	public VertexTable cameraTrack;
	/**
	 * When true, reaching the end of the track restarts playback; when false, finished is set
	 * instead.
	 */
	public boolean repeatable;
	public boolean finished;
	/**
	 * Run last in dispose, after every other resource is released.
	 */
	public Runnable onDispose;
	/**
	 * Pending timed event rules; each is removed once it fires and restart does not reload them,
	 * so within one scene an event fires at most once.
	 */
	public ObjectList events;
	/** Where the event tables start in overlay 203; 0 until found. */
	public static int eventBase;
	/**
	 * Set when an event opened a message window, so dispose knows to release the current window.
	 */
	public boolean messageShown;

	/**
	 * Order matters: actors must exist before loadTrack fills it, and restart must run after
	 * loadTrack so it resets the loaded actors and hides the HUD.
	 */
	public StageScene(int stage, boolean replay) {
		this.actors = new ObjectList();
		this.finished = false;
		this.onDispose = null;
		this.messageShown = false;
		this.stageId = stage;
		this.repeatable = replay;
		this.initScene();
		this.loadTrack();
		this.restart();
	}

	// Hides the bone states of every node with the given name and of all its descendants; null matches any node.
	public static void hideSubtree(SceneNode node, String name) {
		if (name == null || node.name.equals(name)) {
			EntryIterator3 i = node.bones.iterator();

			while(i.hasNext()) {
				BoneState bst = (BoneState)i.next();
				bst.visible = false;
			}

			i = node.children.iterator();

			while(i.hasNext()) {
				hideSubtree((SceneNode)i.next(), null);
			}
		} else {
			// A non-matching node is left visible, but the search continues into its children for
			// further matches.
			EntryIterator3 i = node.children.iterator();

			while(i.hasNext()) {
				hideSubtree((SceneNode)i.next(), name);
			}
		}

	}

	/**
	 * Creates the camera, a scene environment holding only the background light, and the renderer;
	 * called once by the constructor before any rendering.
	 */
	public void initScene() {
		this.camera = new Camera3D();
		PlaceholderHandler shader2 = new PlaceholderHandler();
		this.scene = shader2;
		this.background = new ColorAttribute(ColorAttribute.AMBIENT, 1.0f, 1.0f, 1.0f, 1.0f);
		shader2.add(this.background);
		ItemInfo attrs = new ItemInfo();
		attrs.padding = 32;
		DataSourceProvider buffer = new DataSourceProvider(attrs);
		this.renderer = new Renderer(buffer, new DepthComparator());
	}

	public void loadTrack() {
		// Every stage reads from the same container entry; the stage id only chooses which entry
		// indices become actors and which entry is the camera track.
		DsRom rom = Game2.cartridges.world;
		ModelLoader2 loader = new ModelLoader2();
		PendingState2 sprites = loader.load(rom, rom.textTable.lookup("/a/1/6/0"));
		int stage;
		if ((stage = this.stageId) == 2) {
			SpriteBuilder builder = SpriteBuilder.getInstance();
			builder.getClass();
			Actor actor1 = SpriteBuilder.create(sprites, 0, new int[]{-1, 1, -1, -1});
			this.actors.add(actor1);
			builder = SpriteBuilder.getInstance();
			builder.getClass();
			Actor actor2 = SpriteBuilder.create(sprites, 3, new int[]{2, 4, -1, -1});
			this.actors.add(actor2);
			builder = SpriteBuilder.getInstance();
			builder.getClass();
			Actor actor3 = SpriteBuilder.create(sprites, 6, new int[]{5, 7, -1, -1});
			this.actors.add(actor3);
			this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(10));
			this.frameRate = 30;
			this.viewDistance = 40.0f;
		} else {
			Actor actor;
			if (stage == 3) {
				int baseIndex = 63;
				int variant = 0;
				byte season;
				// Season picks the first actor's base entry: season 0 gives 65, 1 gives 67, 3
				// gives 69, any other value keeps 63; the paired entry is baseIndex + 1, e.g. 68
				// for season 1.
				if ((season = RegionState.instance.currentSeason()) != 0) {
					if (season == 1) {
						baseIndex = 67;
					} else if (season == 3) {
						baseIndex = 69;
					}
				} else {
					baseIndex = 65;
				}

				int group;
				// Day-period ordinal 2 gives variant 1, ordinals 3 or 4 give variant 2, anything
				// else 0; the second actor then uses entry 72 + variant, e.g. 74 for ordinal 3.
				if ((group = RegionTable.ordinal(RegionState.instance.dayPeriod)) != 2) {
					if (group == 3 || group == 4) {
						variant = 2;
					}
				} else {
					variant = 1;
				}

				SpriteBuilder builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, baseIndex, new int[]{-1, baseIndex + 1, -1, -1});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 71, new int[]{-1, -1, variant + 72, -1});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 76, new int[]{75, -1, -1, -1});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 78, new int[]{77, -1, -1, -1});
				this.actors.add(actor);
				this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(79));
				this.frameRate = 30;
				this.viewDistance = 40.0f;
			} else if (stage == 4) {
				SpriteBuilder builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 97, new int[]{-1, 98, -1, -1});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 100, new int[]{99, 101, -1, -1});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 103, new int[]{-1, -1, -1, -1});
				this.actors.add(actor);
				this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(104));
				this.viewDistance = 40.0f;
				this.frameRate = 30;
			} else if (stage == 6) {
				SpriteBuilder builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 135, new int[]{133, -1, -1, 134});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 138, new int[]{136, -1, -1, 137});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 142, new int[]{140, -1, -1, 141});
				this.actors.add(actor);
				this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(132));
				this.frameRate = 60;
				this.viewDistance = 80.0f;
			} else if (stage == 7) {
				SpriteBuilder builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.createWithFlags(sprites, 38, true, true, false, new int[]{36, 39, -1, 37});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 42, new int[]{40, 43, -1, 41});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 48, new int[]{46, 49, -1, 47});
				this.actors.add(actor);
				this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(45));
				this.viewDistance = 20.0f;
				this.frameRate = 30;
			} else if (stage == 8) {
				SpriteBuilder builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.createWithFlags(sprites, 52, true, true, false, new int[]{50, 53, -1, 51});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 55, new int[]{53, 56, -1, 54});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 61, new int[]{59, 62, -1, 60});
				this.actors.add(actor);
				this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(58));
				this.viewDistance = 20.0f;
				this.frameRate = 30;
			} else if (stage == 9) {
				SpriteBuilder builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 146, new int[]{145, 147});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.createWithFlags(sprites, 150, true, true, false, new int[]{148, -1, 151, -1});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 154, new int[]{152, 155, 156, 153});
				this.actors.add(actor);
				this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(157));
				this.frameRate = 30;
				this.viewDistance = 80.0f;
			} else if (stage == 10) {
				SpriteBuilder builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 159, new int[]{158, 160});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.createWithFlags(sprites, 163, true, true, false, new int[]{161, -1, 164, -1});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 167, new int[]{165, 168, 169, 166});
				this.actors.add(actor);
				this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(170));
				this.frameRate = 30;
				this.viewDistance = 80.0f;
			} else if (stage == 11) {
				SpriteBuilder builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 172, new int[]{171, 173, 174});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.createWithFlags(sprites, 177, true, true, false, new int[]{175, -1, -1, 176});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 180, new int[]{178, 181, -1, 179});
				this.actors.add(actor);
				this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(182));
				this.frameRate = 30;
				this.viewDistance = 80.0f;
			} else if (stage == 12) {
				SpriteBuilder builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 184, new int[]{183, 185, 186});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.createWithFlags(sprites, 189, true, true, false, new int[]{187, -1, -1, 188});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 192, new int[]{190, 193, -1, 191});
				this.actors.add(actor);
				this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(195));
				this.frameRate = 30;
				this.viewDistance = 80.0f;
			} else if (stage != 13 && stage != 14) {
				if (stage == 15) {
					SpriteBuilder builder = SpriteBuilder.getInstance();
					builder.getClass();
					actor = SpriteBuilder.create(sprites, 213, new int[]{212, 214, -1, -1});
					this.actors.add(actor);
					builder = SpriteBuilder.getInstance();
					builder.getClass();
					actor = SpriteBuilder.create(sprites, 222, new int[]{221, 223, -1, -1});
					this.actors.add(actor);
					builder = SpriteBuilder.getInstance();
					builder.getClass();
					Actor sprite = SpriteBuilder.create(sprites, 215, new int[]{217, 216});
					int period;
					// Keeps only the nodes for the current dayPeriod: hiru1 and hiru2 stay for
					// period 1 or 2, yuu for 3, yoru for 4 or 5; e.g. period 3 hides hiru1, hiru2
					// and yoru.
					if ((period = RegionState.instance.dayPeriod) != 1 && period != 2) {
						hideSubtree(sprite.nodes.get(0), "hiru1");
						hideSubtree(sprite.nodes.get(0), "hiru2");
					}

					if (period != 3) {
						hideSubtree(sprite.nodes.get(0), "yuu");
					}

					if (period != 4 && period != 5) {
						hideSubtree(sprite.nodes.get(0), "yoru");
					}

					this.actors.add(sprite);
					this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(224));
					this.frameRate = 30;
					this.viewDistance = 80.0f;
				} else if (stage == 16) {
					SpriteBuilder builder = SpriteBuilder.getInstance();
					builder.getClass();
					actor = SpriteBuilder.create(sprites, 242, new int[]{-1, 243, -1, -1});
					this.actors.add(actor);
					builder = SpriteBuilder.getInstance();
					builder.getClass();
					actor = SpriteBuilder.create(sprites, 245, new int[]{244, 246, -1, -1});
					this.actors.add(actor);
					builder = SpriteBuilder.getInstance();
					builder.getClass();
					actor = SpriteBuilder.create(sprites, 247, new int[]{-1, -1, -1, -1});
					this.actors.add(actor);
					this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(248));
					this.viewDistance = 40.0f;
					this.frameRate = 30;
				} else if (stage != 17) {
					// Stage ids matched by no branch (for example 5) add no actors, leave
					// cameraTrack null and keep the default frameRate and viewDistance.
					if (stage == 18) {
						SpriteBuilder builder = SpriteBuilder.getInstance();
						builder.getClass();
						actor = SpriteBuilder.createWithFlags(sprites, 235, true, true, false, new int[]{234, -1, 236, -1});
						this.actors.add(actor);
						builder = SpriteBuilder.getInstance();
						builder.getClass();
						actor = SpriteBuilder.createWithFlags(sprites, 238, true, true, false, new int[]{237});
						this.actors.add(actor);
						builder = SpriteBuilder.getInstance();
						builder.getClass();
						actor = SpriteBuilder.create(sprites, 240, new int[]{239, -1, -1, -1});
						this.actors.add(actor);
						this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(241));
						this.frameRate = 30;
					}
				} else {
					SpriteBuilder builder = SpriteBuilder.getInstance();
					builder.getClass();
					actor = SpriteBuilder.createWithFlags(sprites, 227, true, true, false, new int[]{226, -1, 228, -1});
					this.actors.add(actor);
					builder = SpriteBuilder.getInstance();
					builder.getClass();
					actor = SpriteBuilder.createWithFlags(sprites, 230, true, true, false, new int[]{229});
					this.actors.add(actor);
					builder = SpriteBuilder.getInstance();
					builder.getClass();
					actor = SpriteBuilder.create(sprites, 232, new int[]{231, -1, -1, -1});
					this.actors.add(actor);
					this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(233));
					this.frameRate = 30;
				}
			} else {
				// Stages 13 and 14 share one layout and stage 14 shifts every index by 8, so stage
				// 13 uses base 198 with track 203 and stage 14 uses base 206 with track 211.
				boolean alternate = false;
				if (stage == 14) {
					alternate = true;
				}

				byte offset;
				if (!alternate) {
					offset = 0;
				} else {
					offset = 8;
				}

				SpriteBuilder builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.create(sprites, 198 + offset, new int[]{196 + offset, 199 + offset, 200 + offset, 197 + offset});
				this.actors.add(actor);
				builder = SpriteBuilder.getInstance();
				builder.getClass();
				actor = SpriteBuilder.createWithFlags(sprites, 202 + offset, true, true, false, new int[]{201 + offset, -1, -1, -1});
				this.actors.add(actor);
				this.cameraTrack = new VertexTable((FileSection)sprites.entries.get(203 + offset));
				this.frameRate = 30;
				this.viewDistance = 40.0f;
			}
		}

		// After the stage branch, every stage, including unhandled ones, loads its event list.
		DsRom romData = Game2.cartridges.world;
		int currentStage = this.stageId;
		// eventBase is static, so the scan runs once per process; 0 means not found yet,
		// and a scan that finds nothing leaves it 0 so the next load scans again.
		ChunkSource chunk = romData.getHeaderEntry(203);
		scan: {
			if (eventBase == 0) {
				// Search the chunk once for the four-word signature; the word after it holds the event table position.
				ByteBuffer buffer = chunk.getBuffer();
				do {
					// Stops without a match once 16 or fewer bytes remain, leaving eventBase at 0.
					if (buffer.remaining() <= 16) {
						break scan;
					}
				} while (buffer.getInt() != -134236920 || buffer.getInt() != 555024375 || buffer.getInt() != 1208042305
						|| buffer.getInt() != -1123526592);
				// Subtracting the chunk's baseOffset makes the stored position relative to the
				// chunk.
				eventBase = buffer.getInt() - chunk.baseOffset;
			}
		}
		// Stage tables sit 20 apart from eventBase, so stage 3 reads at eventBase + 60; if
		// eventBase is still 0, the read starts at stageId * 20.
		this.events = new FontTableReader(chunk, currentStage * 20 + eventBase).tableEntries;
	}

	/**
	 * Rewinds playback to time 0 and turns off every animation state of every actor; update also
	 * calls it when a repeatable track ends.
	 */
	public void restart() {
		this.elapsedTime = 0.0f;
		this.frameIndex = 0;
		EntryIterator3 it = this.actors.iterator();

		while(it.hasNext()) {
			Actor actor = (Actor)it.next();
			actor.reset();
			boolean enabled = false;

			for(int i = 0; i < actor.animationSet.size; ++i) {
				actor.applyState(i, enabled, null);
			}
		}

		boolean hideHud;
		// Stages 2 to 16 hide the HUD while playing, and dispose shows it again for the same
		// range, so the two case lists must stay in step.
		switch(this.stageId) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				hideHud = true;
				break;
			default:
				hideHud = false;
		}

		if (hideHud) {
			HudManager.instance.setVisible(false);
		}

	}

	public final void update() {
		GameContext2.audio.catchKey(111);
		this.elapsedTime += GameContext2.network.deltaTime;
		// Clamping stops a negative delta from rewinding past the start, and time wraps back to 0
		// if it ever reaches Float.MAX_VALUE.
		if (this.elapsedTime < 0.0f) {
			this.elapsedTime = 0.0f;
		}

		if (this.elapsedTime >= Float.MAX_VALUE) {
			this.elapsedTime = 0.0f;
		}

		int prev = this.frameIndex;
		// e.g. 1.25 s gives frame 37 at 30 fps and frame 75 at 60 fps.
		this.frameIndex = (int)Math.floor(this.elapsedTime * this.frameRate);
		int prevFrame = this.frameIndex;
		this.pendingTime += GameContext2.network.deltaTime;
		// For stage 6 only, once frame 2850 is reached (47.5 s at its 60 fps), the first actor is
		// reset on every later update, not just once.
		if (prevFrame >= 2850 && this.stageId == 6) {
			Actor actor = (Actor)this.actors.get(0);
			actor.reset();
		}

		// Actors, the end-of-track check and events run only when the frame index changed; updates
		// within the same frame only add to pendingTime.
		if (prev != this.frameIndex) {
			// Past the last row, a repeatable scene restarts, putting elapsedTime and frameIndex
			// back to 0; otherwise finished is set, but actors and events still run for this
			// frame.
			if (this.cameraTrack != null && this.frameIndex >= this.cameraTrack.count) {
				if (this.repeatable) {
					this.restart();
				} else {
					this.finished = true;
				}
			}

			EntryIterator3 it = this.actors.iterator();

			while(it.hasNext()) {
				Actor actor = (Actor)it.next();
				actor.update(this.elapsedTime, this.pendingTime);
			}

			// Cleared only here, so actors receive the total time since their previous update.
			this.pendingTime = 0.0f;
			if (this.events != null) {
				// Event times count 30 ticks per second whatever the frameRate, so at stage 6's 60
				// fps, 2.0 s is frame 120 but tick 60.
				int tick = (int)(this.elapsedTime * 30.0f);
				// Fired rules are collected and removed after the loop rather than during it, so
				// the indexes stay valid while iterating.
				ObjectList expired = new ObjectList();

				for(int i = 0; i < this.events.size; ++i) {
					TileHeader rule = (TileHeader)this.events.get(i);
					if (tick >= rule.frameHeight) {
						// frameWidth selects the action and rule.flags is the argument passed to
						// the sound call or text lookup; a due rule of any other type is removed
						// without doing anything.
						switch(rule.frameWidth) {
							case 1: {
								Game2.soundPlayer.play((byte)2, rule.flags, true, 0.0f);
								break;
							}
							case 6: {
								Game2.soundPlayer.playSoundAsync((byte)2, rule.flags, true, true);
								break;
							}
							case 8: {
								Game2.soundPlayer.stopAll();
								break;
							}
							case 14: {
								// Any open window is released first, so the new message replaces
								// it.
								BaseInput window;
								if ((window = Game2.windowManager.current()) != null) {
									window.release();
								}

								String text = Strings2.format(TextCategory.MESSAGES, rule.flags, rule.count);
								Game2.windowManager.dispatch(new UiRequest(text, UiRequestType.CLIENT_ONLY, 0, null));
								this.messageShown = true;
							}
						}

						expired.add(rule);
					}
				}

				this.events.removeAll(expired);
			}

		}
	}

	/**
	 * applyCamera runs first so the camera matches the current frame before begin; the frame is
	 * then cleared to opaque white, along with the depth buffer.
	 */
	public void render() {
		this.applyCamera();
		GameContext2.renderer.clearColor(1.0f, 1.0f, 1.0f, 1.0f);
		GameContext2.renderer.clear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		this.renderer.begin(this.camera);
		Renderer renderer1 = this.renderer;
		ObjectList list1 = this.actors;
		PlaceholderHandler shader1 = this.scene;
		renderer1.getClass();
		EntryIterator3 iterator1 = list1.iterator();

		while(iterator1.hasNext()) {
			// Every actor is drawn with the same scene environment.
			RenderableSource renderable1 = (RenderableSource)iterator1.next();
			renderer1.render(renderable1, shader1);
		}

		this.renderer.end();
	}

	public void applyCamera() {
		// Stage 6 uses a near clip plane of 0.001 instead of 0.01; the far plane is always 200.
		if (this.stageId != 6) {
			this.camera.near = 0.01f;
		} else {
			this.camera.near = 0.001f;
		}

		this.camera.far = 200.0f;
		this.camera.fov = this.viewDistance;
		this.camera.savedSpeed = 0.0f;
		this.camera.speed = 0.0f;
		// Without a track, only the clip planes, fov and speeds are set, and the camera keeps its
		// previous pose.
		if (this.cameraTrack != null) {
			// Columns 3 to 5 hold the position, scaled down by 64 so that a stored 128 becomes
			// 2.0; columns 0 to 2 are used unscaled.
			float x = this.cameraTrack.getFloatAt(3, this.frameIndex) / 64.0f;
			float y = this.cameraTrack.getFloatAt(4, this.frameIndex) / 64.0f;
			float z = this.cameraTrack.getFloatAt(5, this.frameIndex) / 64.0f;
			float rx = this.cameraTrack.getFloatAt(0, this.frameIndex);
			float ry = this.cameraTrack.getFloatAt(1, this.frameIndex);
			float rz = this.cameraTrack.getFloatAt(2, this.frameIndex);
			this.cameraTrack.getFloatAt(1, this.frameIndex);
			// Direction, position and up are reset on every call before the X, Y and Z translate
			// calls, so the pose comes only from this frame's row.
			this.camera.direction.set(0.0f, 0.0f, -1.0f);
			this.camera.position.set(x, y, z);
			this.camera.up.setFrom(Vector3.Y);
			this.camera.translate(Vector3.X, rx);
			this.camera.translate(Vector3.Y, ry);
			this.camera.translate(Vector3.Z, rz);
			this.camera.updateProjection(true);
		}

	}

	/**
	 * Restores the HUD for stages 2 to 16, releases any message window, releases and clears the
	 * actors, disposes the renderer, stops all sound, then runs onDispose.
	 */
	@Override
	public final void dispose() {
		boolean showHud;
		switch(this.stageId) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				showHud = true;
				break;
			default:
				showHud = false;
		}

		if (showHud) {
			HudManager.instance.setVisible(true);
		}

		BaseInput window;
		// Runs only if one of this scene's events showed a message, and then releases whichever
		// window is current.
		if (this.messageShown && (window = Game2.windowManager.current()) != null) {
			window.release();
		}

		EntryIterator3 it = this.actors.iterator();

		while(it.hasNext()) {
			Actor actor = (Actor)it.next();
			actor.release();
		}

		// Clearing after release leaves no released actors in the list.
		this.actors.clear();
		this.renderer.dispose();
		Game2.soundPlayer.stopAll();
		if (this.onDispose != null) {
			this.onDispose.run();
		}

	}
}
