package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.configuration.ConfigEvent;
import com.torvatec.ehl2.configuration.ConfigNode;

/**
 * Adapter listener for the kinds of ConfigEvents the ClientMap is interested in. The method to
 * implement the ConfigEventListener interface is called configurationNodeChanged() and maps the
 * events to the operational methods of the ClientMapAdministration.
 * 
 */
public class ClientMapConfigurationEventListenerAdapter extends ConfigAdapter {
	private final ClientMapAdministration clientMapAdministration;

	public ClientMapConfigurationEventListenerAdapter(ClientMapAdministration clientMapAdministration) {
		// Subscribes to both package and application nodes; application nodes are handled
		// regardless of the event id.
		super(new String[] { "package", "application" });
		this.clientMapAdministration = clientMapAdministration;
	}

	public void configurationNodeChanged(ConfigEvent evt) {
		ConfigNode cn = evt.getConfigNode();
		if ("application".equals(cn.getName())) {
			// application node: collect information on the application and update the client map
			String appname = cn.getString("name");
			// setting the state is optional
			String appstate = cn.getString("state");
			// A missing state leaves the current state alone, but the attributes are always set.
			if (appstate != null)
				clientMapAdministration.setApplicationState(appname, appstate);
			clientMapAdministration.setApplicationAttributes(appname, cn.getAttributes());
		} else {
			// Any other node is read as a mapping expression whose parent carries the application
			// name. Id 0 is only logged; ids 1 and 2 both add the mapping.
			switch (evt.getEventId()) {
				case 0 :
					FrameworkLog.log("[ClientMapConfigurationEventListenerAdapter.configurationNodeChanged] Unexpected event id '" + evt.getEventId() + "' (no action taken)", null);
					break;
				case 1 :
					// fall through
				case 2 :
					// present the expression and name of our application to the map
					ConfigNode pn = evt.getParentNode();
					String expr = cn.getValue();
					String appname = pn.getString("name");
					clientMapAdministration.addMapping(expr, appname);
					break;

				default :
					FrameworkLog.log("[ClientMapConfigurationEventListenerAdapter.configurationNodeChanged] Unknown event id '" + evt.getEventId() + "' (no action taken)", null);
					break;
			}
		}
	}
}
