/*
 * Holds the client's state for one game connection and turns player actions into packets queued on
 * the outbox. Chat, commands, slot swaps, item use and steps all end in outbox.enqueue, and walkTo
 * first checks each step locally against map tiles and their rules. The announcement connection is
 * opened by runAnnouncements, which a compare-and-set flag guards and which Core reschedules with
 * growing delays. startAnnouncements, removeActiveMap, refreshAnnouncements and setServerKeys all
 * lead into it. Chat visibility lives in the bit masks chatFlags and excludedFlags, which the
 * constructor first fills through loadDefaultChannels. Subclasses supply the UI side: message
 * dispatch, errors, item actions and auth replies.
 */
package app.game;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every sending and state method here is final, so subclasses change only the abstract callbacks,
 * such as dispatchMessage, showError and onPokemonAction.
 */
public abstract class GameSession2 {
   public static Logger2 log = LoggerFactory.getLogger(GameSession2.class);
   public static byte defaultByte = 0;
   public static short defaultShort = 95;
   /**
    * Shared zero-length arrays, so shortData and intData are never null and hasShortData can test
    * length alone.
    */
   public static final short[] EMPTY_SHORTS = new short[0];
   public static final int[] EMPTY_INTS = new int[0];
   public int worldId;
   public byte[] serverKey;
   public ResourceEntry connection;
   /**
    * Null until a connection exists, and getConnectionState then reports 5. Apart from
    * registerListeners and refreshAnnouncements, the senders call enqueue on it without a null
    * check, so they need it set.
    */
   public CompressedSession outbox;
   /**
    * While this is non-null and not finished, runAnnouncements returns at once. removeActiveMap
    * clears it only when passed this same instance, and refreshAnnouncements sends a SyncRequest
    * on it when its state is 3.
    */
   public ZlibSession activeMap;
   /** A resumed session's id and data, sent instead of the account token when tokenId > 0. */
   public int tokenId;
   public byte[] tokenData;
   public SlotGroup store;
   public TeleportRequest characterData = null;
   /** The player's dex, as SlotRecord updates it. */
   public final DexData spriteFactory = new DexData();
   public UnitRegistry worldState = new UnitRegistry();
   /**
    * Indexed by BattleMode.index. getChannel never reads the TRADE entry, because trade goes
    * through tradeSlot.
    */
   public SlotTable[] channels = new SlotTable[BattleMode.VALUES.length];
   /**
    * Set only by updateActiveChannel, which keeps the old value when none of the modes it checks
    * has a channel.
    */
   public SlotTable activeChannel = null;
   /**
    * Indexed by ItemSource.index; getWindow returns null for a slot that has not been filled.
    */
   public ObjectRegistry[] windows = new ObjectRegistry[ItemSource.VALUES.length];
   /**
    * Indexed by UnlockCategory.code and filled lazily by getTab.
    */
   public Tab[] tabs = new Tab[UnlockCategory.VALUES.length];
   public ByteArrayItemList[] memberGroups = new ByteArrayItemList[Region.VALUES.length];
   public ItemSpawner room = null;
   public PlayerSlot tradeSlot = null;
   public ClientFlags clientFlags = new ClientFlags();
   public final SessionSettings settings = new SessionSettings();
   public ItemCollection items = new ItemCollection();
   public ObjectRegistry2 objectRegistry = new ObjectRegistry2();
   public CacheHolder cacheHolder = new CacheHolder();
   public PlayerGuild session = null;
   public ConnectionState connectionState = null;
   /**
    * Read by isBusy together with the client overlay; setPaused also delays NPC moves when this
    * goes back to false.
    */
   public boolean paused = false;
   /**
    * While true, resumeAnimation returns without acting; setPaused(false) resets it.
    */
   public boolean reloadPending = false;
   /**
    * Checked at the start of walkTo. While accepts(0, false) returns true, every walk is refused;
    * the first refusal drops the filter and lets that walk go ahead.
    */
   public AcceptFilter acceptFilter = null;
   public boolean pendingFlag = false;
   /**
    * A one-shot flag: refresh sets it and consumeRefreshFlag reports it once, then clears it.
    */
   public boolean refreshFlag = false;
   public final StyleCache styleCache = new StyleCache();
   public short extraShortA = 0;
   public short extraShortB = 0;
   public short extraShortC = 0;
   public boolean disposed = false;
   public LoginStage loginStage;
   public boolean hasPending;
   public int counter;
   public boolean closing;
   public short lastCode;
   /**
    * OR of MessageType2.bit values for the enabled chat types. runAnnouncements runs only when the
    * CHANNEL, GLOBAL or TRADE bit is set here.
    */
   public short chatFlags;
   /**
    * The bits of all message types that are not in chatFlags, recomputed by loadDefaultChannels.
    */
   public short excludedFlags;
   public ByteObjectMap objectMap;
   /** The entries the last ArrayPacketReader read, by position. */
   public ByteObjectMap table;
   public ItemSource currentWindowType;
   public byte[] donateKey;
   /**
    * Remembers, per entity id, the model id that isTargetValid last recorded.
    */
   public ShortValueMap shortMap;
   public final ConfigHolder2 configHolder;
   public final EntryCache cooldowns;
   public boolean initialized;
   /**
    * Wall-clock milliseconds at construction, returned by getStartTime.
    */
   public long startTime;
   public short[] shortData;
   public int[] intData;
   /**
    * Filled from ConfigStore.battleBoxHistory on the first getConfigIntA call; configARead stops a
    * second parse.
    */
   public IntIntMap2 intConfigA;
   /**
    * Filled from ConfigStore.gameModeSelectionHistory on the first getConfigFlagB call;
    * configBRead stops a second parse.
    */
   public IntIntMap2 intConfigB;
   public boolean configARead;
   public boolean configBRead;
   public byte status;
   public byte[] serverKeys;
   /**
    * Starts empty. runAnnouncements needs at least one entry, so announcements stay off until
    * setServerKeys supplies one.
    */
   public EdgeLink[] serverKeySets;
   /**
    * Counts failed announcement connects; it sets the retry delay and is never reset here.
    */
   public int announcementCount;
   /**
    * Taken by compareAndSet in runAnnouncements, so only one run at a time gets past the guard.
    */
   public AtomicBoolean announcing;
   public ChatItem pendingChat;
   public SessionKind currentKind;
   public int lastRevision;
   public byte[] spareBytes;
   /** How far a dark map is lit (Screen.updateFlash fades toward it); 0 is unlit. */
   public byte flashLevel;
   /** Set by tile rules that start a scripted scene; /unstuck clears it. */
   public boolean inputLocked;
   /** The active events by id (ChoiceOption); the HUD's event bar shows the first. */
   public final ByteObjectMap choices = new ByteObjectMap();
   /** The step of the region progress window's flow; 0 when it is closed. */
   public static int phase;
   /** What InventoryPacket and TimestampPacket last gave. */
   public final SessionValues state = new SessionValues();
   /** The flag of BoolFlagPacket (type 0x30). */
   public boolean flag;
   /** The flag of FlagAction (type 0x6b). */
   public boolean syncEnabled;
   // The chat relay's hello sequence (HelloPacket); no code in the tree advances it, so it is sent as 0.
   public short sequence;
   /** The value of ShortProperty. */
   public short shortProperty;
   // The operating system id sent at login (LoginPacketWriter); nothing in the tree sets it, so it is 0.
   public short osId;

