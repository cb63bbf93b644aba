package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.cert.CertUtils;
import com.torvatec.esys.domain.cert.SecOcLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrCertExpertSecOcController;
import com.torvatec.esys.gui.cert.view.CertExpertSecOcView;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SecOC tab of the certificate expert module: reads and writes the SecOC counter of the
 * SecOC-enabled ECUs of the selection.
 */
public class CertExpertSecOcController extends AbstractControllerTA {

	private final CertExpertController parentController;
	private final CertExpertSecOcView view;
	private final Component tabView;
	private final SecOcLogic secOcLogic;

	public CertExpertSecOcController(final Frame frame, final CertExpertController parentController) {
		this.parentController = parentController;
		this.secOcLogic = new SecOcLogic(parentController.getCertLogic().getIProgress());
		view = new CertExpertSecOcView(frame);
		view.setController(this);
		view.setListenerSecOCTextField(new SecOCValueTextFieldKeyListener());
		tabView = view.addBottom(view, 0, true);
		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrCertExpertSecOcController.Views.TAB_VIEW, tabView);
		usedViews.put(NameMngrCertExpertSecOcController.Views.SEC_OC_VIEW, view);
		setGuiNames(usedViews, this);
	}

	public Component getView() {
		return tabView;
	}

	void setButtonsEnabled(final boolean enabled) {
		view.setButtonsEnabled(enabled);
		updateWriteButton();
	}

	private List<ECUIdentifierCto> ecus() throws EsysException {
		return CertUtils.getECUIdentifierList(parentController.getSelectedItemsAsCertEcuList(), EcuFilterTypeEto.SECOC);
	}

	public void getSecOcCounter() throws EsysException {
		secOcLogic.getSecOcCounter(ecus());
	}

	public void writeSecOcCounter() throws EsysException {
		secOcLogic.setSecOcCounter(ecus(), HexUtils.hexStringToLong(view.getCounterValueFromTextField()));
	}

	/** Writing is possible once the reading is and the counter field holds a value. */
	private void updateWriteButton() {
		boolean hasValue;
		try {
			String value = view.getCounterValueFromTextField();
			hasValue = value != null && !value.isEmpty();
		} catch (EsysException e) {
			hasValue = false;
		}
		view.setWriteSecOcButtonEnabled(view.areButtonsEnabled() && hasValue);
	}

	/** Re-checks the write button after each typed character. */
	public class SecOCValueTextFieldKeyListener extends KeyAdapter {
		@Override
		public void keyReleased(final KeyEvent e) {
			updateWriteButton();
		}
	}
}
