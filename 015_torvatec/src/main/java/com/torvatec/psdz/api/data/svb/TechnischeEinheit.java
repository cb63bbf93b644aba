/*
 * Holds mNummer, an integer mProzessKlasse, an optional mName and three version ints, either read
 * from a technischeEinheit DOM element or set directly. putInXML writes it back as an empty
 * element whose attributes carry every field, using the same attribute names the element
 * constructor reads. equals and hashCode both use all six fields, so two entries parsed from
 * identical attributes are equal and hash alike.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.exceptions.ExceptionHandler;

import javax.annotation.Nonnull;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class TechnischeEinheit {

  /**
   * Codes for mProzessKlasse; the values are not contiguous, and getProzessKlasse returns the raw
   * int, so compare it against these constants directly.
   */
  public static int PROZESS_KLASSE_NOGT = 0;
  public static int PROZESS_KLASSE_HWEL = 1;
  public static int PROZESS_KLASSE_HWAP = 2;
  public static int PROZESS_KLASSE_HWFR = 3;
  public static int PROZESS_KLASSE_GWTB = 4;
  public static int PROZESS_KLASSE_CAFD = 5;
  public static int PROZESS_KLASSE_BTLD = 6;
  public static int PROZESS_KLASSE_FLSL = 7;
  public static int PROZESS_KLASSE_SWFL = 8;
  public static int PROZESS_KLASSE_SWFF = 9;
  public static int PROZESS_KLASSE_IBAD = 12;
  public static int PROZESS_KLASSE_FCFA = 16;
  public static int PROZESS_KLASSE_TLRT = 26;
  public static int PROZESS_KLASSE_TPRG = 27;
  public static int PROZESS_KLASSE_BLUP = 28;
  public static int PROZESS_KLASSE_FLUP = 29;

  public static int PROZESS_KLASSE_SWIP = 193;
  public static int PROZESS_KLASSE_SWUP = 192;

  public static int PROZESS_KLASSE_ENTD = 160;
  public static int PROZESS_KLASSE_NAVD = 161;

  public static int PROZESS_KLASSE_SWFK = 13;

  private static final String TECHNISCHEEINHEIT = "technischeEinheit";
  private static final String NUMMER = "nummer";
  private static final String PROZESSKLASSE = "prozessKlasse";
  private static final String NAME = "name";
  private static final String HAUPTVERSION = "hauptVersion";
  private static final String UNTERVERSION = "unterVersion";
  private static final String PATCHVERSION = "patchVersion";
  private String mNummer;
  private int mProzessKlasse;
  private String mName;
  private int mHauptVersion;
  private int mUnterVersion;
  private int mPatchVersion;

  /**
   * Every attribute except name is required: DOM getAttribute returns an empty string for a
   * missing one, so Integer.parseInt throws NumberFormatException, which this constructor does not
   * catch, while a missing nummer quietly becomes an empty string.
   */
  public TechnischeEinheit(Element pItem) {
    this.mNummer = pItem.getAttribute("nummer");
    this.mProzessKlasse = Integer.parseInt(pItem.getAttribute("prozessKlasse"));
    // mName stays null without the attribute, so putInXML leaves it out again.
    if (pItem.hasAttribute("name")) {
      this.mName = pItem.getAttribute("name");
    }
    this.mHauptVersion = Integer.parseInt(pItem.getAttribute("hauptVersion"));
    this.mUnterVersion = Integer.parseInt(pItem.getAttribute("unterVersion"));
    this.mPatchVersion = Integer.parseInt(pItem.getAttribute("patchVersion"));
  }

  /**
   * Leaves mName null; use setName to give it one.
   */
  public TechnischeEinheit(String pNummer, int pProzessKlasse, int pHauptVersion,
      int pUnterVersion, int pPatchVersion) {
    this.mNummer = pNummer;
    this.mProzessKlasse = pProzessKlasse;
    this.mHauptVersion = pHauptVersion;
    this.mUnterVersion = pUnterVersion;
    this.mPatchVersion = pPatchVersion;
  }

  public int getHauptVersion() {
    return mHauptVersion;
  }

  public void setHauptVersion(int pHauptVersion) {
    this.mHauptVersion = pHauptVersion;
  }

  public String getName() {
    return this.mName;
  }

  public void setName(String pName) {
    this.mName = pName;
  }

  public String getNummer() {
    return this.mNummer;
  }

  public void setNummer(String pNummer) {
    this.mNummer = pNummer;
  }

  public int getPatchVersion() {
    return this.mPatchVersion;
  }

  public void setPatchVersion(int pPatchVersion) {
    this.mPatchVersion = pPatchVersion;
  }

  public int getProzessKlasse() {
    return mProzessKlasse;
  }

  public void setProzessKlasse(int pProzessKlasse) {
    this.mProzessKlasse = pProzessKlasse;
  }

  public int getUnterVersion() {
    return this.mUnterVersion;
  }

  public void setUnterVersion(int pUnterVersion) {
    this.mUnterVersion = pUnterVersion;
  }


  /**
   * Attributes are added in alphabetical order and name is skipped when null; a SAXException from
   * the handler goes to ExceptionHandler.handleXMLException rather than to the caller.
   */
  public void putInXML(@Nonnull TransformerHandler pHandler) {
    AttributesImpl ai = new AttributesImpl();
    ai.addAttribute("", "", "hauptVersion", "CDATA", Integer.toString(this.mHauptVersion));
    if (null != this.mName) {
      ai.addAttribute("", "", "name", "CDATA", this.mName);
    }
    ai.addAttribute("", "", "nummer", "CDATA", this.mNummer);
    ai.addAttribute("", "", "patchVersion", "CDATA", Integer.toString(this.mPatchVersion));
    ai.addAttribute("", "", "prozessKlasse", "CDATA", Integer.toString(this.mProzessKlasse));
    ai.addAttribute("", "", "unterVersion", "CDATA", Integer.toString(this.mUnterVersion));
    try {
      pHandler.startElement("", "", "technischeEinheit", ai);
      pHandler.endElement("", "", "technischeEinheit");
    } catch (SAXException e) {
      ExceptionHandler.handleXMLException(e);
    }
  }

  /**
   * Mixes the fields in the same order that equals checks them, with 0 for a null mName or
   * mNummer; with all ints 0 and both strings null, the result is 31 to the sixth, 887503681.
   */
  @Override
  public int hashCode() {
    int prime = 31;
    int result = 1;
    result = 31 * result + this.mHauptVersion;
    result = 31 * result + (this.mName == null ? 0 : this.mName.hashCode());
    result = 31 * result + (this.mNummer == null ? 0 : this.mNummer.hashCode());
    result = 31 * result + this.mPatchVersion;
    result = 31 * result + this.mProzessKlasse;
    result = 31 * result + this.mUnterVersion;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    TechnischeEinheit other = (TechnischeEinheit) obj;
    if (this.mHauptVersion != other.mHauptVersion) {
      return false;
    }
    if (this.mName == null) {
      if (other.mName != null) {
        return false;
      }
    } else if (!this.mName.equals(other.mName)) {
      return false;
    }
    if (this.mNummer == null) {
      if (other.mNummer != null) {
        return false;
      }
    } else if (!this.mNummer.equals(other.mNummer)) {
      return false;
    }
    if (this.mPatchVersion != other.mPatchVersion) {
      return false;
    }
    if (this.mProzessKlasse != other.mProzessKlasse) {
      return false;
    }
    if (this.mUnterVersion != other.mUnterVersion) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "TechnischeEinheit [mNummer=" + this.mNummer + ", mProzessKlasse="
        + this.mProzessKlasse + ", mName=" + this.mName + ", mHauptVersion="
        + this.mHauptVersion + ", mUnterVersion=" + this.mUnterVersion + ", mPatchVersion="
        + this.mPatchVersion + "]";
  }
}
