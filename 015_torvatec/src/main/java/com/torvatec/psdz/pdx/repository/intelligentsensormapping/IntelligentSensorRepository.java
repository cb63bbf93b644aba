package com.torvatec.psdz.pdx.repository.intelligentsensormapping;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.constants.FileNames;
import com.torvatec.psdz.pdx.repository.GlobalRepository;
import com.torvatec.psdz.pdx.repository.jaxb.IntelligentSensorMapping;

import java.io.File;

import javax.annotation.Nonnull;

/**
 * Reads the intelligent sensor mapping (mapping/swisref.xml) of the current PSdZ root: the SGBMIDs
 * of the intelligent sensors. A root without the file names no sensors.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = IntelligentSensorRepository.class)
public class IntelligentSensorRepository {

	private final GlobalRepository mGlobalRepository;

	IntelligentSensorRepository(@Nonnull GlobalRepository pGlobalRepository) {
		this.mGlobalRepository = pGlobalRepository;
	}

	public IntelligentSensorMapping getIntelligentSensorMapping() {
		File mappingFile = mGlobalRepository.getMappingFile(FileNames.XMLFILE_SWISREF);
		if (!mappingFile.isFile()) {
			return new IntelligentSensorMapping();
		}
		try {
			return XmlParser.newInstance(IntelligentSensorMapping.class).parse(mappingFile);
		} catch (final XmlException e) {
			throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__,
					new Object[] { mappingFile.getAbsolutePath() });
		}
	}
}
