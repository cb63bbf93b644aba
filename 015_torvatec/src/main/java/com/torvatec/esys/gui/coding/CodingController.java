/*
 * Drives the coding view of an ECU tree: it turns the current tree selection into enabled actions,
 * then codes the chosen ECUs, reads CPS values and reads coding data (NCDs) back to disk.
 * selectionChanged stores the selection in inherited fields, and code, readCps and readCodingdata
 * later read those fields, so a selection must be set before any action runs. code picks one of
 * three flows by coding type. FA and shipment coding gather CAF nodes, build a TAL, may request
 * local NCD signing and then execute it. NCD-provided coding collects NCD files, signs the
 * unsigned coding 2/3 ones and writes the signatures back into the files before execution. Every
 * flow ends in analyzeTal, which writes a per-ECU report to the monitor and counts each status
 * that is not FINISHED as an error.
 */
package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.coding.CodingLogic;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.cps.CpsData;
import com.torvatec.esys.domain.cps.CpsLogic;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SwlSecConnectionRequiredException;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.TPartIdentCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionSettingsUtils;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.DialogProgress;
import com.torvatec.esys.gui.ncd.controller.SwlSecCredentialsDialogController;
import com.torvatec.esys.gui.svt.SVTTreeNodeCoding;
import com.torvatec.esys.gui.tal.BatHafVerification;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

/**
 * Adds the Swing panel, a CPS reader, an NCD helper and a proxy handler to the inherited coding
 * state (selection, frame, logicCoding, logicFa).
 */
public class CodingController extends AbstractCodingController implements ICodingController {

    private static Logger logger = Logger.getLogger(CodingController.class);

    /**
     * Used by the private readCps to read one ECU's CPS at a time.
     */
    private final CpsLogic cpsLogic = new CpsLogic();

    /**
     * Writes NCDs read from ECUs to disk in doReadCodingdata; setSignature uses its own instance
     * instead.
     */
    private final NcdLogic ncdLogic = new NcdLogic();

    /**
     * Set by setView. selectionChanged skips enabling actions while it is null, and
     * checkAuthPrecondition takes its frame as the dialog parent.
     */
    private CodingView.CodingPanel codingPanel;

    /**
     * Stays null until handleProxy first needs it and is reused after that.
     */
    private ProxyHandlerGui proxyHandler;

    public CodingController(Frame frame, SvtLogic actual, SvtLogic target) {
        super(frame, actual, target);
    }

    @Override
    public void setView(CodingView.AbstractCodingActionView panel) {
        // The cast means only a CodingPanel view is accepted; any other subtype throws
        // ClassCastException.
        codingPanel = (CodingView.CodingPanel) panel;
    }

    public CodingView.CodingPanel getPanelCoding() {
        return codingPanel;
    }

    @Override
    public void selectionChanged(DefaultValidatingTreeNode[] node) {
        // Four flags decide the actions. code needs at least one node and every node
        // coding-allowed. codeNcd comes from checkSelectionCodeNcd. readCps needs one SVT root
        // node, or a non-empty selection of ECU nodes only.
        boolean code = false;
        boolean codeNcd = false;
        boolean readCps = false;
        // Stored before the null check, so a cleared selection also clears what later actions see.
        selectedNodes = node;

        if (node != null) {
            // selectedNode is only replaced for a single selection; a multiple selection leaves
            // the previous value in place.
            if (node.length == 1) {
                readCps = hasNodeUserObject(node[0]) && node[0].getUserObject() instanceof TSVTCompare;
                selectedNode = node[0];
            }
            code = node.length > 0;
            // Starts true only for a non-empty array and is then ANDed per node, so one non-ECU
            // node turns ECU-based CPS reading off.
            boolean readCpsEcu = node.length > 0;
            for (DefaultValidatingTreeNode element : node) {
                readCpsEcu = readCpsEcu && element.getUserObject() instanceof EcuIdentifierCompare;
                // Every selected node must be an SVTTreeNodeCoding, otherwise the cast throws.
                if (!((SVTTreeNodeCoding) element).isCodingAllowed()) {
                    code = false;
                }
            }

            // For an empty array this is false, because its loop never finds a file.
            codeNcd = checkSelectionCodeNcd(node);

            readCps = readCps || readCpsEcu;
        } else {
            // With no selection every flag stays false, so every action is disabled.
            selectedNode = null;
        }
        CodingView.CodingPanel codingPanelObj = getPanelCoding();
        if (codingPanelObj != null) {
            codingPanelObj.getActionCode().setEnabled(code);
            // Delivery-state coding and reading coding data follow the same rule as normal coding.
            codingPanelObj.getActionCodeDeliverystate().setEnabled(code);
            codingPanelObj.getActionCodeNcd().setEnabled(codeNcd);
            codingPanelObj.getActionReadCps().setEnabled(readCps);
            codingPanelObj.getActionReadCodingdata().setEnabled(code);

        }
    }

