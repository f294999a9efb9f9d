/*
 * Builds a tabbed settings window and writes the user's choices back to the shared KeyBindings
 * state. The constructor reads current values from KeyBindings and from platform queries into
 * widgets, then lays them out in scrollable tabs; it changes shared state only when it clamps
 * Counters.counterB and clears KeyBindings.joystickEnabled. saveSettings copies the widget states
 * into KeyBindings, runs the side effects each change needs (display mode, vsync, HUD rebuild,
 * resize, window refresh) and commits. Volume sliders preview live through per-channel overrides,
 * which close resets. A window-mode change goes through a prompt backed by an 8-second timer that
 * reverts it unless onDisplayModeConfirmed cancels the timer first.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ScheduledFuture;

import org.lwjgl.glfw.GLFW;

/**
 * Nearly every field is a widget that holds an unsaved edit. The KeyBindings value a widget shows
 * is replaced only when saveSettings runs, so leaving through the cancel button or close keeps
 * those stored values. Slider previews and the joystick reset in the constructor act at once and
 * are not undone this way. Fields are public and mostly final because the layout code and
 * saveSettings both read them after construction.
 */
public final class SettingsScreen extends AutoRegistered implements Focusable {

    public static final Logger2 LOGGER = LoggerFactory.getLogger(SettingsScreen.class);

    public final Console owner;
    public final Panel rootPanel;
    public Button saveButton;
    public final SettingsRow hudToggle;
    public final ComboBoxWidget windowModeSelector;
    public final SettingsRow vsyncToggle;
    public final StringModel displayModes;
    public final ComboBoxWidget resolutionSelector;
    public final BoundedIntSetting frameLimitSlider;
    public final BoundedIntSetting cacheSlider;
    public final SettingsRow showFpsToggle;
    public final SettingsRow fullscreenToggle;
    public final SettingsRow showNamesToggle;
    public final BoundedIntSetting fpsCapSlider;
    public final SettingsRow healthBarsToggle;
    public final SettingsRow damageToggle;
    public final SettingsRow smoothCameraToggle;
    public final SettingsRow autoHideToggle;
    public final SettingsRow macVsyncToggle;
    /**
     * Set by the pending actions of the window-mode and resolution selectors. saveSettings calls
     * applyDisplayMode only while this is true, so opening and saving without touching either
     * selector leaves the window as it is.
     */
    public boolean modeDirty = false;
    /**
     * Starts as the stored window size. onDisplayModeConfirmed moves it to the accepted
     * resolution. revertDisplayMode uses it as the size to return to, so before any confirmation a
     * revert restores the size the screen opened with.
     */
    public GridCoord pendingDisplayMode;
    /**
     * Window mode in effect at open time or after the last confirmation. saveSettings compares it
     * with the selector to decide whether to show the confirmation prompt, and revertDisplayMode
     * passes it to applyDisplayMode to restore the old mode.
     */
    public byte appliedWindowMode = KeyBindings.windowMode;
    public final BoundedIntSetting backgroundVolumeSlider;
    public final BoundedIntSetting sfxVolumeSlider;
    public final BoundedIntSetting systemVolumeSlider;
    public final SettingsRow tooltipsToggle;
    public final SettingsRow chatBubblesToggle;
    public final BoundedIntSetting uiScaleSlider;
    public final StringModel keyboardLayoutItems;
    public final ComboBoxWidget keyboardLayoutSelector;
    public final StringModel zoomItems;
    public final LabelFormatter2 zoomSelector;
    public final BoundedIntSetting subtitleSlider;
    public final SettingsRow fixedZoomToggle;
    public final SettingsRow fontToggle;
    public final SettingsRow mobileControlsToggle;
    public final StringModel uiScaleItems;
    public final ScaleFormatter uiScaleSelector;
    public final StringModel fontScaleItems;
    public final ScaleLabelFormatter fontScaleSelector;
    public final StringModel sensitivityItems;
    public final PercentFormatter sensitivitySelector;
    public final ComboBoxWidget particleDensitySelector;
    public final SettingsRow mobileHudToggle;
    public final SettingsRow toolbarToggle;
    public final SettingsRow customCursorToggle;
    public final SettingsRow debugConsoleToggle;
    public final ComboBoxWidget shadowQualitySelector;
    public final ComboBoxWidget textureQualitySelector;
    public final SettingsRow showFramesToggle;
    public final SettingsRow chatTimestampsToggle;
    public final SettingsRow confirmExitToggle;
    public final SettingsRow showCoordsToggle;
    public final SettingsRow showRangeToggle;
    public final SettingsRow showGridToggle;
    public final SettingsRow showChatToggle;
    public final SettingsRow showTipsToggle;
    public final SettingsRow autoLootToggle;
    public final SettingsRow showTargetsToggle;
    public final SettingsRow showMinimapToggle;
    public final ComboBoxWidget cameraModeSelector;
    public final BoundedIntSetting squareSizeSlider;
    public final BoundedIntSetting tileSizeSlider;
    public final ComboBoxWidget languageSelector;
    /**
     * Parallel to the language selector's items: selector index n stands for languageCodes[n].
     * saveSettings relies on this to turn the selection back into a code, so the two arrays must
     * keep the same order and length.
     */
    public final String[] languageCodes;
    public final ComboBoxWidget messageTypeSelector;
    public final StringModel controlSchemeItems;
    public final ComboBoxWidget controlSchemeSelector;
    /**
     * Indexed by Language.getIndex(). A selected toggle means the tag is shown. saveSettings
     * gathers every unselected index through Language.fromId into the hidden set.
     */
    public final ToggleButtonWidget[] tagToggles;
    public final ComboBoxWidget mouseModeSelector;
    public final BoundedIntSetting chatScaleSlider;
    public final SettingsRow joystickButton;
    public final LabelSettingsPanel keyAPanel;
    public final LabelSettingsPanel keyBPanel;
    public final LabelSettingsPanel upPanel;
    public final LabelSettingsPanel downPanel;
    public final LabelSettingsPanel leftPanel;
    public final LabelSettingsPanel rightPanel;
    public final LabelSettingsPanel hotbar1Panel;
    public final LabelSettingsPanel hotbar2Panel;
    public final LabelSettingsPanel hotbar3Panel;
    public final LabelSettingsPanel hotbar4Panel;
    public final LabelSettingsPanel hotbar5Panel;
    public final LabelSettingsPanel hotbar6Panel;
    public final LabelSettingsPanel hotbar7Panel;
    public final LabelSettingsPanel hotbar8Panel;
    public final LabelSettingsPanel hotbar9Panel;
    public final LabelSettingsPanel faqPanel;
    public final LabelSettingsPanel inventoryPanel;
    public final LabelSettingsPanel friendsPanel;
    public final LabelSettingsPanel trainerPanel;
    public final LabelSettingsPanel monsterdexPanel;
    public final LabelSettingsPanel gameMenuPanel;
    public final LabelSettingsPanel hideGuiPanel;
    public final LabelSettingsPanel teamPanel;
    public final LabelSettingsPanel screenshotPanel;
    public final LabelSettingsPanel extraPanel;
    public final FlagGroup flags0;
    public final FlagGroup flags1;
    public final FlagGroup flags2;
    public final FlagGroup flags3;
    public final FlagGroup flags4;
    public final SettingsRow resetLinkButton;
    public final SettingsRow languageButton;
    public final SettingsPanel mainPanel;
    public final SettingsPanel gameplayPanel;
    public final SettingsPanel audioPanel;
    public final SettingsPanel keybindsPanel;
    public final SettingsPanel controlsPanel;
    public final Panel contentPanel;
    public final SettingsPanel labelArea;
    /**
     * True only if a session with character data existed when the screen was built. saveSettings
     * also checks for a live session before it sends the flag mask.
     */
    public boolean canEditFlags;
    /**
     * Gates the preview sounds played while a volume slider moves. Each change updates the channel
     * override, but a sample plays only when tryAcquire succeeds, so dragging a slider does not
     * fire one sound per step.
     */
    public Limit previewLimit = new Limit(250);