   public final void setFlag(boolean flag) {
      this.flag = flag;
   }

   /**
    * Uses an item with fixed defaults: no target, value 0, amount 1, slot -1, not silent. It is
    * reached from the yes/no prompt in tickPlayerTimer.
    */
   private void useItem(short itemId) {
      this.onPokemonAction(itemId, 0, 0, (byte)1, (byte)-1, false);
   }

   /**
    * Sets every field before loadDefaultChannels, because that call reads and writes chatFlags and
    * excludedFlags. The store is built from worldId.
    */
   public GameSession2(int worldId, ResourceEntry connection, byte[] serverKey) {
      this.loginStage = LoginStage.INITIAL;
      this.hasPending = false;
      this.counter = 0;
      this.closing = false;
      this.chatFlags = 0;
      this.excludedFlags = 0;
      this.objectMap = new ByteObjectMap();
      this.currentWindowType = ItemSource.INVENTORY;
      this.shortMap = new ShortValueMap();
      this.configHolder = new ConfigHolder2();
      this.cooldowns = new EntryCache();
      this.initialized = false;
      this.startTime = System.currentTimeMillis();
      this.shortData = EMPTY_SHORTS;
      this.intData = EMPTY_INTS;
      this.intConfigA = new IntIntMap2();
      this.intConfigB = new IntIntMap2();
      this.configARead = false;
      this.configBRead = false;
      this.status = 0;
      this.serverKeys = null;
      this.serverKeySets = new EdgeLink[0];
      this.announcementCount = 0;
      this.announcing = new AtomicBoolean(false);
      this.pendingChat = null;
      this.connection = connection;
      this.worldId = worldId;
      this.serverKey = serverKey;
      this.store = new SlotGroup(worldId);
      // The true argument makes the method choose the key-binding set itself, so null is ignored.
      // It also skips the system messages and announcement refresh it sends otherwise. When no
      // sets load, chatFlags stays 0.
      this.loadDefaultChannels(null, true);
      // Places a VoidMessage in the channel slot of its own owner mode, replacing whatever was
      // there.
      this.addChannel(new VoidMessage());
   }

   /**
    * Runs only while the session is not disposed and connection state is 4, at least one of the
    * CHANNEL, GLOBAL or TRADE bits is on, and at least one server key set exists. A failed connect
    * schedules another run; a successful one schedules nothing.
    */
   public final void runAnnouncements() {
      if (!this.disposed && this.getConnectionState() == 4) {
         if ((this.chatFlags & MessageType2.CHANNEL.bit) != 0
            || (this.chatFlags & MessageType2.GLOBAL.bit) != 0
            || (this.chatFlags & MessageType2.TRADE.bit) != 0) {
            if (this.serverKeySets.length >= 1) {
               if (this.activeMap != null && !this.activeMap.finished) {
                  return;
               }

               // If another thread already holds the flag, this run quits without posting the
               // connecting message.
               if (!this.announcing.compareAndSet(false, true)) {
                  return;
               }

               this.sendSystemMessage(Strings2.get(1514), MessageType2.SYSTEM_ANNOUNCEMENTS);
               if (!NetConnector.connectWithCallback(this)) {
                  int delaySeconds;
                  // The first failure waits a random 5 to 20 seconds. Later failures use count² ×
                  // 30: with count 1 that is 30 s, with 2 it is 120 s, with 3 it is 270 s. The
                  // count is raised only after the delay is chosen.
                  if (this.announcementCount == 0) {
                     delaySeconds = RandomUtil.nextIntInRange(5, 20);
                  } else {
                     // retry delay grows quadratically with the number of attempts
                     delaySeconds = (int)Math.pow(this.announcementCount, 2.0) * 30;
                  }

                  this.announcementCount++;
                  this.sendSystemMessage(Strings2.format(1515, delaySeconds + ""), MessageType2.SYSTEM_ANNOUNCEMENTS);
                  // Converts the delay to milliseconds and runs the same method again through
                  // Core's scheduler.
                  Core.INSTANCE.scheduleDelayed(this::runAnnouncements, (long)(delaySeconds * 1000));
               }

               // Released whether the connect worked or not, so a scheduled retry can take the
               // flag again.
               this.announcing.set(false);
            }
         }
      }
   }

   /**
    * Ignores calls for a connection that is no longer the current one, so an old session closing
    * late cannot clear a newer one. After clearing, it posts a message and retries after 10
    * seconds.
    */
   public final void removeActiveMap(ZlibSession activeMap) {
      if (!this.disposed && this.getConnectionState() == 4) {
         if (activeMap != this.activeMap) {
            return;
         }

         this.activeMap = null;
         this.sendSystemMessage(Strings2.get(1517), MessageType2.SYSTEM_ANNOUNCEMENTS);
         Core.INSTANCE.scheduleDelayed(this::runAnnouncements, 10000L);
      }
   }

   /**
    * Runs the attempt on the core executor rather than the calling thread, and only when no live
    * announcement connection exists.
    */
   public final void startAnnouncements() {
      if (this.activeMap == null || this.activeMap.finished) {
         Core.INSTANCE.executor.execute(this::runAnnouncements);
      }
   }

   public final int getWorldId() {
      return this.worldId;
   }

   public final SlotGroup getStore() {
      return this.store;
   }

   /** The account the server named for this session (ZonePacket), or null while it has named none. */
   public final ByteSlice account() {
      return Game2.supportAccount;
   }

   /** The account's staff level from the game server's auth reply (RewardPacket); 0 for players. */
   public final int getAccessLevel() {
      return this.store.level;
   }

   /**
    * TRADE comes from the trade slot's current queue, or null when there is no trade. Any other
    * mode reads the array, which may also hold null.
    */
   public final SlotTable getChannel(BattleMode battleMode) {
      if (battleMode == BattleMode.TRADE) {
         return this.tradeSlot == null ? null : this.tradeSlot.getCurrentQueue();
      } else {
         return this.channels[battleMode.index];
      }
   }

