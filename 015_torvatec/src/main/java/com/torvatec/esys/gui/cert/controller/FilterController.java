package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.BlackAndWhiteListFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.cert.view.FilterPanel;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller of the black- and whitelist filter panel. Each list is read from a file of hex
 * diagnostic addresses; after an open or close the registered extensions are told.
 */
public class FilterController extends AbstractController implements IExtensionCommand {

	private FilterPanel filterPanel;
	private final List<DiagAddressCto> blacklistLogic = new ArrayList<>();
	private final List<DiagAddressCto> whitelistLogic = new ArrayList<>();
	private final BlackAndWhiteListFileHandlingController fhcBlacklist = new BlackAndWhiteListFileHandlingController(blacklistLogic, "Etc");
	private final BlackAndWhiteListFileHandlingController fhcWhitelist = new BlackAndWhiteListFileHandlingController(whitelistLogic, "Etc");
	private boolean filterEnabled = true;

	public FilterController() {
		fhcBlacklist.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		fhcWhitelist.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
	}

	public final BlackAndWhiteListFileHandlingController getFileControllerBlacklist() {
		return fhcBlacklist;
	}

	public final BlackAndWhiteListFileHandlingController getFileControllerWhitelist() {
		return fhcWhitelist;
	}

	public FilterPanel getView() {
		return filterPanel;
	}

	public final void setView(FilterPanel view) {
		filterPanel = view;
	}

	public void resetBlacklistFile() throws EsysException {
		if (fhcBlacklist.isFileOpen()) {
			fhcBlacklist.close();
		}
	}

	public void resetWhitelistFile() throws EsysException {
		if (fhcWhitelist.isFileOpen()) {
			fhcWhitelist.close();
		}
	}

	public List<DiagAddressCto> getBlacklistLogic() {
		return blacklistLogic;
	}

	public List<DiagAddressCto> getWhitelistLogic() {
		return whitelistLogic;
	}

	/**
	 * Enables or disables the panel's elements; a disabled filter is not applied.
	 */
	public void setFilterEnabled(boolean enabled) {
		filterEnabled = enabled;
		if (filterPanel != null) {
			filterPanel.setGuiElementsEnabled(enabled);
		}
	}

	public boolean isFilterEnabled() {
		return filterEnabled;
	}

	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
			// Both choosers start in the folder of the last opened list.
			if (fhcBlacklist.isFileOpen()) {
				fhcBlacklist.setCurrentDirectory(fhcBlacklist.getFile().getAbsoluteFile());
				fhcWhitelist.setCurrentDirectory(fhcBlacklist.getFile().getAbsoluteFile());
			}
			if (fhcWhitelist.isFileOpen() && !(source == fhcBlacklist && fhcBlacklist.isFileOpen())) {
				fhcWhitelist.setCurrentDirectory(fhcWhitelist.getFile().getAbsoluteFile());
				fhcBlacklist.setCurrentDirectory(fhcWhitelist.getFile().getAbsoluteFile());
			}
			getView().getClearBlackListButton().setEnabled(fhcBlacklist.isFileOpen());
			getView().getClearWhiteListButton().setEnabled(fhcWhitelist.isFileOpen());
			executeExtensions(ExtensionPoint.EP_POST_EXECUTE, param);
		}
	}
}
