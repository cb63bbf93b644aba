package com.torvatec.psdz.security.utils;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.crypto.Data;
import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.TransformService;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Byte, hex and XML helpers of the security library.
 */
public final class BasicUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private BasicUtils() {
    }

    /** Upper-case hex text of the bytes, two digits each. */
    public static String toHexString(byte[] pBytes) {
        if (pBytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(pBytes.length * 2);
        for (byte b : pBytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /** Bytes of hex text of even length (either letter case). */
    public static byte[] hex2Bytes(String pHex) {
        if (pHex == null || pHex.length() % 2 != 0) {
            throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED, "hex text of even length");
        }
        byte[] result = new byte[pHex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(pHex.charAt(2 * i), 16);
            int low = Character.digit(pHex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED, pHex);
            }
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }

    public static byte[] concatenateByteArrays(byte[] pFirst, byte[] pSecond) {
        byte[] result = new byte[pFirst.length + pSecond.length];
        System.arraycopy(pFirst, 0, result, 0, pFirst.length);
        System.arraycopy(pSecond, 0, result, pFirst.length, pSecond.length);
        return result;
    }

    /**
     * Length of the array (in 4-byte words if pInt32, else in bytes) as a big-endian byte array
     * without leading zero bytes; longer than pMaxResult bytes is an error.
     */
    public static byte[] calcHexLength(byte[] pData, int pMaxResult, boolean pInt32) {
        int length = pInt32 ? pData.length / 4 : pData.length;
        String hex = Integer.toHexString(length);
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] result = hex2Bytes(hex);
        if (result.length > pMaxResult) {
            throw new SecLibSecurityException(SecLibErrorCodes.FAILED_TO_CONCATENATE_LENGTH_OF_SIGNATURE_SIGNATURE,
                    new Object[] { result.length });
        }
        return result;
    }

    /** Parses the file; the schema name is only set as the document's system id. */
    public static Document buildDOMfromFile(File pFile, String pSchema) {
        try {
            return buildDOMfromByte(Files.readAllBytes(pFile.toPath()), pSchema);
        } catch (IOException e) {
            throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED, e,
                    new Object[] { String.valueOf(pFile) });
        }
    }

    /** Parses XML without external entities; parse warnings and errors are ignored, fatal ones throw. */
    public static Document buildDOMfromByte(byte[] pXml, String pSchema) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            javax.xml.parsers.DocumentBuilder db = dbf.newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler() {
                @Override
                public void fatalError(SAXParseException e) throws SAXParseException {
                    throw e;
                }
            });
            InputSource source = new InputSource(new ByteArrayInputStream(pXml));
            if (pSchema != null) {
                source.setSystemId(pSchema);
            }
            return db.parse(source);
        } catch (Exception e) {
            throw new SecLibSecurityException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, e,
                    new Object[] { "XML", e.toString() });
        }
    }

    /** Canonical XML (C14N 1.0, without comments) of the XML text. */
    public static byte[] doCN14XMLomitComments(String pXml) {
        try {
            TransformService c14n = TransformService.getInstance(CanonicalizationMethod.INCLUSIVE, "DOM");
            c14n.init(null);
            Data out = c14n.transform(new OctetStreamData(new ByteArrayInputStream(pXml.getBytes(StandardCharsets.UTF_8))), null);
            return ((OctetStreamData) out).getOctetStream().readAllBytes();
        } catch (Exception e) {
            throw new SecLibSecurityException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, e,
                    new Object[] { "C14N", e.toString() });
        }
    }

    /** The document as UTF-8 XML text. */
    public static String serialize2UTFString(Document pDocument) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            transformer.transform(new DOMSource(pDocument), new StreamResult(out));
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new SecLibSecurityException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, e,
                    new Object[] { "XML", e.toString() });
        }
    }

    /** The document in canonical form (C14N 1.0, without comments) as UTF-8 text. */
    public static String serializeToUTFStringUseCn14(Document pDocument) {
        return new String(doCN14XMLomitComments(serialize2UTFString(pDocument)), StandardCharsets.UTF_8);
    }
}