    /**
     * Uses the first node's ECU as the reference. It returns false if that node resolves to no ECU
     * or any later node resolves to a different one, and true only if some node has an NCD file in
     * its subtree. Example: a CAFD and an NCD file both under ECU A with a file found gives true;
     * adding a node from ECU B gives false.
     */
    private boolean checkSelectionCodeNcd(DefaultValidatingTreeNode[] node) {
        EcuIdentifierCompare ecu = null;
        boolean nodeHasNcdFileAsChild = false;
        for (int i = 0; i < node.length; i++) {
            if (i == 0) {
                ecu = getUserObjectAsEcu(node[i]);
            }
            if (ecu == null) { // no valid ecu selected
                return false;
            }
            if (i > 0 && !ecu.equals(getUserObjectAsEcu(node[i]))) { // 2 childs from different ecu selected
                return false;
            }
            if (hasNodeNcdFileAsChild(node[i])) {
                nodeHasNcdFileAsChild = true;
            }
        }
        return nodeHasNcdFileAsChild;
    }

    /**
     * @return true if the node itself or one of its descendants has a user object of type File
     */
    private boolean hasNodeNcdFileAsChild(DefaultValidatingTreeNode node) {
        // A node without a user object counts as having no file, even if files lie below it.
        if (!hasNodeUserObject(node)) {
            return false;
        }

        return searchNcdFileRecursive(node);
    }

    /**
     * Depth-first search that returns at the first node holding a File, so the rest of the subtree
     * is not visited.
     */
    private boolean searchNcdFileRecursive(DefaultValidatingTreeNode node) {
        if (isUserObjectNcdFile(node)) {
            return true;
        }

        for (int i = 0; i < node.getChildCount(); i++) {
            DefaultValidatingTreeNode childNode = (DefaultValidatingTreeNode) node.getChildAt(i);

            if (isUserObjectNcdFile(childNode) || searchNcdFileRecursive(childNode)) {
                return true;
            }
        }

        return false;
    }

    private boolean isUserObjectNcdFile(DefaultValidatingTreeNode node) {
        // A File user object is how the tree marks an NCD file node.
        return hasNodeUserObject(node) && node.getUserObject() instanceof File;
    }

    private boolean hasNodeUserObject(DefaultValidatingTreeNode node) {
        boolean nodeNotNull = node != null;
        return nodeNotNull && node.getUserObject() != null;
    }

    /**
     * Get the ecu of the selected node, looking at the node itself, its parent and its grandparent
     */
    private EcuIdentifierCompare getUserObjectAsEcu(DefaultValidatingTreeNode node) {
        // Returns null when the node itself has no user object, even if an ancestor holds an ECU.
        // Only two levels up are checked, so an ECU three levels above is not found.
        if (hasNodeUserObject(node)) {
            if (node.getUserObject() instanceof EcuIdentifierCompare) {
                return (EcuIdentifierCompare) node.getUserObject();
            } else if ((node.getParent() != null) && (((DefaultMutableTreeNode) node.getParent())
                    .getUserObject() != null) && (((DefaultMutableTreeNode) node.getParent())
                    .getUserObject() instanceof EcuIdentifierCompare)) {
                return (EcuIdentifierCompare) ((DefaultMutableTreeNode) node.getParent()).getUserObject();
            } else if ((node.getParent() != null) && (node.getParent().getParent() != null) && (
                    ((DefaultMutableTreeNode) node.getParent().getParent())
                            .getUserObject() != null) && (((DefaultMutableTreeNode) node.getParent().getParent())
                    .getUserObject() instanceof EcuIdentifierCompare)) {
                return (EcuIdentifierCompare) ((DefaultMutableTreeNode) node.getParent().getParent())
                        .getUserObject();
            }
        }
        return null;
    }

