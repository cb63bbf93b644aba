package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.cert.CertUtils;
import com.torvatec.esys.domain.cert.IpSecLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrCertExpertIPsecController;
import com.torvatec.esys.gui.cert.view.CertExpertIPsecView;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * IPsec tab of the certificate expert module: activates, deactivates or locks IPsec in the
 * IPsec-enabled ECUs of the selection.
 */
public class CertExpertIPsecController extends AbstractControllerTA {

	private final CertExpertController parentController;
	private final CertExpertIPsecView view;
	private final Component tabView;
	private final IpSecLogic ipSecLogic;

	public CertExpertIPsecController(final Frame frame, final CertExpertController parentController) {
		this.parentController = parentController;
		this.ipSecLogic = new IpSecLogic(parentController.getCertLogic().getIProgress());
		view = new CertExpertIPsecView(frame);
		view.setController(this);
		tabView = view.addBottom(view, 0, true);
		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrCertExpertIPsecController.Views.TAB_VIEW, tabView);
		usedViews.put(NameMngrCertExpertIPsecController.Views.IP_SEC_VIEW, view);
		setGuiNames(usedViews, this);
	}

	public Component getView() {
		return tabView;
	}

	void setButtonsEnabled(final boolean enabled) {
		view.setButtonsEnabled(enabled);
	}

	private Set<ECUIdentifierCto> ecus() throws EsysException {
		return new LinkedHashSet<>(CertUtils.getECUIdentifierList(parentController.getSelectedItemsAsCertEcuList(),
				EcuFilterTypeEto.IPSEC_ENABLED));
	}

	public void activateIpSec() throws EsysException {
		ipSecLogic.activateIPSecECUs(parentController.getCertModel().getSvtActual(), ecus());
	}

	public void deactivateIpSec() throws EsysException {
		ipSecLogic.deactivateIPSecECUs(parentController.getCertModel().getSvtActual(), ecus());
	}

	public void lockIpSec() throws EsysException {
		ipSecLogic.lockIpSec(parentController.getCertModel().getSvtActual(), ecus());
	}
}
