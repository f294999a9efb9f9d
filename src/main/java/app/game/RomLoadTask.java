/*
 * Loads a rom file picked in a RomPanel; run posts loadRom to Game2.inputHandler, which supplies
 * the DataReader. loadRom first refuses files whose first bytes match a registered signature. With
 * ChunkKeys it opens a GbaRom and keeps it only if its save flag equals the expected kind;
 * without, it reads a RomHeader and, by requested kind and game id, loads a GameWorld,
 * SoundDataManager or ScriptedRom. Successful loads end in panel.importRom, and failures return
 * false, usually after a Console message.
 */
package app.game;

import java.util.Arrays;
import java.util.Iterator;

public final class RomLoadTask implements Runnable
{
	public final ChunkKeys info;

	public final byte kind;

	public final String name;

	public final RomPanel loader;

	public RomLoadTask(RomPanel loader, ChunkKeys info, byte kind, String name)
	{
		this.loader = loader;
		this.info = info;
		this.kind = kind;
		this.name = name;
	}

	private boolean loadRom(ChunkKeys romInfo,
			byte romKind,
			String romName,
			DataReader reader)
	{
		this.loader.getClass();
		int headerSize;
		byte[] header;
		// Only the first 255 bytes are compared, so a signature longer than that never matches.
		reader.readInto(header = new byte[255], headerSize = 255);
		Iterator iterator = SignatureRegistry.signatures.iterator();

		// Find a registered signature that matches the start of the file
		NamedBlob signature;
		boolean matches;
		while(true)
		{
			if(iterator.hasNext())
			{
				signature = (NamedBlob)iterator.next();
				signature.getClass();
				// Each signature is a prefix test: all of its bytes must equal the header's,
				// starting at index 0.
				if(headerSize < signature.data.length)
				{
					matches = false;
				}
				else
				{
					int index = 0;

					byte[] data;
					while(true)
					{
						if(index >= (data = signature.data).length)
						{
							matches = true;
							break;
						}

						if(data[index] != header[index])
						{
							matches = false;
							break;
						}

						++index;
					}
				}

				if(!matches)
				{
					continue;
				}
				break;
			}

			// Running out of signatures leaves signature null, meaning no match.
			signature = null;
			break;
		}

		boolean rejected = false;
		// A matching signature refuses the file, and message 1181 names the signature.
		if(signature != null)
		{
			Console.instance.log(Strings2.getString(1181,
					new String[] { signature.name }),
					null);
			rejected = true;
		}

		if(rejected)
		{
			return false;
		}
		else
		{
			if(romInfo != null)
			{
				RomPanel panel;
				(panel = this.loader).getClass();

				try
				{
					// Size is in whole megabytes by integer division, so 5,000,000 bytes logs as 4
					// MB.
					RomPanel.LOG.info("Possible rom "
							+ reader.file()
									.getName()
							+ " (size: "
							+ reader.length()
									/ 1048576L
							+ " MB)");
					GbaRom rom;
					// A GbaRom with no handler falls through to the last return false without any
					// message.
					if((rom = new GbaRom(reader)).handler != null)
					{
						if(rom.getSaveFlag() == romInfo.kind)
						{
							// Kinds other than 0 and 1 still reach importRom but are not stored in
							// Game2.cartridges or KeyBindings.
							if(romInfo.kind == 0)
							{
								panel.updating = true;
								KeyBindings.romSlot0 = reader.path();
								KeyBindings.apply();
								Game2.cartridges.primaryRom = rom;
							}
							else if(romInfo.kind == 1)
							{
								panel.updating = true;
								KeyBindings.romSlot1 = reader.path();
								KeyBindings.apply();
								Game2.cartridges.secondaryRom = rom;
							}

							String infoName = romInfo.romName;
							panel.importRom(romInfo.kind,
									reader,
									infoName);
							return true;
						}

						// A save flag that differs from the expected kind is reported with the
						// path and the expected rom name.
						Console.instance.log(Strings2.getString(1183,
								new String[] { reader.path(),
										romInfo.romName }),
								null);
						return false;
					}
				}
				catch(ConfigException2 e)
				{
					e.printStackTrace();
					Console.instance.log(Strings2.getString(1147,
							new String[] { romInfo.romName }),
							null);
					return false;
				}
				catch(Exception e)
				{
					e.printStackTrace();
					Game2.cartridges.getClass();
					// Out-of-memory errors get the fatal restart message; other errors name the
					// file and the expected rom.
					if(!CartridgeManager.isOutOfMemory(e))
					{
						Console.instance.log(Strings2.getString(1182,
								new String[] { reader.file()
										.getName(),
										romInfo.romName }),
								null);
						return false;
					}

					RomPanel.LOG.error("OutOfMemoryError loading rom", e);
					Console.instance.log(
							Strings2.getStringOr(81,
									"Fatal OutOfMemoryError.\n\nPlease restart the application and try again.\nIf this persists please raise the memory allocation.\nPlease visit https://game.example/oom for more information."),
							null);
					return false;
				}

				return false;
			}
			else
			{
				RomPanel panel;
				(panel = this.loader).getClass();
				RomPanel.LOG.info(TextBuilders.newBuilder("Possible rom ")
						.append(reader.file()
								.getName())
						.append(" (size: ")
						.append(reader.length() / 1048576L)
						.append(" MB)")
						.toString());

				// Zero means the rom matched none of the supported games for the requested kind
				byte loadedKind = 0;
				try
				{
					RomHeader romHeader = new RomHeader(reader);
					// Kind 2 is taken only when the game id is in GameWorld.resourceTags; kinds 4
					// and 3 below test their own id lists the same way.
					if(romKind == 2
							&& Arrays.asList(GameWorld.resourceTags)
									.contains(romHeader.gameId))
					{
						GameWorld world = new GameWorld(reader);
						try
						{
							// A failed load returns before Game2.cartridges or the key bindings are
							// changed.
							world.loadAll();
						}
						catch(Exception e)
						{
							RomPanel.LOG.error("Error loading rom", e);
							Console.instance.log(Strings2.getString(1144, romName), null);
							return false;
						}

						Game2.cartridges.world = world;
						panel.updating = true;
						KeyBindings.romSlot2 = reader.path();
						// romLoaded is set for kinds 2 and 3 but not for kind 4.
						KeyBindings.romLoaded = true;
						KeyBindings.apply();
						loadedKind = 2;
					}
					else
					{
						if(romKind == 4
								&& Arrays.asList(SoundDataManager.SOUND_KEYS)
										.contains(romHeader.gameId))
						{
							SoundDataManager sounds = new SoundDataManager(reader);
							try
							{
								sounds.initKeyMap();
							}
							catch(Exception e)
							{
								RomPanel.LOG.error("Error loading rom", e);
								Console.instance.log(Strings2.getString(1144, romName), null);
								return false;
							}

							Game2.cartridges.sounds = sounds;
							panel.updating = true;
							KeyBindings.romSlot4 = reader.path();
							KeyBindings.apply();
							loadedKind = 4;
						}
						else if(romKind == 3
								&& Arrays.asList(ScriptedRom.SUPPORTED_IDS)
										.contains(romHeader.gameId))
						{
							ScriptedRom scriptedRom = new ScriptedRom(reader);
							try
							{
								scriptedRom.load();
							}
							catch(Exception e)
							{
								RomPanel.LOG.error("Error loading rom", e);
								Console.instance.log(Strings2.getString(1144, romName), null);
								return false;
							}

							Game2.cartridges.secondDsRom = scriptedRom;
							panel.updating = true;
							KeyBindings.romSlot3 = reader.path();
							KeyBindings.romLoaded = true;
							KeyBindings.apply();
							loadedKind = 3;
						}
					}

					if(loadedKind != 0)
					{
						panel.importRom(loadedKind, reader, romName);
						return true;
					}
				}
				catch(ConfigException4 e)
				{
					// reported below as an unsupported rom
				}
				catch(Exception e)
				{
					RomPanel.LOG.error("Error loading rom", e);
					Game2.cartridges.getClass();
					// Errors that are not out of memory are logged and then also end in message
					// 1183 below.
					if(CartridgeManager.isOutOfMemory(e))
					{
						Console.instance.log(
								Strings2.getStringOr(81,
										"Fatal OutOfMemoryError.\n\nPlease restart the application and try again.\nIf this persists please raise the memory allocation.\nPlease visit https://game.example/oom for more information."),
								null);
						return false;
					}
				}

				Console.instance.log(Strings2.getString(1183,
						new String[] { reader.file()
								.getName(),
								romName }),
						null);
				return false;
			}
		}
	}

	@Override
	public final void run()
	{
		// The reader reaches loadRom only through the input handler's callback, and the task's own
		// fields supply the rest.
		Game2.inputHandler
				.post(reader -> this.loadRom(this.info,
						this.kind,
						this.name,
						reader));
	}
}
