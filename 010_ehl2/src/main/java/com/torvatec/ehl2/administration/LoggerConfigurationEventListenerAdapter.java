package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.configuration.ConfigEvent;
import com.torvatec.ehl2.configuration.ConfigNode;
import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.spi.AdministrationException;

/**
 * ConfigurationEventListener by which configuration-events produced by a
 * ConfigurationModel should be treated. Used for handling <logger> events.
 */

public class LoggerConfigurationEventListenerAdapter extends ConfigAdapter {

    private LoggerAdministration loggerAdministration = null;

    /**
     * constructor
     * 
     * @param loggerAdministration an instance of LoggerAdministration
     * (not checked for validity)
     */
    public LoggerConfigurationEventListenerAdapter(LoggerAdministration loggerAdministration) {
        // The trailing comma adds no element, so exactly three node names are registered.
        super(new String[] { "logger", "rootLogger", "handlerref",  });
        
        this.loggerAdministration = loggerAdministration;        
    }

    /**
     * see ConfigurationEventListener.configurationNodeChanged
     */
    public void configurationNodeChanged(ConfigEvent e) {

        ConfigNode cn = e.getConfigNode();
        String cnName = cn.getName();
        if ("rootLogger".equals(cnName)) {
            _rootLogger(e, cn);
        } else if ("logger".equals(cnName)) {
            _logger(e, cn);
        } else if ("handlerref".equals(cnName)) {
            _handlerref(e, cn);
        } else {
            FrameworkLog.log(
                "[LoggerConfigurationEventListenerAdapter.configurationNodeChanged]"+
                ": Ignoring config event for node type " + cnName,
                null);
        }
    }

    /**
     * see ConfigurationEventListener.configurationTreeChanged
     */
    public void configurationTreeChanged(ConfigEvent e) {
        //currently we don't have to treat this
    }

    /**
     * Reacts on changes on the configuration 'rootLogger'
     * 
     * @param e configuration event which occured
     * @param cn configuration node on which the occured event happened
     */
    private void _rootLogger(ConfigEvent e, ConfigNode cn) {
        // no singular logger with name
        switch (e.getEventId()) {
        // Id 0 falls through to id 1, so both parse the "level" attribute and apply it to the root
        // logger.
        case 0:
        	// both event ids set the level of the rootlogger the same way 
        case 1:
            String levelStr = cn.getString("level");
            Level l = Level.parseLevel(levelStr);
            loggerAdministration.setLevelForRootLogger(l);
            break;
        case 2:
        	// we don't disable the rootlogger in any case
            break;
        default:
            FrameworkLog.log(
                "[LoggerConfigurationEventListenerAdapter._rootLogger]"+
                " Unknown event id '" + e.getEventId() + "' (no action taken)",
                null);
        }
    }


    /**
     * Reacts on changes of the case 'logger'
     * 
     * @param e configuration event which occured
     * @param cn configuration node on which the occured event happened
     */
    private void _logger(ConfigEvent e, ConfigNode cn) {

        // The name is read before the try and is used for every event id, including removal.
        String loggerName = cn.getString("name");

        // Only AdministrationException is caught. Any other exception from the administration
        // reaches the caller.
        try {
            switch (e.getEventId()) {
            case 0:
            	// both event ids install the logger the same way
            case 1:
                // The node parameters go in unchanged and are looked up by the LEVEL and CHAINING
                // keys.
                loggerAdministration.installLogger(loggerName, e.getConfigurationNodeParameters());
                break;
            case 2:
                loggerAdministration.removeLogger(loggerName);
                break;
            default:
                FrameworkLog.log(
                    "[LoggerConfigurationEventListenerAdapter._logger]"+
                    " Unknown event id '" + e.getEventId() + "' (no action taken)",
                    null);
            }
        } catch (AdministrationException ae) {
            FrameworkLog.log("[LoggerConfigurationEventListenerAdapter._logger]", ae);
        }
    }

    /**
     * Reacts on changes of the case 'handlerref'
     * 
     * @param e configuration event which occured
     * @param cn configuration node on which the occured event happened
     */
    private void _handlerref(ConfigEvent e, ConfigNode cn) {
        try {
            ConfigNode parentNode = e.getParentNode();
            String handlerRefName = cn.getValue();

            // A handlerref under <rootLogger> targets the root logger. Any other parent is
            // addressed by its "name" attribute.
            boolean parentIsRL = "rootLogger".equals(parentNode.getName());

            // This is read for every parent, but it is unused when the parent is the root logger.
            String loggerName = parentNode.getString("name");

            switch (e.getEventId()) {
            case 1:
                if (parentIsRL) {
                    loggerAdministration.addHandlerToRootLogger(handlerRefName);
                } else {
                    loggerAdministration.addHandlerToLogger(loggerName, handlerRefName);
                }
                break;
            // Id 0 is only logged. Handler references are added (id 1) or removed (id 2), never
            // changed in place.
            case 0:
                FrameworkLog.log(
                    "[LoggerConfigurationEventListenerAdapter._handlerref]"+
                    " unexpected event id '" + e.getEventId() + "' (no action taken)",
                    null);
                break;
            case 2:
                if (parentIsRL) {
                    loggerAdministration.removeHandlerFromRootLogger(handlerRefName);
                } else {
                    loggerAdministration.removeHandlerFromLogger(loggerName, handlerRefName);
                }
                break;
            default:
                FrameworkLog.log(
                    "[LoggerConfigurationEventListenerAdapter.configurationNodeChanged]"+
                    " Unknown event id '" + e.getEventId() + "' (no action taken)",
                    null);
            }
        } catch (AdministrationException ae) {
            FrameworkLog.log("[LoggerConfigurationEventListenerAdapter._handlerref]", ae);
        }
    }

}
