package com.torvatec.psdz.system.pdximport.container;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.pdx.access.constants.MimeType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the index.xml of a container, a PDX catalog:
 *
 * <pre>
 * &lt;CATALOG&gt;&lt;SHORT-NAME&gt;name&lt;/SHORT-NAME&gt;
 *   &lt;SDGS&gt;&lt;SDG&gt;&lt;SD SI="CONTAINER-TYPE"&gt;ISTUFEN_CONTAINER&lt;/SD&gt;&lt;SD SI="MAINSERIES"&gt;S15A&lt;/SD&gt;
 *     &lt;SD SI="ISTUFE"&gt;S15A-24-03-500&lt;/SD&gt;&lt;SD SI="TEMPLATE-VERSION"&gt;1.0.0&lt;/SD&gt;&lt;/SDG&gt;&lt;/SDGS&gt;
 *   &lt;ABLOCKS&gt;&lt;ABLOCK UPD="ADDED"&gt;&lt;CATEGORY&gt;DATA&lt;/CATEGORY&gt;
 *     &lt;FILES&gt;&lt;FILE MIME-TYPE="ODX-D/ODX-D"&gt;BDC_01.odx-d&lt;/FILE&gt;&lt;/FILES&gt;&lt;/ABLOCK&gt;&lt;/ABLOCKS&gt;
 * &lt;/CATALOG&gt;
 * </pre>
 *
 * MAINSERIES may occur more than once. A file of an unknown mime type is kept with no mime type.
 */
class IndexParser {

    Index parseIndex(InputStream pIn) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Element root = factory.newDocumentBuilder().parse(pIn).getDocumentElement();
            Index index = new Index();
            index.setContainerName(childText(root, "SHORT-NAME"));
            List<Baureihenverbund> mainSeries = new ArrayList<>();
            NodeList sds = root.getElementsByTagName("SD");
            for (int i = 0; i < sds.getLength(); i++) {
                Element sd = (Element) sds.item(i);
                String value = sd.getTextContent().trim();
                switch (sd.getAttribute("SI")) {
                case "CONTAINER-TYPE":
                    index.setContainerType(Index.ContainerType.valueOf(value));
                    break;
                case "MAINSERIES":
                    mainSeries.add(Baureihenverbund.valueOf(value));
                    break;
                case "ISTUFE":
                    index.setIStufe(IStufe.valueOf(value));
                    break;
                case "TEMPLATE-VERSION":
                    index.setTemplateVersionOfPdxContainer(Version.valueOf(value));
                    break;
                default:
                    break;
                }
            }
            index.setMainSeries(mainSeries);
            List<Index.Entry> entries = new ArrayList<>();
            NodeList ablocks = root.getElementsByTagName("ABLOCK");
            for (int i = 0; i < ablocks.getLength(); i++) {
                Element ablock = (Element) ablocks.item(i);
                UpdateStatus upd = UpdateStatus.parse(ablock.hasAttribute("UPD") ? ablock.getAttribute("UPD") : null);
                Category category = Category.parse(childText(ablock, "CATEGORY"));
                NodeList files = ablock.getElementsByTagName("FILE");
                for (int j = 0; j < files.getLength(); j++) {
                    Element file = (Element) files.item(j);
                    entries.add(new Index.Entry(mimeType(file.getAttribute("MIME-TYPE")), file.getTextContent().trim(),
                            upd, category));
                }
            }
            index.setEntries(entries);
            return index;
        } catch (PSdZStateException e) {
            throw e;
        } catch (Exception e) {
            throw new PSdZStateException(PSdZErrorCodes.CAUGHT_EXCEPTION_WHILE_OPENING_READING_ZIP_FILE, e);
        }
    }

    private static MimeType mimeType(String pName) {
        try {
            return MimeType.parse(pName);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String childText(Element pParent, String pTag) {
        for (Node n = pParent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(pTag)) {
                return n.getTextContent().trim();
            }
        }
        return null;
    }
}
