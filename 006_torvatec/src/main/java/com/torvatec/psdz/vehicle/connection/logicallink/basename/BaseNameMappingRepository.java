/*
 * Loads the base name mapping from map2basename.xml held in the global repository. The XML parser
 * is built once, in the constructor, through the provider, and reused by each createMap2BaseName
 * call. A missing file gives an empty mapping with a warning, while failures in building the
 * parser or parsing the file are rethrown as PSdZStateException with the
 * INVALID_MAP2BASENAME_CONFIGURATION code.
 */
package com.torvatec.psdz.vehicle.connection.logicallink.basename;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.common.repository.GlobalRepository;

import java.io.File;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = BaseNameMapping.class)
public class BaseNameMappingRepository {

    private static final Logger sLogger = LoggerFactory.create();

    private static final String MAPPING_FILE = "map2basename.xml";

    private final GlobalRepository globalRepository;
    private final XmlParser<BaseNameMapping> parser;

    /**
     * Creating the parser here means a JAXB setup failure surfaces when the repository is built,
     * not on the first load.
     */
    BaseNameMappingRepository(GlobalRepository repo, Map2BaseNameParserProvider parserProvider) {
        this.globalRepository = repo;
        this.parser = parserProvider.create();
    }

    /**
     * Parses the map2basename.xml file and creates a BaseNameMapping object from it.<br>
     * Returns an empty BaseNameMapping if the file is missing.
     */
    public BaseNameMapping createMap2BaseName() {
        try {
            File mappingFile = globalRepository.getMappingFile(MAPPING_FILE);
            // An empty mapping maps every name to itself and reports no deselected base variants,
            // so callers keep working without the file.
            if (!mappingFile.exists()) {
                sLogger.warn("map to logical link base name missing in container - maybe the template is too old");
                return new BaseNameMapping();
            }
            return parser.parse(mappingFile);
        } catch (XmlException e) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_MAP2BASENAME_CONFIGURATION);
        }
    }

    /**
     * Creates the XML parser for the mapping file.
     */
    static class Map2BaseNameParserProvider {
        XmlParser<BaseNameMapping> create() {
            try {
                return XmlParser.newInstance(BaseNameMapping.class);
            } catch (XmlException e) {
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_MAP2BASENAME_CONFIGURATION);
            }
        }
    }
}