    /**
     * Builds every widget first, because the panels below only collect widgets that already exist,
     * and then assembles panels, tabs and the root layout. When showContentTab is true, the tab
     * holding the language and control-scheme settings opens instead of the first tab.
     */
    public SettingsScreen(Console console, boolean showContentTab) {
        super(Game2.isMobileOrHeadless());
        owner = console;
        // The same close task is also the cancel button's action, so closing the screen and
        // pressing cancel go through one path.
        addListener(new SettingsScreenCloseTask(this));
        rootPanel = new Panel();
        GameSession2 session = Game2.session;
        TeleportRequest characterData = session == null ? null : session.getCharacterData();
        // Captured once. The flags tab and the flag editing in saveSettings depend on this value
        // and not on a later session state.
        canEditFlags = characterData != null;
        this.setStyle("settings-panel");
        this.setTitle(Strings2.getString(1200));
        // Three consecutive strings name window modes 0 to 2, so a selector index equals the byte
        // stored in KeyBindings.windowMode. applyDisplayMode treats index 1 and index 2 specially
        // and handles every other value as a plain decorated window.
        String[] stringArray = new String[3];
        int n = 0;
        while (n < 3) {
            stringArray[n] = Strings2.getString(n + 1271);
            ++n;
        }
        StringModel itemList = new StringModel(stringArray);
        windowModeSelector = new ComboBoxWidget(itemList);
        // On Mac the selector is pinned to index 0 and disabled, and no pending action is
        // attached, so it never sets modeDirty.
        if (Platform2.getCurrent() == Platform2.MAC) {
            windowModeSelector.selectIndex(0);
            windowModeSelector.setEnabled(false);
        } else {
            byte by = KeyBindings.windowMode;
            // A stored mode outside 0..2 leaves the selector at whatever selection it starts with,
            // and no index is forced.
            if (by >= 0 && by < 3) {
                windowModeSelector.selectIndex(by);
            }
            windowModeSelector.addPendingAction(() -> this.modeDirty = true);
        }
        // Collecting sizes into a set relies on GridCoord equality to drop repeats, such as one
        // size the monitor lists at several refresh rates or bit depths.
        HashSet<GridCoord> hashSet = new HashSet<GridCoord>();
        try {
            DisplayMode2[] monitorModes = GameContext2.network.getDisplayModes();
            // Mobile and headless builds always offer 1280x720, whatever the display list holds.
            if (Game2.isMobileOrHeadless()) {
                hashSet.add(new GridCoord(1280, 720));
            }
            for (DisplayMode2 mode : monitorModes) {
                // A mode is skipped only when it is both shorter than 768 and narrower than 1024.
                // So 1024x600 is kept because its width is not below 1024, 800x900 is kept because
                // of its height, and 800x600 is dropped. Null entries are skipped too.
                if (mode == null || mode.height < 768 && mode.width < 1024) continue;
                hashSet.add(new GridCoord(mode.width, mode.height));
            }
        }
        catch (Exception exception) {
            // The failure is only logged. The current window size is still added below, so the
            // resolution selector is never empty.
            LOGGER.error("Could not load display modes", exception);
        }
        // GridCoord takes width then height and exposes them as column and row, as the matching
        // loop below shows. Adding the current size makes it selectable even when the monitor does
        // not report it.
        pendingDisplayMode = new GridCoord(KeyBindings.windowWidth, KeyBindings.windowHeight);
        hashSet.add(pendingDisplayMode);
        ArrayList<GridCoord> arrayList = new ArrayList<GridCoord>(hashSet);
        // Sorting needs GridCoord to be Comparable, and the list order is its natural order. The
        // size that comes out of the HashSet depends only on this sort.
        Collections.sort(arrayList);
        displayModes = new StringModel(arrayList);
        resolutionSelector = new ComboBoxWidget(displayModes);
        // Selects the entry whose row and column equal the stored height and width. The loop has
        // no break, but the set holds each size once, so at most one entry matches.
        for (int i = 0; i < displayModes.size(); ++i) {
            if (KeyBindings.windowHeight != ((GridCoord) displayModes.get(i)).row || KeyBindings.windowWidth != ((GridCoord) displayModes.get(i)).column) continue;
            resolutionSelector.selectIndex(i);
        }
        // Any resolution pick only marks the screen dirty. The change takes effect in
        // saveSettings.
        resolutionSelector.addPendingAction(this::onResolutionChanged);
        TextLabel2 windowModeLabel = new TextLabel2(Strings2.getString(1270));
        windowModeLabel.setLabelFor(windowModeSelector);
        windowModeLabel.setStyle("label-settings-title");
        TextLabel2 resolutionLabel = new TextLabel2(Strings2.getString(1250));
        resolutionLabel.setLabelFor(resolutionSelector);
        resolutionLabel.setStyle("label-settings-title");
        LabelValuePanel windowModeValue = new LabelValuePanel(windowModeSelector);
        LabelValuePanel resolutionValue = new LabelValuePanel(resolutionSelector);
        vsyncToggle = new SettingsRow("V-Sync");
        vsyncToggle.setEnabled(KeyBindings.vsyncEnabled);
        // This extra vsync row exists only on Mac without native vsync. Elsewhere the field is
        // null, and both the panel building and saveSettings check for null before using it.
        if (Platform2.getCurrent() == Platform2.MAC && !Environment.hasNativeVsync) {
            macVsyncToggle = new SettingsRow(Strings2.getString(1223));
            macVsyncToggle.setEnabled(KeyBindings.macVsync);
            macVsyncToggle.setText(Strings2.getString(1224));
        } else {
            macVsyncToggle = null;
        }
        toolbarToggle = new SettingsRow(1261);
        toolbarToggle.setEnabled(KeyBindings.toolbarVisible);
        showFpsToggle = new SettingsRow(1252);
        showFpsToggle.setEnabled(KeyBindings.showFps);
        showFpsToggle.setText(Strings2.getString(1267));
        fullscreenToggle = new SettingsRow(1257);
        // In a hosted client the row starts unchecked and hidden, and saveSettings skips writing
        // the fullscreen value there, so the stored setting survives a save.
        fullscreenToggle.setEnabled(KeyBindings.fullscreen && !Game2.clientInfo.hosted);
        fullscreenToggle.setText(Strings2.getString(1268));
        fullscreenToggle.setVisible(!Game2.clientInfo.hosted);
        showTipsToggle = new SettingsRow(1255);
        showTipsToggle.setEnabled(KeyBindings.showTips);
        showTipsToggle.setText(Strings2.getString(1269));
        autoLootToggle = new SettingsRow(1317);
        autoLootToggle.setEnabled(KeyBindings.autoLoot);
        showTargetsToggle = new SettingsRow(1248);
        showTargetsToggle.setEnabled(KeyBindings.showTargets);
        showTargetsToggle.setText(Strings2.getString(1249));
        debugConsoleToggle = new SettingsRow(1258);
        debugConsoleToggle.setEnabled(KeyBindings.debugConsole);
        TextLabel2 shadowQualityLabel = new TextLabel2(Strings2.getString(1319));
        // One array of three quality names backs both the shadow and the texture selector, each
        // through its own StringModel. A stored quality outside 0..2 falls back to index 1 in
        // both.
        String[] qualityNames = new String[3];
        int n2 = 0;
        while (n2 < 3) {
            qualityNames[n2] = Strings2.getString(n2 + 1320);
            ++n2;
        }
        StringModel itemList2 = new StringModel(qualityNames);
        shadowQualitySelector = new ComboBoxWidget(itemList2);
        n2 = KeyBindings.shadowQuality;
        if (n2 >= 0 && n2 < 3) {
            shadowQualitySelector.selectIndex(n2);
        } else {
            shadowQualitySelector.selectIndex(1);
        }
        LabelValuePanel shadowQualityValue = new LabelValuePanel(shadowQualitySelector);
        shadowQualityLabel.setStyle("label-settings-title");
        TextLabel2 textureQualityLabel = new TextLabel2(Strings2.getString(1318));
        StringModel itemList3 = new StringModel(qualityNames);
        textureQualitySelector = new ComboBoxWidget(itemList3);
        n2 = KeyBindings.textureQuality;
        if (n2 >= 0 && n2 < 3) {
            textureQualitySelector.selectIndex(n2);
        } else {
            textureQualitySelector.selectIndex(1);
        }
        LabelValuePanel textureQualityValue = new LabelValuePanel(textureQualitySelector);
        textureQualityLabel.setStyle("label-settings-title");
        hudToggle = new SettingsRow(1262);
        hudToggle.setEnabled(KeyBindings.hudVisible);
        TextLabel2 frameLimitLabel = new TextLabel2(Strings2.getString(1254));
        frameLimitLabel.setStyle("label-settings-title");
        // Frame limit slider covers 10 to 1000. saveSettings stores the value in
        // KeyBindings.frameLimit and also in the window settings' selectedIndex.
        frameLimitSlider = new BoundedIntSetting(10, 1000, KeyBindings.frameLimit);
        NumericSpinner frameLimitValue = new NumericSpinner(frameLimitSlider);
        frameLimitValue.setStyle("label-settings-vai");
        TextLabel2 masterVolumeLabel = new TextLabel2(Strings2.getString(1274));
        masterVolumeLabel.setStyle("label-settings-title");
        BoundedIntSetting masterVolumeSlider = new BoundedIntSetting(0, 100, KeyBindings.masterVolume);
        OverlayReset masterVolumeValue = new OverlayReset(masterVolumeSlider);
        masterVolumeValue.setStyle("label-settings-vai");
        TextLabel2 textureSamplesLabel = new TextLabel2(Strings2.getString(1264));
        textureSamplesLabel.setStyle("label-settings-title");
        // The shared Counters.counterB is capped at 16 before it is used as an upper bound. The
        // cap stays after the screen closes.
        if (Counters.counterB > 16) {
            Counters.counterB = 16;
        }
        // The slider holds an exponent and not a sample count. Its range is 0 to
        // round(sqrt(counterB)), and its start is round(sqrt(maxMsaa)). With counterB 16 the range
        // is 0..4, and maxMsaa 8 starts at round(2.83) = 3. saveSettings turns value v back into
        // 2^v, so 3 becomes 8, and clamps the result to counterB.
        cacheSlider = new BoundedIntSetting(0, (int) Math.round(Math.sqrt(Counters.counterB)), (int) Math.round(Math.sqrt(KeyBindings.maxMsaa)));
        MultiplierSpinner cacheValue = new MultiplierSpinner(cacheSlider);
        cacheValue.setStyle("label-settings-vai");
        // With counterB below 2 there is no range to choose from, so the spinner is disabled while
        // the slider keeps its value.
        if (Counters.counterB < 2) {
            cacheValue.setEnabled(false);
        }
        TextLabel2 subtitleLabel = new TextLabel2(Strings2.getString(1241));
        subtitleLabel.setTooltip(Strings2.getString(1242));
        subtitleLabel.setStyle("label-settings-title");
        subtitleSlider = new BoundedIntSetting(0, 100, KeyBindings.getSubtitleMax());
        NumericSpinner subtitleValue = new NumericSpinner(subtitleSlider);
        subtitleValue.setStyle("label-settings-vai");
        showNamesToggle = new SettingsRow(1243);
        showNamesToggle.setText(Strings2.getString(1244));
        showNamesToggle.setEnabled(KeyBindings.showNames);
        TextLabel2 fpsCapLabel = new TextLabel2(Strings2.getString(1221));
        fpsCapLabel.setTooltip(Strings2.getString(1222));
        fpsCapLabel.setStyle("label-settings-title");
        // The lowest fps-cap step is 2 on mobile or headless and 3 elsewhere. A stored value below
        // it, including -1, is raised to that lowest step. saveSettings maps the lowest step back
        // to -1, so the two conversions match.
        int minFpsCap = Game2.isMobileOrHeadless() ? 2 : 3;
        fpsCapSlider = new BoundedIntSetting(minFpsCap, 8, Math.max(minFpsCap, KeyBindings.fpsCap));
        LimitedCountLabel fpsCapValue = new LimitedCountLabel(fpsCapSlider);
        fpsCapValue.setStyle("label-settings-vai");
        healthBarsToggle = new SettingsRow(1297);
        healthBarsToggle.setText(Strings2.getString(1298));
        healthBarsToggle.setEnabled(KeyBindings.showHealthBars);
        damageToggle = new SettingsRow(1284);
        damageToggle.setText(Strings2.getString(1285));
        damageToggle.setEnabled(KeyBindings.showDamage);
        smoothCameraToggle = new SettingsRow(1234);
        smoothCameraToggle.setText(Strings2.getString(1235));
        smoothCameraToggle.setEnabled(KeyBindings.smoothCamera);
        autoHideToggle = new SettingsRow(1233);
        autoHideToggle.setEnabled(KeyBindings.autoHide);
        TextLabel2 squareSizeLabel = new TextLabel2(Strings2.getString(1237));
        squareSizeLabel.setStyle("label-settings-title");
        // Both size sliders span 1 to 4 and are saved back as they are.
        squareSizeSlider = new BoundedIntSetting(1, 4, KeyBindings.squareSize);
        SquareSizeEditor squareSizeEditor = new SquareSizeEditor(squareSizeSlider);
        squareSizeEditor.setStyle("label-settings-vai");
        TextLabel2 tileSizeLabel = new TextLabel2(Strings2.getString(1238));
        tileSizeLabel.setStyle("label-settings-title");
        tileSizeSlider = new BoundedIntSetting(1, 4, KeyBindings.tileSize);
        SquareSizeParser squareSizeParser = new SquareSizeParser(tileSizeSlider);
        squareSizeParser.setStyle("label-settings-vai");
        // Cancel closes through the close task without calling saveSettings, so no widget value
        // reaches KeyBindings.
        Button cancelButton = new Button(Strings2.getString(53));
        cancelButton.setAction(new SettingsScreenCloseTask(this));
        saveButton = new Button(Strings2.getString(54));
        // saveSettings runs first so the slider values are stored. close then clears the preview
        // overrides, and the channels fall back to the saved volumes.
        saveButton.setAction(() -> {
            this.saveSettings();
            this.close();
        });
        TextLabel2 backgroundVolumeLabel = new TextLabel2(Strings2.getString(1276));
        backgroundVolumeSlider = new BoundedIntSetting(0, 100, KeyBindings.backgroundVolume);
        // Each volume slider applies its value to its channel's override as it moves, before any
        // save. close resets those overrides.
        backgroundVolumeSlider.addListener(this::applyBackgroundVolume);
        TextLabel2 sfxVolumeLabel = new TextLabel2(Strings2.getString(1277));
        TextLabel2 systemVolumeLabel = new TextLabel2(Strings2.getString(1279));
        sfxVolumeSlider = new BoundedIntSetting(0, 100, KeyBindings.sfxVolume);
        sfxVolumeSlider.addListener(this::applySfxVolume);
        systemVolumeSlider = new BoundedIntSetting(0, 100, KeyBindings.systemVolume);
        systemVolumeSlider.addListener(this::applySystemVolume);
        NumericSpinner backgroundVolumeValue = new NumericSpinner(backgroundVolumeSlider);
        NumericSpinner sfxVolumeValue = new NumericSpinner(sfxVolumeSlider);
        NumericSpinner systemVolumeValue = new NumericSpinner(systemVolumeSlider);
        tooltipsToggle = new SettingsRow(1282);
        tooltipsToggle.setEnabled(KeyBindings.showTooltips);
        TextLabel2 uiScaleLabel = new TextLabel2(Strings2.getString(1283));
        // The stored float scale is shown as a 0 to 100 percentage: 0.85 becomes 85, and
        // saveSettings divides by 100 to get 0.85 back.
        uiScaleSlider = new BoundedIntSetting(0, 100, Math.round(KeyBindings.uiScale * 100.0f));
        LabelFormatter uiScaleValue = new LabelFormatter(uiScaleSlider);
        backgroundVolumeLabel.setStyle("label-settings-title");
        sfxVolumeLabel.setStyle("label-settings-title");
        systemVolumeLabel.setStyle("label-settings-title");
        uiScaleLabel.setStyle("label-settings-title");
        backgroundVolumeValue.setStyle("label-settings-vai");
        sfxVolumeValue.setStyle("label-settings-vai");
        systemVolumeValue.setStyle("label-settings-vai");
        uiScaleValue.setStyle("label-settings-vai");
        joystickButton = new SettingsRow(1349);
        // Without a joystick the row is disabled and hidden, and KeyBindings.joystickEnabled is
        // cleared at once. The per-device key-binding tabs below are then skipped, and
        // saveSettings sees no change for this row.
        if (Game2.inputHandler.hasDevice(DeviceType.JOYSTICK)) {
            joystickButton.setEnabled(KeyBindings.joystickEnabled);
        } else {
            joystickButton.setEnabled(false);
            joystickButton.setVisible(false);
            joystickButton.setText(Game2.inputHandler.getDeviceName(DeviceType.JOYSTICK));
            KeyBindings.joystickEnabled = false;
        }
        keyAPanel = new LabelSettingsPanel(1300, KeyBindings.keyA);
        keyBPanel = new LabelSettingsPanel(1301, KeyBindings.keyB);
        upPanel = new LabelSettingsPanel(1302, KeyBindings.keyUp);
        downPanel = new LabelSettingsPanel(1303, KeyBindings.keyDown);
        leftPanel = new LabelSettingsPanel(1304, KeyBindings.keyLeft);
        rightPanel = new LabelSettingsPanel(1305, KeyBindings.keyRight);
        // With mobile controls enabled, the six movement and action panels get fixed indices and
        // are hidden from view. They still take part in saving their codes.
        if (Game2.isMobile() && KeyBindings.mobileControls) {
            keyAPanel.setIndex(54);
            keyAPanel.hide();
            keyBPanel.setIndex(52);
            keyBPanel.hide();
            upPanel.setIndex(19);
            upPanel.hide();
            downPanel.setIndex(20);
            downPanel.hide();
            leftPanel.setIndex(21);
            leftPanel.hide();
            rightPanel.setIndex(22);
            rightPanel.hide();
        }
        // Hotbar labels are the text of one string id followed by " 1:" to " 9:", built with a
        // fresh StringBuilder each time.
        hotbar1Panel = new LabelSettingsPanel(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 1:"), KeyBindings.hotbar1);
        hotbar2Panel = new LabelSettingsPanel(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 2:"), KeyBindings.hotbar2);
        hotbar3Panel = new LabelSettingsPanel(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 3:"), KeyBindings.hotbar3);
        hotbar4Panel = new LabelSettingsPanel(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 4:"), KeyBindings.hotbar4);
        hotbar5Panel = new LabelSettingsPanel(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 5:"), KeyBindings.hotbar5);
        hotbar6Panel = new LabelSettingsPanel(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 6:"), KeyBindings.hotbar6);
        hotbar7Panel = new LabelSettingsPanel(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 7:"), KeyBindings.hotbar7);
        hotbar8Panel = new LabelSettingsPanel(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 8:"), KeyBindings.hotbar8);
        hotbar9Panel = new LabelSettingsPanel(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 9:"), KeyBindings.hotbar9);
        inventoryPanel = new LabelSettingsPanel(1308, KeyBindings.inventory);
        friendsPanel = new LabelSettingsPanel(1309, KeyBindings.friendsList);
        trainerPanel = new LabelSettingsPanel(1307, KeyBindings.trainer);
        monsterdexPanel = new LabelSettingsPanel(1, KeyBindings.monsterdex);
        gameMenuPanel = new LabelSettingsPanel(1310, KeyBindings.gameMenu);
        hideGuiPanel = new LabelSettingsPanel(1311, KeyBindings.hideGui);
        teamPanel = new LabelSettingsPanel(1313, KeyBindings.team);
        extraPanel = new LabelSettingsPanel(8000, KeyBindings.extraKey);
        screenshotPanel = new LabelSettingsPanel(1314, KeyBindings.screenshot);
        faqPanel = new LabelSettingsPanel(1312, KeyBindings.faq);
        // All 25 binding panels receive the same array, so each panel can reach every other
        // binding. The array order is the only order these panels share, and the keybinds tab
        // later adds them in its own order.
        LabelSettingsPanel[] labelSettingsPanelArray = new LabelSettingsPanel[]{keyAPanel, keyBPanel, upPanel, downPanel, leftPanel, rightPanel, hotbar1Panel, hotbar2Panel, hotbar3Panel, hotbar4Panel, hotbar5Panel, hotbar6Panel, hotbar7Panel, hotbar8Panel, hotbar9Panel, inventoryPanel, friendsPanel, trainerPanel, monsterdexPanel, gameMenuPanel, hideGuiPanel, teamPanel, extraPanel, screenshotPanel, faqPanel};
        for (int i = 0; i < labelSettingsPanelArray.length; ++i) {
            labelSettingsPanelArray[i].setChildren(labelSettingsPanelArray);
        }
        // One label and one row array are allocated per platform device, even when that device is
        // skipped below.
        PlaceholderMarker[] devices = (PlaceholderMarker[]) Platform.getInstance().getAll(PlaceholderMarker.class);
        TextLabel2[] deviceLabels = new TextLabel2[devices.length];
        // Each device gets exactly 24 rows, filled at indices 0 to 23: the same actions as the
        // keyboard panels minus the extra key. Rows of a skipped device stay null.
        KeyBindingRow[][] keyBindingRows = new KeyBindingRow[devices.length][24];
        if (KeyBindings.joystickEnabled) {
            for (int i = 0; i < devices.length; ++i) {
                DeviceSlot deviceSlot = Platform.getSlot(devices[i]);
                // A device without a slot leaves its label and rows null. The tab-building loop
                // tests row 0 for null to skip it.
                if (deviceSlot == null) continue;
                TextLabel2 deviceLabel = new TextLabel2(deviceSlot.getName());
                deviceLabels[i] = deviceLabel;
                deviceLabel.setStyle("label-settings-title");
                keyBindingRows[i][0] = new KeyBindingRow(1300, deviceSlot, KeyAction.KEY_A);
                keyBindingRows[i][1] = new KeyBindingRow(1301, deviceSlot, KeyAction.KEY_B);
                keyBindingRows[i][2] = new KeyBindingRow(1302, deviceSlot, KeyAction.KEY_UP);
                keyBindingRows[i][3] = new KeyBindingRow(1303, deviceSlot, KeyAction.KEY_DOWN);
                keyBindingRows[i][4] = new KeyBindingRow(1304, deviceSlot, KeyAction.KEY_LEFT);
                keyBindingRows[i][5] = new KeyBindingRow(1305, deviceSlot, KeyAction.KEY_RIGHT);
                keyBindingRows[i][6] = new KeyBindingRow(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 1:"), deviceSlot, KeyAction.KEY_HOTBAR_1);
                keyBindingRows[i][7] = new KeyBindingRow(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 2:"), deviceSlot, KeyAction.KEY_HOTBAR_2);
                keyBindingRows[i][8] = new KeyBindingRow(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 3:"), deviceSlot, KeyAction.KEY_HOTBAR_3);
                keyBindingRows[i][9] = new KeyBindingRow(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 4:"), deviceSlot, KeyAction.KEY_HOTBAR_4);
                keyBindingRows[i][10] = new KeyBindingRow(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 5:"), deviceSlot, KeyAction.KEY_HOTBAR_5);
                keyBindingRows[i][11] = new KeyBindingRow(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 6:"), deviceSlot, KeyAction.KEY_HOTBAR_6);
                keyBindingRows[i][12] = new KeyBindingRow(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 7:"), deviceSlot, KeyAction.KEY_HOTBAR_7);
                keyBindingRows[i][13] = new KeyBindingRow(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 8:"), deviceSlot, KeyAction.KEY_HOTBAR_8);
                keyBindingRows[i][14] = new KeyBindingRow(TextUtil4.appendPrefixed(1306, new StringBuilder(), " 9:"), deviceSlot, KeyAction.KEY_HOTBAR_9);
                keyBindingRows[i][15] = new KeyBindingRow(1308, deviceSlot, KeyAction.KEY_INVENTORY);
                keyBindingRows[i][16] = new KeyBindingRow(1309, deviceSlot, KeyAction.KEY_FRIENDS_LIST);
                keyBindingRows[i][17] = new KeyBindingRow(1307, deviceSlot, KeyAction.KEY_TRAINER);
                keyBindingRows[i][18] = new KeyBindingRow(1, deviceSlot, KeyAction.KEY_MONSTERDEX);
                keyBindingRows[i][19] = new KeyBindingRow(1310, deviceSlot, KeyAction.KEY_GAMEMENU);
                keyBindingRows[i][20] = new KeyBindingRow(1311, deviceSlot, KeyAction.KEY_HIDE_GUI);
                keyBindingRows[i][21] = new KeyBindingRow(1313, deviceSlot, KeyAction.KEY_TEAM);
                keyBindingRows[i][22] = new KeyBindingRow(1314, deviceSlot, KeyAction.KEY_SCREENSHOT);
                keyBindingRows[i][23] = new KeyBindingRow(1312, deviceSlot, KeyAction.KEY_FAQ);
                // Each device's slot buttons share one sibling array, which links the buttons of
                // that device to one another but not to other devices.
                ArrayList<SlotButton> slotButtons = new ArrayList<SlotButton>();
                for (KeyBindingRow keyBindingRow : keyBindingRows[i]) slotButtons.add(keyBindingRow.createSlotButton());
                SlotButton[] slotButtonArray = slotButtons.toArray(new SlotButton[0]);
                for (SlotButton slotButton : slotButtons) {
                    slotButton.setSiblings(slotButtonArray);
                }
            }
        }
        TextLabel2 chatLinesLabel = new TextLabel2(Strings2.getString(1325));
        // Despite its field name, this slider edits the number of chat lines, 1 to 4, saved to
        // KeyBindings.chatLines.
        chatScaleSlider = new BoundedIntSetting(1, 4, KeyBindings.chatLines);
        NumericSpinner chatLinesValue = new NumericSpinner(chatScaleSlider);
        TextLabel2 cameraModeLabel = new TextLabel2(Strings2.getString(1315));
        String[] cameraModeNames = new String[]{Strings2.getString(50), Strings2.getString(1316), Strings2.getString(51)};
        StringModel itemList4 = new StringModel(cameraModeNames);
        cameraModeSelector = new ComboBoxWidget(itemList4);
        n2 = KeyBindings.cameraMode;
        // Only a negative stored mode skips the selection.
        if (n2 > -1) {
            cameraModeSelector.selectIndex(n2);
        }
        TextLabel2 languageLabel = new TextLabel2(Strings2.getString(1332));
        languageCodes = Logger3.getInstance().getCodes();
        String[] languageNames = new String[languageCodes.length];
        int selectedLanguage = -1;
        // Each display name is cut at " (", so "English (United States)" shows as "English". The
        // stored code is matched case-insensitively. If nothing matches, selectedLanguage stays
        // -1, no item is selected, and saveSettings then leaves the language as it is.
        for (n2 = 0; n2 < languageCodes.length; ++n2) {
            String string = Logger3.getInstance().getDisplayName(languageCodes[n2]);
            languageNames[n2] = string;
            if (string.contains(" (")) {
                languageNames[n2] = languageNames[n2].split(" \\(")[0];
            }
            if (!KeyBindings.languageCode.equalsIgnoreCase(languageCodes[n2])) continue;
            selectedLanguage = n2;
        }
        StringModel itemList5 = new StringModel(languageNames);
        languageSelector = new ComboBoxWidget(itemList5);
        if (selectedLanguage > -1) {
            languageSelector.selectIndex(selectedLanguage);
        }
        // Two message-type entries. The loop selects the one whose index equals the stored
        // KeyBindings.messageType, and selects nothing if the stored value is neither 0 nor 1.
        TextLabel2 messageTypeLabel = new TextLabel2(Strings2.getText(TextCategory.MESSAGES, 30, 5));
        StringModel itemList6 = new StringModel(new String[]{Strings2.getText(TextCategory.MESSAGES, 30, 19), Strings2.getText(TextCategory.MESSAGES, 30, 20)});
        messageTypeSelector = new ComboBoxWidget(itemList6);
        n2 = 0;
        while (n2 < itemList6.size()) {
            if (KeyBindings.messageType == n2) {
                messageTypeSelector.selectIndex(n2);
            }
            ++n2;
        }
        TextLabel2 controlSchemeLabel = new TextLabel2(Strings2.getString(1337));
        // Items come from Language.names(). The current scheme is found by comparing its label
        // with each item case-insensitively, and the last match wins.
        controlSchemeItems = new StringModel(Language.names());
        controlSchemeSelector = new ComboBoxWidget(controlSchemeItems);
        n2 = 0;
        while (n2 < controlSchemeItems.size()) {
            if (Language.of(KeyBindings.controlScheme).getLabel().equalsIgnoreCase((String) controlSchemeItems.get(n2))) {
                controlSchemeSelector.selectIndex(n2);
            }
            ++n2;
        }
        TextLabel2 tagsLabel = new TextLabel2(Strings2.getString(1339));
        Language[] tagArray = Language.ALL;
        TextLabel2[] tagLabels = new TextLabel2[tagArray.length];
        tagToggles = new ToggleButtonWidget[tagArray.length];
        // Labels and toggles are stored at each tag's getIndex(), so Language.ALL must use indices
        // 0 to length-1 without gaps. A toggle starts selected unless its tag is in the hidden
        // set.
        for (Language tag : tagArray) {
            tagLabels[tag.getIndex()] = new TextLabel2(tag.getLabel() + " [" + tag.getShortcut() + "]");
            this.tagToggles[tag.getIndex()] = new ToggleButtonWidget();
            this.tagToggles[tag.getIndex()].setStyle("togglebutton-small");
            this.tagToggles[tag.getIndex()].setSelected(!KeyBindings.getHiddenTags().contains(tag));
        }
        Button translateLink = new Button(Strings2.getString(1324));
        translateLink.setStyle("translate-link");
        translateLink.setAction(new TranslateLinkOpener());
        TextLabel2 mouseModeLabel = new TextLabel2(Strings2.getString(1342));
        // Four mouse-mode entries, selected straight from the stored value with no range check.
        mouseModeSelector = new ComboBoxWidget(new StringModel(new String[]{Strings2.getString(71), Strings2.getString(72), Strings2.getString(73), Strings2.getString(48)}));
        mouseModeSelector.selectIndex(KeyBindings.mouseMode);
        showFramesToggle = new SettingsRow(1326);
        showFramesToggle.setEnabled(KeyBindings.showFrames);
        chatTimestampsToggle = new SettingsRow(1345);
        chatTimestampsToggle.setEnabled(KeyBindings.chatTimestamps);
        chatBubblesToggle = new SettingsRow(1343);
        chatBubblesToggle.setEnabled(KeyBindings.chatBubbles);
        confirmExitToggle = new SettingsRow(1330);
        confirmExitToggle.setEnabled(KeyBindings.confirmExit);
        showMinimapToggle = new SettingsRow(1347);
        showMinimapToggle.setEnabled(KeyBindings.showMinimap);
        showCoordsToggle = new SettingsRow(1335);
        showCoordsToggle.setEnabled(KeyBindings.showCoords);
        showRangeToggle = new SettingsRow(1336);
        showRangeToggle.setEnabled(KeyBindings.showRange);
        showGridToggle = new SettingsRow(1338);
        showGridToggle.setEnabled(KeyBindings.showGrid);
        showChatToggle = new SettingsRow(1346);
        showChatToggle.setEnabled(KeyBindings.showChat);
        chatLinesLabel.setStyle("label-settings-title");
        languageLabel.setStyle("label-settings-title");
        messageTypeLabel.setStyle("label-settings-title");
        controlSchemeLabel.setStyle("label-settings-title");
        tagsLabel.setStyle("label-settings-title");
        mouseModeLabel.setStyle("label-settings-title");
        cameraModeLabel.setStyle("label-settings-title");
        LabelValuePanel languageValue = new LabelValuePanel(languageSelector);
        LabelValuePanel messageTypeValue = new LabelValuePanel(messageTypeSelector);
        LabelValuePanel controlSchemeValue = new LabelValuePanel(controlSchemeSelector);
        LabelValuePanel mouseModeValue = new LabelValuePanel(mouseModeSelector);
        LabelValuePanel cameraModeValue = new LabelValuePanel(cameraModeSelector);
        TextLabel2 keyboardLayoutLabel = new TextLabel2(Strings2.getString(1260));
        keyboardLayoutItems = new StringModel(Game2.inputHandler.getKeyboardLayouts());
        keyboardLayoutSelector = new ComboBoxWidget(keyboardLayoutItems);
        n2 = 0;
        // If the stored layout is not in the list, selectedLayout stays -1 and is passed to
        // selectIndex as is. saveSettings skips the layout when the index is negative.
        int selectedLayout = -1;
        for (String string : Game2.inputHandler.getKeyboardLayouts()) {
            if (KeyBindings.keyboardLayout.equalsIgnoreCase(string)) {
                selectedLayout = n2;
            }
            ++n2;
        }
        keyboardLayoutSelector.selectIndex(selectedLayout);
        LabelValuePanel keyboardLayoutValue = new LabelValuePanel(keyboardLayoutSelector);
        keyboardLayoutLabel.setStyle("label-settings-title");
        TextLabel2 zoomLabel = new TextLabel2(Strings2.getString(1247));
        // Usable zoom steps depend on the current display width and height. KeyBindings stores the
        // reciprocal: an item of 2.0 matches a stored zoom of 0.5.
        zoomItems = new StringModel(ZoomUtil.getUsableZooms(GameContext2.network.getWidth(), GameContext2.network.getHeight()));
        zoomSelector = new LabelFormatter2(zoomItems);
        zoomSelector.setStyle("combobox");
        n2 = 0;
        while (n2 < zoomItems.size()) {
            // Index 0 is always selected first, so it is the fallback. A later item whose
            // reciprocal equals the stored zoom within MathUtil3.isEqual replaces it.
            if (n2 == 0 || MathUtil3.isEqual(KeyBindings.zoom, 1.0f / (Float) zoomItems.get(n2))) {
                zoomSelector.selectIndex(n2);
            }
            ++n2;
        }
        mobileControlsToggle = new SettingsRow(1299);
        mobileControlsToggle.setEnabled(KeyBindings.mobileControls);
        TextLabel2 uiScaleFactorLabel = new TextLabel2(Strings2.getString(1290));
        // Scale factors go from 0.7 to 1.5 in steps of 0.1. Because the values are floats, they
        // are matched with MathUtil3.isEqual rather than ==. A stored factor off this grid leaves
        // the selector unselected, and saveSettings then keeps the stored value.
        uiScaleItems = new StringModel(new Float[]{Float.valueOf(0.7f), Float.valueOf(0.8f), Float.valueOf(0.9f), Float.valueOf(1.0f), Float.valueOf(1.1f), Float.valueOf(1.2f), Float.valueOf(1.3f), Float.valueOf(1.4f), Float.valueOf(1.5f)});
        uiScaleSelector = new ScaleFormatter(uiScaleItems);
        uiScaleSelector.setStyle("combobox");
        n2 = 0;
        while (n2 < uiScaleItems.size()) {
            if (MathUtil3.isEqual(KeyBindings.uiScaleFactor, (Float) uiScaleItems.get(n2))) {
                uiScaleSelector.selectIndex(n2);
            }
            ++n2;
        }
        LabelValuePanel uiScaleFactorValue = new LabelValuePanel(uiScaleSelector);
        uiScaleFactorLabel.setStyle("label-settings-title");
        TextLabel2 fontScaleLabel = new TextLabel2(Strings2.getString(1291));
        fontScaleItems = new StringModel(new Float[]{Float.valueOf(0.7f), Float.valueOf(0.8f), Float.valueOf(0.9f), Float.valueOf(1.0f), Float.valueOf(1.1f), Float.valueOf(1.2f), Float.valueOf(1.3f), Float.valueOf(1.4f), Float.valueOf(1.5f)});
        fontScaleSelector = new ScaleLabelFormatter(fontScaleItems);
        fontScaleSelector.setStyle("combobox");
        n2 = 0;
        while (n2 < fontScaleItems.size()) {
            if (MathUtil3.isEqual(KeyBindings.fontScaleFactor, (Float) fontScaleItems.get(n2))) {
                fontScaleSelector.selectIndex(n2);
            }
            ++n2;
        }
        LabelValuePanel fontScaleValue = new LabelValuePanel(fontScaleSelector);
        fontScaleLabel.setStyle("label-settings-title");
        TextLabel2 sensitivityLabel = new TextLabel2(Strings2.getString(1293));
        // Sensitivity steps go from 0.1 to 0.6 and are matched by the same float comparison. An
        // off-grid stored value selects nothing.
        sensitivityItems = new StringModel(new Float[]{Float.valueOf(0.1f), Float.valueOf(0.2f), Float.valueOf(0.3f), Float.valueOf(0.4f), Float.valueOf(0.5f), Float.valueOf(0.6f)});
        sensitivitySelector = new PercentFormatter(sensitivityItems);
        sensitivitySelector.setStyle("combobox");
        sensitivityLabel.setTooltip(Strings2.getString(1294));
        sensitivityLabel.setMaxWidth(100);
        n2 = 0;
        while (n2 < sensitivityItems.size()) {
            if (MathUtil3.isEqual(KeyBindings.sensitivity, (Float) sensitivityItems.get(n2))) {
                sensitivitySelector.selectIndex(n2);
            }
            ++n2;
        }
        LabelValuePanel sensitivityValue = new LabelValuePanel(sensitivitySelector);
        sensitivityLabel.setStyle("label-settings-title");
        TextLabel2 particleDensityLabel = new TextLabel2(Strings2.getString(1295));
        String[] particleDensityNames = new String[4];
        n2 = 0;
        while (n2 < 4) {
            particleDensityNames[n2] = Strings2.getString(n2 + 1286);
            ++n2;
        }
        StringModel itemList7 = new StringModel(particleDensityNames);
        particleDensitySelector = new ComboBoxWidget(itemList7);
        particleDensitySelector.setStyle("combobox");
        // The stored density is put into buckets: below 1 gives index 0, 1 to 3 gives 1, 4 to 7
        // gives 2, and 8 to 12 gives 3. Above 12 nothing is selected. saveSettings writes 0, 3, 7
        // or 12 back, so a stored 5 shows as index 2 and is saved as 7.
        n2 = KeyBindings.particleDensity;
        if (n2 < 1) {
            particleDensitySelector.selectIndex(0);
        } else if (n2 <= 3) {
            particleDensitySelector.selectIndex(1);
        } else if (n2 <= 7) {
            particleDensitySelector.selectIndex(2);
        } else if (n2 <= 12) {
            particleDensitySelector.selectIndex(3);
        }
        particleDensityLabel.setTooltip(Strings2.getString(1296));
        particleDensityLabel.setMaxWidth(100);
        particleDensityLabel.setStyle("label-settings-title");
        LabelValuePanel particleDensityValue = new LabelValuePanel(particleDensitySelector);
        mobileHudToggle = new SettingsRow(1292);
        mobileHudToggle.setEnabled(KeyBindings.mobileHud);
        customCursorToggle = new SettingsRow(1266);
        customCursorToggle.setEnabled(KeyBindings.customCursor);
        fixedZoomToggle = new SettingsRow(1245);
        fixedZoomToggle.setEnabled(KeyBindings.fixedZoom);
        fixedZoomToggle.setText(Strings2.getString(1246));
        fontToggle = new SettingsRow(1236);
        fontToggle.setEnabled(KeyBindings.customFont);
        LabelValuePanel zoomValue = new LabelValuePanel(zoomSelector);
        zoomLabel.setStyle("label-settings-title");
        chatLinesValue.setStyle("label-settings-vai");
        TextLabel2 flagsHeader = new TextLabel2();
        flagsHeader.setStyle("label-settings-title");
        flagsHeader.setVisible(false);
        TextLabel2 flagsLabel1 = new TextLabel2(Strings2.getString(1360));
        flagsLabel1.setStyle("label-settings-title-small");
        TextLabel2 flagsLabel2 = new TextLabel2(Strings2.getString(1361));
        flagsLabel2.setStyle("label-settings-title-small");
        TextLabel2 flagsLabel3 = new TextLabel2(Strings2.getString(1362));
        flagsLabel3.setStyle("label-settings-title-small");
        // Five flag groups, ids 0 to 4, each built over the same character data, which may be
        // null. saveSettings joins their masks with a bitwise OR.
        flags0 = new FlagGroup((byte) 0, characterData);
        flags1 = new FlagGroup((byte) 1, characterData);
        flags2 = new FlagGroup((byte) 2, characterData);
        flags3 = new FlagGroup((byte) 3, characterData);
        flags4 = new FlagGroup((byte) 4, characterData);
        EffectCallbackRow errorReportRow = new EffectCallbackRow(Strings2.getString(1376), Strings2.getString(1377), new ErrorMessageTask(console));
        EffectCallbackRow homeRow = new EffectCallbackRow(Strings2.getString(1380), Strings2.getString(1377), new ShowHomeTask());
        EffectCallbackRow statusRow = new EffectCallbackRow(Strings2.getString(1382), Strings2.getString(1377), new StatusMessageTask(console));
        // The session is read when the row is activated, not when it is built. Without a session,
        // nothing is sent.
        EffectCallbackRow unstuckRow = new EffectCallbackRow(Strings2.getString(1374), Strings2.getString(1377), () -> {
            GameSession2 gameSession = Game2.session;
            if (gameSession != null) {
                gameSession.sendNormalMessage("/unstuck");
            }
        });
        resetLinkButton = new SettingsRow(Strings2.getString(1219));
        resetLinkButton.setEnabled(KeyBindings.resetLink);
        mainPanel = new SettingsPanel();
        // The hud row is always added, so the HUD can be turned back on.
        mainPanel.refreshButtons(hudToggle.getChildren());
        // Desktop builds get the window-mode (except on Mac), resolution and vsync rows. Mobile
        // builds get the names toggle in their place.
        if (!Game2.isMobile()) {
            if (Platform2.getCurrent() != Platform2.MAC) {
                mainPanel.refreshButtons(windowModeLabel, windowModeValue);
            }
            mainPanel.refreshButtons(resolutionLabel, resolutionValue);
            mainPanel.refreshButtons(vsyncToggle.getChildren());
            if (macVsyncToggle != null) {
                mainPanel.refreshButtons(macVsyncToggle.getChildren());
            }
        } else {
            mainPanel.refreshButtons(showNamesToggle.getChildren());
        }
        mainPanel.refreshButtons(frameLimitLabel, frameLimitValue);
        mainPanel.refreshButtons(fpsCapLabel, fpsCapValue);
        mainPanel.refreshButtons(healthBarsToggle.getChildren());
        mainPanel.refreshButtons(textureSamplesLabel, cacheValue);
        mainPanel.refreshButtons(subtitleLabel, subtitleValue);
        // Fullscreen and tips rows are added only on desktop, matching the hidden state the
        // constructor gives fullscreen in hosted clients.
        if (!Game2.isMobileOrHeadless()) {
            mainPanel.refreshButtons(fullscreenToggle.getChildren());
            mainPanel.refreshButtons(showTipsToggle.getChildren());
        }
        mainPanel.refreshButtons(showFpsToggle.getChildren());
        mainPanel.refreshButtons(squareSizeLabel, squareSizeEditor);
        mainPanel.refreshButtons(tileSizeLabel, squareSizeParser);
        mainPanel.refreshButtons(autoHideToggle.getChildren());
        audioPanel = new SettingsPanel();
        audioPanel.refreshButtons(backgroundVolumeLabel, backgroundVolumeValue);
        audioPanel.refreshButtons(sfxVolumeLabel, sfxVolumeValue);
        audioPanel.refreshButtons(systemVolumeLabel, systemVolumeValue);
        audioPanel.refreshButtons(tooltipsToggle.getChildren());
        audioPanel.refreshButtons(uiScaleLabel, uiScaleValue);
        audioPanel.refreshButtons(chatBubblesToggle.getChildren());
        gameplayPanel = new SettingsPanel();
        // Keyboard layout, zoom, master volume and cursor rows are left off on Android.
        if (!Game2.isAndroid()) {
            gameplayPanel.refreshButtons(keyboardLayoutLabel, keyboardLayoutValue);
            gameplayPanel.refreshButtons(zoomLabel, zoomValue);
            gameplayPanel.refreshButtons(masterVolumeLabel, masterVolumeValue);
            gameplayPanel.refreshButtons(customCursorToggle.getChildren());
        }
        gameplayPanel.refreshButtons(fixedZoomToggle.getChildren());
        // The font toggle appears only when a current font is loaded, though saveSettings still
        // reads it on every save.
        if (FontConfig.currentFont != null) {
            gameplayPanel.refreshButtons(fontToggle.getChildren());
        }
        if (!Game2.isMobileOrHeadless()) {
            gameplayPanel.refreshButtons(toolbarToggle.getChildren());
        }
        gameplayPanel.refreshButtons(debugConsoleToggle.getChildren());
        gameplayPanel.refreshButtons(showTargetsToggle.getChildren());
        // Mobile and headless builds get the touch-specific rows: controls, UI scale, sensitivity,
        // particle density, font scale and mobile HUD.
        if (Game2.isMobileOrHeadless()) {
            gameplayPanel.refreshButtons(mobileControlsToggle.getChildren());
            gameplayPanel.refreshButtons(uiScaleFactorLabel, uiScaleFactorValue);
            gameplayPanel.refreshButtons(sensitivityLabel, sensitivityValue);
            gameplayPanel.refreshButtons(particleDensityLabel, particleDensityValue);
            gameplayPanel.refreshButtons(fontScaleLabel, fontScaleValue);
            gameplayPanel.refreshButtons(mobileHudToggle.getChildren());
        }
        gameplayPanel.refreshButtons(shadowQualityLabel, shadowQualityValue);
        gameplayPanel.refreshButtons(textureQualityLabel, textureQualityValue);
        controlsPanel = new SettingsPanel();
        controlsPanel.setStyle("settings-label-area");
        controlsPanel.refreshButtons(chatLinesLabel, chatLinesValue);
        controlsPanel.refreshButtons(confirmExitToggle.getChildren());
        controlsPanel.refreshButtons(chatTimestampsToggle.getChildren());
        controlsPanel.refreshButtons(showMinimapToggle.getChildren());
        controlsPanel.refreshButtons(damageToggle.getChildren());
        controlsPanel.refreshButtons(smoothCameraToggle.getChildren());
        controlsPanel.refreshButtons(autoLootToggle.getChildren());
        controlsPanel.refreshButtons(cameraModeLabel, cameraModeValue);
        // The joystick row comes first. The order of the panels here decides on-screen order,
        // which differs from the order of the shared panel array.
        keybindsPanel = new SettingsPanel();
        keybindsPanel.refreshButtons(joystickButton.getChildren());
        keybindsPanel.refreshButtons(keyAPanel.getComponents());
        keybindsPanel.refreshButtons(keyBPanel.getComponents());
        keybindsPanel.refreshButtons(upPanel.getComponents());
        keybindsPanel.refreshButtons(downPanel.getComponents());
        keybindsPanel.refreshButtons(leftPanel.getComponents());
        keybindsPanel.refreshButtons(rightPanel.getComponents());
        keybindsPanel.refreshButtons(hotbar1Panel.getComponents());
        keybindsPanel.refreshButtons(hotbar2Panel.getComponents());
        keybindsPanel.refreshButtons(hotbar3Panel.getComponents());
        keybindsPanel.refreshButtons(hotbar4Panel.getComponents());
        keybindsPanel.refreshButtons(hotbar5Panel.getComponents());
        keybindsPanel.refreshButtons(hotbar6Panel.getComponents());
        keybindsPanel.refreshButtons(hotbar7Panel.getComponents());
        keybindsPanel.refreshButtons(hotbar8Panel.getComponents());
        keybindsPanel.refreshButtons(hotbar9Panel.getComponents());
        keybindsPanel.refreshButtons(trainerPanel.getComponents());
        keybindsPanel.refreshButtons(inventoryPanel.getComponents());
        keybindsPanel.refreshButtons(friendsPanel.getComponents());
        keybindsPanel.refreshButtons(monsterdexPanel.getComponents());
        keybindsPanel.refreshButtons(faqPanel.getComponents());
        keybindsPanel.refreshButtons(teamPanel.getComponents());
        keybindsPanel.refreshButtons(extraPanel.getComponents());
        keybindsPanel.refreshButtons(gameMenuPanel.getComponents());
        keybindsPanel.refreshButtons(hideGuiPanel.getComponents());
        keybindsPanel.refreshButtons(screenshotPanel.getComponents());
        labelArea = new SettingsPanel();
        labelArea.refreshButtons(showFramesToggle.getChildren());
        labelArea.refreshButtons(mouseModeLabel, mouseModeValue);
        labelArea.refreshButtons(showCoordsToggle.getChildren());
        labelArea.refreshButtons(showRangeToggle.getChildren());
        labelArea.refreshButtons(showGridToggle.getChildren());
        labelArea.refreshButtons(showChatToggle.getChildren());
        contentPanel = new Panel();
        contentPanel.setStyle("settings-label-area");
        // Each label/value pair sits in a parallel group on the horizontal axis and a sequential
        // group on the vertical axis.
        Group2 contentHorizontal = contentPanel.createSequentialGroup().addGroup(contentPanel.createParallelGroup(languageLabel, languageValue));
        // The horizontal and vertical groups must contain the same widgets. Both message-type
        // checks must therefore agree, so they read the same world cartridge.
        GameWorld features = Game2.cartridges.world;
        if (features != null && features.isJapaneseRom()) {
            contentHorizontal.addGroup(contentPanel.createParallelGroup(messageTypeLabel, messageTypeValue));
        }
        contentHorizontal.addGroup(contentPanel.createParallelGroup(translateLink)).addGroup(contentPanel.createParallelGroup(controlSchemeLabel, controlSchemeValue));
        Group2 contentVertical = contentPanel.createParallelGroup().addGroup(contentPanel.createSequentialGroup(languageLabel, languageValue));
        GameWorld currentFeatures = Game2.cartridges.world;
        if (currentFeatures != null && currentFeatures.isJapaneseRom()) {
            contentVertical.addGroup(contentPanel.createSequentialGroup(messageTypeLabel, messageTypeValue));
        }
        contentVertical.addGroup(contentPanel.createSequentialGroup().addWidget(translateLink)).addGroup(contentPanel.createSequentialGroup(controlSchemeLabel, controlSchemeValue));
        // The tag toggles and their labels are laid out with the same pairing scheme, one group
        // per tag index, in their own panel, which then sits under the tags title.
        Panel tagPanel = new Panel();
        tagPanel.setStyle("label-settings-value");
        Group2 tagHorizontal = tagPanel.createSequentialGroup();
        Group2 tagVertical = tagPanel.createParallelGroup();
        for (int i = 0; i < this.tagToggles.length; ++i) {
            tagHorizontal.addGroup(tagPanel.createParallelGroup(this.tagToggles[i], tagLabels[i]));
            tagVertical.addGroup(tagPanel.createSequentialGroup(this.tagToggles[i], tagLabels[i]));
        }
        tagPanel.setHorizontalGroup(tagHorizontal);
        tagPanel.setVerticalGroup(tagVertical);
        contentHorizontal.addGroup(contentPanel.createParallelGroup(tagsLabel, tagPanel));
        contentVertical.addGroup(contentPanel.createSequentialGroup(tagsLabel, tagPanel));
        contentPanel.setHorizontalGroup(contentHorizontal);
        contentPanel.setVerticalGroup(contentVertical);
        // The header starts empty and hidden. The three small titles and then one row per flag
        // group follow.
        SettingsPanel flagsPanel = new SettingsPanel();
        flagsPanel.refreshButtons(flagsHeader, flagsLabel1, flagsLabel2, flagsLabel3);
        flagsPanel.refreshButtons(flags0.getRow());
        flagsPanel.refreshButtons(flags1.getRow());
        flagsPanel.refreshButtons(flags2.getRow());
        flagsPanel.refreshButtons(flags3.getRow());
        flagsPanel.refreshButtons(flags4.getRow());
        SettingsPanel miscPanel = new SettingsPanel();
        // The error-report, status and home rows are left off on Android.
        if (!Game2.isAndroid()) {
            miscPanel.refreshButtons(errorReportRow.createRow());
            miscPanel.refreshButtons(statusRow.createRow());
            miscPanel.refreshButtons(homeRow.createRow());
        }
        // The unstuck row appears only when the unit registry has a primary unit at build time.
        UnitRegistry world = Game2.unitRegistry;
        if (world != null && world.primary != null) {
            miscPanel.refreshButtons(unstuckRow.createRow());
        }
        miscPanel.refreshButtons(resetLinkButton.getChildren());
        languageButton = new SettingsRow(1387);
        languageButton.setEnabled(KeyBindings.languageOption);
        SettingsPanel extraSettingsPanel = new SettingsPanel();
        extraSettingsPanel.refreshButtons(languageButton.getChildren());
        // Tab order is fixed: main, audio, gameplay, controls, keybinds, then any device tabs,
        // content, label area, flags, misc and extra.
        TabPane tabs = new TabPane();
        ScrollPane mainScroll = new ScrollPane(mainPanel);
        mainScroll.setStyle("settings-scrollpane");
        ScrollPane audioScroll = new ScrollPane(audioPanel);
        audioScroll.setStyle("settings-scrollpane");
        ScrollPane controlsScroll = new ScrollPane(controlsPanel);
        controlsScroll.setStyle("settings-scrollpane");
        ScrollPane gameplayScroll = new ScrollPane(gameplayPanel);
        gameplayScroll.setStyle("settings-scrollpane");
        ScrollPane keybindsScroll = new ScrollPane(keybindsPanel);
        keybindsScroll.setStyle("settings-scrollpane");
        ScrollPane contentScroll = new ScrollPane(contentPanel);
        contentScroll.setStyle("settings-scrollpane");
        ScrollPane labelAreaScroll = new ScrollPane(labelArea);
        labelAreaScroll.setStyle("settings-scrollpane");
        ScrollPane flagsScroll = new ScrollPane(flagsPanel);
        flagsScroll.setStyle("settings-scrollpane");
        ScrollPane miscScroll = new ScrollPane(miscPanel);
        miscScroll.setStyle("settings-scrollpane");
        ScrollPane extraSettingsScroll = new ScrollPane(extraSettingsPanel);
        extraSettingsScroll.setStyle("settings-scrollpane");
        tabs.addTab(mainScroll, Strings2.getString(1201));
        tabs.addTab(audioScroll, Strings2.getString(1202));
        tabs.addTab(gameplayScroll, Strings2.getString(1210));
        tabs.addTab(controlsScroll, Strings2.getString(1204));
        tabs.addTab(keybindsScroll, Strings2.getString(1203));
        // The panel and tab are built only for devices whose slot resolved.
        if (KeyBindings.joystickEnabled) {
            Panel[] devicePanels = new Panel[devices.length];
            for (int i = 0; i < devices.length; ++i) {
                // Row 0 is null only for devices whose slot did not resolve during construction.
                if (keyBindingRows[i][0] == null) continue;
                Panel devicePanel = new Panel();
                devicePanels[i] = devicePanel;
                devicePanel.setStyle("settings-label-area");
                Group2 deviceHorizontal = devicePanels[i].createSequentialGroup();
                Group2 deviceVertical = devicePanels[i].createParallelGroup();
                deviceHorizontal.addGroup(devicePanels[i].createParallelGroup(deviceLabels[i]));
                deviceVertical.addGroup(devicePanels[i].createSequentialGroup(deviceLabels[i]));
                for (int j = 0; j < keyBindingRows[i].length; ++j) {
                    deviceHorizontal.addGroup(devicePanels[i].createParallelGroup(keyBindingRows[i][j].getComponent()));
                    deviceVertical.addGroup(devicePanels[i].createSequentialGroup(keyBindingRows[i][j].getComponent()));
                }
                devicePanels[i].setHorizontalGroup(deviceHorizontal);
                devicePanels[i].setVerticalGroup(deviceVertical);
                ScrollPane deviceScroll = new ScrollPane(devicePanels[i]);
                deviceScroll.setStyle("settings-scrollpane");
                // The slot is looked up again to get the tab title. The panel is already built,
                // but without a slot no tab is added.
                DeviceSlot deviceSlot = Platform.getSlot(devices[i]);
                if (deviceSlot != null) {
                    tabs.addTab(deviceScroll, deviceSlot.getTabTitle());
                }
            }
        }
        // The returned tab is kept so that showContentTab can make it active after every tab is
        // added.
        InventoryTab contentTab = tabs.addTab(contentScroll, Strings2.getString(1206));
        tabs.addTab(labelAreaScroll, Strings2.getString(1208));
        // The flags tab exists only when character data was present, matching canEditFlags.
        if (characterData != null) {
            tabs.addTab(flagsScroll, Strings2.getString(1205));
        }
        tabs.addTab(miscScroll, Strings2.getString(1209));
        if (Environment.extraTabEnabled) {
            tabs.addTab(extraSettingsScroll, Strings2.getString(1211));
        }
        if (showContentTab) {
            tabs.setActiveTab(contentTab);
        }
        // On desktop the tabs sit between gaps, with cancel and save stacked at the bottom of
        // their own column.
        if (!Game2.isMobileOrHeadless()) {
            Group2 rootHorizontal = rootPanel.createSequentialGroup();
            Group2 rootVertical = rootPanel.createParallelGroup();
            rootHorizontal.addGap().addWidget(tabs).addGap();
            rootVertical.addWidget(tabs);
            if (!Game2.isMobileOrHeadless()) {
                rootHorizontal.addGroup(rootPanel.createParallelGroup(cancelButton, saveButton));
                rootVertical.addGroup(rootPanel.createSequentialGroup().addGap().addWidgets(cancelButton, saveButton));
            }
            rootPanel.setHorizontalGroup(rootHorizontal);
            rootPanel.setVerticalGroup(rootVertical);
        } else {
            // On mobile and headless builds there is no cancel button. The save button is cleared
            // of text, given an icon style, and added straight to the window; layoutChildren
            // anchors it.
            Group2 rootHorizontal = rootPanel.createSequentialGroup().addWidget(tabs).addGap();
            Group2 rootVertical = rootPanel.createSequentialGroup().addGap().addWidget(tabs).addGap();
            rootPanel.setHorizontalGroup(rootHorizontal);
            rootPanel.setVerticalGroup(rootVertical);
            saveButton.setStyle("mobile-save-icon");
            saveButton.setLabel("");
            this.addChild(saveButton);
        }
        this.setContent(rootPanel);
    }

    /**
     * Considers only modes that exactly match width and height, so the area test never decides.
     * Among those it keeps the higher bitsPerPixel, then the higher refreshRate, and an exact tie
     * keeps the earlier mode. For 1920x1080 at 32/60 and 32/144, the 144 Hz mode wins. Returns
     * null if nothing matches or the array is empty.
     */
    public static DisplayMode2 findBestDisplayMode(int width, int height, DisplayMode2[] displayModeArray) {
        DisplayMode2 best = null;
        for (DisplayMode2 candidate : displayModeArray) {
            if (candidate.width != width || candidate.height != height || null != best && (candidate.width * candidate.height < best.width * best.height || candidate.width * candidate.height <= best.width * best.height && (candidate.bitsPerPixel < best.bitsPerPixel || candidate.bitsPerPixel <= best.bitsPerPixel && candidate.refreshRate <= best.refreshRate))) continue;
            best = candidate;
        }
        return best;
    }

    /**
     * Runs when the user confirms the mode prompt. cancel(false) returns false if the revert
     * already started or finished, so a late confirmation changes nothing. On success the chosen
     * mode is persisted and becomes the new baseline for appliedWindowMode and pendingDisplayMode.
     */
    private void onDisplayModeConfirmed(ScheduledFuture scheduledFuture) {
        if (scheduledFuture.cancel(false)) {
            if (!Game2.isMobile()) {
                KeyBindings.windowMode = (byte) windowModeSelector.listModel.selectedIndex;
                Game2.inputHandler.persist();
                KeyBindings.changed = true;
            }
            int n = resolutionSelector.listModel.selectedIndex;
            // A negative resolution index falls back to the stored window size, so
            // pendingDisplayMode is never null.
            pendingDisplayMode = n >= 0 ? (GridCoord) displayModes.items.get(n) : new GridCoord(KeyBindings.windowWidth, KeyBindings.windowHeight);
            appliedWindowMode = KeyBindings.windowMode = (byte) windowModeSelector.listModel.selectedIndex;
        }
    }

    /**
     * Runs from the timer 8000 ms after a save with a new window mode. saveSettings never writes
     * KeyBindings.windowMode, so it still holds the old mode. The selector is reset to it, the
     * previous mode and size are applied again, a message is posted, and the old mode is
     * persisted.
     */
    private void revertDisplayMode() {
        windowModeSelector.selectIndex(KeyBindings.windowMode);
        SettingsScreen.applyDisplayMode(appliedWindowMode, pendingDisplayMode);
        Console.instance.postTask(Strings2.getString(1399), null);
        if (!Game2.isMobile()) {
            KeyBindings.windowMode = (byte) windowModeSelector.listModel.selectedIndex;
            Game2.inputHandler.persist();
            KeyBindings.changed = true;
        }
    }

    private void applySystemVolume() {
        // The override is the slider value as a fraction: 40 becomes 0.4. It takes effect
        // immediately, even when the preview sound is skipped.
        SoundChannel.SYSTEM.volumeOverride = (float) systemVolumeSlider.value / 100.0f;
        if (previewLimit.tryAcquire()) {
            SoundChannel background = SoundChannel.BACKGROUND;
            Game2.soundPlayer.playNotification((short) 1583);
        }
    }

    private void applySfxVolume() {
        // The same conversion for effects. The preview plays through the effect path rather than
        // the notification path.
        SoundChannel.SFX.volumeOverride = (float) sfxVolumeSlider.value / 100.0f;
        if (previewLimit.tryAcquire()) {
            Game2.soundPlayer.playEffectScaled((byte) 2, (short) 1583, true, 0.0f);
        }
    }

    private void applyBackgroundVolume() {
        SoundChannel background = SoundChannel.BACKGROUND;
        // The background override is set, and then the currently playing background sound is
        // updated at once. A PhaseState player is restarted through playSoundAsync; any other
        // player gets the channel's squared volume.
        background.volumeOverride = (float) backgroundVolumeSlider.value / 100.0f;
        SoundManager soundPlayer = Game2.soundPlayer;
        AudioPlayer audioPlayer = soundPlayer.backgroundSound;
        if (audioPlayer != null) {
            if (audioPlayer instanceof PhaseState) {
                soundPlayer.playSoundAsync((byte) 0, (short) 0, false, true);
            } else {
                audioPlayer.setVolume(background.getVolumeSquared());
            }
        }
    }

    private void onResolutionChanged() {
        modeDirty = true;
    }

    /**
     * Mode 1 switches the monitor to a display mode. Every other mode resizes the window, and mode
     * 2 also clamps the size to the monitor's work area and removes window decoration.
     */
    public static void applyDisplayMode(byte by, GridCoord gridCoord) {
        if (by == 1) {
            int width = gridCoord.column;
            int height = gridCoord.row;
            DisplayMode2[] displayModeArray = new DisplayMode2[]{};
            try {
                // If listing fails, the array stays empty, findBestDisplayMode returns null, and
                // the monitor's current mode is used.
                displayModeArray = WindowConfig.listModesOf(GameContext2.network.findCurrentMonitor());
            }
            catch (Exception exception) {
                // the current monitor's modes are optional; fall back to its current mode below
            }
            DisplayMode2 displayMode2 = SettingsScreen.findBestDisplayMode(width, height, displayModeArray);
            if (displayMode2 == null) {
                DisplayMode2 longRange = WindowConfig.modeOf(GameContext2.network.findCurrentMonitor());
                GameContext2.network.setDisplayMode(longRange);
            } else {
                GameContext2.network.setDisplayMode(displayMode2);
            }
        } else {
            if (by == 2) {
                // Four one-element arrays serve as GLFW out-parameters for the work area's x, y,
                // width and height, in that order, so indices 2 and 3 hold the usable width and
                // height.
                int[][] workarea = new int[4][1];
                boolean workareaKnown = true;
                try {
                    GLFW.glfwGetMonitorWorkarea(((MonitorHandle) GameContext2.network.findCurrentMonitor()).pointer, workarea[0], workarea[1], workarea[2], workarea[3]);
                }
                catch (Throwable throwable) {
                    AppInputHandler.LOG.info("Failed to retrieve monitor information", throwable);
                    // When the work area cannot be read, the size drops to 640x576 and the
                    // clamping below is skipped.
                    gridCoord = new GridCoord(640, 576);
                    workareaKnown = false;
                }
                if (workareaKnown) {
                    boolean maximized = false;
                    try {
                        maximized = GLFW.glfwGetWindowAttrib(GameContext2.network.window.windowHandle, 131080) == 1;
                    }
                    catch (Throwable throwable) {
                        // treated as not maximized
                    }
                    int width = gridCoord.column;
                    int height = gridCoord.row;
                    int newWidth;
                    int newHeight;
                    // A maximized window takes the whole work area. Otherwise each dimension is
                    // capped at the work area: 2560x1440 on a 1920x1040 work area becomes
                    // 1920x1040.
                    if (maximized) {
                        newWidth = workarea[2][0];
                        newHeight = workarea[3][0];
                    } else {
                        newWidth = width > workarea[2][0] ? workarea[2][0] : width;
                        newHeight = height > workarea[3][0] ? workarea[3][0] : height;
                    }
                    // The floor of 640x576 applies after capping, so 600x500 becomes 640x576 even
                    // when the work area is smaller.
                    if (newWidth < 640) {
                        newWidth = 640;
                    }
                    if (newHeight < 576) {
                        newHeight = 576;
                    }
                    // A new GridCoord is made only when a dimension changed, so an unchanged
                    // request keeps the caller's object.
                    if (newWidth != width || newHeight != height) {
                        gridCoord = new GridCoord(newWidth, newHeight);
                    }
                }
            }
            boolean borderless = by == 2;
            WindowContext windowContext = GameContext2.network.window;
            // Decoration is turned off only for mode 2. The flag is stored in the window settings
            // and applied through GLFW, so both stay in step.
            int decorated = borderless ? 0 : 1;
            windowContext.settings.decorated = decorated != 0;
            GLFW.glfwSetWindowAttrib(windowContext.windowHandle, 131077, decorated);
            // Window recreation is turned off for mode 2 and whenever the new size is smaller than
            // the current one in either dimension.
            if (by == 2 || gridCoord.column < GameContext2.network.getWidth() || gridCoord.row < GameContext2.network.getHeight()) {
                Game2.inputHandler.setRecreateWindow(false);
            }
            GameContext2.network.setWindowedSize(gridCoord.column, gridCoord.row);
            Game2.inputHandler.setWindowMode(by);
        }
    }

    public final void close() {
        // The HUD's settings window closes through the HUD's toggle, which then opens a new one.
        HudManager hud = HudManager.instance;
        if (hud != null && hud.settingsWindow == this) {
            hud.toggleSettings();
        } else {
            this.parent.removeChild(this);
        }
        // Every channel's override is set to NaN, replacing the values the volume sliders wrote
        // during preview. The background player is then updated by the same two-way branch as
        // applyBackgroundVolume, so its volume follows the channel again.
        SoundChannel[] soundChannelArray = SoundChannel.VALUES;
        int n = soundChannelArray.length;
        int n2 = 0;
        while (n2 < n) {
            soundChannelArray[n2].volumeOverride = Float.NaN;
            ++n2;
        }
        SoundManager soundPlayer = Game2.soundPlayer;
        AudioPlayer audioPlayer = soundPlayer.backgroundSound;
        if (audioPlayer != null) {
            if (audioPlayer instanceof PhaseState) {
                soundPlayer.playSoundAsync((byte) 0, (short) 0, false, true);
            } else {
                audioPlayer.setVolume(SoundChannel.BACKGROUND.getVolumeSquared());
            }
        }
    }

    /**
     * Copies every widget into KeyBindings and applies the side effects. n marks changes that
     * warrant the message shown near the end. bl marks changes that need
     * WindowRegistry.refreshAll. n4 and n5 mark fps-cap and health-bar changes that need a client
     * resize. KeyBindings.commit runs on every path, including the early return.
     */
    public final void saveSettings() {
        int n = 0;
        if (!Game2.isMobile()) {
            // Mode 2 counts when it is either the stored mode or the new selection, so leaving it
            // and entering it both set n.
            boolean bl = KeyBindings.windowMode == 2 || windowModeSelector.listModel.selectedIndex == 2;
            n |= bl ? 1 : 0;
            if (KeyBindings.toolbarVisible != toolbarToggle.isEnabled()) {
                KeyBindings.toolbarVisible = toolbarToggle.isEnabled();
                HudManager hudManager = HudManager.instance;
                HudPanel overlay;
                // The overlay is rebuilt only when it has content: the old panel is removed and a
                // fresh HudPanel is installed, so it is built again with the new toolbar setting.
                if (hudManager != null && (overlay = hudManager.overlay).content != null) {
                    hudManager.removeChild(overlay);
                    HudPanel replacement = new HudPanel();
                    hudManager.overlay = replacement;
                    hudManager.addChild(replacement);
                }
            }
            if (KeyBindings.customCursor != customCursorToggle.isEnabled()) {
                KeyBindings.customCursor = customCursorToggle.isEnabled();
                Console console = Console.instance;
                StringBuilder style = StringBuilders.of("maingui");
                // The console style becomes "maingui" or "maingui-cursor", followed by a refresh.
                console.setStyle(style.append(KeyBindings.customCursor ? "-cursor" : "").toString());
                Console.instance.refresh();
            }
            KeyBindings.showFps = showFpsToggle.isEnabled();
            Console.instance.fpsCounter.setVisible(KeyBindings.showFps);
            int n2;
            GridCoord gridCoord;
            // The display mode is applied only when a selector was touched and a resolution is
            // selected. The window mode and the size are applied together.
            if (modeDirty && (n2 = resolutionSelector.listModel.selectedIndex) > -1 && (gridCoord = (GridCoord) displayModes.items.get(n2)) != null) {
                SettingsScreen.applyDisplayMode((byte) windowModeSelector.listModel.selectedIndex, gridCoord);
            }
            // A changed window mode schedules revertDisplayMode in 8000 ms and posts a prompt.
            // Confirming it in time calls onDisplayModeConfirmed, which cancels the timer.
            // Otherwise the revert runs.
            if (appliedWindowMode != windowModeSelector.listModel.selectedIndex) {
                ScheduledFuture scheduledFuture = Core.INSTANCE.scheduleDelayed(this::revertDisplayMode, 8000L);
                Console.instance.postTask(Strings2.getString(1398), () -> this.onDisplayModeConfirmed(scheduledFuture));
            }
            if (this.macVsyncToggle != null) {
                KeyBindings.macVsync = this.macVsyncToggle.isEnabled();
            }
        }
        if (showNamesToggle.isEnabled() != KeyBindings.showNames) {
            n = 1;
            KeyBindings.showNames = showNamesToggle.isEnabled();
        }
        int previousFpsCap = KeyBindings.fpsCap;
        // The lowest slider step means no cap and is stored as -1. On desktop, value 3 becomes -1
        // and value 5 stays 5.
        int n3 = fpsCapSlider.value <= fpsCapSlider.minValue ? -1 : fpsCapSlider.value;
        KeyBindings.fpsCap = n3;
        int n4 = previousFpsCap != n3 ? 1 : 0;
        int n5 = KeyBindings.showHealthBars != healthBarsToggle.isEnabled() ? 1 : 0;
        KeyBindings.showHealthBars = healthBarsToggle.isEnabled();
        KeyBindings.showDamage = damageToggle.isEnabled();
        KeyBindings.smoothCamera = smoothCameraToggle.isEnabled();
        if (KeyBindings.autoHide != autoHideToggle.isEnabled()) {
            KeyBindings.autoHide = autoHideToggle.isEnabled();
            n = 1;
        }
        KeyBindings.frameLimit = frameLimitSlider.value;
        if (KeyBindings.debugConsole != debugConsoleToggle.isEnabled()) {
            KeyBindings.debugConsole = debugConsoleToggle.isEnabled();
            Console console = Console.instance;
            boolean visible = debugConsoleToggle.isEnabled();
            console.consoleWindow.setVisible(visible);
        }
        KeyBindings.shadowQuality = shadowQualitySelector.listModel.selectedIndex;
        KeyBindings.textureQuality = textureQualitySelector.listModel.selectedIndex;
        KeyBindings.autoLoot = autoLootToggle.isEnabled();
        KeyBindings.mobileControls = mobileControlsToggle.isEnabled();
        // n3 is reused as a selector index from here on. A negative index keeps the stored factor.
        n3 = uiScaleSelector.listModel.selectedIndex;
        if (n3 > -1) {
            KeyBindings.uiScaleFactor = (Float) uiScaleItems.items.get(n3);
        }
        if ((n3 = fontScaleSelector.listModel.selectedIndex) > -1) {
            KeyBindings.fontScaleFactor = (Float) fontScaleItems.items.get(n3);
        }
        KeyBindings.mobileHud = mobileHudToggle.isEnabled();
        if ((n3 = sensitivitySelector.listModel.selectedIndex) > -1) {
            float f = ((Float) sensitivityItems.items.get(n3)).floatValue();
            if (f != KeyBindings.sensitivity) {
                n = 1;
            }
            // The stored value is looked up again by the same index, so it equals f.
            KeyBindings.sensitivity = (Float) sensitivityItems.items.get(sensitivitySelector.listModel.selectedIndex);
        }
        n3 = particleDensitySelector.listModel.selectedIndex;
        if (n3 > -1) {
            // Each bucket is written as the top of its range (0, 3, 7, 12), which the constructor
            // maps back to the same index.
            switch (n3) {
                case 1: {
                    KeyBindings.particleDensity = 3;
                    break;
                }
                case 2: {
                    KeyBindings.particleDensity = 7;
                    break;
                }
                case 3: {
                    KeyBindings.particleDensity = 12;
                    break;
                }
                default: {
                    KeyBindings.particleDensity = 0;
                }
            }
        }
        n3 = KeyBindings.maxMsaa;
        int n6 = cacheSlider.value;
        // Slider 0 gives 0. Otherwise the value is 2^v, so 2 gives 4 and 4 gives 16, then clamped
        // to counterB. A changed result sets n below.
        KeyBindings.maxMsaa = n6 < 1 ? 0 : (int) Math.pow(2.0, n6);
        if (KeyBindings.maxMsaa > Counters.counterB) {
            KeyBindings.maxMsaa = Counters.counterB;
        }
        // 0 and the slider maximum (100) both store 0. On mobile or hosted clients, 20 stores -1.
        // Any other value is stored as is, so 50 stores 50. Off mobile the -1 case cannot arise,
        // because the value here is at least 1.
        if ((n6 = subtitleSlider.value) < 1 || n6 >= subtitleSlider.maxValue) {
            KeyBindings.subtitleLimit = 0;
        } else {
            boolean bl = Game2.isMobile() || Game2.clientInfo.hosted;
            KeyBindings.subtitleLimit = n6 == (bl ? 20 : 0) ? -1 : subtitleSlider.value;
        }
        if (KeyBindings.maxMsaa != n3) {
            n = 1;
        }
        GameContext2.network.window.settings.selectedIndex = KeyBindings.frameLimit;
        KeyBindings.hudVisible = hudToggle.isEnabled();
        if (KeyBindings.joystickEnabled != joystickButton.isEnabled()) {
            KeyBindings.joystickEnabled = joystickButton.isEnabled();
            n = 1;
        }
        // Every binding code is copied from its panel, whether or not it changed.
        KeyBindings.keyA = keyAPanel.binding.code;
        KeyBindings.keyB = keyBPanel.binding.code;
        KeyBindings.keyUp = upPanel.binding.code;
        KeyBindings.keyDown = downPanel.binding.code;
        KeyBindings.keyLeft = leftPanel.binding.code;
        KeyBindings.keyRight = rightPanel.binding.code;
        KeyBindings.hotbar1 = hotbar1Panel.binding.code;
        KeyBindings.hotbar2 = hotbar2Panel.binding.code;
        KeyBindings.hotbar3 = hotbar3Panel.binding.code;
        KeyBindings.hotbar4 = hotbar4Panel.binding.code;
        KeyBindings.hotbar5 = hotbar5Panel.binding.code;
        KeyBindings.hotbar6 = hotbar6Panel.binding.code;
        KeyBindings.hotbar7 = hotbar7Panel.binding.code;
        KeyBindings.hotbar8 = hotbar8Panel.binding.code;
        KeyBindings.hotbar9 = hotbar9Panel.binding.code;
        KeyBindings.trainer = trainerPanel.binding.code;
        KeyBindings.friendsList = friendsPanel.binding.code;
        KeyBindings.inventory = inventoryPanel.binding.code;
        KeyBindings.gameMenu = gameMenuPanel.binding.code;
        KeyBindings.monsterdex = monsterdexPanel.binding.code;
        KeyBindings.hideGui = hideGuiPanel.binding.code;
        KeyBindings.faq = faqPanel.binding.code;
        KeyBindings.team = teamPanel.binding.code;
        KeyBindings.extraKey = extraPanel.binding.code;
        KeyBindings.screenshot = screenshotPanel.binding.code;
        KeyBindings.backgroundVolume = backgroundVolumeSlider.value;
        KeyBindings.sfxVolume = sfxVolumeSlider.value;
        KeyBindings.systemVolume = systemVolumeSlider.value;
        KeyBindings.showTooltips = tooltipsToggle.isEnabled();
        KeyBindings.uiScale = (float) uiScaleSlider.value / 100.0f;
        KeyBindings.showFrames = showFramesToggle.isEnabled();
        KeyBindings.chatLines = chatScaleSlider.value;
        KeyBindings.chatBubbles = chatBubblesToggle.isEnabled();
        KeyBindings.chatTimestamps = chatTimestampsToggle.isEnabled();
        KeyBindings.cameraMode = cameraModeSelector.listModel.selectedIndex;
        // Turning timestamps off also clears the client's showTimestamps. Turning them on leaves
        // that flag alone.
        if (!KeyBindings.chatTimestamps) {
            Game2.clientInfo.showTimestamps = false;
        }
        KeyBindings.showMinimap = showMinimapToggle.isEnabled();
        // Hosted clients keep their stored fullscreen value, matching the hidden row.
        if (!Game2.clientInfo.hosted) {
            KeyBindings.fullscreen = fullscreenToggle.isEnabled();
        }
        KeyBindings.confirmExit = confirmExitToggle.isEnabled();
        KeyBindings.showTips = showTipsToggle.isEnabled();
        KeyBindings.showTargets = showTargetsToggle.isEnabled();
        KeyBindings.squareSize = squareSizeSlider.value;
        KeyBindings.tileSize = tileSizeSlider.value;
        KeyBindings.showCoords = showCoordsToggle.isEnabled();
        KeyBindings.showRange = showRangeToggle.isEnabled();
        KeyBindings.showGrid = showGridToggle.isEnabled();
        KeyBindings.showChat = showChatToggle.isEnabled();
        KeyBindings.resetLink = resetLinkButton.isEnabled();
        // The font name is read before the language block and compared with FontConfig.currentFont
        // after it. Any difference, including null to non-null, sets bl.
        String string = FontConfig.currentFont;
        boolean bl = false;
        int n2;
        String string2;
        // The language changes only when an item is selected, its code is non-null, differs from
        // the stored code ignoring case, and passes the validator. It then marks the locale
        // changed and sets n.
        if ((n2 = languageSelector.listModel.selectedIndex) > -1 && (string2 = languageCodes[n2]) != null && !KeyBindings.languageCode.equalsIgnoreCase(string2) && Logger3.validator.isValid(string2)) {
            KeyBindings.languageCode = string2;
            KeyBindings.localeChanged = true;
            n = 1;
            bl |= string == null ? FontConfig.currentFont != null : !string.equals(FontConfig.currentFont);
        }
        // The message type is mirrored into TextArchive.fixedPage as it is stored.
        if ((n2 = messageTypeSelector.listModel.selectedIndex) > -1 && KeyBindings.messageType != n2) {
            KeyBindings.messageType = n2;
            TextArchive.fixedPage = n2;
            n = 1;
        }
        // The swap interval, 1 or 0, takes effect immediately through GLFW as well as in the
        // stored and window settings.
        if (vsyncToggle.isEnabled() != KeyBindings.vsyncEnabled) {
            int interval = vsyncToggle.isEnabled() ? 1 : 0;
            KeyBindings.vsyncEnabled = interval != 0;
            GameContext2.network.window.settings.vsync = interval != 0;
            GLFW.glfwSwapInterval(interval);
        }
        if ((n2 = controlSchemeSelector.listModel.selectedIndex) > -1) {
            String string3 = (String) controlSchemeItems.items.get(n2);
            // A scheme name that matches no tag falls back to Language.OTHER, which is then compared
            // and stored like any other.
            Language tag = Language.OTHER;
            for (Language candidate : Language.ALL) {
                if (!candidate.name.equalsIgnoreCase(string3)) continue;
                tag = candidate;
                break;
            }
            // The scheme's key is compared, not its name. A change is stored, flagged, and
            // announcements are refreshed if a session exists.
            if (tag != null && !tag.key.equalsIgnoreCase(KeyBindings.controlScheme)) {
                KeyBindings.controlScheme = tag.key;
                KeyBindings.controlSchemeChanged = true;
                GameSession2 gameSession = Game2.session;
                if (gameSession != null) {
                    gameSession.refreshAnnouncements();
                }
            }
        }
        // Rebuilds the full hidden set from unselected toggles. updateHiddenTags reports whether
        // it changed, and only then are announcements refreshed.
        HashSet<Language> hashSet = new HashSet<Language>();
        for (n2 = 0; n2 < this.tagToggles.length; ++n2) {
            if (this.tagToggles[n2].isSelected()) continue;
            hashSet.add(Language.fromId((byte) n2, true));
        }
        GameSession2 currentSession;
        if (KeyBindings.updateHiddenTags(hashSet) && (currentSession = Game2.session) != null) {
            currentSession.refreshAnnouncements();
        }
        if ((n2 = mouseModeSelector.listModel.selectedIndex) > -1) {
            KeyBindings.mouseMode = n2;
        }
        if (canEditFlags && Game2.session != null) {
            // The five group masks are ORed into one short, so masks 0x1 and 0x4 give 0x5. The
            // mask is sent only when it differs from the character's current mask.
            short s = (short) (flags0.getMask() | flags1.getMask() | flags2.getMask() | flags3.getMask() | flags4.getMask());
            GameSession2 gameSession = Game2.session;
            TeleportRequest itemData = gameSession.characterData;
            if (itemData != null) {
                boolean changed = false;
                if (itemData.mask != s) {
                    itemData.mask = s;
                    changed = true;
                }
                if (changed) {
                    gameSession.outbox.enqueue(new PingMessage(s));
                }
            }
        }
        HudManager hudManager = Console.instance.hud;
        ToggleModel chatFrame;
        // The chat frame is re-pinned from the stored chatPinned flag and laid out again, if the
        // HUD and the frame both exist.
        if (hudManager != null && (chatFrame = hudManager.chatFrame) != null) {
            chatFrame.setPinned(KeyBindings.chatPinned);
            chatFrame.refreshLayout();
        }
        // The old layout is kept so the android check below can compare old and new.
        String string4 = KeyBindings.keyboardLayout;
        if ((n2 = keyboardLayoutSelector.listModel.selectedIndex) > -1 && !string4.equalsIgnoreCase((String) keyboardLayoutItems.items.get(n2))) {
            KeyBindings.keyboardLayout = (String) keyboardLayoutItems.items.get(keyboardLayoutSelector.listModel.selectedIndex);
            bl = true;
            n = 1;
        }
        // Runs when the zoom differs from the selection or when fixed zoom was toggled. Both
        // values are stored and the client is resized.
        if ((n2 = zoomSelector.listModel.selectedIndex) > -1 && !MathUtil3.isEqual(KeyBindings.zoom, 1.0f / (Float) zoomItems.items.get(n2)) || KeyBindings.fixedZoom != fixedZoomToggle.isEnabled()) {
            KeyBindings.zoom = 1.0f / (Float) zoomItems.items.get(zoomSelector.listModel.selectedIndex);
            KeyBindings.fixedZoom = fixedZoomToggle.isEnabled();
            bl = true;
            Game2.gameClient.resize(GameContext2.network.getWidth(), GameContext2.network.getHeight());
        }
        // Health-bar or fps-cap changes resize the client at its current size.
        if (n5 != 0 || n4 != 0) {
            Game2.gameClient.resize(GameContext2.network.getWidth(), GameContext2.network.getHeight());
        }
        if (fontToggle.isEnabled() != KeyBindings.customFont) {
            KeyBindings.customFont = fontToggle.isEnabled();
            FontConfig.customFontEnabled = fontToggle.isEnabled();
            bl = true;
        }
        KeyBindings.languageOption = languageButton.isEnabled();
        // Switching into or out of the "android" layout resets the chat window to defaults
        // (400x200, alpha 250), commits, and offers a restart. It returns early, so the window
        // refresh, the message, the input listener and the input commit below are skipped.
        if (string4.equals("android") != KeyBindings.keyboardLayout.equals("android")) {
            KeyBindings.chatDetached = false;
            KeyBindings.chatPinned = false;
            KeyBindings.chatX = 0;
            KeyBindings.chatY = 0;
            KeyBindings.chatWidth = 400;
            KeyBindings.chatHeight = 200;
            KeyBindings.chatAlpha = 250;
            KeyBindings.chatOffset = 0;
            KeyBindings.commit();
            Game2.dialogService.showDialog(Strings2.getString(1200), Strings2.getString(1179), MessageType.Info, () -> Game2.inputHandler.restart(), false);
            return;
        }
        if (bl) {
            WindowRegistry.refreshAll();
        }
        // One message covers every change that set n.
        if (n != 0) {
            Console.instance.showMessage(-1, Strings2.getString(1375));
        }
        // The input listener is bound again before the input handler commits. A failed
        // KeyBindings.commit shows a message when a console exists.
        GameContext2.input.setListener(Game2.inputHandler::accepts);
        Game2.inputHandler.commit();
        Console console;
        if (!KeyBindings.commit() && (console = Console.instance) != null) {
            console.showMessage(-1, Strings2.getString(87));
        }
    }

    @Override
    public final void layoutChildren() {
        if (content == null) {
            return;
        }
        if (Game2.isMobileOrHeadless()) {
            this.setSize(Game2.gameClient.getWidth(), Game2.gameClient.getHeight());
            super.layoutChildren();
            saveButton.layout();
            saveButton.setAnchor(Alignment2.TOPRIGHT, -68, 0);
            return;
        }
        this.pack();
        rootPanel.pack();
        mainPanel.pack();
        gameplayPanel.pack();
        audioPanel.pack();
        keybindsPanel.pack();
        controlsPanel.pack();
        super.layoutChildren();
    }

    @Override
    public final void onFinish() {
        // Requests focus for this screen once it has finished.
        FocusManager.requestFocus(this);
    }

    @Override
    public final boolean handleEvent(InputEvent inputEvent) {
        if (TypeFlags.isSolidType(inputEvent.type) && inputEvent.isPressed()) {
            if (Console.isActiveScreen(this)) {
                return super.handleEvent(inputEvent);
            }
            if (KeyBindings.matches(inputEvent.keyCode, KeyBindings.keyB)) {
                this.close();
                return true;
            }
        }
        return super.handleEvent(inputEvent);
    }
}
