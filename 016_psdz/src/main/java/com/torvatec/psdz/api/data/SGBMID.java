package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.XMLHelper;

import java.io.File;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This class represents an SGBM-ID of a ECU-Executable.
 * 
 */
public class SGBMID implements Comparable<SGBMID>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ranges kept by the setters: ID 0 .. 0xFFFFFFFF and each version 0 .. 255, so the whole
     * SGBM-ID fits the eight bytes of getAsStream.
     */
    private ProcessClass mProcessClass;
    private long mID;
    private int mMainVersion;
    private int mSubVersion;
    private int mPatchVersion;

    // XML Data
    private static final String PROCESSCLASS = "processClass";
    private static final String ID = "id";
    private static final String MAINVERSION = "mainVersion";
    private static final String SUBVERSION = "subVersion";
    private static final String PATCHVERSION = "patchVersion";
    private static final Attributes NO_ATTRIBUTES = new AttributesImpl();

    // Misc Constants
    private static final String PADDING = "00000000";
    public static final int SGBMID_BYTE_SIZE = 8;
    /**
     * 22 = 4+1+8+1+2+1+2+1+2, the hex form from getAsStringHex, e.g. BTLD-ABC12345-01.02.03.
     */
    public static final int SGBMID_STRING_LENGTH = 22;
    /**
     * 25 = 4+1+8+1+3+1+3+1+3, the decimal form, e.g. btld_abc12345-001_002_003. It is also the
     * shortest detail file name parseFileName accepts.
     */
    public static final int SGBMID_FILENAME_MIN_LENGTH = 25;

    // /////// PUBLIC API ///////////////////////////////////////////////////////

    /**
     * Constructor. Sets the {@link ProcessClass} to {@link ProcessClass#PC_UNKNOWN_A}, the ID to 0,
     * and the version to 0.0.0
     */
    public SGBMID() {
        // ID and versions keep the Java default of 0.
        mProcessClass = ProcessClass.PC_UNKNOWN_A;
    }

    /**
     * Copy Constructor.
     * 
     * @param pSGBMID
     *            The object to be copied. Must not be <code>null</code>.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_1 if the original SGBMID is <code>null</code>.
     */
    public SGBMID(SGBMID pSGBMID) {
        if (pSGBMID == null) {
            throw new PSdZArgumentException("L_2_1", 201, "SGBMID must not be null", -1);
        }
        // ProcessClass instances are shared singletons, so copying the reference is enough.
        mProcessClass = pSGBMID.mProcessClass;
        mID = pSGBMID.mID;
        mMainVersion = pSGBMID.mMainVersion;
        mSubVersion = pSGBMID.mSubVersion;
        mPatchVersion = pSGBMID.mPatchVersion;
    }

    /**
     * Constructor. Calls {@link #parseString(String)}.
     * 
     * @param pSGBMID
     *            The SGBM-ID as String.
     */
    public SGBMID(String pSGBMID) {
        parseString(pSGBMID);
    }

    /**
     * Puts the SGBMID to the current output stream, with the ProcessClass as name.
     * 
     * @param pHandler
     *            The output stream.
     * @throws SAXException
     *             Thrown if the XML file could not be written.
     */
    public void addAsXML(TransformerHandler pHandler) throws SAXException {
        addAsXML(pHandler, false);
    }

    /**
     * Puts the SGBMID to the current output stream.
     * 
     * @param pHandler
     *            The output stream.
     * @param pProcessClassAsHex
     *            Store the ProcessClass a hex string instead of ProcessClass name if set to true.
     * @throws SAXException
     *             Thrown if the XML file could not be written.
     */
    public void addAsXML(TransformerHandler pHandler, boolean pProcessClassAsHex)
            throws SAXException {
        String processClass = "";
        if (pProcessClassAsHex) {
            // The hex form keeps PC_UNKNOWN_A (00) and PC_UNKNOWN_B (FF) apart. By name both are
            // written as "UNKN", which parseXML reads back as PC_UNKNOWN_B.
            processClass = XMLHelper.getTwoDigitHex(getProcessClass().getId());
        }
        else {
            processClass = getProcessClass().toString();
        }
        // Element names and formats must match parseXML: the ID as eight hex digits, the versions
        // as decimal strings read back with radix 10.
        pHandler.startElement("", "", PROCESSCLASS, NO_ATTRIBUTES);
        pHandler.characters(processClass.toCharArray(), 0, processClass.length());
        pHandler.endElement("", "", PROCESSCLASS);
        pHandler.startElement("", "", ID, NO_ATTRIBUTES);
        String id = getID();
        pHandler.characters(id.toCharArray(), 0, id.length());
        pHandler.endElement("", "", ID);
        pHandler.startElement("", "", MAINVERSION, NO_ATTRIBUTES);
        String mainVersion = getMainVersionAsIntStr();
        pHandler.characters(mainVersion.toCharArray(), 0, mainVersion.length());
        pHandler.endElement("", "", MAINVERSION);
        pHandler.startElement("", "", SUBVERSION, NO_ATTRIBUTES);
        String subVersion = getSubVersionAsIntStr();
        pHandler.characters(subVersion.toCharArray(), 0, subVersion.length());
        pHandler.endElement("", "", SUBVERSION);
        pHandler.startElement("", "", PATCHVERSION, NO_ATTRIBUTES);
        String patchVersion = getPatchVersionAsIntStr();
        pHandler.characters(patchVersion.toCharArray(), 0, patchVersion.length());
        pHandler.endElement("", "", PATCHVERSION);
    }

    /**
     * Parses the XML content of an SGBMID.
     * 
     * @param pElement
     *            The Element tree of the SGBM-ID.
     */
    /**
     * Reads an SGBMID written by addAsXML.
     */
    public static SGBMID parseXML(Element pElement) {
        SGBMID sgbmid = new SGBMID();
        sgbmid.readXML(pElement);
        return sgbmid;
    }

    private void readXML(Element pElement) {
        Element processClass = (Element) pElement.getElementsByTagName(PROCESSCLASS).item(0);
        String pc = XMLHelper.getContent(processClass);
        // Four characters are taken as a process class name, anything else as a hex id. An
        // unmatched name, or an id outside 0 .. 255, gives PC_UNKNOWN_A.
        if (pc.length() == 4) {
            setProcessClass(ProcessClass.parse(pc));
        }
        else {
            // pc is hex string
            setProcessClass(ProcessClass.parse(Integer.parseInt(pc, 16)));
        }
        // Only the first element with each tag name is read, and getElementsByTagName searches all
        // descendants.
        Element id = (Element) pElement.getElementsByTagName(ID).item(0);
        setID(XMLHelper.getContent(id));
        Element mainVersion = (Element) pElement.getElementsByTagName(MAINVERSION).item(0);
        setMainVersion(XMLHelper.getContent(mainVersion));
        Element subVersion = (Element) pElement.getElementsByTagName(SUBVERSION).item(0);
        setSubVersion(XMLHelper.getContent(subVersion));
        Element patchVersion = (Element) pElement.getElementsByTagName(PATCHVERSION).item(0);
        setPatchVersion(XMLHelper.getContent(patchVersion));

    }

    /**
     * Checks whether the SGBM-ID is valid; always true.
     * 
     * @return <code>true</code>.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Returns the SGBM-ID object as byte-data.
     * 
     * @return The SGBM-ID object as byte-data.
     * @throws PSdZStateException
     *             Thrown with id L_2_2 if the data is invalid.
     */
    public byte[] getAsStream() {
        if (!isValid()) {
            throw new PSdZStateException("L_2_2", 202, "no valid SGBMID", -1);
        }

        // Layout: byte 0 is the process class id, bytes 1-4 the ID most significant first, bytes
        // 5-7 main, sub and patch. Example: BTLD (0x06), ID 0x12345678 and version 1.2.3 give 06
        // 12 34 56 78 01 02 03.
        byte[] back = new byte[SGBMID_BYTE_SIZE];
        back[0] = (byte) mProcessClass.getId();
        // The int mask 0xFF000000 widens to a long with the upper 32 bits set. This does not
        // change the result, because mID never exceeds 0xFFFFFFFF.
        back[1] = (byte) ((mID & 0xFF000000) >> 24);
        back[2] = (byte) ((mID & 0x00FF0000) >> 16);
        back[3] = (byte) ((mID & 0x0000FF00) >> 8);
        back[4] = (byte) (mID & 0x000000FF);
        // Values above 127 wrap to negative bytes in the cast, e.g. 200 becomes -56; parseStream
        // maps them back.
        back[5] = (byte) mMainVersion;
        back[6] = (byte) mSubVersion;
        back[7] = (byte) mPatchVersion;
        return back;
    }

    /**
     * Parses a SGBM-ID byte-array for the SGBM-ID data.
     * 
     * @param pSGBMID
     *            SGBM-ID byte-array.
     * @param pOffset
     *            Offset from the beginning of the SGBM-ID to be parsed.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_1 if the array is <code>null</code>.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_2 if accessing the 8 bytes at the offset exceeds the given
     *             buffer size.
     */
    public void parseStream(byte[] pSGBMID, int pOffset) {
        if (pSGBMID == null) {
            throw new PSdZArgumentException("L_2_1", 203, "SGBM-ID byte stream must not be null", -1);
        }
        // At least eight bytes must remain from pOffset to the end of the array; any bytes beyond
        // those eight are ignored.
        if (pSGBMID.length - pOffset < SGBMID_BYTE_SIZE) {
            throw new PSdZArgumentException("L_2_2", 204, "SGBM-ID byte stream to small", -1);
        }

        // (b + 256) % 256 turns a signed byte into 0 .. 255, e.g. -1 becomes 255 and 6 stays 6.
        // pOffset is a local copy, so the caller's offset is unchanged.
        mProcessClass = ProcessClass.parse((pSGBMID[pOffset++] + 256) % 256);
        // The four ID bytes are assembled most significant first, mirroring getAsStream. The
        // result always lies in 0 .. 0xFFFFFFFF, so it is assigned without setID.
        mID = (pSGBMID[pOffset++] + 256) % 256;
        mID = (mID << 8) + (pSGBMID[pOffset++] + 256) % 256;
        mID = (mID << 8) + (pSGBMID[pOffset++] + 256) % 256;
        mID = (mID << 8) + (pSGBMID[pOffset++] + 256) % 256;
        setMainVersion((pSGBMID[pOffset++] + 256) % 256);
        setSubVersion((pSGBMID[pOffset++] + 256) % 256);
        setPatchVersion((pSGBMID[pOffset++] + 256) % 256);
    }

    /**
     * Returns the SGBM-ID object as a String. Default output: as decimal integers
     * ({@link #getAsStringDec()}).
     * 
     * @return The SGBM-ID object as a String.
     */
    public String getAsString() {
        // The 25-character decimal form, which parseString accepts back.
        return getAsStringDec();
    }

    /**
     * Returns the SGBM-ID object as a String with hexadecimal versions.
     * 
     * @return the SGBM-ID object as a String with hexadecimal versions.
     */
    public String getAsStringHex() {
        // Produces the 22-character form that parseString reads, e.g. BTLD-ABC12345-01.02.03.
        StringBuffer sb = new StringBuffer();
        sb.append(mProcessClass.toString()).append("-");
        sb.append(getID()).append("-");
        sb.append(getMainVersion()).append(".");
        sb.append(getSubVersion()).append(".");
        sb.append(getPatchVersion());
        return sb.toString();
    }

    /**
     * Returns the SGBM-ID object as a String with decimal version numbers.
     * 
     * @return The SGBM-ID object as a String.
     */
    public String getAsStringDec() {
        // Joins the two file name parts with "-", e.g. btld_abc12345-001_002_003. parseString
        // reads this back because it checks neither the separator characters nor the case.
        String[] names = getAsFileNamePrefix();
        return new StringBuffer().append(names[0]).append("-").append(names[1]).toString();
    }

    /**
     * Returns the SGBM-ID object as a file name prefix. It consists of two parts, part one is the
     * SGBM-ID itself, namely,
     * <code>process_class + '_' + id</code>, in lower case letters. The second part of the prefix
     * are the versions: <code>main + '_' + sub + '_' + patch</code>, each as three-digit decimal.
     * <p>
     * Example for the SGBM-ID <code>BTLD-ABC12345-1.2.3</code> an array of the following Strings is
     * returned: <code>["btld_abc12345", "001_002_003"]</code>
     * 
     * @return The SGBM-ID as file name Prefix.
     */
    public String[] getAsFileNamePrefix() {
        String[] res = new String[2];
        StringBuffer sb = new StringBuffer();
        sb.append(mProcessClass.toString()).append("_");
        sb.append(getID());
        res[0] = sb.toString().toLowerCase();
        sb = new StringBuffer();
        sb.append(getMainVersionAsIntStr()).append("_");
        sb.append(getSubVersionAsIntStr()).append("_");
        sb.append(getPatchVersionAsIntStr());
        res[1] = sb.toString();
        return res;
    }

    /**
     * Parses the file name of a detail file.
     * 
     * @param pFileName
     *            File name following the scheme in {@link #getAsFileNamePrefix()}
     * @throws PSdZArgumentException
     *             Thrown with id L_2_1 if the file name is <code>null</code>.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_2 if the file name is too short.
     */
    public void parseFileName(String pFileName) {
        if (pFileName == null) {
            throw new PSdZArgumentException("L_2_1", 205, "SGBM-ID string must not be null", -1);
        }
        if (pFileName.length() < SGBMID_FILENAME_MIN_LENGTH) {
            throw new PSdZArgumentException("L_2_2", 206,
                    "SGBM-ID " + pFileName + " too small", -1, null, String.valueOf(pFileName));
        }
        int length = pFileName.length();
        // Process class and ID come from fixed leading positions, and the versions from the last
        // 11 characters, so the name must end in mmm_sss_ppp. Anything between the ID and the
        // versions is skipped. Example: btld_abc12345_001_002_003 gives BTLD, 0xABC12345, 1.2.3.
        setProcessClass(pFileName.substring(0, 4));
        setID(pFileName.substring(5, 13));
        setMainVersion(Integer.parseInt(pFileName.substring(length - 11, length - 8)));
        setSubVersion(Integer.parseInt(pFileName.substring(length - 7, length - 4)));
        setPatchVersion(Integer.parseInt(pFileName.substring(length - 3, length)));
    }

    /**
     * Parses an SGBM-ID String.
     * 
     * @param pSGBMID
     *            The SGBM-ID as string.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_1 if pSGBMID is <code>null</code>.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_2 if pSGBMID is not 22 or 25 characters long (decimal is
     *             4+1+8+1+3+1+3+1+3=25).
     */
    public void parseString(String pSGBMID) {
        if (pSGBMID == null) {
            throw new PSdZArgumentException("L_2_1", 205, "SGBM-ID string must not be null", -1);
        }
        // The characters at the separator positions are never checked, so "BTLD_ABC12345_01_02_03"
        // parses like the dash form.
        if (pSGBMID.length() != SGBMID_STRING_LENGTH && pSGBMID.length() != SGBMID_FILENAME_MIN_LENGTH) {
            throw new PSdZArgumentException("L_2_2", 207,
                    "SGBM-ID " + pSGBMID + " has wrong size", -1, null, String.valueOf(pSGBMID));
        }
        if (pSGBMID.length() == SGBMID_STRING_LENGTH) {
            setProcessClass(pSGBMID.substring(0, 4));
            setID(pSGBMID.substring(5, 13));
            // In the 22-character form each version is two hex digits; in the 25-character form
            // each is three decimal digits.
            setMainVersion(Integer.parseInt(pSGBMID.substring(14, 16), 16));
            setSubVersion(Integer.parseInt(pSGBMID.substring(17, 19), 16));
            setPatchVersion(Integer.parseInt(pSGBMID.substring(20, 22), 16));
        }
        else {
            setProcessClass(pSGBMID.substring(0, 4));
            setID(pSGBMID.substring(5, 13));
            setMainVersion(pSGBMID.substring(14, 17));
            setSubVersion(pSGBMID.substring(18, 21));
            setPatchVersion(pSGBMID.substring(22, 25));
        }
    }

    /**
     * Returns the SGBM-ID as String. Simply calls {@link #getAsString()}.
     * 
     * @return The SGBM-ID as String.
     */
    public String toString() {
        return getAsString();
    }

    /**
     * Searches for the highest version of the SGBMID in the given <code>pSearchDir</code>.
     * Therefore, it first checks, if the ProcessClass and the ID of the given SGBMID are equal to
     * one of the detail files in <code>pSearchDir</code>. After that it checks if the version of
     * the found detail file is higher or equal than the given SGBMID; equal versions are accepted
     * as well.
     * 
     * @param pSearchDir
     *            The search directory.
     * @param pSGBMID
     *            The SGBMID to search.
     * @return The SGBMID of the found ECU executable, or <code>null</code> if none was found.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_1 if pSearchDir and/or pSGBMID is <code>null</code>.
     */
    public static SGBMID getHighestVersion(File pSearchDir, SGBMID pSGBMID) {
        if (pSearchDir == null) {
            throw new PSdZArgumentException("L_2_1", 208, "SearchDir must not be null", -1);
        }
        if (pSGBMID == null) {
            throw new PSdZArgumentException("L_2_1", 201, "SGBMID must not be null", -1);
        }

        SGBMID back = null;

        // The version starts as the given one, so only files with an equal or higher version can
        // be returned, and null if none match.
        String[] names = pSGBMID.getAsFileNamePrefix();
        String prefix = names[0];
        String version = names[1];
        if (pSearchDir.isDirectory()) {
            File[] files = pSearchDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // Shorter names are skipped here rather than passed to parseFileName, which would
                // throw.
                if (file.isFile() && file.getName().startsWith(prefix)
                        && file.getName().length() >= SGBMID_FILENAME_MIN_LENGTH) {
                    SGBMID candidate = new SGBMID();
                    candidate.parseFileName(file.getName());
                    String newVersion = candidate.getAsFileNamePrefix()[1];
                    // Versions compare as text. With fixed-width digit groups such as 001_002_003,
                    // text order matches numeric order. Because of >=, a later file with the same
                    // version replaces an earlier one, so among equals the last one listed wins.
                    if (newVersion.compareTo(version) >= 0) {
                        back = candidate;
                        version = newVersion;
                    }
                }
            }
        }
        return back;
    }

    // /////// PROPERTIES ///////////////////////////////////////////////////////

    /**
     * Returns the ProcessClass of the SGBM-ID.
     * 
     * @return The ProcessClass.
     */
    public ProcessClass getProcessClass() {
        return mProcessClass;
    }

    /**
     * Returns the ProcessClass as String.
     * 
     * @return The ProcessClass.
     */
    public String getProcessClassAsString() {
        return mProcessClass.toString();
    }

    /**
     * Sets the ProcessClass of the SGBM-ID.
     * 
     * @param pProcessClass
     *            The ProcessClass to set.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_1 if pProcessClass is <code>null</code>.
     */
    public void setProcessClass(ProcessClass pProcessClass) {
        if (pProcessClass == null) {
            throw new PSdZArgumentException("L_2_1", 209, "ProcessClass must not be null", -1);
        }
        mProcessClass = pProcessClass;
    }

    /**
     * Sets the ProcessClass of the SGBM-ID.
     * 
     * @param pProcessClass
     *            The ProcessClass as String to set.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_1 if pProcessClass is <code>null</code>.
     */
    public void setProcessClass(String pProcessClass) {
        if (pProcessClass == null) {
            throw new PSdZArgumentException("L_2_1", 209, "ProcessClass must not be null", -1);
        }
        mProcessClass = ProcessClass.parse(pProcessClass);
    }

    /**
     * Returns the ID of the SGBM-ID as eight-digit upper case hex string.
     * 
     * @return The ID.
     */
    public String getID() {
        // Left-padded to eight digits, e.g. 0xABC gives "abc", which becomes "00000ABC".
        String back = Long.toHexString(mID);
        int length = back.length();
        if (length < 0x8) {
            back = PADDING.substring(0, 8 - length) + back;
        }
        return back.toUpperCase();
    }

    public long getIDAsLong() {
        return mID;
    }

    /**
     * Sets the ID of the SGBM-ID. pID is parsed as hexadecimal value.
     * 
     * @param pID
     *            The ID as hex String.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_1 if pID is <code>null</code>.
     * @throws NumberFormatException
     *             If the string does not contain a parsable hex number.
     * @throws PSdZArgumentException
     *             If the value is outside of the range <code>0x00000000 .. 0xFFFFFFFF</code>.
     */
    public void setID(String pID) {
        if (pID == null) {
            throw new PSdZArgumentException("L_2_1", 210, "ID must not be null", -1);
        }
        // A leading minus sign parses but is then rejected by the range check, as are values above
        // FFFFFFFF.
        setID(Long.parseLong(pID, 16));
    }

    /**
     * Sets the ID of the SGBM-ID. Therefore, it has to be an unsigned value in the range of
     * <code>0x00000000 .. 0xFFFFFFFF</code>.
     * 
     * @param pID
     *            The ID to Set.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_2 if pID is out of the allowed range.
     */
    public void setID(long pID) {
        // 4294967295 is 0xFFFFFFFF, the largest value that fits the four ID bytes.
        if (pID < 0 || pID > 4294967295L) {
            throw new PSdZArgumentException("L_2_2", 211,
                    "Invalid ID: " + pID + ", must be between 0 and 0xFFFFFFFF", -1, null, String
                            .valueOf(pID));
        }
        mID = pID;
    }

    /**
     * Gets the Main Version as a two-digit hex String, maximal value FF.
     * 
     * @return The Main Version.
     */
    public String getMainVersion() {
        return XMLHelper.getTwoDigitHex(mMainVersion);
    }

    public int getMainVersionAsInt() {
        return mMainVersion;
    }

    /**
     * Gets the Main Version as decimal String, maximal value 255.
     * 
     * @return The Main Version.
     */
    public String getMainVersionAsIntStr() {
        return XMLHelper.getThreeDigitDecimal(mMainVersion);
    }

    /**
     * Sets the Main Version as a decimal String.
     * 
     * @param pMainVersion
     *            The Main Version to set.
     * @throws NumberFormatException
     *             If there is not a numeric String.
     */
    public void setMainVersion(String pMainVersion) {
        setMainVersion(Integer.parseInt(pMainVersion, 10));
    }

    /**
     * Sets the Main Version as int. Out of range is considered with an Exception.
     * 
     * @param pMainVersion
     *            The Main Version to set.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_2 if pMainVersion is out of the range 0 .. 255.
     */
    public void setMainVersion(int pMainVersion) {
        if (pMainVersion < 0 || pMainVersion > 255) {
            throw new PSdZArgumentException("L_2_2", 212,
                    "Invalid Main Version: " + pMainVersion + ", must be between 0 and 255", -1,
                    null, String.valueOf(pMainVersion));
        }
        mMainVersion = pMainVersion;
    }

    /**
     * Gets the Sub Version.
     * 
     * @return The Sub Version as two-digit hex String, maximal value FF.
     */
    public String getSubVersion() {
        return XMLHelper.getTwoDigitHex(mSubVersion);
    }

    public int getSubVersionAsInt() {
        return mSubVersion;
    }

    /**
     * Gets the Sub Version.
     * 
     * @return The Sub Version as decimal String.
     */
    public String getSubVersionAsIntStr() {
        return XMLHelper.getThreeDigitDecimal(mSubVersion);
    }

    /**
     * Sets the Sub Version.
     * 
     * @param pSubVersion
     *            The Sub Version to set as decimal String.
     * @throws NumberFormatException
     *             If there is not a numeric String.
     */
    public void setSubVersion(String pSubVersion) {
        setSubVersion(Integer.parseInt(pSubVersion, 10));
    }

    /**
     * Sets the Sub Version as int. Out of range is considered with an Exception.
     * 
     * @param pSubVersion
     *            The Sub Version to set.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_2 if pSubVersion is out of the range 0 .. 255.
     */
    public void setSubVersion(int pSubVersion) {
        if (pSubVersion < 0 || pSubVersion > 255) {
            throw new PSdZArgumentException("L_2_2", 213,
                    "Invalid Sub Version: " + pSubVersion + ", must be between 0 and 255", -1,
                    null, String.valueOf(pSubVersion));
        }
        mSubVersion = pSubVersion;
    }

    /**
     * Gets the Patch Version.
     * 
     * @return The Patch Version as two-digit hex String, maximal value FF.
     */
    public String getPatchVersion() {
        return XMLHelper.getTwoDigitHex(mPatchVersion);
    }

    public int getPatchVersionAsInt() {
        return mPatchVersion;
    }

    /**
     * Gets the Patch Version.
     * 
     * @return The Patch Version as decimal String.
     */
    public String getPatchVersionAsIntStr() {
        return XMLHelper.getThreeDigitDecimal(mPatchVersion);
    }

    /**
     * Sets the Patch Version as String.
     * 
     * @param pPatchVersion
     *            The Patch Version to set.
     * @throws NumberFormatException
     *             If there is not a decimal String.
     */
    public void setPatchVersion(String pPatchVersion) {
        setPatchVersion(Integer.parseInt(pPatchVersion, 10));
    }

    /**
     * Sets the Patch Version as integer. Out of range is considered with an Exception.
     * 
     * @param pPatchVersion
     *            The Patch Version to set.
     * @throws PSdZArgumentException
     *             Thrown with id L_2_2 if pPatchVersion is out of the range 0 .. 255.
     */
    public void setPatchVersion(int pPatchVersion) {
        if (pPatchVersion < 0 || pPatchVersion > 255) {
            throw new PSdZArgumentException("L_2_2", 214,
                    "Invalid Patch Version: " + pPatchVersion + ", must be between 0 and 255", -1,
                    null, String.valueOf(pPatchVersion));
        }
        mPatchVersion = pPatchVersion;
    }

    // only data
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SGBMID)) {
            return false;
        }

        final SGBMID sgbmid = (SGBMID) o;

        if (mID != sgbmid.mID) {
            return false;
        }
        if (mMainVersion != sgbmid.mMainVersion) {
            return false;
        }
        if (mPatchVersion != sgbmid.mPatchVersion) {
            return false;
        }
        if (mSubVersion != sgbmid.mSubVersion) {
            return false;
        }
        // ProcessClass instances compare by identity, so PC_UNKNOWN_A and PC_UNKNOWN_B differ even
        // though both print as UNKN.
        if (!mProcessClass.equals(sgbmid.mProcessClass)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result;
        result = mProcessClass.hashCode();
        // Folds the long into an int by xoring its two halves. The hash uses exactly the fields
        // equals compares, so equal objects hash equal.
        result = 29 * result + (int) (mID ^ (mID >>> 32));
        result = 29 * result + mMainVersion;
        result = 29 * result + mSubVersion;
        result = 29 * result + mPatchVersion;
        return result;
    }

    /**
     * Constructor with all parts.
     */
    public SGBMID(ProcessClass pProcessClass, long pID, int pMainVersion, int pSubVersion, int pPatchVersion) {
        mProcessClass = pProcessClass;
        setID(pID);
        setMainVersion(pMainVersion);
        setSubVersion(pSubVersion);
        setPatchVersion(pPatchVersion);
    }

    /** Process class, hex id and three decimal versions, e.g. "cafd_FFFFFFFF_255.255.255" or "CAFD-1A2B-3.4.5". */
    private static final Pattern TEXT_FORM = Pattern.compile("(\\w{4})[-_]([0-9a-fA-F]{1,8})[-_.](\\d{1,3})[._](\\d{1,3})[._](\\d{1,3})");

    /** The version groups of a file name, e.g. "btld_00001a2b.xml.3_4_5" or "btld_00001a2b_001_002_003". */
    private static final Pattern FILE_VERSION = Pattern.compile("(?<![0-9a-fA-F])(\\d{1,3})_(\\d{1,3})_(\\d{1,3})(?!.*\\d_\\d)");

    /**
     * Reads an SGBMID from its text forms: the fixed forms of parseString or process class, hex id
     * and decimal versions separated by '-', '_' or '.'.
     */
    public static SGBMID valueOf(String pSGBMID) {
        if (pSGBMID == null) {
            throw new PSdZArgumentException("L_2_1", 205, "SGBM-ID string must not be null", -1);
        }
        String text = pSGBMID.trim();
        Matcher matcher = TEXT_FORM.matcher(text);
        if (matcher.matches() && !(text.length() == SGBMID_STRING_LENGTH && matcher.group(2).length() == 8
                && matcher.group(3).length() == 2 && matcher.group(4).length() == 2)) {
            return new SGBMID(ProcessClass.parse(matcher.group(1)), Long.parseLong(matcher.group(2), 16),
                    Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)), Integer.parseInt(matcher.group(5)));
        }
        SGBMID sgbmid = new SGBMID();
        sgbmid.parseString(text);
        return sgbmid;
    }

    /**
     * Reads an SGBMID from its eight bytes (see getAsStream).
     */
    public static SGBMID valueOf(byte[] pSGBMID) {
        SGBMID sgbmid = new SGBMID();
        sgbmid.parseStream(pSGBMID, 0);
        return sgbmid;
    }

    /**
     * Reads an SGBMID from a file name: process class and id at its start, the versions as the last
     * group of three numbers joined by '_'.
     */
    public static SGBMID fromFileName(String pFileName) {
        if (pFileName == null) {
            throw new PSdZArgumentException("L_2_1", 205, "SGBM-ID string must not be null", -1);
        }
        Matcher matcher = FILE_VERSION.matcher(pFileName);
        if (pFileName.length() < 13 || !matcher.find()) {
            throw new PSdZArgumentException("L_2_2", 206, "SGBM-ID " + pFileName + " too small", -1, null, pFileName);
        }
        return new SGBMID(ProcessClass.parse(pFileName.substring(0, 4)), Long.parseLong(pFileName.substring(5, 13), 16),
                Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)));
    }

    /**
     * @return the file name of the SGBMID with the extension, e.g. "btld_00001a2b.xml.3_4_5"
     */
    public String toFileName(String pExtension) {
        return (mProcessClass.toString() + "_" + getID()).toLowerCase() + "." + pExtension + "." + mMainVersion + "_"
                + mSubVersion + "_" + mPatchVersion;
    }

    /**
     * @return the hex form, e.g. "BTLD-ABC12345-01.02.03"
     */
    public String toHexString() {
        return getAsStringHex();
    }

    /**
     * @return the eight bytes of getAsStream
     */
    public byte[] getAsBytes() {
        return getAsStream();
    }

    /**
     * Orders by process class id, id, then main, sub and patch version.
     */
    @Override
    public int compareTo(SGBMID pOther) {
        int result = Integer.compare(mProcessClass.getId(), pOther.mProcessClass.getId());
        if (result == 0) {
            result = Long.compare(mID, pOther.mID);
        }
        if (result == 0) {
            result = Integer.compare(mMainVersion, pOther.mMainVersion);
        }
        if (result == 0) {
            result = Integer.compare(mSubVersion, pOther.mSubVersion);
        }
        if (result == 0) {
            result = Integer.compare(mPatchVersion, pOther.mPatchVersion);
        }
        return result;
    }
}
