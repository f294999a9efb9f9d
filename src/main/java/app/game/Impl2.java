/*
 * Decodes Vorbis floor type 1 in stages: evaluate reads the floor's setup into an Info and returns
 * null for a bad one, and transform turns that once into a Look with the posts sorted by x and
 * each post's neighbours found. For each packet, apply reads the post heights into an int array,
 * reusing the memo array when it is large enough. computeInto then draws straight dB lines between
 * the posts that keep no predicted flag and multiplies them into the spectrum.
 */
package app.game;

/**
 * Vorbis floor type 1 (FloorCodec is type 0): the spectral envelope as a piecewise-linear curve
 * through posts given in the setup, whose heights each packet codes relative to the line through
 * their neighbours. The curve is read as an index into the dB table and multiplied into the
 * residue spectrum.
 */
public final class Impl2 extends Strategy {
   /**
    * At most 63 coded posts besides the two ends, so arrays indexed by post take 65 slots.
    */
   public static final int MAX_POSTS = 63;
   /**
    * A class number is read from 4 bits, so there are at most 16 classes.
    */
   public static final int MAX_CLASSES = 16;
   /**
    * The partition count is read from 5 bits, so there are at most 31 partitions.
    */
   public static final int MAX_PARTITIONS = 31;

   /** The inverse dB table of the Vorbis spec: index 0 is -140 dB, 255 is 0 dB. */
   public static final float[] FROM_DB = {
      1.0649863E-7F, 1.1341951E-7F, 1.2079015E-7F, 1.2863978E-7F, 1.369995E-7F, 1.459025E-7F,
      1.5538409E-7F, 1.6548181E-7F, 1.7623574E-7F, 1.8768856E-7F, 1.998856E-7F, 2.128753E-7F,
      2.2670913E-7F, 2.4144197E-7F, 2.5713223E-7F, 2.7384212E-7F, 2.9163792E-7F, 3.1059022E-7F,
      3.307741E-7F, 3.5226967E-7F, 3.7516213E-7F, 3.995423E-7F, 4.255068E-7F, 4.5315863E-7F,
      4.8260745E-7F, 5.1397E-7F, 5.4737063E-7F, 5.829419E-7F, 6.208247E-7F, 6.611694E-7F,
      7.041359E-7F, 7.4989464E-7F, 7.98627E-7F, 8.505263E-7F, 9.057983E-7F, 9.646621E-7F,
      1.0273513E-6F, 1.0941144E-6F, 1.1652161E-6F, 1.2409384E-6F, 1.3215816E-6F, 1.4074654E-6F,
      1.4989305E-6F, 1.5963394E-6F, 1.7000785E-6F, 1.8105592E-6F, 1.9282195E-6F, 2.053526E-6F,
      2.1869757E-6F, 2.3290977E-6F, 2.4804558E-6F, 2.6416496E-6F, 2.813319E-6F, 2.9961443E-6F,
      3.1908505E-6F, 3.39821E-6F, 3.619045E-6F, 3.8542307E-6F, 4.1047006E-6F, 4.371447E-6F,
      4.6555283E-6F, 4.958071E-6F, 5.280274E-6F, 5.623416E-6F, 5.988857E-6F, 6.3780467E-6F,
      6.7925284E-6F, 7.2339453E-6F, 7.704048E-6F, 8.2047E-6F, 8.737888E-6F, 9.305725E-6F,
      9.910464E-6F, 1.0554501E-5F, 1.1240392E-5F, 1.1970856E-5F, 1.2748789E-5F, 1.3577278E-5F,
      1.4459606E-5F, 1.5399271E-5F, 1.6400005E-5F, 1.7465769E-5F, 1.8600793E-5F, 1.9809577E-5F,
      2.1096914E-5F, 2.2467912E-5F, 2.3928002E-5F, 2.5482977E-5F, 2.7139005E-5F, 2.890265E-5F,
      3.078091E-5F, 3.2781227E-5F, 3.4911533E-5F, 3.718028E-5F, 3.9596467E-5F, 4.2169668E-5F,
      4.491009E-5F, 4.7828602E-5F, 5.0936775E-5F, 5.424693E-5F, 5.7772202E-5F, 6.152657E-5F,
      6.552491E-5F, 6.9783084E-5F, 7.4317984E-5F, 7.914758E-5F, 8.429104E-5F, 8.976875E-5F,
      9.560242E-5F, 1.0181521E-4F, 1.0843174E-4F, 1.1547824E-4F, 1.2298267E-4F, 1.3097477E-4F,
      1.3948625E-4F, 1.4855085E-4F, 1.5820454E-4F, 1.6848555E-4F, 1.7943469E-4F, 1.9109536E-4F,
      2.0351382E-4F, 2.167393E-4F, 2.3082423E-4F, 2.4582449E-4F, 2.6179955E-4F, 2.7881275E-4F,
      2.9693157E-4F, 3.1622787E-4F, 3.3677815E-4F, 3.5866388E-4F, 3.8197188E-4F, 4.0679457E-4F,
      4.3323037E-4F, 4.613841E-4F, 4.913675E-4F, 5.2329927E-4F, 5.573062E-4F, 5.935231E-4F,
      6.320936E-4F, 6.731706E-4F, 7.16917E-4F, 7.635063E-4F, 8.1312325E-4F, 8.6596457E-4F,
      9.2223985E-4F, 9.821722E-4F, 0.0010459992F, 0.0011139743F, 0.0011863665F, 0.0012634633F,
      0.0013455702F, 0.0014330129F, 0.0015261382F, 0.0016253153F, 0.0017309374F, 0.0018434235F,
      0.0019632196F, 0.0020908006F, 0.0022266726F, 0.0023713743F, 0.0025254795F, 0.0026895993F,
      0.0028643848F, 0.0030505287F, 0.003248769F, 0.0034598925F, 0.0036847359F, 0.0039241905F,
      0.0041792067F, 0.004450795F, 0.004740033F, 0.005048067F, 0.0053761187F, 0.005725489F,
      0.0060975635F, 0.0064938175F, 0.0069158226F, 0.0073652514F, 0.007843887F, 0.008353627F,
      0.008896492F, 0.009474637F, 0.010090352F, 0.01074608F, 0.011444421F, 0.012188144F,
      0.012980198F, 0.013823725F, 0.014722068F, 0.015678791F, 0.016697686F, 0.017782796F,
      0.018938422F, 0.020169148F, 0.021479854F, 0.022875736F, 0.02436233F, 0.025945531F,
      0.027631618F, 0.029427277F, 0.031339627F, 0.03337625F, 0.035545226F, 0.037855156F,
      0.0403152F, 0.042935107F, 0.045725275F, 0.048696756F, 0.05186135F, 0.05523159F,
      0.05882085F, 0.062643364F, 0.06671428F, 0.07104975F, 0.075666964F, 0.08058423F,
      0.08582105F, 0.09139818F, 0.097337745F, 0.1036633F, 0.11039993F, 0.11757434F,
      0.12521498F, 0.13335215F, 0.14201812F, 0.15124726F, 0.16107617F, 0.1715438F,
      0.18269168F, 0.19456401F, 0.20720787F, 0.22067343F, 0.23501402F, 0.25028655F,
      0.26655158F, 0.28387362F, 0.3023213F, 0.32196787F, 0.34289113F, 0.36517414F,
      0.3889052F, 0.41417846F, 0.44109413F, 0.4697589F, 0.50028646F, 0.53279793F,
      0.5674221F, 0.6042964F, 0.64356697F, 0.6853896F, 0.72993004F, 0.777365F,
      0.8278826F, 0.88168305F, 0.9389798F, 1.0F
   };

