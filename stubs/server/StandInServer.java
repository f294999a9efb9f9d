/*
 * Stand-in for the client's three servers (login, game, chat relay), so that the client can be run
 * on this machine. It is not the game's server: it speaks the client's framing and handshake and
 * answers the login, the characters (list, create, delete, select), the world entry with the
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
    /** Remember-me tokens the login server gave out: account -> token. */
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
                relayClients.remove(this);
                world.removeIf(h -> h.conn == this);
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
     * The login (op 17) is answered with the login mode (op 1: 0 and the session token when the
     * password is right, 1 otherwise); an accepted login then gets the terms (op 4), whose
     * acceptance (op 4) gets the world list (op 2), and the world's pick (op 4 with its kind)
     * the hand-off (op 3) to the game port.
     */
    static final class LoginHandler implements Handler {
        static final int WORLD_KIND = 1;
        final Conn conn;
        boolean termsShown, listShown;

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
            boolean remember = in.u8() == 1;
            in.bytes(in.u8());
            boolean ok;
            if (in.u8() == 0) {
                String password = in.str();
                in.u8();
                ok = password.equals(accounts.getProperty(user));
            } else {
                ok = Arrays.equals(in.bytes(in.u8()), remembered.get(user));
            }
            in.str();
            ok &= in.i32() == MAGIC;
            if (!ok) {
                log("login: refused " + user);
                conn.send(new Writer().u8(1).u8(1).toArray());
                return;
            }
            conn.account = user;
            log("login: " + user + " logged in");
            conn.send(new Writer().u8(1).u8(0).str(Base64.getEncoder().encodeToString(randomBytes(12))).toArray());
            if (remember) {
                byte[] token = randomBytes(16);
                remembered.put(user, token);
                conn.send(new Writer().u8(7).str(user).str(Base64.getEncoder().encodeToString(token)).toArray());
            }
            termsShown = true;
            conn.send(new Writer().u8(4).u8(1).bytes16(gzip("Stand-in server for local runs.")).toArray());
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
                case 208 -> Staff.search(this, in);
                case 161 -> Staff.inspect(this, in);
                case 145 -> Staff.table(this, in);
                case 32 -> { }
                default -> log("game: op " + op + " from " + conn.account + " left unanswered");
            }
        }

        /** Op 1: the hand-off's session id and token; record 0x01 accepts (1) or refuses (0). */
        void auth(Reader in) throws Exception {
            Ticket ticket = null;
            if (in.u8() == 0) {
                int session = in.i32();
                byte[] token = in.bytes(in.u8());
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
            conn.record(0x01, new Writer().u8(1).i64(0).i16(0).i32(Staff.level(conn.account)).i32(0).i32(0).i32(0)
                    .i32((int) (System.currentTimeMillis() / 1000L)));
        }

        /** Op 2: the account's characters (record 0x02: a count, then each character). */
        void list() throws Exception {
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
                    .i32(c.id).str(c.name).i32(0).u8(0).i32(0).i64(0).i32(own.money).i32(own.credits).i32(0).i16(0).i32(0).u8(0).i16(0).u8(0)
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

        /** Op 5: a chat line, sent on to every client of the relay. */
        void chat(Reader in) throws Exception {
            int kind = in.u8();
            String text = in.str();
            String target = in.str();
            if (Staff.line(this, text)) {
                return;
            }
            log("game: chat from " + conn.account + (target.isEmpty() ? "" : " to " + target) + ": " + text);
            for (Conn relay : relayClients) {
                relay.record(2, new Writer().u8(kind).i32(0).str(player != null ? player.name : conn.account).u8(0).u8(0).str(text));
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
         * records when it changes, then the move (0xef) to it and to the others in the world.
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
                zone(g, false);
            }
            for (GameHandler h : world) {
                h.conn.record(0xef, new Writer().i32(c.id).u8(c.mapType).u8(c.mapGroup).u8(c.mapVariant)
                        .i16(c.x).i16(c.y).u8(c.layer).u8(c.facing & 3));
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
         * and the inspected player's chat lines on that page (time, text).
         */
        static void table(GameHandler g, Reader in) throws Exception {
            int slot = in.u8();
            int page = in.u8();
            Character c = inspected.get(g);
            if (slot != LINES_SLOT || c == null) {
                log("game: op 145 " + slot + " " + page + " from " + g.conn.account + " left unanswered");
                return;
            }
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
        /** The bag's stacks by uid: item id and quantity. */
        final Map<Integer, int[]> bag = new TreeMap<>();
        final List<Integer> hotbar = new ArrayList<>();
        int money = 3000, credits = 50, nextUid = 1;

        static Belongings of(Character c) {
            return BY_CHARACTER.computeIfAbsent(c.id, id -> new Belongings(c));
        }

        /** A new character's: one monster at level 5 knowing move 1, and a few items. */
        Belongings(Character c) {
            Monster m = new Monster(c.id * 100 + 1, SPECIES, 5);
            m.moves[0] = 1;
            m.pp[0] = 35;
            party.add(m);
            // Forced choice of the items: see ITEMS.
            for (int[] item : ITEMS) {
                bag.put(nextUid++, new int[] {item[0], item[1]});
            }
            hotbar.add(ITEMS[0][0]);
        }

        /** Forced choice: the items a new character carries, as {item id, quantity}. */
        static final int[][] ITEMS = { {5001, 5} };

        int quantity(int itemId) {
            return bag.values().stream().filter(s -> s[0] == itemId).mapToInt(s -> s[1]).sum();
        }

        /** Record 0x13 (ActionSection): kind 5 (the party), shown, the monsters (BaseCollector.collect). */
        Writer party() {
            Writer out = new Writer().u8(5).u8(1).u8(party.size());
            for (int slot = 0; slot < party.size(); slot++) {
                party.get(slot).write(out, slot);
            }
            return out;
        }

        /** Record 0x55 (SpawnDataReader): the inventory window (1), whole, each stack in 12 bytes. */
        Writer bag() {
            Writer out = new Writer().i16(1).u8(1).u8(bag.size());
            bag.forEach((uid, s) -> out.i32(uid).i16(s[0]).i16(s[1]).u8(0).u8(0).u8(-1).u8(1));
            return out;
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
        int level, hp;
        final int[] moves = new int[4], pp = new int[4];

        Monster(int id, int species, int level) {
            this.id = id;
            this.species = species;
            this.level = level;
            this.hp = maxHp();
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
            int nature = id % 25;
            out.i32(id).u8(level).i32(0);
            for (int i = 0; i < 4; i++) {
                out.i16(moves[i]).u8(pp[i]);
            }
            out.u8(0).i16(hp).u8(0).i16(species).u8(0).u8(5).i16(slot);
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
