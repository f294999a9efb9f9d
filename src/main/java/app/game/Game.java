package app.game;

/**
 * The login screen (Console.game): the title menu, the login window, the terms panel, the world
 * list (rootPanel inside mainPanel) and a status button. Each frame GameStateHandler compares the
 * login in progress (Game2.login) with the state last shown and shows the matching part; login()
 * starts a login or answers the login server's request for the credentials again.
 */
public class Game extends Widget {
   public final Console view;
   public final Console hud;
   public final Console session;
   public final GameStateHandler stateHandler = new GameStateHandler(this);
   /** The login state last shown. */
   public int lastState;
   public final Panel menuPanel = new Panel();
   public final Panel mainPanel = new Panel();
   public final TermsPanel serverPanel = new TermsPanel();
   public final Panel rootPanel = new Panel();
   public final Button menuButton = new Button();
   /** The title menu (menuHolder.manager): on its own entry, or on the login window's (1). */
   public final Game menuHolder = this;
   public final MenuState manager = new MenuState(0);
   public final Button statusLabel = new Button();
   public final LoginWindow loginWindow;
   /** Keeps the session token of a remembered login. */
   public final LoginWindow storage;
   public final Widget primaryFocus;
   public final Widget focusTarget;
   /** The user name and password fields, emptied once the world's server is reached. */
   public final Widget2 primaryField;
   public final Widget2 secondaryField;
   public boolean useWideLayout;
   /**
    * Whether the account's session token is kept for the next login (SavedCredentials): so with
    * the auto-login settings (client.ui.login.*), whose next start logs in with it.
    */
   public boolean rememberLogin = LoginSettings.autoLogin;
   /** Set once the auto-login has started the login. */
   public boolean autoStarted;

   public Game(Console view) {
      this.view = hud = session = view;
      setTheme("logingui");
      loginWindow = storage = new LoginWindow(this);
      primaryFocus = primaryField = loginWindow.userField;
      focusTarget = secondaryField = loginWindow.passwordField;
      menuPanel.setTheme("loginmenu");
      mainPanel.setTheme("serverlist");
      serverPanel.setTheme("terms");
      statusLabel.setTheme("status");
      menuButton.setTheme("loginmenubutton");
      menuButton.setOnClick(this::openLogin);
      // Once a login has ended in an error (its caption 1000 is set then), the status button takes the screen back to the title.
      statusLabel.setOnClick(() -> {
         if (Game2.login == null) {
            setBusy(false);
         }
      });
      menuPanel.setHorizontalGroup(menuPanel.createParallelGroup(menuButton));
      menuPanel.setVerticalGroup(menuPanel.createSequentialGroup(menuButton));
      mainPanel.setHorizontalGroup(mainPanel.createParallelGroup(rootPanel));
      mainPanel.setVerticalGroup(mainPanel.createSequentialGroup(rootPanel));
      statusLabel.setVisible(false);
      loginWindow.setVisible(false);
      mainPanel.setVisible(false);
      serverPanel.setVisible(false);
      addChild(menuPanel);
      addChild(loginWindow);
      addChild(mainPanel);
      addChild(serverPanel);
      addChild(statusLabel);
   }

   public void openLogin() {
      manager.activeId = 1;
      menuPanel.setVisible(false);
      loginWindow.setVisible(true);
      FocusManager.requestFocus(primaryFocus);
   }

   /**
    * Logs in with the user name and key typed: while the login server asks for them again (its
    * connection is open) the answer goes on that connection, else a new login starts.
    */
   public void login() {
      String user = loginWindow.userField.getText();
      UpdateTask login = Game2.login;
      if (login != null && login.updater != null) {
         login.loginId = user;
         login.loginKey = loginWindow.key();
         // A remembered token the server refused is forgotten by now (FriendListUpdate).
         login.loginExtra = loginWindow.savedToken();
         login.state = 4;
         login.updater.enqueue(new LoginPacket(user, login.loginKey, false, login.loginLocale, login.loginExtra));
      } else {
         // Forced choice: the login's flag (LoginPacket's byte after the password) asks the server to remember the login.
         Game2.login = new NamedRequest(user, loginWindow.key(), rememberLogin, loginWindow.savedToken());
         // The status shows until the new connection's handshake (state 3); an answer on the
         // open connection waits for none, so the screens that follow show with nothing over them.
         setBusy(true);
         Core.INSTANCE.executor.execute(new StateResetTask());
      }
      loginWindow.setVisible(false);
   }

   /** Enter in the password field. */
   public void toggleDebug() {
      login();
   }

   /** While busy only the status button shows. */
   public void setBusy(boolean busy) {
      statusLabel.setVisible(busy);
      menuPanel.setEnabled(!busy);
      loginWindow.setEnabled(!busy);
   }

   /** Shows the screen again (ChangelogFrame, once its entries are in). */
   public void show() {
      setVisible(true);
   }

   /** Forgets the login in progress. */
   public void clearSession() {
      manager.activeId = manager.id;
      UpdateTask login = Game2.login;
      if (login != null) {
         login.release();
         Game2.login = null;
      }
      loginWindow.passwordField.setText("", false);
   }

   /** With the auto-login settings the login starts by itself once, as the login button starts it. */
   @Override
   public void update(InputEvent2 gui) {
      stateHandler.run();
      if (LoginSettings.autoLogin && !autoStarted && Game2.login == null) {
         autoStarted = true;
         openLogin();
         login();
      }
   }

   /** Each part at its preferred size, centred. */
   @Override
   public void layoutChildren() {
      for (int i = 0, n = getChildCount(); i < n; i++) {
         Widget child = getChild(i);
         child.adjustSize();
         child.setPosition(getX() + (getWidth() - child.width) / 2, getY() + (getHeight() - child.height) / 2);
      }
   }
}
