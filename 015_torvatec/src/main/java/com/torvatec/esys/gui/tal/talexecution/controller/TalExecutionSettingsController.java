/*
 * Builds the TAL execution settings panel and its two ECU tables. The constructor creates the
 * settings view and two table controllers, one for a prog-mode table and one for a UDS fallback
 * table, puts their views into the gateway and UDS-to-prevent panels, and fills the view with
 * settings read from properties. Callers later install models built from a Tal through
 * initProgModeTable and initUdsFallbackTable, then read ECU lists back from whichever model is
 * current. readGWSZ checks the connection before it asks for the gateway value and shows that
 * value as mileage.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEcu;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionSettingsUtils;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IReadGWSZController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.tal.talexecution.NameMngrTalExecutionSettingsController;
import com.torvatec.esys.gui.tal.talexecution.model.ProgModeTableModel;
import com.torvatec.esys.gui.tal.talexecution.model.UdsFallbackTableModel;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionSettingsView;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class TalExecutionSettingsController extends AbstractControllerTA implements IReadGWSZController{

	private TalExecutionSettingsView view;

	private TalExecutionSettingsTableController progModeTableController;

	private TalExecutionSettingsTableController udsFallbackTableController;

	public TalExecutionSettingsController(Frame frame) {
		init(frame);
	}

	/**
	 * init method
	 * 
	 * @param frame
	 *            frame
	 */
	private final void init(Frame frame) {
		this.view = new TalExecutionSettingsView(frame, this);
		this.progModeTableController = new TalExecutionSettingsTableController(frame);
		// The tables start with models built from a null Tal so they exist and can be embedded and
		// named before any TAL is known; initProgModeTable and initUdsFallbackTable replace these
		// models later.
		progModeTableController.initializeTable(new ProgModeTableModel(null));
		this.udsFallbackTableController = new TalExecutionSettingsTableController(frame);
		udsFallbackTableController.initializeTable(new UdsFallbackTableModel(null));
		view.getGatewayPanel().add(progModeTableController.getView());
		view.getUdsToPreventPanel().add(udsFallbackTableController.getView());
		// On creation the view shows the stored property settings, while restoreDefaultValues
		// loads the built-in defaults instead.
		view.initSettings(TalExecutionSettingsUtils.readFromProperties());

		// This runs last because it registers the settings view and both table views, which must
		// already exist.
		initGuiNames();
	}

	/**
	 * inits the gui names
	 */
	private final void initGuiNames() {
		Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();

		usedViews.put(NameMngrTalExecutionSettingsController.Views.SETTINGS_TAB, view);
		usedViews.put(NameMngrTalExecutionSettingsController.Views.SETTINGS_TAB_PROG_MODE_VIEW,
				progModeTableController.getView());
		usedViews.put(NameMngrTalExecutionSettingsController.Views.SETTINGS_TAB_UDS_FALLBACK_VIEW,
				udsFallbackTableController.getView());

		setGuiNames(usedViews, this);
	}

	public TalExecutionSettingsView getView() {
		return view;
	}

	/**
	 * (re)inits the gateway panel table
	 * 
	 * @param supportedTal
	 *            tal for sgs
	 */
	public void initProgModeTable(final Tal supportedTal) {
		// Only the model changes, so the table view already embedded in the gateway panel stays in
		// place.
		progModeTableController.initializeTable(new ProgModeTableModel(supportedTal));
	}

	/**
	 * (re)inits the uds fallback table
	 * 
	 * @param supportedTal
	 *            tal for sgs
	 */
	public void initUdsFallbackTable(final Tal supportedTal) {
		udsFallbackTableController.initializeTable(new UdsFallbackTableModel(supportedTal));
	}

	public final void setActionReadGWSZEnabled(boolean enable) {
		view.setActionReadGWSZEnabled(enable);
	}

	/**
	 * enables or disables the view
	 * 
	 * @param enabled
	 *            true / false
	 */
	public void setEnabledAll(boolean enabled) {
		view.setEnabledAll(enabled);
	}

	/**
	 * reads the settings from view
	 * 
	 * @return settings
	 */
	public final TalExecutionSettings readSettingsFromView() {
		// A fresh settings object is built from properties on every call, and the view then writes
		// its current state into it.
		TalExecutionSettings settings = TalExecutionSettingsUtils.readFromProperties();

		view.readSettingsFromView(settings);

		return settings;
	}

	/**
	 * restores the default values
	 */
	public final void restoreDefaultValues() {
		view.initSettings(TalExecutionSettingsUtils.createDefaultSettings());
	}

	/**
	 * enables or disables the gateway panel table
	 * 
	 * @param enable
	 *            true / false
	 */
	public void enableProgModeTable(final boolean enable) {
		// Breadth-first walk: the queue starts with the direct children of the table view, each
		// polled component gets the new state, and its own children are queued, so nested
		// components at any depth follow. The table view itself is not changed.
		Queue<Component> children = new LinkedList<Component>(
				Arrays.asList(progModeTableController.getTableView().getComponents()));

		while (!children.isEmpty()) {
			Component child = children.poll();
			child.setEnabled(enable);

			if (child instanceof Container) {
				Container container = (Container) child;
				children.addAll(Arrays.asList(container.getComponents()));
			}
		}
	}

	/**
	 * get prog mode ecu blacklist
	 * 
	 * @return list of ecu
	 */
	public List<DiagAddress> getProgModeECUsInBlacklist() {
		// The cast relies on the current model being a ProgModeTableModel, which holds while only
		// init and initProgModeTable set it; any other model type would throw ClassCastException.
		return ((ProgModeTableModel) progModeTableController.getTableModel()).getECUsInBlacklist();
	}

	/**
	 * get prog mode ecu whitelist
	 * 
	 * @return list of ecu
	 */
	public List<DiagAddress> getProgModeECUsInWhitelist() throws EsysException {
		return ((ProgModeTableModel) progModeTableController.getTableModel()).getECUsInWhitelist();
	}
	
	
	/**
	 * get uds fallback ecu selection
	 * 
	 * @return set of ecu
	 */
	public Set<DiagAddress> getEcuToPreventUdsFallback() {
		// As with the prog-mode lists, this cast relies on the table holding a
		// UdsFallbackTableModel.
		return ((UdsFallbackTableModel) udsFallbackTableController.getTableModel()).getSelectedEcu();
	}

	@Override
	public void checkConnection() throws EsysException {
		PsdzConnection.checkConnection();
	}

	@Override
	public void readGWSZ() throws EsysException {
		// The connection is checked first, so a failure throws EsysException before the ECU is
		// queried and the mileage field is left unchanged.
		checkConnection();
		int kmStand = PsdzEcu.getInstance().getGWSZ();
		// The value is shown as a decimal string, so 12345 becomes "12345".
		view.setMileage(String.valueOf(kmStand));
	}
}
