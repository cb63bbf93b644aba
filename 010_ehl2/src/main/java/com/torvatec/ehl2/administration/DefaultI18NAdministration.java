/*
 * Registers translators with the context's I18N manager, either globally or for one named
 * application; the manager is cast to CompositeI18NManager when each instance is built, failing
 * there if it is another type.
 */
package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.i18n.CompositeI18NManager;
import com.torvatec.ehl2.i18n.I18NTranslator;

public class DefaultI18NAdministration implements I18NAdministration {

	CompositeI18NManager i18nmgr = (CompositeI18NManager) EHLContext.getInstance().getI18NMgr();

	protected DefaultI18NAdministration() {
		super();
	}

	public void registerGlobalI18NTranslator(I18NTranslator tr) {
		i18nmgr.addI18NTranslator(tr);

	}

	public void registerI18NTranslator(String application, I18NTranslator tr) {
		i18nmgr.addI18NTranslator(application,tr);
	}

}
