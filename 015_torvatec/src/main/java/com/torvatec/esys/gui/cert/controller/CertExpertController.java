package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrCertExpertController;
import com.torvatec.esys.gui.cert.view.CertExpertModuleView;

import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

/**
 * Controller of the certificate expert module: SVT and VIN on top, one tab per task (read, write
 * and check memory objects, single objects, bindings, CBB data, IPsec, SecOC), the ECU tree on the
 * right and the status log below.
 */
public class CertExpertController extends AbstractCertModuleController {

	private final CertExpertModuleView view;
	private final ReadWriteCheckMOsController readWriteCheckController;
	private final ReadSingleMOController readSingleController;
	private final WriteSingleMOController writeSingleController;
	private final BindingsController bindingsController;
	private final EditCbbDataController editCbbDataController;
	private final CertExpertIPsecController ipSecController;
	private final CertExpertSecOcController secOcController;

	public CertExpertController(final Frame frame) throws EsysException {
		super(frame);
		view = new CertExpertModuleView(frame);
		view.setController(this);
		view.setSvtFileHandlingPanel(createSvtFileNamePanel(view, view.getVinTextField()));
		view.setStatusPanel(statusPanel);
		view.setCommonCertTreeView(getTreeView());
		view.init();

		readWriteCheckController = new ReadWriteCheckMOsController(frame, certLogic);
		readWriteCheckController.setParentController(this);
		readSingleController = new ReadSingleMOController(frame, certLogic);
		writeSingleController = new WriteSingleMOController(frame, certLogic);
		bindingsController = new BindingsController(frame, this);
		editCbbDataController = new EditCbbDataController(frame, this);
		ipSecController = new CertExpertIPsecController(frame, this);
		secOcController = new CertExpertSecOcController(frame, this);
		view.getJTabbedPane().addTab(Messages.getString("CertManagement.tab.readWriteCheck"), readWriteCheckController.getView());
		view.getJTabbedPane().addTab(Messages.getString("CertManagement.tab.readSingle"), readSingleController.getView());
		view.getJTabbedPane().addTab(Messages.getString("CertManagement.tab.writeSingle"), writeSingleController.getView());
		view.getJTabbedPane().addTab(Messages.getString("CertManagement.tab.bindings"), bindingsController.getView());
		view.getJTabbedPane().addTab(Messages.getString("CertManagement.tab.cbbData"), editCbbDataController.getView());
		view.getJTabbedPane().addTab(Messages.getString("CertManagement.tab.ipsec"), ipSecController.getView());
		view.getJTabbedPane().addTab(Messages.getString("CertManagement.tab.secoc"), secOcController.getView());
		svtChanged(false);

		Map<IViewKey, Object> usedViews = new HashMap<>();
		usedViews.put(NameMngrCertExpertController.Views.STATUS_PANEL, statusPanel);
		usedViews.put(NameMngrCertExpertController.Views.CERT_EXPERT_MODULE_VIEW, view);
		setGuiNames(usedViews, this);
	}

	@Override
	protected void svtChanged(final boolean svtOpen) {
		readWriteCheckController.setButtonsEnabled(svtOpen);
		ipSecController.setButtonsEnabled(svtOpen);
		secOcController.setButtonsEnabled(svtOpen);
		if (getCertModel() != null) {
			readSingleController.setTableDataSource(getCertModel().getEcuList());
			writeSingleController.setTableDataSource(getCertModel().getEcuList());
		}
		editCbbDataController.resetTableData();
	}

	@Override
	public Component getView() {
		return view;
	}
}