   /**
    * Stores the channel under its own owner mode and replaces any earlier channel for that mode.
    */
   public final void addChannel(SlotTable channel) {
      this.putChannel(channel.owner, channel);
   }

   public final void putChannel(BattleMode owner, SlotTable channel) {
      this.channels[owner.index] = channel;
   }

   /**
    * Picks the first non-null channel in DEFAULT_ORDER. When all three are null, activeChannel is
    * left unchanged.
    */
   public final void updateActiveChannel() {
      // only the first three modes of the default order are considered
      for(int i = 0; i < 3; ++i) {
         BattleMode mode = BattleMode.DEFAULT_ORDER[i];
         SlotTable channel = this.channels[mode.index];
         if (channel != null) {
            this.activeChannel = channel;
            break;
         }
      }
   }

   public final SlotTable getActiveChannel() {
      return this.activeChannel;
   }

   public final ObjectRegistry getCurrentWindow() {
      return this.getWindow(this.currentWindowType);
   }

   public final ObjectRegistry getInventory() {
      return this.getWindow(ItemSource.INVENTORY);
   }

   public final ObjectRegistry getWindow(ItemSource source) {
      return this.windows[source.index];
   }

   /**
    * Creates the tab on first request and caches it, so repeated calls return the same instance.
    */
   public final Tab getTab(UnlockCategory category) {
      Tab tab = this.tabs[category.code];
      if (tab == null) {
         tab = new Tab(category);
         this.tabs[category.code] = tab;
      }

      return tab;
   }

   public final SlotGroup getProfile() {
      return this.store;
   }

   public final DexData getDex() {
      return this.spriteFactory;
   }

   public final ItemSpawner getRoom() {
      return this.room;
   }

   public abstract void openMapView(ItemSpawner spawner, int x, int y, boolean instant, boolean center, boolean refresh);

   public final ClientFlags getClientFlags() {
      return this.clientFlags;
   }

   public final ItemCollection getDisplay() {
      return this.items;
   }

   public final PlayerGuild getSession() {
      return this.session;
   }

   public final TeleportRequest getCharacterData() {
      return this.characterData;
   }

   /**
    * Returns 0 while no character data is loaded.
    */
   public final byte getQuality() {
      return this.characterData == null ? 0 : this.characterData.quality;
   }

   public final void showCurrentStatus() {
      if (this.characterData != null) {
         String name = this.characterData.name;
         StatusLines.INSTANCE.setLine((byte)1, name);
         MapEntity mapEntry = this.worldState.getPrimaryBuffer();
         if (mapEntry != null) {
            if (mapEntry.getKind() == 1) {
               String string1 = this.characterData.type == 0 ? Strings2.get(260001) : Strings2.get(260000);
               StatusLines.INSTANCE.setLine((byte)6, string1);
               string1 = this.characterData.type == 0 ? Strings2.get(260003) : Strings2.get(260002);
               StatusLines.INSTANCE.setLine((byte)2, string1);
            } else {
               String message;
               if (mapEntry.getKind() == 3) {
                  message = Strings2.lookup(
                     mapEntry.getKind(),
                     TextCategory.MESSAGES,
                     389,
                     37,
                     Strings2.sharedArgs
                  );
               } else {
                  message = StringUtil4.normalize(Strings2.get(300095));
               }

               StatusLines.INSTANCE.setLine((byte)6, message);
            }
         }
      }
   }

   /**
    * Queues the pose packet only when the pose differs from the current state and the renderer
    * accepts startMove, so the server hears only of changes the client began. It needs
    * worldState.primary to be non-null.
    */
   public final void sendAction(byte pose) {
      ActiveEntry player = this.worldState.primary;
      if (player.info.state != pose && player.renderer.startMove(pose)) {
         this.outbox.enqueue(new ByteWriteCommand(pose));
      }
   }

   public final void setFacing(byte pose) {
      this.sendAction(pose);
   }

   public final void moveToAdjacentMap(byte direction, boolean ignoreBlocked, boolean allowReroute) {
      this.walkTo(direction, ignoreBlocked, allowReroute);
   }

   public abstract boolean dispatchMessage(ChatMessage message);

   /**
    * Wraps the text as a message with id 0, an empty sender and no extra data, then hands it to
    * the subclass.
    */
   public final void sendSystemMessage(String text, MessageType2 type) {
      ChatMessage msg = new ChatMessage(type, 0, "", null, (byte)0, text);
      this.dispatchMessage(msg);
   }

   public final void sendNormalMessage(String text) {
      this.sendChatMessage(MessageType2.NORMAL, text, "", true);
   }

   /**
    * Returns 0 when the trimmed text is empty or a guild message has no guild, 1 when a command
    * took it, and 2 when it was queued as chat. Enabled commands match on a prefix; disabled ones
    * match only the whole text, ignoring case. The first match in registry order wins.
    */
   public final int sendChatMessage(MessageType2 type, String text, String target, boolean checkCommands) {
      String trimmed = text.trim();
      text = trimmed;
      if (trimmed.length() < 1) {
         return 0;
      } else {
         if (checkCommands) {
            boolean handled = false;
            Iterator iterator = CommandRegistry.INSTANCE.handlers.iterator();

            while(iterator.hasNext()) {
               CommandHandler command = (CommandHandler)iterator.next();
               boolean match = false;
               if (command.enabled && StringUtil4.matchesPrefix(text, command.name)) {
                  match = true;
               } else if (!command.enabled && text.equalsIgnoreCase(command.name)) {
                  match = true;
               }

               if (match) {
                  // Splits on single spaces, so "abc def" gives {"abc", "def"} and two spaces in a
                  // row leave an empty element.
                  command.execute(text.split(" "));
                  handled = true;
                  break;
               }
            }

            if (handled) {
               return 1;
            }
         }

         // Checked after command handling, so commands still work without a guild.
         if (type == MessageType2.GUILD && this.session == null) {
            this.showError(Strings2.get(1531));
            return 0;
         } else {
            this.outbox.enqueue(new ChatPacket(type, text, target));
            return 2;
         }
      }
   }

   /**
    * Calls tryAcquire on the texture cache before queuing, and ignores its result.
    */
   public final void sendCommand(byte command, byte param) {
      this.cacheHolder.textureCache.tryAcquire();
      this.outbox.enqueue(new BytePairPacket(command, param));
   }

   public final void selectEntry(byte command, byte param) {
      this.sendCommand(command, param);
   }

   public final void disconnect(byte command, byte param) {
      this.sendCommand(command, param);
   }

   public final void requestLevel(byte command, byte param) {
      this.sendBulk(command, param);
   }