   /** A floor 1 as the setup header describes it. */
   public static final class Info {
      public int partitions;
      public final int[] partitionClass = new int[MAX_PARTITIONS];
      public final int[] classDim = new int[MAX_CLASSES];
      public final int[] classSubs = new int[MAX_CLASSES];
      public final int[] classBook = new int[MAX_CLASSES];
      /**
       * Up to 8 sub-books per class, since classSubs is at most 3; -1 marks a sub-class with no
       * book.
       */
      public final int[][] classSubbook = new int[MAX_CLASSES][8];
      /**
       * Read as 1 to 4; each height is multiplied by it before the dB lookup.
       */
      public int mult;
      /**
       * Slots 0 and 1 are the ends x = 0 and x = 1 << rangeBits; the coded posts follow from slot
       * 2.
       */
      public final int[] postList = new int[MAX_POSTS + 2];
   }

   /** The decoding state of a floor 1: posts by x, each post's neighbours and the height range. */
   public static final class Look {
      public Info info;
      public int posts;
      /**
       * Post indices in ascending x; forwardIndex[0] is always post 0, the only post at x 0.
       */
      public final int[] forwardIndex = new int[MAX_POSTS + 2];
      /**
       * Indexed by post minus 2, since the two end posts have no neighbours.
       */
      public final int[] loNeighbor = new int[MAX_POSTS];
      public final int[] hiNeighbor = new int[MAX_POSTS];
      public int quantQ;
   }

