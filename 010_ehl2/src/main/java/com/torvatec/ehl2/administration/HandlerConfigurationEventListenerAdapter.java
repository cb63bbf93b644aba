package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.configuration.ConfigEvent;
import com.torvatec.ehl2.configuration.ConfigModel;
import com.torvatec.ehl2.configuration.ConfigNode;
import com.torvatec.ehl2.logging.spi.AdministrationException;
import com.torvatec.ehl2.spi.exception.EHLInternalException;

/**
 * ConfigurationEventListener by which configuration-events produced by a
 * ConfigurationModel should be treated. Used for handling <handler>-,
 * <formatterref>- and <filterref>-events.
 */
public class HandlerConfigurationEventListenerAdapter extends ConfigAdapter {
  private HandlerAdministration handlerAdministration = null;

  /**
   * constructor
   * @param handlerAdministration a instance of HandlerAdministration.
   * NOTE: No checking is performed, if this parameter is valid.
   */
  public HandlerConfigurationEventListenerAdapter(HandlerAdministration handlerAdministration) {
    // The node names this adapter registers for. configurationNodeChanged dispatches on the same
    // three names and only logs any other name.
    super(new String[] { "handler", "formatterref", "filterref" });
    this.handlerAdministration = handlerAdministration;
  }

  /**
   * see ConfigurationEventListener.configurationNodeChanged
   *
  */
  public void configurationNodeChanged(ConfigEvent e) {

    ConfigNode cn = e.getConfigNode();
    String cnName = cn.getName();
    if ("handler".equals(cnName)) {
      _handler(e, cn);
    } else if ("formatterref".equals(cnName)) {
      _formatterref(e, cn);
    } else if ("filterref".equals(cnName)) {
      _filterref(e, cn);
    } else {
      FrameworkLog.log(
          "[HandlerConfigurationEventListenerAdapter]: Ignoring config event for node type " + cnName,
          null);
    }
  }

  /**
   * Treats configuration event on node type 'handler'
   * @param e event to be treated
   * @param cn config element to act on
   */
  private void _handler(ConfigEvent e, ConfigNode cn) {
    // Only EHLInternalException is caught and logged here; any other exception from the
    // administration reaches the caller of configurationNodeChanged.
    try {
      // The handler is addressed by its "name" attribute for every event id, including removal.
      String hName = cn.getString("name");
      switch (e.getEventId()) {
      case 0:
        // first remove the handler, then reinstall it with the
        // specified parameters
        handlerAdministration.removeHandler(hName);
        handlerAdministration.installOrUpdateHandler(hName,
            e.getConfigurationNodeParameters());

        break;
      case 1:
        handlerAdministration.installOrUpdateHandler(hName,
            e.getConfigurationNodeParameters());

        break;
      case 2:
        handlerAdministration.removeHandler(hName);

        break;
      default:
        FrameworkLog.log("[HandlerConfigurationEventListenerAdapter._handler] Unknown event id '" + e.getEventId() + "' (no action taken)",
                         null);
      }
    } catch (EHLInternalException eie) {
      FrameworkLog.log("[HandlerConfigurationEventListenerAdapter._handler] Exception while trying to install or update handler",
          eie);
    }
  }

  /**
   * Treats configuration event on node type 'formatterref'
   * @param e event to be treated
   * @param cn config element to act on
   */
  private void _formatterref(ConfigEvent e, ConfigNode cn) {
    try {
      // This is null when the parent node is not a <handler>. The null is passed on to
      // setFormatter unchecked.
      String hName = getHandlerName(e);
      String fName = cn.getValue();
      switch (e.getEventId()) {
      case 0:
        // Ids 0 and 1 are handled alike: the formatter reference is set by name.
        handlerAdministration.setFormatter(hName, fName);
        break;
      case 1:
        handlerAdministration.setFormatter(hName, fName);
        break;
      case 2:
        // removal of a formatterref is ignored
        break;
      default:
        FrameworkLog.log("[HandlerConfigurationEventListenerAdapter._formatterref] Unknown event id! (no action taken)",
                         null);
      }
    } catch (AdministrationException ae) {
      FrameworkLog.log(
          "[HandlerConfigurationEventListenerAdapter._formatterref]", ae);
    }
  }

  /**
   * Treats configuration event on node type 'filterref'
   * @param e event to be treated
   * @param cn config element to act on
   */
  private void _filterref(ConfigEvent e, ConfigNode cn) {
    try {
      // This is null when the parent node is not a <handler>, and it is passed on unchecked.
      String hName = getHandlerName(e);
      String fName = cn.getValue();
      switch (e.getEventId()) {
      // Filters are only added one at a time here. The only removal offered is clearing all of a
      // handler's filters at once.
      case 1:
        handlerAdministration.addFilterToHandler(hName, fName);

        break;
      case 0:
        // a single filter can't be changed, so this is ignored
        FrameworkLog.log("[HandlerConfigurationEventListenerAdapter._filterref]: " +
                         "Ignoring change of filterref (new value: '" +
                         fName + "'). " + "Can't remove a single filter.",
                         null);

        break;
      case 2:
        // a single filter can't be removed; look at the children of the
        // parent node - if there are none left then remove all filters
        ConfigModel cm = (ConfigModel)e.getSource();
        ConfigNode pNode = e.getParentNode();
        // Filters are cleared only when the parent has no children left. This relies on the model
        // no longer listing the removed filterref when the event arrives.
        if (cm.getChildren(pNode).size() == 0) {
          // no more filters in node - remove all filters
          FrameworkLog.log("[HandlerConfigurationEventListenerAdapter._filterref]: " +
                           "Last filter removed from configuration of handler '" +
                           hName + "'. Removing all existing filters.",
                           null);
          handlerAdministration.removeAllFiltersFromHandler(hName);
        } else {
          // more filters in node - only log
          FrameworkLog.log("[HandlerConfigurationEventListenerAdapter._filterref]: " +
                           "Ignoring deletion of filterref '" +
                           fName + "' from handler '" + hName + "'. " +
                           "Can't remove one filter out of many. " +
                           "All filters will be removed, when the " +
                           "last one is removed from configuration.",
                           null);
        }

        break;
      default:
        FrameworkLog.log("[HandlerConfigurationEventListenerAdapter._filterref] Unknown event id! (no action taken)",
                         null);
      }
    } catch (AdministrationException ae) {
      FrameworkLog.log("[HandlerConfigurationEventListenerAdapter._filterref]", ae);
    }
  }

  /**
   * Get the name of the handler that should be changed by the given configevent.
   * If no parentnode could be found with name 'handler' the result is set to null!
   * @param e configevent to act on
   * @return handlername or null if no parentnode with name 'handler' could be found
   */
  private static String getHandlerName(ConfigEvent e) {
    // Returns null instead of throwing when the parent is not a <handler> node.
    String res = null;

    ConfigNode pNode = e.getParentNode();
    if ("handler".equals(pNode.getName())) {
      res = pNode.getString("name");
    }

    return res;
  }
}
