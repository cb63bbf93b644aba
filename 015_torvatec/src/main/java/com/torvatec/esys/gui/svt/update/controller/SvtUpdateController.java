package com.torvatec.esys.gui.svt.update.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.pdx.VirtualFile;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IViewController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.svt.ISvtUpdateController;
import com.torvatec.esys.gui.svt.update.dialogs.controller.DialogSelectSweVersionController;
import com.torvatec.esys.gui.svt.update.dialogs.controller.DialogShowSweListController;
import com.torvatec.esys.gui.svt.update.dialogs.view.DialogSelectSweVersion;
import com.torvatec.esys.gui.svt.update.view.SvtUpdatePanel;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JFrame;

/**
 * Controller for the SVT Update feature.
 */
public class SvtUpdateController extends AbstractController implements IViewController, IExtensionCommand,
        ISvtUpdateController {

    // logic to load and update the container with PDX files
    private final PDXLogic pdxLogic = new PDXLogic();

    // currently loaded PDX container file
    private File currentFile;

    // view part of the controller
    private SvtUpdatePanel view;
    private DefaultFileHandlingController fileHandlingSvtTarget;
    private Frame frame;

    // model, which contains the parsed contents of an SVT XML file
    private TSVT model;

    private DefaultFileHandlingController getFileHandlingSvtTarget() {
        return fileHandlingSvtTarget;
    }

    public void setFileHandlingSvtTarget(DefaultFileHandlingController fileHandlingSvtTarget) throws EsysException {
        if (fileHandlingSvtTarget == null) {

            // no SVT target controller available - we cannot continue
            throw new EsysException("Contoller for SVTTarget File must not be null!");
        }

        this.fileHandlingSvtTarget = fileHandlingSvtTarget;
    }

    @Override
    public Component getView() {
        return view;
    }

    public void setView(SvtUpdatePanel view) throws EsysException {
        if (view == null) {

            // no view available - we cannot continue
            throw new EsysException("View for SvtUpdatePanel must not be null!");
        }

        this.view = view;
        // Both dialogs cast this frame to JFrame, so the view must supply a JFrame.
        this.frame = view.getFrame();
    }

    /**
     * Returns the SvtModel.
     */
    protected TSVT getSvtModel() {
        return model;
    }

    /**
     * Stores the TSVT model class from the fileHandlingSvtTarget
     * controller.
     *
     * @throws EsysException when no SVT data model was found.
     */
    protected void setSvtModel() throws EsysException {
        // The model is reset so that a failed lookup never leaves the model of an earlier SVT in
        // place.
        model = null;

        // get logic controller to access SVT target
        SvtLogic logicSvtTarget = (SvtLogic) getFileHandlingSvtTarget().getLogic();
        if (logicSvtTarget != null) {
            model = (TSVT) logicSvtTarget.getModel();
        }

        // is the SVT model now available ?
        if (model == null) {
            throw new EsysException("Data model for SVT-Target must not be null!");
        }
    }

    @Override
    public final void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
        // && binds tighter than ||, so the source check applies only to EP_POST_EXECUTE.
        // SVT_GENERATED and PDX_LOADED refresh the button whatever their source.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && source == getFileHandlingSvtTarget()
                || ExtensionPoint.SVT_GENERATED.equals(extensionPoint)
                || ExtensionPoint.PDX_LOADED.equals(extensionPoint)) {

            // enable/disable button SVT update
            updateSvtButton();
        }
    }

    private void updateSvtButton() {

        // setView and setFileHandlingSvtTarget must both have run before any extension event
        // arrives.
        if (view.isPdxFileLoaded() && fileHandlingSvtTarget.isFileOpen()) {

            // both SVT (as target) and PDX file must be loaded to enable the
            // SVT update button
            enableUpdateSvtButton();
        } else {

            // disable for every other case
            disableUpdateSvtButton();
        }
    }

    private void disableUpdateSvtButton() {
        ((SvtUpdatePanel) getView()).getActionUpdate().setEnabled(false);
    }

    private void enableUpdateSvtButton() {
        ((SvtUpdatePanel) getView()).getActionUpdate().setEnabled(true);
    }

    @Override
    public final void loadPDXContainer(File file, IProgressMonitor monitor) throws EsysException {
        // The previous container is closed first, so a failed load leaves no container and an
        // empty name panel.
        closePDXContainer();

        pdxLogic.loadODXFile(file);

        // abort if this is only a container for swt templates
        if (PDXLogic.getActualPdxContainer().isTemplateContainer()) {
            closePDXContainer();
            throw new EsysAppException("G224");
        }

        // currentFile is set only after the template check, so a rejected container never shows
        // its name.
        currentFile = file;

        updatePdxNamePanel();

        // execute() handles PDX_LOADED by re-evaluating the update button.
        executeExtensions(ExtensionPoint.PDX_LOADED, null);
    }

    @Override
    public void updateSvt() throws EsysException {
        // get model from target svt file
        setSvtModel();

        // try to get Ecu List from SVT
        List<TStandardSVT.Ecu> ecuList = getEcuListFromSvt();
        // A null or empty ECU list ends with G225.
        if (ecuList != null && !ecuList.isEmpty()) {
            // search for swes of above read SVT part
            Map<String, TSVK.PartIdentification> currentSvtSweMap = getSWEsFromSvt(ecuList);
            // G228 is raised when the ECUs contain no part identifications.
            if (currentSvtSweMap.isEmpty()) {
                throw new EsysAppException("G228");
            }

            // all swes of opened container
            Map<String, List<TSVK.PartIdentification>> containerSweMap = getSWEsFromContainer(currentSvtSweMap.keySet());
            // G227 is raised when no SVT key has a version in the container.
            if (containerSweMap.isEmpty()) {
                throw new EsysAppException("G227");
            }

            // ask user for updated swes and return them as a map
            Map<String, TSVK.PartIdentification> newSvtSweMap = getUpdatedSWEs(currentSvtSweMap, containerSweMap);

            // process list of updated swes
            if (doUpdateSvt(newSvtSweMap, ecuList)) {
                // The model was changed in place, so listeners get the same instance with the new
                // versions.
                executeExtensions(ExtensionPoint.SVT_UPDATED, getSvtModel());
            }
        } else {
            // Ecu list was not found or empty
            throw new EsysAppException("G225");
        }
    }

    private final void closePDXContainer() {
        pdxLogic.closeContainer();
        currentFile = null;

        updatePdxNamePanel();
    }

    /**
     * Updates the pdx name panel
     */
    private void updatePdxNamePanel() {
        // After closePDXContainer this passes null.
        view.setContainerName(currentFile);
    }

    /**
     * Returns the List of Ecus of current SVT
     */
    private List<TStandardSVT.Ecu> getEcuListFromSvt() {
        return getSvtModel().getStandardSVT().getEcu();
    }

    /**
     * Updates the SWE versions in the SVT model and shows the list of
     * updated SWEs.
     *
     * @param newSvtSweMap
     * @param ecuList
     * @return true if SWEs were exchanged, false if there was nothing to update
     */
    private boolean doUpdateSvt(Map<String, TSVK.PartIdentification> newSvtSweMap, List<TStandardSVT.Ecu> ecuList) {
        if (newSvtSweMap != null && !newSvtSweMap.isEmpty()) {
            // list contains from-to mappings of updated SWEs
            List<String[]> sweList = new ArrayList<>();

            Set<String> sgbmids = newSvtSweMap.keySet();

            // iterate over ECUs and exchange SWEs
            for (TStandardSVT.Ecu e : ecuList) {
                TSVK svk = e.getStandardSVK();
                List<TSVK.PartIdentification> parts = svk.getPartIdentification();

                // search for swes that must be exchanged
                for (TSVK.PartIdentification p : parts) {
                    // create sgbmid identifier from main part identification
                    String sgbmidIdentifier = getSgbmIdentifierFromPartIdentification(p);
                    // Every part with a matching key is updated, in every ECU, and each one adds
                    // its own row to the dialog list. getSWEsFromSvt keeps only one part per key.
                    if (sgbmids.contains(sgbmidIdentifier)) {
                        // get the new part identification which always exists
                        TSVK.PartIdentification pNew = newSvtSweMap.get(sgbmidIdentifier);

                        // entry for sweList for SWE comparison info dialog
                        String[] sweEntries = new String[2];

                        // mapping from old to new version
                        sweEntries[0] = partIdentificationToString(p);
                        // Both strings are built before the setters below change p, so entry 0
                        // keeps the old version.
                        sweEntries[1] = partIdentificationToString(pNew);
                        sweList.add(sweEntries);

                        // exchange versionNumber within PartIdentification
                        // Element
                        p.setMainVersion(pNew.getMainVersion());
                        p.setSubVersion(pNew.getSubVersion());
                        p.setPatchVersion(pNew.getPatchVersion());
                    }
                }
            }

            // show list of updated SWEs
            showListOfUpdatedSwes(sweList);
            // The map's keys all come from the SVT parts, so at least one part was updated.
            return true;
        } else {
            // No SWEs need to be exchanged
            DialogUtil.showInfo("G229", null, Messages.getString("Dialog.title.info"), frame, null);
            return false;
        }
    }

    private void showListOfUpdatedSwes(List<String[]> sweList) {
        // show information dialog with list of updated SWE versions
        DialogShowSweListController dialogShowSweListController = new DialogShowSweListController((JFrame) frame,
                sweList);
        dialogShowSweListController.setDialogVisible(true);
    }

    public static String partIdentificationToString(TSVK.PartIdentification p) {
        StringBuilder buffer = new StringBuilder();
        // The result is class, upper-cased id and versions joined by "_". For id "ab12" and
        // versions "001", "002", "003", it is "<CLASS>_AB12_001_002_003".
        buffer.append(p.getProcessClass().name());
        buffer.append("_");
        buffer.append(p.getId().toUpperCase());
        buffer.append("_");
        buffer.append(p.getMainVersion());
        buffer.append("_");
        buffer.append(p.getSubVersion());
        buffer.append("_");
        buffer.append(p.getPatchVersion());

        return buffer.toString();
    }

    /**
     * Search for all PartElements of the opened container the given swes and
     * returns them as map. key = partIdentification.sgbmid
     *
     * @param svtIds svt identifiers in format processclass_id (lower case)
     * @return map
     * @throws EsysAppException
     */
    private Map<String, List<TSVK.PartIdentification>> getSWEsFromContainer(Set<String> svtIds) throws EsysAppException {
        Map<String, List<TSVK.PartIdentification>> containerSweMap = new TreeMap<>();
        containerSweMap.clear();

        for (String swe : svtIds) {
            // get array of all swes stored inside the container
            VirtualFile[] files = PDXLogic.getActualPdxContainer().getVersions(swe, "swe");

            if (files != null && files.length > 0) {
                List<TSVK.PartIdentification> parts = new ArrayList<>();
                for (VirtualFile file : files) {
                    // One malformed file name aborts the whole lookup with G226.
                    parts.add(getPartIdentificationFromVirtualFile(file.getNameWithExt()));
                }

                containerSweMap.put(swe, parts);
            }
        }

        return containerSweMap;
    }

    /**
     * Maps the given input String to a PartIdentification element.
     *
     * @param filename filename including fileextension
     * @return PartIdentification element
     * @throws EsysAppException if the filename does not match the expected schema
     */
    private TSVK.PartIdentification getPartIdentificationFromVirtualFile(String filename) throws EsysAppException {
        // filename schema is: processclass_id.<ext>.main_sub_patch
        String[] tmp = filename.split("\\.");
        if (tmp.length != 3) {
            throw new EsysAppException("G226");
        }
        // split main information
        String[] firstPart = tmp[0].split("_");
        String[] version = tmp[2].split("_");

        // Versions are kept as strings, so leading zeros survive. The id keeps its original case.
        if (firstPart.length == 2 && version.length == 3) {
            TSVK.PartIdentification part = new TSVK.PartIdentification();

            part.setProcessClass(TProcessClass.fromValue(firstPart[0].toUpperCase()));
            part.setId(firstPart[1]);

            part.setMainVersion(version[0]);
            part.setSubVersion(version[1]);
            part.setPatchVersion(version[2]);

            return part;
        } else {
            throw new EsysAppException("G226");
        }
    }

    /**
     * Returns a map with all swes from given Ecu list. key =
     * processclass_id in lower case.
     *
     * @param ecuList ecus parsed from currently selected SVT file.
     * @return map with target svt swes
     */
    private Map<String, TSVK.PartIdentification> getSWEsFromSvt(List<TStandardSVT.Ecu> ecuList) {
        Map<String, TSVK.PartIdentification> svtSweMap = new TreeMap<>();
        svtSweMap.clear();

        for (TStandardSVT.Ecu e : ecuList) {
            TSVK svk = e.getStandardSVK();
            List<TSVK.PartIdentification> parts = svk.getPartIdentification();

            for (TSVK.PartIdentification p : parts) {
                // Parts sharing a key overwrite each other, so the last ECU's part wins. TreeMap
                // keys are sorted, so the selection dialogs later appear in key order.
                svtSweMap.put(getSgbmIdentifierFromPartIdentification(p), p);
            }
        }

        return svtSweMap;
    }

    /**
     * Gets the string that identifies the given PartIdentification.
     *
     * @param p partIdentification of one swe.
     * @return processclass_id in lower case
     */
    private String getSgbmIdentifierFromPartIdentification(TSVK.PartIdentification p) {
        // The key is the lower-cased process class name and id. For a class constant P and id
        // "Ab12", the key is "p_ab12". It matches container lookups regardless of the id's case.
        return p.getProcessClass().name().toLowerCase() + "_" + p.getId().toLowerCase();
    }

    private Map<String, TSVK.PartIdentification> getUpdatedSWEs(Map<String, TSVK.PartIdentification> currentSvtSweMap,
                                                                Map<String, List<TSVK.PartIdentification>> containerSweMap) {
        // map of updated part identifications, keyed by sgbmid identifier
        Map<String, TSVK.PartIdentification> updatedSvtSweMap = new TreeMap<>();
        updatedSvtSweMap.clear();

        // get identifiers of both sets
        Set<String> svtSgbmids = currentSvtSweMap.keySet();
        Set<String> pdxSgbmids = containerSweMap.keySet();

        // now loop over svt sgbmids and find a match with one of the pdx
        // sgbmids
        for (String sgbmidSvt : svtSgbmids) {
            if (pdxSgbmids.contains(sgbmidSvt)) {

                TSVK.PartIdentification svtPartIdent = currentSvtSweMap.get(sgbmidSvt);
                List<TSVK.PartIdentification> pdxPartIdentList = containerSweMap.get(sgbmidSvt);

                // show user the selection of known swes
                if (pdxPartIdentList.size() > 1) {

                    int selection = selectSweVersion(svtPartIdent, pdxPartIdentList);
                    // A negative selection, from a cancelled or declined dialog, leaves this SWE
                    // out of the update.
                    if (selection >= 0) {
                        updatedSvtSweMap.put(sgbmidSvt, pdxPartIdentList.get(selection));
                    }
                } else {
                    // only add, if versions are different
                    if (!areVersionsIdentical(svtPartIdent, pdxPartIdentList.get(0))) {

                        // add partIdentification to updated list
                        updatedSvtSweMap.put(sgbmidSvt, pdxPartIdentList.get(0));
                    }
                }
            }
        }

        return updatedSvtSweMap;
    }

    private int selectSweVersion(TSVK.PartIdentification svtPartIdent, List<TSVK.PartIdentification> pdxPartIdentList) {
        // open dialog for selecting the correct swe file if more than one is
        // available
        DialogSelectSweVersion dialog = getSweSelectionDialog(pdxPartIdentList, svtPartIdent);
        try {
            // Any result other than 0 counts as no choice.
            if (dialog.getResult() != 0) {
                // no option selected - return nothing
                return -1;
            } else {
                return dialog.getSelection();
            }
        } catch (UserCanceledException e) {
            // User closed the dialog - return nothing
            return -1;
        }
    }

    private DialogSelectSweVersion getSweSelectionDialog(List<TSVK.PartIdentification> pdxPartIdentList,
                                                         TSVK.PartIdentification svtPartIdent) {
        DialogSelectSweVersionController l_dialogController = new DialogSelectSweVersionController(
                (JFrame) frame, pdxPartIdentList, svtPartIdent);
        l_dialogController.setDialogVisible(true);
        return l_dialogController.getView();
    }

    private boolean areVersionsIdentical(TSVK.PartIdentification svtPartIdent, TSVK.PartIdentification pdxPartIdent) {
        // Versions are compared as strings, so "1" and "001" count as different and lead to an
        // update.
        if (svtPartIdent.getMainVersion().equals(pdxPartIdent.getMainVersion())
                && svtPartIdent.getSubVersion().equals(pdxPartIdent.getSubVersion())
                && svtPartIdent.getPatchVersion().equals(pdxPartIdent.getPatchVersion())) {
            return true;
        } else {
            return false;
        }
    }
}