   /**
    * No state is kept between streams, so there is nothing to reset.
    */
   @Override
   public final void reset() {
   }

   @Override
   public final Object evaluate(Ctx ctx, BitReader reader) {
      Info info = new Info();
      int maxClass = -1;
      info.partitions = reader.readBits(5);
      if (info.partitions < 0) return null;
      for (int j = 0; j < info.partitions; j++) {
         int c = info.partitionClass[j] = reader.readBits(4);
         if (c < 0) return null;
         // Only classes 0 to maxClass get descriptions read below.
         if (c > maxClass) maxClass = c;
      }
      for (int j = 0; j <= maxClass; j++) {
         info.classDim[j] = reader.readBits(3) + 1;
         info.classSubs[j] = reader.readBits(2);
         if (info.classSubs[j] < 0) return null;
         // With no sub-classes no master book is read and classBook stays 0.
         if (info.classSubs[j] != 0) info.classBook[j] = reader.readBits(8);
         if (info.classBook[j] < 0 || info.classBook[j] >= ctx.tableCount) return null;
         for (int k = 0; k < 1 << info.classSubs[j]; k++) {
            // Coded as book + 1, so a coded 0 becomes -1 and that sub-class's posts are coded as
            // 0.
            int book = info.classSubbook[j][k] = reader.readBits(8) - 1;
            if (book < -1 || book >= ctx.tableCount) return null;
         }
      }
      info.mult = reader.readBits(2) + 1;
      // Post x values are read at this width, so they lie in 0 to (1 << rangeBits) - 1.
      int rangeBits = reader.readBits(4);
      if (rangeBits < 0) return null;
      int count = 0;
      for (int j = 0, k = 0; j < info.partitions; j++) {
         // Each partition adds its class's dim posts; k carries on from where the previous
         // partition stopped.
         count += info.classDim[info.partitionClass[j]];
         if (count > MAX_POSTS) return null;
         for (; k < count; k++) {
            int x = info.postList[k + 2] = reader.readBits(rangeBits);
            if (x < 0 || x >= 1 << rangeBits) return null;
         }
      }
      info.postList[0] = 0;
      info.postList[1] = 1 << rangeBits;
      // Two posts at one x would make a segment of no width.
      for (int j = 0; j < count + 2; j++) {
         for (int k = j + 1; k < count + 2; k++) {
            if (info.postList[j] == info.postList[k]) return null;
         }
      }
      return info;
   }

