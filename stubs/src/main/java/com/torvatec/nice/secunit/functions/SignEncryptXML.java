// Stand-in for the token security unit (com.torvatec.nice.secunit, not served by any registry): signs an XML
// document (enveloped XML signature, JDK) and encrypts it (XML encryption: AES-256-GCM content key, wrapped by
// RSA-OAEP for each encryption certificate of the TLD).
package com.torvatec.nice.secunit.functions;

import com.torvatec.nice.secunit.exceptions.SecUnitCryptException;
import com.torvatec.nice.secunit.exceptions.SecUnitException;
import com.torvatec.nice.secunit.exceptions.SecUnitSignException;
import com.torvatec.nice.secunit.utils.BasicCrypto;

import iaik.x509.X509Certificate;

import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SignEncryptXML {
    static final String XENC = "http://www.w3.org/2001/04/xmlenc#";
    static final String DSIG = "http://www.w3.org/2000/09/xmldsig#";
    static final String AES256_GCM = "http://www.w3.org/2009/xmlenc11#aes256-gcm";
    static final String RSA_OAEP = "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p";
    static final String OAEP_CIPHER = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";

    private final String mainTag;
    private PrivateKey signKey;
    private X509Certificate signCert;
    private final List<X509Certificate> recipients = new ArrayList<X509Certificate>();
    private boolean sign;
    private boolean encrypt;

    /** @param mainTag name of the root element of the documents to be handled */
    public SignEncryptXML(String mainTag) {
        if (mainTag == null || mainTag.length() == 0) {
            throw new SecUnitException("No main tag given");
        }
        this.mainTag = mainTag;
    }

    /** Sets up signing only. */
    public void initCrypto(byte[] privateKey, X509Certificate cert) {
        signKey = BasicCrypto.toPrivateKey(privateKey);
        signCert = cert;
        sign = true;
        encrypt = false;
    }

    /**
     * Sets up encryption for the certificates of the TLDs, with signing unless <code>encryptOnly</code>.
     */
    public void initCrypto(byte[][] tlds, byte[] privateKey, X509Certificate cert, boolean encryptOnly) {
        recipients.clear();
        for (byte[] tld : tlds) {
            if (tld == null) {
                throw new SecUnitCryptException("TLD missing");
            }
            recipients.addAll(BasicCrypto.readCertificates(tld));
        }
        if (recipients.isEmpty()) {
            throw new SecUnitCryptException("TLD holds no encryption certificate");
        }
        signKey = BasicCrypto.toPrivateKey(privateKey);
        signCert = cert;
        sign = !encryptOnly;
        encrypt = true;
    }

    /** Signs and/or encrypts the XML document as set up by initCrypto. */
    public byte[] finalizeXML(byte[] xml) {
        if (!sign && !encrypt) {
            throw new SecUnitException("initCrypto was not called");
        }
        Document doc = BasicCrypto.parse(xml);
        if (!mainTag.equals(doc.getDocumentElement().getLocalName())) {
            throw new SecUnitException("Root element is not <" + mainTag + ">");
        }
        if (sign) {
            sign(doc);
        }
        return encrypt ? encrypt(BasicCrypto.serialize(doc)) : BasicCrypto.serialize(doc);
    }

    private void sign(Document doc) {
        try {
            XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
            Reference ref = f.newReference("", f.newDigestMethod(DigestMethod.SHA256, null),
                    Collections.singletonList(f.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)),
                    null, null);
            String sigAlg = "EC".equals(signKey.getAlgorithm()) ? SignatureMethod.ECDSA_SHA256 : SignatureMethod.RSA_SHA256;
            SignedInfo si = f.newSignedInfo(
                    f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                    f.newSignatureMethod(sigAlg, null), Collections.singletonList(ref));
            KeyInfoFactory kif = f.getKeyInfoFactory();
            KeyInfo ki = kif.newKeyInfo(Collections.singletonList(kif.newX509Data(Collections.singletonList(signCert))));
            f.newXMLSignature(si, ki).sign(new DOMSignContext(signKey, doc.getDocumentElement()));
        } catch (Exception e) {
            throw new SecUnitSignException("Signing failed: " + e.getMessage(), e);
        }
    }

    private byte[] encrypt(byte[] plain) {
        try {
            KeyGenerator kg = KeyGenerator.getInstance("AES");
            kg.init(256);
            SecretKey key = kg.generateKey();
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] ct = aes.doFinal(plain);
            byte[] ivCt = new byte[iv.length + ct.length];
            System.arraycopy(iv, 0, ivCt, 0, iv.length);
            System.arraycopy(ct, 0, ivCt, iv.length, ct.length);

            Document out = BasicCrypto.parse(("<xenc:EncryptedData xmlns:xenc=\"" + XENC + "\" xmlns:ds=\"" + DSIG
                    + "\" Type=\"" + XENC + "Element\"><xenc:EncryptionMethod Algorithm=\"" + AES256_GCM
                    + "\"/><ds:KeyInfo/><xenc:CipherData><xenc:CipherValue/></xenc:CipherData></xenc:EncryptedData>")
                    .getBytes("UTF-8"));
            Element root = out.getDocumentElement();
            Element keyInfo = (Element) root.getElementsByTagNameNS(DSIG, "KeyInfo").item(0);
            for (X509Certificate rc : recipients) {
                Cipher rsa = Cipher.getInstance(OAEP_CIPHER);
                rsa.init(Cipher.WRAP_MODE, rc.getPublicKey());
                Element ek = add(keyInfo, XENC, "xenc:EncryptedKey", null);
                add(ek, XENC, "xenc:EncryptionMethod", null).setAttribute("Algorithm", RSA_OAEP);
                Element is = add(add(add(ek, DSIG, "ds:KeyInfo", null), DSIG, "ds:X509Data", null), DSIG,
                        "ds:X509IssuerSerial", null);
                add(is, DSIG, "ds:X509IssuerName", rc.getIssuerX500Principal().getName());
                add(is, DSIG, "ds:X509SerialNumber", rc.getSerialNumber().toString());
                add(add(ek, XENC, "xenc:CipherData", null), XENC, "xenc:CipherValue",
                        Base64.getEncoder().encodeToString(rsa.wrap(key)));
            }
            root.getElementsByTagNameNS(XENC, "CipherValue").item(
                    root.getElementsByTagNameNS(XENC, "CipherValue").getLength() - 1)
                    .setTextContent(Base64.getEncoder().encodeToString(ivCt));
            return BasicCrypto.serialize(out);
        } catch (SecUnitException e) {
            throw e;
        } catch (Exception e) {
            throw new SecUnitCryptException("Encryption failed: " + e.getMessage(), e);
        }
    }

    private static Element add(Element parent, String ns, String qname, String text) {
        Element e = parent.getOwnerDocument().createElementNS(ns, qname);
        if (text != null) {
            e.setTextContent(text);
        }
        parent.appendChild(e);
        return e;
    }
}
