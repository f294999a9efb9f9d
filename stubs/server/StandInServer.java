/*
 * Stand-in for the client's three servers (login, game, chat relay), so that the client can be run
 * on this machine. It is not the game's server: it speaks the client's framing and handshake and
 * answers the login (with the PIN, ban, queue and remembered logins the accounts file sets up), the characters (list, create, delete, select), the world entry with the
 * character's place, its blank map and what the character owns (party, bag, hotbar, money), steps and turns (sent on to the others in the world) and
 * chat from what the client sends; every other request is logged and left unanswered.
 *
 * Start from the project root: java stubs/server/StandInServer.java
 * Commands on standard input, one a line (`help` lists them), send the records that only a server starts.
 * Accounts: stubs/server/accounts.properties (name=password, or name=password,level for staff).
 * Staff chat lines ("//...") are logged, sent to the staff log and carried out. Ports: login 7500, game 7501,
 * relay 7502, error reports 7503 (system properties login.port, game.port, chat.port, report.port;
 * the reports are received over HTTP and logged). Signing keys are made on the
 * first start in stubs/build/server/; their public halves go to config/keys/login.pub and game.pub.
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.sun.net.httpserver.HttpServer;

public final class StandInServer {

    static final int MAGIC = 20652;
    static final SecureRandom RANDOM = new SecureRandom();
    static final File ACCOUNTS = new File("stubs/server/accounts.properties");

    static Properties accounts = new Properties();
    static KeyPair loginKey;
    static KeyPair gameKey;
    static int loginPort, gamePort, chatPort;

    /** Hand-offs from the login server to the game server: session id -> account and token. */
    static final Map<Integer, Ticket> tickets = new ConcurrentHashMap<>();
    /** Remembered logins: account -> the session token the client keeps in place of the password. */
    static final Map<String, byte[]> remembered = new ConcurrentHashMap<>();
    /** Each account's characters, kept while the stand-in runs. */
    static final Map<String, List<Character>> characters = new ConcurrentHashMap<>();
    /** Keys that the game server gave each session for the relay: key bytes -> account. */
    static final Map<String, String> relayKeys = new ConcurrentHashMap<>();
    static final List<Conn> relayClients = new CopyOnWriteArrayList<>();
    /** The game connections whose character is in the world. */
    static final List<GameHandler> world = new CopyOnWriteArrayList<>();
    static int nextSession = 1, nextCharacter = 1;

    record Ticket(String account, byte[] token) {}

    static final class Character {
        int id;
        String name;
        byte[] look;
        int created;
        /** Where the character stands: the map (type, group, variant), the tile, the layer, the facing. */
        byte mapType, mapGroup, mapVariant, layer, facing;
        short x, y;
    }

    public static void main(String[] args) throws Exception {
        try (InputStream in = new FileInputStream(ACCOUNTS)) {
            accounts.load(in);
        }
        AccountOptions.read();
        Staff.readAccessLevels();
        loginPort = Integer.getInteger("login.port", 7500);
        gamePort = Integer.getInteger("game.port", 7501);
        chatPort = Integer.getInteger("chat.port", 7502);
        loginKey = signingKey("login");
        gameKey = signingKey("game");
        listen(loginPort, "login", loginKey, 16, LoginHandler::new);
        listen(gamePort, "game", gameKey, 4, GameHandler::new);
        listen(chatPort, "relay", gameKey, 4, RelayHandler::new);
        receiveReports(Integer.getInteger("report.port", 7503));
        log("listening: login " + loginPort + ", game " + gamePort + ", relay " + chatPort + "; "
                + accounts.size() + " accounts");
        battleCommands();
        ServerUi.commands();
        playerCommands();
        readCommands();
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    // ---- commands on standard input -----------------------------------------------------------

    interface Action {
        void run(String[] words) throws Exception;
    }

    record Command(String help, Action action) {}

    /** The commands read on standard input, one a line: the first word names the command. */
    static final Map<String, Command> COMMANDS = new TreeMap<>();

    static void command(String name, String help, Action action) {
        COMMANDS.put(name, new Command(help, action));
    }

    /** Reads the commands on standard input until it ends; `help` lists them. */
    static void readCommands() {
        command("help", "lists the commands", w -> COMMANDS.forEach((n, c) -> log(n + ": " + c.help())));
        Thread t = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = lines.readLine()) != null; ) {
                    String[] words = line.trim().split("\\s+");
                    Command c = COMMANDS.get(words[0]);
                    if (c == null) {
                        if (!words[0].isEmpty()) {
                            log("no command " + words[0] + " (help lists them)");
                        }
                        continue;
                    }
                    try {
                        c.action().run(words);
                    } catch (Exception e) {
                        log(words[0] + ": " + e);
                    }
                }
            } catch (IOException e) {
                log("commands: " + e);
            }
        }, "commands");
        t.setDaemon(true);
        t.start();
    }

    /** Sends one record to every client whose character is in the world. */
    static void toWorld(int type, Writer body) throws IOException {
        for (GameHandler g : world) {
            g.conn.record(type, body);
        }
    }

    // ---- error reports -------------------------------------------------------------------------

    /**
     * The receiver of the client's error reports (CrashReporter posts a form to /report: summary,
     * details, fatal and its attributes); each is logged, one line.
     */
    static void receiveReports(int port) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            log("error reports: port " + port + " not open: " + e);
            return;
        }
        server.createContext("/report", exchange -> {
            Map<String, String> form = new TreeMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length < 2 ? "" : URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
            String summary = form.remove("summary"), details = form.remove("details");
            log("report: " + (summary == null ? "" : summary.lines().findFirst().orElse("")) + " (" + (details == null ? 0 : details.length())
                    + " characters of details, " + form + ")");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        log("error reports on port " + port);
    }

    // ---- keys ------------------------------------------------------------------------------

    /** The long-term key of one server: made on the first start, its public half written as PEM. */
    static KeyPair signingKey(String name) throws Exception {
        File priv = new File("stubs/build/server/" + name + ".key");
        File pub = new File("config/keys/" + name + ".pub");
        KeyFactory ec = KeyFactory.getInstance("EC");
        KeyPair pair;
        if (priv.exists() && new File(priv.getPath() + ".pub").exists()) {
            pair = new KeyPair(
                    ec.generatePublic(new X509EncodedKeySpec(Files.readAllBytes(new File(priv.getPath() + ".pub").toPath()))),
                    ec.generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(priv.toPath()))));
        } else {
            pair = newKeyPair();
            priv.getParentFile().mkdirs();
            Files.write(priv.toPath(), pair.getPrivate().getEncoded());
            Files.write(new File(priv.getPath() + ".pub").toPath(), pair.getPublic().getEncoded());
        }
        pub.getParentFile().mkdirs();
        String b64 = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(pair.getPublic().getEncoded());
        Files.writeString(pub.toPath(), "-----BEGIN PUBLIC KEY-----\n" + b64 + "\n-----END PUBLIC KEY-----\n");
        return pair;
    }

    static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec("secp256r1"));
        return g.generateKeyPair();
    }

    // ---- connections ---------------------------------------------------------------------------

    interface HandlerFactory {
        Handler create(Conn conn);
    }

    interface Handler {
        void handle(int op, Reader in) throws Exception;
    }

    static void listen(int port, String name, KeyPair key, int tagLength, HandlerFactory factory) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Conn conn = new Conn(socket, name, key, tagLength);
                    Thread worker = new Thread(() -> conn.run(factory.create(conn)), name + " " + socket.getPort());
                    worker.start();
                } catch (IOException e) {
                    log(name + ": accept failed: " + e);
                }
            }
        }, name);
        t.start();
    }

    /**
     * One client connection: frames of a little-endian u16 total length and a body; the plain
     * handshake (types 0, 1, 2), then bodies that are AES-CTR encrypted and end in a truncated
     * HMAC-SHA256 tag over the ciphertext and a big-endian per-direction counter.
     */
    static final class Conn {
        final Socket socket;
        final String name;
        final KeyPair key;
        final int tagLength;
        final DataInputStream in;
        final OutputStream out;
        Cipher encryptor, decryptor;
        Mac sendMac, recvMac;
        int sendCounter, recvCounter;
        /** The game and relay records: one deflate stream for the whole connection. */
        final Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        String account;

        Conn(Socket socket, String name, KeyPair key, int tagLength) throws IOException {
            this.socket = socket;
            this.name = name;
            this.key = key;
            this.tagLength = tagLength;
            this.in = new DataInputStream(socket.getInputStream());
            this.out = socket.getOutputStream();
        }

        void run(Handler handler) {
            try {
                handshake();
                while (true) {
                    Reader body = new Reader(decrypt(readFrame()));
                    int op = body.u8();
                    handler.handle(op, body);
                }
            } catch (EOFException e) {
                log(name + ": " + (account == null ? "client" : account) + " left");
            } catch (Exception e) {
                log(name + ": connection ended: " + e);
            } finally {
                Queue.leave(this);
                relayClients.remove(this);
                world.stream().filter(h -> h.conn == this).forEach(h -> {
                    world.remove(h);
                    Social.left(h);
                    Trades.left(h);
                });
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        byte[] readFrame() throws IOException {
            int length = Short.toUnsignedInt(Short.reverseBytes(in.readShort()));
            byte[] body = new byte[length - 2];
            in.readFully(body);
            return body;
        }

        synchronized void writeFrame(byte[] body) throws IOException {
            ByteBuffer frame = ByteBuffer.allocate(body.length + 2).order(ByteOrder.LITTLE_ENDIAN);
            frame.putShort((short) (body.length + 2)).put(body);
            out.write(frame.array());
            out.flush();
        }

        void handshake() throws Exception {
            Reader nonce = new Reader(readFrame());
            if (nonce.u8() != 0 || nonce.buf.remaining() != 16) {
                throw new IOException("no handshake opening");
            }
            KeyPair own = newKeyPair();
            byte[] ownKey = own.getPublic().getEncoded();
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(key.getPrivate());
            signer.update(nonce.buf);
            signer.update(ownKey);
            writeFrame(new Writer().u8(1).bytes16(ownKey).bytes16(signer.sign()).toArray());
            Reader answer = new Reader(readFrame());
            if (answer.u8() != 2) {
                throw new IOException("no handshake answer");
            }
            byte[] clientKey = answer.bytes(answer.u16());
            KeyAgreement ka = KeyAgreement.getInstance("ECDH");
            ka.init(own.getPrivate());
            ka.doPhase(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(clientKey)), true);
            byte[] prk = hmac(concat(ownKey, clientKey), ka.generateSecret());
            byte[] c2s = expand(prk, "c2s");
            byte[] s2c = expand(prk, "s2c");
            decryptor = cipher(Cipher.DECRYPT_MODE, c2s);
            recvMac = mac(c2s);
            encryptor = cipher(Cipher.ENCRYPT_MODE, s2c);
            sendMac = mac(s2c);
        }

        byte[] decrypt(byte[] body) throws Exception {
            int n = body.length - tagLength;
            if (n < 1) {
                throw new IOException("short frame");
            }
            recvMac.update(body, 0, n);
            recvMac.update(ByteBuffer.allocate(4).putInt(recvCounter++).array());
            byte[] tag = recvMac.doFinal();
            if (!Arrays.equals(Arrays.copyOf(tag, tagLength), Arrays.copyOfRange(body, n, body.length))) {
                throw new IOException("wrong checksum");
            }
            return decryptor.update(body, 0, n);
        }

        /** Sends one encrypted message: a login-server reply or a plain game or relay record. */
        synchronized void send(byte[] plain) throws IOException {
            byte[] cipherText = encryptor.update(plain);
            sendMac.update(cipherText);
            sendMac.update(ByteBuffer.allocate(4).putInt(sendCounter++).array());
            byte[] tag = Arrays.copyOf(sendMac.doFinal(), tagLength);
            writeFrame(concat(cipherText, tag));
        }

        /** A game or relay record: [type][flag][body]; bodies of 64 bytes or more go deflated. */
        synchronized void record(int type, Writer body) throws IOException {
            byte[] plain = body.toArray();
            if (plain.length < 64) {
                send(new Writer().u8(type).u8(0).raw(plain).toArray());
                return;
            }
            deflater.setInput(plain);
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            do {
                n = deflater.deflate(chunk, 0, chunk.length, Deflater.SYNC_FLUSH);
                packed.write(chunk, 0, n);
            } while (n == chunk.length);
            byte[] data = packed.toByteArray();
            // The client puts the sync flush's 00 00 FF FF trailer back itself.
            send(new Writer().u8(type).u8(1).raw(Arrays.copyOf(data, data.length - 4)).toArray());
        }
    }

    static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    static byte[] expand(byte[] prk, String info) throws Exception {
        byte[] label = info.getBytes(StandardCharsets.US_ASCII);
        byte[] first = hmac(prk, concat(label, new byte[] {1}));
        return concat(first, hmac(prk, concat(first, concat(label, new byte[] {2}))));
    }

    static Cipher cipher(int mode, byte[] keys) throws Exception {
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(mode, new SecretKeySpec(keys, 0, 16, "AES"), new IvParameterSpec(keys, 16, 16));
        return c;
    }

    static Mac mac(byte[] keys) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Arrays.copyOfRange(keys, 32, 64), "HmacSHA256"));
        return mac;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    // ---- wire values: little-endian; strings are a u16 UTF-8 length and the bytes --------------

    static final class Reader {
        final ByteBuffer buf;

        Reader(byte[] body) {
            buf = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        }

        int u8() { return buf.get() & 255; }
        int u16() { return buf.getShort() & 65535; }
        short i16() { return buf.getShort(); }
        int i32() { return buf.getInt(); }
        long i64() { return buf.getLong(); }

        byte[] bytes(int n) {
            byte[] b = new byte[n];
            buf.get(b);
            return b;
        }

        String str() {
            return new String(bytes(u16()), StandardCharsets.UTF_8);
        }
    }

    static final class Writer {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final ByteBuffer scratch = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

        Writer u8(int v) { out.write(v); return this; }
        Writer i16(int v) { return raw(scratch.clear().putShort((short) v).array(), 2); }
        Writer i32(int v) { return raw(scratch.clear().putInt(v).array(), 4); }
        Writer i64(long v) { return raw(scratch.clear().putLong(v).array(), 8); }
        Writer raw(byte[] b) { out.writeBytes(b); return this; }
        Writer raw(byte[] b, int n) { out.write(b, 0, n); return this; }
        Writer bytes16(byte[] b) { return i16(b.length).raw(b); }
        Writer bytes8(byte[] b) { return u8(b.length).raw(b); }
        Writer str(String s) { return bytes16(s.getBytes(StandardCharsets.UTF_8)); }

        Writer varint(int v) {
            while ((v & ~127) != 0) {
                out.write((v & 127) | 128);
                v >>>= 7;
            }
            out.write(v);
            return this;
        }

        byte[] toArray() { return out.toByteArray(); }
    }

    static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    // ---- login server --------------------------------------------------------------------------

    /**
     * What the accounts file says of an account beside its password and access level, as words
     * after them: pin=NNNN (the login asks for this PIN after the password), ban=KIND/START/END/REASON
     * (the login is refused with this ban: KIND player, account or ip; START and END in seconds
     * since 1970, END -1 for none; REASON one word), queue=N (the game server lets the account's
     * login wait behind N others).
     */
    record AccountOptions(String pin, String[] ban, int queue) {
        static final AccountOptions NONE = new AccountOptions(null, null, 0);
        static final Map<String, AccountOptions> BY_ACCOUNT = new ConcurrentHashMap<>();

        static void read() {
            for (String name : accounts.stringPropertyNames()) {
                String[] words = accounts.getProperty(name).trim().split("\\s+");
                accounts.setProperty(name, words[0]);
                String pin = null;
                String[] ban = null;
                int queue = 0;
                for (int i = 1; i < words.length; i++) {
                    String[] option = words[i].split("=", 2);
                    switch (option[0]) {
                        case "pin" -> pin = option[1];
                        case "ban" -> ban = option[1].split("/", 4);
                        case "queue" -> queue = Integer.parseInt(option[1]);
                        default -> log("accounts: " + name + " has no option " + option[0]);
                    }
                }
                BY_ACCOUNT.put(name, new AccountOptions(pin, ban, queue));
            }
        }

        static AccountOptions of(String account) {
            return BY_ACCOUNT.getOrDefault(account, NONE);
        }
    }

    /**
     * The login (op 17: the name, whether a held session is declined, the machine id, then the
     * password and whether to remember the login, or a remembered login's token) is answered with
     * the login mode (op 1: 0 and the session token when it is right, 1 otherwise, 2 to ask for the
     * account's PIN, whose answer comes in the password's place). A banned account gets its ban
     * (op 5) before the refusal. An account whose login still waits in the game server's queue is
     * offered that place (op 6) unless the login declines it. A remembered login's token is the
     * session token of the login before; a refused one is forgotten (op 7 with no token). An
     * accepted login gets the terms (op 4), whose acceptance (op 4) gets the world list (op 2),
     * and the world's pick (op 4 with its kind) the hand-off (op 3) to the game port.
     */
    static final class LoginHandler implements Handler {
        static final int WORLD_KIND = 1;
        final Conn conn;
        boolean termsShown, listShown;
        /** The account whose PIN this connection asked for, until it is given. */
        String pinOf;

        LoginHandler(Conn conn) {
            this.conn = conn;
        }

        @Override
        public void handle(int op, Reader in) throws Exception {
            switch (op) {
                case 17 -> login(in);
                case 4 -> choose(in.u8());
                default -> log("login: op " + op + " left unanswered");
            }
        }

        void login(Reader in) throws Exception {
            String user = in.str();
            boolean anew = in.u8() == 1;
            in.bytes(in.u8());
            boolean byToken = in.u8() == 1;
            String key = null;
            byte[] token = null;
            boolean remember = false;
            if (byToken) {
                token = in.bytes(in.u8());
            } else {
                key = in.str();
                remember = in.u8() == 1;
            }
            in.str();
            boolean ok = in.i32() == MAGIC;
            AccountOptions options = AccountOptions.of(user);
            if (user.equals(pinOf)) {
                if (!ok || !options.pin().equals(key)) {
                    log("login: wrong PIN for " + user + ", asked again");
                    conn.send(new Writer().u8(1).u8(2).toArray());
                    return;
                }
                pinOf = null;
                log("login: " + user + " gave the PIN");
            } else {
                ok &= byToken ? Arrays.equals(token, remembered.get(user)) : key.equals(accounts.getProperty(user));
                if (!ok) {
                    log("login: refused " + user + (byToken ? " (remembered login unknown: forgotten)" : ""));
                    if (byToken) {
                        conn.send(new Writer().u8(7).str(user).str("").toArray());
                    }
                    conn.send(new Writer().u8(1).u8(1).toArray());
                    return;
                }
                if (options.ban() != null) {
                    banned(user, options.ban());
                    return;
                }
                if (options.pin() != null && !byToken) {
                    pinOf = user;
                    log("login: asks " + user + " for the PIN");
                    conn.send(new Writer().u8(1).u8(2).toArray());
                    return;
                }
            }
            conn.account = user;
            Queue.Held held = anew ? Queue.held.remove(user) : Queue.held.get(user);
            if (held != null && !anew) {
                log("login: offers " + user + " its place " + held.place() + " in the queue (session " + held.session() + ")");
                conn.send(new Writer().u8(6).i32(held.session()).varint(held.token().length).raw(held.token())
                        .u8(WORLD_KIND).str("Stand-in").varint(4).raw(new byte[] {127, 0, 0, 1}).str("localhost")
                        .i32(gamePort).i16(0).i16(100).varint(0).toArray());
                return;
            }
            if (held != null) {
                log("login: " + user + " declined its place in the queue");
            }
            String session = Base64.getEncoder().encodeToString(randomBytes(12));
            if (remember || byToken) {
                remembered.put(user, session.getBytes(StandardCharsets.UTF_8));
            }
            log("login: " + user + " logged in" + (byToken ? " (remembered)" : remember ? " and is remembered" : ""));
            conn.send(new Writer().u8(1).u8(0).str(session).toArray());
            named();
            termsShown = true;
            conn.send(new Writer().u8(4).u8(1).bytes16(gzip("Stand-in server for local runs.")).toArray());
        }

        /**
         * Record 9 (ZonePacket, Game2.supportAccount): the account named for this session, which the
         * support page signs in with and the toolbar's mail window attaches with. Forced choice: the
         * login's time in seconds, the key's length and a fresh key of 32 bytes.
         */
        void named() throws Exception {
            conn.send(new Writer().u8(9).i32((int) (System.currentTimeMillis() / 1000L)).i32(32).raw(randomBytes(32)).toArray());
        }

        /** Op 5: the ban (its kind, start, end and reason), then the refusal. */
        void banned(String user, String[] ban) throws Exception {
            int kind = List.of("player", "account", "ip").indexOf(ban[0]);
            log("login: refused " + user + ", banned (" + String.join("/", ban) + ")");
            conn.send(new Writer().u8(5).u8(kind).i32(Integer.parseInt(ban[1])).i32(Integer.parseInt(ban[2])).str(ban[3]).toArray());
            conn.send(new Writer().u8(1).u8(1).toArray());
        }

        void choose(int kind) throws Exception {
            if (conn.account == null || !termsShown) {
                return;
            }
            if (!listShown) {
                listShown = true;
                conn.send(new Writer().u8(2).varint(1)
                        .u8(WORLD_KIND).str("Stand-in").varint(4).raw(new byte[] {127, 0, 0, 1}).str("localhost")
                        .i32(gamePort).i16(0).i16(100).varint(1)
                        .u8(WORLD_KIND).toArray());
                return;
            }
            if (kind != WORLD_KIND) {
                conn.send(new Writer().u8(3).u8(0).toArray());
                return;
            }
            byte[] token = randomBytes(16);
            int session;
            synchronized (tickets) {
                session = nextSession++;
            }
            tickets.put(session, new Ticket(conn.account, token));
            log("login: " + conn.account + " handed to the game server as session " + session);
            conn.send(new Writer().u8(3).u8(1).varint(session).bytes8(token).u8(WORLD_KIND)
                    .bytes8(new byte[] {127, 0, 0, 1}).str("localhost").varint(gamePort).u8(0).toArray());
        }
    }

    // ---- game server ---------------------------------------------------------------------------

    static final class GameHandler implements Handler {
        /** The blank map of the stand-in cartridge images (CartridgeImages: map id 1, its size, its tile set). */
        static final int MAP_ID = 1, MAP_WIDTH = 20, MAP_HEIGHT = 15, TILE_SET = 0xC0;
        /** The blank map's music: track 1 of the map's cartridge (a stand-in's choice; the images hold no music). */
        static final int MAP_MUSIC = 1;
        final Conn conn;
        Character player;
        /** The battle the character is in, if any. */
        Battle battle;

        GameHandler(Conn conn) {
            this.conn = conn;
        }

        @Override
        public void handle(int op, Reader in) throws Exception {
            switch (op) {
                case 1 -> auth(in);
                case 2 -> list();
                case 3 -> create(in);
                case 4 -> select(in);
                case 5 -> chat(in);
                case 7 -> face(in);
                case 8 -> step(in);
                case 100 -> delete(in);
                case 50 -> battleChoice(in);
                case 51 -> leaveBattle(false);
                case 52 -> spectate(in);
                case 53 -> leaveBattle(true);
                case 98 -> Social.addFriend(this, in.str());
                case 96 -> Social.block(this, in.str(), in.str());
                case 97 -> Social.unblock(this, in.str());
                case 81 -> Trades.ask(this, in.str());
                case 80 -> Trades.step(this, in.u8());
                case 128 -> Guilds.create(this, in.str(), in.str());
                case 129 -> Guilds.motd(this, in.str());
                case 130 -> Guilds.leave(this);
                case 131 -> Guilds.invite(this, in.str());
                case 132 -> Guilds.rank(this, in.i32(), in.u8());
                case 133 -> Guilds.kick(this, in.i32());
                case 134 -> Guilds.permissions(this, in);
                case 135 -> Guilds.run(this, in.u8() == 1);
                case 136 -> Guilds.rankName(this, in.u8(), in.str());
                case 149 -> Mail.send(this, in);
                case 153 -> Mail.list(this, in.i16(), in.u8() == 1);
                case 21 -> Mail.take(this, in);
                case 155 -> Market.search(this, in);
                case 154 -> Market.sell(this, in.u8(), in.i32(), in.i32(), in.i16());
                case 156 -> Market.buy(this, in.i32(), in.i16());
                case 56 -> {
                    if (!ServerUi.bred(this, in)) {
                        Market.claim(this, in);
                    }
                }
                case 157 -> Market.cancel(this, in.i32());
                case 23 -> log("game: " + conn.account + " closes the market or the PC boxes (op 23)");
                case 117 -> Tournaments.list(this, in.u8(), in.u8() == 1, in.i16());
                case 118 -> Tournaments.pick(this, in.i32());
                case 16 -> warp(in.u8());
                case 28 -> log("game: " + conn.account + " spins the slot machine with " + in.u8() + " lines");
                case 208 -> Staff.search(this, in);
                case 161 -> Staff.inspect(this, in);
                case 22 -> Staff.pictureAnswer(this, in);
                case 145 -> {
                    if (!Requests.answer(this, in)) {
                        ServerUi.answered(this, in);
                    }
                }
                case 32 -> { }
                case 38 -> Belongings.of(player).use(this, in);
                case 9 -> Belongings.of(player).move(this, in.u8(), in.i16(), in.u8(), in.i16());
                case 25 -> Belongings.of(player).split(this, in.i32(), in.i16());
                case 35 -> ServerUi.bought(this, in);
                case 44 -> ServerUi.answeredText(this, in);
                case 40 -> ServerUi.picked(this, in);
                default -> log("game: op " + op + " from " + conn.account + " left unanswered");
            }
        }

        /**
         * Op 1: the hand-off's session id and token, or (1) those of a place held in the queue that
         * the login offered; record 0x01 accepts (1) or refuses (0).
         */
        void auth(Reader in) throws Exception {
            Ticket ticket = null;
            boolean resumed = in.u8() == 1;
            int session = in.i32();
            byte[] token = in.bytes(in.u8());
            if (resumed) {
                ticket = Queue.resume(this, session, token);
            } else {
                Ticket t = tickets.remove(session);
                if (t != null && Arrays.equals(t.token(), token)) {
                    ticket = t;
                }
            }
            in.bytes(4);
            if (ticket == null || in.i32() != MAGIC) {
                log("game: refused a session");
                conn.record(0x01, new Writer().u8(0));
                return;
            }
            conn.account = ticket.account();
            characters.putIfAbsent(conn.account, new CopyOnWriteArrayList<>());
            in.i32();
            log("game: " + conn.account + " authenticated, language code " + in.u8());
            // The start time: the client's game clock (RegionState) counts from it four times as fast, so it is a quarter of the seconds since this machine's midnight.
            conn.record(0x01, new Writer().u8(1).i64(0).i16(0).i32(Staff.level(conn.account)).i32(0).i32(0).i32(0)
                    .i32(java.time.LocalTime.now().toSecondOfDay() / 4));
        }

        /** Op 2: the server's settings (0xf3), then the account's characters (record 0x02: a count, then each character), after its wait in the queue. */
        void list() throws Exception {
            if (Queue.waits(this)) {
                return;
            }
            Market.config(this);
            Writer out = new Writer().u8(characters.get(conn.account).size());
            for (Character c : characters.get(conn.account)) {
                character(out, c);
            }
            conn.record(0x02, out);
        }

        /**
         * A character as the client reads it (BaseCollector.readEntry): id, name, money, creation
         * time, seconds played, facing, depth, the look record, and the party (none).
         */
        void character(Writer out, Character c) {
            out.i32(c.id).str(c.name).i32(0).i32(c.created).i32(0).u8(c.facing).i32(0).raw(c.look).u8(0);
        }

        /** Op 3: name, two bytes and the look (18 bytes); record 0x03 answers 1 and the character, or 0. */
        void create(Reader in) throws Exception {
            String name = in.str();
            in.u8();
            in.u8();
            byte[] look = in.bytes(18);
            boolean taken = name.isBlank() || characters.values().stream().flatMap(List::stream)
                    .anyMatch(c -> c.name.equalsIgnoreCase(name));
            if (taken) {
                log("game: " + conn.account + " can't create " + name);
                conn.record(0x03, new Writer().u8(0));
                return;
            }
            Character c = new Character();
            synchronized (characters) {
                c.id = nextCharacter++;
            }
            c.name = name;
            c.look = look;
            c.created = (int) (System.currentTimeMillis() / 1000L);
            characters.get(conn.account).add(c);
            log("game: " + conn.account + " created " + name);
            Writer out = new Writer().u8(1);
            character(out, c);
            conn.record(0x03, out);
        }

        /** Op 4: the character's id; record 0x04 (type 1) enters the world with its record. */
        void select(Reader in) throws Exception {
            int id = in.i32();
            Character c = characters.get(conn.account).stream().filter(x -> x.id == id).findFirst().orElse(null);
            if (c == null) {
                log("game: " + conn.account + " selected no character of its own");
                conn.record(0x04, new Writer().u8(0));
                return;
            }
            player = c;
            log("game: " + conn.account + " enters the world as " + c.name);
            // Record 0x13: the party channel (kind 5, shown, its monsters), which the HUD is built on.
            Belongings own = Belongings.of(c);
            conn.record(0x13, own.party());
            // Record 0x04: the character; its money and slot credits are the balances after the long.
            conn.record(0x04, new Writer().u8(1)
                    .i32(c.id).str(c.name).i32(0).u8(0).i32(0).i64(0).i32(own.money).i32(own.credits).i32(0).i16(own.credits).i32(0).u8(0).i16(0).u8(0)
                    .i16(0).u8(0).u8(0)
                    .u8(0).u8(0).u8(0).i16(0).i16(0).i16(0).i16(0));
            conn.record(0x55, own.bag());
            conn.record(0x5f, own.hotbar());
            // Record 0x7c: the key this session shows the relay, and the relay's address.
            byte[] key = randomBytes(16);
            relayKeys.put(Base64.getEncoder().encodeToString(key), c.name);
            conn.record(0x7c, new Writer().bytes16(key).u8(1)
                    .raw(new byte[] {127, 0, 0, 1}).raw(new byte[16]).i16(chatPort).u8(1));
            // The character where it stands, then the others in the world to it and it to them.
            conn.record(0x14, unit(c));
            // Record 0xf2: the header of the map it stands on (layer 0, tile sets, base 0, variant 0,
            // dropping the maps held before, its music); record 0x45 fills its cells from the image's map MAP_ID.
            Staff.zone(this, true);
            for (GameHandler other : world) {
                if (other != this) {
                    conn.record(0x14, unit(other.player));
                    other.conn.record(0x14, unit(c));
                }
            }
            if (!world.contains(this)) {
                world.add(this);
            }
            Social.entered(this);
            Guilds.entered(this);
            Market.config(this);
        }

        /** Op 100: the id of a character to delete; record 0x2f answers 1 and the id, or 0. */
        void delete(Reader in) throws Exception {
            int id = in.i32();
            if (player == null && characters.get(conn.account).removeIf(c -> c.id == id)) {
                log("game: " + conn.account + " deleted character " + id);
                conn.record(0x2f, new Writer().varint(1).i32(id));
            } else {
                log("game: " + conn.account + " can't delete character " + id);
                conn.record(0x2f, new Writer().varint(0));
            }
        }

        /** Record 0x14: a character in the world (the session's own one, or another player). */
        Writer unit(Character c) {
            return new Writer().i32(c.id).u8(0).raw(c.look).varint(0).str(c.name)
                    .u8(c.mapType).u8(c.mapGroup).u8(c.mapVariant).i16(c.x).i16(c.y).u8(c.layer).u8(c.facing & 3)
                    .u8(0).u8(0).i32(0).u8(0);
        }

        /** Record 0xef: a unit's move (ActorSpawnPacket, every field), sent to the others in the world. */
        void moved(int flags) throws Exception {
            Character c = player;
            for (GameHandler other : world) {
                if (other != this) {
                    other.conn.record(0xef, new Writer().i32(c.id).u8(c.mapType).u8(c.mapGroup).u8(c.mapVariant)
                            .i16(c.x).i16(c.y).u8(c.layer).u8(flags));
                }
            }
        }

        /** Op 7: the player's new facing. */
        void face(Reader in) throws Exception {
            byte facing = (byte) in.u8();
            if (player == null) {
                return;
            }
            player.facing = facing;
            log("game: " + player.name + " turns to " + (facing & 3));
            moved(facing & 3);
        }

        /**
         * Op 8: a step (FlagsPacket): the map and tile the player stood on, the layer, and the
         * step's facing with the walk flags. The stand-in has no map: the step goes one tile on.
         */
        void step(Reader in) throws Exception {
            byte mapType = (byte) in.u8(), mapGroup = (byte) in.u8(), mapVariant = (byte) in.u8();
            short x = in.i16(), y = in.i16();
            byte layer = (byte) in.u8();
            int flags = in.u8();
            if (player == null) {
                return;
            }
            int facing = flags & 3;
            player.mapType = mapType;
            player.mapGroup = mapGroup;
            player.mapVariant = mapVariant;
            player.layer = layer;
            player.facing = (byte) facing;
            player.x = (short) (x + (facing == 2 ? -1 : facing == 3 ? 1 : 0));
            player.y = (short) (y + (facing == 0 ? 1 : facing == 1 ? -1 : 0));
            log("game: " + player.name + " steps from " + x + "," + y + " to " + player.x + "," + player.y + " facing " + facing);
            moved(flags);
        }

        /** Op 16: a warp from the town map; the stand-in has one map, so it puts the player at its start. */
        void warp(int to) throws Exception {
            if (player == null) {
                return;
            }
            log("game: " + player.name + " warps to " + to);
            player.x = 0;
            player.y = 0;
            conn.record(0x14, unit(player));
            moved(player.facing & 3);
        }

        /**
         * Op 5: a chat line, sent on to every client of the relay with the sender's character id; a
         * whisper (kind 1) only to its target and back to its sender, and to no one who blocks the sender.
         */
        void chat(Reader in) throws Exception {
            int kind = in.u8();
            String text = in.str();
            String target = in.str();
            if (Staff.line(this, text)) {
                return;
            }
            log("game: chat from " + conn.account + (target.isEmpty() ? "" : " to " + target) + ": " + text);
            String from = player != null ? player.name : conn.account;
            int fromId = player != null ? player.id : 0;
            Guilds.Guild guild = player != null ? Guilds.of(player.id) : null;
            for (Conn relay : relayClients) {
                if (kind == 2 && (guild == null || guild.members.values().stream().noneMatch(m -> m.name.equals(relay.account)))
                        || kind == 1 && !relay.account.equalsIgnoreCase(target) && !relay.account.equals(from)
                        || Social.blocks(Social.accountOf(relay.account), fromId)) {
                    continue;
                }
                relay.record(2, new Writer().u8(kind).i32(fromId).str(from).u8(0).u8(0).str(text));
            }
        }

        /** Sends a battle record and keeps it for the battle's replay when a spectator would get it too. */
        void battleRecord(int type, Writer body, boolean replayed) throws IOException {
            conn.record(type, body);
            if (replayed && battle != null) {
                battle.records.add(new Writer().u8(type).raw(body.toArray()).toArray());
            }
        }

        /** Starts a battle of the kind (wild, trainer, contest): its record, then the player's first turn. */
        void startBattle(int kind, int ambient) throws IOException {
            if (player == null) {
                return;
            }
            List<Monster> party = Belongings.of(player).party;
            // The first party monster with HP left fights (a contest's, the first).
            Monster first = party.stream().filter(m -> m.hp > 0 || kind == Battle.CONTEST).findFirst().orElse(party.get(0));
            if (first.hp == 0 && kind != Battle.CONTEST) {
                log("game: " + player.name + "'s monsters have no HP left to fight");
                return;
            }
            Battle started = new Battle(kind, first, ambient);
            if (battle != null && !battle.over && battle.kind == Battle.WILD) {
                // The command's mistake: the record goes out, the client refuses it over a wild
                // battle (MatchStatePacket.apply) and both keep that battle on.
                log("game: " + player.name + " is in battle " + battle.id + ": battle " + started.id + " is sent, the first one kept");
                conn.record(Battle.MATCH, started.match(player, false));
                return;
            }
            battle = started;
            log("game: " + player.name + " starts a " + Battle.KINDS[kind] + " battle " + battle.id);
            conn.record(Battle.MATCH, battle.match(player, false));
            battle.records.add(new Writer().u8(Battle.MATCH).raw(battle.match(player, true).toArray()).toArray());
            conn.record(Battle.TIMERS, battle.timers());
            conn.record(Battle.YOUR_TURN, new Writer().u8(0));
        }

        /**
         * Op 50 (MoveEffectPacket): the acting unit's position, the choice's category and its values:
         * 0 a move (its slot, the target's position), 1 an item (its id, the party slot, the target),
         * 2 a switch (the party slot). A move is answered with the turn: the player's move, the foe's
         * move, each with its damage, until one side has no HP left; then the result.
         */
        void battleChoice(Reader in) throws Exception {
            int user = in.u8();
            int category = in.u8();
            Battle b = battle;
            if (b == null || b.over) {
                log("game: " + conn.account + " chose in no battle (category " + category + "), refused");
                return;
            }
            switch (category) {
                case 0 -> {
                    int slot = in.i16();
                    int target = in.u8();
                    log("game: " + conn.account + " uses move slot " + slot + " of unit " + Integer.toHexString(user) + " on " + Integer.toHexString(target));
                    b.turn(this, slot);
                }
                case 1 -> {
                    int item = in.i16();
                    int partySlot = in.i32();
                    log("game: " + conn.account + " uses item " + item + " on party slot " + partySlot + ", target " + in.u8());
                    b.useItem(this, item);
                }
                case 2 -> b.switchTo(this, in.i16());
                default -> log("game: " + conn.account + " chose an unknown category " + category);
            }
        }

        /** Op 51 (a battle left) and 53 (a replay left). */
        void leaveBattle(boolean replay) {
            if (replay) {
                log("game: " + conn.account + " left the replay");
                return;
            }
            Battle b = battle;
            log("game: " + conn.account + (b == null ? " left no battle" : b.over ? " left the battle " + b.id : " ran from the battle " + b.id));
            if (b != null) {
                if (!b.over) {
                    // Run from, the battle ends there: its end (op 93, mode 0) on the player's unit (0x86, the client's one-op record).
                    b.records.add(new Writer().u8(0x86).i32(b.units[0].id).u8(93).u8(0).u8(0).toArray());
                }
                lastBattle = b.records;
            }
            battle = null;
        }

        /** Op 52 (/spectate): the player's id; answered with the last battle's records as a replay in chunks. */
        void spectate(Reader in) throws IOException {
            int id = in.i32();
            List<byte[]> records = lastBattle;
            if (records.isEmpty()) {
                log("game: " + conn.account + " asks to watch " + id + ": no battle kept");
                return;
            }
            ByteArrayOutputStream replay = new ByteArrayOutputStream();
            replay.write(Battle.REPLAY_VERSION);
            for (byte[] r : records) {
                replay.write((r.length + 2) & 255);
                replay.write((r.length + 2) >> 8);
                replay.writeBytes(r);
            }
            byte[] data = replay.toByteArray();
            int chunk = 200;
            for (int at = 0; at < data.length; at += chunk) {
                byte[] part = Arrays.copyOfRange(data, at, Math.min(data.length, at + chunk));
                conn.record(Battle.REPLAY_CHUNK, new Writer().i32(id).u8(at + chunk >= data.length ? 1 : 0).bytes8(part));
            }
            log("game: " + conn.account + " watches " + id + ": a replay of " + records.size() + " records");
        }
    }

    // ---- friends, blocks, inspect -------------------------------------------------------------

    /**
     * Each account's friends and blocked players (characters, by id), kept while the stand-in runs:
     * the lists go to a character entering the world (0xc4 friends: the id, the day the character was
     * made, the online state and the player as others see it; 0x56 blocks), a friend's entry and leave to those who have it as a friend (0xd9), an added friend
     * (0xfc), a blocked player (0xbf) and, after an unblock, the whole block list again (0x56).
     */
    static final class Social {
        record Block(int id, String name, String reason, int time) {}

        static final Map<String, Map<Integer, String>> friends = new ConcurrentHashMap<>();
        static final Map<String, Map<Integer, Block>> blocked = new ConcurrentHashMap<>();

        static Map<Integer, String> friendsOf(String account) {
            return friends.computeIfAbsent(account, a -> new ConcurrentHashMap<>());
        }

        static Map<Integer, Block> blockedBy(String account) {
            return blocked.computeIfAbsent(account, a -> new ConcurrentHashMap<>());
        }

        static boolean blocks(String account, int id) {
            return account != null && blockedBy(account).containsKey(id);
        }

        /** The account that owns the character of that name, or null. */
        static String accountOf(String name) {
            for (Map.Entry<String, List<Character>> e : characters.entrySet()) {
                for (Character c : e.getValue()) {
                    if (c.name.equalsIgnoreCase(name)) {
                        return e.getKey();
                    }
                }
            }
            return null;
        }

        static Character named(String name) {
            String account = accountOf(name);
            return account == null ? null : characters.get(account).stream()
                    .filter(c -> c.name.equalsIgnoreCase(name)).findFirst().orElse(null);
        }

        /** The client in the world playing that character, or null. */
        static GameHandler online(int id) {
            return world.stream().filter(g -> g.player != null && g.player.id == id).findFirst().orElse(null);
        }

        /**
         * A player as others see it (the client's Slot): the name, when it was last seen, the tint
         * mode 0, then the eight parts and their tints of the look it was made with (a kind byte,
         * then each part as a 10-bit part and a 6-bit tint, 1023 and 63 standing for none).
         */
        static Writer player(Writer out, Character c, int lastSeen) {
            out.str(c.name).i32(lastSeen).u8(0).u8(8);
            ByteBuffer look = ByteBuffer.wrap(c.look).order(ByteOrder.LITTLE_ENDIAN);
            int[] tints = new int[8];
            for (int i = 0; i < 8; i++) {
                int packed = look.getShort(1 + 2 * i) & 0xFFFF;
                out.i16((packed & 0x3FF) == 0x3FF ? -1 : packed & 0x3FF);
                tints[i] = packed >> 10 == 0x3F ? -1 : packed >> 10;
            }
            out.u8(8);
            for (int t : tints) {
                out.u8(t);
            }
            return out;
        }

        static final Map<Integer, Integer> lastSeen = new ConcurrentHashMap<>();

        static int lastSeen(int id) {
            return lastSeen.getOrDefault(id, 0);
        }

        static void entered(GameHandler g) throws IOException {
            Map<Integer, String> list = friendsOf(g.conn.account);
            Writer out = new Writer().i32(0).i32(list.size());
            list.forEach((id, name) -> {
                Character c = named(name);
                out.varint(id).varint(c.created).i32(online(id) != null ? 1 : 0);
                player(out, c, lastSeen(id));
            });
            g.conn.record(0xc4, out);
            g.conn.record(0x56, blockList(g.conn.account));
            presence(g, true);
        }

        static void left(GameHandler g) {
            lastSeen.put(g.player.id, (int) (System.currentTimeMillis() / 1000L));
            try {
                presence(g, false);
            } catch (IOException e) {
                log("game: " + e);
            }
        }

        /** Tells the others in the world who have the player as a friend that it came or went. */
        static void presence(GameHandler g, boolean on) throws IOException {
            for (GameHandler other : world) {
                if (other != g && friendsOf(other.conn.account).containsKey(g.player.id)) {
                    other.conn.record(0xd9, new Writer().i32(g.player.id).u8(on ? 1 : 0));
                }
            }
        }

        static Writer blockList(String account) {
            Map<Integer, Block> list = blockedBy(account);
            Writer out = new Writer().varint(0).varint(list.size());
            list.values().forEach(b -> out.i32(b.id()).str(b.name()).str(b.reason()).i32(b.time()));
            return out;
        }

        /** Op 98: adds the character of that name to the account's friends. */
        static void addFriend(GameHandler g, String name) throws IOException {
            Character c = named(name);
            if (c == null || g.player == null || c.id == g.player.id) {
                log("game: " + g.conn.account + " can't befriend " + name);
                return;
            }
            friendsOf(g.conn.account).put(c.id, c.name);
            log("game: " + g.conn.account + " befriends " + c.name);
            g.conn.record(0xfc, player(new Writer().i32(c.id).i32(c.created).u8(online(c.id) != null ? 1 : 0), c, lastSeen(c.id)));
        }

        /** Op 96: blocks the character of that name, with the reason given. */
        static void block(GameHandler g, String name, String reason) throws IOException {
            Character c = named(name);
            if (c == null || g.player == null || c.id == g.player.id) {
                log("game: " + g.conn.account + " can't block " + name);
                return;
            }
            Block b = new Block(c.id, c.name, reason, (int) (System.currentTimeMillis() / 1000L));
            blockedBy(g.conn.account).put(c.id, b);
            log("game: " + g.conn.account + " blocks " + c.name + (reason.isEmpty() ? "" : ": " + reason));
            g.conn.record(0xbf, new Writer().i32(b.id()).str(b.name()).str(b.reason()).i32(b.time()));
        }

        /** Op 97: unblocks the player of that name; the block list goes out again. */
        static void unblock(GameHandler g, String name) throws IOException {
            boolean removed = blockedBy(g.conn.account).values().removeIf(b -> b.name().equalsIgnoreCase(name));
            log("game: " + g.conn.account + (removed ? " unblocks " : " can't unblock ") + name);
            g.conn.record(0x56, blockList(g.conn.account));
        }
    }

    // ---- requests from players, trades --------------------------------------------------------

    /**
     * Requests from one player to another (a trade, a guild invitation): passed to the target as a
     * UI request (record 0x3f: its id, its kind, the texts, no arguments), whose answer (op 145: the
     * id and the code) goes back to the one who asked (0xca) or, when accepted, starts what was asked.
     * The answer codes are ResultCode's: 0 accept, 1 reject, 2 block (the target blocks the asker).
     */
    static final class Requests {
        static final int ACCEPT = 0, BLOCK = 2;

        record Pending(GameHandler from, GameHandler to, int kind, Action onAccept) {}

        interface Action {
            void run() throws IOException;
        }

        static final Map<Integer, Pending> pending = new ConcurrentHashMap<>();
        static int nextId;

        static synchronized int newId() {
            nextId = nextId % 120 + 1;
            return nextId;
        }

        static void ask(GameHandler from, GameHandler to, int kind, String text, String second, Action onAccept)
                throws IOException {
            int id = newId();
            pending.put(id, new Pending(from, to, kind, onAccept));
            Writer out = new Writer().u8(id).u8(kind).str(text);
            if (kind == 20) {
                out.str(second);
            }
            to.conn.record(0x3f, out.u8(0));
            log("game: request " + id + " (kind " + kind + ") from " + from.player.name + " to " + to.player.name);
        }

        /**
         * Op 145: an answer (the request's id, the code); one to a request of another player's is
         * handed back. Any other is left unread for the other answers (false).
         */
        static boolean answer(GameHandler g, Reader in) throws IOException {
            int at = in.buf.position();
            int id = in.u8(), code = in.u8();
            Pending p = pending.get(id);
            if (p == null || p.to() != g) {
                in.buf.position(at);
                return false;
            }
            pending.remove(id);
            log("game: " + p.to().player.name + " answers the request of " + p.from().player.name + " with " + code);
            if (code == ACCEPT) {
                p.onAccept().run();
                return true;
            }
            if (code == BLOCK) {
                Social.block(g, p.from().player.name, "");
            }
            p.from().conn.record(0xca, new Writer().u8(code));
            return true;
        }
    }

    /**
     * Trades between two clients in the world: asked by name (op 81), started on both sides once
     * accepted (0xda: the side, the other's name, shown, active), then relayed step by step from
     * op 80 (0 cancel, 1 ready, 2 confirm) as the trade's records (0xbe: 2 cancelled to both; the
     * other side ready 3 or confirmed 4; 1 done to both once both sides confirmed).
     */
    static final class Trades {
        static final class Trade {
            final GameHandler[] sides;
            final boolean[] ready = new boolean[2], confirmed = new boolean[2];
            /** The monsters each side offers (op 9 into place 2), which leave its party until the trade ends. */
            @SuppressWarnings("unchecked")
            final List<Monster>[] offers = new List[] {new ArrayList<>(), new ArrayList<>()};

            Trade(GameHandler a, GameHandler b) {
                sides = new GameHandler[] {a, b};
            }

            int sideOf(GameHandler g) {
                return sides[0] == g ? 0 : 1;
            }
        }

        static final Map<GameHandler, Trade> trades = new ConcurrentHashMap<>();

        static void ask(GameHandler g, String name) throws IOException {
            Character c = Social.named(name);
            GameHandler other = c == null ? null : Social.online(c.id);
            if (g.player == null || other == null || other == g || trades.containsKey(g) || trades.containsKey(other)) {
                log("game: " + g.conn.account + " can't trade with " + name);
                g.conn.record(0xca, new Writer().u8(4));
                return;
            }
            Requests.ask(g, other, 18, g.player.name, "", () -> start(g, other));
        }

        static void start(GameHandler a, GameHandler b) throws IOException {
            if (trades.containsKey(a) || trades.containsKey(b) || !world.contains(a) || !world.contains(b)) {
                return;
            }
            Trade t = new Trade(a, b);
            trades.put(a, t);
            trades.put(b, t);
            log("game: trade between " + a.player.name + " and " + b.player.name);
            for (int side = 0; side < 2; side++) {
                t.sides[side].conn.record(0xda, new Writer().u8(side).str(t.sides[1 - side].player.name).u8(1).u8(1));
            }
        }

        /** Op 80: a step of the player's trade. */
        static void step(GameHandler g, int step) throws IOException {
            Trade t = trades.get(g);
            if (t == null) {
                log("game: " + g.conn.account + " is in no trade (step " + step + ")");
                return;
            }
            int side = t.sideOf(g);
            GameHandler other = t.sides[1 - side];
            log("game: trade step " + step + " from " + g.player.name);
            if (step == 0) {
                end(t, 2);
            } else if (step == 1) {
                t.ready[side] = true;
                other.conn.record(0xbe, new Writer().u8(3));
            } else if (step == 2 && t.ready[0] && t.ready[1]) {
                t.confirmed[side] = true;
                other.conn.record(0xbe, new Writer().u8(4));
                if (t.confirmed[1 - side]) {
                    end(t, 1);
                }
            }
        }

        static void end(Trade t, int code) throws IOException {
            log("game: trade between " + t.sides[0].player.name + " and " + t.sides[1].player.name
                    + (code == 1 ? " done" : " cancelled"));
            for (GameHandler g : t.sides) {
                trades.remove(g);
                if (world.contains(g)) {
                    g.conn.record(0xbe, new Writer().u8(code));
                }
            }
            // Done, each side's offer joins the other's party; else it goes back to its own.
            for (int side = 0; side < 2; side++) {
                Character to = t.sides[code == 1 ? 1 - side : side].player;
                for (Monster m : t.offers[side]) {
                    Belongings.of(to).party.add(m);
                    log("game: monster " + m.id + " goes to " + to.name + "'s party");
                }
            }
            for (GameHandler g : t.sides) {
                Market.belongings(g.player.id);
            }
        }

        static void left(GameHandler g) {
            Trade t = trades.get(g);
            try {
                if (t != null) {
                    end(t, 2);
                }
            } catch (IOException e) {
                log("game: " + e);
            }
        }
    }

    // ---- mail ----------------------------------------------------------------------------------

    /**
     * Mail kept per character while the stand-in runs. A mail (op 149: recipient, subject, body and
     * the attachments, each a kind, a number and a byte) is checked as the mail window checks it
     * (0xca: 4 no such recipient, 5 subject, 6 body, 1 what is attached isn't the sender's; 0 sent)
     * and filed in the recipient's inbox and the sender's sent box; what it carries leaves the
     * sender (a bag stack by uid, a party monster, money) until its recipient takes it; an online recipient gets its inbox again. A box is asked for by page
     * (op 153: the page, 1 for the sent mail) and sent whole (0xdb: the box, 0 the inbox, the page,
     * each mail: id, unread, recipient id, 1, sender, recipient, subject, expiry, body, attachments). Taking an attachment (op 21: its value and number, the box, the step)
     * marks it taken (0xcb: the mail and the number) and sends the mail again (0xcc).
     * Forced choice: each attachment gets a number unique in its recipient's mail, so that the take
     * request, which names no mail, finds it.
     */
    static final class Mail {
        static final class Letter {
            final int id, fromId, toId;
            final String from, to, subject, body;
            final int expires = (int) (System.currentTimeMillis() / 1000L) + 30 * 86400;
            /** Each attachment: kind (0 item, 1 monster, 2 money), value shown, number, taken. */
            final List<int[]> attachments = new ArrayList<>();
            /** What each attachment carries, by number: the item stack, the monster or the amount. */
            final Map<Integer, Object> goods = new ConcurrentHashMap<>();
            boolean unread = true;

            Letter(int id, int fromId, String from, int toId, String to, String subject, String body) {
                this.id = id;
                this.fromId = fromId;
                this.toId = toId;
                this.from = from;
                this.to = to;
                this.subject = subject;
                this.body = body;
            }

            Writer write(Writer out) {
                out.i32(id).u8(unread ? 1 : 0).i32(toId).u8(1).str(from).str(to).str(subject).i32(expires).str(body)
                        .u8(attachments.size());
                for (int[] a : attachments) {
                    out.u8(a[0]).i32(a[1]).u8(a[2]).u8(a[3]);
                }
                return out;
            }
        }

        /** Character id -> its inbox and its sent box. */
        static final Map<Integer, List<Letter>> inbox = new ConcurrentHashMap<>(), sent = new ConcurrentHashMap<>();
        static final Map<Integer, Integer> attachmentNumbers = new ConcurrentHashMap<>();
        static int nextMail = 1;

        static List<Letter> box(Map<Integer, List<Letter>> boxes, int id) {
            return boxes.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        }

        static void send(GameHandler g, Reader in) throws IOException {
            String to = in.str(), subject = in.str(), body = in.str();
            int n = in.u8();
            List<int[]> attachments = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                int kind = in.u8(), value = in.i32(), level = in.u8();
                attachments.add(new int[] {kind, value, level});
            }
            Character c = Social.named(to);
            int code = c == null ? 4 : subject.isEmpty() || subject.length() > 40 ? 5
                    : body.isEmpty() || body.length() > 2000 ? 6 : g.player == null || !owns(g.player, attachments) ? 1 : 0;
            if (g.player == null || code != 0) {
                log("game: " + g.conn.account + "'s mail to " + to + " refused (" + code + ")");
                g.conn.record(0xca, new Writer().u8(code));
                return;
            }
            Letter mail;
            synchronized (Mail.class) {
                mail = new Letter(nextMail++, g.player.id, g.player.name, c.id, c.name, subject, body);
            }
            Belongings own = Belongings.of(g.player);
            for (int[] a : attachments) {
                int number = attachmentNumbers.merge(c.id, 1, (x, y) -> x % 120 + 1);
                Object goods;
                int shown = a[1];
                if (a[0] == 0) {
                    int[] stack = own.bag.remove(a[1]);
                    goods = stack;
                    shown = stack[0];
                } else if (a[0] == 1) {
                    Monster m = own.party.stream().filter(x -> x.id == a[1]).findFirst().get();
                    own.party.remove(m);
                    goods = m;
                } else {
                    own.money -= a[1];
                    goods = a[1];
                }
                mail.goods.put(number, goods);
                mail.attachments.add(new int[] {a[0], shown, number, 0});
            }
            Market.belongings(g.player.id);
            box(inbox, c.id).add(mail);
            box(sent, g.player.id).add(mail);
            log("game: mail " + mail.id + " from " + g.player.name + " to " + c.name + ": " + subject
                    + " (" + attachments.size() + " attached)");
            g.conn.record(0xca, new Writer().u8(0));
            GameHandler other = Social.online(c.id);
            if (other != null) {
                list(other, (short) 0, false);
            }
        }

        /** Whether the sender has what it attaches: the bag's stacks, party monsters and the money. */
        static boolean owns(Character c, List<int[]> attachments) {
            Belongings own = Belongings.of(c);
            int money = attachments.stream().filter(a -> a[0] == 2).mapToInt(a -> a[1]).sum();
            return money <= own.money && attachments.stream().allMatch(a -> a[0] == 2
                    || a[0] == 0 && own.bag.containsKey(a[1])
                    || a[0] == 1 && own.party.stream().anyMatch(m -> m.id == a[1]));
        }

        static void list(GameHandler g, short page, boolean sentBox) throws IOException {
            if (g.player == null) {
                return;
            }
            List<Letter> letters = box(sentBox ? sent : inbox, g.player.id);
            log("game: " + g.player.name + "'s " + (sentBox ? "sent mail" : "inbox") + ", page " + page + ": " + letters.size());
            Writer out = new Writer().u8(sentBox ? 1 : 0).i16(page).u8(letters.size());
            letters.forEach(m -> m.write(out));
            g.conn.record(0xdb, out);
        }

        static void take(GameHandler g, Reader in) throws IOException {
            int value = in.i32(), number = in.u8();
            if (in.u8() == 1 || g.player == null) {
                log("game: " + g.conn.account + " sends an item key: left unanswered");
                return;
            }
            in.i16();
            int step = in.u8();
            for (Letter m : box(inbox, g.player.id)) {
                for (int[] a : m.attachments) {
                    if (a[2] == number && a[1] == value && a[3] == 0) {
                        a[3] = 1;
                        m.unread = false;
                        Belongings own = Belongings.of(g.player);
                        Object goods = m.goods.remove(number);
                        if (goods instanceof int[] stack) {
                            own.bag.put(own.nextUid++, stack);
                        } else if (goods instanceof Monster monster) {
                            own.party.add(monster);
                        } else if (goods instanceof Integer amount) {
                            own.money += amount;
                        }
                        Market.belongings(g.player.id);
                        log("game: " + g.player.name + " takes attachment " + number + " (kind " + a[0] + ", " + value
                                + ") of mail " + m.id + " (step " + step + ")");
                        g.conn.record(0xcb, new Writer().i32(m.id).u8(number));
                        g.conn.record(0xcc, m.write(new Writer().u8(1).u8(1)));
                        return;
                    }
                }
            }
            log("game: " + g.player.name + " takes no attachment " + number);
        }
    }

    // ---- market, tournaments, the commands that open windows -----------------------------------

    /**
     * The stand-in's commands for what only a server starts: the market (0xae), the slot machine
     * (0xaf) and the town map (0x1d type 5) open on every client in the world; a tournament is
     * added to the list the tournaments window asks for.
     */
    static void playerCommands() {
        command("market", "opens the market on every client in the world (0xae)", w -> toWorld(0xae, new Writer().u8(1)));
        command("slots", "opens the slot machine on every client in the world (0xaf)", w -> toWorld(0xaf, new Writer().u8(1)));
        command("townmap", "opens the town map on every client in the world (0x1d type 5)",
                w -> toWorld(0x1d, new Writer().u8(5).u8(1).u8(0)));
        command("tournament", "tournament NAME SIZE: adds a tournament to the tournaments list", w -> Tournaments.add(
                w.length > 1 ? w[1] : "Tournament", w.length > 2 ? Integer.parseInt(w[2]) : 8));
    }

    /**
     * The market's listings as players post (op 154: the kind, the monster's id or the bag stack's
     * uid, the price, the number), buy (156: the listing, the number), cancel (157) and claim (56:
     * a count and the listings) them, kept while the stand-in runs, with what they sell: a listed
     * stack leaves the seller's bag (0x55 again) or a listed monster its party (0x13), the buyer
     * pays the price at once, the seller claims it, the buyer claims the goods (into its bag or
     * party), a cancel gives them back. A search (155: the generation, the kind, the sort, the page,
     * ...) gets a page (ten rows) of that kind's open listings, or of the player's own ones (0x17); each request is
     * answered with a market result (0xf6: 0 done, 1 refused), after which the window asks again.
     * Listing states: 0 open, 2 bought, 1 its price claimed.
     */
    static final class Market {
        static final class Listing {
            final int id, sellerId, kind, thing, price;
            final short quantity;
            final Monster monster;
            final int start = (int) (System.currentTimeMillis() / 1000L), end = start + 7 * 86400;
            int status, buyerId;

            Listing(int id, int sellerId, int kind, int thing, int price, short quantity, Monster monster) {
                this.id = id;
                this.sellerId = sellerId;
                this.kind = kind;
                this.thing = thing;
                this.price = price;
                this.quantity = quantity;
                this.monster = monster;
            }
        }

        static final List<Listing> listings = new CopyOnWriteArrayList<>();
        static int nextListing = 1;

        static void search(GameHandler g, Reader in) throws IOException {
            int generation = in.u8(), kind = in.u8(), sort = in.u8(), page = in.i16();
            if (g.player == null) {
                return;
            }
            boolean own = kind == 2;
            int me = g.player.id;
            List<Listing> shown = listings.stream().filter(l -> own
                    ? l.sellerId == me || l.buyerId == me : l.kind == kind && l.status == 0).toList();
            log("game: " + g.player.name + " searches the market (kind " + kind + ", page " + page + ", sort " + sort + "): " + shown.size());
            List<Listing> rows = shown.subList(Math.min(page * 10, shown.size()), Math.min(page * 10 + 10, shown.size()));
            Writer out = new Writer().u8(generation).u8(kind).i16(page).i32(shown.size()).u8(rows.size());
            for (Listing l : rows) {
                out.i32(l.id).u8(l.kind).i32(l.start).i32(l.end).i32(l.price).i16(l.thing);
                if (own) {
                    out.u8(l.status).i16(l.quantity);
                }
                if (own || l.kind == 1) {
                    out.i16(0).u8(0);
                }
                if (l.kind == 0) {
                    out.u8(0);
                }
            }
            if (kind == 1) {
                out.u8(0);
            }
            g.conn.record(0x17, out);
        }

        /**
         * Record 0xf3 (the server's settings, ConfigReader) before the character list and at the world
         * entry, with the market's: the lowest price of an item (100), of a monster (1000) and of a
         * special one (600000), and the listing fee's cap (30000); flag 0x40 lets the character list
         * offer deletion (GameConfig.paused). Forced choice: the tree names none of these values; the
         * others stay as the client starts them (0, no other flags, no lists).
         */
        static void config(GameHandler g) throws IOException {
            g.conn.record(0xf3, new Writer().u8(0).i16(0).i32(0).i16(100).i16(1000).i16(30000).i64(600000)
                    .u8(0).u8(0x40).i16(0).u8(0));
        }

        static void result(GameHandler g, boolean done, String what) throws IOException {
            log("game: market: " + what);
            g.conn.record(0xf6, new Writer().u8(done ? 0 : 1));
        }

        /** Sends the character's bag and party again, if it is in the world. */
        static void belongings(int characterId) throws IOException {
            GameHandler g = Social.online(characterId);
            if (g != null) {
                Belongings own = Belongings.of(g.player);
                g.conn.record(0x55, own.bag());
                g.conn.record(0x13, own.party());
            }
        }

        static void sell(GameHandler g, int kind, int thing, int price, short quantity) throws IOException {
            Belongings own = g.player == null ? null : Belongings.of(g.player);
            int[] stack = own == null || kind != 1 ? null : own.bag.get(thing);
            Monster monster = own == null || kind != 0 ? null
                    : own.party.stream().filter(m -> m.id == thing).findFirst().orElse(null);
            if (price < 1 || quantity < 1 || (stack == null || stack[1] < quantity) && monster == null
                    || monster != null && own.party.size() < 2) {
                result(g, false, g.conn.account + " can't list " + thing + " x" + quantity + " for " + price);
                return;
            }
            if (stack != null) {
                stack[1] -= quantity;
                if (stack[1] == 0) {
                    own.bag.remove(thing);
                }
            } else {
                own.party.remove(monster);
            }
            Listing l;
            synchronized (Market.class) {
                l = new Listing(nextListing++, g.player.id, kind, stack != null ? stack[0] : monster.species, price,
                        quantity, monster);
            }
            listings.add(l);
            result(g, true, g.player.name + " lists " + (kind == 0 ? "monster " : "item ") + l.thing + " x" + quantity
                    + " for " + price + " (listing " + l.id + ")");
            belongings(g.player.id);
        }

        static Listing find(int id) {
            return listings.stream().filter(l -> l.id == id).findFirst().orElse(null);
        }

        static void buy(GameHandler g, int id, short quantity) throws IOException {
            Listing l = find(id);
            Belongings own = g.player == null ? null : Belongings.of(g.player);
            if (own == null || l == null || l.status != 0 || l.sellerId == g.player.id || own.money < l.price) {
                result(g, false, g.conn.account + " can't buy listing " + id);
                return;
            }
            own.money -= l.price;
            l.status = 2;
            l.buyerId = g.player.id;
            result(g, true, g.player.name + " buys listing " + id + " for " + l.price + " (money " + own.money + ")");
        }

        /** The seller claims the price of a bought listing, the buyer what it bought; both done, it goes. */
        static void claim(GameHandler g, Reader in) throws IOException {
            int me = g.player == null ? -1 : g.player.id;
            for (int n = in.u8(); n > 0; n--) {
                Listing l = find(in.i32());
                if (l != null && l.sellerId == me && l.status == 2) {
                    l.status = 1;
                    Belongings.of(g.player).money += l.price;
                    log("game: " + g.player.name + " claims " + l.price + " for listing " + l.id);
                } else if (l != null && l.buyerId == me && l.status != 0) {
                    l.buyerId = 0;
                    give(g.player, l);
                    log("game: " + g.player.name + " claims what listing " + l.id + " sold");
                } else {
                    log("game: " + g.conn.account + " has nothing to claim" + (l == null ? "" : " of listing " + l.id));
                    continue;
                }
                if (l.status == 1 && l.buyerId == 0) {
                    listings.remove(l);
                }
            }
            g.conn.record(0xf6, new Writer().u8(0));
        }

        /** What a listing sells, into the character's bag or party, which it is sent again. */
        static void give(Character c, Listing l) throws IOException {
            Belongings own = Belongings.of(c);
            if (l.monster != null) {
                own.party.add(l.monster);
            } else {
                own.bag.put(own.nextUid++, new int[] {l.thing, l.quantity});
            }
            belongings(c.id);
        }

        static void cancel(GameHandler g, int id) throws IOException {
            Listing l = find(id);
            if (g.player == null || l == null || l.sellerId != g.player.id || l.status != 0) {
                result(g, false, g.conn.account + " can't cancel listing " + id);
                return;
            }
            listings.remove(l);
            give(g.player, l);
            result(g, true, g.player.name + " cancels listing " + id);
        }
    }

    /**
     * The tournaments the stand-in's command adds, listed to the tournaments window (op 117: the
     * request's counter, the list, the page; 0x11: the counter, the list, the page, the total and
     * the tournaments, each with its start in milliseconds); picking one (op 118) is logged.
     */
    static final class Tournaments {
        record Tournament(int id, String name, int size, long start) {}

        static final List<Tournament> tournaments = new CopyOnWriteArrayList<>();

        static void add(String name, int size) {
            Tournament t = new Tournament(tournaments.size() + 1, name, size, System.currentTimeMillis() + 3600_000L);
            tournaments.add(t);
            log("tournament " + t.id() + ": " + name + " for " + size);
        }

        static void list(GameHandler g, int counter, boolean second, short page) throws IOException {
            log("game: " + g.conn.account + " lists the tournaments (list " + (second ? 1 : 0) + ", page " + page + ")");
            Writer out = new Writer().u8(counter).u8(second ? 1 : 0).i16(page).i32(tournaments.size()).u8(tournaments.size());
            for (Tournament t : tournaments) {
                out.i32(t.id()).u8(0).u8(0).str(t.name()).i16(t.size()).u8(0).u8(0).i64(t.start()).u8(0).i32(0).u8(0)
                        .u8(0).u8(0);
            }
            g.conn.record(0x11, out);
        }

        /**
         * Op 118: a tournament's stats, answered with its entrants (0xcd, none: nothing signs up
         * here) and its bracket's matches (0x7b, none played), which the stats window shows.
         */
        static void pick(GameHandler g, int id) throws IOException {
            log("game: " + g.conn.account + " picks tournament " + id);
            if (id > 0 && id <= tournaments.size()) {
                g.conn.record(0xcd, new Writer().u8(0));
                g.conn.record(0x7b, new Writer().u8(0));
            }
        }
    }

    // ---- guilds --------------------------------------------------------------------------------

    /**
     * Guilds that players make (op 128: name and tag) and others join on an invitation (op 131,
     * a request of kind 20), kept while the stand-in runs. A member in the world gets the guild
     * (0x6c: its id, name, tag, message, the ranks' permission masks, the running time and the rank
     * names; 0 for none) and its members (0x95: each with its rank, when it joined, the player as
     * others see it and its online state); changes
     * go to every member in the world (0x95 again, 0x81 for the guild's record, 0xc5 a member
     * coming or going). The message (129), leaving (130), a rank or removal (132), the masks (134),
     * the running state (135) and the rank names (136) are the leader's, as the guild window offers.
     */
    static final class Guilds {
        static final int LEADER = 5, MISSING = 6;

        static final class Member {
            final int id;
            final String name;
            final int joined = (int) (System.currentTimeMillis() / 1000L);
            int rank;

            Member(int id, String name, int rank) {
                this.id = id;
                this.name = name;
                this.rank = rank;
            }
        }

        static final class Guild {
            final int id;
            final String name, tag;
            String motd = "";
            final short[] masks = new short[5];
            final String[] rankNames = {"", "", "", "", "", ""};
            int runningUntil;
            final Map<Integer, Member> members = new ConcurrentHashMap<>();

            Guild(int id, String name, String tag) {
                this.id = id;
                this.name = name;
                this.tag = tag;
            }
        }

        static final List<Guild> guilds = new CopyOnWriteArrayList<>();
        static int nextGuild = 1;

        static Guild of(int characterId) {
            return guilds.stream().filter(x -> x.members.containsKey(characterId)).findFirst().orElse(null);
        }

        /** The guild's record after its leading byte: as 0x6c (after 1) and 0x81 read it. */
        static Writer record(Guild x, Writer out) {
            out.i32(x.id).str(x.name).str(x.tag).i32(0).str(x.motd).i32(0);
            for (int i = 4; i >= 0; i--) {
                out.i16(x.masks[i]);
            }
            out.i32(x.runningUntil).u8(x.rankNames.length);
            for (String n : x.rankNames) {
                out.str(n);
            }
            return out;
        }

        static Writer members(Guild x, boolean all, Member... some) {
            Member[] list = all ? x.members.values().toArray(new Member[0]) : some;
            Writer out = new Writer().u8(all ? 1 : 0).u8(list.length);
            for (Member m : list) {
                Social.player(out.varint(m.id).u8(m.rank).varint(m.joined), Social.named(m.name), Social.lastSeen(m.id))
                        .u8(Social.online(m.id) != null ? 1 : 0);
            }
            return out;
        }

        static void toMembers(Guild x, int type, Writer body) throws IOException {
            for (Member m : x.members.values()) {
                GameHandler g = Social.online(m.id);
                if (g != null) {
                    g.conn.record(type, body);
                }
            }
        }

        static void send(GameHandler g, Guild x) throws IOException {
            g.conn.record(0x6c, record(x, new Writer().u8(1)));
            g.conn.record(0x95, members(x, true));
        }

        static void entered(GameHandler g) throws IOException {
            Guild x = of(g.player.id);
            if (x == null) {
                return;
            }
            send(g, x);
            for (Member m : x.members.values()) {
                GameHandler other = Social.online(m.id);
                if (other != null && other != g) {
                    other.conn.record(0xc5, new Writer().i32(g.player.id).u8(1));
                }
            }
        }

        static void create(GameHandler g, String name, String tag) throws IOException {
            if (g.player == null || of(g.player.id) != null || name.isBlank()
                    || guilds.stream().anyMatch(x -> x.name.equalsIgnoreCase(name))) {
                log("game: " + g.conn.account + " can't make the guild " + name);
                g.conn.record(0xca, new Writer().u8(1));
                return;
            }
            Guild x = new Guild(nextGuild++, name, tag);
            x.members.put(g.player.id, new Member(g.player.id, g.player.name, LEADER));
            guilds.add(x);
            log("game: " + g.player.name + " makes the guild " + name + " [" + tag + "]");
            send(g, x);
        }

        /** The guild whose leader the player is, or null (logged). */
        static Guild led(GameHandler g, String what) {
            Guild x = g.player == null ? null : of(g.player.id);
            if (x == null || x.members.get(g.player.id).rank != LEADER) {
                log("game: " + g.conn.account + " can't " + what + ": not a guild's leader");
                return null;
            }
            return x;
        }

        static void invite(GameHandler g, String name) throws IOException {
            Guild x = led(g, "invite " + name);
            Character c = Social.named(name);
            GameHandler other = c == null ? null : Social.online(c.id);
            if (x == null || other == null || of(c.id) != null) {
                log("game: " + g.conn.account + " can't invite " + name);
                g.conn.record(0xca, new Writer().u8(4));
                return;
            }
            Requests.ask(g, other, 20, g.player.name, x.name, () -> join(x, other));
        }

        static void join(Guild x, GameHandler g) throws IOException {
            if (of(g.player.id) != null || !guilds.contains(x)) {
                return;
            }
            Member m = new Member(g.player.id, g.player.name, 0);
            x.members.put(m.id, m);
            log("game: " + g.player.name + " joins the guild " + x.name);
            send(g, x);
            toMembers(x, 0x95, members(x, false, m));
        }

        static void leave(GameHandler g) throws IOException {
            Guild x = g.player == null ? null : of(g.player.id);
            if (x == null) {
                log("game: " + g.conn.account + " is in no guild");
                return;
            }
            remove(x, x.members.get(g.player.id));
        }

        /** A member out of the guild: told (0x6c 0); the guild ends with its last member, a new leader follows a leader. */
        static void remove(Guild x, Member m) throws IOException {
            x.members.remove(m.id);
            log("game: " + m.name + " leaves the guild " + x.name);
            GameHandler g = Social.online(m.id);
            if (g != null) {
                g.conn.record(0x6c, new Writer().u8(0));
            }
            if (x.members.isEmpty()) {
                guilds.remove(x);
                return;
            }
            if (m.rank == LEADER) {
                x.members.values().stream().max((a, b) -> a.rank - b.rank).ifPresent(n -> n.rank = LEADER);
            }
            toMembers(x, 0x95, members(x, true));
        }

        /** Op 132: a member's new rank; MISSING removes the member. */
        static void rank(GameHandler g, int id, int rank) throws IOException {
            Guild x = led(g, "change a rank");
            Member m = x == null ? null : x.members.get(id);
            if (m == null || m.id == g.player.id || rank > MISSING) {
                return;
            }
            if (rank == MISSING) {
                remove(x, m);
                return;
            }
            m.rank = rank;
            log("game: " + m.name + " of " + x.name + " now has rank " + rank);
            toMembers(x, 0x95, members(x, false, m));
        }

        /** Op 133 (the member row's 2706, confirmed): the leader puts the member out. */
        static void kick(GameHandler g, int id) throws IOException {
            Guild x = led(g, "put a member out");
            Member m = x == null ? null : x.members.get(id);
            if (m != null && m.id != g.player.id) {
                log("game: " + g.player.name + " puts " + m.name + " out of " + x.name);
                remove(x, m);
            }
        }

        static void changed(Guild x) throws IOException {
            toMembers(x, 0x81, record(x, new Writer()));
        }

        static void motd(GameHandler g, String text) throws IOException {
            Guild x = led(g, "set the message");
            if (x != null) {
                x.motd = text;
                log("game: " + x.name + "'s message: " + text);
                changed(x);
            }
        }

        /** Op 134: the permission masks of the ranks below the leader, lowest rank first. */
        static void permissions(GameHandler g, Reader in) throws IOException {
            short[] masks = {in.i16(), in.i16(), in.i16(), in.i16(), in.i16()};
            Guild x = led(g, "set the permissions");
            if (x != null) {
                System.arraycopy(masks, 0, x.masks, 0, 5);
                log("game: " + x.name + "'s permissions: " + Arrays.toString(masks));
                changed(x);
            }
        }

        static void rankName(GameHandler g, int rank, String name) throws IOException {
            Guild x = led(g, "name a rank");
            if (x != null && rank < x.rankNames.length) {
                x.rankNames[rank] = name;
                log("game: " + x.name + "'s rank " + rank + " is named " + name);
                changed(x);
            }
        }

        /** Op 135: the leader starts (for an hour) or stops the guild's running time. */
        static void run(GameHandler g, boolean on) throws IOException {
            Guild x = led(g, "start or stop");
            if (x != null) {
                x.runningUntil = on ? (int) (System.currentTimeMillis() / 1000L) + 3600 : 0;
                log("game: " + x.name + (on ? " runs" : " stops"));
                changed(x);
            }
        }
    }

    // ---- staff ---------------------------------------------------------------------------------

    /**
     * The staff's side of the game server: each account's access level (accounts file:
     * name=password,level), the staff chat lines ("//...") logged and carried out, the staff log
     * sent to every staff client in the world (0xf7), the player search (op 208), the player
     * inspection (op 161) and the inspected player's chat lines a page at a time (op 145).
     */
    static final class Staff {
        /** Forced choice: the search's answer, the inspection's answer (the tree gives them no type byte). */
        static final int SEARCH_ANSWER = 0xdc, INSPECT_ANSWER = 0xdd;
        /** Forced choice: the slot the staff player window's line table asks for (PlayerInfoWindow.LINES). */
        static final int LINES_SLOT = 100;
        static final int PAGE = 50;
        static final Map<String, Integer> levels = new ConcurrentHashMap<>();
        /** Each character's chat lines while the stand-in runs: name -> lines. */
        static final Map<String, List<String>> said = new ConcurrentHashMap<>();

        /** The blank DS map of the stand-in images (CartridgeImages: map kind 2, every map id; forced choice: 1). */
        static final int DS_KIND = 2, DS_MAP = 1;

        /** The command "dsmap NAME [x y]": puts the named character, in the world, on the images' DS map. */
        static void dsMap(String[] w) throws Exception {
            Character c = w.length > 1 ? find(w[1]) : null;
            GameHandler g = c == null ? null : inWorld(c);
            if (g == null) {
                log("dsmap: no character " + (w.length > 1 ? w[1] : "") + " in the world");
                return;
            }
            place(g, DS_KIND, DS_MAP & 255, DS_MAP >> 8, w.length > 3 ? Integer.parseInt(w[2]) : 16,
                    w.length > 3 ? Integer.parseInt(w[3]) : 16);
        }

        /** Takes the level off each "password,level" entry of the accounts file. */
        static void readAccessLevels() {
            command("seeds", "seeds [1|2]: a seed dialog (forced choice: types 33, 34)",
                    w -> ServerUi.request("seeds", ServerUi.arg(w, 1, 1) == 2 ? 34 : 33, ServerUi.plain(0)));
            command("picture", "picture NAME: the character's client gets a picture of a number to type in (three tries)", Staff::picture);
            command("dsmap", "dsmap NAME [x y]: puts the character on the images' DS map (kind 2, map 1), at 16,16 or x,y", Staff::dsMap);
            for (String name : accounts.stringPropertyNames()) {
                String value = accounts.getProperty(name);
                int comma = value.lastIndexOf(',');
                if (comma >= 0) {
                    levels.put(name, Integer.parseInt(value.substring(comma + 1).trim()));
                    accounts.setProperty(name, value.substring(0, comma));
                }
            }
        }

        static int level(String account) {
            return levels.getOrDefault(account, 0);
        }

        static Character find(String name) {
            return characters.values().stream().flatMap(List::stream)
                    .filter(c -> c.name.equalsIgnoreCase(name)).findFirst().orElse(null);
        }

        static GameHandler inWorld(Character c) {
            return world.stream().filter(g -> g.player == c).findFirst().orElse(null);
        }

        /**
         * A chat line of the game's client: kept as the player's; a staff line ("//...") is
         * logged, sent to the staff log and carried out, and isn't chat (true).
         */
        static boolean line(GameHandler g, String text) throws Exception {
            if (g.player != null) {
                said.computeIfAbsent(g.player.name.toLowerCase(), k -> new CopyOnWriteArrayList<>())
                        .add(System.currentTimeMillis() / 1000L + " " + text);
            }
            if (!text.startsWith("//")) {
                return false;
            }
            String name = g.player != null ? g.player.name : g.conn.account;
            log("game: staff line from " + g.conn.account + " (level " + level(g.conn.account) + "): " + text);
            if (level(g.conn.account) < 1 || g.player == null) {
                return true;
            }
            int now = (int) (System.currentTimeMillis() / 1000L);
            for (GameHandler staff : world) {
                if (level(staff.conn.account) >= 1) {
                    staff.conn.record(0xf7, new Writer().u8(0).str(name).str(text).i32(now));
                }
            }
            String[] w = text.substring(2).trim().split("\\s+");
            Character c = g.player;
            switch (w[0]) {
                case "teleportto" -> {
                    Character to = find(text.substring(2).trim().substring(w[0].length()).trim());
                    if (to != null && inWorld(to) != null) {
                        place(g, to.mapType, to.mapGroup, to.mapVariant, to.x, to.y);
                    }
                }
                case "moveclose" -> place(g, c.mapType, c.mapGroup, c.mapVariant,
                        c.x + Integer.parseInt(w[1]), c.y + Integer.parseInt(w[2]));
                case "moveto" -> place(g, Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]),
                        Integer.parseInt(w[4]), Integer.parseInt(w[5]));
                // Forced choice: //moveto2's source is the map's kind and its id the map (group, variant).
                case "moveto2" -> place(g, Integer.parseInt(w[1]), Integer.parseInt(w[2]) & 255, Integer.parseInt(w[2]) >> 8,
                        Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                default -> { }
            }
            return true;
        }

        /**
         * Puts the session's character on the map (type, group, variant) at x, y: the map's
         * records when it changes, then its unit record (0x14) to it and its move (0xef) to the
         * others in the world (on a new map: the units dropped first, 0xde, and 0x14 both ways with those on it; the others drop it, 0xdf).
         */
        static void place(GameHandler g, int type, int group, int variant, int x, int y) throws Exception {
            Character c = g.player;
            boolean newMap = c.mapType != type || c.mapGroup != group || c.mapVariant != variant;
            c.mapType = (byte) type;
            c.mapGroup = (byte) group;
            c.mapVariant = (byte) variant;
            c.x = (short) x;
            c.y = (short) y;
            log("game: " + c.name + " placed on map " + type + "." + group + "." + variant + " at " + x + "," + y);
            if (newMap) {
                // Record 0xde (SessionCleanupPacket): the units of the map left are dropped.
                g.conn.record(0xde, new Writer());
                zone(g, false);
            }
            // The character's own client takes it there at once (its unit record); the others see it move.
            g.conn.record(0x14, g.unit(c));
            for (GameHandler h : world) {
                if (h != g && newMap && h.player.mapType == c.mapType && h.player.mapGroup == c.mapGroup && h.player.mapVariant == c.mapVariant) {
                    // The units of the new map to the character, and it to theirs.
                    g.conn.record(0x14, g.unit(h.player));
                    h.conn.record(0x14, g.unit(c));
                } else if (h != g && newMap) {
                    // Record 0xdf (CloseWindowPacket): the others drop the unit that left their map, with its name and bubble.
                    h.conn.record(0xdf, new Writer().i32(c.id));
                } else if (h != g) {
                    h.conn.record(0xef, new Writer().i32(c.id).u8(c.mapType).u8(c.mapGroup).u8(c.mapVariant)
                            .i16(c.x).i16(c.y).u8(c.layer).u8(c.facing & 3));
                }
            }
        }

        /**
         * The records of the map the session's character stands on: its header (0xf2; dispose:
         * the maps held before are dropped) and, for the image's blank GBA map, its cells (0x45).
         * A DS map (kinds 2, 3) is the cartridge's own: its header names it (matrix section 0, the
         * map's own) and the client reads its cells from the cartridge.
         */
        static void zone(GameHandler g, boolean dispose) throws Exception {
            Character c = g.player;
            if (c.mapType == 2 || c.mapType == 3) {
                g.conn.record(0xf2, new Writer().u8(c.mapType).u8(c.mapGroup).u8(c.mapVariant).u8(0)
                        .i32(0).i32(0).i32(0).i32(0).u8(0).u8(0).u8(dispose ? 1 : 0).i16(GameHandler.MAP_MUSIC));
                return;
            }
            g.conn.record(0xf2, new Writer().u8(c.mapType).u8(c.mapGroup).u8(c.mapVariant).u8(0)
                    .i32(GameHandler.MAP_WIDTH).i32(GameHandler.MAP_HEIGHT).i32(GameHandler.TILE_SET).i32(GameHandler.TILE_SET)
                    .u8(0).u8(0).u8(dispose ? 1 : 0).i16(GameHandler.MAP_MUSIC));
            g.conn.record(0x45, new Writer().u8(c.mapType).u8(c.mapGroup).u8(c.mapVariant).i16(GameHandler.MAP_ID));
        }

        /** The picture check's expected text and tries left, by character name. */
        static final Map<String, String> pictureText = new ConcurrentHashMap<>();
        static final Map<String, Integer> pictureTries = new ConcurrentHashMap<>();
        /** The seven segments (top, upper right, lower right, bottom, lower left, upper left, middle) of each digit. */
        static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

        /** The command "picture NAME": the character's client gets a picture of a number to type (ConfirmDialog5). */
        static void picture(String[] w) throws Exception {
            Character c = w.length > 1 ? find(w[1]) : null;
            GameHandler g = c == null ? null : inWorld(c);
            if (g == null) {
                log("picture: no character " + (w.length > 1 ? w[1] : "") + " in the world");
                return;
            }
            sendPicture(g, 3);
        }

        /**
         * A new picture of four random digits drawn as seven segments (no font needed), sent as PNG
         * chunks (0xfb: kind 1, the tries left (forced choice: the record's channel), the chunk's
         * index, whether it is the last, up to 255 bytes).
         */
        static void sendPicture(GameHandler g, int tries) throws Exception {
            String text = String.format("%04d", RANDOM.nextInt(10000));
            pictureText.put(g.player.name, text);
            pictureTries.put(g.player.name, tries);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4 * 20 + 4, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D gr = image.createGraphics();
            gr.setColor(java.awt.Color.WHITE);
            gr.fillRect(0, 0, image.getWidth(), image.getHeight());
            gr.setColor(java.awt.Color.BLACK);
            for (int i = 0; i < 4; i++) {
                int seg = SEGMENTS[text.charAt(i) - '0'], x = 4 + 20 * i, y = 4;
                int[][] bars = {{x, y, 12, 2}, {x + 12, y, 2, 14}, {x + 12, y + 14, 2, 14}, {x, y + 26, 12, 2},
                        {x, y + 14, 2, 14}, {x, y, 2, 14}, {x, y + 13, 12, 2}};
                for (int b = 0; b < 7; b++) {
                    if ((seg >> b & 1) != 0) {
                        gr.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                    }
                }
            }
            gr.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            byte[] data = png.toByteArray();
            log("game: picture for " + g.player.name + " (" + tries + " tries left)");
            for (int at = 0, index = 0; at < data.length; at += 255, index++) {
                int n = Math.min(255, data.length - at);
                g.conn.record(0xfb, new Writer().u8(1).u8(tries).i32(index).u8(at + n >= data.length ? 1 : 0).u8(n)
                        .raw(Arrays.copyOfRange(data, at, at + n)));
            }
        }

        /** Op 22: the text typed for the picture (and whether the time ran out); a wrong one gets a new picture while tries are left. */
        static void pictureAnswer(GameHandler g, Reader in) throws Exception {
            boolean timedOut = in.u8() == 0;
            String text = in.str();
            String name = g.player == null ? g.conn.account : g.player.name;
            boolean right = text.trim().equals(pictureText.get(name));
            log("game: " + name + " answers the picture: " + text + (timedOut ? " (time ran out)" : "") + (right ? ", right" : ", wrong"));
            int tries = pictureTries.getOrDefault(name, 0) - 1;
            if (!right && tries > 0 && g.player != null) {
                sendPicture(g, tries);
            } else {
                pictureText.remove(name);
                pictureTries.remove(name);
                if (right) {
                    // Forced choice: 0xfb type 3 (no body) closes the client's picture check; the tree has no record for it.
                    g.conn.record(0xfb, new Writer().u8(3));
                    log("game: closed " + name + "'s picture check");
                }
            }
        }

        /** Op 208: the player search; its answer names each character whose name holds the text, and whether it is in the world. */
        static void search(GameHandler g, Reader in) throws Exception {
            String text = in.str().toLowerCase();
            if (level(g.conn.account) < 1) {
                log("game: search from " + g.conn.account + " refused: no staff");
                return;
            }
            List<Character> found = characters.values().stream().flatMap(List::stream)
                    .filter(c -> c.name.toLowerCase().contains(text)).limit(255).toList();
            log("game: " + g.conn.account + " searched \"" + text + "\": " + found.size() + " found");
            Writer out = new Writer().u8(found.size());
            for (Character c : found) {
                out.str(c.name).u8(inWorld(c) != null ? 1 : 0);
            }
            g.conn.record(SEARCH_ANSWER, out);
        }

        /** The character inspected last by each staff session: the one its line table pages through. */
        static final Map<GameHandler, Character> inspected = new ConcurrentHashMap<>();

        /**
         * Op 161: a player's name; the answer carries its record, its account and where it stands,
         * or 0 when there is no such player.
         */
        static void inspect(GameHandler g, Reader in) throws Exception {
            String name = in.str();
            Character c = find(name);
            if (level(g.conn.account) < 1 || c == null) {
                log("game: " + g.conn.account + " inspects " + name + ": no such player");
                g.conn.record(INSPECT_ANSWER, new Writer().u8(0));
                return;
            }
            inspected.put(g, c);
            String account = characters.entrySet().stream().filter(e -> e.getValue().contains(c))
                    .map(Map.Entry::getKey).findFirst().orElse("");
            log("game: " + g.conn.account + " inspects " + c.name);
            g.conn.record(INSPECT_ANSWER, new Writer().u8(1)
                    .i32(c.id).str(c.name).i32(0).u8(0).i32(0).i64(0).i32(0).i32(0).i32(0).i16(0).i32(0).u8(0).i16(0).u8(0)
                    .i16(0).u8(0).u8(0)
                    .u8(0).u8(0).u8(2)
                    .i32(0).i32(0).str("account").str(account)
                    .i32(1).i32(0).str("map").str(c.mapType + "." + c.mapGroup + "." + c.mapVariant + " " + c.x + "," + c.y
                            + (inWorld(c) != null ? "" : " (offline)")));
        }

        /**
         * Op 145 on the line table's slot: a page; the answer (0xd3, kind 3) carries the page count
         * and the inspected player's chat lines on that page (time, text); false when no player
         * was inspected.
         */
        static boolean table(GameHandler g, Reader in) throws Exception {
            Character c = inspected.get(g);
            if ((in.buf.get(in.buf.position()) & 255) != LINES_SLOT || c == null) {
                return false;
            }
            in.u8();
            int page = in.u8();
            List<String> lines = said.getOrDefault(c.name.toLowerCase(), List.of());
            int pages = Math.max(1, (lines.size() + PAGE - 1) / PAGE);
            List<String> shown = lines.subList(Math.min(lines.size(), page * PAGE), Math.min(lines.size(), (page + 1) * PAGE));
            log("game: " + g.conn.account + " reads page " + page + " of " + c.name + "'s lines");
            Writer out = new Writer().u8(3).u8(pages).u8(shown.size());
            for (String l : shown) {
                int space = l.indexOf(' ');
                out.i32(Integer.parseInt(l.substring(0, space))).str(l.substring(space + 1)).u8(0).u8(0).i16(0).i16(0);
            }
            g.conn.record(0xd3, out);
            return true;
        }
    }

    // ---- battles -------------------------------------------------------------------------------

    /** The last battle's records (type and body), as a spectator gets them: /spectate replays them. */
    static volatile List<byte[]> lastBattle = List.of();

    /**
     * The battle commands: `battle [wild|trainer] [ambient]` starts a battle against the character's
     * first party monster for each client in the world (ambient: the foe's ambient scene kind, -1
     * none), `contest` a contest of four.
     */
    static void battleCommands() {
        command("battle", "battle [wild|trainer] [ambient kind]: starts a battle for each client in the world", w -> {
            int kind = w.length > 1 && w[1].equals("trainer") ? Battle.TRAINER : Battle.WILD;
            int ambient = w.length > 2 ? Integer.parseInt(w[2]) : -1;
            for (GameHandler g : world) {
                g.startBattle(kind, ambient);
            }
        });
        command("weather", "weather <code>: the foe's next move brings the weather (0 normal, 1 sun, 2 rain, 3 sand, 4 hail, 5 fog)", w -> {
            for (GameHandler g : world) {
                if (g.battle != null) {
                    g.battle.weather = Integer.parseInt(w[1]);
                    log("game: battle " + g.battle.id + ": the foe's next move brings weather " + w[1]);
                }
            }
        });
        command("contest", "starts a contest of four for each client in the world", w -> {
            for (GameHandler g : world) {
                g.startBattle(Battle.CONTEST, -1);
            }
        });
    }

    /** The damage of a move (its power 30 + 10 x its id, as the images' move definitions give it) by a unit of the level: 85-100%. */
    static int damage(Monster attacker, int move) {
        int power = 30 + 10 * move;
        return Math.max(1, ((2 * attacker.level / 5 + 2) * power / 50 + 2) * (85 + RANDOM.nextInt(16)) / 100);
    }

    /**
     * One battle: its units (the player's first), the records a spectator would get, and whose turn
     * it is. The records are the client's battle records (RecordDecoder's world table).
     */
    static final class Battle {
        static final int WILD = 0, TRAINER = 1, CONTEST = 2;
        static final String[] KINDS = {"wild", "trainer", "contest"};
        /** Record types: the match (0x89), the your-turn toggle (0x8a), a move's ops (0x85), the result (0x9a), the turn timers (0x8e), the replay's chunks (0xaa), a switch-in (0xac). */
        static final int MATCH = 0x89, YOUR_TURN = 0x8a, TURN = 0x85, RESULT = 0x9a, TIMERS = 0x8e, REPLAY_CHUNK = 0xaa, SWITCH_IN = 0xac;
        /** The replay format the client plays (ReplayPlayer.VERSION). */
        static final int REPLAY_VERSION = 14;
        /** Forced choice: the battle's timeout in minutes (the match's option 8, BattleState.timeoutMinutes). */
        static final int TIMEOUT_MINUTES = 10;
        static int nextId = 1;

        final int id, kind, ambient;
        final Monster[] units;
        final List<byte[]> records = new CopyOnWriteArrayList<>();
        boolean over;
        int turns;
        /** The weather the foe's next move brings (the `weather` command), or -1 for none. */
        int weather = -1;

        Battle(int kind, Monster own, int ambient) {
            synchronized (Battle.class) {
                this.id = nextId++;
            }
            this.kind = kind;
            this.ambient = ambient;
            int n = kind == CONTEST ? 4 : 2;
            units = new Monster[n];
            units[0] = own;
            for (int i = 1; i < n; i++) {
                units[i] = new Monster(1000000 + id * 10 + i, own.species, own.level);
                units[i].moves[0] = 1;
                units[i].moves[1] = 2;
            }
        }

        /**
         * Record 0x89 (MatchStatePacket): the sides, the player's side 0, the kind (wild 2, standard 1,
         * contest 6), the mode (contest 4), the ground, the id, the stage (0; a replay 4, watched), the
         * timeout (option 8), the standard ruleset (option 2048) and the turn timers (option 64); each side's owner (the
         * player, a wild one, a trainer), its unit, then the weather byte and each side's party
         * slots, or a contest's category and round.
         */
        Writer match(Character c, boolean replay) {
            boolean contest = kind == CONTEST;
            Writer out = new Writer().u8(units.length).u8(0).u8(contest ? 6 : kind == WILD ? 2 : 1).u8(contest ? 4 : 0).u8(0)
                    .i32(id).i16(0).u8(replay ? 4 : 0).u8(replay ? 1 : 0).i16(2048 | 64 | 8).u8(TIMEOUT_MINUTES);
            out.u8(units.length);
            for (int i = 0; i < units.length; i++) {
                out.u8(1).varint(60).varint(60);
            }
            out.u8(1).u8(0);
            if (replay) {
                out.u8(0).u8(0);
            }
            for (int side = 0; side < units.length; side++) {
                if (side == 0) {
                    out.u8(0).str(c.name).u8(0).u8(0).raw(c.look).u8(0);
                } else if (kind == WILD) {
                    out.u8(1);
                } else {
                    // A trainer named by its text (kind 3): the images hold no trainer records for kind 2.
                    out.u8(3).u8(1).u8(side).u8(0).i32(190000 + side);
                }
                units[side].unit(out, side, side == 1 ? ambient : -1).i32(1 | 256);
                for (int m : units[side].moves) {
                    out.i16(m);
                }
                out.i32(0);
                if (contest) {
                    out.u8(0).u8(0).u8(side).i16(0).i16(0);
                }
            }
            if (contest) {
                return out.u8(0).u8(0).u8(0);
            }
            out.u8(0);
            if (!replay) {
                for (Monster f : units) {
                    out.i16(0).u8(1).i32(f.id).i16(f.species).u8(0).str("").u8(f.level).u8(0).u8(0).i16(f.hp).i16(f.maxHp()).u8(0);
                    for (int slot = 1; slot < 6; slot++) {
                        out.u8(0);
                    }
                }
            }
            return out;
        }

        /** Record 0x8e (SampleStatePacket): each side's turn timer, the player's running. */
        Writer timers() {
            Writer out = new Writer().u8(units.length);
            for (int i = 0; i < units.length; i++) {
                out.u8(i == 0 ? 1 : 0).i32(60);
            }
            return out;
        }

        /** Record 0x85 (EntryListPacket): the attacker's move on the target, op 0 setting the target's HP (flag 8: the bar is waited for). */
        static Writer move(Monster attacker, int move, Monster target, boolean ends) {
            return move(attacker, move, target, ends, -1);
        }

        /** As move, the weather's code (op 12) after the damage when one is given. */
        static Writer move(Monster attacker, int move, Monster target, boolean ends, int weather) {
            Writer out = new Writer().i32(attacker.id).i16(move).u8(1).i32(target.id).i16(0).u8(1 + (ends ? 1 : 0) + (weather >= 0 ? 1 : 0))
                    .u8(0).u8(8).i16(target.hp);
            if (weather >= 0) {
                out.u8(12).u8(0).u8(weather).u8(0);
            }
            if (ends) {
                out.u8(93).u8(0).u8(0);
            }
            return out;
        }

        /** The player's move in the slot, then each foe's, until a side has no HP left. */
        void turn(GameHandler g, int slot) throws IOException {
            Monster own = units[0];
            if (slot < 0 || slot >= own.moves.length || own.moves[slot] == 0) {
                log("game: " + g.conn.account + " chose an empty move slot " + slot + ", refused");
                g.conn.record(YOUR_TURN, new Writer().u8(0));
                return;
            }
            turns++;
            if (kind == CONTEST) {
                round(g, own.moves[slot]);
                return;
            }
            Monster foe = units[1 + (turns - 1) % (units.length - 1)];
            foe.hp = Math.max(0, foe.hp - damage(own, own.moves[slot]));
            over = foe.hp == 0;
            g.battleRecord(TURN, move(own, own.moves[slot], foe, over), true);
            if (!over) {
                foeOnly(g);
            } else {
                end(g, 0);
            }
        }

        /**
         * A switch to the party monster in the slot: the slot's new unit (0xac, SwitchInPacket: the
         * position, then the unit as the match record gives one), then the foes' moves on it. A slot
         * without a monster with HP, or with the one already out, is refused.
         */
        void switchTo(GameHandler g, int slot) throws IOException {
            List<Monster> party = Belongings.of(g.player).party;
            Monster next = slot >= 0 && slot < party.size() ? party.get(slot) : null;
            if (next == null || next.hp == 0 || next == units[0] || kind == CONTEST) {
                log("game: " + g.conn.account + " switches to party slot " + slot + ", which can't come out: refused");
                g.conn.record(YOUR_TURN, new Writer().u8(0));
                return;
            }
            log("game: " + g.conn.account + " switches to party slot " + slot + " (monster " + next.id + ")");
            units[0] = next;
            turns++;
            g.battleRecord(SWITCH_IN, next.unit(new Writer().u8(0), 0, -1), true);
            foeOnly(g);
        }

        /**
         * An item from the bag used in battle (op 50, category 1): one is taken from its first stack
         * (0x31 with the count left, 0x7a once none is left), then the foes move. An item the bag
         * doesn't hold is refused.
         */
        void useItem(GameHandler g, int itemId) throws IOException {
            Map<Integer, int[]> bag = Belongings.of(g.player).bag;
            Integer uid = bag.entrySet().stream().filter(e -> e.getValue()[0] == itemId).map(Map.Entry::getKey).findFirst().orElse(null);
            if (uid == null || kind == CONTEST) {
                log("game: " + g.conn.account + "'s bag holds no item " + itemId + " to use: refused");
                g.conn.record(YOUR_TURN, new Writer().u8(0));
                return;
            }
            int left = --bag.get(uid)[1];
            if (left > 0) {
                g.conn.record(0x31, new Writer().u8(1).i32(uid).i16(itemId).i16(left).u8(0).u8(0).u8(-1).u8(1));
            } else {
                bag.remove(uid);
                g.conn.record(0x7a, new Writer().u8(1).varint(uid));
            }
            log("game: " + g.conn.account + " used item " + itemId + " in battle " + id + ", " + left + " left");
            turns++;
            foeOnly(g);
        }

        /** A contest's rounds, and each entry's hearts in each round (1 to 3 a round). */
        static final int ROUNDS = 3;
        final int[][] hearts = new int[4][ROUNDS];

        /**
         * One contest round: each entry's appeal (0x85: its move on itself, no ops), then the round's
         * standings (0x8d, PayloadReader: the round, each entry's place by its hearts so far, each
         * entry's hearts this round); after the last round the judge (op 81: the player's and the
         * first rival's hearts a round), the end (op 93) and the result (0x9a). The judge rides on the
         * round's last appeal: its verdict comes 8.5 s on (ByteCascadeEffect) and takes the loser off
         * the board, so the round's appeals and standings must have played by then.
         */
        void round(GameHandler g, int move) throws IOException {
            int round = turns - 1;
            over = turns == ROUNDS;
            int[] total = new int[units.length];
            for (int i = 0; i < units.length; i++) {
                hearts[i][round] = 1 + RANDOM.nextInt(3);
                for (int r = 0; r <= round; r++) {
                    total[i] += hearts[i][r];
                }
                Writer appeal = new Writer().i32(units[i].id).i16(i == 0 ? move : units[i].moves[0]).u8(1).i32(0).i16(0);
                if (i == units.length - 1 && over) {
                    appeal.u8(2).u8(81).u8(0).u8(0).u8(2);
                    for (int side = 0; side < 2; side++) {
                        appeal.u8(ROUNDS);
                        for (int r = 0; r < ROUNDS; r++) {
                            appeal.u8(hearts[side][r]);
                        }
                    }
                    appeal.u8(93).u8(0).u8(0);
                } else {
                    appeal.u8(0);
                }
                g.battleRecord(TURN, appeal, true);
            }
            Writer standings = new Writer().u8(turns).u8(units.length);
            for (int i = 0; i < units.length; i++) {
                int place = 0;
                for (int j = 0; j < units.length; j++) {
                    if (total[j] > total[i] || total[j] == total[i] && j < i) {
                        place++;
                    }
                }
                standings.u8(place);
            }
            standings.u8(units.length);
            for (int i = 0; i < units.length; i++) {
                standings.u8(hearts[i][round]);
            }
            g.battleRecord(0x8d, standings.u8(0), true);
            log("game: round " + turns + " of contest " + id + ": hearts so far " + Arrays.toString(total));
            if (over) {
                int winner = 0;
                for (int i = 1; i < units.length; i++) {
                    winner = total[i] > total[winner] ? i : winner;
                }
                end(g, winner);
            } else {
                g.conn.record(TIMERS, timers());
                g.conn.record(YOUR_TURN, new Writer().u8(0));
            }
        }

        /** The foes' moves on the player's unit, then the player's next turn, or the end. */
        void foeOnly(GameHandler g) throws IOException {
            Monster own = units[0];
            for (int i = 1; i < units.length && !over; i++) {
                Monster foe = units[i];
                if (foe.hp == 0) {
                    continue;
                }
                int slot = RANDOM.nextInt(2);
                own.hp = Math.max(0, own.hp - damage(foe, foe.moves[slot]));
                over = own.hp == 0;
                g.battleRecord(TURN, move(foe, foe.moves[slot], own, over, weather), true);
                weather = -1;
            }
            log("game: turn " + turns + " of battle " + id + ": HP " + Arrays.stream(units).map(u -> u.hp + "/" + u.maxHp()).toList());
            if (over) {
                end(g, 1);
            } else {
                g.conn.record(TIMERS, timers());
                g.conn.record(YOUR_TURN, new Writer().u8(0));
            }
        }

        /**
         * Record 0x9a (ScenePacket): the winning side, no items lost or won by the sides, no level,
         * the money the player gets (100 a foe's level) and one reward entry (a type 1 entry).
         */
        void end(GameHandler g, int winner) throws IOException {
            int money = winner == 0 ? 100 * units[1].level : 0;
            g.battleRecord(RESULT, new Writer().u8(winner).u8(0).u8(0).i32(0).i32(money).u8(0).u8(winner == 0 ? 1 : 0)
                    .raw(winner == 0 ? new Writer().u8(1).u8(1).u8(0).i16(money).toArray() : new byte[0]), true);
            log("game: battle " + id + " ends: side " + winner + " wins" + (money > 0 ? ", " + money + " money" : ""));
            Monster own = units[0];
            if (kind != CONTEST) {
                // Record 0x16 (PartyMemberUpdate): the player's monster's level and experience (bit 1)
                // and its HP (bit 8); record 0xa4 (EffectRecord): the experience's parts, the base and
                // (flag 1) a bonus. Forced choice: ten experience a foe's level, a tenth more as bonus.
                int base = winner == 0 ? 10 * units[1].level : 0;
                own.exp += base + base / 10;
                while (own.level < 100 && own.exp >= Monster.threshold(own.level + 1)) {
                    own.level++;
                }
                g.conn.record(0x16, new Writer().i32(own.id).i32(1 | 8).u8(own.level).i32(own.exp).i16(own.hp));
                g.conn.record(0xa4, new Writer().i32(own.id).i32(base).u8(1).i32(base / 10));
            }
            lastBattle = records;
        }
    }

    // ---- the character's monsters and items ---------------------------------------------------

    /**
     * What a character owns, kept by character id while the stand-in runs: its party, its bag (item
     * stacks by uid), its hotbar and its money and slot credits, as the world entry sends them.
     */
    static final class Belongings {
        static final Map<Integer, Belongings> BY_CHARACTER = new ConcurrentHashMap<>();
        /** Forced choice: species 1, the one species of the client's data/data.pak (base stats 50). */
        static final int SPECIES = 1, BASE_STAT = 50;

        final List<Monster> party = new CopyOnWriteArrayList<>();
        /** Forced choice: the PC boxes' 60 slots, the one box the client's PC table holds at the start (PlayClock.minutes). */
        final Monster[] pc = new Monster[60];
        /** The bag's stacks by uid: item id and quantity. */
        final Map<Integer, int[]> bag = new TreeMap<>();
        final List<Integer> hotbar = new ArrayList<>();
        int money = 3000, credits = 50, nextUid = 1;

        static Belongings of(Character c) {
            return BY_CHARACTER.computeIfAbsent(c.id, id -> new Belongings(c));
        }

        /** A new character's: two monsters at level 5 knowing move 1, and a few items. */
        Belongings(Character c) {
            Monster m = new Monster(c.id * 100 + 1, SPECIES, 5);
            m.moves[0] = 1;
            m.pp[0] = 35;
            party.add(m);
            // A second one to switch to in battle.
            Monster second = new Monster(c.id * 100 + 2, SPECIES, 5);
            second.moves[0] = 1;
            second.pp[0] = 35;
            party.add(second);
            // Forced choice of the items: see ITEMS.
            for (int[] item : ITEMS) {
                bag.put(nextUid++, new int[] {item[0], item[1]});
            }
            hotbar.add(ITEMS[0][0]);
        }

        /**
         * Forced choice: the items a new character carries, as {item id, quantity}: the images'
         * usable item 5001 and machine 5002 (CartridgeImages.items), then one of each item id that
         * the client's item use (Controller4.onPokemonAction) treats apart, item 1194 (its use asks how
         * many, ItemUseDialog) and the images' berry 5149 (what a seed, 1028, plants).
         */
        static final int[][] ITEMS = { {5001, 5}, {5002, 1}, {372, 3}, {1001, 1}, {1004, 1}, {1018, 1}, {1028, 2},
                {1050, 1}, {1270, 1}, {1287, 1}, {1535, 1}, {5442, 1}, {5445, 1}, {5548, 1}, {1194, 3}, {5149, 3},
                // The images' medicine 5003, which the battle's bag offers.
                {5003, 3} };
        /** The machines among them and the move each teaches (as the images' ARM9 table says). */
        static final Map<Integer, Integer> MACHINES = Map.of(5002, 2);

        int quantity(int itemId) {
            return bag.values().stream().filter(s -> s[0] == itemId).mapToInt(s -> s[1]).sum();
        }

        /** Record 0x13 (ActionSection): kind 0 (the party), shown, the monsters (BaseCollector.collect). */
        Writer party() {
            Writer out = new Writer().u8(0).u8(1).u8(party.size());
            for (int slot = 0; slot < party.size(); slot++) {
                party.get(slot).write(out, slot);
            }
            return out;
        }

        /** Record 0x13: kind 1 (the PC boxes), shown, the monsters kept there, each in its slot. */
        Writer pc() {
            Writer out = new Writer().u8(1).u8(1).u8((int) Arrays.stream(pc).filter(m -> m != null).count());
            for (int slot = 0; slot < pc.length; slot++) {
                if (pc[slot] != null) {
                    pc[slot].write(out, 1, slot);
                }
            }
            return out;
        }

        /**
         * Op 9 (SwapPacket: a place and a slot, then the place and the slot it goes to, places as
         * BattleMode's positions: 0 the party, 1 the PC boxes, 2 the player's side of its trade):
         * the monster moves there and any monster in that slot takes its place; the party and a
         * trade's side keep their monsters in a row, and the party one at least. Each monster whose
         * place or slot changed gets its member update (0x16, bit 64: the place and the slot); a
         * trade's other side gets the offer again (0x13, kind 2).
         */
        void move(GameHandler g, int fromPlace, int fromSlot, int toPlace, int toSlot) throws IOException {
            Trades.Trade t = Trades.trades.get(g);
            List<Monster> offer = t == null || t.ready[t.sideOf(g)] ? null : t.offers[t.sideOf(g)];
            List<Monster> from = fromPlace == 0 ? party : fromPlace == 2 ? offer : null, to = toPlace == 0 ? party : toPlace == 2 ? offer : null;
            Monster m = at(from, fromPlace, fromSlot), other = at(to, toPlace, toSlot);
            boolean fits = toPlace == 1 ? toSlot >= 0 && toSlot < pc.length : to != null && toSlot >= 0 && toSlot < 6;
            if (m == null || !fits || from == party && to != party && other == null && party.size() < 2) {
                log("game: " + g.conn.account + " moves from place " + fromPlace + " slot " + fromSlot + " to place " + toPlace
                        + " slot " + toSlot + ": refused");
                return;
            }
            Map<Monster, Integer> before = places(offer);
            // Within one row an empty slot's move puts the monster last (added, then its first place removed).
            if (to == null) {
                pc[toSlot] = m;
            } else if (other != null) {
                to.set(toSlot, m);
            } else {
                to.add(m);
            }
            if (from == null) {
                pc[fromSlot] = other;
            } else if (other != null) {
                from.set(fromSlot, other);
            } else {
                from.remove(m);
            }
            log("game: " + g.player.name + " moves monster " + m.id + " from place " + fromPlace + " slot " + fromSlot
                    + " to place " + toPlace + " slot " + toSlot + (other == null ? "" : ", monster " + other.id + " the other way"));
            for (Map.Entry<Monster, Integer> e : places(offer).entrySet()) {
                if (!e.getValue().equals(before.get(e.getKey()))) {
                    g.conn.record(0x16, new Writer().i32(e.getKey().id).i32(64).u8(e.getValue() / 1000).i16(e.getValue() % 1000));
                }
            }
            if (from == offer && offer != null || to == offer && offer != null) {
                Writer out = new Writer().u8(2).u8(1).u8(offer.size());
                for (int slot = 0; slot < offer.size(); slot++) {
                    offer.get(slot).write(out, 2, slot);
                }
                t.sides[1 - t.sideOf(g)].conn.record(0x13, out);
            }
        }

        /** The monster in the slot of the row (the party, a trade's side), or of the PC boxes where the row is none. */
        Monster at(List<Monster> row, int place, int slot) {
            return place == 1 ? (slot >= 0 && slot < pc.length ? pc[slot] : null)
                    : row != null && slot >= 0 && slot < row.size() ? row.get(slot) : null;
        }

        /** Where each monster is, as place * 1000 + slot: the party, the PC boxes, the trade's side. */
        Map<Monster, Integer> places(List<Monster> offer) {
            Map<Monster, Integer> at = new ConcurrentHashMap<>();
            for (int slot = 0; slot < party.size(); slot++) {
                at.put(party.get(slot), slot);
            }
            for (int slot = 0; slot < pc.length; slot++) {
                if (pc[slot] != null) {
                    at.put(pc[slot], 1000 + slot);
                }
            }
            for (int slot = 0; offer != null && slot < offer.size(); slot++) {
                at.put(offer.get(slot), 2000 + slot);
            }
            return at;
        }

        /** Record 0x55 (SpawnDataReader): the inventory window (1), whole, each stack in 12 bytes. */
        Writer bag() {
            Writer out = new Writer().i16(1).u8(1).u8(bag.size());
            bag.forEach((uid, s) -> out.i32(uid).i16(s[0]).i16(s[1]).u8(0).u8(0).u8(-1).u8(1));
            return out;
        }

        /**
         * Op 38 (PacketRecord: item id, target, two bytes): an item used. A machine teaches its move
         * to the target monster in the slot the second byte names (record 0x16, the moves block);
         * any other use takes as many as the first byte counts (at least one) from its stack (record
         * 0x31 with the stack, or 0x7a once it is empty): a seed (1028, 1029) plants that many, one
         * seed each.
         */
        void use(GameHandler g, Reader in) throws IOException {
            int itemId = in.i16(), target = in.i32(), major = (byte) in.u8(), minor = (byte) in.u8();
            // The stack the target names, else the item's first.
            Map.Entry<Integer, int[]> stack = bag.entrySet().stream().filter(e -> e.getValue()[0] == itemId)
                    .min((a, b) -> Boolean.compare(a.getKey() != target, b.getKey() != target)).orElse(null);
            if (stack == null) {
                log("items: " + g.player.name + " uses item " + itemId + ", which the bag doesn't hold");
                return;
            }
            Integer move = MACHINES.get(itemId);
            Monster m = party.stream().filter(x -> x.id == target).findFirst().orElse(null);
            if (move != null && m != null && minor >= 0 && minor < 4) {
                teach(g, m, minor, move);
                log("items: " + g.player.name + " teaches move " + move + " to monster " + m.id + " in slot " + minor + " (op 38)");
                return;
            }
            int left = take(g, stack.getKey(), Math.max(1, major));
            log("items: " + g.player.name + (itemId == 1028 || itemId == 1029 ? " plants with item " : " uses item ")
                    + itemId + " (" + major + ", " + minor + ") on " + target + ", " + left + " left (op 38)");
        }

        /** Puts the move in the monster's slot with 10 PP and sends its moves block (record 0x16). */
        static void teach(GameHandler g, Monster m, int slot, int move) throws IOException {
            m.moves[slot] = move;
            m.pp[slot] = 10;
            Writer out = new Writer().i32(m.id).i32(4);
            for (int i = 0; i < 4; i++) {
                out.i16(m.moves[i]).u8(m.pp[i]);
            }
            g.conn.record(0x16, out.u8(0));
        }

        /** Op 25 (ValuePacket: a stack's uid, a count): that many leave the stack as a new stack of their own (two records 0x31). */
        void split(GameHandler g, int uid, int count) throws IOException {
            int[] stack = bag.get(uid);
            if (stack == null || count < 1 || count >= stack[1]) {
                log("items: " + g.player.name + " can't split " + count + " from stack " + uid + " (op 25)");
                return;
            }
            int newUid = nextUid++;
            bag.put(newUid, new int[] {stack[0], count});
            int left = take(g, uid, count);
            g.conn.record(0x31, new Writer().u8(1).i32(newUid).i16(stack[0]).i16(count).u8(0).u8(0).u8(-1).u8(1));
            log("items: " + g.player.name + " splits " + count + " of item " + stack[0] + " from stack " + uid + " into stack " + newUid + ", " + left + " left in it (op 25)");
        }

        /** Takes count from the stack and sends it (record 0x31, or 0x7a once it is empty); what is left. */
        int take(GameHandler g, int uid, int count) throws IOException {
            int[] stack = bag.get(uid);
            int left = stack[1] = Math.max(0, stack[1] - count);
            if (left > 0) {
                g.conn.record(0x31, new Writer().u8(1).i32(uid).i16(stack[0]).i16(left).u8(0).u8(0).u8(-1).u8(1));
            } else {
                bag.remove(uid);
                g.conn.record(0x7a, new Writer().u8(1).varint(uid));
            }
            return left;
        }

        /** Record 0x5f (KeyValueTable): each hotbar slot's item id and the count it shows. */
        Writer hotbar() {
            Writer out = new Writer().u8(hotbar.size());
            hotbar.forEach(id -> out.i16(id).i32(quantity(id)));
            return out;
        }
    }

    /** One monster as the stand-in keeps it. */
    static final class Monster {
        final int id, species;
        int level, hp, exp;
        final int[] moves = new int[4], pp = new int[4];

        Monster(int id, int species, int level) {
            this.id = id;
            this.species = species;
            this.level = level;
            this.hp = maxHp();
            this.exp = threshold(level);
        }

        /**
         * The experience a level starts at by the species' growth: species 1's data.pak record gives
         * none, so the client's default (Monster.growthRate ERRATIC, GrowthRate.computeExp).
         */
        static int threshold(int level) {
            double cube = Math.pow(level, 3);
            return (int) Math.max(0, level <= 50 ? cube * (100 - level) / 50 : level <= 68 ? cube * (150 - level) / 100
                    : level <= 98 ? (1911 - level * 10) / 3.0 * cube / 500 : cube * (160 - level) / 100);
        }

        /** The monster as a battle record gives a unit (MatchStatePacket, SwitchInPacket): no nickname, its ambient kind, its HP, its side. */
        Writer unit(Writer out, int side, int ambient) {
            return out.i32(id).i16(species).u8(level).str("").u8(0).u8(0).u8(0).u8(0).u8(0).u8(ambient).i16(hp).i16(maxHp()).u8(0).u8(side);
        }

        /** The client's HP formula (StatCalculator) for the base stat, no IVs or EVs. */
        int maxHp() {
            return (Belongings.BASE_STAT * 2 + 100) * level / 100 + 10;
        }

        /**
         * The monster record in BaseCollector.readSlots' order, then its six stats (collect): the
         * level sits in the ability byte, the current HP in the friendship short, the species in the
         * item short and the slot in the HP short, where PartyMemberUpdate keeps each.
         */
        void write(Writer out, int slot) {
            write(out, 0, slot);
        }

        /** The same, kept in the place (BattleMode's position: 0 the party, 1 the PC boxes, 2 a trade). */
        void write(Writer out, int place, int slot) {
            int nature = id % 25;
            out.i32(id).u8(level).i32(exp);
            for (int i = 0; i < 4; i++) {
                out.i16(moves[i]).u8(pp[i]);
            }
            out.u8(0).i16(hp).u8(0).i16(species).u8(0).u8(place).i16(slot);
            for (int i = 0; i < 6; i++) {
                out.i16(0);
            }
            out.i16(0).i16(0).i32(nature).i32((int) (System.currentTimeMillis() / 1000L))
                    .u8(level).u8(0).u8(0).i16(0).u8(3).u8(-1).i32(0).i32(0)
                    .i16(0).i16(0).i16(0).i16(0).str("").u8(nature).u8(0);
            for (int i = 0; i < 5; i++) {
                out.i16(0);
            }
            out.u8(-1).u8(0);
            for (int i = 0; i < 6; i++) {
                out.i16(i == 0 ? maxHp() : 0);
            }
        }
    }

    /**
     * The game server's login queue: an account whose entry says queue=N waits behind N others
     * before its character list; one place is gained a second, each told by record 0x5e (the place,
     * 0, the length of the queue). A connection that leaves while waiting keeps its place, which
     * the login server offers at the account's next login (op 6) until it is declined.
     */
    static final class Queue {
        /** Forced choice: the queue's place record (the client's SizePacket), a type no table gave it. */
        static final int PLACE = 0x5e;

        record Held(int session, byte[] token, int place) {}

        /** Places kept for accounts whose connection left while waiting: account -> place. */
        static final Map<String, Held> held = new ConcurrentHashMap<>();
        /** Where each waiting connection stands: its place, or 0 once it is through. */
        static final Map<GameHandler, Integer> places = new ConcurrentHashMap<>();

        /** The held place that the session and token name, taken up by this connection. */
        static Ticket resume(GameHandler game, int session, byte[] token) {
            for (Map.Entry<String, Held> e : held.entrySet()) {
                Held h = e.getValue();
                if (h.session() == session && Arrays.equals(h.token(), token) && held.remove(e.getKey(), h)) {
                    places.put(game, h.place());
                    log("game: " + e.getKey() + " takes up its place " + h.place() + " in the queue");
                    return new Ticket(e.getKey(), token);
                }
            }
            return null;
        }

        /** Whether the connection must wait first: its wait then runs, and the list follows it. */
        static boolean waits(GameHandler game) {
            int total = AccountOptions.of(game.conn.account).queue();
            int start = places.getOrDefault(game, total);
            if (start <= 0) {
                return false;
            }
            places.put(game, start);
            log("game: " + game.conn.account + " waits in the queue at place " + start + " of " + Math.max(total, start));
            Thread t = new Thread(() -> {
                try {
                    for (Integer place; (place = places.get(game)) != null; places.computeIfPresent(game, (g, p) -> p - 1)) {
                        if (place <= 0) {
                            log("game: " + game.conn.account + " is through the queue");
                            game.list();
                            return;
                        }
                        game.conn.record(PLACE, new Writer().i16(place).i16(0).i16(Math.max(total, start)));
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                    // The connection ended: leave keeps the place.
                }
            }, "queue " + game.conn.account);
            t.setDaemon(true);
            t.start();
            return true;
        }

        /** A connection ended: a place it was waiting at is held for the account's next login. */
        static void leave(Conn conn) {
            for (GameHandler game : places.keySet()) {
                Integer place = game.conn == conn ? places.remove(game) : null;
                if (place != null && place > 0) {
                    held.put(conn.account, new Held(nextSession(), randomBytes(16), place));
                    log("game: " + conn.account + " left the queue; its place " + place + " is held");
                }
            }
        }
    }

    static int nextSession() {
        synchronized (tickets) {
            return nextSession++;
        }
    }

    // ---- server-driven windows ------------------------------------------------------------------

    /**
     * The windows only a server opens, one stdin command each (record 0x3f UiRequest: the entity
     * byte, the type, the type's fields, no components), and the client's answers, logged one line
     * each. Each request gets its own entity byte, kept with what it opened, which the answer names.
     */
    static final class ServerUi {
        static final Map<Integer, String> OPEN = new ConcurrentHashMap<>();
        /** The shop's list last opened (npcshop or shop): {item id, price} by position. */
        static final List<int[]> SHOP = new CopyOnWriteArrayList<>();
        /** The move tutor's list last opened, in the request's order. */
        static final List<Integer> TUTOR = new CopyOnWriteArrayList<>();

        /**
         * Op 35 (PositionPacket2: the entry's position, the number, the kind): a purchase from the
         * NPC shop. With the money for it, the money goes down and the items join the bag (0x31).
         */
        static void bought(GameHandler g, Reader in) throws IOException {
            int at = in.i16(), count = in.i16();
            in.u8();
            buy(g, at, count, "op 35");
        }

        /** A purchase of count of the shop list's entry at, paid with the money, joining the bag (0x31). */
        static void buy(GameHandler g, int at, int count, String how) throws IOException {
            if (at < 0 || at >= SHOP.size() || count < 1) {
                log("ui: " + who(g) + " buys entry " + at + ", which the shop doesn't list (" + how + ")");
                return;
            }
            Belongings own = Belongings.of(g.player);
            int item = SHOP.get(at)[0], cost = SHOP.get(at)[1] * count;
            if (own.money < cost) {
                log("ui: " + who(g) + " can't pay " + cost + " for " + count + " of item " + item + " (" + how + ")");
                requestTo(g, "msg", 27, plain(NO_MONEY));
                return;
            }
            own.money -= cost;
            int uid = own.nextUid++;
            own.bag.put(uid, new int[] {item, count});
            g.conn.record(0x31, new Writer().u8(1).i32(uid).i16(item).i16(count).u8(0).u8(0).u8(-1).u8(1));
            log("ui: " + who(g) + " buys " + count + " of item " + item + " for " + cost + ", " + own.money + " left (" + how + ")");
        }

        /** The clients whose breeding window is open (their op 56 is its picks, not the market's). */
        static final List<GameHandler> BREEDING = new CopyOnWriteArrayList<>();
        /** tileIndex -2: the request stands for no unit of the world (UiManager skips the lookup). */
        static final int NO_UNIT = -2;
        static int nextId = 1;

        interface Fields {
            void write(Writer out, GameHandler to);
        }

        /** Sends request type `type` to every client in the world; returns its entity byte. */
        static int request(String name, int type, Fields fields) throws IOException {
            int id = open(name);
            for (GameHandler g : world) {
                Writer out = new Writer().u8(id).u8(type);
                fields.write(out, g);
                g.conn.record(0x3f, out.u8(0));
            }
            log("ui: opened " + name + " as request " + id + " (type " + type + ") for " + world.size() + " in the world");
            return id;
        }

        /** The text of a price above the money: RewardCurrency.MONEY's, which the NPC shop shows on its own check. */
        static final int NO_MONEY = 1927;

        /** Sends request type `type` to the one client g; returns its entity byte. */
        static int requestTo(GameHandler g, String name, int type, Fields fields) throws IOException {
            int id = open(name);
            Writer out = new Writer().u8(id).u8(type);
            fields.write(out, g);
            g.conn.record(0x3f, out.u8(0));
            log("ui: opened " + name + " as request " + id + " (type " + type + ") for " + who(g));
            return id;
        }

        /** Takes the next request's entity byte (past the staff's lines slot) and keeps it open under name. */
        static int open(String name) {
            int id;
            synchronized (OPEN) {
                id = nextId;
                nextId = nextId % 120 + 1;
                if (nextId == Staff.LINES_SLOT) {
                    nextId++;
                }
            }
            OPEN.put(id, name);
            return id;
        }

        static int arg(String[] w, int i, int otherwise) {
            return w.length > i ? Integer.parseInt(w[i]) : otherwise;
        }

        static String text(String[] w, int from) {
            return String.join(" ", Arrays.copyOfRange(w, Math.min(from, w.length), w.length));
        }

        /** Fields of the types read as text id and unit (UiRequest's default case). */
        static Fields plain(int textId) {
            return (o, g) -> o.i32(textId).i32(NO_UNIT);
        }

        static Fields ids(int textId, int... ids) {
            return (o, g) -> {
                o.i32(textId).i32(NO_UNIT).u8(ids.length);
                for (int id : ids) {
                    o.i16(id);
                }
            };
        }

        static int firstMonster(GameHandler g) {
            return g.player == null ? 0 : Belongings.of(g.player).party.get(0).id;
        }

        static void commands() {
            command("msg", "msg [textId]: a message box (request type 27)", w -> request("msg", 27, plain(arg(w, 1, 1))));
            command("choice", "choice [textId]: a choice of the primary cartridge's string set 0 (type 1)",
                    w -> request("choice", 1, plain(arg(w, 1, 1))));
            command("yesno", "yesno [textId]: a yes/no question, the client's own choice list 0 (type 30)",
                    w -> request("yesno", 30, (o, g) -> o.i32(arg(w, 1, 1)).i32(NO_UNIT).u8(10).u8(0).u8(0)));
            command("input", "input [495|387|1|other]: a text input (type 29) of that first id",
                    w -> request("input", 29, ids(0, arg(w, 1, 495))));
            command("notice", "notice 17|18|19 TEXT...: a notice window with the text (types 17 to 19)",
                    w -> request("notice", arg(w, 1, 17), (o, g) -> o.str(text(w, 2))));
            command("notice2", "notice2 TEXT / TEXT: a notice window with two texts (type 20)", w -> {
                String[] parts = text(w, 1).split("/", 2);
                request("notice2", 20, (o, g) -> o.str(parts[0].trim()).str(parts.length > 1 ? parts[1].trim() : ""));
            });
            command("shop", "shop [itemId price]...: a shop of those items (type 26; default the bag's first item at 200)", w -> {
                int n = Math.max(1, (w.length - 1) / 2);
                int[] items = new int[n], prices = new int[n];
                for (int i = 0; i < n; i++) {
                    items[i] = arg(w, 1 + 2 * i, Belongings.ITEMS[0][0]);
                    prices[i] = arg(w, 2 + 2 * i, 200);
                }
                SHOP.clear();
                for (int i = 0; i < n; i++) {
                    SHOP.add(new int[] {items[i], prices[i]});
                }
                request("shop", 26, (o, g) -> {
                    ids(0, items).write(o, g);
                    o.u8(n);
                    for (int p : prices) {
                        o.i16(p);
                    }
                });
            });
            command("draft", "draft 24|25 [count]: a draft of the party's monsters (types 24, 25)",
                    w -> request("draft", arg(w, 1, 24), plain(arg(w, 2, 1))));
            command("breed", "breed: the breeding window (type 22); a character with one monster gets a second to pair it with", w -> {
                for (GameHandler g : world) {
                    Belongings own = g.player == null ? null : Belongings.of(g.player);
                    // Forced choice: the partner is species 1 at level 5 knowing move 1, as a new character's first.
                    if (own != null && own.party.size() < 2) {
                        Monster m = new Monster(g.player.id * 100 + 2, Belongings.SPECIES, 5);
                        m.moves[0] = 1;
                        m.pp[0] = 35;
                        own.party.add(m);
                        g.conn.record(0x13, own.party());
                        log("ui: " + g.player.name + " gets monster " + m.id + " to breed with");
                    }
                }
                BREEDING.addAll(world);
                request("breed", 22, plain(0));
            });
            command("tutor", "tutor [moveId]...: the move tutor for the first monster (type 28; its pick teaches the move)", w -> {
                int[] moves = new int[Math.max(1, w.length - 1)];
                for (int i = 0; i < moves.length; i++) {
                    moves[i] = arg(w, 1 + i, 2);
                }
                TUTOR.clear();
                for (int m : moves) {
                    TUTOR.add(m);
                }
                request("tutor", 28, (o, g) -> {
                    o.i32(firstMonster(g)).i32(NO_UNIT).u8(0).u8(moves.length);
                    for (int m : moves) {
                        o.i16(m);
                    }
                });
            });
            command("iteminfo", "iteminfo TEXT...: an item's information window (type 16)",
                    w -> request("iteminfo", 16, (o, g) -> o.str(text(w, 1)).u8(0).u8(0).u8(0).u8(0).u8(1).u8(1)));
            command("grid", "grid [textId col row]: a grid overlay (type 42)",
                    w -> request("grid", 42, (o, g) -> o.i32(arg(w, 1, 1)).u8(2).i16(arg(w, 2, 10)).i16(arg(w, 3, 10))));
            command("ungrid", "ungrid REQUEST: removes the grid overlay of that request (type 43)", w -> {
                int id = arg(w, 1, 0);
                for (GameHandler g : world) {
                    g.conn.record(0x3f, new Writer().u8(id).u8(43).u8(0));
                }
                log("ui: removed the grid overlay of request " + id);
            });
            command("close", "close: closes the client's current server window (type 3)", w -> request("close", 3, plain(0)));
            command("more", "more [textId]: the next line of the open choice dialog (type 39)", w -> request("more", 39, plain(arg(w, 1, 2))));
            command("pcbox", "pcbox: opens the PC boxes (record 0x13 kind 1: the boxes' channel and the monsters kept there; 0xfb type 2)", w -> {
                for (GameHandler g : world) {
                    g.conn.record(0x13, Belongings.of(g.player).pc());
                }
                toWorld(0xfb, new Writer().u8(2));
                log("ui: opened the PC boxes for " + world.size() + " in the world");
            });
            command("npcshop", "npcshop [itemId price]...: an NPC's shop list (record 0x35, money; default the bag's first item at 200)", w -> {
                int n = Math.max(1, (w.length - 1) / 2);
                Writer out = new Writer().u8(0).u8(0).u8(0).u8(n);
                for (int i = 0; i < n; i++) {
                    out.i16(arg(w, 1 + 2 * i, Belongings.ITEMS[0][0])).u8(0).i16(0).i32(arg(w, 2 + 2 * i, 200));
                }
                toWorld(0x35, out);
                SHOP.clear();
                for (int i = 0; i < n; i++) {
                    SHOP.add(new int[] {arg(w, 1 + 2 * i, Belongings.ITEMS[0][0]), arg(w, 2 + 2 * i, 200)});
                }
                log("ui: opened an NPC shop of " + n + " items for " + world.size() + " in the world");
            });
            command("progress", "progress [region|off]: the progress overlay for a region, or closes it (record 0x88)", w -> {
                boolean off = w.length > 1 && w[1].equals("off");
                toWorld(0x88, off ? new Writer().u8(0) : new Writer().u8(1).u8(arg(w, 1, 1)));
                log("ui: " + (off ? "closed" : "opened") + " the progress overlay for " + world.size() + " in the world");
            });
            command("effect", "effect [id seconds] NAME...: a timed effect on the HUD's effects frame (record 0x61; seconds 0 ends it)", w -> {
                int id = arg(w, 1, 1), seconds = arg(w, 2, 60);
                toWorld(0x61, new Writer().i16(id).i32(seconds).str(text(w, 3)));
                log("ui: effect " + id + " for " + seconds + " s for " + world.size() + " in the world");
            });
            command("links", "links: the link status panel's list, one link a player in the world (record 0x6d)", w -> {
                for (GameHandler g : world) {
                    Writer out = new Writer().u8(1).i32(g.player.id).u8(world.size());
                    for (GameHandler other : world) {
                        link(out.i32(other.player.id), other.player.name).u8(0);
                    }
                    g.conn.record(0x6d, out);
                }
                log("ui: sent the links of " + world.size() + " in the world");
            });
            command("link", "link ID NAME...: one link more on the link status panel (record 0x6e)", w -> {
                toWorld(0x6e, link(new Writer().i32(arg(w, 1, 1)), text(w, 2)).u8(0));
                log("ui: added link " + arg(w, 1, 1));
            });
            command("unlink", "unlink ID: takes the link off the link status panel (record 0x6f)", w -> {
                toWorld(0x6f, new Writer().i32(arg(w, 1, 1)));
                log("ui: removed link " + arg(w, 1, 1));
            });
            command("partymenu", "partymenu: the battle's party menu (type 9)", w -> request("partymenu", 9, (o, g) -> { }));
            command("boxmenu", "boxmenu: the day care's menu (type 21)", w -> request("boxmenu", 21, (o, g) -> o.u8(0)));
            command("movemenu", "movemenu [moveId]: the battle's move menu (type 12)", w -> request("movemenu", 12, plain(arg(w, 1, 1))));
            command("skills", "skills: the first monster's move choice (type 23)",
                    w -> request("skills", 23, (o, g) -> o.i32(firstMonster(g)).i32(NO_UNIT)));
            command("battlemove", "battlemove [moveId]: the battle move dialog of the first monster (type 31)",
                    w -> request("battlemove", 31, plain(arg(w, 1, 1))));
        }

        /**
         * A link's slot (ObjectReader.readSlot): its label, size 0, kind 0, the look's eight body
         * parts (BodySlot's source indexes; part 0 of each, the stand-in knowing no other), no bytes.
         */
        static Writer link(Writer out, String label) {
            out.str(label).i32(0).u8(0).u8(8);
            for (int i = 0; i < 8; i++) {
                out.i16(0);
            }
            return out.u8(0);
        }

        static String who(GameHandler g) {
            return g.player != null ? g.player.name : g.conn.account;
        }

        static String opened(int id) {
            return OPEN.getOrDefault(id, "no open request");
        }

        /** Op 145 (BytePairPacket): a request's entity byte and the answer. */
        static void answered(GameHandler g, Reader in) throws Exception {
            if ((in.buf.get(in.buf.position()) & 255) == Staff.LINES_SLOT && !OPEN.containsKey(Staff.LINES_SLOT)) {
                Staff.table(g, in);
                return;
            }
            int id = in.u8();
            int answer = (byte) in.u8();
            if ("breed".equals(OPEN.get(id))) {
                BREEDING.remove(g);
            }
            log("ui: " + who(g) + " answers request " + id + " (" + opened(id) + ") with " + answer);
        }

        /** Op 44 (TextAnswerPacket): the request's byte and the text typed (a message box's or text input's answer). */
        static void answeredText(GameHandler g, Reader in) {
            int id = in.u8();
            log("ui: " + who(g) + " answers request " + id + " (" + opened(id) + ") with the text \"" + in.str() + "\"");
        }

        /** Op 40 (SmallDataPacket): a window's pick, its tag and the picked bytes. */
        static void picked(GameHandler g, Reader in) throws IOException {
            int tag = in.u8();
            byte[] picks = in.bytes(in.u8());
            log("ui: " + who(g) + " picks " + Arrays.toString(picks) + " in request " + tag + " (" + opened(tag) + ")");
            // The shop's pick (TimeoutTask): the entry's 1-based place in the list, one of it bought.
            if ("shop".equals(opened(tag)) && picks.length == 1 && g.player != null) {
                buy(g, picks[0] - 1, 1, "request " + tag);
            }
            // The tutor's pick (DeferredSendTask): the move's 1-based place in the list, the move slot it goes to.
            if ("tutor".equals(opened(tag)) && picks.length == 2 && picks[0] >= 1 && picks[0] <= TUTOR.size()
                    && picks[1] >= 0 && picks[1] < 4 && g.player != null) {
                Monster m = Belongings.of(g.player).party.get(0);
                Belongings.teach(g, m, picks[1], TUTOR.get(picks[0] - 1));
                log("ui: the tutor teaches move " + TUTOR.get(picks[0] - 1) + " to monster " + m.id + " in slot " + picks[1]);
            }
        }

        /** Op 56 (IntArrayPacket): the breeding window's picks, while one is open; false otherwise. */
        static boolean bred(GameHandler g, Reader in) throws IOException {
            if (!BREEDING.contains(g)) {
                return false;
            }
            int[] ids = new int[in.u8()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = in.i32();
            }
            log("ui: " + who(g) + " puts " + Arrays.toString(ids) + " in the breeding window");
            // Record 0xd5 (AnimationData, the preview): both parents, bred (1), then (Forced choice) the offspring's
            // species (the first parent's), no set chance, eight stats of no known sources, no natures or moves.
            Monster first = g.player == null || ids.length < 2 ? null : Belongings.of(g.player).party.stream()
                    .filter(m -> m.id == ids[0]).findFirst().orElse(null);
            if (first != null) {
                Writer out = new Writer().i32(ids[0]).i32(ids[1]).u8(1).i16(first.species).u8(-1).u8(8);
                for (int i = 0; i < 8; i++) {
                    out.u8(0).i16(0).u8(0);
                }
                g.conn.record(0xd5, out.u8(0).u8(0).u8(2).u8(0));
            }
            return true;
        }
    }

    // ---- chat relay ----------------------------------------------------------------------------

    /**
     * The relay: the client's key record (op 1: serial, key bytes) is checked against the keys the
     * game server gave; a known key gets the hello (record 1, byte 1) and the connection joins
     * the clients that chat lines are sent to.
     */
    static final class RelayHandler implements Handler {
        final Conn conn;

        RelayHandler(Conn conn) {
            this.conn = conn;
        }

        @Override
        public void handle(int op, Reader in) throws Exception {
            switch (op) {
                case 1 -> {
                    in.i32();
                    String account = relayKeys.get(Base64.getEncoder().encodeToString(in.bytes(in.u8())));
                    conn.record(1, new Writer().u8(account != null ? 1 : 0));
                    if (account != null) {
                        conn.account = account;
                        relayClients.add(conn);
                        log("relay: " + account + " joined");
                    }
                }
                case 2, 3 -> { }
                default -> log("relay: op " + op + " left unanswered");
            }
        }
    }
}
