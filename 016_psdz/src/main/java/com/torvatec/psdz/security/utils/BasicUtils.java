/*
 * Static helpers that turn XML text or DOM nodes into canonical bytes with the W3C Canonical XML
 * 1.0 algorithm (with or without comments), write those bytes to a file or byte array, parse files
 * or byte arrays into DOM documents, and convert between hex strings and bytes. Canonicalization
 * goes to Canonicalizer, chosen by algorithm URI. serialize2File and serialize2Byte both go
 * through outputXMLc14nWithComments, and buildDOMfromFile reads the whole file and passes the
 * bytes to buildDOMfromByte. Hex parsing runs Hex2Bytes into Hex2Byte, and calcHexLength reuses
 * Hex2Bytes to encode a length. No mutable state is shared, and failures surface as
 * PSdZArgumentException or PSdZSecurityException with a code string and number.
 */
package com.torvatec.psdz.security.utils;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.security.utils.impl.IgnoreAllErrorHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BasicUtils {

    /**
     * Prefix put in front of the buildDOMfromFile error messages and passed as one of their extra
     * arguments.
     */
    private static final String sClassName = "BasicUtils";

    /**
     * Canonical XML 1.0 without comments, applied after the whitespace stripping done in
     * doC14NXML.
     */
    public static byte[] doCN14XMLomitComments(String XMLFragment) {
        return doC14NXML(XMLFragment,
                "http://www.w3.org/TR/2001/REC-xml-c14n-20010315");
    }

    /**
     * Same as the method above but keeps comments, using the W3C "#WithComments" variant of the
     * algorithm URI.
     */
    public static byte[] doCN14XMLwithComments(String XMLFragment) {
        return doC14NXML(XMLFragment,
                "http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments");
    }

    /**
     * Strips layout whitespace from the string, encodes it and lets the Canonicalizer for c14Alg
     * produce the canonical bytes. Parser, SAX and I/O failures are all rethrown as
     * PSdZArgumentException, with code 391 for configuration errors and 392 for the others.
     */
    public static byte[] doC14NXML(String sWorkXML, String c14Alg)
            throws PSdZArgumentException, PSdZSecurityException {
        // Line breaks and tabs go first so indentation collapses into plain spaces before the pair
        // and tag-edge rules run. For example "<a>\n  <b />\n</a>" becomes "<a>  <b /></a>" and
        // then "<a><b /></a>".
        sWorkXML = sWorkXML.replaceAll("\n", "");
        sWorkXML = sWorkXML.replaceAll("\r", "");
        sWorkXML = sWorkXML.replaceAll("\t", "");
        // replaceAll treats the pattern as a regex and removes each non-overlapping pair of
        // spaces, so a run of three leaves one. This applies everywhere in the string, including
        // text content and attribute values, so "x  y" becomes "xy".
        sWorkXML = sWorkXML.replaceAll("  ", "");
        sWorkXML = sWorkXML.replaceAll("> <", "><");
        sWorkXML = sWorkXML.replaceAll(" >", ">");
        sWorkXML = sWorkXML.replaceAll("< ", "<");

        "\n".getBytes();
        byte[] c14n_in = null;
        byte[] c14n_out = null;

        // Init canonicalizer
        Canonicalizer c14nTrans = null;
        try {
            c14nTrans = Canonicalizer.getInstance(c14Alg);
            // calculate the canonicalization of the XML data
            c14n_in = sWorkXML.getBytes();
            c14n_out = c14nTrans.canonicalize(c14n_in, true);
        } catch (ParserConfigurationException ex) {
            throw new PSdZArgumentException(
                    "P_5_1", 391,
                    "BasicCrypto.doC14N_XML: Parser not configured! Exception="
                            + ex.toString(), -1, null,
                    String.valueOf(ex.toString()));
        } catch (SAXException ex) {
            throw new PSdZArgumentException(
                    "P_0_2",
                    392,
                    "BasicCrypto.doC14N_XML: Could not transform XML String into byte array! Exception="
                            + ex.toString(), -1, null,
                    String.valueOf(ex.toString()));
        } catch (IOException ex) {
            throw new PSdZArgumentException(
                    "P_0_2",
                    392,
                    "BasicCrypto.doC14N_XML: Could not transform XML String into byte array! Exception="
                            + ex.toString(), -1, null,
                    String.valueOf(ex.toString()));
        }
        return c14n_out;
    }

    /**
     * Canonicalizes contextNode and its subtree, comments included, and writes the result to os in
     * one write. The stream is left open, so the caller owns closing it.
     */
    public static void outputXMLc14nWithComments(Node contextNode,
            OutputStream os) throws PSdZSecurityException {
        try {
            Canonicalizer c14nWc = Canonicalizer
                    .getInstance("http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments");
            os.write(c14nWc.canonicalizeSubtree(contextNode));
        } catch (IOException ex) {
            throw new PSdZArgumentException("P_0_2", 393,
                    "BasicCrypto.serialize2File: Failed serialize XML to output stream "
                            + os.getClass().getName() + " Exception: "
                            + ex.toString(),
                    -1, null,
                    String.valueOf(os.getClass().getName()),
                    String.valueOf(ex.toString()));
        }

    }


    /**
     * Parses exactly two hex characters, case-insensitive, into one byte. For example, "a7" is
     * upper-cased to "A7", 'A' gives 10, which is shifted to 160, and '7' adds 7, giving 167,
     * which casts to the byte -89.
     */
    public static byte Hex2Byte(String sValue) throws PSdZArgumentException {
        // ***************************************************************************
        // !PROVIDES!:
        //
        // Converts a HEX-String to a byte value
        //
        // ***************************************************************************
        int iValue = 0;
        String s0 = null;

        // The length must be exactly two, and a null string fails here with a NullPointerException
        // from length().
        if (sValue.length() != 2) {
            throw new PSdZArgumentException(
                    "P_2_2", 391,
                    "BasicCrypto.Hex2Byte(): HEX String must be at least 2 bytes",
                    -1, null, null);
        }
        // Convert String to upper case
        s0 = sValue.toUpperCase();

        // Converting char by char
        for (int i = 0; i < 2; i++) {
            char cNibble = s0.charAt(i);
            // Any character at or above 'A' counts as a letter digit worth 10 and up, and anything
            // else is taken relative to '0'.
            if (cNibble >= 'A') {
                iValue = iValue + cNibble - 'A' + 10;
            } else {
                iValue = iValue + cNibble - '0';
            }
            if (i == 0) {
                // Only the first character is shifted, so it becomes the high nibble and the
                // second one the low nibble.
                iValue <<= 4;
            }
        }

        // The cast keeps the low 8 bits, so "FF" gives 255, which becomes -1.
        return (byte) iValue;

    }

    /**
     * Splits the string into two-character pieces and decodes each with Hex2Byte, so "0A1B" gives
     * {10, 27}.
     */
    public static byte[] Hex2Bytes(String sValue) throws PSdZArgumentException {
        // ***************************************************************************
        // !PROVIDES!:
        //
        // Converts a HEX-String to a byte array.
        // String is devided by 2 to calc the needed length of the array. So the
        // string should
        // contain an even number of charactres.
        //
        // ***************************************************************************
        byte[] ret = null;
        int i = 0, j = 0;
        String subStr = "";

        j = sValue.length();
        j = j / 2;
        // The array has length/2 slots. With an odd length the last substring call would run past
        // the end and throw StringIndexOutOfBoundsException, which is why callers pad to an even
        // length first.
        ret = new byte[j];

        j = 0;
        for (i = 0; i < sValue.length(); i = i + 2) {
            subStr = sValue.substring(i, i + 2);
            ret[j] = Hex2Byte(subStr);
            j++;
        }
        return ret;

    }

    /**
     * Formats one byte as exactly two upper-case hex digits, treating it as unsigned.
     */
    public static String HexCode(byte nValue) {
        // ***************************************************************************
        // !PROVIDES!:
        //
        // Caclulates the Hex-String representation for a byte value
        //
        // ***************************************************************************

        String s0 = "0123456789ABCDEF";
        String s1 = "";
        byte nh = 0, nl = 0;

        // For example, -1 is first widened to 255 by ConvUByte2Int, which gives nh = 15 and nl =
        // 15, so the result is "FF". Both nibbles are always 0 to 15, so the charAt lookups stay
        // in range.
        nh = (byte) (ConvUByte2Int(nValue) >> 4);
        nl = (byte) (ConvUByte2Int(nValue) & 0x0F);

        s1 = s1 + s0.charAt(nh) + s0.charAt(nl);

        return s1;
    }

    /**
     * Formats only the low 16 bits as four hex digits, high byte first, so 0x1A2B gives "1A2B" and
     * any higher bits are dropped by the casts.
     */
    public static String HexCode(int nValue) {
        // ***************************************************************************
        // !PROVIDES!:
        //
        // Caclulates the Hex-String representation for a word value
        //
        // ***************************************************************************

        String s0 = "";
        byte nbValue = 0;

        nbValue = (byte) (nValue >> 8);
        s0 = HexCode(nbValue);

        nbValue = (byte) (nValue & 0xFF);
        s0 = s0 + HexCode(nbValue);

        return s0;
    }

    /**
     * Maps a signed byte to its unsigned value from 0 to 255 by adding 256 to negative values, so
     * -1 gives 255 and -128 gives 128.
     */
    public static int ConvUByte2Int(byte n0) {
        // ***************************************************************************
        // !PROVIDES!:
        //
        // Converts a unsigned byte (SIGNED!) value to an integer.
        // ***************************************************************************

        int nRet;

        if (n0 < 0) {
            nRet = 256;
            nRet = nRet + n0;
        } else {
            nRet = n0;
        }
        return nRet;
    }


    /**
     * Builds a big-endian byte array from the element count. For example, a 300-byte input with
     * int32 false gives 300, which is "12c", padded to "012c", which becomes {0x01, 0x2C} of
     * length 2. With maxResult 1 this throws code 390. An empty input gives "0", then "00", then
     * {0}.
     */
    public static byte[] calcHexLength(byte[] calcLength, int maxResult,
            boolean int32) {
        // ***************************************************************************
        // !PROVIDES!:
        //
        // Calculates the length of the "calcLength" byte-array and returns it
        // as a big-endian byte array.
        //
        // maxResult: max length (number of bytes) of the result array
        // int32: true: length provided for int32 values
        // false: default: length provided for byte values
        //
        // if the length of the length-array is to high, an exception is thrown
        //
        // ***************************************************************************

        byte[] bLength = null;
        int iLength = 0;
        int iLengthLength = 0;
        String sLength = null;

        if (int32 == true) {
            // Integer division counts whole 4-byte values, so a 10-byte array counts as 2.
            iLength = calcLength.length / 4;
        } else {
            iLength = calcLength.length;
        }
        sLength = Integer.toHexString(iLength);
        iLengthLength = sLength.length() / 2;
        // Integer.toHexString gives no leading zeros, so an odd digit count gets a "0" in front to
        // satisfy Hex2Bytes' even-length rule.
        if (iLengthLength * 2 != sLength.length()) {
            // add "0" at beginnging of String to have even number of
            // characters.
            sLength = "0" + sLength;
        }
        bLength = Hex2Bytes(sLength);
        if (bLength.length > maxResult) {
            throw new PSdZSecurityException(
                    "P_5_1",
                    390,
                    "BasicCrypto.calcControlerID: Length ("
                            + bLength.length + ") of Result to long!",
                    -1, null, String.valueOf(bLength.length));
        }
        return bLength;
    }

    /**
     * Writes doc to fileName as canonical XML with comments, replacing any existing content. Open
     * and write errors are rethrown as code 394.
     */
    public static void serialize2File(Document doc, String fileName)
            throws PSdZArgumentException {
        try {
            FileOutputStream docFOS = new FileOutputStream(fileName);
            try {
                outputXMLc14nWithComments(doc, docFOS);
            } finally {
                // The finally block closes the file even when canonicalization throws, and an
                // IOException from close is also mapped to code 394.
                docFOS.close();
            }
        } catch (IOException e) {
            throw new PSdZArgumentException(
                    "P_0_2",
                    394,
                    "BasicCrypto.serialize2File: Failed to write serialized signed CAF to file "
                            + fileName + "! Exception: " + e.toString(),
                    -1, null,
                    String.valueOf(fileName),
                    String.valueOf(e.toString()));
        }
    }

    /**
     * Returns doc as canonical XML bytes with comments by writing into an in-memory stream. I/O
     * errors become code 395.
     */
    public static byte[] serialize2Byte(Document doc)
            throws PSdZArgumentException {
        byte[] response = null;

        try {
            ByteArrayOutputStream docBOS = new ByteArrayOutputStream();
            outputXMLc14nWithComments(doc, docBOS);
            response = docBOS.toByteArray();
            docBOS.close();
        } catch (IOException e) {
            throw new PSdZArgumentException(
                    "P_0_2",
                    395,
                    "BasicCrypto.serialize2Byte: Failed to serialize signed CAF to byte array! Exception: "
                            + e.toString(),
                    -1, null, String.valueOf(e.toString()));
        }
        return response;
    }

    /**
     * Reads the whole file into memory and parses it with buildDOMfromByte. It checks for null and
     * for a missing file before opening, and turns read and parse failures into
     * PSdZArgumentException codes 564, 565 and 570.
     */
    public static Document buildDOMfromFile(File fInputXML, String sSchema) {
        DataInputStream xmlDatastream = null;
        Document docXML = null;
        byte[] b_xmlData = null;
        final String sMethodName = "buildDOMfromFile.(): ";

        if (fInputXML == null) {
            throw new PSdZArgumentException(
                    "P_3_4",
                    1700,
                    BasicUtils.sClassName + sMethodName
                            + "NULL arguments are not allowed!",
                    -1);
        }

        if (!fInputXML.exists()) {
            throw new PSdZArgumentException(
                    "P_3_4",
                    1701,
                    BasicUtils.sClassName + sMethodName
                            + "Input XML document not found.",
                    -1, null,
                    BasicUtils.sClassName,
                    fInputXML.getAbsolutePath());
        }

        try {
            FileInputStream xmlFile = new FileInputStream(fInputXML);
            xmlDatastream = new DataInputStream(xmlFile);
            // The buffer is sized by available() and then filled by readFully, which throws
            // EOFException, mapped to 565, if fewer bytes arrive.
            b_xmlData = new byte[xmlDatastream.available()];
            xmlDatastream.readFully(b_xmlData);

        } catch (FileNotFoundException fnfe) {
            throw new PSdZArgumentException(
                    "P_3_3",
                    564,
                    BasicUtils.sClassName + sMethodName
                            + "Key Reference File "
                            + fInputXML.getAbsolutePath()
                            + " was not found! " + fnfe.toString(),
                    -1, null,
                    BasicUtils.sClassName,
                    String.valueOf(fInputXML.getAbsolutePath()),
                    String.valueOf(fnfe.toString()));
        } catch (IOException ioe) {
            throw new PSdZArgumentException(
                    "P_3_3",
                    565,
                    BasicUtils.sClassName + sMethodName
                            + "Could not read Key Reference File "
                            + fInputXML.getAbsolutePath() + "! "
                            + ioe.toString(),
                    -1, null,
                    String.valueOf(BasicUtils.sClassName),
                    String.valueOf(fInputXML.getAbsolutePath()),
                    String.valueOf(ioe.toString()));
        } finally {
            // If opening failed, xmlDatastream is still null and nothing needs closing. Otherwise
            // closing the DataInputStream also closes the wrapped FileInputStream.
            if (xmlDatastream != null) {
                try {
                    xmlDatastream.close();
                } catch (IOException ignored) {
                    // closing failure does not affect the data already read
                }
            }
        }

        // Parse failures inside buildDOMfromByte throw PSdZSecurityException, which passes through
        // here unchanged. The null check only covers a parse that returns no document.
        docXML = buildDOMfromByte(b_xmlData, sSchema);
        if (docXML == null) {
            throw new PSdZArgumentException(
                    "P_3_3",
                    570,
                    BasicUtils.sClassName + sMethodName + "Could not parse "
                            + fInputXML.getAbsolutePath() + " file! ",
                    -1, null,
                    String.valueOf(BasicUtils.sClassName),
                    String.valueOf(fInputXML.getAbsolutePath()));
        }
        return docXML;
    }

    /**
     * Parses bytes into a DOM Document with external general and parameter entities turned off. A
     * non-null sSchema is set as the input's system id and turns validation on in the factory.
     */
    public static Document buildDOMfromByte(byte[] bInput, String sSchema)
            throws PSdZSecurityException {
        InputSource docSrc = null;
        DocumentBuilderFactory dbf = null;
        DocumentBuilder db = null;
        Document dDecXML = null;
        boolean boolSchema = true;

        docSrc = new InputSource(new ByteArrayInputStream(bInput));
        // Create a factory object for creating DOM document builders
        dbf = DocumentBuilderFactory.newInstance();
        // A null sSchema leaves the system id unset and validation off.
        if (sSchema == null) {
            boolSchema = false;
        } else {
            docSrc.setSystemId(sSchema);
        }

        // Configure the factory for the desired type of parsers
        try {
            // do not resolve external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            db = dbf.newDocumentBuilder();
            dbf.setValidating(boolSchema);
        } catch (ParserConfigurationException pce) {
            throw new PSdZSecurityException(
                    "P_1_1",
                    471,
                    "BasicCrypto.buildDOMfromByte(): Getting Document Builder faild. ",
                    -1, null,
                    String.valueOf("BasicCrypto"),
                    String.valueOf(pce.toString()));
        }
        // set the IgnoreAll error handler
        db.setErrorHandler(new IgnoreAllErrorHandler());
        // Parse into a Document object
        try {
            // A SAXException that parse still throws becomes code 472, and an IOException becomes
            // code 473.
            dDecXML = db.parse(docSrc);
        } catch (SAXException se) {
            throw new PSdZSecurityException(
                    "P_0_2",
                    472,
                    "BasicCrypto.buildDOMfromByte(): SAX Error parsing XML document. ",
                    -1, null,
                    String.valueOf("BasicCrypto"),
                    String.valueOf(se.toString()));
        } catch (IOException ioe) {
            throw new PSdZSecurityException(
                    "P_0_2",
                    473,
                    "BasicCrypto.buildDOMfromByte(): I/O Error parsing XML document. ",
                    -1, null,
                    String.valueOf("BasicCrypto"),
                    String.valueOf(ioe.toString()));
        }
        // The parsed document is returned as is, with no further checks.
        return dDecXML;
    }
}
