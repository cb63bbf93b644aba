/*
 * Builds one XmlParser for TaskExtensionConfiguration in the constructor and reuses it. Each parse
 * call reads a stream or file and then runs postProcess, which lets single-ECU extensions pass
 * their ecu to their rules before the configuration is returned.
 */
package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;

import java.io.File;
import java.io.InputStream;

public class TaskExtensionParser {

    private final XmlParser<TaskExtensionConfiguration> mXmlParser;

    public TaskExtensionParser() throws XmlException {
	mXmlParser = XmlParser.newInstance(TaskExtensionConfiguration.class);
    }

    public TaskExtensionConfiguration parse(InputStream pInputStream)
	    throws XmlException {
	return postProcess(mXmlParser.parse(pInputStream));
    }

    public TaskExtensionConfiguration parse(File pFile) throws XmlException {
	return postProcess(mXmlParser.parse(pFile));
    }

    /**
     * Modifies the parsed configuration in place and returns the same instance.
     */
    private TaskExtensionConfiguration postProcess(
	    TaskExtensionConfiguration pConfiguration) {
	pConfiguration.letExtensionsPassOnEcuToTheirRules();
	return pConfiguration;
    }

}