    /**
     * Reports each TAL in order into the same monitor, so error counts add up across TALs.
     */
    private void analyzeTal(IProgressMonitor monitor, List<TAL> talList) {
        for (TAL tal : talList) {
            analyzeTal(monitor, tal);
        }
    }

    private void analyzeTal(IProgressMonitor monitor, TAL tal) {

        // Each TAL line gives a header of base variant and diagnostic offset in hex (offset 18
        // prints as "[12]"), then the line's cdDeploy status, then each TA's SGBMID and status
        // indented. Example: a FINISHED line with two TAs, one of them not FINISHED, adds one
        // error.
        List<TALLine> l = tal.getTALLines();
        String ret;
        String identation = "   ";
        for (TALLine talline : l) {
            ECUIdentifier ecu = talline.getECUIdentifier();
            int off = ecu.getDiagAddress().getOffsetAsInt();
            ret = ecu.getBaseVariant() + " [" + Integer.toHexString(off) + "]";
            // The empty report line separates the ECU blocks.
            monitor.addReport("");
            monitor.addReport(ret);

            List<TA> cdDeployTaList = talline.getCDDeploy().getTAs();
            ExecutionStatus tae = talline.getStatus();
            monitor.addReport("cdDeploy " + tae.getName(), getReportPriority(tae));
            incrementErrorNumber(tae, monitor);
            for (TA ta : cdDeployTaList) {
                ExecutionStatus execState = ta.getStatus();
                monitor.addReport(identation + ta.getSGBMID().toString() + " " + execState.getName(),
                        getReportPriority(execState));
                incrementErrorNumber(execState, monitor);
            }
        }
    }

    private void incrementErrorNumber(ExecutionStatus execState, IProgressMonitor monitor) {
        // Every status other than FINISHED counts, whether on a TAL line or on a single TA.
        if (!ExecutionStatus.FINISHED.equals(execState)) {
            monitor.incrementErrorNumber();
        }
    }

    /**
     * FINISHED entries get priority 3 and all others 2, the same 2 that doReadCodingdata uses for
     * its error lines.
     */
    private int getReportPriority(ExecutionStatus execState) {
        if (ExecutionStatus.FINISHED.equals(execState)) {
            return 3;
        }
        return 2;
    }

    private void fillCodingCafs(Hashtable<EcuIdentifierCompare, Object> result, DefaultValidatingTreeNode selectedNodePar) {
        // Reorders the arguments for the recursive overload; the selected node must be an
        // SVTTreeNodeCoding.
        fillCodingCafs((SVTTreeNodeCoding) selectedNodePar, result);
    }

    private void fillCodingCafs(SVTTreeNodeCoding node, Hashtable<EcuIdentifierCompare, Object> hash) {
        // A subtree whose root is not coding-allowed is skipped entirely. CAF nodes are collected
        // under their parent's user object, which must be an EcuIdentifierCompare. Unfiltered
        // children are walked, so CAFs hidden by a tree filter are still included.
        if (node.isCodingAllowed()) {
            if (node.isCafNode()) {
                Object key = ((SVTTreeNodeCoding) node.getParent()).getUserObject();
                // The list for an ECU is created at its first CAF. If both an ECU and one of its
                // CAFs are selected, that CAF is added twice.
                if (!hash.containsKey(key)) {
                    hash.put((EcuIdentifierCompare) key, new ArrayList<>());
                }
                ((ArrayList) hash.get(key)).add(node.getUserObject());
            } else {
                for (int z = 0; z < node.getUnfilteredChildCount(); z++) {
                    fillCodingCafs((SVTTreeNodeCoding) node.getUnfilteredChildAt(z), hash);
                }
            }
        }
    }

