package app.game;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A connection's encryption after the handshake: AES-CTR in each direction, used in place, and an
 * HMAC-SHA256 tag of tagLength bytes after each frame (HmacSigner, encrypt-then-MAC).
 * The handshake agrees a secret by ECDH on P-256 between two one-time keys, the server's signed
 * with its long-term key (ChallengeTask). Each direction's AES key (16 bytes), counter block (16)
 * and MAC key (32) are HKDF-SHA256 output from that secret, salted with both one-time public keys
 * (server's first), the info being "c2s" or "s2c".
 */
public final class CipherState {

    public static final Logger2 LOG = LoggerFactory.getLogger(CipherState.class);

    public final int tagLength;
    public Cipher encryptor;
    public Cipher decryptor;
    public ByteSource inboundMac;
    public ByteSource outboundMac;
    /** Set to move the sending direction to fresh keys after the next message (rekey). */
    public boolean rekeyPending;
    /** The key material the sending direction now uses. */
    public byte[] outboundKeys;
    /** This side's one-time key pair while the handshake runs. */
    public KeyPair ephemeral;
    /** A server's long-term key that signs its one-time key; a client has none. */
    public PrivateKey signingKey;

    public CipherState(byte tagLength) {
        this.tagLength = tagLength;
    }

    /** Keys both directions; the client sends with the "c2s" keys and the server with "s2c". */
    public final void init(byte[] secret, byte[] salt, boolean client) throws GeneralSecurityException {
        byte[] prk = hmac(salt, secret);
        byte[] c2s = expand(prk, "c2s");
        byte[] s2c = expand(prk, "s2c");
        keyOutbound(client ? c2s : s2c);
        byte[] in = client ? s2c : c2s;
        decryptor = cipher(Cipher.DECRYPT_MODE, in);
        inboundMac = new HmacSigner(Arrays.copyOfRange(in, 32, 64), tagLength);
    }

    /** The sending direction takes keys expanded from its current ones. */
    public final void rekey() {
        try {
            keyOutbound(expand(hmac(outboundKeys, outboundKeys), "rekey"));
        } catch (GeneralSecurityException e) {
            LOG.error("", e);
        }
    }

    public final void keyOutbound(byte[] keys) throws GeneralSecurityException {
        outboundKeys = keys;
        encryptor = cipher(Cipher.ENCRYPT_MODE, keys);
        outboundMac = new HmacSigner(Arrays.copyOfRange(keys, 32, 64), tagLength);
    }

    public static Cipher cipher(int mode, byte[] keys) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(mode, new SecretKeySpec(keys, 0, 16, "AES"), new IvParameterSpec(keys, 16, 16));
        return c;
    }

    public static byte[] hmac(byte[] key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    /** HKDF-Expand of 64 bytes: T(1) = HMAC(prk, info 1), T(2) = HMAC(prk, T(1) info 2). */
    public static byte[] expand(byte[] prk, String info) throws GeneralSecurityException {
        byte[] label = info.getBytes(StandardCharsets.US_ASCII);
        byte[] first = hmac(prk, concat(label, new byte[] {1}));
        byte[] second = hmac(prk, concat(first, concat(label, new byte[] {2})));
        return concat(first, second);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static KeyPair newEphemeral() throws GeneralSecurityException {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec("secp256r1"));
        return g.generateKeyPair();
    }

    /** The ECDH secret of our private key and the peer's X.509-encoded public key. */
    public static byte[] agree(PrivateKey own, byte[] peer) throws GeneralSecurityException {
        KeyAgreement ka = KeyAgreement.getInstance("ECDH");
        ka.init(own);
        ka.doPhase(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(peer)), true);
        return ka.generateSecret();
    }

    public static byte[] sign(PrivateKey key, byte[] data) throws GeneralSecurityException {
        Signature s = Signature.getInstance("SHA256withECDSA");
        s.initSign(key);
        s.update(data);
        return s.sign();
    }

    /** False for a bad signature, and also when there is no key to check it with. */
    public static boolean verify(PublicKey key, byte[] data, byte[] signature) {
        try {
            Signature s = Signature.getInstance("SHA256withECDSA");
            s.initVerify(key);
            s.update(data);
            return s.verify(signature);
        } catch (GeneralSecurityException | RuntimeException e) {
            LOG.warn("signature not checked: " + e);
            return false;
        }
    }

    /**
     * A server's public key, X.509 in PEM form ("-----BEGIN PUBLIC KEY-----"), from the file;
     * null when the file is missing or unreadable.
     */
    public static PublicKey readPublicKey(File file) {
        try {
            StringBuilder b64 = new StringBuilder();
            for (String line : Files.readAllLines(file.toPath())) {
                if (!line.startsWith("-----")) {
                    b64.append(line.trim());
                }
            }
            byte[] der = Base64.getDecoder().decode(b64.toString());
            return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            LOG.warn("no server key in " + file + ": " + e);
            return null;
        }
    }
}
