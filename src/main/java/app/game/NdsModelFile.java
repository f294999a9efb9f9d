/*
 * Parses a binary model container from a ByteBuffer into an NdsModelFile holding a texture set and
 * model data. parse checks the header and reads a list of block offsets. It sends each block
 * either to parseModels or to Tex0File, depending on the block's id. parseModels reads the model
 * names, then fills the first model's bones, materials, text boxes, bone groups and tracks, and
 * finally runs parseCommands over its command bytes. The buffer's position is the only shared
 * state, so every step moves it explicitly before reading. Reads use whatever byte order the
 * caller set on the buffer.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class NdsModelFile {

	/**
	 * Stays null unless a texture block is present.
	 */
	public Tex0File textureSet;
	/**
	 * Absolute buffer position of the header; every block offset is relative to it.
	 */
	public int startOffset;
	/**
	 * Stays null unless a model block is present; only the first element gets bones, tracks and
	 * materials, and the rest carry just a name.
	 */
	public MapData2[] models;

	static {
		LoggerFactory.register(NdsModelFile.class);
	}

	/**
	 * Interprets an opcode stream between position and end, where each opcode byte is followed by
	 * its operands. Some state carries from one opcode to the next: currentBone comes from opcode
	 * 2, pendingReadLength from 3 or 9, pendingBitCount from 4/36/68, and lastIndex from the bone
	 * opcodes. Opcode 5 consumes that state to bind a track.
	 */
	public static void parseCommands(ByteBuffer reader, int position, int end, MapData2 model, byte baseIndex) {
		byte pendingReadLength = (byte) -1;
		int lastIndex = -1;
		byte currentBone = (byte) -1;
		byte pendingBitCount = (byte) -1;
		// Starts one below baseIndex so the first increment yields baseIndex; with baseIndex 2,
		// the first opcode 6 gives stackIndex 2 and the second gives 3.
		int counter = baseIndex - 1;
		// Needed because the caller's bulk copy of the command bytes has already moved the buffer
		// to end.
		reader.position(position);

		// position is counted by hand and must match the bytes each case reads, or the loop stops
		// at the wrong place.
		while (position < end) {
			byte command = reader.get();

			switch (command) {
			case 0 -> {
				++position;
			}
			case 1 -> {
				return;
			}
			// Bone and visibility operands; only the value 1 counts as visible. The bone is also
			// remembered for later track binds.
			case 2 -> {
				currentBone = reader.get();
				byte visibility = reader.get();
				model.bones.get(currentBone).visible = visibility == 1;
				position += 3;
			}
			// Never cleared, so this read length applies to every later opcode 5 until opcode 3 or
			// 9 replaces it.
			case 3 -> {
				pendingReadLength = reader.get();
				position += 2;
			}
			case 4, 36, 68 -> {
				pendingBitCount = reader.get();
				position += 2;
			}
			// Binds a track to currentBone. When no read length is pending, readLength falls back
			// to lastIndex: after an opcode 6 that set lastIndex to 4, readLength becomes 4. The
			// pending bit count is reset, so each bit count applies to one bind only.
			case 5 -> {
				byte trackIndex = reader.get();
				Track track = model.tracks.get(trackIndex);
				model.activeTracks.add(track);
				track.bitCount = pendingBitCount;
				if (pendingReadLength != -1) {
					track.readLength = pendingReadLength;
				} else {
					track.readLength = lastIndex;
				}

				track.writeLength = currentBone;
				model.bones.get(currentBone).frames.add(Integer.valueOf(trackIndex));
				pendingBitCount = -1;
				position += 2;
			}
			// Operands are bone, target and a flag byte whose bit 0 means hidden. A bone differing
			// from its target is appended to the target's events, and the running counter becomes
			// the bone's stackIndex.
			case 6 -> {
				byte bone = reader.get();
				byte target = reader.get();
				boolean hidden = (reader.get() & 1) == 1;
				position += 4;
				model.bones.get(bone);
				if (target != bone) {
					model.bones.get(target).events.add(Integer.valueOf(bone));
				}

				model.bones.get(bone);
				counter++;
				model.bones.get(bone);
				model.bones.get(bone).hidden = hidden;
				lastIndex = counter;
				model.bones.get(bone).stackIndex = lastIndex;
			}
			// Consumes a single bone operand; opcode 8 does the same.
			case 7 -> {
				byte bone = reader.get();
				model.bones.get(bone);
				position += 2;
			}
			case 8 -> {
				byte bone = reader.get();
				model.bones.get(bone);
				model.bones.get(bone);
				position += 2;
			}
			// Total length is 3 + 3 × entryCount bytes. With entryCount 2: 2 + 6 + 1 = 9, where
			// the final increment covers the count byte.
			case 9 -> {
				pendingReadLength = reader.get();
				byte entryCount = reader.get();
				position += 2;

				for (int entry = 0; entry < entryCount; ++entry) {
					reader.get();
					reader.get();
					reader.get();
					position += 3;
				}

				++position;
			}
			case 11, 43 -> ++position;
			case 12 -> {
				byte descriptorIndex = reader.get();
				model.itemDescriptors.get(descriptorIndex);
				position += 2;
			}
			case 13 -> {
				reader.get();
				position += 2;
			}
			// Same as opcode 6, but takes the stack index from an explicit operand and leaves
			// counter untouched.
			case 38 -> {
				byte bone = reader.get();
				byte target = reader.get();
				boolean hidden = (reader.get() & 1) == 1;
				byte index = reader.get();
				position += 5;
				model.bones.get(bone);
				if (target != bone) {
					model.bones.get(target).events.add(Integer.valueOf(bone));
				}

				model.bones.get(bone);
				model.bones.get(bone);
				model.bones.get(bone).hidden = hidden;
				lastIndex = index;
				model.bones.get(bone).stackIndex = lastIndex;
			}
			// Same as opcode 6 plus one skipped trailing byte; it advances counter.
			case 70 -> {
				byte bone = reader.get();
				byte target = reader.get();
				boolean hidden = (reader.get() & 1) == 1;
				reader.get();
				position += 5;
				model.bones.get(bone);
				if (target != bone) {
					model.bones.get(target).events.add(Integer.valueOf(bone));
				}

				model.bones.get(bone);
				counter++;
				model.bones.get(bone);
				model.bones.get(bone).hidden = hidden;
				lastIndex = counter;
				model.bones.get(bone).stackIndex = lastIndex;
			}
			case 71 -> {
				byte bone = reader.get();
				model.bones.get(bone);
				position += 2;
			}
			// 102 has both bit 5 (32) and bit 6 (64) set, so both optional bytes are always read.
			// That makes 6 bytes in all, and index always comes from the stream.
			case 102 -> {
				byte index = 0;
				byte bone = reader.get();
				byte target = reader.get();
				boolean hidden = (reader.get() & 1) == 1;
				position += 4;

				// optional trailing bytes selected by bits 5 and 6 of the command
				if ((command >> 5 & 1) == 1) {
					index = reader.get();
					++position;
				}

				if ((command >> 6 & 1) == 1) {
					reader.get();
					++position;
				}

				model.bones.get(bone);
				if (target != bone) {
					model.bones.get(target).events.add(Integer.valueOf(bone));
				}

				model.bones.get(bone);
				model.bones.get(bone);
				model.bones.get(bone).hidden = hidden;
				lastIndex = index;
				model.bones.get(bone).stackIndex = lastIndex;
			}
			// Prints the opcode and its low four bits with the model name, then stops; changes
			// made by earlier opcodes remain.
			default -> {
				System.out.println(TextBuilder.start("unk(", command, ") definition ").append(command & 0xf)
						.append(" mod = ").append(model.name).toString());
				return;
			}
			}
		}

	}

	/**
	 * offset is the block start, and the model offsets are relative to it. The buffer is expected
	 * just past the block id, which parse has already read.
	 */
	public static MapData2[] parseModels(int offset, ByteBuffer buffer) {
		ArrayList<MapData2> models = new ArrayList<>();
		buffer.getInt();
		buffer.get();
		byte modelCount;
		// The count is a signed byte, so zero or a raw value of 128 or more throws.
		if ((modelCount = buffer.get()) <= 0) {
			throw new RuntimeException();
		} else {
			int i;
			for (i = 0; i < modelCount; ++i) {
				models.add(new MapData2());
			}

			int[] modelOffsets = new int[modelCount];
			buffer.position(buffer.position() + 10 + 4);
			buffer.position(buffer.position() + modelCount * 4);

			for (i = 0; i < modelCount; ++i) {
				// Makes each model offset absolute by adding the block start.
				modelOffsets[i] = buffer.getInt() + offset;
			}

			for (i = 0; i < modelCount; ++i) {
				MapData2 model = models.get(i);
				byte[] nameBytes = new byte[16];
				buffer.get(nameBytes);
				// Names are fixed 16-byte fields decoded with the platform charset; trim drops
				// trailing NUL or space padding.
				model.name = new String(nameBytes).trim();
			}

			// only the first model is parsed; the index is reused by the bone loop below
			for (i = 0; i < 1; ++i) {
				MapData2 model = models.get(i);
				// The model header begins with five section offsets relative to the model start.
				buffer.position(modelOffsets[i]);
				int boneSectionOffset = buffer.getInt();
				int commandOffset = buffer.getInt();
				int materialOffset = buffer.getInt();
				int trackOffset = buffer.getInt();
				int matrixOffset = buffer.getInt();
				buffer.get();
				buffer.get();
				buffer.get();
				buffer.get();
				byte descriptorCount = buffer.get();
				byte trackCount = buffer.get();
				byte baseIndex = buffer.get();
				buffer.get();
				// The fixed-point value has 12 fractional bits: raw 4096 is 1.0 and 8192 is 2.0.
				// Bone translations are divided by it later.
				float scale = buffer.getInt() / 4096.0F;
				buffer.getInt();
				buffer.getShort();
				buffer.getShort();
				buffer.getShort();
				buffer.getShort();
				models.get(0);
				models.get(0).unitScale = scale;
				models.get(0);
				models.get(0);
				buffer.getShort();
				models.get(0);
				buffer.getShort();
				models.get(0);
				buffer.getShort();
				models.get(0);
				buffer.getShort();
				models.get(0);
				buffer.getShort();
				models.get(0);
				buffer.getShort();
				buffer.getInt();
				buffer.getInt();
				int[] trackDataOffsets = new int[trackCount];
				int[] trackDataSizes = new int[trackCount];
				int base = modelOffsets[i];
				int bonePos = boneSectionOffset + base;
				int commandPos = commandOffset + base;
				int materialPos = materialOffset + base;
				int trackPos = trackOffset + base;
				int matrixPos = matrixOffset + base;
				// RecordTable reads from the same bytes as the bone table, so the position is
				// restored for the bone table reads that follow.
				int bonesPosition = buffer.position();
				model.boneRefs = new RecordTable(buffer, BoneTransform::new, buffer.position()).items;
				buffer.position(bonesPosition);
				int boneTablePos = buffer.position();
				buffer.get();
				byte boneCount = buffer.get();
				// Skips 14 bytes plus 4 per bone to reach the bone offset list.
				buffer.position(buffer.position() + 14 + boneCount * 4);

				for (i = 0; i < boneCount; ++i) {
					model.bones.add(new ShapeData());
				}

				int[] boneDataOffsets = new int[boneCount];
				int[] boneDataSizes = new int[boneCount];

				for (int j = 0; j < boneCount; j++) {
					boneDataOffsets[j] = buffer.getInt() + boneTablePos;
				}

				// Each size is the gap to the next offset, and the last bone runs up to the
				// command section. Offsets 100, 140, 200 with commandPos 260 give sizes 40, 60,
				// 60. A bone count of 0 makes last -1, and the write below throws.
				int last = boneCount - 1;
				for (int j = 0; j < last; j++) {
					boneDataSizes[j] = boneDataOffsets[j + 1] - boneDataOffsets[j];
				}
				boneDataSizes[last] = commandPos - boneDataOffsets[last];

				for (int j = 0; j < boneCount; j++) {
					ShapeData bone = model.bones.get(j);
					byte[] nameBytes = new byte[16];
					buffer.get(nameBytes);
					bone.name = new String(nameBytes).trim();
				}

				for (int j = 0; j < boneCount; j++) {
					// Entries of 4 bytes or less carry no transform data, so the bone keeps its
					// defaults.
					if (boneDataSizes[j] > 4) {
						buffer.position(boneDataOffsets[j]);
						ShapeData bone = model.bones.get(j);
						// Flag bits: 0 clear means translation; 1 clear with 3 clear means a full
						// rotation; 2 clear means scale; 3 means pivot; 4–7 pick the pivot layout;
						// 8–11 hold signs. firstElement is used only by the full rotation.
						int flags = buffer.getShort() & 0xffff;
						short firstElement = (short) Config.signExtend(buffer.getShort(), 16);
						float[] scaleMatrix = Config.identityMatrix();
						float[] rotationMatrix = Config.identityMatrix();
						float[] translationMatrix = Config.identityMatrix();

						// bit 0 clear: translation present
						if ((flags & 1) == 0) {
							float x;
							// Raw 8192 with model scale 2.0 gives 2.0 / 2.0 = 1.0.
							bone.translateX = x = buffer.getInt() / 4096.0F / scale;
							bone.translation[0] = x / 1.0F;
							float y;
							bone.translateY = y = buffer.getInt() / 4096.0F / scale;
							bone.translation[1] = y / 1.0F;
							float z;
							bone.translateZ = z = buffer.getInt() / 4096.0F / scale;
							bone.translation[2] = z / 1.0F;
							float translateX = bone.translateX;
							float translateY = bone.translateY;
							float[] translate = Config.identityMatrix();
							translate[12] = translateX;
							translate[13] = translateY;
							translate[14] = z;
							translationMatrix = Config.multiplyMatrices(translationMatrix, translate);
						}

						// bit 3 set: compact pivot rotation
						int pivot;
						if ((pivot = flags >> 3 & 1) == 1) {
							bone.hasRotation = true;
							float valueA = Config.signExtend((int) (float) buffer.getShort(), 16) / 4096.0F;
							float valueB = Config.signExtend((int) (float) buffer.getShort(), 16) / 4096.0F;
							int pivotSelect = flags >> 4 & 0xf;
							// Sign bit 0 negates the pivot one, bit 1 negates B, and bit 2 negates
							// A. With 6 (binary 110), one stays 1 while B and A are negated.
							int negation = flags >> 8 & 0xf;
							float[] rotate = new float[16];
							rotate[15] = 1.0F;
							float one = 1.0F;
							if (negation == 1 || negation == 3 || negation == 5 || negation == 7 || negation == 9
									|| negation == 11 || negation == 13 || negation == 15) {
								one = -1.0F;
							}

							float signedB;
							switch (negation) {
							case 2:
							case 3:
							case 6:
							case 7:
							case 10:
							case 11:
							case 14:
							case 15:
								signedB = -valueB;
								break;
							default:
								signedB = valueB;
								break;
							}

							float signedA;
							switch (negation) {
							case 4:
							case 5:
							case 6:
							case 7:
							case 12:
							case 13:
							case 14:
							case 15:
								signedA = -valueA;
								break;
							default:
								signedA = valueA;
								break;
							}

							// Each layout places the one, A, B and their signed copies at fixed
							// cells of the 16-element array; cells left unset stay 0, apart from
							// rotate[15]. Layout 9 sets only rotate[0], and values above 9 set
							// nothing.
							switch (pivotSelect) {
							case 0:
								rotate[0] = one;
								rotate[5] = valueA;
								rotate[6] = valueB;
								rotate[9] = signedB;
								rotate[10] = signedA;
								break;
							case 1:
								rotate[1] = one;
								rotate[4] = valueA;
								rotate[6] = valueB;
								rotate[8] = signedB;
								rotate[10] = signedA;
								break;
							case 2:
								rotate[2] = one;
								rotate[4] = valueA;
								rotate[5] = valueB;
								rotate[8] = signedB;
								rotate[9] = signedA;
								break;
							case 3:
								rotate[4] = one;
								rotate[1] = valueA;
								rotate[2] = valueB;
								rotate[9] = signedB;
								rotate[10] = signedA;
								break;
							case 4:
								rotate[5] = one;
								rotate[0] = valueA;
								rotate[2] = valueB;
								rotate[8] = signedB;
								rotate[10] = signedA;
								break;
							case 5:
								rotate[6] = one;
								rotate[0] = valueA;
								rotate[1] = valueB;
								rotate[8] = signedB;
								rotate[9] = signedA;
								break;
							case 6:
								rotate[8] = one;
								rotate[1] = valueA;
								rotate[2] = valueB;
								rotate[5] = signedB;
								rotate[6] = signedA;
								break;
							case 7:
								rotate[9] = one;
								rotate[0] = valueA;
								rotate[2] = valueB;
								rotate[4] = signedB;
								rotate[6] = signedA;
								break;
							case 8:
								rotate[10] = one;
								rotate[0] = valueA;
								rotate[1] = valueB;
								rotate[4] = signedB;
								rotate[5] = signedA;
								break;
							case 9:
								rotate[0] = -valueA;
								break;
							default:
								break;
							}

							rotationMatrix = Config.multiplyMatrices(rotationMatrix, rotate);
						}

						// bit 1 clear and no pivot: full 3x3 rotation
						if ((flags >> 1 & 1) == 0 && pivot == 0) {
							float[] rotate = new float[16];
							rotate[0] = 1.0F;
							rotate[5] = 1.0F;
							rotate[10] = 1.0F;
							rotate[15] = 1.0F;
							int elementCount = 8;
							float[] elements = new float[8];
							for (int e = 0; e < elementCount; e++) {
								elements[e] = Config.signExtend(buffer.getShort(), 16) / 4096.0F;
							}

							rotate[0] = firstElement / 4096.0F;
							rotate[1] = elements[0];
							rotate[2] = elements[1];
							rotate[4] = elements[2];
							rotate[5] = elements[3];
							rotate[6] = elements[4];
							rotate[8] = elements[5];
							rotate[9] = elements[6];
							rotate[10] = elements[7];
							bone.hasRotation = true;
							rotationMatrix = Config.multiplyMatrices(rotationMatrix, rotate);
						}

						// bit 2 clear: scale present
						if ((flags >> 2 & 1) == 0) {
							int axisCount = 3;
							float[] scaleValues = new float[3];
							for (int e = 0; e < axisCount; e++) {
								scaleValues[e] = buffer.getInt() / 4096.0F;
							}

							bone.scale = scaleValues;
							bone.hasScale = true;
							float scaleX = scaleValues[0];
							float scaleY = scaleValues[1];
							float scaleZ = scaleValues[2];
							float[] scaling = Config.identityMatrix();
							scaling[0] = scaleX;
							scaling[5] = scaleY;
							scaling[10] = scaleZ;
							scaleMatrix = Config.multiplyMatrices(scaleMatrix, scaling);
						}

						// The result is identity × translation × rotation × scale, multiplied in
						// that order.
						bone.matrix = Config.multiplyMatrices(Config.multiplyMatrices(Config.multiplyMatrices(Config.identityMatrix(), translationMatrix),
								rotationMatrix), scaleMatrix);
					}
				}

				// The material section opens with two unsigned 16-bit offsets, relative to
				// materialPos, for the text box and bone group tables.
				buffer.position(materialPos);
				int textBoxPos = (buffer.getShort() & 0xffff) + materialPos;
				int boneGroupPos = (buffer.getShort() & 0xffff) + materialPos;

				for (int k = 0; k <= descriptorCount; k++) {
				}

				// Texture refs are read starting at materialPos; the position then returns to just
				// after the two offsets.
				int texturesPosition = buffer.position();
				model.textureRefs = new RecordTable(buffer, TextureRef::new, materialPos).items;
				buffer.position(texturesPosition);
				buffer.position(buffer.position() + 16 + descriptorCount * 4);

				for (int k = 0; k < descriptorCount; k++) {
					model.itemDescriptors.add(new ItemDescriptor());
					int entryPosition = buffer.position();
					// Each list slot holds an offset relative to materialPos; after the entry is
					// read, the position returns to the next slot.
					buffer.position(buffer.getInt() + materialPos);
					buffer.getShort();
					short entrySize = buffer.getShort();
					int packedFirst = buffer.getInt();
					int packedSecond = buffer.getInt();
					int params = buffer.getInt();
					buffer.getInt();
					buffer.getShort();
					short flags = buffer.getShort();
					buffer.getInt();
					buffer.getInt();
					short rarity = buffer.getShort();
					short cost = buffer.getShort();
					buffer.getShort();
					buffer.getShort();
					buffer.getInt();
					model.itemDescriptors.get(k);
					model.itemDescriptors.get(k);
					model.itemDescriptors.get(k).group = flags >> 2 & 1;
					model.itemDescriptors.get(k).usable = flags >> 3 & 1;
					// Bits 14–15 choose the trailing layout. Value 1 reads two ints, plus three
					// shorts when entrySize is at least 60. Values 2 and 3 read sixteen
					// fixed-point values into matrix.
					switch (flags >> 14 & 3) {
					case 0:
						model.itemDescriptors.get(k);
						model.itemDescriptors.get(k);
						model.itemDescriptors.get(k);
						model.itemDescriptors.get(k);
						break;
					case 1:
						buffer.getInt();
						buffer.getInt();
						model.itemDescriptors.get(k);
						model.itemDescriptors.get(k);
						if (entrySize >= 60) {
							model.itemDescriptors.get(k);
							buffer.getShort();
							model.itemDescriptors.get(k);
							buffer.getShort();
							model.itemDescriptors.get(k);
							buffer.getShort();
						}
						break;
					case 2:
					case 3:
						model.itemDescriptors.get(k).matrix = new float[16];
						for (int m = 0; m < 16; m++) {
							model.itemDescriptors.get(k).matrix[m] = buffer.getInt() / 4096.0F;
						}
						break;
					default:
						break;
					}

					model.itemDescriptors.get(k).rarity = rarity;
					model.itemDescriptors.get(k).cost = cost;
					model.itemDescriptors.get(k);
					// The low 15 bits of packedFirst become the diffuse color.
					model.itemDescriptors.get(k).diffuse = Config.toGdxColor(packedFirst & 0x7fff);
					model.itemDescriptors.get(k);
					Config.toGdxColor(packedFirst >> 16 & 0x7fff);
					model.itemDescriptors.get(k);
					Config.toGdxColor(packedSecond & 0x7fff);
					model.itemDescriptors.get(k);
					Config.toGdxColor(packedSecond >> 16 & 0x7fff);
					model.itemDescriptors.get(k);
					model.itemDescriptors.get(k).params = params;
					model.itemDescriptors.get(k);
					model.itemDescriptors.get(k);
					buffer.position(entryPosition + 4);
				}

				// The descriptor names sit directly after the offset list, where the loop above
				// left the position.
				for (int k = 0; k < descriptorCount; k++) {
					ItemDescriptor descriptor = model.itemDescriptors.get(k);
					byte[] nameBytes = new byte[16];
					buffer.get(nameBytes);
					descriptor.name = new String(nameBytes).trim();
				}

				// Each table entry packs a byte offset in its low 16 bits and a reference count in
				// bits 16–19. For example, 0x00020010 means 2 descriptor indices at materialPos +
				// 16. A descriptor listed by several boxes keeps the last index k.
				buffer.position(textBoxPos);
				buffer.get();
				byte textBoxCount;
				if ((textBoxCount = buffer.get()) > 0) {
					buffer.position(buffer.position() + 14 + textBoxCount * 4);

					for (int k = 0; k < textBoxCount; k++) {
						int entry = buffer.getInt();
						int refCount = entry >> 16 & 0xf;
						int entryPosition = buffer.position();
						buffer.position((entry & 0xffff) + materialPos);
						TextBox textBox = new TextBox();
						for (int m = 0; m < refCount; m++) {
							int descriptorIndex = buffer.get() & 0xff;
							ItemDescriptor descriptor = model.itemDescriptors.get(descriptorIndex);
							descriptor.textBoxIndex = k;
						}

						model.textBoxes.add(textBox);
						buffer.position(entryPosition);
					}

					for (int k = 0; k < textBoxCount; k++) {
						byte[] nameBytes = new byte[16];
						buffer.get(nameBytes);
						String text = new String(nameBytes).trim();
						model.textBoxes.get(k).text = text;
					}
				}

				// Same layout as the text box table; here the entries set boneGroupIndex.
				buffer.position(boneGroupPos);
				buffer.get();
				byte boneGroupCount;
				if ((boneGroupCount = buffer.get()) > 0) {
					buffer.position(buffer.position() + 14 + boneGroupCount * 4);

					for (int k = 0; k < boneGroupCount; k++) {
						int entry = buffer.getInt();
						int refCount = entry >> 16 & 0xf;
						int entryPosition = buffer.position();
						buffer.position((entry & 0xffff) + materialPos);
						BoneGroup boneGroup = new BoneGroup();
						for (int m = 0; m < refCount; m++) {
							int descriptorIndex = buffer.get() & 0xff;
							ItemDescriptor descriptor = model.itemDescriptors.get(descriptorIndex);
							descriptor.boneGroupIndex = k;
						}

						model.boneGroups.add(boneGroup);
						buffer.position(entryPosition);
					}

					for (int k = 0; k < boneGroupCount; k++) {
						byte[] nameBytes = new byte[16];
						buffer.get(nameBytes);
						String name = new String(nameBytes).trim();
						model.boneGroups.get(k).name = name;
					}
				}

				buffer.position(trackPos);
				buffer.get();
				buffer.get();

				for (int k = 0; k <= trackCount; k++) {
					model.tracks.add(new Track());
				}

				buffer.position(buffer.position() + 14 + trackCount * 4);

				for (int k = 0; k < trackCount; k++) {
					// Track data offsets start relative to trackPos and are further increased by
					// each track's header below.
					trackDataOffsets[k] = buffer.getInt() + trackPos;
				}

				// An exception while reading names is printed and ends the name loop.
				for (int k = 0; k < trackCount; k++) {
					try {
						model.tracks.get(k);
						byte[] nameBytes = new byte[16];
						buffer.get(nameBytes);
						new String(nameBytes);
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
				}

				// Each track header is 16 bytes; bytes 8–11 add to the data offset and bytes 12–15
				// give the size. For example, trackPos 0x200 with offsets 0x40 and 0x10 gives data
				// at 0x250. bitCount starts at 0 until opcode 5 sets it.
				for (int k = 0; k < trackCount; k++) {
					model.tracks.get(k).bitCount = 0;
					buffer.getShort();
					buffer.getShort();
					buffer.getInt();
					trackDataOffsets[k] += buffer.getInt();
					trackDataSizes[k] = buffer.getInt();
				}

				for (int k = 0; k < trackCount; k++) {
					Track track = model.tracks.get(k);
					buffer.position(trackDataOffsets[k]);
					byte[] data = new byte[trackDataSizes[k]];
					buffer.get(data);
					track.bytes = data;
				}

				// The command bytes up to materialPos are copied into a separate little-endian
				// buffer, while parseCommands walks the same range in the shared buffer.
				buffer.position(commandPos);
				byte[] commands = new byte[materialPos - commandPos];
				buffer.get(commands);
				model.mConst2 = ByteBuffer.wrap(commands).order(ByteOrder.LITTLE_ENDIAN);
				parseCommands(buffer, commandPos, materialPos, model, baseIndex);
				// The matrix table is read only when its offset differs from the bone offset, and
				// it is sized by the bone ref count.
				if (matrixPos != bonePos) {
					buffer.position(matrixPos);
					model.matrices = new MatrixTable(buffer, model.boneRefs.size);
				}
			}
		}

		// Every model is returned, including those that carry only a name.
		return models.toArray(new MapData2[0]);
	}

	/**
	 * Reads, in order, a type value, a second magic value, a file size checked against the buffer
	 * limit, and an int whose upper 16 bits give the block count. Block offsets are relative to
	 * startOffset. An unknown block id or a zero block count throws.
	 */
	public static NdsModelFile parse(ByteBuffer buffer) {
		NdsModelFile file;
		(file = new NdsModelFile()).startOffset = buffer.position();
		int type = buffer.getInt();
		if (type != 809782594) {
			throw new RuntimeException((new StringBuilder()).append(type).append(" != NDS_TYPE_BMD0 @ ").append(file.startOffset).toString());
		} else if (buffer.getInt() != 196351) {
			throw new RuntimeException("var != NDS_TYPE_MAGIC2");
		} else if (buffer.getInt() > buffer.limit()) {
			throw new RuntimeException("filesize greater than reader.limit");
		} else {
			// For example, a word of 0x00020010 shifted right by 16 gives 2 blocks.
			int blocks = buffer.getInt() >> 16;
			if (blocks != 0) {
				int[] blockOffsets = new int[blocks];

				int i;
				for (i = 0; i < blocks; ++i) {
					blockOffsets[i] = buffer.getInt() + file.startOffset;
				}

				for (i = 0; i < blocks; ++i) {
					int blockOffset = blockOffsets[i];
					buffer.position(blockOffset);
					int id;
					switch ((id = buffer.getInt())) {
					// MDL0
					case 810304589:
						file.models = parseModels(blockOffset, buffer);
						break;
					// BTX0
					case 811091284:
						// Rewinds to the block start so Tex0File reads the block from its id.
						buffer.position(blockOffset);
						file.textureSet = new Tex0File(false, buffer);
						break;
					default:
						throw new RuntimeException("Unknown ID = " + id);
					}
				}
			} else {
				throw new RuntimeException("DEBUG: no of block zero.\n");
			}

			return file;
		}
	}
}
