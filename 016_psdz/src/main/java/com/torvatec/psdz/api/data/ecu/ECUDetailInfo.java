/*
 * Packs eight capability flags of a control unit into one byte, bits 0 to 7 matching the masks,
 * and reads each flag back through its own getter. A value can come from a raw byte, from eight
 * booleans, or from the attributes of a DOM element. getAsXMLForSVT writes the flags out as SAX
 * attributes under the same names the Element constructor reads, so an element it produced can be
 * read back.
 */
package com.torvatec.psdz.api.data.ecu;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ECUDetailInfo {

	public static final byte ISO14229_MASK = 0x01;
	public static final byte FLASH_MASK = 0x02;
	public static final byte CODING_MASK = 0x04;
	public static final byte NGSC_MASK = 0x08;
	public static final byte SECURITY_MASK = 0x10;
	public static final byte SWT_MASK = 0x20;
	public static final byte DIFFERENTIAL_MASK = 0x40;
	/**
	 * The cast gives -128. Both operands of & are sign-extended the same way, so the bit 7 test
	 * still works on a stored negative byte.
	 */
	public static final byte ACTIVENOTIFY_MASK = (byte) 0x80;

	private static final String DETAIL_INFO = "ecuDetailInfo";
	private static final String ISO = "ISO14229Enabled";
	private static final String FLASH = "FlashEnabled";
	private static final String CODING = "CodingEnabled";
	private static final String NGSC = "NGSCEnabled";
	private static final String SECURITY = "SecurityEnabled";
	private static final String SWT = "SWTEnabled";
	private static final String DIFFPROG = "DiffProgEnabled";
	private static final String ACTIVENOTIFY = "ActiveNotifyEnabled";

	/**
	 * All flags live in this one byte, and no method changes it after construction.
	 */
	private byte mDetailInfo;

	public ECUDetailInfo(byte pDetailInfo) {
		mDetailInfo = pDetailInfo;
	}
	
	public ECUDetailInfo(
		boolean isISO14229Enabled,
		boolean isFlashEnabled,
		boolean isCodingEnabled,
		boolean isNGSCEnabled,
		boolean isSecurityEnabled,
		boolean isSWTEnabled,
		boolean isDifferentiallyProgrammable,
		boolean isActiveNotifyEnabled) {
		// Each flag is shifted to its own bit, so the sum never carries. ISO, Flash and Security
		// alone give 1 + 2 + 16 = 19. All eight true give 255, which the byte cast stores as -1.
		int detailInfo = 
			((isISO14229Enabled ? 1 : 0) << 0) + 
			((isFlashEnabled ? 1 : 0) << 1) + 
			((isCodingEnabled ? 1 : 0) << 2) + 
			((isNGSCEnabled ? 1 : 0) << 3) + 
			((isSecurityEnabled ? 1 : 0) << 4) + 
			((isSWTEnabled ? 1 : 0) << 5) + 
			((isDifferentiallyProgrammable ? 1 : 0) << 6) + 
			((isActiveNotifyEnabled ? 1 : 0) << 7);
		mDetailInfo = (byte) detailInfo;
	}
	
	public ECUDetailInfo(Element pDetailInfoElement) {
		// Boolean.valueOf is true only for "true", ignoring case. An absent attribute reads as an
		// empty string and so as false, as does any other text.
		this(
			Boolean.valueOf(pDetailInfoElement.getAttribute(ISO)).booleanValue(), 
			Boolean.valueOf(pDetailInfoElement.getAttribute(FLASH)).booleanValue(), 
			Boolean.valueOf(pDetailInfoElement.getAttribute(CODING)).booleanValue(), 
			Boolean.valueOf(pDetailInfoElement.getAttribute(NGSC)).booleanValue(), 
			Boolean.valueOf(pDetailInfoElement.getAttribute(SECURITY)).booleanValue(), 
			Boolean.valueOf(pDetailInfoElement.getAttribute(SWT)).booleanValue(), 
			Boolean.valueOf(pDetailInfoElement.getAttribute(DIFFPROG)).booleanValue(),
			Boolean.valueOf(pDetailInfoElement.getAttribute(ACTIVENOTIFY)).booleanValue());
	}

	/**
	 * Returns the packed byte; a value with bit 7 set is negative.
	 */
	public byte getValue() {
		return mDetailInfo;
	}

	public String toString() {
		// Prints the bits from bit 7 down to bit 0, so the value 19 renders as
		// ECUDetailInfo=00010011.
		StringBuffer sb = new StringBuffer("ECUDetailInfo=");
		sb.append(isActiveNotifyEnabled() ? '1' : '0');
		sb.append(isDifferentiallyProgrammable() ? '1' : '0');
		sb.append(isSWTEnabled() ? '1' : '0');
		sb.append(isSecurityEnabled() ? '1' : '0');
		sb.append(isNGSCEnabled() ? '1' : '0');
		sb.append(isCodingEnabled() ? '1' : '0');
		sb.append(isFlashEnabled() ? '1' : '0');
		sb.append(isISO14229Enabled() ? '1' : '0');
		return sb.toString();
	}

	public boolean isISO14229Enabled() {
		return ((mDetailInfo & ISO14229_MASK) != 0);
	}

	public boolean isFlashEnabled() {
		return ((mDetailInfo & FLASH_MASK) != 0);
	}

	public boolean isCodingEnabled() {
		return ((mDetailInfo & CODING_MASK) != 0);
	}

	public boolean isNGSCEnabled() {
		return ((mDetailInfo & NGSC_MASK) != 0);
	}

	public boolean isSecurityEnabled() {
		return ((mDetailInfo & SECURITY_MASK) != 0);
	}

	public boolean isSWTEnabled() {
		return ((mDetailInfo & SWT_MASK) != 0);
	}

	public boolean isDifferentiallyProgrammable() {
		return ((mDetailInfo & DIFFERENTIAL_MASK) != 0);
	}

	public boolean isActiveNotifyEnabled() {
		return ((mDetailInfo & ACTIVENOTIFY_MASK) != 0);
	}

	public void getAsXMLForSVT(TransformerHandler pHandler) throws SAXException {
		AttributesImpl detailInfoAttr = new AttributesImpl();

		// Attribute names match those the Element constructor reads, and Boolean.toString writes
		// "true" or "false", which that constructor parses back to the same flags.
		detailInfoAttr.addAttribute("", "", ISO, "CDATA",
				Boolean.toString(isISO14229Enabled()));
		detailInfoAttr.addAttribute("", "", FLASH, "CDATA",
				Boolean.toString(isFlashEnabled()));
		detailInfoAttr.addAttribute("", "", CODING, "CDATA",
				Boolean.toString(isCodingEnabled()));
		detailInfoAttr.addAttribute("", "", NGSC, "CDATA",
				Boolean.toString(isNGSCEnabled()));
		detailInfoAttr.addAttribute("", "", SECURITY, "CDATA",
				Boolean.toString(isSecurityEnabled()));
		detailInfoAttr.addAttribute("", "", SWT, "CDATA",
				Boolean.toString(isSWTEnabled()));
		detailInfoAttr.addAttribute("", "", DIFFPROG, "CDATA",
				Boolean.toString(isDifferentiallyProgrammable()));
		detailInfoAttr.addAttribute("", "", ACTIVENOTIFY, "CDATA",
				Boolean.toString(isActiveNotifyEnabled()));

		// Emits an empty element carrying all eight flags as attributes, with nothing nested
		// inside it.
		pHandler.startElement("", "", DETAIL_INFO, detailInfoAttr);
		pHandler.endElement("", "", DETAIL_INFO);
	}
	
}