    @Override
    public TAL code(CodingType codingType, IProgressMonitor monitor, boolean parallel) throws EsysException {
        // For NCD coding only the first executed TAL is returned, and null when the list is empty.
        TAL executedTAL = null;
        // The verification runs before the type check, so it also runs for an unsupported coding
        // type before the exception.
        BatHafVerification.BatHafVerificationForSwing.run(getSvtActual(), frame);

        if (codingType == CodingType.FA) {
            executedTAL = codeFa(monitor, parallel);
        } else if (codingType == CodingType.SHIPMENT) {
            executedTAL = codeDeliveryState(monitor, parallel);
        } else if (codingType == CodingType.NCD_PROVIDED) {
            List<TAL> executedTalList = codeNcd(monitor, parallel);
            if (!executedTalList.isEmpty()) {
                executedTAL = executedTalList.get(0);
            }
        } else {
            throw new EsysException("Method 'code' not defined for CodingType " + codingType);
        }
        return executedTAL;
    }

    private TSVT getSvtActual() throws EsysException {
        TSVT svtActual;
        // Uses the SVT model already loaded; only when there is none does it read the SVT from the
        // ECUs.
        SvtLogic svtLogic = logicCoding.getSvtActualLogic();
        if (svtLogic.getModel() != null) {
            svtActual = (TSVT) svtLogic.getModel();
        } else {
            svtActual = svtLogic.readSvtActualEcu();
        }
        return svtActual;
    }

    protected TAL codeFa(IProgressMonitor monitor, boolean parallel) throws EsysException {
        // The TAL is generated from the selected CAFs first, because local signing works on that
        // TAL before it is executed.
        TAL tal = logicCoding.generateTalBeforeStart(monitor, searchForCafs(monitor));
        tryToSignNcdLocal(tal, CodingType.FA, monitor);
        TAL executedTAL = logicCoding.code(monitor, tal, logicFa, createTalSettings(parallel, CodingType.FA));
        analyzeTal(monitor, executedTAL);
        return executedTAL;
    }

    protected TAL codeDeliveryState(IProgressMonitor monitor, boolean parallel) throws EsysException {
        // Same order as codeFa, but execution goes through codeAnliefer with the SHIPMENT coding
        // type.
        TAL tal = logicCoding.generateTalBeforeStart(monitor, searchForCafs(monitor));
        tryToSignNcdLocal(tal, CodingType.SHIPMENT, monitor);
        TAL executedTAL = logicCoding.codeAnliefer(monitor, tal, logicFa, createTalSettings(parallel, CodingType.SHIPMENT));
        analyzeTal(monitor, executedTAL);
        return executedTAL;
    }

    protected List<TAL> codeNcd(IProgressMonitor monitor, boolean parallel) throws EsysException {
        logger.log(Log.INFO, "Caf's suchen");
        monitor.beginTask("Caf's werden gesucht", null);
        // The map holds a single ECU key whose value maps CAFD SGBMIDs to NCD files.
        Map<EcuIdentifierCompare, Object> ecusgbmid = getCodingNcdMap();
        List<RequestSignatureNcdEto> coding2and3NcdToSign = createUnsignedCoding2and3NcdList(ecusgbmid);
        // Signing is skipped when every collected NCD is already signed or not coding 2/3.
        // Otherwise the signatures are written into the files before codeNcd reads them.
        if (!coding2and3NcdToSign.isEmpty()) {
            // Passes BackendSignatureEto.ALLOW to the signing configuration built in tryToSign.
            RequestNcdSignatureResponseCto signedResponse = tryToSign(coding2and3NcdToSign, new File(""), BackendSignatureEto.ALLOW, monitor);
            setSignature(ecusgbmid, signedResponse.getNcdSignatureList(), monitor);
        }

        CodingType codingType = CodingType.NCD_PROVIDED;
        List<TAL> executedTalList = logicCoding.codeNcd(logicFa, ecusgbmid, createTalSettings(parallel, codingType), monitor);
        analyzeTal(monitor, executedTalList);
        return executedTalList;
    }

