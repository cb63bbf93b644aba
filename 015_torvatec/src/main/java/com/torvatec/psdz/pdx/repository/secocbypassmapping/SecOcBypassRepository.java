package com.torvatec.psdz.pdx.repository.secocbypassmapping;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.repository.GlobalRepository;
import com.torvatec.psdz.pdx.repository.jaxb.EcusForSecOcBypassOn;

import java.io.File;

import javax.annotation.Nonnull;

/**
 * Reads the SecOC bypass mapping (mapping/secocbypassmapping.xml) of the current PSdZ root; a root
 * without the file names no ECUs.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecOcBypassRepository.class)
public class SecOcBypassRepository {

	private static final String MAPPING_FILE = "secocbypassmapping.xml";

	private final GlobalRepository mGlobalRepository;

	SecOcBypassRepository(@Nonnull GlobalRepository pGlobalRepository) {
		this.mGlobalRepository = pGlobalRepository;
	}

	public EcusForSecOcBypassOn getSecOcBypassOnMapping() {
		File mappingFile = mGlobalRepository.getMappingFile(MAPPING_FILE);
		if (!mappingFile.isFile()) {
			return new EcusForSecOcBypassOn();
		}
		try {
			return XmlParser.newInstance(EcusForSecOcBypassOn.class).parse(mappingFile);
		} catch (final XmlException e) {
			throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__,
					new Object[] { mappingFile.getAbsolutePath() });
		}
	}
}
