/*
 * Converts hex text in XML to bytes and back, and accepts odd-length input by padding it on the
 * left with a zero so that the standard hex parser can read it.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class LiberalHexBinaryAdapter extends XmlAdapter<String, byte[]> {

    private HexBinaryAdapter  mHexBinaryAdapter = new HexBinaryAdapter();

    @Override
    public byte[] unmarshal(String pString) {
        // For example, "ABC" becomes "0ABC", which parses to the two bytes 0x0A and 0xBC.
        if (pString.length() % 2 == 1) {
            pString = '0' + pString;
        }
        return this.mHexBinaryAdapter.unmarshal(pString);
    }
    
    @Override
    public String marshal(byte[] pBytes) {
        return this.mHexBinaryAdapter.marshal(pBytes);
    }
}