   @Override
   public final Object transform(SampleBuffers params, RectBounds mode, Object infoObj) {
      Info info = (Info) infoObj;
      Look look = new Look();
      look.info = info;
      // n starts at 2 for the two end posts.
      int n = 2;
      for (int i = 0; i < info.partitions; i++) {
         n += info.classDim[info.partitionClass[i]];
      }
      look.posts = n;
      for (int i = 0; i < n; i++) {
         int j = i;
         // Insertion sort by x; for example x values {0, 128, 64, 32} give forwardIndex {0, 3, 2,
         // 1}.
         while (j > 0 && info.postList[look.forwardIndex[j - 1]] > info.postList[i]) {
            look.forwardIndex[j] = look.forwardIndex[j - 1];
            j--;
         }
         look.forwardIndex[j] = i;
      }
      // The height range for each multiplier, so height times mult reaches about 255; 86 * 3 can
      // pass it, which clampDb cuts back.
      switch (info.mult) {
         case 1:
            look.quantQ = 256;
            break;
         case 2:
            look.quantQ = 128;
            break;
         case 3:
            look.quantQ = 86;
            break;
         default:
            look.quantQ = 64;
            break;
      }
      for (int i = 0; i < n - 2; i++) {
         int lo = 0;
         int hi = 1;
         int lx = 0;
         int hx = info.postList[1];
         int current = info.postList[i + 2];
         // Among the posts before current, lo becomes the nearest one left of it and hi the
         // nearest right, starting from the two ends; with x {0, 128, 64, 32}, post 3 at x 32 gets
         // lo 0 and hi 2 (x 64).
         for (int j = 0; j < i + 2; j++) {
            int x = info.postList[j];
            if (x > lx && x < current) {
               lo = j;
               lx = x;
            }
            if (x < hx && x > current) {
               hi = j;
               hx = x;
            }
         }
         look.loNeighbor[i] = lo;
         look.hiNeighbor[i] = hi;
      }
      return look;
   }

   /** The height at x of the line from (x0, y0) to (x1, y1), rounded toward y0. */
   public static int renderPoint(int x0, int x1, int y0, int y1, int x) {
      // Masks the predicted flag off both heights. Example: (0, 10) to (64, 30) at x 16 gives off
      // 20 * 16 / 64 = 5, height 15.
      y0 &= 0x7fff;
      y1 &= 0x7fff;
      int dy = y1 - y0;
      int off = Math.abs(dy) * (x - x0) / (x1 - x0);
      return dy < 0 ? y0 - off : y0 + off;
   }

   /**
    * Reads a packet's post heights; null when the packet has no floor for this channel or ends
    * early. A post whose height is only predicted keeps bit 0x8000 set.
    */
   @Override
   public final Object apply(AudioPacketDecoder decoder, Object lookObj, Object memo) {
      Look look = (Look) lookObj;
      Info info = look.info;
      BitReader reader = decoder.bitReader;
      TileAtlas[] books = decoder.context.channelsList;
      // A zero flag bit means the channel has no floor in this packet.
      if (reader.readBits(1) != 1) {
         return null;
      }
      int[] fit = memo instanceof int[] && ((int[]) memo).length >= look.posts ? (int[]) memo : new int[look.posts];
      int bits = BitUtil.bitLength(look.quantQ - 1);
      // The two end heights are read raw, at the width BitUtil.bitLength gives for quantQ - 1.
      fit[0] = reader.readBits(bits);
      fit[1] = reader.readBits(bits);
      if (fit[0] < 0 || fit[1] < 0) return null;
      for (int i = 0, j = 2; i < info.partitions; i++) {
         int c = info.partitionClass[i];
         int dim = info.classDim[c];
         int subBits = info.classSubs[c];
         int subs = 1 << subBits;
         int cval = 0;
         if (subBits != 0) {
            // The master value packs one sub-class choice of subBits bits per post, lowest bits
            // first.
            cval = books[info.classBook[c]].decodeNext(reader);
            if (cval == -1) return null;
         }
         for (int k = 0; k < dim; k++) {
            // With subBits 1 and cval 2, the first post uses sub-book 0 and the second sub-book 1.
            int book = info.classSubbook[c][cval & (subs - 1)];
            cval >>>= subBits;
            if (book >= 0) {
               // A decode of -1 means the packet failed to decode, so the whole floor is dropped.
               if ((fit[j + k] = books[book].decodeNext(reader)) == -1) return null;
            } else {
               fit[j + k] = 0;
            }
         }
         j += dim;
      }
      // Each coded value is an offset from the line through the post's neighbours, folded so
      // that small offsets of either sign take small codes.
      for (int i = 2; i < look.posts; i++) {
         int lo = look.loNeighbor[i - 2];
         int hi = look.hiNeighbor[i - 2];
         int predicted = renderPoint(info.postList[lo], info.postList[hi], fit[lo], fit[hi], info.postList[i]);
         int hiRoom = look.quantQ - predicted;
         int loRoom = predicted;
         // Below room, codes alternate sign (even is half positive, odd negative); at or above it
         // only the roomier side is left, so the code counts on there. With predicted 100 and
         // quantQ 256: 3 gives 98, 4 gives 102, 210 gives 210.
         int room = Math.min(hiRoom, loRoom) << 1;
         int val = fit[i];
         if (val != 0) {
            if (val >= room) {
               val = hiRoom > loRoom ? val - loRoom : -1 - (val - hiRoom);
            } else if ((val & 1) != 0) {
               val = -((val + 1) >>> 1);
            } else {
               val >>= 1;
            }
            fit[i] = (val + predicted) & 0x7fff;
            // Neighbours of a coded post become drawn points, so their predicted flags are
            // cleared.
            fit[lo] &= 0x7fff;
            fit[hi] &= 0x7fff;
         } else {
            // An exact prediction is kept but flagged, so computeInto skips this post unless a
            // later post's decoding clears the flag.
            fit[i] = predicted | 0x8000;
         }
      }
      return fit;
   }

