// Stand-in for the token security unit (com.torvatec.nice.secunit, not served by any registry): provider set-up
// and the reading of the key material (certificates and PKCS#8 keys, PEM or DER) that its functions use.
package com.torvatec.nice.secunit.utils;

import com.torvatec.nice.secunit.exceptions.SecUnitException;

import iaik.security.provider.IAIK;
import iaik.x509.X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class BasicCrypto {
    private static final Pattern PEM = Pattern.compile("-----BEGIN ([A-Z ]+)-----([^-]*)-----END \\1-----");

    private BasicCrypto() {
    }

    /** Puts the crypto toolkit's provider at the top of the JCA provider list. */
    public static synchronized void setIAIKasPrio1Provider() {
        if (!"IAIK".equals(Security.getProviders()[0].getName())) {
            IAIK.addAsJDK14Provider(true);
        }
    }

    /** Reads all certificates of the data: PEM blocks "CERTIFICATE", else DER. */
    public static List<X509Certificate> readCertificates(byte[] data) {
        List<X509Certificate> certs = new ArrayList<X509Certificate>();
        try {
            List<byte[]> blocks = pemBlocks(data, "CERTIFICATE");
            if (blocks.isEmpty() && !isPem(data)) {
                blocks.add(data);
            }
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (byte[] der : blocks) {
                for (Certificate c : cf.generateCertificates(new ByteArrayInputStream(der))) {
                    certs.add(X509Certificate.of(c));
                }
            }
        } catch (Exception e) {
            throw new SecUnitException("Unable to read certificates: " + e.getMessage(), e);
        }
        return certs;
    }

    /** Reads all PKCS#8 private keys of PEM blocks "PRIVATE KEY". */
    public static List<PrivateKey> readPrivateKeys(byte[] data) {
        List<PrivateKey> keys = new ArrayList<PrivateKey>();
        for (byte[] der : pemBlocks(data, "PRIVATE KEY")) {
            keys.add(toPrivateKey(der));
        }
        return keys;
    }

    /** Rebuilds an RSA or EC private key from its PKCS#8 encoding. */
    public static PrivateKey toPrivateKey(byte[] pkcs8) {
        for (String alg : new String[] {"RSA", "EC"}) {
            try {
                return KeyFactory.getInstance(alg).generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
            } catch (Exception e) {
                // try the next algorithm
            }
        }
        throw new SecUnitException("Unsupported private key encoding");
    }

    /** Parses XML bytes namespace aware, without DOCTYPE. */
    public static Document parse(byte[] xml) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newDefaultInstance();
            dbf.setNamespaceAware(true);
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        } catch (Exception e) {
            throw new SecUnitException("Input is no well-formed XML: " + e.getMessage(), e);
        }
    }

    /** Serializes a DOM node as UTF-8 bytes. */
    public static byte[] serialize(Node node) {
        try {
            Transformer t = TransformerFactory.newDefaultInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            t.transform(new DOMSource(node), new StreamResult(bos));
            return bos.toByteArray();
        } catch (Exception e) {
            throw new SecUnitException("Unable to serialize XML: " + e.getMessage(), e);
        }
    }

    private static boolean isPem(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1).contains("-----BEGIN ");
    }

    private static List<byte[]> pemBlocks(byte[] data, String type) {
        List<byte[]> blocks = new ArrayList<byte[]>();
        Matcher m = PEM.matcher(new String(data, StandardCharsets.ISO_8859_1));
        while (m.find()) {
            if (m.group(1).equals(type)) {
                blocks.add(Base64.getMimeDecoder().decode(m.group(2).trim()));
            }
        }
        return blocks;
    }
}
