/*
 * Verifies a packed avatar-part archive against its trailing SHA-1 and, only on a match, parses it
 * into part sprites in one forward pass: a group table, then parts with frame sizes, animations
 * and per-angle, per-error-mode image descriptors. Descriptors keep offsets and lengths into a
 * little-endian slice that the renderer also receives, so image bytes are not copied. Any
 * exception is logged and yields false.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;

public abstract class PackedDataReader
{
  public static final Logger2 log = LoggerFactory.loggerFor(PackedDataReader.class);

  public static boolean loadVerified(ByteBuffer buf)
  {
    byte hashExpected[] = null;
    try
    {
      // Under 22 bytes the buffer is rejected before its position or limit changes.
      if (buf.limit() < 22)
        return false;

      // The trailing 20 bytes hold the SHA-1 of the data before them.
      buf.position(buf.limit() - 20);
      buf.get(hashExpected = new byte[20]);

      buf.position(0);
      // The caller's buffer keeps position 0 and a limit 20 lower; for 100 bytes the hash is bytes
      // 80 to 99 and the slice covers 0 to 79.
      buf.limit(buf.limit() - 20);
      // Slices start big-endian, so the order is set here; descriptor offsets count from the slice
      // start.
      final ByteBuffer workBuf = buf.slice().order(ByteOrder.LITTLE_ENDIAN);
      final Logger2 defaultLog = LoggerFactory.getLogger(PackedDataReader.class);
      byte[] hashActual = new byte[0];
      byte[] hashActual0 = hashActual;

      try
      {
        MessageDigest shaDigest = MessageDigest.getInstance("SHA1");
        shaDigest.update(workBuf);
        hashActual0 = shaDigest.digest();
      }
      catch (Exception e)
      {
        // noop - leave hash blank
      }
      hashActual = hashActual0;

      // A failed digest leaves hashActual empty, which never equals the 20 stored bytes.
      if (Arrays.equals(hashActual, hashExpected))
      {
        // The part images are made into textures from this body when first drawn.
        Game2.renderer.partsData = workBuf;
        // Hashing left the position at the limit; parsing resumes after a skipped 10-byte header.
        // Count bytes are signed, so where one sizes an array, 0x80 or above makes it negative,
        // which throws and ends in false.
        workBuf.position(10);
        final byte partGroupCount;
        BodySlot.parts = new AvatarPartSprite[partGroupCount = workBuf.get()];
        for (byte groupIdx = 0; groupIdx < partGroupCount; groupIdx++)
        {
          // Group placeholders have no slot and fill only angle 0 of their frame table.
          final AvatarPartSprite part = new AvatarPartSprite(null, (short)groupIdx, "", (short)0, new short[0][0], 1);
          BodySlot.parts[groupIdx] = part;
          for (final ErrorMode errMode : ErrorMode.VALUES)
          {
            final byte partFacePairCount = workBuf.get();
            part.frames[0][errMode.code] = new AvatarPartCache(part, errMode, partFacePairCount);
            final AvatarPartCache partVariants = part.frames[0][errMode.code];
            partVariants.pendingFlush = Game2.renderer;
            for (int k = 0; k < partFacePairCount; k++)
            {
              partVariants.buffers[k].count = 1;
              // Each entry is an int length then that many image bytes, skipped after the offset
              // is recorded.
              final int len = workBuf.getInt();
              partVariants.buffers[k].descriptors[0] = new Descriptor2(false, (byte)0, workBuf.position(), len);
              workBuf.position(workBuf.position() + len);
            }
          }
        }

        final int partCount = workBuf.getInt();
        for (int partIdx = 0; partIdx < partCount; partIdx++)
        {
          final short partId = workBuf.getShort();
          final BodySlot slot = BodySlot.fromId(workBuf.get());
          final byte[] nameData;
          workBuf.get(nameData = new byte[workBuf.get()]);
          // The name is a length byte then its bytes, decoded with the default charset and
          // trimmed.
          final String partName = new String(nameData).trim();
          final short partFlags = workBuf.getShort();
          final short[][] frameSizes = new short[workBuf.get()][];
          for (int partFrame = 0; partFrame < frameSizes.length; partFrame++)
          {
            frameSizes[partFrame] = new short[workBuf.getShort()];
            for (int idx = 0; idx < frameSizes[partFrame].length; idx++)
              frameSizes[partFrame][idx] = workBuf.getShort();
          }
          final byte partAngleCount = workBuf.get();

          final AvatarPartSprite part = new AvatarPartSprite(slot, partId, partName, partFlags, frameSizes, partAngleCount);
          slot.registry.register(partId, part);

          final byte numAnimations = workBuf.get();
          final TimedAnimation animations[] = new TimedAnimation[numAnimations];
          for (byte animation = 0x0; animation < numAnimations; animation++)
            animations[animation] = new TimedAnimation(workBuf);

          // Index is the mode's index minus one; NONE is dropped and a later animation with the
          // same mode replaces an earlier one.
          final TimedAnimation animIdMap[] = new TimedAnimation[2];
          for (byte animationAuto = 0; animationAuto < numAnimations; animationAuto++)
          {
            final TimedAnimation animation = animations[animationAuto];
            final TimingMode idx = animation.mode;
            if (TimingMode.NONE != idx)
              animIdMap[idx.index - 1] = animation;
          }

          part.animations = animIdMap;
          final int frames = partAngleCount;
          for (int frameIdx = 0; frameIdx < frames; frameIdx++)
          {
            final ErrorMode[] pcomErrLevels = ErrorMode.VALUES;
            for (int errLvi = 0; errLvi < pcomErrLevels.length; ++errLvi)
            {
              final ErrorMode errorLevel = pcomErrLevels[errLvi];
              final byte partGroupCount1 = workBuf.get();
              part.frames[frameIdx][errorLevel.code] = new AvatarPartCache(part, errorLevel, partGroupCount1);
              final AvatarPartCache partVariants = part.frames[frameIdx][errorLevel.code];
              partVariants.pendingFlush = Game2.renderer;
              for (int j = 0; j < partGroupCount1; j++)
              {
                final byte partFacePairCount2 = workBuf.get();
                partVariants.buffers[j].count = partFacePairCount2;
                for (int k2 = 0; k2 < partFacePairCount2; k2++)
                {
                  final boolean flip;
                  // Only the IGNORE mode carries a flip flag byte; other modes are always
                  // unflipped.
                  if (errorLevel == ErrorMode.IGNORE)
                    flip = workBuf.get() != 0x0;
                  else
                    flip = false;
                  final byte vert = workBuf.get();

                  // Unflipped entries point into the slice and skip their bytes; flipped ones read
                  // three ints, the first narrowed to a byte, with no inline bytes.
                  if (!flip)
                  {
                    final int len = workBuf.getInt();
                    partVariants.buffers[j].descriptors[k2] = new Descriptor2(flip, vert, workBuf.position(), len);
                    workBuf.position(workBuf.position() + len);
                  }
                  else
                    partVariants.buffers[j].descriptors[k2] = new Descriptor2(flip, vert, (byte)workBuf.getInt(), workBuf.getInt(), workBuf.getInt());
                }
              }
            }
          }
        }
        return true;
      }

      // The hash is recomputed from the slice start only for this print to standard output.
      workBuf.position(0x0);
      byte[] hashRecomputed = new byte[0];
      try
      {
        MessageDigest shaDigest = MessageDigest.getInstance("SHA1");
        shaDigest.update(workBuf);
        hashRecomputed = shaDigest.digest();
      }
      catch (Exception e)
      {
        // noop - leave hash blank
      }
      System.out.println("HASH DON'T MATCH " + Arrays.toString(hashRecomputed) + " != " + Arrays.toString(hashExpected));
    }
    catch (Exception e)
    {
      log.error("", e);
    }

    return false;
  }
}
