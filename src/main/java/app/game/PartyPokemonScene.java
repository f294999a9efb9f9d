/*
 * Builds and drives a small 3D scene of up to two actors, read from the secondDsRom archives for
 * one party slot. Construction loads the actors into instances and starts their animations; the
 * owner then calls advanceTime and renderAll per frame, may poll isAllDone, and finally calls
 * dispose. Slot 3 is special: its first actor shows a party member's icon, or in showcase mode
 * gets a BlendState of 0.
 */
package app.game;

import com.badlogic.gdx.graphics.GL20;

import java.nio.ByteBuffer;

public final class PartyPokemonScene implements Releasable {
    public int partySlot;
    public final short typeFilter;
    public final short speciesId;
    /**
     * Set only by the no-argument constructor; it switches slot 3 from icon lookup to the showcase
     * look.
     */
    public boolean showcase = false;
    /**
     * Total time handed to each actor's update, not a per-frame delta.
     */
    public float elapsed = 0.0F;
    public Camera3D camera;
    public PlaceholderHandler environment;
    public Renderer modelBatch;
    public ObjectList instances = new ObjectList();
    public boolean allDone = false;
    /**
     * Run at the end of dispose, after the actors and batch are freed.
     */
    public Runnable onDispose = null;

    public PartyPokemonScene(int partySlot, short typeFilter, short speciesId) {
        this.partySlot = partySlot;
        this.typeFilter = typeFilter;
        this.speciesId = speciesId;
        // loadSprites must run first, since resetAnimations works on the instances it fills.
        this.loadSprites();
        this.resetAnimations();
    }


    /**
     * Showcase scene: always slot 3 with no filter or species, so its first actor gets no icon.
     */
    public PartyPokemonScene() {
        this.partySlot = 3;
        this.typeFilter = -1;
        this.speciesId = -1;
        this.showcase = true;
        this.loadSprites();
        this.resetAnimations();
    }

    public final void loadSprites() {
        this.camera = new Camera3D();
        this.environment = new PlaceholderHandler();
        this.environment.set(new ColorAttribute(ColorAttribute.AMBIENT_TYPE, 1.0F, 1.0F, 1.0F, 1.0F));
        ItemInfo info;
        (info = new ItemInfo()).padding = 32;
        DataSourceProvider provider = new DataSourceProvider(info);
        this.modelBatch = new Renderer(provider, new DistanceSorter());
        DsRom rom = Game2.cartridges.secondDsRom;
        // Entry partySlot of the second archive describes the slot; the first archive holds the
        // models it names.
        PendingState2 models = (new ModelLoader2()).load(rom, rom.textTable.lookup("/a/1/1/5"));
        PendingState2 table = (new ModelLoader2()).load(rom, rom.textTable.lookup("/a/1/1/7"));
        (new ModelLoader2()).load(rom, rom.textTable.lookup("/a/1/2/9"));
        int slot = this.partySlot;
        int actorCount = 2;
        Actor[] actors = new Actor[2];
        FileSection section = (FileSection) table.entries.get(slot);
        ByteBuffer data = section.readBuffer(false);
        // The record starts with eight shorts, the fifth and sixth being the two model ids, then
        // two groups of four frame values, one group per actor.
        data.getShort();
        data.getShort();
        data.getShort();
        data.getShort();
        short firstModel = data.getShort();
        short secondModel = data.getShort();
        data.getShort();
        data.getShort();
        int[] frames = new int[4];

        for (int i = 0; i < 4; ++i) {
            frames[i] = data.getShort();
        }

        // A model id of -1 leaves that actor null; nulls are skipped when the instance list is
        // built.
        if (firstModel != -1) {
            actors[0] = SpriteBuilder.getInstance().createActor(models, firstModel, frames);
        }

        for (int i = 0; i < 4; ++i) {
            frames[i] = data.getShort();
        }

        if (secondModel != -1) {
            actors[1] = SpriteBuilder.getInstance().createActor(models, secondModel, frames);
        }

        for (int i = 0; i < actorCount; ++i) {
            Actor root;
            if ((root = actors[i]) != null) {
                int currentSlot;
                if ((currentSlot = this.partySlot) == 3 && i == 0) {
                    if (!this.showcase) {
                        ContextKey attribute = (ContextKey) root.materials.get(0).get(ContextKey.DIFFUSE_TEXTURE);
                        GameState chosen = null;
                        search:
                        {
                            short species;
                            // A negative speciesId builds a new monster with attack set to species
                            // & 4095; for -1 that is 4095.
                            if ((species = this.speciesId) < 0) {
                                Pokemon pokemon = new Pokemon(0);
                                pokemon.attack = (short) (species & 4095);
                                chosen = new GameState(pokemon);
                            } else {
                                GameState[] party;
                                int count = (party = Game2.session.getChannel(BattleMode.PARTY).getSlots()).length;

                                // Members that are not eggs and, when typeFilter is 1 or more,
                                // have that move are eligible. Each eligible member replaces
                                // chosen and the scan stops at one whose hp equals speciesId, so
                                // the result is that match, else the last eligible member, else
                                // null.
                                for (int j = 0; j < count; ++j) {
                                    GameState candidate;
                                    short filter;
                                    if (!(candidate = party[j]).model.isEgg() && ((filter = this.typeFilter) < 1 || candidate.model.hasMove(filter))) {
                                        chosen = candidate;
                                        if (candidate.model.hp == this.speciesId) {
                                            break search;
                                        }
                                    }
                                }
                            }
                        }

                        CachedTexture icon;
                        if (chosen == null) {
                            icon = CachedTexture.EMPTY;
                        } else {
                            // A TaskLauncher for the chosen member is scheduled 500 ms later; the
                            // first icon of its resolved form then replaces the diffuse texture
                            // region of the first material.
                            Core.INSTANCE.scheduleDelayed(new TaskLauncher(chosen), 500L);

                            Pokemon pokemon;
                            short form = BattleManager.resolveForm((pokemon = chosen.model).tough, pokemon.attack);
                            icon = BattleManager.iconCache.getIcons(chosen.getUsability(), form, pokemon.isSpecialA())[0];
                        }

                        attribute.setRegion(icon.obtainRegion());
                    } else {
                        root.materials.get(0).set(new BlendState(0.0F));
                    }
                } else if (currentSlot == 3 && i != 0 && this.showcase) {
                    // In showcase mode the other actors of slot 3 are scaled to half along y.
                    actors[i].transform.scale(1.0F, 0.5F, 1.0F);
                }

                this.instances.add(actors[i]);
            }
        }

    }

