package com.torvatec.psdz.pdx.repository.basenamemapping;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.repository.ProjectRepository;
import com.torvatec.psdz.vehicle.connection.logicallink.basename.BaseNameMapping;

import java.io.File;

import javax.annotation.Nonnull;

/**
 * Session scope gives each session its own repository and so its own cached mapping.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = BaseNameMappingRepository.class)
public class BaseNameMappingRepository {

	private final ProjectRepository mProjectRepository;
	private BaseNameMapping mBaseNameMapping;

	BaseNameMappingRepository(@Nonnull ProjectRepository repo) {
		this.mProjectRepository = repo;
	}

	/**
	 * Get the {@link BaseNameMapping} for the current project. It is loaded on
	 * first access.
	 * 
	 * @return the {@link BaseNameMapping}
	 */
	public BaseNameMapping getBaseNameMapping() {
		// The file is parsed on first access only and the result is kept. If loading throws, the
		// field stays null and the next call reads the file again.
		if (mBaseNameMapping == null) {
			mBaseNameMapping = createMap2BaseName();
		}

		return mBaseNameMapping;
	}

	/**
	 * Perform the read and parsing operation for the {@link BaseNameMapping}
	 * 
	 * @return the parsed {@link BaseNameMapping}
	 * @throws PSdZResourceException if the file is missing, unreadable or
	 *         cannot be parsed
	 */
	private BaseNameMapping createMap2BaseName() {
		File mappingFile = this.mProjectRepository.getMappingFile("map2basename.xml");
		try {
			final XmlParser<BaseNameMapping> map2BaseNameParser = XmlParser.newInstance(BaseNameMapping.class);
			// A missing or unreadable file is reported with its absolute path before the parser is
			// asked to open it.
			if (mappingFile.exists() && mappingFile.canRead()) {
				return map2BaseNameParser.parse(mappingFile);
			} else {
				throw new PSdZResourceException(PSdZErrorCodes.__FILE_IS_MISSING_IN_PSDZDATA_DIRECTORY,
						new Object[] { mappingFile.getAbsolutePath() });
			}
		} catch (final XmlException parseException) {
			// Parse failures are reported as resource errors carrying the same absolute path as
			// the missing-file case.
			throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__,
					new Object[] { mappingFile.getAbsolutePath() });
		}
	}
}