   /**
    * Multiplies the curve through the posts into out (the first half of the frame); without posts
    * the channel is silent and out is cleared.
    */
   @Override
   public final int computeInto(AudioPacketDecoder decoder, Object lookObj, Object memo, float[] out) {
      Look look = (Look) lookObj;
      Info info = look.info;
      // The spectrum covers only the first half of the block.
      int n = decoder.blockSize / 2;
      if (memo == null) {
         for (int j = 0; j < n; j++) out[j] = 0.0F;
         return 0;
      }
      int[] fit = (int[]) memo;
      int hx = 0;
      int lx = 0;
      // Post 0 sits at x 0 and starts the curve.
      int ly = clampDb(fit[0] * info.mult);
      for (int j = 1; j < look.posts; j++) {
         int current = look.forwardIndex[j];
         int hy = fit[current] & 0x7fff;
         // A flagged post fails this test and adds no point to the curve.
         if (hy == fit[current]) {
            hx = info.postList[current];
            hy = clampDb(hy * info.mult);
            renderLine(n, lx, hx, ly, hy, out);
            lx = hx;
            ly = hy;
         }
      }
      // Past the last drawn post the curve stays flat at that post's height.
      for (int j = hx; j < n; j++) out[j] *= FROM_DB[ly];
      return 1;
   }

   public static int clampDb(int y) {
      // Keeps the scaled height a valid FROM_DB index, 0 to 255.
      return y < 0 ? 0 : Math.min(y, 255);
   }

   /** Multiplies d[x0..x1) (cut at n) by the dB values of the line from (x0, y0) to (x1, y1). */
   public static void renderLine(int n, int x0, int x1, int y0, int y1, float[] d) {
      int dy = y1 - y0;
      int adx = x1 - x0;
      // Integer line stepping: base is the whole slope, sy one step further, and err gathers the
      // remainder ady; (0, 10) to (4, 17) gives base 1, sy 2, ady 3 and heights 10, 11, 13, 15 at
      // x 0 to 3, with x1 left to the next segment.
      int base = dy / adx;
      int sy = dy < 0 ? base - 1 : base + 1;
      int ady = Math.abs(dy) - Math.abs(base * adx);
      int x = x0;
      int y = y0;
      int err = 0;
      // Cuts the line at the half block's end.
      if (n > x1) n = x1;
      if (x < n) d[x] *= FROM_DB[y];
      while (++x < n) {
         err += ady;
         if (err >= adx) {
            err -= adx;
            y += sy;
         } else {
            y += base;
         }
         d[x] *= FROM_DB[y];
      }
   }
}
