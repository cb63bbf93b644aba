/*
 * Builds an NCD from a date, an FP and an int value. It reads its state from XML given as a SAX
 * InputSource or a String, plus an SGBMID, and returns it as XML text. Unlike the service
 * interfaces it does not extend Service, and Logic.generateFDL returns instances of it.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import org.xml.sax.InputSource;

public interface FDL {

	public NCD generateNCD(String date, FP fa, int value);

	public void parseFromXML(InputSource inputSource, SGBMID sgbmid);

	public void parseFromXML(String xmlData, SGBMID sgbmid);

	public String getAsXML();

}