    private void tryToSignNcdLocal(TAL tal, CodingType codingType, IProgressMonitor monitor) throws EsysException {
        // Runs only for users without a developer login. On a connection-required failure it
        // reports the error, asks for credentials, clears the report and sets up the proxy, then
        // returns without repeating the calculation. The monitor must be a DialogProgress for this
        // path.
        if (!SWLDeveloperLicence.getInstance().isLoggedIn()) {
            SecureCodingLogic secureCodingLogic = new SecureCodingLogic(monitor);
            try {
                secureCodingLogic.tryToRequestCalculationNcdLocal(tal, logicFa, codingType);
            } catch (SwlSecConnectionRequiredException e) {
                EsysFactory.createErrorHandler().handle(e);
                enterSwlSecCredentials();
                ((DialogProgress) monitor).clearReport();
                handleProxy(monitor);
            }
        }
    }

    private TalExecutionSettings createTalSettings(boolean parallel, CodingType codingType) throws EsysException {
        // Starts from the default settings and sets parallel mode, the long VIN from the activated
        // FA header, the coding type and RoE (setRoEdisabled false).
        TalExecutionSettings talSettings = TalExecutionSettingsUtils.createDefaultSettings();
        talSettings.setParallel(parallel);
        talSettings.setVin(logicFa.getActivated().getFa().getHeader().getVinLong());
        talSettings.setCodingType(codingType);
        talSettings.setRoEdisabled(false);

        return talSettings;
    }

    /**
     * Write the given signature to the ncd file corresponding to the given list of cafds
     */
    private void setSignature(Map<EcuIdentifierCompare, Object> ecusgbmid,
            List<SignatureResultCto> list, IProgressMonitor monitor) throws EsysException {
        // Each signature result is matched by CAFD SGBMID against every NCD file of every ECU.
        // Each file is parsed once per result (3 results and 4 files give 12 parses), and every
        // file with a matching CAFD gets the CPS and signature and is rewritten.
        NcdLogic ncdLogic = new NcdLogic();
        for (SignatureResultCto signedResult : list) {
            SGBMID signedCafd = signedResult.getCafd();

            for (Map.Entry<EcuIdentifierCompare, Object> entry : ecusgbmid.entrySet()) {
                @SuppressWarnings("unchecked")
                Collection<File> ncdFiles = ((Map<SGBMID, File>) entry.getValue()).values();
                for (File ncdFile : ncdFiles) {
                    NCD ncd = NcdLogic.convertFileToNCD(ncdFile);
                    SGBMID sgbmIdFromNcdFile = NcdLogic.getSgbmIdFromNcd(ncd);

                    if (signedCafd.equals(sgbmIdFromNcdFile)) {
                        CpsLogic.setCpsInNcd(ncd, CpsData.valueOf(signedResult.getCodingProofStamp()));
                        ncd.setSignature(signedResult.getSignature());

                        ncdLogic.writeNcdStringToFile(ncdFile, NcdLogic.convertNCDtoString(ncd), monitor);
                    }
                }
            }
        }
    }

    /**
     * Create a {@link java.util.List} of {@link com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto} objects which contain unsigned
     * coding2 or coding3 NCDs
     */
    private List<RequestSignatureNcdEto> createUnsignedCoding2and3NcdList(Map<EcuIdentifierCompare, Object> ecusgbmid) throws EsysException {
        List<RequestSignatureNcdEto> requestSignatureNcdList = new ArrayList<>();
        for (Map.Entry<EcuIdentifierCompare, Object> entryEcuSgbmid : ecusgbmid.entrySet()) {
            EcuIdentifierCompare ecu = entryEcuSgbmid.getKey();
            @SuppressWarnings("unchecked")
            Map<SGBMID, File> ncdList = (Map<SGBMID, File>) entryEcuSgbmid.getValue();
            for (Map.Entry<SGBMID, File> entrySgbmidNcd : ncdList.entrySet()) {
                NCD ncd = NcdLogic.convertFileToNCD(entrySgbmidNcd.getValue());
                CodingVersion codingVersion = NcdLogic.getCodingVersionFromNcd(ncd);

                // Only unsigned NCDs of coding version 2 or 3 are requested. Each request carries
                // the ID of its ECU's getBtldSgbmid value.
                if ((codingVersion == CodingVersion.CODING_2 || codingVersion == CodingVersion.CODING_3) && !ncd.isSigned()) {
                    requestSignatureNcdList.add(new RequestSignatureNcdEto(ncd, ecu.getBtldSgbmid().getID()));
                }
            }
        }
        return requestSignatureNcdList;
    }

