package com.torvatec.esys.gui.logexp;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.logconfig.Logconfig;
import com.torvatec.esys.domain.jaxb.logconfig.Logconfigs;
import com.torvatec.esys.domain.jaxb.logconfig.ObjectFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * This class is a singleton which is used to read and write the log
 * configurations from and to the harddrive.
 */
public final class LogConfigManager extends AbstractLogicJaxb2 {

    /**
     * Created eagerly when the class loads.
     */
    private static LogConfigManager instance = new LogConfigManager();

    private final ObjectFactory objFactory = new ObjectFactory();

    /**
     * Standard private constructor.
     */
    private LogConfigManager() {

        // Unmarshals into Logconfigs, with "logconfigs" as the root element name.
        super(Logconfigs.class, null, new QName("logconfigs"));
    }

    protected String getSchemaPath() {

        return "/xsd/esys/logs.xsd";
    }

    /**
     * Wraps the current model under the root element for writing.
     */
    protected JAXBElement<?> getModelAsJAXBElement() {

        return new JAXBElement<Logconfigs>(getRootElement(), Logconfigs.class, (Logconfigs) getModel());
    }

    /**
     * Returns the instance of this singleton.
     * 
     * @return the instance of this singleton.
     */
    public static LogConfigManager getInstance() {

        if (instance == null) {
            instance = new LogConfigManager();
        }
        return instance;
    }

    /**
     * Read the file 'logconfigs.xml' from file system and return the array of read log
     * configurations.
     * 
     * @return the array of read log configurations.
     * 
     * @throws EsysException
     *             If errors occurred while reading the file 'logconfigs.xml' from file
     *             system or if errors occurred while unmarshalling the file to get an
     *             object of type Logconfigs.
     */
    public LogConfig[] readLogConfigs() throws EsysException {

        final List<LogConfig> result = new ArrayList<LogConfig>();
        File file;

        file = getConfigFile();
        if (!file.exists()) {
            return new LogConfig[0];
        }

        final Logconfigs logconfigs = (Logconfigs) open(file);
        final List<Logconfig> logconfiglist = logconfigs.getLogconfig();
        final Iterator<Logconfig> iter = logconfiglist.iterator();
        while (iter.hasNext()) {
            final Logconfig element = iter.next();
            // Copies name, path and extension, in that order, into a LogConfig.
            final LogConfig logconfig = new LogConfig(element.getName(), element.getPath(), element.getExtension());
            result.add(logconfig);
        }
        return result.toArray(new LogConfig[result.size()]);
    }

    /**
     * Write the array of log configurations to file system.
     * 
     * @param logconfigs
     *            the array of log configurations to write to file system.
     * 
     * @throws EsysException
     *             If errors occurred while marshaling the array of log configurations
     *             into an object of type Logconfigs or if errors occurred while writing
     *             the marshalled object into file 'logconfigs.xml' on file system.
     */
    public void writeLogConfigs(final LogConfig[] logconfigs) throws EsysException {

        final File file = getConfigFile();

        final Logconfigs root = objFactory.createLogconfigs();
        for (int i = 0; i < logconfigs.length; i++) {
            final LogConfig logconfig = logconfigs[i];
            final Logconfig element = objFactory.createLogconfig();
            element.setExtension(logconfig.getLogConfigExt());
            element.setName(logconfig.getLogConfigName());
            element.setPath(logconfig.getLogConfigPath());
            root.getLogconfig().add(element);
        }

        // The new root must become the model before save, because getModelAsJAXBElement wraps the
        // model.
        setModel(root);
        save(file);
    }

    /**
     * Returns the file object of log configuration file.
     * 
     * @return the file object of log configuration file.
     */
    private File getConfigFile() {

        // Always logconfigs.xml, in the directory that PropertyManager resolves for
        // "config.type.logconfigs".
        return new File(PropertyManager.getEsysConfigDir("config.type.logconfigs"), "logconfigs.xml");
    }
}