   /**
    * The ints are cut to bytes, so a slot of 300 is sent as 44 and 200 becomes -56.
    */
   public final void requestWindow(int slot, int offset) {
      this.sendCommand((byte) slot, (byte) offset);
   }

   /**
    * Same tryAcquire step as sendCommand, then queues the command with any number of data bytes,
    * including none.
    */
   public final void sendBulk(byte command, byte... data) {
      this.cacheHolder.textureCache.tryAcquire();
      this.outbox.enqueue(new SmallDataPacket(command, data));
   }

   /**
    * Submits the outbox tasks only when an outbox exists and the owner task only when an
    * announcement connection exists. Each call submits new tasks.
    */
   public final void registerListeners() {
      if (this.outbox != null) {
         GameContext2.loader.submit(new ClientHandlerTask(this));
         GameContext2.loader.submit(new LogoutTask(this));
      }

      if (this.activeMap != null) {
         GameContext2.loader.submit(new OwnerRunnable(this));
      }
   }

   /** Parts of the map turning (RotatingPartsActor) hold the session as a pause does. */
   public final void setAnimating(boolean animating) { setPaused(animating); }
   public final void setBusy(boolean busy) { setPaused(busy); }

   /**
    * On unpause, each alive unit, treated as an NpcActor, gets its next move pushed to at least
    * 500 ms from now, so no NPC steps at the instant control returns. Pausing touches no units.
    */
   public final void setPaused(boolean paused) {
      this.paused = paused;
      if (!paused) {
         for(ActiveEntry unit : this.worldState.units.values()) {
            if (unit.isAlive()) {
               NpcActor entity = (NpcActor)unit;
               if (entity.nextMoveTime < System.currentTimeMillis() + 500L) {
                  entity.nextMoveTime = System.currentTimeMillis() + 500L;
               }
            }
         }

         this.reloadPending = false;
      }
   }

   /**
    * True while paused or while any overlay is open on the game client.
    */
   public final boolean isBusy() {
      return this.paused || Game2.gameClient.overlay != null;
   }

   /**
    * Does nothing outside a battle. trainer and replay are read first because they decide the
    * steps that run after Game2.battle is cleared.
    */
   public final void disconnect() {
      BattleState battle = Game2.battle;
      if (battle != null) {
         boolean trainer = battle.isTrainerBattle();
         boolean replay = Game2.battle.isReplay();
         PlayerReport report = Console.instance.reportPanel.activeReport;
         // The battle report is finished and sent only when every side is ready, the battle is a
         // replay, a report is open and it is set to auto-submit.
         if (Game2.battle.allSidesReady()) {
            if (Game2.battle.isReplay() && report != null && report.options.autoSubmit) {
               report.finish(false, true);
               Game2.session.outbox.enqueue(new TextPacket(report.view.log.text.toString(), report.category));
            }
         }

         // Cleared before the leave packet is queued and input is reset, and after trainer and
         // replay were read.
         Game2.battle = null;
         if (trainer) {
            ReplayPlayer player = Game2.replayPlayer;
            if (player != null) {
               player.finished = true;
               Game2.replayPlayer = null;
            }
         }

         if (replay) {
            this.outbox.enqueue(new EmptyPacket4());
         } else {
            this.outbox.enqueue(new LeaveBattlePacket());
         }

         Game2.inputHandler.reset();
         // The PARTY channel must exist here, because getChannel's result is used without a null
         // check.
         this.getChannel(BattleMode.PARTY).invalidate();
      }
   }

   public abstract void onPokemonAction(short itemId, int targetId, int value, byte amount, byte slot, boolean silent);

   /**
    * Sends nothing when both slots share type and index, or when either index is negative. For
    * example, slots with index 2 and 2 of the same type send nothing, and so do indexes 2 and -1.
    */
   public final void sendMoveUpdate(MonsterSlot first, MonsterSlot second) {
      if (first.getSlotType() != second.getSlotType() || first.getSlotIndex() != second.getSlotIndex()) {
         if (first.getSlotIndex() >= 0 && second.getSlotIndex() >= 0) {
            this.outbox.enqueue(new SwapPacket(first, second));
         }
      }
   }

   public final void swapSlots(MonsterSlot first, MonsterSlot second) {
      this.sendMoveUpdate(first, second);
   }

   public final void moveUnit(MonsterSlot first, MonsterSlot second) {
      this.sendMoveUpdate(first, second);
   }

   public final void sendItemPacket(int id, byte type, Key key, short amount, byte flag) {
      this.outbox.enqueue(new EntityStatePacket(id, type, key, amount, flag));
   }

   public final void sendRequest(byte type, int value, short data, boolean flag) {
      this.outbox.enqueue(new BodySlotPacket(type, value, data, flag));
   }

   /**
    * Asks the server for announcements when connected. With no announcement connection it starts
    * runAnnouncements; with one in state 3 it sends a sync request. In any other state it does
    * nothing more.
    */
   public final void refreshAnnouncements() {
      if (this.outbox != null) {
         this.outbox.enqueue(new AnnouncementRequest());
      }

      if (this.activeMap == null) {
         Core.INSTANCE.executor.execute(this::runAnnouncements);
      } else if (this.activeMap.state == 3) {
         this.activeMap.enqueue(new SyncRequest());
      }
   }

   /**
    * Enables every type missing from the chosen set's names, and every type that is not on by
    * default or is WHISPER, GUILD, SHOUT or NORMAL. Of those, only types with priority below 16
    * are added. Bits are only ever set here, never cleared.
    */
   public final void loadDefaultChannels(NameSet selectedSet, boolean resetKeybindings) {
      if (resetKeybindings) {
         ArrayList<NameSet> sets = KeyBindings.loadSets();
         if (sets.isEmpty()) {
            return;
         }

         // Falls back to the first loaded set when no set name matches KeyBindings.selectedName,
         // ignoring case.
         selectedSet = sets.get(0);

         for(NameSet set : sets) {
            if (KeyBindings.selectedName.equalsIgnoreCase(set.name)) {
               selectedSet = set;
               break;
            }
         }
      }

      HashSet<MessageType2> channels = new HashSet<>();
      HashSet<MessageType2> newDefaults = new HashSet<>();

      for(MessageType2 type : MessageType2.VALUES) {
         if (!selectedSet.names.contains(type)) {
            channels.add(type);
         }
      }

      // OR of every type's bit, used below to work out the excluded bits.
      short fullMask = 0;

      for(MessageType2 type : MessageType2.VALUES) {
         if (!type.defaultOn || type == MessageType2.WHISPER || type == MessageType2.GUILD || type == MessageType2.SHOUT || type == MessageType2.NORMAL) {
            channels.add(type);
         }

         fullMask = (short)(fullMask | type.bit);
      }

      for(MessageType2 type : channels) {
         // A type that is already on is not counted as new, so calling again with the same set
         // gives no messages.
         if (type.priority < 16 && (this.chatFlags & type.bit) == 0) {
            this.chatFlags = (short)(this.chatFlags | type.bit);
            newDefaults.add(type);
         }
      }

      // If fullMask is 0b1111 and chatFlags is 0b0101, this gives 0b1010.
      this.excludedFlags = (short)(fullMask & ~this.chatFlags);
      // Outside the constructor path, posts one notice per newly enabled type in that type's own
      // channel, and refreshes announcements once if any were added.
      if (!resetKeybindings) {
         for(MessageType2 type : newDefaults) {
            this.sendSystemMessage(Strings2.formatArgs(1523, Strings2.get(type.labelKey)), type);
         }

         if (!newDefaults.isEmpty()) {
            this.refreshAnnouncements();
         }
      }

   }

