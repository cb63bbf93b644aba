package com.torvatec.psdz.pdx.repository.seriesmapping;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI;
import com.torvatec.psdz.pdx.repository.GlobalRepository;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the series mapping of the data root, psdzdata/mapping/brref.xml:
 * {@code <brref><series name="S150" mainSeries="S15A" fa2fp="FAFP_00000f01_001_000_000"/></brref>}.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SeriesMappingFactory.class)
public class SeriesMappingFactory {
    static final String FILE_NAME = "brref.xml";

    private final PdxRootHolderBCI mPdxRootHolderBCI;

    public SeriesMappingFactory(PdxRootHolderBCI pPdxRootHolderBCI) {
        mPdxRootHolderBCI = pPdxRootHolderBCI;
    }

    /**
     * Read anew on each call, so a new import is seen at once.
     */
    public SeriesMapping create() {
        File file = new GlobalRepository(mPdxRootHolderBCI).getMappingFile(FILE_NAME);
        if (!file.canRead()) {
            throw new PSdZResourceException(PSdZErrorCodes.__FILE_IS_MISSING_IN_PSDZDATA_DIRECTORY,
                    new Object[] {file.getAbsolutePath()});
        }
        SeriesMapping mapping = new SeriesMapping();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            NodeList series = factory.newDocumentBuilder().parse(file).getDocumentElement()
                    .getElementsByTagName("series");
            for (int i = 0; i < series.getLength(); i++) {
                Element e = (Element) series.item(i);
                String fa2fp = e.getAttribute("fa2fp");
                mapping.add(e.getAttribute("name"), e.getAttribute("mainSeries"),
                        fa2fp.isEmpty() ? null : new SGBMID(fa2fp));
            }
        } catch (Exception e) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, e,
                    new Object[] {file.getAbsolutePath()});
        }
        return mapping;
    }
}
