/*
 * Describes one ECU variant as a LogistischesTeil carrying its orderable part, an optional
 * delivered part, replacement parts, an ECU built from a diagnostic address and base variant, and
 * links to the other instances it is combined with. The element constructor reads these from child
 * tags, and putInXML writes them back under the same tags in a fixed order; the ecu element
 * round-trips through parseECUIdentifier and writeEcuId as a decimal offset. Combined-with links
 * are only summarised in hashCode, equals and toString, since linked instances refer to each
 * other.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ECUVariantInstance extends LogistischesTeil
{

  private ECU mECU;

  /**
   * Filled by Bestelliste.handleCombinedECUs with the other instances that share this one's
   * SachNrTAIS, so two linked instances hold each other in their lists; neither the element
   * constructor nor putInXML reads or writes it.
   */
  private List<ECUVariantInstance> mCombinedWith = new ArrayList<ECUVariantInstance>();

  /**
   * Filled only by the element constructor; this class offers no setter or getter for it, yet
   * putInXML, equals and hashCode include it.
   */
  private List<ReplacementPart> mErsatzteile = new ArrayList<ReplacementPart>();

  private BestellTeil mBestellbaresTeil;

  private LogistischesTeil mAnlieferteil;

  private static final String BESTTEIL = "bestellbaresTeil";

  private static final String ANLIEFERTEIL = "anlieferTeil";

  private static final String ECUTAG = "ecu";

  private static final String ERSATZTEIL = "ersatzteil";

  private static final String BASE_VARIANT = "baseVariantName";

  private static final String DIAG_ADDRESS = "diagnosticAddress";

  public ECUVariantInstance(final @Nonnull String pSachNrTAIS,
                            final @Nonnull String pNameNrTAIS,
                            final int pTyp)
  {
    super(pSachNrTAIS, pNameNrTAIS, pTyp);
  }

  public ECUVariantInstance(final @Nonnull String pSachNrTAIS,
                            final @Nonnull String pNameNrTAIS,
                            final int pTyp,
                            final @Nullable String pZusatzTextRef,
                            final @Nullable List<TechnischeEinheit> pTe)
  {
    super(pSachNrTAIS, pNameNrTAIS, pTyp, pZusatzTextRef, pTe);
  }

  public ECU getECU()
  {
    return this.mECU;
  }

  public void setECU(final @Nonnull ECU pECU)
  {
    this.mECU = pECU;
  }

  public List<ECUVariantInstance> getCombinedWith()
  {
    return this.mCombinedWith;
  }

  public BestellTeil getBestellbaresTeil()
  {
    return this.mBestellbaresTeil;
  }

  public void setBestellbaresTeil(final @Nonnull BestellTeil pBT)
  {
    this.mBestellbaresTeil = pBT;
  }

  public LogistischesTeil getAnlieferteil()
  {
    return this.mAnlieferteil;
  }

  public void setAnlieferteil(LogistischesTeil anlieferTeil)
  {
    this.mAnlieferteil = anlieferTeil;
  }

  public void setCombinedWith(final @Nonnull List<ECUVariantInstance> pL)
  {
    this.mCombinedWith = pL;
  }

  public ECUVariantInstance(final @Nonnull Element root)
  {
    // prepare superclass
    super(root);

    // retrieve bestellbaresTeil
    Element e = (Element)root.getElementsByTagName(BESTTEIL).item(0);
    // Takes the first bestellbaresTeil at any depth below root in document order; unlike the
    // anlieferTeil step below, no exception from building this part is caught.
    this.mBestellbaresTeil = new BestellTeil(e);

    // retrieve anlieferTeil
    try
    {
      e = (Element)root.getElementsByTagName(ANLIEFERTEIL).item(0);
      // item(0) returns null when no anlieferTeil tag exists; any NullPointerException raised
      // while building the part leaves the field null, which putInXML treats as absent.
      this.mAnlieferteil = new LogistischesTeil(e);
    }
    catch (NullPointerException e2)
    {
      this.mAnlieferteil = null;
    }

    // retrieve replacement parts
    NodeList nl = root.getElementsByTagName(ERSATZTEIL);
    this.mErsatzteile = new ArrayList<ReplacementPart>();
    // Collects every ersatzteil element below root, at any depth, in document order; with none the
    // list is empty.
    for (int i = 0; i < nl.getLength(); i++)
    {
      this.mErsatzteile.add(new ReplacementPart((Element)nl.item(i)));
    }

    // build the ECU from the ecu element
    this.mECU = new ECU();
    // The first ecu element supplies the single diagnostic address and the base variant; root must
    // contain one, since parseECUIdentifier casts and reads the node directly.
    ECUIdentifier id = parseECUIdentifier(root.getElementsByTagName(ECUTAG).item(0));
    List<DiagAddress> das = new ArrayList<DiagAddress>();
    das.add(id.getDiagAddress());
    this.mECU.setDiagAddresses(das);
    this.mECU.setBaseVariant(id.getBaseVariant());
  }

  /**
   * An attribute that is not a decimal int falls back to offset 0, so "18" gives DiagAddress(18)
   * and "1A" gives DiagAddress(0); the base variant attribute is copied as read.
   */
  private static ECUIdentifier parseECUIdentifier(final @Nonnull Node n)
  {
    Element ecuIdElement = (Element)n;

    int offset;
    String diagAddressString = ecuIdElement.getAttribute(DIAG_ADDRESS);
    try
    {
      offset = Integer.parseInt(diagAddressString);
    }
    catch (NumberFormatException e)
    {
      offset = 0;
    }
    DiagAddress diagAddress = new DiagAddress(offset);
    String baseVariant = ecuIdElement.getAttribute(BASE_VARIANT);
    return new ECUIdentifier(diagAddress, baseVariant);
  }

  @Override
  public void putInXML(final @Nonnull TransformerHandler handler,
                       final @Nonnull String outerTagName)
  {
    try
    {
      // Children are written in the order bestellbaresTeil, optional anlieferTeil, ersatzteil
      // entries, then ecu, inside the element opened here and closed after writeEcuId.
      this.putStartTag(handler, outerTagName);

      // mBestellbaresTeil and mECU must be set before writing; the plain-value constructors leave
      // both null until their setters run, and the resulting exception is handed to
      // ExceptionHandler like any other write failure.
      this.mBestellbaresTeil.putInXML(handler, BESTTEIL);

      if (this.mAnlieferteil != null)
      {
        this.mAnlieferteil.putInXML(handler, ANLIEFERTEIL);
      }

      if (this.mErsatzteile != null)
      {
        for (int i = 0; i < this.mErsatzteile.size(); i++)
        {
          ReplacementPart teil = this.mErsatzteile.get(i);
          teil.putInXML(handler, ERSATZTEIL);
        }
      }

      writeEcuId(handler);
      handler.endElement("", "", outerTagName);
    }
    catch (Exception e)
    {
      ExceptionHandler.handleXMLException(e);
    }
  }

  /**
   * Writes an empty ecu element whose attributes come from the ECU's primary key, with the offset
   * as decimal text so parseECUIdentifier can read it back; an offset of 18 is written as "18".
   */
  private void writeEcuId(final @Nonnull TransformerHandler pHandler) throws SAXException
  {
    AttributesImpl attr = new AttributesImpl();
    attr.addAttribute("", "", BASE_VARIANT, "CDATA", this.mECU.getPrimaryKey().getBaseVariant());
    Integer offsetAsInteger = this.mECU.getPrimaryKey().getDiagAddress().getOffsetAsInt();
    String offset = offsetAsInteger.toString();
    attr.addAttribute("", "", DIAG_ADDRESS, "CDATA", offset);
    pHandler.startElement("", "", ECUTAG, attr);
    pHandler.endElement("", "", ECUTAG);
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = super.hashCode();
    result = prime * result + ((this.mBestellbaresTeil == null) ? 0 : this.mBestellbaresTeil.hashCode());
    result = prime * result + ((this.mAnlieferteil == null) ? 0 : this.mAnlieferteil.hashCode());
    // Only the size of the combined-with list is hashed: handleCombinedECUs makes linked instances
    // hold each other, so hashing the list's elements would call back into this method without
    // end.
    result = prime * result + ((this.mCombinedWith == null) ? 0 : this.mCombinedWith.size());
    result = prime * result + ((this.mECU == null) ? 0 : this.mECU.hashCode());
    result = prime * result + ((this.mErsatzteile == null) ? 0 : this.mErsatzteile.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if (!super.equals(obj)) return false;
    if (this.getClass() != obj.getClass()) return false;

    ECUVariantInstance other = (ECUVariantInstance)obj;

    if (this.mBestellbaresTeil == null)
    {
      if (other.mBestellbaresTeil != null) return false;
    }
    else
    if (!this.mBestellbaresTeil.equals(other.mBestellbaresTeil)) return false;

    if (this.mAnlieferteil == null)
    {
      if (other.mAnlieferteil != null) return false;
    }
    else
    if (!this.mAnlieferteil.equals(other.mAnlieferteil)) return false;

    // For the same reason as in hashCode, combined-with lists are compared by size only, so
    // instances linked to different partners of equal count still compare equal when all other
    // fields match.
    if (this.mCombinedWith == null)
    {
      if (other.mCombinedWith != null) return false;
    }
    else
    if (other.mCombinedWith == null || this.mCombinedWith.size() != other.mCombinedWith.size()) return false;

    if (this.mECU == null)
    {
      if (other.mECU != null) return false;
    }
    else
    if (!this.mECU.equals(other.mECU)) return false;

    if (this.mErsatzteile == null)
    {
      if (other.mErsatzteile != null) return false;
    }
    else
    if (!this.mErsatzteile.equals(other.mErsatzteile)) return false;

    return true;
  }

  @Override
  public String toString()
  {
    // Combined instances are listed by their fields rather than by their own toString, which would
    // print this instance again through their combined-with list and recurse.
    List<String> combinedWithFirstLevel = null;
    if (this.mCombinedWith != null)
    {
      combinedWithFirstLevel = new ArrayList<String>();
      for (ECUVariantInstance combWithEcuData : this.mCombinedWith)
      {
        combinedWithFirstLevel.add("[NameNrTAIS=" + combWithEcuData.getNameNrTAIS() + ", SachNrTAIS="
                                   + combWithEcuData.getSachNrTAIS() + ", Typ=" + combWithEcuData.getTyp()
                                   + ", ZusatzTextRef=" + combWithEcuData.getZusatzTextRef() + ", Anlieferteil="
                                   + combWithEcuData.getAnlieferteil() + ", BestellbaresTeil="
                                   + combWithEcuData.getBestellbaresTeil() + ", ECU=" + combWithEcuData.getECU()
                                   + ", TechnischeEinheiten=" + combWithEcuData.getTechnischeEinheiten()
                                   + "]");
      }
    }
    return "ECUVariantInstance [mECU=" + mECU + ", combinedWithFirstLevel="
           + (combinedWithFirstLevel == null ? "null" : combinedWithFirstLevel) + ", mErsatzteile="
           + (mErsatzteile == null ? "null" : mErsatzteile) + ", mBestellbaresTeil="
           + (mBestellbaresTeil == null ? "null" : mBestellbaresTeil) + ", mAnlieferteil="
           + (mAnlieferteil == null ? "null" : mAnlieferteil) + ", " + super.toString() + "]";
  }
}