    /**
     * Rewinds elapsed and each actor's pose, then starts every animation in its set once, without
     * looping and with no listener.
     */
    public final void resetAnimations() {
        this.elapsed = 0.0F;
        EntryIterator3 iterator = this.instances.iterator();

        while (iterator.hasNext()) {
            Actor actor;
            (actor = (Actor) iterator.next()).resetPose();
            boolean loop = false;

            for (int i = 0; i < actor.animationSet.size; ++i) {
                actor.playAnimation(i, loop, (PanelListener) null);
            }
        }

    }

    /**
     * Recomputes the flag on each call: done unless some actor has a controller whose current
     * state has a non-zero frameCount; actors without either count as done, and an empty list
     * gives true.
     */
    public final boolean isAllDone() {

        this.allDone = true;
        EntryIterator3 iterator = this.instances.iterator();

        while (iterator.hasNext()) {
            AnimationController controller;
            EffectState state;
            if ((controller = ((Actor) iterator.next()).controller) != null && (state = controller.current) != null && state.frameCount != 0) {
                this.allDone = false;
            }
        }

        return this.allDone;
    }

    /**
     * Adds the frame delta, resets a negative total to 0 and wraps to 0 once it reaches
     * Float.MAX_VALUE, then passes the accumulated time to each actor.
     */
    public final void advanceTime() {
        this.elapsed += GameContext2.network.deltaTime;
        if (this.elapsed < 0.0F) {
            this.elapsed = 0.0F;
        }

        if (this.elapsed >= Float.MAX_VALUE) {
            this.elapsed = 0.0F;
        }

        EntryIterator3 iterator = this.instances.iterator();

        while (iterator.hasNext()) {
            ((Actor) iterator.next()).update(this.elapsed);
        }

    }

    /**
     * Camera settings are reapplied on every call, so changes made elsewhere between frames do not
     * carry over.
     */
    public final void renderAll() {
        this.camera.near = 0.1F;
        this.camera.far = 200.0F;
        this.camera.fov = 40.0F;
        this.camera.savedSpeed = 0.0F;
        this.camera.speed = 0.0F;
        this.camera.direction.set(0.0F, 0.0F, -1.0F);
        this.camera.position.set(0.0F, 0.0F, 0.0F);
        this.camera.heightOffset = 2.0F;
        this.camera.placeAtCurrent(this.camera.targetPosition.x, this.camera.targetPosition.y, this.camera.targetPosition.z);
        this.camera.updateProjection(true);
        // Only the depth buffer is cleared, so the scene draws over the colour already on screen
        // without being hidden by earlier depth values.
        GameContext2.renderer.clear(GL20.GL_DEPTH_BUFFER_BIT);
        this.modelBatch.begin(this.camera);
        Renderer batch = this.modelBatch;
        ObjectList list = this.instances;
        PlaceholderHandler env = this.environment;
        EntryIterator3 iterator = list.iterator();

        while (iterator.hasNext()) {
            batch.render((RenderableSource) iterator.next(), env);
        }

        this.modelBatch.end();
    }

    @Override
    public final void dispose() {
        // Actors are freed and removed before the batch is disposed, and the callback runs last.
        EntryIterator3 iterator = this.instances.iterator();

        while (iterator.hasNext()) {
            ((Actor) iterator.next()).free();
        }

        this.instances.clear();
        this.modelBatch.dispose();
        Runnable callback;
        if ((callback = this.onDispose) != null) {
            callback.run();
        }

    }
}
