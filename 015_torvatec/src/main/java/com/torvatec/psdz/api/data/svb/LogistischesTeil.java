/*
 * Models a part with a TAIS number, a TAIS name, an integer type code, an optional additional-text
 * reference and an optional list of TechnischeEinheit. It can be built from values or from a DOM
 * element. Writing is split in two: putStartTag opens the element and emits the attributes and
 * technical units, and putInXML then closes it, so subclasses can insert more children in between.
 * equals and hashCode cover all five fields.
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
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * represents a part, or an entire hierarchy 
 *
 */
public class LogistischesTeil
{

	/**
	 * Known typ codes. Nothing in this class checks mTyp against them, so any other integer is
	 * kept and written as given.
	 */
	public static final int BNTN_VARIANTE_TEIL = 0;
	public static final int ANLIEFER_TEIL = 1;
	public static final int ZUS_GES_TEIL = 2;
	public static final int FARBTEIL = 3;
	public static final int SWT_TEIL = 6;
	public static final int LIEFERUMFANG = 7;

	private static final String SANRTAIS = "sachNrTAIS";
	private static final String NAMETAIS = "nameTAIS";
	private static final String TYP = "typ";
	private static final String ZUSATZTEXTREF = "zusatzTextReferenz";
	private static final String TECHNISCHEEINHEIT = "technischeEinheit";
	private String mSachNrTAIS;
	private String mNameTAIS;
	private int mTyp;
	private String mZusatzTextRef;
	private List<TechnischeEinheit> mTechnischeEinheiten = new ArrayList<TechnischeEinheit>();

	/**
	 * Leaves the text reference and the technical-unit list null, so putStartTag writes neither
	 * and getTechnischeEinheiten returns null.
	 */
	public LogistischesTeil(@Nonnull String pSachNrTAIS, @Nonnull String pNameTAIS, int pTyp)
	{
		mTyp = pTyp;
		mNameTAIS = pNameTAIS;
		mSachNrTAIS = pSachNrTAIS;
		mZusatzTextRef = null;
		mTechnischeEinheiten = null;
	}

	public LogistischesTeil(@Nonnull String pSachNrTAIS, @Nonnull String pNameTAIS, int pTyp,
			@Nullable String pZusatzTextRef, @Nullable List<TechnischeEinheit> pTechnischeEinheiten)
	{
		mTyp = pTyp;
		mNameTAIS = pNameTAIS;
		mSachNrTAIS = pSachNrTAIS;
		mZusatzTextRef = pZusatzTextRef;
		mTechnischeEinheiten = pTechnischeEinheiten;
	}

	public LogistischesTeil(@Nonnull Element pElt)
	{
		// sachNrTAIS is read without a presence check. nameTAIS stays null when absent, and
		// putStartTag then omits it.
		mSachNrTAIS = pElt.getAttribute(SANRTAIS);
		if (pElt.hasAttribute(NAMETAIS))
		{
			mNameTAIS = pElt.getAttribute(NAMETAIS);
		}
		// parseInt throws NumberFormatException for a missing or non-numeric typ, which aborts
		// construction.
		mTyp = Integer.parseInt(pElt.getAttribute(TYP));
		if (pElt.hasAttribute(ZUSATZTEXTREF))
		{
			mZusatzTextRef = pElt.getAttribute(ZUSATZTEXTREF);
		}
		else
		{
			mZusatzTextRef = null;
		}
		// Matches technischeEinheit elements at any depth below pElt. It always leaves a list,
		// which is empty when none are found.
		NodeList nl = pElt.getElementsByTagName(TECHNISCHEEINHEIT);
		mTechnischeEinheiten = new ArrayList<TechnischeEinheit>();
		for (int i = 0; i < nl.getLength(); i++)
		{
			mTechnischeEinheiten.add(new TechnischeEinheit((Element) nl.item(i)));
		}
	}

