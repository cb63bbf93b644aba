package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.talstatus.xml.jaxb.TProcessClass;
import com.torvatec.psdz.talstatus.xml.jaxb.TSGBMIdentifier;

class SgbmidConverter {
	private SgbmidConverter() {
	}
	
	public static SGBMID convertXmlToDomain(final TSGBMIdentifier pSgbmidInXmlFormat) {
		if(pSgbmidInXmlFormat == null) {
			return null;
		}
		
		// The process class is required. If it is missing, getProcessClass() returns null and
		// value() throws.
		final ProcessClass processClass = ProcessClass.parse(pSgbmidInXmlFormat.getProcessClass().value());
		// The id is hexadecimal, so "1A" gives 26. The versions are decimal. Malformed text throws
		// NumberFormatException to the caller.
		final long id = Long.parseLong(pSgbmidInXmlFormat.getId(), 16);
		final int mainVersion = Integer.parseInt(pSgbmidInXmlFormat.getMainVersion());
		final int patchVersion = Integer.parseInt(pSgbmidInXmlFormat.getPatchVersion());
		final int subVersion = Integer.parseInt(pSgbmidInXmlFormat.getSubVersion());
		
		// The constructor takes main, sub, patch, in a different order from the parsing above.
		return new SGBMID(processClass, id, mainVersion, subVersion, patchVersion);
	}
	
	public static TSGBMIdentifier convertDomainToXml(final SGBMID pSgbmidInDomainFormat) {
		if(pSgbmidInDomainFormat == null) {
			return null;
		}
		
		final TSGBMIdentifier ret = new TSGBMIdentifier();
		ret.setId(pSgbmidInDomainFormat.getID());
		ret.setMainVersion(pSgbmidInDomainFormat.getMainVersionAsIntStr());
		ret.setPatchVersion(pSgbmidInDomainFormat.getPatchVersionAsIntStr());
		ret.setSubVersion(pSgbmidInDomainFormat.getSubVersionAsIntStr());
		// Works only while the ProcessClass's toString matches a TProcessClass constant name.
		// Otherwise valueOf throws IllegalArgumentException.
		final TProcessClass processClassJAXB = TProcessClass.valueOf(pSgbmidInDomainFormat
			.getProcessClass().toString());
		ret.setProcessClass(processClassJAXB);
		
		return ret;
	}
}
