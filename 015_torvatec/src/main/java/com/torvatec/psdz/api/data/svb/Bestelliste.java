/*
 * Holds the ECU variant instances of an order list plus a unit count, reads them from and writes
 * them to XML under the bntnVarianteInstanzen tag, and can link instances that share an orderable
 * part number. The count equals the list size only when the list goes through
 * setBNTNVarianteInstanzen, which parseXMLFromElement uses.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SVT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Bestelliste
{

  private static final String BNTNVITAG = "bntnVarianteInstanzen";

  private List<ECUVariantInstance> mBNTNVI = new ArrayList<ECUVariantInstance>();

  /**
   * Not written by putInXML; after parsing it is rebuilt from the number of parsed elements, while
   * setAnzahlEinheiten or edits to the returned list can make it differ from the list size.
   */
  private int mAnzahlEinheiten = 0;


  public int getAnzahlEinheiten()
  {
    return this.mAnzahlEinheiten;
  }

  public void setAnzahlEinheiten(final int pAnzahlEinheiten)
  {
    this.mAnzahlEinheiten = pAnzahlEinheiten;
  }

  public List<ECUVariantInstance> getBNTNVarianteInstanzen()
  {
    return this.mBNTNVI;
  }

  public void setBNTNVarianteInstanzen(final @Nonnull List<ECUVariantInstance> pListOf)
  {
    this.mBNTNVI = pListOf;
    this.mAnzahlEinheiten = pListOf.size();
  }

  /**
   * Writes only the instances, each as its own element, with no enclosing element and no count, so
   * the caller must open and close any surrounding tag.
   */
  public void putInXML(final @Nonnull TransformerHandler handler)
  {
    for (int i = 0; i < this.mBNTNVI.size(); i++)
    {
      ECUVariantInstance vi = this.mBNTNVI.get(i);
      vi.putInXML(handler, BNTNVITAG);
    }
  }

  public void parseXMLFromElement(final @Nonnull Element root)
  {
    NodeList nl = root.getElementsByTagName(BNTNVITAG);
    List<ECUVariantInstance> l = new ArrayList<ECUVariantInstance>();
    for (int i = 0; i < nl.getLength(); i++)
    {
      Element e = (Element)nl.item(i);
      ECUVariantInstance vi = new ECUVariantInstance(e);
      l.add(vi);
    }
    setBNTNVarianteInstanzen(l);
  }

  /**
   * Changes the given instances in place and returns the same Bestelliste. Only instances whose
   * BestellTeil has typ 2 and a non-null SachNrTAIS are grouped; each gets a fresh list of the
   * other members of its group, so A, B and C sharing one number give A [B, C], B [A, C] and C [A,
   * B], and a lone member gets an empty list. Instances outside every group keep their previous
   * list. Every instance must have a BestellTeil.
   */
  public static Bestelliste handleCombinedECUs(final @Nonnull Bestelliste pBestelliste,
                                               final @Nullable SVT pSVT)
  {
    Map<String, List<ECUVariantInstance>> cem = new HashMap<String, List<ECUVariantInstance>>();
    List<ECUVariantInstance> vis = pBestelliste.getBNTNVarianteInstanzen();

    // loop through all bntnVarianteInstances
    for (ECUVariantInstance bntnvi : vis)
    {
      BestellTeil bt = bntnvi.getBestellbaresTeil();
      int typ = bt.getTyp();

      // group instances of type 2 by the SachNrTAIS of their bestellbaresTeil
      if (typ == 2)
      {
        String sanrtais = bt.getSachNrTAIS();
        if (sanrtais != null)
        {
          if (cem.containsKey(sanrtais))
          {
            List<ECUVariantInstance> ces = cem.get(sanrtais);
            ces.add(bntnvi);
          }
          else
          {
            List<ECUVariantInstance> ces = new ArrayList<ECUVariantInstance>();
            ces.add(bntnvi);
            cem.put(sanrtais, ces);
          }
        }
      }
    }

    for (Map.Entry<String, List<ECUVariantInstance>> entry : cem.entrySet())
    {
      for (ECUVariantInstance bntnvi : entry.getValue())
      {
        // A new copy per instance keeps each member's list independent; indexOf matches by equals,
        // so the first entry equal to the current instance is removed.
        List<ECUVariantInstance> clone = new ArrayList<ECUVariantInstance>(entry.getValue());
        int idx = clone.indexOf(bntnvi);

        if (idx != -1)
        {
          clone.remove(idx);
        }
        bntnvi.setCombinedWith(clone);
      }
    }

    return pBestelliste;
  }

  @Override
  public String toString()
  {
    return "Bestelliste [mBNTNVI=" + this.mBNTNVI + ", mAnzahlEinheiten=" + this.mAnzahlEinheiten + "]";
  }

}
