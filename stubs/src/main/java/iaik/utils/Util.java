// Stand-in for the crypto toolkit (iaik, not served by any registry): byte, hex and Base64 helpers on the JDK.
package iaik.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import iaik.x509.X509Certificate;

public final class Util {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Util() {
    }

    /** Decodes Base64 text, ignoring white space. */
    public static byte[] Base64Decode(byte[] data) throws Base64Exception {
        try {
            return Base64.getMimeDecoder().decode(strip(data));
        } catch (IllegalArgumentException e) {
            throw new Base64Exception(e.getMessage());
        }
    }

    public static byte[] Base64Decode(String data) throws Base64Exception {
        return Base64Decode(data.getBytes(StandardCharsets.US_ASCII));
    }

    /** Encodes as Base64 text (no line breaks). */
    public static byte[] Base64Encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    /** Hex form of the bytes, separated by colons. */
    public static String toString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(HEX[(data[i] >> 4) & 0xF]).append(HEX[data[i] & 0xF]);
        }
        return sb.toString();
    }

    /** Parses a hex string; colons and white space between the digits are skipped. */
    public static byte[] toByteArray(String hex) {
        String s = hex.replaceAll("[:\\s]", "");
        if ((s.length() & 1) != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static byte[] readFile(String fileName) throws IOException {
        return Files.readAllBytes(Paths.get(fileName));
    }

    /**
     * Reads the certificates of a chain: DER, PEM or plain Base64 text, one or more.
     */
    public static X509Certificate[] readCertificateChain(InputStream in) throws IOException, CertificateException {
        byte[] data = readStream(in);
        String text = new String(data, StandardCharsets.ISO_8859_1).trim();
        if (!text.startsWith("-----") && text.matches("[A-Za-z0-9+/=\\s]+")) {
            data = Base64Decode(text.getBytes(StandardCharsets.ISO_8859_1));
        }
        List<X509Certificate> list = new ArrayList<X509Certificate>();
        for (java.security.cert.Certificate c : X509Certificate.factory()
                .generateCertificates(new ByteArrayInputStream(data))) {
            list.add(new X509Certificate(c.getEncoded()));
        }
        return list.toArray(new X509Certificate[0]);
    }

    static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static byte[] strip(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        for (byte b : data) {
            if (b != ' ' && b != '\r' && b != '\n' && b != '\t') {
                bos.write(b);
            }
        }
        return bos.toByteArray();
    }
}
