package com.torvatec.psdz.pdx.repository.delayedresetmapping;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.repository.GlobalRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.annotation.Nonnull;

/**
 * Singleton. Holds the delayed-reset mapping of the current PSdZ root (mapping/delayedreset.xml,
 * base variant to delay); a root without the file has no delayed resets.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = DelayedResetRepository.class)
public class DelayedResetRepository {

	private static final String MAPPING_FILE = "delayedreset.xml";

	private final GlobalRepository mGlobalRepository;
	private Properties mDelayedResets = new Properties();

	DelayedResetRepository(@Nonnull GlobalRepository pGlobalRepository) {
		this.mGlobalRepository = pGlobalRepository;
	}

	/**
	 * Reads the mapping of the current root again.
	 */
	public void loadDelayedResetConfiguration() {
		File mappingFile = mGlobalRepository.getMappingFile(MAPPING_FILE);
		Properties delayedResets = new Properties();
		if (mappingFile.isFile()) {
			try (InputStream in = new FileInputStream(mappingFile)) {
				delayedResets.loadFromXML(in);
			} catch (IOException e) {
				throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__,
						new Object[] { mappingFile.getAbsolutePath() });
			}
		}
		mDelayedResets = delayedResets;
	}
}
