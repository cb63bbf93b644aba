package com.torvatec.b2v.logging;

import com.torvatec.ehl2.configuration.ConfigManager;
import com.torvatec.ehl2.configuration.ConfigModel;
import com.torvatec.ehl2.configuration.ConfigNode;

import java.util.List;

/**
 * Static utility class providing support for retrieving configuration items/values from the
 * logging xml configuration file.
 */
public final class ConfigAccess {
  
  /**
   * Returns the file name of the logfile defined for {@code pHandlername}, if any.
   * 
   * @param pHandlername the name of the handler.
   * 
   * @return a String containing the name of the logfile defined for {@code pHandlername}, if any.
   *         Otherwise null.
   */
  public static final String getLogfileName(String pHandlername) {
    // The model is fetched on every call, so nothing is cached between lookups.
    ConfigModel 	configModel		= ConfigManager.getInstance().getModel();
    ConfigNode 		rootNode			= configModel.getRootCN();
    List 					allHandlerNodes	= configModel.getChildren(rootNode, "handler");
    String				handlerName		= null;
    ConfigNode		handlerNode		= null;
    
    // Looking for the handler with the given name (case-insensitive)
    for (int i=0; i<allHandlerNodes.size(); i++) {
      handlerNode = (ConfigNode)allHandlerNodes.get(i);
      handlerName = (String)handlerNode.getAttribute("name");
      if (handlerName != null && handlerName.equalsIgnoreCase(pHandlername)) {
        return (String)handlerNode.getAttribute("filename");
      }
    }
    return null;
  }
	
}
