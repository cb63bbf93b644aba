package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.ba.Ncd2BA;
import com.torvatec.psdz.coding.common.ba.AdvancedNcdBA;
import com.torvatec.psdz.coding.common.ba.impl.NcdCommonServiceBAImpl;

import java.io.File;

import org.w3c.dom.Document;

/**
 * Reads and writes coding2 NCDs in their XML form (the ncd element, as advanced coding writes it).
 */
public class Ncd2BAImpl implements Ncd2BA {

    private final AdvancedNcdBA mAdvancedNcd;

    public Ncd2BAImpl(AdvancedNcdBA pAdvancedNcd) {
        mAdvancedNcd = pAdvancedNcd;
    }

    @Override
    public NCD parseNcdXmlFile(File pNcdXml) {
        return mAdvancedNcd.parseNcdXmlFile(pNcdXml);
    }

    @Override
    public String convertToXmlString(NCD pNcd) {
        return mAdvancedNcd.convertToXmlString(pNcd);
    }

    @Override
    public Document getDocumentFromFdlXmlString(String pXmlNcd) {
        return NcdCommonServiceBAImpl.parse(pXmlNcd);
    }
}
