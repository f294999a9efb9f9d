/*
 * Keeps client settings as static fields, each tied to a property key and default by
 * @PropertyMapping, and persists them as one .properties file per config name under
 * AppPaths.configDir. loadConfig first saves pending edits for the current name, then switches
 * name, reads that file and passes the Properties and this class to PropertyInjector.inject. The
 * setters store history maps as strings and raise configDirty, which tells loadConfig to save.
 * saveConfig writes through ConfigIO and does nothing until a non-empty name has been loaded.
 */
package app.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ConfigStore {
	/**
	 * Box names longer than this fall back to the numbered label in getBoxName.
	 */
	public static final int maxNameLength = 6;

	/**
	 * Set by the history setters and cleared at the start of saveConfig; loadConfig saves only
	 * while it is true.
	 */
	public static boolean configDirty = false;
	/**
	 * Empty means no config is loaded, so saveConfig returns without writing.
	 */
	public static String currentConfigName = "";
	
	/**
	 * Semicolon-separated list that getBoxName reads by zero-based position.
	 */
	@PropertyMapping(key = "client.ui.box.names", defaultValue = "")
	public static String boxNames = "";
	@PropertyMapping(key = "client.hotbar.item_id1", defaultValue = "0")
	public static short hotbarItemId1 = 0;
	@PropertyMapping(key = "client.hotbar.item_id2", defaultValue = "0")
	public static short hotbarItemId2 = 0;
	@PropertyMapping(key = "client.hotbar.item_id3", defaultValue = "0")
	public static short hotbarItemId3 = 0;
	@PropertyMapping(key = "client.hotbar.item_id4", defaultValue = "0")
	public static short hotbarItemId4 = 0;
	@PropertyMapping(key = "client.hotbar.item_id5", defaultValue = "0")
	public static short hotbarItemId5 = 0;
	@PropertyMapping(key = "client.hotbar.item_id6", defaultValue = "0")
	public static short hotbarItemId6 = 0;
	@PropertyMapping(key = "client.hotbar.item_id7", defaultValue = "0")
	public static short hotbarItemId7 = 0;
	@PropertyMapping(key = "client.hotbar.item_id8", defaultValue = "0")
	public static short hotbarItemId8 = 0;
	@PropertyMapping(key = "client.hotbar.item_id9", defaultValue = "0")
	public static short hotbarItemId9 = 0;
	@PropertyMapping(key = "client.hotbar.item_object_id1", defaultValue = "0")
	public static int hotbarItemObjectId1 = 0;
	@PropertyMapping(key = "client.hotbar.item_object_id2", defaultValue = "0")
	public static int hotbarItemObjectId2 = 0;
	@PropertyMapping(key = "client.hotbar.item_object_id3", defaultValue = "0")
	public static int hotbarItemObjectId3 = 0;
	@PropertyMapping(key = "client.hotbar.item_object_id4", defaultValue = "0")
	public static int hotbarItemObjectId4 = 0;
	@PropertyMapping(key = "client.hotbar.item_object_id5", defaultValue = "0")
	public static int hotbarItemObjectId5 = 0;
	@PropertyMapping(key = "client.hotbar.item_object_id6", defaultValue = "0")
	public static int hotbarItemObjectId6 = 0;
	@PropertyMapping(key = "client.hotbar.item_object_id7", defaultValue = "0")
	public static int hotbarItemObjectId7 = 0;
	@PropertyMapping(key = "client.hotbar.item_object_id8", defaultValue = "0")
	public static int hotbarItemObjectId8 = 0;
	@PropertyMapping(key = "client.hotbar.item_object_id9", defaultValue = "0")
	public static int hotbarItemObjectId9 = 0;
	@PropertyMapping(key = "client.hotbar.auto_item_ids", defaultValue = "")
	public static String autoItemIds = "";
	@PropertyMapping(key = "client.ui.matchmaking.battle_box_history", defaultValue = "")
	public static String battleBoxHistory = "";
	/**
	 * The default has the same key,value layout that setGameModeHistory writes, seven pairs.
	 */
	@PropertyMapping(key = "client.ui.matchmaking.game_mode_selection_history", defaultValue = "7,0,6,0,5,0,4,0,3,0,2,1,0,0")
	public static String gameModeSelectionHistory = "";

	/**
	 * No initializer, so false until a value is applied.
	 */
	@PropertyMapping(key = "client.dnd.is_dnd_active", defaultValue = "false")
	public static boolean dndActive;
	@PropertyMapping(key = "client.dnd.dnd_reason", defaultValue = "")
	public static String dndReason = "";
	
	/**
	 * Index i must not be negative, because names[-1] throws. With boxNames "Fire;;Longname", i=0
	 * gives "Fire"; i=1 is empty and i=2 is 8 characters, so both fall back; i=5 is out of range
	 * and also falls back, with 6 as its label number.
	 */
	public static String getBoxName(int i) {
		String name = "";
		String[] names  = boxNames.split(";");
		
		if (names.length > i) {
			name = names[i];
		}
		
		if (!name.isEmpty() && name.length() <= maxNameLength) {
			return name;
		}
		
		// The label number is one-based, i+1.
		return Strings2.format(1119, new String[] {(i+1)+""});
	}

	/**
	 * Null clears the history. Otherwise it scans the map's backing arrays from the last slot down
	 * and writes "key,value," for each slot whose state byte is 1. The text follows slot order,
	 * not insertion order, and always ends with a comma; an empty map gives "".
	 */
	public static void setBattleBoxHistory(IntIntMap2 brd) {
		if (brd == null) {
			battleBoxHistory = "";
			configDirty = true;
			return;
		}

		StringBuilder builder = new StringBuilder();
		byte[] states = brd.buffer;
		int[] keys = brd.slots;
		int[] values = brd.values;

		// "i --> 0" means i-- > 0, so slots run from length-1 down to 0.
		for (int i = keys.length; i --> 0; ) {
			if (states[i] == 1) {
				int name = keys[i];
				int time = values[i];
				builder.append(Integer.toString(name));
				builder.append(",");
				builder.append(Integer.toString(time));
				builder.append(",");
			}
		}

		battleBoxHistory = builder.toString();
		configDirty = true;
	}

	/**
	 * Same format and slot order as setBattleBoxHistory.
	 */
	public static void setGameModeHistory(IntIntMap2 brd) {
		if (brd == null) {
			gameModeSelectionHistory = "";
			configDirty = true;
			return;
		}

		StringBuilder builder = new StringBuilder();
		byte[] states = brd.buffer;
		int[] keys = brd.slots;
		int[] values = brd.values;

		for (int i = keys.length; i --> 0; ) {
			if (states[i] == 1) {
				int name = keys[i];
				int time = values[i];
				builder.append(Integer.toString(name));
				builder.append(",");
				builder.append(Integer.toString(time));
				builder.append(",");
			}
		}

		gameModeSelectionHistory = builder.toString();
		configDirty = true;
	}
	
	public static void loadConfig(String name) {
		/* Save any pending data before loading a new configuration */
		if (configDirty && !currentConfigName.isEmpty()) {
			// This runs before currentConfigName changes, so pending edits go to the old file.
			saveConfig();
		}
		
		/* Ensure that config name is only alphanumeric */
		if (!name.matches("^[a-zA-Z0-9]*$")) {
			// An empty name also matches the pattern; it is kept, and saveConfig then never
			// writes.
			name = "error";
		}
		
		// Lowercasing makes "Main" and "main" share one file.
		currentConfigName = name.toLowerCase();
		
		try {
			AppPaths.configDir.mkdirs();
			
			File configFile = new File(AppPaths.configDir, currentConfigName+".properties");

			
			if (!configFile.exists()) {
				// A missing file is created empty, so a first load reads no properties.
				configFile.createNewFile();
			}
			
			Properties properties = new Properties();
			
			try (FileInputStream stream = new FileInputStream(configFile)) {
				// InputStreamReader without a charset decodes with the platform default.
				properties.load(new InputStreamReader(stream));
			}
			
			PropertyInjector.inject(ConfigStore.class, null, new Properties[] {properties});
		} catch (Exception e) {
			// On any failure the fields keep their previous values, but currentConfigName has
			// already switched.
			AppPaths.logger.error(StringUtils.concat("Configuration for ", currentConfigName, " not found or invalid."), e);
		}

		// Set even when loading failed.
		RewardDescriber.numberFormatter = ConfigStore::getBoxName;
	}
	
	public static void saveConfig() {
		// Cleared before the name check, so with no name loaded the pending edits are dropped
		// rather than saved.
		configDirty = false;
		
		if (currentConfigName.isEmpty()) {
			return;
		}
		
		ConfigIO.saveConfig(new File(AppPaths.configDir, currentConfigName + ".properties").getAbsolutePath(), ConfigStore.class);
	}
}