   public final void sendTimer(int id, int value) {
      this.outbox.enqueue(new ValuePacket3(4, id, value));
   }

   /**
    * Called by walkTo after each finished step of the local player, and needs characterData to be
    * set. defense falls by one and stops at 0. bonus counts down, and the prompt fires on the step
    * where it goes from 2 to 1.
    */
   public final void tickPlayerTimer() {
      TeleportRequest cData = this.characterData;
      --cData.defense;
      if (cData.defense < 0) {
         cData.defense = 0;
      }

      if (cData.bonus > 0) {
         if (cData.bonus > 0) {
            --cData.bonus;
         }

         if (cData.bonus == 1) {
            short itemId = cData.penalty;
            boolean hasItem = false;
            // The item is checked only for positive ids; for ids below 1 a generic text id is
            // shown and no use is offered.
            if (itemId > 0) {
               // inventory window
               hasItem = this.windows[1].hasEnough((byte)-1, itemId, (short)1);
            }

            // Item names come from id + 240000, so item 5 uses text 240005.
            String translated = itemId < 1 ? Strings2.get(240086) : Strings2.get(itemId + 240000);
            if (hasItem) {
               Game2.windowManager.post(Strings2.formatArgs(6012, translated), UiRequestType.MSG_YESNO, confirmed -> {
                  if (confirmed == 1) {
                     // The item is used on the loader thread after the player confirms; any other
                     // answer does nothing.
                     GameContext2.loader.submit(() -> this.useItem(itemId));
                  }

               });
            } else {
               this.showError(Strings2.formatArgs(6011, translated));
            }
         }
      }

   }

   public final EntryCache getCooldowns() {
      return this.cooldowns;
   }

   /** Marks the session dirty, as FlagRule does; consumeRefreshFlag takes it. */
   public final void refresh() {
      this.refreshFlag = true;
   }

   /**
    * Returns true once per refresh and false after that, until refresh is called again.
    */
   public final boolean consumeRefreshFlag() {
      boolean flag;
      if (flag = this.refreshFlag) {
         this.refreshFlag = false;
         return true;
      } else {
         return flag;
      }
   }

   public abstract void showError(String message);

   public abstract void showWarning(String message);

   public abstract void onDisconnect();

   public abstract void onReconnect();

   public final ItemSource getWindowType() {
      return this.currentWindowType;
   }

   /**
    * buyItem, sendState and the int/short sendCommand all forward here and send the same
    * IntShortPacket.
    */
   public final void sendCooldown(int key, short value) {
      this.outbox.enqueue(new IntShortPacket(key, value));
   }

   public final void buyItem(int key, short value) { sendCooldown(key, value); }

   public final void sendState(int key, short value) { sendCooldown(key, value); }

   public final void sendCommand(int key, short value) { sendCooldown(key, value); }

   public abstract void onChatMessage(Language tag, MessageType2 type, boolean highlight, boolean notify);

   public abstract void onNotice(GameState slot);

   public final void updateMember(GameState member) { this.onNotice(member); }

   public final void addMessage(String message) { this.showError(message); }

   public abstract void onQuest(PacketReader reader);

   /**
    * Acts only with a primary map and actor, and not while a reload is pending. It turns drawing
    * back on, resolves the actor's tile, forwards Piece tiles to the current screen, and lets the
    * tile's rules run canPlace.
    */
   public final void resumeAnimation() {
      NamedEntity actor = this.worldState.primary;
      if (this.worldState.getPrimaryBuffer() != null && actor != null) {
         if (this.reloadPending) {
            return;
         }

         actor.renderer.drawEnabled = true;
         BoardPiece piece = actor.info.resolve();
         if (piece == null) {
            return;
         }

         if (piece instanceof Piece) {
            Game2.gameClient.currentScreen.handleInput(piece, false, true);
         }

         Command tileRules = piece.getRules();
         tileRules.canPlace(piece, actor, true);
      }

   }

   /**
    * A valid action needs kind 3, an entity id other than 19, 70, 91 or 100, and a target that
    * passes isTargetValid, which may record the pair. A valid action sends slot and 0, and entity
    * 15 also queues the cut animation. Otherwise a dialog replaces any overlay, and its dispose
    * handler is DelayedSlotClear.
    */
   public final void handleSpecialAction(byte actionSlot, short kind, short entityId, short target) {
      boolean valid = false;
      if (kind == 3) {
         if (entityId == 19 || entityId == 70 || entityId == 91 || entityId == 100) {
            valid = false;
         } else {
            valid = this.isTargetValid(entityId, target, true);
         }
      }

      if (valid) {
         this.sendCommand(actionSlot, (byte)0);
         if (entityId == 15) {
            Renderer2 moveCtrl = Game2.unitRegistry.primary.getEvents();
            Direction[] directions = new Direction[]{Direction.animation_cut};
            // Adds to the pending event list while holding that list's own lock.
            synchronized(moveCtrl.pendingEvents) {
               for(Direction animation : directions) {
                  if (animation != null) {
                     moveCtrl.pendingEvents.add(new ApplyRecord(animation, 0));
                  }
               }
            }
         }

      } else {
         GameClient placeInstance = Game2.gameClient;
         DialogBox dialog = new DialogBox(kind, entityId, target);
         dialog.onDispose = new DelayedSlotClear(this, actionSlot, entityId);
         if (placeInstance.overlay != null) {
            placeInstance.overlay.dispose();
            placeInstance.overlay = null;
         }

         placeInstance.overlay = dialog;
      }
   }

