package com.torvatec.est.cm.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvatec.est.cm.exception.EstCmCryptographicException;
import com.torvatec.est.cm.exception.EstCmDocumentCorruptException;
import com.torvatec.est.cm.exception.EstCmEstExpiredException;
import com.torvatec.est.cm.exception.EstCmEstInvalidException;
import com.torvatec.est.cm.exception.EstCmEstNotExistsException;
import com.torvatec.est.cm.exception.EstCmMissingUserRightException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/**
 * The token library refuses every token made here: missing, malformed, wrong PIN, expired, not yet valid.
 */
class ESTCMTest {
    private static final long DAY = 24L * 3600 * 1000;
    private static final String PIN = "12345678";

    @TempDir
    Path dir;

    private final ESTCM estcm = ESTCM.getInstance();

    @AfterEach
    void release() throws Exception {
        estcm.release();
    }

    /** Writes an EST file: plain part plus a PKCS#12 token (cert with the two UID values) under PIN. */
    private File token(String name, long fromDays, long toDays) throws Exception {
        long now = System.currentTimeMillis();
        Date from = new Date(now + fromDays * DAY);
        Date to = new Date(now + toDays * DAY);
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        KeyPair kp = kpg.generateKeyPair();
        X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, "est")
                .addRDN(BCStyle.UID, "Test User").addRDN(BCStyle.UID, "EXPERT").build();
        byte[] der = new JcaX509v3CertificateBuilder(subject, BigInteger.valueOf(0x401), from, to, subject, kp.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())).getEncoded();
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(der));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("est", kp.getPrivate(), PIN.toCharArray(), new Certificate[] {cert});
        ByteArrayOutputStream p12 = new ByteArrayOutputStream();
        ks.store(p12, PIN.toCharArray());
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String xml = "<ESTFile><Name>Test User</Name><Role>EXPERT</Role><EST NotValidBefore=\"" + f.format(from)
                + "\" NotValidAfter=\"" + f.format(to) + "\">" + Base64.getMimeEncoder().encodeToString(p12.toByteArray())
                + "</EST></ESTFile>";
        File file = dir.resolve(name).toFile();
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static Document doc() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.ByteArrayInputStream("<caf><a>1</a></caf>".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void openMissingFile() {
        assertThrows(EstCmEstNotExistsException.class,
                () -> estcm.open(dir.resolve("none.est").toString(), PIN));
    }

    @Test
    void openMalformedToken() throws Exception {
        Path bad = dir.resolve("bad.est");
        Files.write(bad, "<ESTFile><Name>x</Name></ESTFile>".getBytes(StandardCharsets.UTF_8));
        assertThrows(EstCmDocumentCorruptException.class, () -> estcm.open(bad.toString(), PIN));
    }

    @Test
    void openWithWrongPinLeavesNoSession() throws Exception {
        File t = token("wrongpin.est", -1, 30);
        assertFalse(estcm.open(t.getPath(), "87654321"));
        assertThrows(EstCmEstInvalidException.class, () -> estcm.signXML("<caf/>"));
    }

    @Test
    void openWithTooShortPin() throws Exception {
        File t = token("shortpin.est", -1, 30);
        assertThrows(EstCmCryptographicException.class, () -> estcm.open(t.getPath(), "1234567"));
    }

    @Test
    void openExpiredToken() throws Exception {
        File t = token("expired.est", -30, -2);
        EstCmEstExpiredException e = assertThrows(EstCmEstExpiredException.class, () -> estcm.open(t.getPath(), PIN));
        assertEquals("EST no more valid!", e.getMessage());
        // the token was read before its dates were refused: its serial number is known, the session is not open
        assertEquals("401", estcm.getEstSerialNo());
        assertFalse(estcm.isESTvalid());
    }

    @Test
    void openNotYetValidToken() throws Exception {
        File t = token("future.est", 2, 30);
        EstCmEstExpiredException e = assertThrows(EstCmEstExpiredException.class, () -> estcm.open(t.getPath(), PIN));
        assertEquals("EST not yet valid!", e.getMessage());
    }

    @Test
    void initWithoutSessionLacksRights() {
        assertThrows(EstCmMissingUserRightException.class, () -> estcm.init(new byte[] {1}, new byte[] {1}));
    }

    @Test
    void signXMLWithoutSession() {
        assertThrows(EstCmEstInvalidException.class, () -> estcm.signXML("<caf/>"));
    }

    @Test
    void signEncXMLWithoutSession() {
        assertThrows(EstCmEstInvalidException.class, () -> estcm.signEncXML(doc()));
    }

    @Test
    void encXMLWithoutSession() {
        assertThrows(EstCmEstInvalidException.class, () -> estcm.encXML(doc()));
    }

    @Test
    void decryptVerifyXMLWithoutSession() {
        assertThrows(EstCmEstInvalidException.class, () -> estcm.decryptVerifyXML(new byte[] {1}));
    }

    @Test
    void plainUserAndRoleAndValidityOfFile() throws Exception {
        File t = token("plain.est", -30, -2);
        assertEquals("Test User", estcm.getUserName(t.getPath()));
        assertEquals("EXPERT", estcm.getUserRoleAsString(t.getPath()));
        String to = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() - 2 * DAY));
        assertEquals(to, estcm.getValidTo(t.getPath()));
    }

    @Test
    void releaseEndsTheSession() throws Exception {
        File t = token("release.est", -30, -2);
        assertThrows(EstCmEstExpiredException.class, () -> estcm.open(t.getPath(), PIN));
        estcm.release();
        assertEquals("", estcm.getUserName());
        assertEquals(-1, estcm.getUserRoleAsInt());
        assertEquals("", estcm.getEstSerialNo());
    }
}
