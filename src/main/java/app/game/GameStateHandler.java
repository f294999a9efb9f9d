/*
 * Compares the login session's state with the one the owning Game last saw and, when it differs,
 * updates the login UI: panel visibility, status and message text, crash-log prompts, the server
 * list, token storage and the login window. The state comes from Game2.login, counts as 1 when
 * there is no session, and picks a case through RegionTable.ordinal. Some cases release the
 * session and set Game2.login to null. Others write the raw state forward (11 writes 14, 14 writes
 * 16) so that a later run sees a changed state. A final check, made on every run, shows the menu
 * button again in state 8.
 */
package app.game;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;

// Reacts to changes of the login session state and updates the login screen accordingly.
public final class GameStateHandler implements Runnable
{
    /**
     * Game whose panels, labels, view and lastState this handler reads and updates.
     */
    public final Game owner;

    public GameStateHandler(Game owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // Read once here. Cases 7, 12 and 16 read Game2.login into this local again.
        UpdateTask login = Game2.login;
        // Without a session the state counts as 1
        int newState = (login == null ? 1 : login.state);

        Game game;

        // ============================================================
        // Only run transition logic if state changed
        // ============================================================
        if(owner.lastState != newState)
        {
            // Stored before the switch, so repeated runs with the same state skip all transition
            // logic, including the case 7 early return.
            owner.lastState = newState;

            // Case labels match the ordinal RegionTable.ordinal gives for the state, not the raw
            // state; the raw state is still compared directly further down (7 and 8).
            switch(RegionTable.ordinal(newState))
            {
                // Shows the menu and hides the login window. On desktop only, it also scans the
                // working directory for crash logs.
                case 0:
                    owner.menuPanel.setVisible(true);
                    owner.loginWindow.setVisible(false);
                    // No login in progress asks for a PIN: the next login's key is its password (LoginWindow.key).
                    owner.loginWindow.pinField.setVisible(false);

                    File[] crashLogs;
                    LoggerProvider rootLogger = LoggerFactory.INSTANCE;

                    // On desktop, check for crash logs to report or delete
                    if(!Game2.isMobile()
                       && (crashLogs = (new File(".")).listFiles(new CrashLogFilter())) != null)
                    {
                        File logFile;

                        // Each matched file is handled separately, so several recent readable logs
                        // bring up several confirm dialogs.
                        for(int k = 0; k < crashLogs.length; k++)
                        {
                            logFile = crashLogs[k];

                            // Stays false for old files and for files whose reading throws, so
                            // both kinds reach the delete branch below.
                            boolean shouldReport = false;

                            // If log is older than 2 days, delete it
                            if(System.currentTimeMillis()
                               - logFile.lastModified() > 172800000L)
                            {
                                // For example, a log modified 49 hours ago differs by 176400000
                                // ms, which is above 172800000, so it is removed here.
                                logFile.delete();
                            }
                            else
                            {
                                try
                                {
                                    // Any exception from reading is swallowed by the empty catch,
                                    // and shouldReport keeps its false value.
                                    String content = StringUtil4.readFile(logFile);
                                    // JVM out-of-memory reports are not offered for submission
                                    shouldReport = !content.contains(
                                        "There is insufficient memory for the Java Runtime Environment to continue");
                                }
                                catch(Exception _ex) { }
                            }

                            if(!shouldReport)
                            {
                                logFile.delete();
                            }
                            else
                            {
                                // Prompt user to submit crash report
                                String promptText = Strings2.getStringOr(44,
                                    "Found error log from previous session.\n\nWould you like to submit an error report?");

                                String confirmText = Strings2.getStringOr(40, "Fatal Render Error");

                                CrashLogTask sendTask = new CrashLogTask(logFile);
                                FileDeleter deleteTask = new FileDeleter(logFile);

                                // The confirm dialog takes the title and prompt texts, then the
                                // sending task and the deleting task for the same file, in that
                                // order.
                                Game2.dialogService.showConfirm(confirmText, promptText, sendTask, deleteTask, false);
                            }
                        }
                    }
                    break; // end case 0

                // Ordinals 1 and 6 share this path. It shows a message for the session's entry or
                // a status line, schedules the next step or marks the owner busy, releases the
                // session and hides three panels.
                case 1:
                case 6:
                    {
                        // Set when a message is shown. It suppresses both the status line and the
                        // focus request below.
                        boolean handledError = false;

                        // Show a message for the session's entry if it is of a handled kind
                        LabeledEntry banEntry;
                        if((banEntry = Game2.login.banEntry) != null)
                        {
                            // The ordinal of the shape built from the entry picks the message: 1
                            // gives a dated message, 2 gives text with the READY label. Any other
                            // value leaves handledError false.
                            int messageType = banEntry.buildShape().ordinal();

                            if(messageType == 1)
                            {
                                // Without an end time only the date is shown
                                Format fmt = banEntry.count < 0
                                    ? new SimpleDateFormat("dd/MM/yyyy")
                                    : new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");

                                Console view = owner.view;

                                // code and count are multiplied by 1000 before formatting, so they
                                // are read as seconds. For example, 1500000000 becomes
                                // 1500000000000 ms.
                                String start = fmt.format(Long.valueOf(banEntry.code * 1000L));

                                // A negative count both selects the date-only pattern above and
                                // replaces the second field with "-".
                                String duration = (banEntry.count < 0)
                                    ? "-"
                                    : fmt.format(Long.valueOf(banEntry.count * 1000L));

                                String reason = banEntry.label;

                                // Map known key names to localized strings
                                for(int idx = 0; idx < Strings2.keyNames.length; idx++)
                                {
                                    // Key names are matched without regard to case. A match at idx
                                    // takes text id idx + 1570, so idx 2 gives 1572. With no
                                    // match, the raw label is kept.
                                    if(Strings2.keyNames[idx].equalsIgnoreCase(reason))
                                    {
                                        reason = Strings2.getText(idx + 1570);
                                        break;
                                    }
                                }

                                // Format 1059 receives four fields in order: start, the duration
                                // or "-", the reason, and "--".
                                view.showMessage(
                                    Strings2.format(
                                        1059,
                                        new String[] {
                                            start,
                                            duration,
                                            reason,
                                            "--"
                                        }),
                                    null);

                                handledError = true;
                            }
                            else if(messageType == 2)
                            {
                                // TextUtil.appendPadded writes from id 2013 and " (" into a fresh
                                // builder, and the READY label and ")" are appended after it.
                                owner.view.showMessage(
                                    TextUtil.appendPadded(2013, new StringBuilder(), " (")
                                        .append(Phase.READY.label).append(")").toString(),
                                    null);

                                handledError = true;
                            }
                        }

                        // If no message was shown, show a status line instead
                        if(!handledError)
                        {
                            // For raw state 7, the phase's message id formats the session message
                            // padded by StringUtil4.pad with 2, and the phase label follows in
                            // parentheses.
                            if(newState == 7)
                            {
                                String username = StringUtil4.pad(Game2.login.message, 2);
                                owner.view.showStatus(
                                    -1,
                                    Strings2.format(Game2.login.phase.messageId, username)
                                    + " (" + Game2.login.phase.label + ")");
                            }
                            else if(Game2.errorHandler == null)
                            {
                                // In any other state, the text depends only on whether
                                // Game2.errorHandler is set: unset gives LOGGED_OUT, set gives
                                // LOGIN_FAILED.
                                owner.view.showStatus(-1,
                                    Strings2.getText(Phase.LOGGED_OUT.messageId));
                            }
                            else
                            {
                                owner.view.showStatus(-1,
                                    Strings2.getText(Phase.LOGIN_FAILED.messageId));
                            }
                        }

                        // A FINISHED session resumes through LoginScreenShowTask after a delay of 2500
                        // instead of marking the owner busy.
                        if(Game2.login.phase == Phase.FINISHED)
                        {
                            Core.INSTANCE
                                .scheduleDelayed(new LoginScreenShowTask(this), 2500L);
                        }
                        else
                        {
                            // Only the non-FINISHED path sets busy here. The FINISHED path leaves
                            // the busy flag as it was.
                            owner.setBusy(true);
                        }

                        // Caption 1000 is set on both paths. Case 12 sets the same caption.
                        owner.statusLabel.setCaption(Strings2.getText(1000));

                        // Focus primary UI
                        if(!handledError)
                        {
                            game = owner;
                            // Mobile, headless or wide-layout setups focus the status label. Every
                            // other setup focuses the primary focus widget.
                            if(Game2.isMobileOrHeadless()
                               || game.useWideLayout)
                            {
                                FocusManager.requestFocus(game.statusLabel);
                            }
                            else
                            {
                                FocusManager.requestFocus(game.primaryFocus);
                            }
                        }

                        // Release the session
                        Game2.login.release();
                        // Every read of Game2.login in this case has to come before here;
                        // afterwards later runs see state 1.
                        Game2.login = null;

                        // These three panels are hidden after the release, and the menu panel is
                        // left unchanged.
                        owner.mainPanel.setVisible(false);
                        owner.loginWindow.setVisible(false);
                        owner.serverPanel.setVisible(false);
                    }
                    break;

                // Clears the busy flag that other cases set and shows caption 1003.
                case 2:
                    owner.setBusy(false);
                    owner.statusLabel.setCaption(Strings2.getText(1003));
                    break;

                case 7:
                    // Read again here because Game2.login may have changed since the first read.
                    login = Game2.login;

                    if(login != null && login.tosLevel >= 1)
                    {
                        // A ToS level of 1 or more stores the session token before the panels
                        // switch so that only the server panel shows.
                        owner.storage.save(login.token);

                        owner.mainPanel.setVisible(false);
                        owner.menuPanel.setVisible(false);
                        owner.serverPanel.setVisible(true);
                        owner.loginWindow.setVisible(false);
                    }
                    else
                    {
                        // Failed to load terms of service
                        Console.instance.showMessage("Error loading ToS.\n\nPlease seek support.",
                            new HudRefresher());
                        // The early return skips the menu-button check after the switch. lastState
                        // is already stored, so the error is shown once per change into this
                        // state.
                        return;
                    }
                    break;

                // Hides all four panels. Showing the menu button again is left to the check after
                // the switch.
                case 8:
                    owner.mainPanel.setVisible(false);
                    owner.menuPanel.setVisible(false);
                    owner.serverPanel.setVisible(false);
                    owner.loginWindow.setVisible(false);
                    break;

                case 9: // Server selection menu
                    {
                        game = owner;

                        // Game2.login is dereferenced without a null check, so this case needs a
                        // live session.
                        UpdateTask entrySet = Game2.login;
                        ResourceEntry[] catalog = entrySet.entries;
                        int selectedKind = entrySet.selected;

                        // Clearing first means rebuilding the list on a later visit does not pile
                        // new rows onto old ones.
                        game.rootPanel.removeAllChildren();

                        // Headers
                        String serverName = Strings2.getText(1010);
                        TextLabel2 serverLabel = new TextLabel2();
                        serverLabel.setText(serverName);

                        String ipHeader = Strings2.getText(1011);
                        TextLabel2 ipLabel = new TextLabel2();
                        ipLabel.setText(ipHeader);

                        String formatHeader = Strings2.getText(1012);
                        TextLabel2 formatLabel = new TextLabel2();
                        formatLabel.setText(formatHeader);

                        // Build layout and proxy wrappers for each column
                        Group2 layout =
                            (new ProportionalGroup(game.rootPanel)).build();

                        Panel aligner = game.rootPanel;
                        // rowBuffer becomes the vertical group: one parallel row for the headers,
                        // then one row for each shown entry.
                        Group2 rowBuffer = new ProportionalGroup(aligner);

                        Panel serverCol = game.rootPanel;
                        // Column one holds header 1010 and then each row's name. Column two holds
                        // header 1011 and then each row's format text. Column three holds header
                        // 1012 and then each row's button.
                        Group2 serverProxy = ProxyFactory.createProxy(serverCol, serverCol)
                            .addWidget(serverLabel);

                        Panel ipCol = game.rootPanel;
                        Group2 ipProxy = ProxyFactory.createProxy(ipCol, ipCol)
                            .addWidget(ipLabel);

                        Panel formatCol = game.rootPanel;
                        Group2 formatProxy = ProxyFactory.createProxy(formatCol, formatCol)
                            .addWidget(formatLabel);

                        rowBuffer.add(game.rootPanel.createParallelGroup(serverLabel, ipLabel, formatLabel));

                        // Stays null if no shown entry matches the selected kind. If several
                        // match, the last one wins.
                        Button defaultButton = null;

                        // Populate menu rows
                        int count = catalog.length;
                        for(int idx = 0; idx < count; idx++)
                        {
                            ResourceEntry entryData = catalog[idx];

                            // Skip PTS entries
                            if("PTS".equalsIgnoreCase(entryData.name))
                                continue;

                            // Each row's button shows text 1000 and, when clicked, runs a
                            // TransferTask for its own entry.
                            Button actionButton = new Button(Strings2.getText(1000));

                            String nameText = entryData.name;
                            TextLabel2 nameLabel = new TextLabel2();
                            nameLabel.setText(nameText);

                            // Determine display text for format
                            String formatText;
                            // Non-looping entries show 1021. Looping ones: width at least the
                            // height gives 1023; else width above half the height gives 1022,
                            // e.g. 100 × 150 (100 > 75); else 1020, e.g. 50 × 150.
                            if(!entryData.looping)
                            {
                                formatText = Strings2.getText(1021);
                            }
                            else
                            {
                                // A width exactly half the height, for example 75 × 150, is not
                                // above half, so it gives 1020.
                                if(entryData.frameWidth >= entryData.frameHeight)
                                    formatText = Strings2.getText(1023);
                                else if(entryData.frameWidth > entryData.frameHeight * 0.5)
                                    formatText = Strings2.getText(1022);
                                else
                                    formatText = Strings2.getText(1020);
                            }

                            TextLabel2 formatEntryLabel = new TextLabel2();
                            formatEntryLabel.setText(formatText);

                            serverProxy.addChild(nameLabel);
                            ipProxy.addChild(formatEntryLabel);
                            formatProxy.addChild(actionButton);

                            // Rows are added in catalog order with PTS entries skipped, keeping
                            // them aligned with the column children added just above.
                            rowBuffer.add(game.rootPanel.createParallelGroup(nameLabel, formatEntryLabel, actionButton));

                            actionButton.setOnClick(new TransferTask(game, entryData));

                            if(entryData.kind == selectedKind)
                                defaultButton = actionButton;
                        }

                        // Assemble final layout
                        layout.add(serverProxy).add(ipProxy).add(formatProxy);
                        // Columns are added after the loop so that each proxy already holds all of
                        // its children.
                        layout.build();

                        game.rootPanel.setHorizontalGroup(layout);
                        game.rootPanel.setVerticalGroup(rowBuffer);

                        owner.mainPanel.setVisible(true);
                        owner.serverPanel.setVisible(false);
                        owner.menuPanel.setVisible(false);
                        owner.loginWindow.setVisible(false);

                        int panelWidth = owner.view.getWidth();
                        int panelHeight = owner.view.getHeight();
                        Widget panel = owner.mainPanel;
                        // The result of IndexMath.computeIndex becomes setPosition's second
                        // argument, and the client size is passed first.
                        int x = IndexMath.computeIndex(panelHeight, panel.height, 2, panelWidth);
                        panel.setPosition(Game2.gameClient.getSize(), x);

                        if(defaultButton != null)
                            FocusManager.requestFocus(defaultButton);

                        // With auto-login on, every update listener registered on the default
                        // button's model runs at once. Nothing runs when there is no default
                        // button.
                        if(LoginSettings.autoLogin && defaultButton != null)
                            ListenerArrays.runAll(defaultButton.model.updateListeners);
                    }
                    break;

                // Re-enables the view, removes the owner from it and writes raw state 14 before
                // handing StartupTask to Core's executor.
                case 11:
                    owner.view.setEnabled(true);
                    owner.view.removeComponent(owner);
                    Game2.login.state = 14; // transition to next stage

                    Core sched = Core.INSTANCE;
                    StartupTask startupTask = new StartupTask(this);
                    // The task receives this handler and is handed to Core.INSTANCE.executor
                    // rather than being run here.
                    sched.executor.execute(startupTask);
                    break;

                // Disables the view, marks the owner busy and hides the main panel before the
                // session is released.
                case 12:
                    owner.view.setEnabled(false);
                    owner.setBusy(true);
                    owner.statusLabel.setCaption(Strings2.getText(1000));
                    owner.mainPanel.setVisible(false);

                    login = Game2.login;

                    // The phase is read before release because Game2.login is null afterwards; its
                    // message id picks the status text.
                    Phase phase = login.phase;
                    login.release();
                    Game2.login = null;

                    owner.view.showStatus(-1, Strings2.getText(phase.messageId));
                    break;

                case 14:
                    // Raw state 16 is written before the dialog is built, so a later run sees a
                    // changed state.
                    Game2.login.state = 16;

                    // The dialog takes text 2020, a LoadTask2 over this handler, and the status
                    // label. Its cancel button is then rebound to a BattleTick.
                    ConfirmDialog confirmDialog = new ConfirmDialog(
                        Strings2.getText(2020),
                        new LoadTask2(this),
                        owner.statusLabel);

                    BattleTick cancelRunnable = new BattleTick();
                    confirmDialog.cancelButton.setOnClick(cancelRunnable);

                    owner.view.showDialog(confirmDialog);
                    break;

                case 16: // Login screen
                    owner.mainPanel.setVisible(false);
                    owner.menuPanel.setVisible(false);
                    owner.serverPanel.setVisible(false);

                    LoginWindow loginWindow;
                    // Only a window that is not yet built is reset and shown. A built window stays
                    // hidden, because the three other panels are hidden either way.
                    if(!(loginWindow = owner.loginWindow).built)
                    {
                        loginWindow.pinField.setText("", false);
                        loginWindow.pinField.setShown(true);
                        loginWindow.loginButton.setShown(true);

                        login = Game2.login;
                        // With no session, the password and title keep their current contents, but
                        // the window is still shown.
                        if(login != null)
                        {
                            loginWindow.passwordField.setText(login.loginKey, false);

                            // Result codes 0 and 2 only set the title, to 1034 or 1038. Any other
                            // code rebuilds the layout without the PIN field or login button and
                            // sets title 1037.
                            byte resultCode = Game2.login.resultCode;
                            if(resultCode == 0)
                            {
                                loginWindow.titleLabel.setText(Strings2.getText(1034));
                            }
                            else if(resultCode == 2)
                            {
                                loginWindow.titleLabel.setText(Strings2.getText(1038));
                            }
                            else
                            {
                                loginWindow.layout.removeAllChildren();

                                Group2 row1 = loginWindow.layout.createParallelGroup(loginWindow.userField);
                                Group2 row2 = loginWindow.layout.createParallelGroup(loginWindow.passwordField);

                                Panel p1 = loginWindow.layout;
                                // The horizontal group nests three sequential groups: the title,
                                // the user and password rows, then the quit button.
                                p1.setHorizontalGroup(
                                    ProxyFactory.createProxy(p1, p1)
                                        .add(loginWindow.layout.createSequentialGroup(loginWindow.titleLabel))
                                        .add(loginWindow.layout.createSequentialGroup(row1, row2))
                                        .add(loginWindow.layout.createSequentialGroup(loginWindow.quitButton)));

                                Panel p2 = loginWindow.layout;
                                // Vertical order is the title, a fixed gap of 20, the user and
                                // password fields side by side, and then the quit button.
                                p2.setVerticalGroup(
                                    new ProportionalGroup(p2)
                                        .add(loginWindow.layout.createParallelGroup(loginWindow.titleLabel))
                                        .addGap(20, 20, 20)
                                        .add(loginWindow.layout.createParallelGroup(loginWindow.userField,
                                                                          loginWindow.passwordField))
                                        .add(loginWindow.layout.createParallelGroup(loginWindow.quitButton)));

                                loginWindow.titleLabel.setText(Strings2.getText(1037));
                            }
                        }

                        owner.loginWindow.setVisible(true);
                    }
                    break;

                // Other ordinals change nothing beyond the stored lastState.
                default:
                    break;
            }
        }

        // ============================================================
        // In state 8, show the menu button again once the menu manager
        // is back on its own entry
        // ============================================================
        Button menuButton;
        MenuState menuState;

        // Evaluated on every run, whether the state changed or not. The button's visible field
        // must already be true, and the manager's active id must equal its own id.
        if(newState == 8
           && (menuButton = (game = owner).menuButton).visible
           && (menuState = game.menuHolder.manager).activeId == menuState.id)
        {
            menuButton.setShown(true);
        }
    }
}
