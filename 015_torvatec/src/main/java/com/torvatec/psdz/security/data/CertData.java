package com.torvatec.psdz.security.data;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * Certificates that the security library ships by name, read from the resource
 * /security/certs/NAME.cer. The program ships none: an unknown name gives null.
 */
public final class CertData {

    private CertData() {
    }

    public static Certificate getCert(String pName) {
        try (InputStream in = CertData.class.getResourceAsStream("/security/certs/" + pName + ".cer")) {
            return in == null ? null : CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (IOException | CertificateException e) {
            return null;
        }
    }
}
