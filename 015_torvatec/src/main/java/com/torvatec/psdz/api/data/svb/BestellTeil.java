/*
 * Models an orderable part as a LogistischesTeil that also holds two lists of further
 * LogistischesTeil entries, delivery scopes and samples. Instances are built either from
 * constructor arguments, which leave both lists empty, or from a DOM element, and are written back
 * through putInXML under the same tag names, so the element constructor and putInXML must stay in
 * step. Equality and hashing extend the superclass result with both lists.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.exceptions.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BestellTeil extends LogistischesTeil
{

  /**
   * Starts empty; the setters may replace it with null, which putInXML, hashCode and equals all
   * accept.
   */
  private List<LogistischesTeil> mLieferumfaenge = new ArrayList<LogistischesTeil>();

  private List<LogistischesTeil> mMuster = new ArrayList<LogistischesTeil>();

  /**
   * Tag name used both when reading delivery-scope entries and when writing them, so changing it
   * alters the XML format in both directions.
   */
  private static final String LUMF = "lieferumfaenge";

  private static final String MUSTER = "muster";

  public BestellTeil(final @Nonnull String pSachNr,
                     final @Nonnull String pNameNrTAIS,
                     final int pTyp)
  {
    super(pSachNr, pNameNrTAIS, pTyp);
  }
  
  public BestellTeil(final @Nonnull String pSachNr,
          final @Nonnull String pNameNrTAIS,
          final int pTyp,
          final @Nullable String pZusatzTextRef,
          final @Nullable List<TechnischeEinheit> pTe)
  {
    super(pSachNr, pNameNrTAIS, pTyp, pZusatzTextRef, pTe);
  }

  /**
   * Returns the live list, so a caller's changes show up in later putInXML, equals and hashCode
   * results.
   */
  public List<LogistischesTeil> getLieferumfaenge()
  {
    return this.mLieferumfaenge;
  }

  public List<LogistischesTeil> getMuster()
  {
    return this.mMuster;
  }

  public void setLieferumfaenge(final @Nullable List<LogistischesTeil> pListOf)
  {
    this.mLieferumfaenge = pListOf;
  }

  public void setMuster(final @Nullable List<LogistischesTeil> pListOf)
  {
    this.mMuster = pListOf;
  }

  /**
   * getElementsByTagName searches every descendant in document order, not only direct children, so
   * each matching element anywhere below root becomes one entry in a flat list; with no matches
   * the list stays empty.
   */
  public BestellTeil(final @Nonnull Element root)
  {
    super(root);

    NodeList nl = root.getElementsByTagName(LUMF);
    this.mLieferumfaenge = new ArrayList<LogistischesTeil>();
    for (int i = 0; i < nl.getLength(); i++)
    {
      this.mLieferumfaenge.add(new LogistischesTeil((Element)nl.item(i)));
    }
    nl = root.getElementsByTagName(MUSTER);
    this.mMuster = new ArrayList<LogistischesTeil>();
    for (int i = 0; i < nl.getLength(); i++)
    {
      this.mMuster.add(new LogistischesTeil((Element)nl.item(i)));
    }
  }

  @Override
  public void putInXML(final @Nonnull TransformerHandler handler,
                       final @Nonnull String outerTagName)
  {
    try
    {
      // putStartTag comes from the superclass; this method closes the element itself after the
      // children, so the nested entries land inside it.
      this.putStartTag(handler, outerTagName);

      if (this.mLieferumfaenge != null)
      {
        for (int i = 0; i < this.mLieferumfaenge.size(); i++)
        {
          LogistischesTeil lt = this.mLieferumfaenge.get(i);
          lt.putInXML(handler, LUMF);
        }
      }

      if (this.mMuster != null)
      {
        for (int i = 0; i < this.mMuster.size(); i++)
        {
          LogistischesTeil lt = this.mMuster.get(i);
          lt.putInXML(handler, MUSTER);
        }
      }

      // Any exception while writing, including a checked SAXException from the handler, goes to
      // ExceptionHandler.handleXMLException, since this method declares none.
      handler.endElement("", "", outerTagName);
    }
    catch (Exception e)
    {
      ExceptionHandler.handleXMLException(e);
    }
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = super.hashCode();
    // A null list counts as 0, matching equals, which treats two null lists as equal.
    result = prime * result + ((this.mLieferumfaenge == null) ? 0 : this.mLieferumfaenge.hashCode());
    result = prime * result + ((this.mMuster == null) ? 0 : this.mMuster.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if (!super.equals(obj)) return false;
    if (this.getClass() != obj.getClass()) return false;

    BestellTeil other = (BestellTeil)obj;

    if (this.mLieferumfaenge == null)
    {
      if (other.mLieferumfaenge != null) return false;
    }
    else
    if (!this.mLieferumfaenge.equals(other.mLieferumfaenge)) return false;

    if (this.mMuster == null)
    {
      if (other.mMuster != null) return false;
    }
    else
    if (!this.mMuster.equals(other.mMuster)) return false;

    return true;
  }

  @Override
  public String toString()
  {
    return "BestellTeil [mLieferumfaenge=" + this.mLieferumfaenge + ", mMuster=" + this.mMuster + "]";
  }
}
