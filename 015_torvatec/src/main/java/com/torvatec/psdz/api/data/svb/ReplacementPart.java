/*
 * Extends LogistischesTeil with a list of Lieferumfaenge, each a LogistischesTeil that is read
 * from and written as a lieferumfaenge child element. Its putInXML reuses the parent's
 * putStartTag, inserts those children, then closes the outer element.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.exceptions.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * this class represents a LogistischesTeil: it is a specific LogistischesTeil containing a list of
 *  LogistischesTeile (its Lieferumfaenge). 
 *
 */
public class ReplacementPart extends LogistischesTeil
{
	private List<LogistischesTeil> mLieferumfaenge = new ArrayList<LogistischesTeil>();
	private static final String LUMF = "lieferumfaenge";

	/**
	 * The short parent constructor leaves the technical-unit list null, while the Lieferumfaenge
	 * start as an empty list.
	 */
	public ReplacementPart(@Nonnull String pSachNrTAIS, @Nonnull String pNameTAIS, int pTyp)
	{
		super(pSachNrTAIS, pNameTAIS, pTyp);
	
	}

	public List<LogistischesTeil> getLieferumfaenge()
	{
		return mLieferumfaenge;
	}

	public void setLieferumfaenge(@Nonnull List<LogistischesTeil> pL)
	{
		mLieferumfaenge = pL;
	}

	public ReplacementPart(@Nonnull Element pElement)
	{
		super(pElement);
		// Matches lieferumfaenge elements at any depth and builds each as a plain
		// LogistischesTeil, so nested items are never rebuilt as ReplacementPart.
		NodeList nl = pElement.getElementsByTagName(LUMF);
		mLieferumfaenge = new ArrayList<LogistischesTeil>();
		for (int i = 0; i < nl.getLength(); i++)
		{
			mLieferumfaenge.add(new LogistischesTeil((Element) nl.item(i)));
		}
	}

	@Override
	public void putInXML(@Nonnull TransformerHandler handler, @Nonnull String pOuterTagName)
	{
		try
		{
			this.putStartTag(handler, pOuterTagName);
			// The children come after the technical units written by putStartTag. Each item opens
			// and closes its own lieferumfaenge element through its putInXML.
			if (mLieferumfaenge != null)
			{
				for (int i = 0; i < mLieferumfaenge.size(); i++)
				{
					LogistischesTeil lt = mLieferumfaenge.get(i);
					lt.putInXML(handler, LUMF);
				}
			}
			handler.endElement("", "", pOuterTagName);
		}
		catch (Exception e)
		{
			ExceptionHandler.handleXMLException(e);
		}
	}

	@Override
	public String toString()
	{
		return "ReplacementPart [mLieferumfaenge=" + mLieferumfaenge + "]";
	}


}