    /**
     * Configures signing for the given path and backend setting, requests signatures with a CPS
     * update, and if the failures point to credentials asks for a login and retries once. The
     * retried response is not checked for credentials again before analyseNcdSignatureResponse
     * runs.
     */
    public RequestNcdSignatureResponseCto tryToSign(List<RequestSignatureNcdEto> ncdsToSign, File ncdPath,
            BackendSignatureEto backendSignature, IProgressMonitor monitor) throws EsysException {

        SecureCodingLogic secureCodingLogic = new SecureCodingLogic(monitor);
        secureCodingLogic.setSecureCodingConfig(SecureCodingConfigUtils.createConfigForSignNcd(ncdPath, backendSignature));

        FA fa = (FA) logicFa.getModelAsPsdz();

        if (!SWLDeveloperLicence.getInstance().isLoggedIn()) {
            // Progress tasks are shown only for users without a developer login.
            monitor.beginTask("C583", new Object[0]);
        }
        RequestNcdSignatureResponseCto response = secureCodingLogic.requestNcdSignatureWithUpdateCPS(ncdsToSign, fa);

        try {
            secureCodingLogic.checkFailureDueToCredentials(response.getFailures());
        } catch (SwlSecConnectionRequiredException e) {
            EsysFactory.createErrorHandler().handle(e);
            // If the user cancels the login, UserCanceledException propagates and the retry does
            // not happen.
            checkAuthPrecondition();
            // retry after entering the credentials
            response = secureCodingLogic.requestNcdSignatureWithUpdateCPS(ncdsToSign, fa);
        }

        if (!SWLDeveloperLicence.getInstance().isLoggedIn()) {
            monitor.beginTask("C569", new Object[0]);
        }
        secureCodingLogic.analyseNcdSignatureResponse(response, false);

        return response;
    }

    private Map<EcuIdentifierCompare, Object> getCodingNcdMap() throws EsysException {
        // Gathers NCD files from three selection shapes: a file node with its CAFD parent, a CAFD
        // whose first child is a file, or a node whose CAFD children have a file as first child. A
        // CAFD seen twice keeps the last file, and only the first child is checked for a file.
        Map<EcuIdentifierCompare, Object> hash = new Hashtable<>();
        EcuIdentifierCompare ecuIdC = null;
        Map<SGBMID, Object> ncds = new HashMap<>();

        for (DefaultValidatingTreeNode treeNode : selectedNodes) {
            SVTTreeNodeCoding node = (SVTTreeNodeCoding) treeNode;
            // Overwritten on each node, so the map is keyed by the last node's ECU.
            // checkSelectionCodeNcd ensures every node shares that ECU.
            ecuIdC = getUserObjectAsEcu(node);

            if (isUserObjectNcdFile(node)) {
                SVTTreeNodeCoding parent = (SVTTreeNodeCoding) node.getParent();
                TPartIdentCompare cafdNode = (TPartIdentCompare) parent.getUserObject();
                SGBMID cafdSgbmid = DomainUtils.createSGBMID(cafdNode.getSgbmid());

                ncds.put(cafdSgbmid, node.getUserObject());
            } else if (node.getChildCount() > 0 && isUserObjectNcdFile((DefaultValidatingTreeNode) node.getChildAt(0))) {
                TPartIdentCompare cafdNode = (TPartIdentCompare) node.getUserObject();
                SGBMID cafdSgbmid = DomainUtils.createSGBMID(cafdNode.getSgbmid());

                ncds.put(cafdSgbmid, ((DefaultValidatingTreeNode) node.getChildAt(0)).getUserObject());
            } else {
                // get CAF / ncd combinations for each ecu
                for (int j = 0; j < node.getChildCount(); j++) {
                    DefaultValidatingTreeNode childAt = (DefaultValidatingTreeNode) node.getChildAt(j);

                    if (childAt.getChildCount() > 0 && isUserObjectNcdFile((DefaultValidatingTreeNode) childAt.getChildAt(0))) {
                        Object ncdObj = ((DefaultValidatingTreeNode) childAt.getChildAt(0)).getUserObject();
                        TPartIdentCompare cafdNode = (TPartIdentCompare) childAt.getUserObject();
                        SGBMID cafdSgbmid = DomainUtils.createSGBMID(cafdNode.getSgbmid());

                        ncds.put(cafdSgbmid, ncdObj);
                    }
                }
            }
        }
        // Only the log line uses this fallback.
        String baseVariant = "unknown";
        if (ecuIdC != null) {
            baseVariant = ecuIdC.getECUIdentifier().getBaseVariant();
        }
        logger.log(Log.INFO, "Found ECU-Identifier: " + baseVariant);
        // Hashtable rejects a null key, so at least one selected node has to resolve to an ECU.
        hash.put(ecuIdC, ncds);
        return hash;
    }

