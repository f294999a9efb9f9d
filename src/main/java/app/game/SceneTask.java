/*
 * Builds the animated scene effect for one battle participant and reports whether that effect
 * still counts as active. touch refreshes the use time and creates an effect from the task's
 * particle kind, or from the session's stance when no kind is set. dispose then hands any built
 * effect to the battle screen's attachments under the same session.
 */
package app.game;

public final class SceneTask extends ExpiringResource {
   public static final Logger2 LOG = LoggerFactory.getLogger(SceneTask.class);
   public final BattleState  owner;
   public final Context4    session;
   public ParticleType        kind;
   public Effect             effect;

   public SceneTask(BattleState owner, ParticleType kind, Context4 session) {
      this.owner = owner;
      this.kind  = kind;
      this.session = session;
   }

   @Override
   public final boolean isActive() {
      if (this.effect == null) {
         return false;
      } else if (this.owner.ruleset != BattleType.STANDARD || this.session.slotIndex != 0) {
         return true;
      } else {
         return this.effect.isRunning();
      }
   }

   @Override
   public final void dispose() {
      if (this.effect != null) {
         // Stores the effect keyed by this session; if touch never built one, nothing is stored.
         Game2.gameClient.battleScreen.attachments.put(this.session, this.effect);
      }
   }

   @Override
   public final void touch() {
      this.lastUsedTime = System.currentTimeMillis();
      ParticleType type = this.kind;
      // kind is reread on every touch, so a null kind follows whatever stance the session holds at
      // that moment.
      if (type == null) {
         type = this.session.state.stance;
      }

      // Each ordinal from 3 upward maps to one effect class built for this session; 31 and 32
      // share DualModeSceneEffect and differ only in its boolean flag.
      switch(type.ordinal()) {
      // these kinds have no scene effect
      case 0:
      case 1:
      case 2:
      case 4:
         // Returning here skips both the error log and build, and leaves any effect from an
         // earlier touch in place.
         return;
      case 3:
         this.effect = new ShinySpawnScreen(this.session);
         break;
      case 5:
         this.effect = new HitodamaSpawner(this.session);
         break;
      case 6:
         this.effect = new BatCaveLevel(this.session);
         break;
      case 7:
         this.effect = new GhostSpawner(this.session);
         break;
      case 8:
         this.effect = new SpawnEyeEffect(this.session);
         break;
      case 9:
         this.effect = new PumpkinsDelightEffect(this.session);
         break;
      case 10:
         this.effect = new SpawnTweenBuilder(this.session);
         break;
      case 11:
         this.effect = new SnowflakeScreen(this.session);
         break;
      case 12:
         this.effect = new SpawnPresentRecord(this.session);
         break;
      case 13:
         this.effect = new LanternEffect(this.session);
         break;
      case 14:
         this.effect = new FireworksEffect(this.session);
         break;
      case 15:
         this.effect = new AmbientSceneEffect(this.session);
         break;
      case 16:
         this.effect = new BlackHoleEffect(this.session);
         break;
      case 17:
         this.effect = new WitchHazeEffect(this.session);
         break;
      case 18:
         this.effect = new PumpkinTreatEffect(this.session);
         break;
      case 19:
         this.effect = new BlackCatSpawn(this.session);
         break;
      case 20:
         this.effect = new PumpcatSpawner(this.session);
         break;
      case 21:
         this.effect = new OverlaySceneEffect(this.session);
         break;
      case 22:
         this.effect = new SpawnScytheEffect(this.session);
         break;
      case 23:
         this.effect = new SpiderWaveScreen(this.session);
         break;
      case 24:
         this.effect = new ZombieHandSceneBuilder(this.session);
         break;
      case 25:
         this.effect = new ZodiacSpawner(this.session);
         break;
      case 26:
         this.effect = new HowlEffect(this.session);
         break;
      case 27:
         this.effect = new GraveyardSpawner(this.session);
         break;
      case 28:
         this.effect = new SpawnFallEffect(this.session);
         break;
      case 29:
         this.effect = new BackdropSceneEffect(this.session);
         break;
      case 30:
         this.effect = new SpawnCakeEffect(this.session);
         break;
      case 31:
         this.effect = new DualModeSceneEffect(this.session, false);
         break;
      case 32:
         this.effect = new DualModeSceneEffect(this.session, true);
         break;
      // Ordinals above 32 assign nothing, so they reach the check below with whatever effect an
      // earlier touch left.
      default:
         break;
      }

      if (this.effect == null) {
         // Logged only when no effect exists at all, e.g. a first touch with an unmapped ordinal;
         // isActive then keeps returning false.
         LOG.error("Error", new RuntimeException());
      } else {
         // sceneMode is set before build() runs; each touch that reaches here builds a fresh
         // effect in place of the old one.
         this.effect.sceneMode = true;
         this.effect.build();
      }
   }

   @Override
   public final int getPriority() {
      return 7;
   }
}
