// Stand-in for the token security unit (com.torvatec.nice.secunit, not served by any registry): decrypts an XML
// document made by SignEncryptXML with a private key of the TLD and verifies its XML signature, whose
// certificate must be issued by a certificate of the zone description (ZD).
package com.torvatec.nice.secunit.functions;

import com.torvatec.nice.secunit.exceptions.SecUnitCryptException;
import com.torvatec.nice.secunit.exceptions.SecUnitException;
import com.torvatec.nice.secunit.exceptions.SecUnitSignException;
import com.torvatec.nice.secunit.utils.BasicCrypto;
import com.torvatec.nice.secunit.utils.ZDreader;

import iaik.x509.X509Certificate;

import java.math.BigInteger;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.security.auth.x500.X500Principal;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DecryptVerifyXML {
    private List<X509Certificate> tldCerts;
    private List<PrivateKey> tldKeys;
    private ZDreader zd;

    public DecryptVerifyXML() {
    }

    /**
     * @param tld TLD: the encryption certificates with their private keys (PEM)
     * @param zdData ZD: the trusted CA certificates
     */
    public void initCrypto(byte[] tld, byte[] zdData) {
        if (tld == null || zdData == null) {
            throw new SecUnitException("TLD and ZD are needed");
        }
        tldCerts = BasicCrypto.readCertificates(tld);
        tldKeys = BasicCrypto.readPrivateKeys(tld);
        zd = new ZDreader(zdData);
    }

    /**
     * Decrypts (if encrypted) and verifies (if signed) the document; one that is neither is refused.
     * @return the document without its signature
     */
    public byte[] finalizeXML(byte[] data) {
        if (zd == null) {
            throw new SecUnitException("initCrypto was not called");
        }
        Document doc = BasicCrypto.parse(data);
        boolean encrypted = isEncryptedData(doc.getDocumentElement());
        if (encrypted) {
            doc = BasicCrypto.parse(decrypt(doc.getDocumentElement()));
        }
        NodeList sigs = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
        if (sigs.getLength() == 0) {
            if (!encrypted) {
                throw new SecUnitSignException("Document is neither signed nor encrypted");
            }
        } else {
            Element sig = (Element) sigs.item(0);
            verify(sig);
            sig.getParentNode().removeChild(sig);
        }
        return BasicCrypto.serialize(doc);
    }

    private static boolean isEncryptedData(Element e) {
        return SignEncryptXML.XENC.equals(e.getNamespaceURI()) && "EncryptedData".equals(e.getLocalName());
    }

    private byte[] decrypt(Element encData) {
        NodeList eks = encData.getElementsByTagNameNS(SignEncryptXML.XENC, "EncryptedKey");
        for (int i = 0; i < eks.getLength(); i++) {
            Element ek = (Element) eks.item(i);
            PrivateKey pk = keyFor(text(ek, XMLSignature.XMLNS, "X509IssuerName"),
                    text(ek, XMLSignature.XMLNS, "X509SerialNumber"));
            if (pk == null) {
                continue;
            }
            try {
                Cipher rsa = Cipher.getInstance(SignEncryptXML.OAEP_CIPHER);
                rsa.init(Cipher.UNWRAP_MODE, pk);
                Key aesKey = rsa.unwrap(Base64.getMimeDecoder().decode(text(ek, SignEncryptXML.XENC, "CipherValue")),
                        "AES", Cipher.SECRET_KEY);
                NodeList cvs = encData.getElementsByTagNameNS(SignEncryptXML.XENC, "CipherValue");
                byte[] ivCt = Base64.getMimeDecoder().decode(cvs.item(cvs.getLength() - 1).getTextContent().trim());
                Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
                aes.init(Cipher.DECRYPT_MODE, aesKey, new GCMParameterSpec(128, Arrays.copyOf(ivCt, 12)));
                return aes.doFinal(ivCt, 12, ivCt.length - 12);
            } catch (Exception e) {
                throw new SecUnitCryptException("Decryption failed: " + e.getMessage(), e);
            }
        }
        throw new SecUnitCryptException("Document is not encrypted for a key of the TLD");
    }

    private PrivateKey keyFor(String issuer, String serial) {
        if (issuer == null || serial == null) {
            return null;
        }
        for (X509Certificate c : tldCerts) {
            if (c.getIssuerX500Principal().equals(new X500Principal(issuer))
                    && c.getSerialNumber().equals(new BigInteger(serial))) {
                for (PrivateKey k : tldKeys) {
                    if (matches(c, k)) {
                        return k;
                    }
                }
            }
        }
        return null;
    }

    private static boolean matches(X509Certificate c, PrivateKey k) {
        return c.getPublicKey() instanceof java.security.interfaces.RSAPublicKey
                && k instanceof java.security.interfaces.RSAPrivateKey
                && ((java.security.interfaces.RSAPublicKey) c.getPublicKey()).getModulus()
                        .equals(((java.security.interfaces.RSAPrivateKey) k).getModulus());
    }

    private void verify(Element sigElement) {
        X509Certificate signer;
        try {
            NodeList certs = sigElement.getElementsByTagNameNS(XMLSignature.XMLNS, "X509Certificate");
            if (certs.getLength() == 0) {
                throw new SecUnitSignException("Signature carries no certificate");
            }
            signer = new X509Certificate(Base64.getMimeDecoder().decode(certs.item(0).getTextContent().trim()));
            DOMValidateContext ctx = new DOMValidateContext(signer.getPublicKey(), sigElement);
            if (!XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx)) {
                throw new SecUnitSignException("Signature is invalid");
            }
        } catch (SecUnitException e) {
            throw e;
        } catch (Exception e) {
            throw new SecUnitSignException("Signature could not be verified: " + e.getMessage(), e);
        }
        zd.checkEstSigCert(signer);
    }

    private static String text(Element parent, String ns, String local) {
        NodeList nl = parent.getElementsByTagNameNS(ns, local);
        return nl.getLength() == 0 ? null : nl.item(0).getTextContent().trim();
    }
}