    @Override
    public void readCps(IProgressMonitor monitor) throws EsysException {
        // With several nodes, only those that allow CPS reading are read. A single SVT node reads
        // its allowed ECU children, taken from the root's first child when it is the root. Any
        // other single node is read without the permission check.
        List<SVTTreeNodeCoding> tmp = new ArrayList<>();
        if (selectedNodes != null && selectedNodes.length > 1) { // mehr als 1 Knoten
            for (DefaultValidatingTreeNode treeNode : selectedNodes) {
                SVTTreeNodeCoding node = (SVTTreeNodeCoding) treeNode;
                if (node.isReadingCpsAllowed()) {
                    tmp.add(node);
                }
            }
        } else if (selectedNode != null) {// genau 1 Knoten
            SVTTreeNodeCoding node = (SVTTreeNodeCoding) selectedNode;
            if (node.getUserObject() instanceof TSVTCompare) {
                SVTTreeNodeCoding ecuList;
                if (node.isRoot()) {
                    ecuList = (SVTTreeNodeCoding) node.getChildAt(0);
                } else {
                    ecuList = node;
                }
                for (int z = 0; z < ecuList.getChildCount(); z++) {
                    SVTTreeNodeCoding child = (SVTTreeNodeCoding) ecuList.getChildAt(z);
                    if (child.isReadingCpsAllowed()) {
                        tmp.add(child);
                    }
                }
            } else {
                tmp.add(node);
            }
        }
        SVTTreeNodeCoding[] nodesToRead = tmp.toArray(new SVTTreeNodeCoding[tmp.size()]);
        // A failed ECU is reported and counted, and the remaining ECUs are still read.
        for (SVTTreeNodeCoding element : nodesToRead) {
            try {
                readCps(monitor, element);
            } catch (EsysException ex) {
                monitor.incrementErrorNumber();
                monitor.addReport(element.toString());
                monitor.addReport(EsysFactory.createErrorHandler().handle(ex));
            }
        }
    }

    private void readCps(IProgressMonitor monitor, SVTTreeNodeCoding node) throws EsysException {
        // The node's user object must be an EcuIdentifierCompare. The CPS is cleared first, so a
        // failed read leaves it empty.
        EcuIdentifierCompare identifierC = (EcuIdentifierCompare) node.getUserObject();
        monitor.addReport("");
        node.setCps("");
        try {
            String cps = cpsLogic.readCps(identifierC.getECUIdentifier()).toString();
            node.setCps(cps);
            monitor.addReport(node.toString());
            monitor.addReport("readCPS o.k.");
        } finally {
            // Event senden
            getChangeSupport().firePropertyChange("treeNodeChanged", null, node);
        }
    }

    private File buildFileNameNcd(TPartIdentCompare sgbmidC) {
        // The name is derived from the CAFD SGBMID with an ".ncd" extension and placed in a CAF
        // folder under the Path.Home property.
        String fileName = DomainUtils.buildSgbmidFileName(sgbmidC.getSgbmid()) + ".ncd";
        File codingDir = new File(PropertyManager.getProperty("Path.Home"), "CAF");
        return new File(codingDir, fileName);
    }

