package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.comfort.NameMngrCertComfortController;
import com.torvatec.esys.gui.cert.model.CertModel;
import com.torvatec.esys.gui.cert.view.CertComfortModuleView;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCertUtil;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Controller of the certificate comfort module: SVT and VIN on top, the offline (request and
 * response files) and online (backend) tabs on the left, the ECU tree on the right and the status
 * log below.
 */
public class CertComfortController extends AbstractCertModuleController {

	private final CertComfortModuleView view;
	private final CertComfortOfflineController offlineController;
	private final CertComfortOnlineController onlineController;

	public CertComfortController(final Frame frame) throws EsysException {
		super(frame);
		view = new CertComfortModuleView(frame);
		view.setSvtFileHandlingPanel(createSvtFileNamePanel(view, view.getVinTextField()));
		view.setStatusPanel(statusPanel);
		view.setCertTreeView(getTreeView());
		view.init();

		offlineController = new CertComfortOfflineController(frame, this);
		onlineController = new CertComfortOnlineController(frame, this);
		view.getJTabbedPane().addTab(Messages.getString("CertManagement.tab.offline"), offlineController.getView());
		view.getJTabbedPane().addTab(Messages.getString("CertManagement.tab.online"), onlineController.getView());
		svtChanged(false);

		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrCertComfortController.Views.STATUS_PANEL, statusPanel);
		usedViews.put(NameMngrCertComfortController.Views.CERT_COMFORT_MODULE_VIEW, view);
		setGuiNames(usedViews, this);
	}

	@Override
	protected void svtChanged(final boolean svtOpen) {
		offlineController.setButtonsEnabled(svtOpen);
		onlineController.setButtonsEnabled(svtOpen);
	}

	/**
	 * Requests and fetches the checking result of all certificate ECUs of the SVT and shows it in
	 * the tree.
	 */
	public void checkCert() throws EsysException {
		CertModel certModel = getCertModel();
		if (certModel == null) {
			return;
		}
		certLogic.printStatus(Messages.getString("Status.print.cert.CheckcertMemObj"));
		Set<ECUIdentifierCto> ecus = certLogic.generateEcuCtoSet(new ArrayList<>(), new ArrayList<>());
		int retries = ReadWriteCheckMOsController.getRetries();
		certLogic.requestCheckingResult(ecus, retries);
		FetchEcuSecCheckingResultCto fetchResult = certLogic.fetchCheckingResult(ecus, retries);
		if (fetchResult != null) {
			EcuIdentifierCertUtil.addEcuDetailInfoToModel(fetchResult.getResults(), certModel.getEcuList());
		}
		certLogic.printStatus(Messages.getString("Status.print.cert.CheckcertMemObjFinish"));
		doReloadTreeModel();
	}

	@Override
	public Component getView() {
		return view;
	}
}