   /**
    * A negative target carries a model id in its low 12 bits: (short)0x8005 gives 5. Otherwise the
    * party slot's attack model is used, or 0 for an empty slot. When the check fails and add is
    * true, the pair is stored, so a repeat call with a nonzero model id returns true.
    */
   public final boolean isTargetValid(short entityId, short target, boolean add) {
      short modelId;
      if (target < 0) {
         modelId = (short)(target & 4095);
      } else {
         GameState slot = Game2.session.getChannel(BattleMode.PARTY).getSlot(target);
         modelId = slot != null ? slot.model.attack : 0;
      }

      boolean flag = modelId != 0 && this.shortMap.mapShort(entityId) == modelId;
      if (!flag && add) {
         this.shortMap.put(entityId, modelId);
      }

      return flag;
   }

   /**
    * Returns whether a browser could be opened.
    */
   public final boolean openLink(String url) {
      return GameContext2.timer.openBrowser(url);
   }

   /**
    * Does nothing without donateKey. The URL carries the session's worldId, the key as hex, the
    * language code and the platform id.
    */
   public final void openDonatePage() {
      if (this.donateKey != null) {
         String url = TextBuilders.newBuilder("https://donate.example/donate/?account_id=")
            .append(Game2.session.worldId)
            .append("&key=")
            .append(HexUtil.toHexString(this.donateKey))
            .append("&local=")
            .append(KeyBindings.languageCode)
            .append("&os=")
            .append(Platform2.current.platformId)
            .toString();
         // If no browser opens, the URL is shown in a centred dialog that replaces any dialog
         // already held in donationDialog.
         if (!GameContext2.timer.openBrowser(url)) {
            HudManager hudCtx = HudManager.instance;
            if (hudCtx.donationDialog != null) {
               hudCtx.removeComponent(hudCtx.donationDialog);
               hudCtx.donationDialog = null;
            }

            hudCtx.donationDialog = new DonationDialog(url);
            hudCtx.addComponent(hudCtx.donationDialog);
            hudCtx.donationDialog.pack();
            // Centres the dialog: on an 800-wide screen a 200-wide dialog is placed at x = 400 -
            // 100 = 300.
            hudCtx.donationDialog.setLocation(Game2.gameClient.getScreenWidth() / 2 - hudCtx.donationDialog.width / 2, Game2.gameClient.getScreenHeight() / 2 - hudCtx.donationDialog.height / 2);
         }

      }
   }

   /**
    * Refreshes flags on every named entity in the world first, then flushes the unit overlay store
    * on the loader thread.
    */
   public final void closeWindows() {
      for(ActiveEntry unit : this.worldState) {
         if (unit instanceof NamedEntity) {
            ((NamedEntity)unit).refreshFlags();
         }
      }

      ChunkStore chunkMgr = Game2.unitOverlays;
      GameContext2.loader.submit(new ChunkFlushTask(chunkMgr));
   }

   public final long getStartTime() {
      return this.startTime;
   }

   /**
    * Parses "key,value,key,value" once. "3,7,4,9" stores 3→7 and 4→9. Empty parts are skipped but
    * still count for position, so "1,,2" stores nothing. A non-number wipes the stored history and
    * the map, and still marks it read.
    */
   public final int getConfigIntA(int key) {
      if (!this.configARead) {
         if (!ConfigStore.battleBoxHistory.isEmpty()) {
            String[] parts = ConfigStore.battleBoxHistory.split(",");
            if (parts.length >= 2) {
               int currentKey = 0;

               // comma-separated key,value pairs
               for(int i = 0; i < parts.length; ++i) {
                  if (!parts[i].isEmpty()) {
                     int value;
                     try {
                        value = Integer.parseInt(parts[i]);
                     } catch (NumberFormatException e) {
                        ConfigStore.setBattleBoxHistory(null);
                        this.intConfigA.clear();
                        break;
                     }

                     if (i % 2 == 0) {
                        currentKey = value;
                     } else {
                        this.intConfigA.putValue(currentKey, value);
                     }
                  }
               }
            }
         }

         this.configARead = true;
      }

      return this.intConfigA.getValue(key);
   }

   /**
    * Uses the same pair parsing as getConfigIntA, without the empty-string check. A key counts as
    * set only when its stored value is exactly 1.
    */
   public final boolean getConfigFlagB(int key) {
      if (!this.configBRead) {
         String[] parts = ConfigStore.gameModeSelectionHistory.split(",");
         if (parts.length >= 2) {
            int currentKey = 0;

            // comma-separated key,value pairs
            for(int i = 0; i < parts.length; ++i) {
               if (!parts[i].isEmpty()) {
                  int value;
                  try {
                     value = Integer.parseInt(parts[i]);
                  } catch (NumberFormatException e) {
                     ConfigStore.setGameModeHistory(null);
                     this.intConfigB.clear();
                     break;
                  }

                  if (i % 2 == 0) {
                     currentKey = value;
                  } else {
                     this.intConfigB.putValue(currentKey, value);
                  }
               }
            }
         }

         this.configBRead = true;
      }

      return this.intConfigB.getValue(key) == 1;
   }

   public final byte getStatus() {
      return this.status;
   }

   /**
    * Stores the keys first, because runAnnouncements needs serverKeySets. It starts announcements
    * on the executor unless a live connection exists or the client is headless or mobile.
    */
   public final void setServerKeys(byte[] keys, EdgeLink[] keySets) {
      this.serverKeys = keys;
      this.serverKeySets = keySets;
      if (this.activeMap == null || this.activeMap.finished) {
         if (KeyBindings.headless || Game2.isMobileOrHeadless()) {
            return;
         }

         Core.INSTANCE.executor.execute(this::runAnnouncements);
      }

   }

   public final boolean hasShortData() {
      return this.shortData.length > 0;
   }

   public final short[] getShortData() {
      return this.shortData;
   }

   public final int[] getIntData() {
      return this.intData;
   }

   public final boolean hasSavedSlots() { return this.hasShortData(); }

   public final short[] savedSlotIds() { return this.getShortData(); }

   public final int[] savedObjectIds() { return this.getIntData(); }

   /**
    * Maps the arguments into sendItemPacket order: useValue as id, useFlag as type, no key, extra
    * as amount and flag 0.
    */
   public final void sendItemUse(byte useFlag, int useValue, short extra) {
      this.sendItemPacket(useValue, useFlag, null, extra, (byte)0);
   }

   public final void sendValue(byte type, byte subtype, int value) {
      this.outbox.enqueue(new ValueCommand(type, subtype, value));
   }