    private void doReadCodingdata(IProgressMonitor monitor, boolean preventAskingTheUser) throws EsysException {
        // For each coding-allowed CAF node: read the parent ECU's CPS, check the SGBMID file, read
        // the NCD from the ECU, write it to disk, then run the new-file extension. The CPS is read
        // once per CAF, so an ECU with three selected CAFs is read three times.
        Vector<SVTTreeNodeCoding> nodes = getCodingNodes();
        for (SVTTreeNodeCoding node : nodes) {
            TPartIdentCompare sgbmidC = (TPartIdentCompare) node.getUserObject();
            try {
                SVTTreeNodeCoding parent = (SVTTreeNodeCoding) node.getParent();
                readCps(monitor, parent);
                CodingLogic.checkSgbmidFile(sgbmidC);
                EcuIdentifierCompare identifierC = (EcuIdentifierCompare) parent.getUserObject();
                NCD ncdPsdz = logicCoding.readNCD(identifierC.getECUIdentifier(), sgbmidC.getSgbmid());
                File ncdFile = buildFileNameNcd(sgbmidC);

                ncdLogic.writeNcd(monitor, ncdFile, ncdPsdz);

                executeExtensions(ExtensionPoint.EP_FDL_FILE_NEW, new Object[]{node, ncdFile, Boolean.valueOf(preventAskingTheUser)});
            } catch (EsysException ex) {
                monitor.addReport(sgbmidC.getSgbmid().toString() + " Fehler:", 2);
                monitor.incrementErrorNumber();
                monitor.addReport(EsysFactory.createErrorHandler().handle(ex));
            }
        }
    }

    @Override
    public void readCodingdata(IProgressMonitor monitor) throws EsysException {
        // Passes false, so extensions may ask the user questions.
        doReadCodingdata(monitor, false);
    }

    private Vector<SVTTreeNodeCoding> getCodingNodes() {
        // Uses the same walk as fillCodingCafs but gives a flat list. A CAF selected both directly
        // and through its ECU appears twice.
        Vector<SVTTreeNodeCoding> nodes = new Vector<>();
        for (DefaultValidatingTreeNode treeNode : selectedNodes) {
            getCodingNodes((SVTTreeNodeCoding) treeNode, nodes);
        }
        return nodes;
    }

    private void getCodingNodes(SVTTreeNodeCoding node, Vector<SVTTreeNodeCoding> nodes) {
        if (node.isCodingAllowed()) {
            if (node.isCafNode()) {
                nodes.add(node);
            } else {
                for (int z = 0; z < node.getUnfilteredChildCount(); z++) {
                    getCodingNodes((SVTTreeNodeCoding) node.getUnfilteredChildAt(z), nodes);
                }
            }
        }
    }

    private Hashtable<EcuIdentifierCompare, Object> searchForCafs(IProgressMonitor monitor) {
        monitor.beginTask("Caf's suchen", null);
        logger.log(Log.INFO, "Caf's suchen");
        // The values here are lists of CAF user objects, unlike the SGBMID-to-file maps that
        // getCodingNcdMap builds for NCD coding.
        Hashtable<EcuIdentifierCompare, Object> ecusgbmid = new Hashtable<>();
        for (DefaultValidatingTreeNode treeNode : selectedNodes) {
            fillCodingCafs(ecusgbmid, treeNode);
        }
        return ecusgbmid;
    }

    private void checkAuthPrecondition() throws EsysException {
        // Shows the login dialog only when no developer login is active. A cancel is reported and
        // then thrown again as a new UserCanceledException so the caller stops.
        if (!SWLDeveloperLicence.getInstance().isLoggedIn()) {
            try {
                SwlSecCredentialsDialogController credentials = new SwlSecCredentialsDialogController(codingPanel.getFrame());
                credentials.connect();
            } catch (UserCanceledException ex) {
                EsysFactory.createErrorHandler().handle(ex);
                throw new UserCanceledException();
            }
        }
    }

    private void handleProxy(IProgressMonitor monitor) throws EsysException {
        // Created on first use and kept for later proxy handling.
        if (Objects.isNull(proxyHandler)) {
            proxyHandler = new ProxyHandlerGui();
        }
        proxyHandler.handleProxyForPsdz(monitor);
    }

}
