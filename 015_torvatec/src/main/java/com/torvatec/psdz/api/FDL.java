package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import org.xml.sax.InputSource;

/**
 * The functional data of one CAF. The XML can be parsed from an InputSource or a String; either
 * way it is tied to the CAF's SGBMID. getAsXML gives XML back, toNCD the coding data.
 */
public interface FDL {

	public NCD toNCD();

	public void parseXML(InputSource pXML, SGBMID pCAFID);

	public void parseXML(String pXML, SGBMID pCAFID);

	public String getAsXML();

}