   /**
    * Has two phases. First, a turn packet is sent when the direction is new and not -1, the
    * renderer is ready with no pending events, and startMove accepts it; without allowReroute the
    * method ends there. Then the step is checked under the mover's lock, and a move packet follows
    * only for a real direction. Direction -1 keeps the target on the current tile.
    */
   public final void walkTo(byte direction, boolean ignoreBlocked, boolean allowReroute) {
      if (this.acceptFilter != null) {
         if (!this.acceptFilter.accepts(0, false)) {
            this.acceptFilter = null;
         } else {
            return;
         }
      }

      ActiveEntry playerUnit = this.worldState.primary;
      if (playerUnit.info.state != direction && direction != -1 && playerUnit.renderer.isReady()) {
         playerUnit = this.worldState.primary;
         if (playerUnit.renderer.pendingEvents.isEmpty() && this.worldState.primary.getEvents().startMove(direction)) {
            this.outbox.enqueue(new ByteWriteCommand(direction));
            if (!allowReroute) {
               return;
            }
         }
      }

      // A copy taken before any movement, so the packet carries the starting position with the
      // requested direction.
      EntityInfo snapshot = new EntityInfo(this.worldState.primary.info);
      if (direction != -1) {
         snapshot.state = direction;
      }

      Renderer2 mover = this.worldState.primary.getEvents();
      boolean moved;
      // Exits: break walk leaves with moved already set. break fail, an unready mover or a missing
      // map give moved = false. break stay skips the tile change but still counts as moved = true.
      walk: {
         synchronized(mover) {
            fail: {
               if (mover.isReady()) {
                  ActorRenderer route = mover.entity.getBehavior();
                  if (route.facingOverride != -1) {
                     route.facingOverride = -1;
                  }

                  // Reset on every call, because the skip loop and the reroute check below set
                  // them again.
                  mover.skipping = false;
                  mover.turnOnly = false;
                  EntityInfo info = mover.entity.info;
                  short x = info.offsetX;
                  short y = info.offsetY;
                  byte layer = info.rotation;
                  float elevation = info.getScale();
                  EntityInfo current = mover.entity.info;
                  MapEntity map = Game2.unitRegistry.getBufferAt(current.typeId, current.groupId, current.variant);
                  if (map != null) {
                     BoardPiece from = mover.entity.info.resolve();
                     short targetY;
                     short targetX;
                     // Direction 0 is y+1, 1 is y-1, 2 is x-1 and 3 is x+1. From (10,10),
                     // direction 2 targets (9,10).
                     switch (direction) {
                        case 0:
                           targetY = (short)(y + 1);
                           targetX = x;
                           break;
                        case 1:
                           targetY = (short)(y - 1);
                           targetX = x;
                           break;
                        case 2:
                           targetX = (short)(x - 1);
                           targetY = y;
                           break;
                        case 3:
                           targetX = (short)(x + 1);
                           targetY = y;
                           break;
                        default:
                           targetY = y;
                           targetX = x;
                           break;
                     }

                     BoardPiece next;
                     // Special tiles are linked to their neighbours directly, not found by
                     // coordinates on the map.
                     if (from != null && from.isSpecial()) {
                        next = from.getNeighbor(direction);
                     } else {
                        float level = from == null ? 0.0F : from.getLevel();
                        next = map.tileAt(targetX, targetY, level);
                     }

                     BoardPiece to = next;
                     // An origin with redirect rules may swap the target for another tile.
                     if (from != null && from.getRules() instanceof RedirectBehavior) {
                        to = from.getRules().pickNeighbor(map, from, to, direction);
                     }

                     // Running is dropped when the origin tile does not allow it; the target is
                     // checked the same way later.
                     if (ignoreBlocked && from != null && !from.getRules().allowsRunning()) {
                        ignoreBlocked = false;
                     }

                     stay: {
                        // The else branch, a turn with no tile change, runs only when flag 4 is
                        // set, reroute is allowed, no skip is under way and the direction is -1.
                        if (!mover.entity.hasFlag((byte)4) || !allowReroute || mover.skipping || direction != -1) {
                           // Marks the step as a turn only when rerouting is allowed, flag 17 is
                           // off, flag 4 is on, no skip is under way, and the target exists and
                           // does not skip. In any other case rerouting is switched off.
                           if (allowReroute && !mover.entity.hasFlag((byte)17) && mover.entity.hasFlag((byte)4) && !mover.skipping && to != null
                              && !to.getRules().skipsOver(direction)) {
                              mover.turnOnly = true;
                           } else {
                              allowReroute = false;
                           }

                           // Each failed entry either moves past a tile that skips, or ends in a
                           // blocked, stay or fail result.
                           while(to != null && !mover.canEnterTile(from, to, direction, ignoreBlocked, allowReroute, mover.skipping)) {
                              if (to.getRules().skipsOver(direction)) {
                                 // skip over this tile and try the next one in the same direction
                                 mover.skipping = true;
                                 allowReroute = false;
                                 switch (direction) {
                                    case 0:
                                       targetY++;
                                       break;
                                    case 1:
                                       targetY--;
                                       break;
                                    case 2:
                                       targetX--;
                                       break;
                                    case 3:
                                       targetX++;
                                       break;
                                    default:
                                       break;
                                 }

                                 // The next tile uses the layer value (rotation), while the first
                                 // lookup used the origin's level.
                                 to = to.isSpecial() ? to.getNeighbor(direction) : map.tileAt(targetX, targetY, layer);
                                 continue;
                              }

                              // When no unit accepts the tile, the origin's canApply or the
                              // target's canMove may take the step; a true result ends as fail.
                              if (!Game2.unitRegistry.anyUnitAccepts(mover.entity.info.rotation, to)) {
                                 byte moveMode = MoveFlags.encode(ignoreBlocked, allowReroute);
                                 if (from != null && from.canApply(from, mover.entity, direction, moveMode) || to.canMove(to, mover.entity, direction, moveMode)) {
                                    break fail;
                                 }
                              }

                              // A blocked step still records running, the time, the move delay and
                              // the facing, but the entity stays on its tile.
                              mover.entity.running = ignoreBlocked;
                              mover.lastMoveTime = FrameClock.frameTime;
                              mover.updateMoveDelay();
                              EntityInfo ownerInfo = mover.entity.info;
                              ownerInfo.state = direction;
                              // When a unit accepts the tile, it searches for the first alive unit
                              // on it. A blocker whose skill entry has a nonzero minIndex ends as
                              // stay; any other case plays the throttled bump and ends as fail.
                              if (Game2.unitRegistry.anyUnitAccepts(ownerInfo.rotation, to)) {
                                 UnitRegistry registry = Game2.unitRegistry;
                                 byte ownerLayer = mover.entity.info.rotation;
                                 Iterator iterator = registry.units.values().iterator();
                                 NpcActor blocker;
                                 while(true) {
                                    if (!iterator.hasNext()) {
                                       blocker = null;
                                       break;
                                    }

                                    ActiveEntry unit = (ActiveEntry)iterator.next();
                                    if (unit.isAlive() && unit.isAt(ownerLayer, to)) {
                                       blocker = (NpcActor)unit;
                                       break;
                                    }
                                 }

                                 if (blocker != null && SkillRegistry.instance.findEntry(blocker.kind, blocker.npcId, false).minIndex != 0) {
                                    break stay;
                                 }

                                 // The bump sound plays at most once per 500 ms of frame time.
                                 if (to.getRules().bumps(mover.entity, direction) && FrameClock.frameTime - mover.lastBumpTime > 500L) {
                                    Game2.soundPlayer.play((byte)2, (short)1370, true, 0.0F);
                                    mover.lastBumpTime = FrameClock.frameTime;
                                 }

                                 break fail;
                              }

                              if (to.getRules().bumps(mover.entity, direction) && FrameClock.frameTime - mover.lastBumpTime > 500L) {
                                 Game2.soundPlayer.play((byte)2, (short)1370, true, 0.0F);
                                 mover.lastBumpTime = FrameClock.frameTime;
                              }

                              break stay;
                           }

                           // Running is also dropped when the target tile does not allow it.
                           if (ignoreBlocked && to != null && !to.getRules().allowsRunning()) {
                              ignoreBlocked = false;
                           }

                           byte moveMode = MoveFlags.encode(ignoreBlocked, allowReroute);
                           if (from != null && from.canApply(from, mover.entity, direction, moveMode) || to != null && to.canMove(to, mover.entity, direction, moveMode)) {
                              break fail;
                           }

                           mover.entity.running = ignoreBlocked;
                           long now;
                           mover.lastMoveTime = now = FrameClock.frameTime;
                           // With no target tile, plays the throttled bump, updates the delay and
                           // reports no move.
                           if (to == null) {
                              if (now - mover.lastBumpTime > 500L) {
                                 Game2.soundPlayer.play((byte)2, (short)1370, true, 0.0F);
                                 mover.lastBumpTime = FrameClock.frameTime;
                              }

                              mover.updateMoveDelay();
                              moved = false;
                              break walk;
                           }

                           // Picks the animation's start point. A special origin uses its host
                           // with y and z swapped, and a Piece uses the tile centre. A step of 2
                           // tiles or less starts from the old position. A longer jump starts at
                           // the target minus the intended offset: from x 10 toward targetX 12,
                           // landing at column 40 starts at 38.
                           int dx = Math.abs(x - to.getColumn());
                           int dy = Math.abs(y - to.getRow());
                           if (from != null && from.isSpecial()) {
                              mover.fromPos.set(from.getHost());
                              Vector3 position = mover.fromPos;
                              float swap = position.y;
                              position.y = position.z;
                              position.z = swap;
                           } else if (from instanceof Piece) {
                              mover.fromPos.set(x + 0.5F, y + 0.5F, elevation);
                           } else if (dx <= 2 && dy <= 2) {
                              mover.fromPos.set(x, y, elevation);
                           } else {
                              mover.fromPos.set(to.getColumn() - (targetX - x), to.getRow() - (targetY - y), elevation);
                           }

                           mover.isMoving = true;
                           mover.propagateToLinked(mover.entity, from);
                           // When the local player enters a blocking layer with a high id pair,
                           // that view's current tile is set to the chunk holding the target. A
                           // width or height below 1 uses chunk (0,0).
                           if (to.getLayer().isBlocking() && BitPairs.isHighPair(to.getLayer().layer) && mover.entity.isLocalPlayer()) {
                              AbstractMapView chunked = (AbstractMapView)to.getLayer();
                              short tileX = to.getColumn();
                              short tileY = to.getRow();
                              ObjectDefinition chunk = chunked.tileWidth >= 1 && chunked.tileHeight >= 1
                                 ? chunked.findTileAt(tileX / chunked.tileWidth, tileY / chunked.tileHeight)
                                 : chunked.findTileAt(0, 0);
                              if (chunk != null) {
                                 chunked.setCurrentTile(chunk);
                              }
                           }

                           EntityInfo ownerInfo = mover.entity.info;
                           byte gridX = to.getLayer().idLow;
                           byte gridY = to.getLayer().idHigh;
                           // The layer's low and high ids become the entity's group and variant,
                           // before the position is set.
                           ownerInfo.groupId = gridX;
                           ownerInfo.variant = gridY;
                           if (to instanceof Piece) {
                              mover.entity.info.set(to.isSpecial(), to.getColumn(), to.getRow(), to.getLevel(), direction);
                           } else {
                              // A negative tile level keeps the entity's current rotation value.
                              mover.entity.info.set(to.isSpecial(), to.getColumn(), to.getRow(), to.getLevel() < 0 ? mover.entity.info.rotation : to.getLevel(), direction);
                           }

                           mover.animStartTime = FrameClock.frameTime;
                           mover.updateMoveDelay();
                           // queuedSteps is only overwritten when the origin reports a positive
                           // slide length. Otherwise the previous value stays.
                           if (from != null && from.getRules().rank(from, to) > 0) {
                              mover.queuedSteps = (byte) from.getRules().rank(from, to);
                           }

                           // Only the local player's steps advance the player timer.
                           if (mover.entity.isLocalPlayer()) {
                              Game2.session.tickPlayerTimer();
                           }

                           // Enter and leave hooks run only when the tile changed: canMerge on the
                           // target, then onVisit on the origin.
                           if (from != to) {
                              to.getRules().canMerge(to, from, mover.entity, moveMode);
                              if (from != null) {
                                 from.getRules().onVisit(mover.entity, from);
                              }
                           }

                           EntityInfo finalInfo = mover.entity.info;
                           finalInfo.lastState = finalInfo.state;
                        } else {
                           // Turn-in-place path: records the time, running flag and delay without
                           // touching position.
                           mover.turnOnly = true;
                           mover.lastMoveTime = FrameClock.frameTime;
                           mover.entity.running = ignoreBlocked;
                           mover.updateMoveDelay();
                        }
                     }

                     moved = true;
                     break walk;
                  }
               }
            }

            moved = false;
         }
      }

      // Only a step counted as moved with a real direction is reported. It uses the earlier
      // snapshot and the flags as changed above.
      if (moved && direction != -1) {
         this.outbox.enqueue(new FlagsPacket(snapshot, ignoreBlocked, allowReroute));
      }

   }

   public abstract void onAuthReply(boolean accepted, RoomLoadTask task);

   /**
    * Returns 5 when there is no outbox, otherwise the outbox's own state. Announcement methods act
    * only at 4.
    */
   public final int getConnectionState() {
      return this.outbox == null ? 5 : this.outbox.state;
   }
}
