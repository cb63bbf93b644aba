package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.configuration.ConfigEvent;
import com.torvatec.ehl2.configuration.ConfigNode;
import com.torvatec.ehl2.i18n.ResourceBundleAdapter;
import com.torvatec.ehl2.util.internal.Logger;

/**
 * ConfigurationEventListener by which configuration-events produced by a
 * ConfigurationModel should be treated for the {@link I18NAdministration}.
 * Transforms configurationevents related to internationalization into
 * administrative actions on I18NAdministration.
 */
public class I18NConfigurationEventListenerAdapter extends ConfigAdapter {

  private static Logger logger = null;

  static {
    logger = Logger.getLogger(I18NConfigurationEventListenerAdapter.class);
  }

  private I18NAdministration i18nAdministration = null;

  /**
   * Constructor which expects a {@link I18NAdministration}-
   * implementation to access the business-part of bundle-registration.
   * @param i18nAdministration used for I18n-resourcebundle specific
   * administrative actions
   */
  public I18NConfigurationEventListenerAdapter(I18NAdministration i18nAdministration) {
    super(new String[] { "bundle" });
    this.i18nAdministration = i18nAdministration;
  }

  /**
   * @see ConfigurationEventListener#configurationNodeChanged
   */
  public void configurationNodeChanged(ConfigEvent e) {
    int eventId = e.getEventId();
    switch(eventId){
      // Ids 0 and 1 share one path. A new ResourceBundleAdapter is built from the bundle node's
      // value and registered.
      case 0:
      case 1:{
        ConfigNode bNode = e.getConfigNode();
        ConfigNode aNode = e.getParentNode();
        // "application" and "javacompliant" are read from the parent node, not from the bundle
        // node.
        String appName = aNode.getString("application");
        String javaCompliant = aNode.getString("javacompliant");
        String baseName = bNode.getValue();
        ResourceBundleAdapter rba = new ResourceBundleAdapter(baseName);

        // Only the exact string "true" enables full Java-compliant mode. A missing attribute,
        // "TRUE" or any other value leaves the default.
        if((javaCompliant != null) && javaCompliant.equals("true")){
          rba.setFullJavaCompliantI18N(true);
        }

        // Without an "application" attribute, the bundle becomes the global translator for every
        // translation.
        if(appName == null){
          i18nAdministration.registerGlobalI18NTranslator(rba);
        } else {
          i18nAdministration.registerI18NTranslator(appName, rba);
        }
        break;
      }
      // Removing a bundle leaves the previously registered translator in place.
      case 2:{
        break;
      }
      default:{
        FrameworkLog.log(
            "[I18NConfigurationEventListenerAdapter.configurationNodeChanged]"+
            " Unknown event id '" + eventId +"' (no action taken)",null);
      }
    }
  }
}
