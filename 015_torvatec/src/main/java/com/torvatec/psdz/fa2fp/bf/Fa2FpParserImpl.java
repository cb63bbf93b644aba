package com.torvatec.psdz.fa2fp.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.fa2fp.ElementMap;
import com.torvatec.psdz.api.data.fa2fp.FAElement;
import com.torvatec.psdz.api.data.fa2fp.FPElement;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.fa2fp.spec.Fa2FpParserBCI;
import com.torvatec.psdz.fa2fp.spec.to.Fa2FpETO;
import com.torvatec.psdz.sad.bci.SadBCI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the FA2FP document:
 * <pre>
 * &lt;fa2fp sgbmid="FAFP-00000F01-001.000.000" mainSeries="S15A" createdBy="..." date="2024-01-15"&gt;
 *   &lt;map kind="W" value="S5AC"&gt;&lt;fp cat="5" catName="..." crit="2" critName="..."/&gt;&lt;/map&gt;
 * &lt;/fa2fp&gt;
 * </pre>
 * A signed document is verified (and decrypted) by the security library before it is read.
 */
public class Fa2FpParserImpl implements Fa2FpParserBCI {

    private final SadBCI mSad;

    public Fa2FpParserImpl(SadBCI pSad) {
        mSad = pSad;
    }

    @Override
    public Fa2FpETO parseFromXml(InputSource pInputSource, boolean pNoSignatureVerify) {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setXIncludeAware(false);
            factory.setExpandEntityReferences(false);
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(pInputSource);
        } catch (Exception e) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_READ_FA2FP_MAPPING, e);
        }
        if (!pNoSignatureVerify) {
            document = mSad.decryptVerifyXML(document);
        }
        Element root = document.getDocumentElement();
        Fa2FpETO fa2fp = new Fa2FpETO();
        try {
            fa2fp.setSGBMID(new SGBMID(root.getAttribute("sgbmid")));
            fa2fp.setBaureihenverbund(root.getAttribute("mainSeries"));
            fa2fp.setCreatedBy(root.getAttribute("createdBy"));
            if (!root.getAttribute("date").isEmpty()) {
                fa2fp.setCreationDate(new SimpleDateFormat("yyyy-MM-dd").parse(root.getAttribute("date")));
            }
            NodeList maps = root.getElementsByTagName("map");
            for (int i = 0; i < maps.getLength(); i++) {
                Element map = (Element) maps.item(i);
                FAElement faElement = new FAElement(map.getAttribute("kind"), map.getAttribute("value"));
                List<FPElement> fpElements = new ArrayList<>();
                NodeList fps = map.getElementsByTagName("fp");
                for (int j = 0; j < fps.getLength(); j++) {
                    Element fp = (Element) fps.item(j);
                    fpElements.add(new FPElement(Integer.valueOf(fp.getAttribute("cat")), fp.getAttribute("catName"),
                            Integer.valueOf(fp.getAttribute("crit")), fp.getAttribute("critName")));
                }
                fa2fp.addElement(faElement);
                fa2fp.addElement(new ElementMap(faElement, fpElements));
            }
        } catch (ParseException | RuntimeException e) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_READ_FA2FP_MAPPING, e);
        }
        return fa2fp;
    }
}
