/*
 * Holds one order record made of five fixed-width codes, a version number and three lists of short
 * codes, and converts it to and from a delimited text form and a packed bit stream. The setters
 * check every value, so only uppercase letters and digits (digits only for the Zeitkriterium) of
 * the exact widths reach the two encoders. parse reads the text layout that getAsString writes,
 * and parseStream reads the bit layout that getAsStream writes. The bit form uses a 6-bit
 * character code whose 2-bit prefix is never zero for an accepted character, so a zero prefix can
 * end each list. Both serialisers throw PSdZStateException until the five codes have been set.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.BaseList;

import java.util.List;
import java.util.regex.Pattern;

public class StandardFA {
  protected static final boolean EXTENDED_LOGGING = false;
  /**
   * These are the bounds setVersion enforces; 255 is the largest value the 8 version bits written
   * by getAsStream can hold.
   */
  public static final int MIN_VERSION = 0;
  public static final int MAX_VERSION = 255;
  
  /**
   * The validators check these widths, and parse and the stream codec assume them; their
   * hard-coded 4, 3, 18 and 24 must change with them or both formats break.
   */
  public static final int EWORD_LENGTH = 4;
  public static final int HOWORD_LENGTH = 4;
  public static final int SALAPA_LENGTH = 3;
  public static final int BAUREIHE_LENGTH = 4;
  public static final int TYPE_LENGTH = 4;
  public static final int ZEITKRITERIUM_LENGTH = 4;
  public static final int LACKCODE_LENGTH = 4;
  public static final int POLSTERCODE_LENGTH = 4;
  
  /**
   * Used with matches(), so the whole string must consist of these characters, not just part of
   * it.
   */
  protected static final Pattern NUMERIC = Pattern.compile("[0-9]+");
  protected static final Pattern UPPER_ALPHANUMERIC = Pattern.compile("[A-Z0-9]+");
  /** Also takes lowercase; Header checks the VIN with it, case-insensitively. */
  protected static final Pattern ALPHANUMERIC = Pattern.compile("[a-zA-Z0-9]+");
  
  /**
   * Defaults to 0 and is not checked by isStandardValid; it appears only in the stream form, never
   * in the text form.
   */
  private int mVersion;
  private String mEntwicklungsbaureihe;
  private String mType;
  private String mZeitkriterium;
  private String mLackcode;
  private String mPolstercode;
  /**
   * The setters replace list contents, never the list object, so a list obtained from a getter
   * stays attached to this record; each list's checkElement applies the matching validator.
   */
  private List mEWords = new EWordList();
  private List mHOWords = new HOWordList();
  private List mSALAPAs = new SALAPAList();
  
  /**
   * Non-String elements, including null, give false instead of throwing, so the list checks can
   * hand any Object here.
   */
  public static boolean isValidEWord(Object pEWord) {
    if (!(pEWord instanceof String))
      return false; 
    if (((String)pEWord).length() != EWORD_LENGTH)
      return false; 
    return UPPER_ALPHANUMERIC.matcher((String)pEWord).matches();
  }
  
  public static boolean isValidHOWord(Object pHOWord) {
    if (!(pHOWord instanceof String))
      return false; 
    if (((String)pHOWord).length() != HOWORD_LENGTH)
      return false; 
    return UPPER_ALPHANUMERIC.matcher((String)pHOWord).matches();
  }
  
  public static boolean isValidSALAPA(Object pSALAPA) {
    if (!(pSALAPA instanceof String))
      return false; 
    if (((String)pSALAPA).length() != SALAPA_LENGTH)
      return false; 
    return UPPER_ALPHANUMERIC.matcher((String)pSALAPA).matches();
  }
  
  public static boolean isValidType(String pType) {
    if (pType == null)
      return false; 
    if (pType.length() != TYPE_LENGTH)
      return false; 
    return UPPER_ALPHANUMERIC.matcher(pType).matches();
  }
  
  public static boolean isValidBaureihe(String pBaureihe) {
    if (pBaureihe == null)
      return false; 
    if (pBaureihe.length() != BAUREIHE_LENGTH)
      return false; 
    return UPPER_ALPHANUMERIC.matcher(pBaureihe).matches();
  }
  
  /**
   * The only field restricted to digits: "12AB" fails here although it would pass the other code
   * checks.
   */
  public static boolean isValidZeitkriterium(String pZeitkriterium) {
    if (pZeitkriterium == null)
      return false; 
    if (pZeitkriterium.length() != ZEITKRITERIUM_LENGTH)
      return false; 
    return NUMERIC.matcher(pZeitkriterium).matches();
  }
  
  public static boolean isValidLackcode(String pLackcode) {
    if (pLackcode == null)
      return false; 
    if (pLackcode.length() != LACKCODE_LENGTH)
      return false; 
    return UPPER_ALPHANUMERIC.matcher(pLackcode).matches();
  }
  
  public static boolean isValidPolstercode(String pPolstercode) {
    if (pPolstercode == null)
      return false; 
    if (pPolstercode.length() != POLSTERCODE_LENGTH)
      return false; 
    return UPPER_ALPHANUMERIC.matcher(pPolstercode).matches();
  }
  
  /**
   * Overridable hook; the base version accepts exactly what isStandardValid accepts.
   */
  public boolean isValid() {
    return isStandardValid();
  }
  
  /**
   * Checks only that the five codes were set; the version and the three lists may be at defaults
   * or empty. Because the setters reject bad values, non-null here implies well-formed.
   */
  public final boolean isStandardValid() {
    boolean valid = true;
    valid = (valid && this.mEntwicklungsbaureihe != null);
    valid = (valid && this.mZeitkriterium != null);
    valid = (valid && this.mType != null);
    valid = (valid && this.mLackcode != null);
    valid = (valid && this.mPolstercode != null);
    return valid;
  }
  
  /**
   * Layout is Baureihe*Type#Zeitkriterium%Lackcode&Polstercode-Ewords+HOwords$SALAPAs, with list
   * entries joined without separators, e.g. "ABCD*EF01#1234%AB12&CD34-XY01+$" for one E-word and
   * two empty lists.
   */
  public String getAsString() {
    if (!isStandardValid())
      throw new PSdZStateException("L_2_2", 39, "no valid FA", -1); 
    StringBuffer sb = new StringBuffer();
    sb.append(this.mEntwicklungsbaureihe);
    sb.append("*").append(this.mType);
    sb.append("#").append(this.mZeitkriterium);
    sb.append("%").append(this.mLackcode);
    sb.append("&").append(this.mPolstercode);
    sb.append("-");
    int eWordCount = this.mEWords.size();
    for (int i = 0; i < eWordCount; i++) {
      String eWord = (String)this.mEWords.get(i);
      sb.append(eWord);
    } 
    sb.append("+");
    int hoWordCount = this.mHOWords.size();
    for (int j = 0; j < hoWordCount; j++) {
      String hoWord = (String)this.mHOWords.get(j);
      sb.append(hoWord);
    } 
    sb.append("$");
    int salapaCount = this.mSALAPAs.size();
    for (int k = 0; k < salapaCount; k++) {
      String salapa = (String)this.mSALAPAs.get(k);
      sb.append(salapa);
    } 
    return sb.toString();
  }
  
  /**
   * Runs the same validity check as getAsString but never exposes the content; the result is a
   * fixed placeholder.
   */
  public String getAsStringForLogging() {
    if (!isStandardValid())
      throw new PSdZStateException("L_2_2", 195, "no valid FP", -1); 
    return "<hidden>";
  }
  
  public byte[] getAsStream() {
    if (!isStandardValid())
      throw new PSdZStateException("L_2_2", 39, "no valid FA", -1); 
    // Each list section costs a 4-bit header, 6 bits per character and a 2-bit terminator, which
    // is 18 bits per 3-character SALAPA and 24 per 4-character word.
    int variableBitLength = 4 + this.mSALAPAs.size() * 18 + 2;
    variableBitLength += 4 + this.mEWords.size() * 24 + 2;
    variableBitLength += 4 + this.mHOWords.size() * 24 + 2;
    // 8 version bits plus five 4-character codes at 6 bits each: 8 + 5*4*6 = 128.
    int HEAD_LENGTH = 128;
    int totalBitLength = HEAD_LENGTH + variableBitLength;
    // one array element per bit; packed into bytes at the end
    byte[] bitsAsBytes = new byte[totalBitLength];
    int offset = 0;
    // Version bits go most significant first; each element holds the masked value (e.g. 0x80), and
    // packing treats any nonzero element as 1, so version 5 becomes 00000101.
    bitsAsBytes[offset++] = (byte)(this.mVersion & 0x80);
    bitsAsBytes[offset++] = (byte)(this.mVersion & 0x40);
    bitsAsBytes[offset++] = (byte)(this.mVersion & 0x20);
    bitsAsBytes[offset++] = (byte)(this.mVersion & 0x10);
    bitsAsBytes[offset++] = (byte)(this.mVersion & 0x8);
    bitsAsBytes[offset++] = (byte)(this.mVersion & 0x4);
    bitsAsBytes[offset++] = (byte)(this.mVersion & 0x2);
    bitsAsBytes[offset++] = (byte)(this.mVersion & 0x1);
    // The stream order (Zeitkriterium first, SALAPAs before the words) differs from the text form
    // and must match the read order in parseStream.
    offset = append(bitsAsBytes, offset, getZeitkriterium());
    offset = append(bitsAsBytes, offset, getEntwicklungsbaureihe());
    offset = append(bitsAsBytes, offset, getType());
    offset = append(bitsAsBytes, offset, getLackcode());
    offset = append(bitsAsBytes, offset, getPolstercode());
    // Header 1000 opens the SALAPA section; parseStream skips header bits without reading them.
    bitsAsBytes[offset++] = 1;
    bitsAsBytes[offset++] = 0;
    bitsAsBytes[offset++] = 0;
    bitsAsBytes[offset++] = 0;
    int salapaCount = this.mSALAPAs.size();
    for (int i = 0; i < salapaCount; i++) {
      String salapa = (String)this.mSALAPAs.get(i);
      offset = append(bitsAsBytes, offset, salapa);
    } 
    // 00 ends the SALAPA list, since no encoded character starts with a zero prefix; header 0100
    // then opens the E-word section.
    bitsAsBytes[offset++] = 0;
    bitsAsBytes[offset++] = 0;
    bitsAsBytes[offset++] = 0;
    bitsAsBytes[offset++] = 1;
    bitsAsBytes[offset++] = 0;
    bitsAsBytes[offset++] = 0;
    int eWordCount = this.mEWords.size();
    for (int j = 0; j < eWordCount; j++) {
      String eWord = (String)this.mEWords.get(j);
      offset = append(bitsAsBytes, offset, eWord);
    } 
    // 00 ends the E-words, then header 1100 opens the HO-word section.
    bitsAsBytes[offset++] = 0;
    bitsAsBytes[offset++] = 0;
    bitsAsBytes[offset++] = 1;
    bitsAsBytes[offset++] = 1;
    bitsAsBytes[offset++] = 0;
    bitsAsBytes[offset++] = 0;
    int hoWordCount = this.mHOWords.size();
    for (int k = 0; k < hoWordCount; k++) {
      String hoWord = (String)this.mHOWords.get(k);
      offset = append(bitsAsBytes, offset, hoWord);
    } 
    // Final terminator; offset now equals totalBitLength.
    bitsAsBytes[offset++] = 0;
    bitsAsBytes[offset++] = 0;
    // Rounds up to whole bytes: with all lists empty the total is 128 + 18 = 146 bits, giving 19
    // bytes.
    byte[] back = new byte[(totalBitLength + 7) / 8];
    int i = 0;
    for (i = 0; i < back.length; i++) {
      offset = i * 8;
      byte b = 0;
      // Packs most significant bit first; a partial last byte is shifted left so its unused low
      // bits are zero, e.g. for 146 bits byte 18 takes bits 144 and 145 and is shifted by 6.
      for (int bitPos = 0; bitPos < 8; bitPos++) {
        if (bitPos + offset == totalBitLength) {
          int shift = 8 - bitPos;
          b <<= shift;
          break;
        } 
        b <<= 1;
        b = (byte)(b | ((bitsAsBytes[offset + bitPos] != 0) ? 1 : 0));
      } 
      back[i] = b;
    } 
    return back;
  }
  
  // encodes each character as 6 bits: 2-bit prefix from the high nibble, then the low nibble
  private int append(byte[] pVariablePart, int pOffset, String pData) {
    int offset = pOffset;
    for (int n = pData.length(), i = 0; i < n; i++) {
      char digit = pData.charAt(i);
      // '7' (0x37) has high nibble 3 and prefix 01, giving 010111; 'A' (0x41) has high nibble 4
      // and prefix 10, giving 100001; 'P' (0x50) has high nibble 5 and prefix 11, so digits and
      // uppercase letters never give 00.
      int highNibble = (digit & 0xF0) >> 4;
      int lowNibble = digit & 0xF;
      int prefix = highNibble & 0x1 | (highNibble & 0x4) >> 1;
      // As with the version bits, each entry only needs to be zero or nonzero.
      pVariablePart[offset++] = (byte)(prefix & 0x2);
      pVariablePart[offset++] = (byte)(prefix & 0x1);
      pVariablePart[offset++] = (byte)(lowNibble & 0x8);
      pVariablePart[offset++] = (byte)(lowNibble & 0x4);
      pVariablePart[offset++] = (byte)(lowNibble & 0x2);
      pVariablePart[offset++] = (byte)(lowNibble & 0x1);
    } 
    return offset;
  }
  
  /**
   * Each fixed code is the four characters after the first occurrence of its separator, which
   * works because the validators admit no separator character inside a code.
   */
  public void parse(String pFA) {
    if (pFA == null)
      throw new PSdZArgumentException("L_2_1", 40, "FA must not be null", -1); 
    // 27 is the length with all lists empty: five 4-character codes plus the seven separators
    // *#%&-+$, so 20 + 7 = 27.
    if (pFA.length() < 27)
      throw new PSdZArgumentException("L_2_2", 41, "FA string to short", -1); 
    int beginIndex = 0;
    int endIndex = 0;
    endIndex = beginIndex + 4;
    // Each setter validates and throws PSdZArgumentException on a bad code, so a failing parse can
    // leave earlier fields already updated.
    setEntwicklungsbaureihe(pFA.substring(beginIndex, endIndex));
    beginIndex = pFA.indexOf('*') + 1;
    endIndex = beginIndex + 4;
    setType(pFA.substring(beginIndex, endIndex));
    beginIndex = pFA.indexOf('#') + 1;
    endIndex = beginIndex + 4;
    setZeitkriterium(pFA.substring(beginIndex, endIndex));
    beginIndex = pFA.indexOf('%') + 1;
    endIndex = beginIndex + 4;
    setLackcode(pFA.substring(beginIndex, endIndex));
    beginIndex = pFA.indexOf('&') + 1;
    endIndex = beginIndex + 4;
    setPolstercode(pFA.substring(beginIndex, endIndex));
    beginIndex = pFA.indexOf('-') + 1;
    // The E-word section runs from '-' to the next '+' and is cut into 4-character entries using
    // offsets into pFA; an empty section adds nothing.
    endIndex = pFA.indexOf('+', beginIndex);
    String eWords = pFA.substring(beginIndex, endIndex);
    // The list is cleared first, so parse replaces list contents instead of appending.
    getEWords().clear();
    for (int i = 0, eWordsLength = eWords.length(); i < eWordsLength; i += 4)
      getEWords().add(pFA.substring(beginIndex + i, beginIndex + i + 4)); 
    beginIndex = pFA.indexOf('+') + 1;
    endIndex = pFA.indexOf('$', beginIndex);
    String hoWords = pFA.substring(beginIndex, endIndex);
    getHOWords().clear();
    for (int j = 0, hoWordsLength = hoWords.length(); j < hoWordsLength; j += 4)
      getHOWords().add(pFA.substring(beginIndex + j, beginIndex + j + 4)); 
    // Finds the '$' after the HO-word start; everything from there to the end is the SALAPA
    // section, cut into 3-character entries.
    beginIndex = pFA.indexOf('$', beginIndex) + 1;
    String salapas = pFA.substring(beginIndex);
    getSALAPAs().clear();
    for (int k = 0, salapasLength = salapas.length(); k < salapasLength; k += 3)
      getSALAPAs().add(pFA.substring(beginIndex + k, beginIndex + k + 3)); 
  }
  
  /**
   * Reads the fields in getAsStream's order. The version is the whole first byte because its bits
   * start at bit 0; each code is four 6-bit characters; each list skips its 4-bit header, decodes
   * entries until a 00 prefix, then skips the 2-bit terminator.
   */
  public void parseStream(byte[] pFA) {
    if (pFA == null)
      throw new PSdZArgumentException("L_2_1", 42, "FA must not be null", -1); 
    int bitOffset = 0;
    int digits = 0;
    setVersion(pFA[0] & 0xFF);
    bitOffset += 8;
    digits = 4;
    String sZK = bitArray6BitDecode(pFA, bitOffset, digits, false);
    setZeitkriterium(sZK);
    bitOffset += digits * 6;
    digits = 4;
    String sBaureihe = bitArray6BitDecode(pFA, bitOffset, digits, false);
    setEntwicklungsbaureihe(sBaureihe);
    bitOffset += digits * 6;
    digits = 4;
    String sType = bitArray6BitDecode(pFA, bitOffset, digits, false);
    setType(sType);
    bitOffset += digits * 6;
    digits = 4;
    String sLackcode = bitArray6BitDecode(pFA, bitOffset, digits, false);
    setLackcode(sLackcode);
    bitOffset += digits * 6;
    digits = 4;
    String sPolstercode = bitArray6BitDecode(pFA, bitOffset, digits, false);
    setPolstercode(sPolstercode);
    bitOffset += digits * 6;
    bitOffset += 4;
    String saLaPa;
    // Each SALAPA is 18 bits; for an empty list the first two bits read are already the
    // terminator, so the loop adds nothing.
    while ((saLaPa = bitArray6BitDecode(pFA, bitOffset, 3, true)) != null) {
      getSALAPAs().add(saLaPa);
      bitOffset += 18;
    } 
    // Skips the 2-bit terminator and then the E-word header.
    bitOffset += 2;
    bitOffset += 4;
    String eWord;
    while ((eWord = bitArray6BitDecode(pFA, bitOffset, 4, true)) != null) {
      getEWords().add(eWord);
      bitOffset += 24;
    } 
    bitOffset += 2;
    bitOffset += 4;
    String hoWord;
    while ((hoWord = bitArray6BitDecode(pFA, bitOffset, 4, true)) != null) {
      getHOWords().add(hoWord);
      bitOffset += 24;
    } 
    bitOffset += 2;
  }
  
  // returns null at an end marker (first two bits zero) when pCheckEOL is set
  private String bitArray6BitDecode(byte[] pBytes, int pBitOffset, int pDigits, boolean pCheckEOL) {
    StringBuffer sb = new StringBuffer(pDigits);
    int bitLength = pDigits * 6;
    int sixbit = 0;
    for (int i = 0; i < bitLength; i++) {
      // A character is flushed at each 6-bit boundary and the last one after the loop; sixbit is
      // never reset, but appendDigit reads only its low 6 bits, so older bits shifted above them
      // do no harm.
      if (i > 0 && i % 6 == 0) {
        appendDigit(sb, sixbit);
      } 
      // Bit k of the stream is bit 7 - k%8 of byte k/8, i.e. most significant first across byte
      // boundaries.
      byte b = pBytes[(pBitOffset + i) / 8];
      int bitPos = 7 - (pBitOffset + i) % 8;
      int mask = 1 << bitPos;
      int bit = b & mask;
      sixbit <<= 1;
      sixbit |= (bit > 0) ? 1 : 0;
      // The end check runs only after the first two bits of the first character; later characters
      // are decoded even when their prefix is 00.
      if (pCheckEOL && i == 1 && sixbit == 0)
        return null; 
    } 
    appendDigit(sb, sixbit);
    return sb.toString();
  }
  
  /**
   * Reverses append: prefixes 1, 2 and 3 restore high nibbles 0x30, 0x40 and 0x50, so 010111 gives
   * '7' and 100001 gives 'A'; prefix 0 yields a character from 0 to 15.
   */
  private void appendDigit(StringBuffer pSB, int pSixBit) {
    int prefix = (pSixBit & 0x30) >> 4;
    int lowNibble = pSixBit & 0xF;
    int highNibble = 0;
    if (prefix == 1) {
      highNibble = 48;
    } else if (prefix == 2) {
      highNibble = 64;
    } else if (prefix == 3) {
      highNibble = 80;
    } 
    int digit = highNibble + lowNibble;
    pSB.append((char)digit);
  }
  
  public int getVersion() {
    return this.mVersion;
  }
  
  public void setVersion(int pVersion) {
    // The rejected value is attached to the exception as text.
    if (pVersion < MIN_VERSION || pVersion > MAX_VERSION)
      throw new PSdZArgumentException("L_2_2", 43, new StringBuffer()
          .append("version ").append(pVersion).append(" is out of range").toString(), -1, null, 
          Integer.toString(pVersion)); 
    this.mVersion = pVersion;
  }
  
  public String getEntwicklungsbaureihe() {
    return this.mEntwicklungsbaureihe;
  }
  
  public void setEntwicklungsbaureihe(String pEntwicklungsbaureihe) {
    // Validation comes before assignment, so a rejected call leaves the previous value in place;
    // the other code setters follow the same pattern.
    if (!isValidBaureihe(pEntwicklungsbaureihe))
      throw new PSdZArgumentException("L_2_2", 44, new StringBuffer()
          .append("Entwicklungsbaureihe ").append(pEntwicklungsbaureihe).append(" is invalid")
          .toString(), -1, null, pEntwicklungsbaureihe); 
    this.mEntwicklungsbaureihe = pEntwicklungsbaureihe;
  }
  
  public String getType() {
    return this.mType;
  }
  
  public void setType(String pType) {
    if (!isValidType(pType))
      throw new PSdZArgumentException("L_2_2", 45, new StringBuffer().append("Type ")
          .append(pType).append(" is invalid").toString(), -1, null, pType); 
    this.mType = pType;
  }
  
  public String getZeitkriterium() {
    return this.mZeitkriterium;
  }
  
  public void setZeitkriterium(String pZeitkriterium) {
    if (!isValidZeitkriterium(pZeitkriterium))
      throw new PSdZArgumentException("L_2_2", 46, new StringBuffer()
          .append("Zeitkriterium ").append(pZeitkriterium).append(" is invalid").toString(), -1, null, pZeitkriterium); 
    this.mZeitkriterium = pZeitkriterium;
  }
  
  public String getLackcode() {
    return this.mLackcode;
  }
  
  public void setLackcode(String pLackcode) {
    if (!isValidLackcode(pLackcode))
      throw new PSdZArgumentException("L_2_2", 47, new StringBuffer()
          .append("Lackcode ").append(pLackcode).append(" is invalid").toString(), -1, null, pLackcode); 
    this.mLackcode = pLackcode;
  }
  
  public String getPolstercode() {
    return this.mPolstercode;
  }
  
  public void setPolstercode(String pPolstercode) {
    if (!isValidPolstercode(pPolstercode))
      throw new PSdZArgumentException("L_2_2", 49, new StringBuffer()
          .append("Polstercode ").append(pPolstercode).append(" is invalid").toString(), -1, null, pPolstercode); 
    this.mPolstercode = pPolstercode;
  }
  
  public List getEWords() {
    return this.mEWords;
  }
  
  public void setEWords(List pEWords) {
    if (pEWords == null)
      throw new PSdZArgumentException("L_2_1", 48, "E-Words must not be null", -1); 
    // Clears and refills the existing list, so references returned earlier by getEWords see the
    // new contents.
    this.mEWords.clear();
    this.mEWords.addAll(pEWords);
  }
  
  public List getHOWords() {
    return this.mHOWords;
  }
  
  public void setHOWords(List pHOWords) {
    if (pHOWords == null)
      throw new PSdZArgumentException("L_2_1", 50, "HO-Words must not be null", -1); 
    this.mHOWords.clear();
    this.mHOWords.addAll(pHOWords);
  }
  
  public List getSALAPAs() {
    return this.mSALAPAs;
  }
  
  public void setSALAPAs(List pSALAPAs) {
    if (pSALAPAs == null)
      throw new PSdZArgumentException("L_2_1", 51, "SALAPAs must not be null", -1); 
    this.mSALAPAs.clear();
    this.mSALAPAs.addAll(pSALAPAs);
  }
  
  private static class EWordList extends BaseList {
    protected void checkElement(Object element) {
      // Any entry isValidEWord refuses, such as a non-String, a wrong length or lowercase letters,
      // raises PSdZArgumentException with the entry's text.
      if (!StandardFA.isValidEWord(element))
        throw new PSdZArgumentException("L_2_2", 52, 
            new StringBuffer().append(element).append(" is not a valid E-Word").toString(), -1, null, element
            .toString()); 
    }
  }
  
  private static class HOWordList extends BaseList {
    protected void checkElement(Object element) {
      if (!StandardFA.isValidHOWord(element))
        throw new PSdZArgumentException("L_2_2", 53, 
            new StringBuffer().append(element).append(" is not a valid HO-Word").toString(), -1, null, element
            .toString()); 
    }
  }
  
  private static class SALAPAList extends BaseList {
    protected void checkElement(Object element) {
      // SALAPA entries are three characters, one fewer than E- and HO-words.
      if (!StandardFA.isValidSALAPA(element))
        throw new PSdZArgumentException("L_2_2", 54, 
            new StringBuffer().append(element).append(" is not a valid SALAPA").toString(), -1, null, element
            .toString()); 
    }
  }
}
