package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * hexBinary adapter that accepts surrounding and inner white space, a "0x" prefix and an odd
 * number of digits (read with a leading zero).
 */
public class LiberalHexBinaryAdapter extends XmlAdapter<String, byte[]> {

    @Override
    public byte[] unmarshal(String pValue) {
        if (pValue == null) {
            return null;
        }
        String s = pValue.replaceAll("\\s", "");
        if (s.startsWith("0x") || s.startsWith("0X")) {
            s = s.substring(2);
        }
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] result = new byte[s.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    @Override
    public String marshal(byte[] pValue) {
        if (pValue == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(pValue.length * 2);
        for (byte b : pValue) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
