package com.torvatec.esys.gui.cert.controllers;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.SimpleFileHandlingController;
import com.torvatec.esys.gui.cert.views.FilterPanel;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.ArrayList;

/**
 * Holds the blacklist and whitelist of diagnostic addresses, each with its own file controller.
 * The getters return the live lists, not copies.
 */
public class FilterController extends AbstractController implements IExtensionCommand {

    private FilterPanel filterPanel;
    private ArrayList<DiagAddress> blacklistLogic = new ArrayList<DiagAddress>();
    private ArrayList<DiagAddress> whitelistLogic = new ArrayList<DiagAddress>();
    /**
     * Field initialisers run in source order, so the lists above must be declared first. Otherwise
     * null would be passed here.
     */
    private SimpleFileHandlingController fhcBlacklist = new SimpleFileHandlingController(blacklistLogic, "Etc");
    private SimpleFileHandlingController fhcWhitelist = new SimpleFileHandlingController(whitelistLogic, "Etc");

    /**
     * Konstruktor
     */
    public FilterController() {
        fhcBlacklist.registerExtension("postExecute", this);
        fhcWhitelist.registerExtension("postExecute", this);
    }

    /**
     * @return this.fhcBlacklist
     */
    public final SimpleFileHandlingController getFileControllerBlacklist() {
        return fhcBlacklist;
    }

    /**
     * @return this.fhcWhitelist
     */
    public final SimpleFileHandlingController getFileControllerWhitelist() {
        return fhcWhitelist;
    }

    /**
     * @return the view
     */
    public FilterPanel getView() {
        return filterPanel;
    }

    /**
     * @param view
     */
    public final void setView(FilterPanel view) {
        filterPanel = view;
    }

    /**
     * Closes the selected blacklist file, if one is open.
     * @throws EsysException
     */
    public void resetBlacklistFile() throws EsysException {
        if (fhcBlacklist.isFileOpen()) {
            fhcBlacklist.close();
        }
    }

    /**
     * Closes the selected whitelist file, if one is open.
     * @throws EsysException
     */
    public void resetWhitelistFile() throws EsysException {
        if (fhcWhitelist.isFileOpen()) {
            fhcWhitelist.close();
        }
    }

    /**
     * @return returns this.blacklistLogic
     */
    public ArrayList<DiagAddress> getBlacklistLogic() {
        return blacklistLogic;
    }

    /**
     * @return returns this.whitelistLogic
     */
    public ArrayList<DiagAddress> getWhitelistLogic() {
        return whitelistLogic;
    }

    @Override
    public void execute(Object source, String extensionPoint, Object param) throws EsysException {
        // After any open or close on either list, both file controllers point at the open list's
        // file. If both lists are open, the location of the list just opened wins.
        if ("postExecute".equals(extensionPoint)) {
            //Checks the state of the blacklistfilehandling.
            if (fhcBlacklist.isFileOpen()) {
                fhcBlacklist.setCurrentDirectory(fhcBlacklist.getFile().getAbsoluteFile());
                fhcWhitelist.setCurrentDirectory(fhcBlacklist.getFile().getAbsoluteFile());
                // This requires a view set through setView before any list file event occurs.
                getView().getClearBlackListButton().setEnabled(true);
            } else {
                getView().getClearBlackListButton().setEnabled(false);
            }
            //Checks the state of the whitelistfilehandling.
            if (fhcWhitelist.isFileOpen()) {
                if (!(source == fhcBlacklist && fhcBlacklist.isFileOpen())) {
                    fhcWhitelist.setCurrentDirectory(fhcWhitelist.getFile().getAbsoluteFile());
                    fhcBlacklist.setCurrentDirectory(fhcWhitelist.getFile().getAbsoluteFile());
                }
                getView().getClearWhiteListButton().setEnabled(true);
            } else {
                getView().getClearWhiteListButton().setEnabled(false);
            }
        }
    }
}
