/*
 * Finds taskextensions.xml among the project repository's mapping files and parses it into a
 * configuration. A missing file and an XML parse failure both become a PSdZStateException with
 * category SYSTEM_ERROR, each with its own error code.
 */
package com.torvatec.psdz.tasks.extensions;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.pdx.repository.ProjectRepository;
import com.torvatec.psdz.tasks.extensions.configuration.TaskExtensionConfiguration;
import com.torvatec.psdz.tasks.extensions.configuration.TaskExtensionParser;

import java.io.File;

/**
 * Accesses the taskextensions.xml file of the repository.
 * 
 */
class TaskExtensionRepository {

  private static final String TASK_EXTENSIONS_XML = "taskextensions.xml";
  private final ProjectRepository mRepository;
  private final TaskExtensionParser mParser;

  TaskExtensionRepository(ProjectRepository pRepository, TaskExtensionParser pParser) {
    mRepository = pRepository;
    mParser = pParser;
  }

  public TaskExtensionConfiguration getTaskExtensions() {
    File taskExtensionFile = mRepository.getMappingFile(TASK_EXTENSIONS_XML);
    try {
      // Existence is checked before parsing, so a missing file gets the MISSING_IN_CONTAINER code
      // rather than a parse error.
      if (taskExtensionFile.exists() == false) {
        throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
            PSdZErrorCodes.TASK_EXTENSION_CONFIGURATION_MISSING_IN_CONTAINER);
      }

      return mParser.parse(taskExtensionFile);
    } catch (XmlException e) {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes.INVALID_TASK_EXTENSION_CONFIGURATION, e);
    }
  }
}