	/**
	 * Opens the element but never closes it. The caller must call endElement with the same name
	 * after adding any further children, as putInXML does.
	 */
	public void putStartTag(@Nonnull TransformerHandler pHandler, @Nonnull String pNodeName) throws SAXException
	{
		AttributesImpl ai = new AttributesImpl();
		if (mSachNrTAIS != null)
			ai.addAttribute("", "", SANRTAIS, "CDATA", mSachNrTAIS);
		if (mNameTAIS != null)
			ai.addAttribute("", "", NAMETAIS, "CDATA", mNameTAIS);
		// typ is always written, even when zero, while the string attributes are skipped when
		// null.
		ai.addAttribute("", "", TYP, "CDATA", Integer.toString(mTyp));
		if (mZusatzTextRef != null)
			ai.addAttribute("", "", ZUSATZTEXTREF, "CDATA", mZusatzTextRef);

		pHandler.startElement("", "", pNodeName, ai);
		if (mTechnischeEinheiten != null)
		{
			for (int i = 0; i < mTechnischeEinheiten.size(); i++)
			{
				TechnischeEinheit te = mTechnischeEinheiten.get(i);
				te.putInXML(pHandler);
			}
		}
	}

	public String getSachNrTAIS()
	{
		return mSachNrTAIS;
	}

	public void setSachNrTAIS(@Nonnull String pSachNrTAIS)
	{
		mSachNrTAIS = pSachNrTAIS;
	}

	public String getNameNrTAIS()
	{
		return mNameTAIS;
	}

	public void setTechnischeEinheiten(@Nullable List<TechnischeEinheit> pTechnischeEinheiten)
	{
		mTechnischeEinheiten = pTechnischeEinheiten;
	}

	public List<TechnischeEinheit> getTechnischeEinheiten()
	{
		return mTechnischeEinheiten;
	}

	public String getZusatzTextRef()
	{
		return mZusatzTextRef;
	}

	public void setZusatzTextRef(@Nullable String pZusatzTextRef)
	{
		mZusatzTextRef = pZusatzTextRef;
	}

	public void setNameTAIS(@Nonnull String pNameTAIS)
	{
		mNameTAIS = pNameTAIS;
	}

	public int getTyp()
	{
		return mTyp;
	}

	public void setTyp(@Nonnull int pTyp)
	{
		mTyp = pTyp;
	}

	public void putInXML(@Nonnull TransformerHandler handler, @Nonnull String pOuterTagName)
	{
		try
		{
			// If putStartTag fails, the end tag is not written, and the exception goes to the
			// shared handler instead of being thrown.
			putStartTag(handler, pOuterTagName);
			handler.endElement("", "", pOuterTagName);
		}
		catch (Exception e)
		{
			ExceptionHandler.handleXMLException(e);
		}
	}

	@Override
	public int hashCode()
	{
		// Uses the usual 31-multiplier hash over the same five fields that equals compares, with
		// null fields counting as 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mNameTAIS == null) ? 0 : mNameTAIS.hashCode());
		result = prime * result + ((mSachNrTAIS == null) ? 0 : mSachNrTAIS.hashCode());
		result = prime * result + ((mTechnischeEinheiten == null) ? 0 : mTechnischeEinheiten.hashCode());
		result = prime * result + mTyp;
		result = prime * result + ((mZusatzTextRef == null) ? 0 : mZusatzTextRef.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a ReplacementPart never equals a plain
		// LogistischesTeil with the same fields.
		if (getClass() != obj.getClass())
			return false;
		LogistischesTeil other = (LogistischesTeil) obj;
		if (mNameTAIS == null)
		{
			if (other.mNameTAIS != null)
				return false;
		}
		else if (!mNameTAIS.equals(other.mNameTAIS))
			return false;
		if (mSachNrTAIS == null)
		{
			if (other.mSachNrTAIS != null)
				return false;
		}
		else if (!mSachNrTAIS.equals(other.mSachNrTAIS))
			return false;
		// List.equals compares element by element, so the order of the technical units matters,
		// and a null list differs from an empty one.
		if (mTechnischeEinheiten == null)
		{
			if (other.mTechnischeEinheiten != null)
				return false;
		}
		else if (!mTechnischeEinheiten.equals(other.mTechnischeEinheiten))
			return false;
		if (mTyp != other.mTyp)
			return false;
		if (mZusatzTextRef == null)
		{
			if (other.mZusatzTextRef != null)
				return false;
		}
		else if (!mZusatzTextRef.equals(other.mZusatzTextRef))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "LogistischesTeil [mSachNrTAIS=" + mSachNrTAIS + ", mNameTAIS=" + mNameTAIS + ", mTyp=" + mTyp
				+ ", mZusatzTextRef=" + mZusatzTextRef + ", mTechnischeEinheiten=" + mTechnischeEinheiten + "]";
	}

}
