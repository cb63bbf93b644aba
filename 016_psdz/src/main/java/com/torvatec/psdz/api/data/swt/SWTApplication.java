/*
 * Holds one application entry (its ID, FSC and certificate bytes, statuses and action type) and
 * converts it to and from XML. setXML streams an SWTApplication element through a SAX
 * TransformerHandler, with an applicationID child and one further child chosen by the action type
 * key. parseXML reads that same shape back from a DOM element by probing for each action child in
 * turn. Store and upgrade carry the FSC and an optional certificate, returnStatus carries
 * statuses, type and both optional arrays, and update and deactivate carry nothing more. Position,
 * backup flag and signature status are never written to or read from XML.
 */
package com.torvatec.psdz.api.data.swt;

import com.torvatec.psdz.api.data.backupdata.StringConversionHelper;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class SWTApplication
{
	// static strings for XML representation
	private static final String SWTAPP = "SWTApplication";
	private static final String APPID = "applicationID";
	private static final String ACTIVATESTORE = "activateStore";
	private static final String ACTIVATEUPDATE = "activateUpdate";
	private static final String ACTIVATEUPGRADE = "activateUpgrade";
	private static final String DEACTIVATE = "deactivate";
	private static final String RETURNSTATUS = "returnStatus";

	private static final String APPNO = "tApplicationNo";
	private static final String UPGRADEINDEX = "tUpgradeIdx";

	private static final String FSC = "fsc";
	private static final String FSC_CERT = "fscCert";
	private static final String FSC_STATUS = "fscStatus";
	private static final String FSC_CERT_STATUS = "fscCertStatus";
	private static final String SWT_TYPE = "swtType";

	/**
	 * Shared empty attribute list for elements that have no attributes; nothing ever adds to it,
	 * so one instance serves every call.
	 */
	private static final Attributes NO_ATTRIBUTES = new AttributesImpl();

	/**
	 * Package-visible, unlike the other fields; the constructor fills it with a zeroed ID and the
	 * public setter refuses null, so setXML reads it without a check.
	 */
	SWTApplicationID mSWTApplicationID;
	private byte []mFSC;
	private byte []mFSCCert;
	/**
	 * Statuses default to STATUS_INVALID and the type to TYPE_UNKNOWN, so a returnStatus element
	 * written before their setters run still has a value for each of those three attributes.
	 */
	private FSCSStatus mFSCSStatus = FSCSStatus.STATUS_INVALID;
	private FSCSCertStatus mFSCSCertStatus = FSCSCertStatus.STATUS_INVALID;

	/**
	 * No default and no null check, so this stays null until set.
	 */
	private SWSigStatus mSWSigStatus;
	/**
	 * Has no default, yet setXML reads its type key without a check, so setSWTActionType must be
	 * called before setXML.
	 */
	private SWTActionType mSWTActionType;
	private SWTType mSWTType = SWTType.TYPE_UNKNOWN;
	/**
	 * The backup flag and position exist only in memory and take no part in the XML form.
	 */
	private boolean mBackupPossible;
	private int mPosition;
	

	public int getPosition() {
		return mPosition;
	}

	
	public void setPosition(int pPosition) {
		this.mPosition = pPosition;
	}

	public boolean isBackupPossible() {
		return mBackupPossible;
	}

	
	public void setBackupPossible(boolean pBackupPossible) {
		this.mBackupPossible = pBackupPossible;
	}

	public SWTApplication()
	{
		this.mSWTApplicationID = new SWTApplicationID();
	}

	
	public SWTApplicationID getSWTApplicationID() {
		return mSWTApplicationID;
	}

	
	/**
	 * Like the other object setters apart from setSWSigStatus, this rejects null with a
	 * PSdZArgumentException before storing anything, so a failed call keeps the previous value.
	 */
	public void setSWTApplicationID(SWTApplicationID pSWTApplicationID) {
		if (pSWTApplicationID == null)
		{
			throw new PSdZArgumentException("L_2_1", 249, "SWTApplicationID must not be null", -1);
		}
		this.mSWTApplicationID = pSWTApplicationID;
	}

	public byte[] getFSC() {
		return mFSC;
	}

	public void setFSC(byte[] pFSC) {
		if(pFSC == null)
		{
			throw new PSdZArgumentException("L_2_1", 250, "FSC must not be null", -1);
		}
		
		// Stores the caller's array itself, so later changes to that array show up through getFSC
		// and in setXML output.
		this.mFSC = pFSC;
	}

	public byte[] getFSCCert() {
		return mFSCCert;
	}
	
	public void setFSCCert(byte[] pFSCCert) {
		if (pFSCCert == null)
		{
			throw new PSdZArgumentException("L_2_1", 251, "FSCCert must not be null", -1);
		}
		
		this.mFSCCert = pFSCCert;
	}

	public FSCSStatus getFSCSStatus() {
		return mFSCSStatus;
	}

	public void setFSCSStatus(FSCSStatus pFSCSStatus) {
		if (pFSCSStatus == null)
		{
			throw new PSdZArgumentException("L_2_1", 252, "FSCSStatus must not be null", -1);
		}
		
		this.mFSCSStatus = pFSCSStatus;
	}

	public SWSigStatus getSWSigStatus() {
		return mSWSigStatus;
	}

	public void setSWSigStatus(SWSigStatus pSWSigStatus) {
		mSWSigStatus = pSWSigStatus;
	}

	public FSCSCertStatus getFSCSCertStatus() {
		return mFSCSCertStatus;
	}

	public void setFSCSCertStatus(FSCSCertStatus pFSCSCertStatus) {
		if (pFSCSCertStatus == null)
		{
			throw new PSdZArgumentException("L_2_1", 253, "FSCSCertStatus must not be null", -1);
		}
		
		this.mFSCSCertStatus = pFSCSCertStatus;
	}

	public SWTActionType getSWTActionType() {
		return mSWTActionType;
	}

	public void setSWTActionType(SWTActionType pSWTActionType) {
		if(pSWTActionType == null)
		{
			throw new PSdZArgumentException("L_2_1", 254, "SWTActionType must not be null", -1);
		}
		this.mSWTActionType = pSWTActionType;
	}
	
	public SWTType getSWTType() {
		return mSWTType;
	}

	public void setSWTType(SWTType pSWTType) {
		if (pSWTType == null)
		{
			throw new PSdZArgumentException("L_2_1", 255, "SWTType must not be null", -1);
		}
		this.mSWTType = pSWTType;
	}
	
	/**
	 * Emits one complete SWTApplication element but no startDocument or endDocument, so the caller
	 * must bracket it inside a document.
	 */
	public void setXML(TransformerHandler pHandler) throws SAXException {
		pHandler.startElement("", "", SWTAPP, NO_ATTRIBUTES);
		
		// Written in decimal; for example, application 18 with upgrade index 2 gives
		// tApplicationNo="18" and tUpgradeIdx="2", which parseXML reads back.
		String appNo = String.valueOf(this.mSWTApplicationID.getApplicationNumber());
		String upgrIdx = String.valueOf(this.mSWTApplicationID.getUpgradeIndex());
		
		AttributesImpl idAttrs = new AttributesImpl();
		idAttrs.addAttribute("", "", APPNO, "CDATA", appNo);
		idAttrs.addAttribute("", "", UPGRADEINDEX, "CDATA", upgrIdx);
		
		pHandler.startElement("", "", APPID, idAttrs);
		pHandler.endElement("", "", APPID);
		
		SWTActionType actionType = this.getSWTActionType();
		byte actionTypeKey = actionType.getType();
		AttributesImpl swtActionAttr = new AttributesImpl();
		
		// Key 1 writes activateStore with the Base64 FSC, plus fscCert if a certificate is set,
		// and key 3 does the same under activateUpgrade. Keys 2 and 4 write bare elements and key
		// 5 writes returnStatus. Any other key writes no action element at all.
		if (actionTypeKey == 1)
		{
			swtActionAttr.addAttribute("", "", FSC, "CDATA", StringConversionHelper.convertToBASE64(this.mFSC));
			if (this.mFSCCert != null)
			{
				swtActionAttr.addAttribute("", "", FSC_CERT, "CDATA", StringConversionHelper.convertToBASE64(this.mFSCCert));
			}
			pHandler.startElement("", "", ACTIVATESTORE, swtActionAttr);
			pHandler.endElement("", "", ACTIVATESTORE);
		}
		else if (actionTypeKey == 2)
		{
			pHandler.startElement("", "", ACTIVATEUPDATE, swtActionAttr);
			pHandler.endElement("", "", ACTIVATEUPDATE);
		}
		else if (actionTypeKey == 3)
		{
			swtActionAttr.addAttribute("", "", FSC, "CDATA", StringConversionHelper.convertToBASE64(this.mFSC));
			if (this.mFSCCert != null)
			{
				swtActionAttr.addAttribute("", "", FSC_CERT, "CDATA", StringConversionHelper.convertToBASE64(this.mFSCCert));
			}
			pHandler.startElement("", "", ACTIVATEUPGRADE, swtActionAttr);
			pHandler.endElement("", "", ACTIVATEUPGRADE);
		}
		else if (actionTypeKey == 4)
		{
			pHandler.startElement("", "", DEACTIVATE, swtActionAttr);
			pHandler.endElement("", "", DEACTIVATE);
		}
		else if (actionTypeKey == 5)
		{
			// Unlike store and upgrade, returnStatus treats the FSC as optional, while the two
			// statuses and the type always appear, each as its toString value.
			swtActionAttr.addAttribute("", "", FSC_STATUS, "CDATA", this.mFSCSStatus.toString());
			swtActionAttr.addAttribute("", "", FSC_CERT_STATUS, "CDATA", this.mFSCSCertStatus.toString());
			swtActionAttr.addAttribute("", "", SWT_TYPE, "CDATA", this.mSWTType.toString());
			if (mFSC != null)
			{
				swtActionAttr.addAttribute("", "", FSC, "CDATA", StringConversionHelper.convertToBASE64(mFSC));
				
			}
			if(this.mFSCCert != null)
			{
				swtActionAttr.addAttribute("", "", FSC_CERT, "CDATA", StringConversionHelper.convertToBASE64(this.mFSCCert));
			}
			pHandler.startElement("", "", RETURNSTATUS, swtActionAttr);
			pHandler.endElement("", "", RETURNSTATUS);
		}
		pHandler.endElement("", "", SWTAPP);
	}

	/**
	 * Fields missing from the XML keep their current values; for example, a returnStatus without
	 * fscCert leaves an earlier certificate in place.
	 */
	public void parseXML(Node pNode)
	{
		Element root = (Element) pNode;
		
		// getElementsByTagName searches all descendants, and only the first applicationID found is
		// used.
		Element swAppIdElement = (Element) root.getElementsByTagName(APPID).item(0);
		SWTApplicationID swAppId = new SWTApplicationID();
		// Integer.decode also accepts 0x, # and leading-zero octal forms, so "0x12" gives 18 and
		// "010" gives 8. The upgrade index must be plain decimal for parseInt, and a malformed
		// value in either throws NumberFormatException.
		int appNo = Integer.decode(swAppIdElement.getAttribute(APPNO));
		swAppId.setApplicationNumber(appNo);
		int upgradeIndex = Integer.parseInt(swAppIdElement.getAttribute(UPGRADEINDEX));
		swAppId.setUpgradeIndex(upgradeIndex);
		this.setSWTApplicationID(swAppId);
		
		SWTActionType type;
		// Action children are tried in the fixed order activateStore, activateUpdate,
		// activateUpgrade, deactivate, returnStatus. The first one found decides the type and the
		// rest are ignored.
		Node node = root.getElementsByTagName(ACTIVATESTORE).item(0);
		if (node != null)
		{
			type = SWTActionType.parse((byte) 1);
			Element element = (Element) node;
			// For store and upgrade the FSC is always decoded, matching setXML, which always
			// writes it for those keys.
			String fscString = element.getAttribute(FSC);
			byte[] fsc = StringConversionHelper.convertToBytes(fscString);
			this.setFSC(fsc);
			
			String fscCert = element.getAttribute(FSC_CERT);
			// DOM getAttribute returns an empty string for a missing attribute, so an empty value
			// here means no certificate was written.
			if (!fscCert.equals(""))
			{
				byte[] cert = StringConversionHelper.convertToBytes(fscCert);
				this.setFSCCert(cert);
			}
		}
		else
		{
			node = root.getElementsByTagName(ACTIVATEUPDATE).item(0);
			if (node != null)
			{
				type = SWTActionType.parse((byte) 2);
			}
			else
			{
				node = root.getElementsByTagName(ACTIVATEUPGRADE).item(0);
				if (node != null)
				{
					type = SWTActionType.parse((byte) 3);
					Element element = (Element) node;
					String fscString = element.getAttribute(FSC);
					byte[] fsc = StringConversionHelper.convertToBytes(fscString);
					this.setFSC(fsc);

					String fscCert = element.getAttribute(FSC_CERT);
					if (!fscCert.equals(""))
					{
						byte[] cert = StringConversionHelper.convertToBytes(fscCert);
						this.setFSCCert(cert);
					}
				}
				else
				{
					node = root.getElementsByTagName(DEACTIVATE).item(0);
					if (node != null)
					{
						type = SWTActionType.parse((byte) 4);
					}
					else
					{
						node = root.getElementsByTagName(RETURNSTATUS).item(0);
						if (node != null)
						{
							type = SWTActionType.parse((byte) 5);
							Element element = (Element) node;
							String fscStatus = element.getAttribute(FSC_STATUS);
							this.setFSCSStatus(FSCSStatus.parse(fscStatus));
							
							String fscCertStatus = element.getAttribute(FSC_CERT_STATUS);
							this.setFSCSCertStatus(FSCSCertStatus.parse(fscCertStatus));
							
							String fscString = element.getAttribute(FSC);
							if (!fscString.equals(""))
							{
								byte[] fsc = StringConversionHelper.convertToBytes(fscString);
								this.setFSC(fsc);
							}
							
							String fscCertString = element.getAttribute(FSC_CERT);
							if (!fscCertString.equals(""))
							{
								byte[] fscCert = StringConversionHelper.convertToBytes(fscCertString);
								this.setFSCCert(fscCert);
							}
							
							String swtType = element.getAttribute(SWT_TYPE);
							this.setSWTType(SWTType.parse(swtType));
						}
						else
						{
							// When this is reached the new ID has already been stored, but the
							// action type and other fields are left as they were.
							throw new PSdZRuntimeException("2_2", 732, "invalid XML representation of SWTApplication object", -1);
						}
					}
				}
			}
		}
		// Every branch that does not throw assigns type, and setting it last means the action type
		// only changes once its fields were read without error.
		this.setSWTActionType(type);
		
	}
}
