package com.torvatec.psdz.security.utils;

import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Checks of a signed KIS archive: META-INF/MANIFEST.MF lists a SHA-256-Digest (Base64) for each
 * file, and .manifest.signature holds the signature (Base64) of the manifest by one of the
 * certificates the licence holds.
 */
public final class KISUtil {

    private static final String MANIFEST = "META-INF/MANIFEST.MF";
    private static final String SIGNATURE = ".manifest.signature";
    private static final String DIGEST_ATTRIBUTE = "SHA-256-Digest";

    private KISUtil() {
    }

    /** Throws SignatureException unless a certificate of pCerts verifies the manifest signature. */
    public static void verifyKISSignature(ZipFile pJarFile, Map pCerts) throws IOException, SignatureException {
        byte[] manifest = read(pJarFile, MANIFEST);
        byte[] signatureText = read(pJarFile, SIGNATURE);
        if (manifest == null || signatureText == null || pCerts == null) {
            throw new SignatureException("Manifest or its signature missing in " + pJarFile.getName());
        }
        byte[] signature;
        try {
            signature = Base64.getMimeDecoder().decode(new String(signatureText, "US-ASCII").trim());
        } catch (IllegalArgumentException e) {
            throw new SignatureException("Signature is not Base64 in " + pJarFile.getName(), e);
        }
        for (Object value : pCerts.values()) {
            if (value instanceof Certificate && verifies((Certificate) value, manifest, signature)) {
                return;
            }
        }
        throw new SignatureException("No certificate verifies the manifest of " + pJarFile.getName());
    }

    /** Every file of the archive must be listed in the manifest with its digest, and no other. */
    public static void checkManifestEntries(ZipFile pJarFile) throws IOException {
        byte[] manifestBytes = read(pJarFile, MANIFEST);
        if (manifestBytes == null) {
            throw new SecLibSecurityException(SecLibErrorCodes.AMOUNT_OF_MANIFEST_OF_JAR_TO_BE_VERIFIED_ISN_T_CORRECT);
        }
        Map<String, Attributes> entries = new Manifest(new java.io.ByteArrayInputStream(manifestBytes)).getEntries();
        int files = 0;
        Enumeration<? extends ZipEntry> zipEntries = pJarFile.entries();
        while (zipEntries.hasMoreElements()) {
            ZipEntry entry = zipEntries.nextElement();
            if (entry.isDirectory() || MANIFEST.equals(entry.getName()) || SIGNATURE.equals(entry.getName())) {
                continue;
            }
            files++;
            Attributes attributes = entries.get(entry.getName());
            String expected = attributes == null ? null : attributes.getValue(DIGEST_ATTRIBUTE);
            if (expected == null || !expected.equals(digest(pJarFile, entry))) {
                throw new SecLibSecurityException(SecLibErrorCodes.SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE__INCORRECT,
                        new Object[] { pJarFile.getName() + ":" + entry.getName() });
            }
        }
        if (files != entries.size()) {
            throw new SecLibSecurityException(SecLibErrorCodes.AMOUNT_OF_MANIFEST_OF_JAR_TO_BE_VERIFIED_ISN_T_CORRECT);
        }
    }

    private static boolean verifies(Certificate pCert, byte[] pData, byte[] pSignature) {
        String algorithm = "EC".equals(pCert.getPublicKey().getAlgorithm()) ? "SHA256withECDSA" : "SHA256withRSA";
        try {
            Signature verifier = Signature.getInstance(algorithm);
            verifier.initVerify(pCert.getPublicKey());
            verifier.update(pData);
            return verifier.verify(pSignature);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    private static String digest(ZipFile pJarFile, ZipEntry pEntry) throws IOException {
        try (InputStream in = pJarFile.getInputStream(pEntry)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return Base64.getEncoder().encodeToString(md.digest(in.readAllBytes()));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(ZipFile pJarFile, String pName) throws IOException {
        ZipEntry entry = pJarFile.getEntry(pName);
        if (entry == null) {
            return null;
        }
        try (InputStream in = pJarFile.getInputStream(entry)) {
            return in.readAllBytes();
        }
    }
}
