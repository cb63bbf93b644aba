package com.torvatec.buildtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class PSdZCodeToXMLConverterTest {

    @Test
    void writesAllCodesOnceInIdOrderToTheNamedFile(@TempDir Path pDir) throws Exception {
        File out = pDir.resolve("codes.xml").toFile();
        // the classpath's xalan lacks its serializer jar: use the JDK's transformer
        System.setProperty("javax.xml.transform.TransformerFactory",
                "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl");

        PSdZCodeToXMLConverter.main(new String[] { out.getPath() });

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out);
        assertEquals("LanguageMapping", doc.getDocumentElement().getTagName());
        NodeList texts = doc.getElementsByTagName("text");
        Set<Integer> ids = new HashSet<>();
        int previous = Integer.MIN_VALUE;
        String ncdInvalid = null;
        for (int i = 0; i < texts.getLength(); i++) {
            Element text = (Element) texts.item(i);
            int id = Integer.parseInt(text.getAttribute("id"));
            assertTrue(id > previous, "ids ascend and are unique: " + id);
            previous = id;
            ids.add(id);
            if (id == PSdZErrorCodes.NCD_OBJECT_IS_INVALID.getId()) {
                ncdInvalid = text.getAttribute("category") + ":" + text.getTextContent();
            }
        }
        assertTrue(ids.size() >= PSdZErrorCodes.values().length - 1);
        assertEquals("ERROR:" + PSdZErrorCodes.NCD_OBJECT_IS_INVALID.getMessage(), ncdInvalid);
    }
}
