package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.coding.coding2.ba.Ncd2BA;
import com.torvatec.psdz.coding.common.ba.impl.NcdCommonServiceBAImpl;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.w3c.dom.Document;

/**
 * Reads and writes coding2 NCDs in their XML form (the ncd element).
 */
public class Ncd2BAImpl implements Ncd2BA {

    @Override
    public NCD parseNcdXmlFile(File pNcdXml) {
        try {
            return NcdCommonServiceBAImpl.fromXml(new String(Files.readAllBytes(pNcdXml.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_OPEN_FILE__, e, pNcdXml.getPath());
        }
    }

    @Override
    public String convertToXmlString(NCD pNcd) {
        return NcdCommonServiceBAImpl.toXml(pNcd);
    }

    @Override
    public Document getDocumentFromFdlXmlString(String pXmlNcd) {
        return NcdCommonServiceBAImpl.parse(pXmlNcd);
    }
}
