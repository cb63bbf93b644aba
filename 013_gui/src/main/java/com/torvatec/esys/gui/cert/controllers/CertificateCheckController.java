/*
 * Runs the ECU certificate check for the SVT that is currently loaded and writes the results into
 * the view's two log areas. startRequestResults calls Psdz.requestEcuCertChecking and
 * startExtChecking calls Psdz.fetchEcuCertChecking. Both send the SVT model, the ECUs left after
 * FilterController's white- and blacklists, and the retry count typed into the view. The SVT comes
 * from postExecute callbacks of the SVT file controller, which also switch the two start buttons
 * on and off. Before any file has been opened, the field holds a fresh, empty SvtLogic. The latest
 * request and fetch results are kept in fields.
 */
package com.torvatec.esys.gui.cert.controllers;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.cert.views.CertificateCheckView;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuCertCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuCertCheckingResultCto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.awt.Component;
import java.awt.Frame;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;

public class CertificateCheckController extends AbstractController implements IModuleController, IExtensionCommand {

    private CertificateCheckView certCheckview;
    private SvtLogic svtLogic;
    /**
     * Holds the component that addBottom returns, and getView hands this to the tabbed pane
     * instead of certCheckview.
     */
    private Component tabView;
    /**
     * The last request result; each startRequestResults call with a model overwrites it.
     */
    private RequestEcuCertCheckingResultCto reqEcuCheckResult;
    /**
     * The last fetch result; each startExtChecking call with a model overwrites it.
     */
    private FetchEcuCertCheckingResultCto fetchEcuCheckResult;
    /**
     * Owns the blacklist and whitelist whose DiagAddress entries getFilteredECUlist uses.
     */
    private FilterController filterController = new FilterController();

    public CertificateCheckController(Frame frame) {
        this.svtLogic = new SvtLogic();
        this.certCheckview = new CertificateCheckView(frame);
        certCheckview.setController(this);
        certCheckview.setControllerFileHandling(filterController.getFileControllerBlacklist(), filterController.getFileControllerWhitelist());
        certCheckview.setControllerFilterPanel(filterController);
        // Both start buttons stay disabled until execute sees an open SVT file.
        certCheckview.getStartCheckButton().setEnabled(false);
        certCheckview.getReqResultButton().setEnabled(false);
        certCheckview.getClearButton().setEnabled(true);
        // filterController.getView() returns the panel passed to its setView, so the panel must be
        // set by this point. The clear buttons start disabled, and FilterController.execute
        // enables them once a list file is open.
        filterController.getView().getClearBlackListButton().setEnabled(false);
        filterController.getView().getClearWhiteListButton().setEnabled(false);
        // The arguments to addBottom are passed through as given. Its return value is the
        // component the module shows as this tab.
        tabView = certCheckview.addBottom(certCheckview, 0.0, true);
    }

    @Override
    public Component getView() {
        return tabView;
    }

    @Override
    public void execute(Object source, String extensionPoint, Object param) throws EsysException {
        // Any postExecute parameter triggers this code, not only open and close, and the state is
        // read from fh.isFileOpen().
        if ("postExecute".equals(extensionPoint)) {
            if (source instanceof DefaultFileHandlingController) {
                DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
                if (fh.getLogic() instanceof SvtLogic) {
                    if (fh.isFileOpen()) {
                        svtLogic = (SvtLogic) fh.getLogic();
                        certCheckview.getStartCheckButton().setEnabled(true);
                        certCheckview.getReqResultButton().setEnabled(true);
                    } else {
                        certCheckview.getStartCheckButton().setEnabled(false);
                        certCheckview.getReqResultButton().setEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public Action[] extendToolbar() {
        return null;
    }

    @Override
    public Action[][] extendMenu() {
        return null;
    }

    @Override
    public void prepareModule(Map params) throws EsysException {
        //nothing to do
    }

    @Override
    public void closeModule() throws EsysException {
        //nothing to do
    }

    @Override
    public void closeConnection() throws EsysException {
        //nothing to do
    }

    @Override
    public void openConnection(ConnectionProperties cp) {
        //nothing to do
    }

    @Override
    public void connectionClosed() {
        //nothing to do
    }

    public void startExtChecking() throws EsysException {

        // With no Psdz model, nothing is sent and the start button is disabled.
        if (getSvtLogic().getModelAsPsdz() != null) {
            certCheckview.getStartCheckButton().setEnabled(true);
            // Both log areas are cleared before the call, so output from an earlier request is
            // lost as well.
            clearLogWindow();
            Connection pConnection = Psdz.getConnection();
            // All arguments are evaluated before the call. A blank or non-numeric retries field
            // makes Integer.parseInt throw NumberFormatException, with the log already cleared.
            fetchEcuCheckResult = Psdz.getInstance().fetchEcuCertChecking(pConnection, getSvtLogic().getModelAsPsdz(),
                    getFilteredECUlist(), Integer.parseInt(certCheckview.getTxtRetries().getText().trim()));

            // Three outcomes: with no failed ECUs the full detail is printed. If some ECUs failed
            // and there are no results, only the G216 message is shown. If both are present, only
            // the failure causes are printed, and the successful results are not shown.
            if (fetchEcuCheckResult.getFailedEcus().isEmpty()) {
                printFetchresultECUcheckSuccess(fetchEcuCheckResult);
            } else if (fetchEcuCheckResult.getResults().isEmpty()) {
                // The exception is built only to get its localized GUI text and is never thrown.
                EsysAppException logChecknotdone = new EsysAppException("G216");
                certCheckview.logToFetchEcuCheck(logChecknotdone.getLocalizedGuiMessage());
            } else {
                printFetchResultECUcheck(fetchEcuCheckResult);
            }
        } else {
            certCheckview.getStartCheckButton().setEnabled(false);
        }
    }

    /**
     * For each ECU it writes a header with its base variant and diagnostic address in hex, then
     * the five overall statuses, then three detail sections. An empty result set writes nothing.
     */
    private void printFetchresultECUcheckSuccess(FetchEcuCertCheckingResultCto fetchResult) {
        Set<EcuCertCheckingResponseEto> certResponses = fetchResult.getResults();
        Iterator<EcuCertCheckingResponseEto> iteratorCertResp = certResponses.iterator();

        while (iteratorCertResp.hasNext()) {
            EcuCertCheckingResponseEto certResp = iteratorCertResp.next();

            ECUIdentifier ecuid = certResp.getEcu();

            EcuCertCheckingStatusEto statusCert = certResp.getCertificateStatus();
            EcuCertCheckingStatusEto statusBinding = certResp.getBindingsStatus();
            EcuCertCheckingStatusEto statusOnlineCert = certResp.getOnlineCertificateStatus();
            EcuCertCheckingStatusEto statusOnlineBinding = certResp.getOnlineBindingsStatus();
            EcuCertCheckingStatusEto statusOtherBinding = certResp.getOtherBindingsStatus();

            certCheckview.logToFetchEcuCheck("-------------\n" + ecuid.getBaseVariant() + ": "
                    + ecuid.getDiagAddress().getOffsetAsHex()
                    + "\n-------------"
                    + "\nOVERALL STATUS Certificates: \t" + statusCert.toString()
                    + "\nOVERALL_STATUS Bindings: \t" + statusBinding.toString()
                    + "\nOVERALL_STATUS OnlineCertificates: \t" + statusOnlineCert.toString()
                    + "\nOVERALL_STATUS OnlineBindings: \t" + statusOnlineBinding.toString()
                    + "\nOVERALL_STATUS OtherBindings: \t" + statusOtherBinding.toString() + "\n");

            // Each detail section prints its header even when its set is empty, followed by one
            // role block per entry.
            Set<BindingDetailStatusCto> detailStatusBindings = certResp.getBindingDetailStatus();
            certCheckview.logToFetchEcuCheck("-------------\nDetailed Status Bindings\n-------------\n");
            Iterator<BindingDetailStatusCto> iteratorBindingDetailStatus = detailStatusBindings.iterator();

            while (iteratorBindingDetailStatus.hasNext()) {
                BindingDetailStatusCto binddetailStatus = iteratorBindingDetailStatus.next();
                EcuCertCheckingStatusEto detailStatusCert = binddetailStatus.getCertificateStatus();
                EcuCertCheckingStatusEto detailStatusBinding = binddetailStatus.getBindingStatus();
                String roleName = binddetailStatus.getRollenName();

                certCheckview.logToFetchEcuCheck("Role: \t" + roleName
                        + "\nstatusCertificate: \t" + detailStatusCert.toString()
                        + "\nstatusBinding: \t" + detailStatusBinding.toString());
            }

            Set<BindingDetailStatusCto> detailStatusOnlineBinding = certResp.getOnlineBindingDetailStatus();
            certCheckview.logToFetchEcuCheck("-------------\nDetailed Status Online Bindings\n-------------\n");
            Iterator<BindingDetailStatusCto> iteratorOnlineBindingDetailStatus = detailStatusOnlineBinding.iterator();

            while (iteratorOnlineBindingDetailStatus.hasNext()) {
                BindingDetailStatusCto onlinebinddetailStatus = iteratorOnlineBindingDetailStatus.next();
                EcuCertCheckingStatusEto detailStatusCert = onlinebinddetailStatus.getCertificateStatus();
                EcuCertCheckingStatusEto detailStatusBinding = onlinebinddetailStatus.getBindingStatus();
                String roleName = onlinebinddetailStatus.getRollenName();

                certCheckview.logToFetchEcuCheck("Role: \t" + roleName
                        + "\nstatusOnlineCertificate: \t" + detailStatusCert.toString()
                        + "\nstatusOnlineBinding: \t" + detailStatusBinding.toString());
            }

            // Other-binding entries carry an ECU name in addition to the role, and have one status
            // instead of two.
            Set<OtherBindingDetailStatusCto> detailStatusOtherBinding = certResp.getOtherBindingDetailStatus();
            certCheckview.logToFetchEcuCheck("-------------\nDetailed Status Other Bindings\n-------------\n");
            Iterator<OtherBindingDetailStatusCto> iteratorOtherBindingDetailStatus = detailStatusOtherBinding.iterator();

            while (iteratorOtherBindingDetailStatus.hasNext()) {
                OtherBindingDetailStatusCto otherbinddetailStatus = iteratorOtherBindingDetailStatus.next();
                EcuCertCheckingStatusEto detailStatusOtherBind = otherbinddetailStatus.getOtherBindingStatus();
                String detailEcuname = otherbinddetailStatus.getEcuName();
                String roleName = otherbinddetailStatus.getRollenName();

                certCheckview.logToFetchEcuCheck("Role: \t" + roleName
                        + "\nCertificateEcuName: \t" + detailEcuname
                        + "\nstatusOtherBinding: \t" + detailStatusOtherBind.toString());
            }
        }

    }

    /**
     * Writes only the localized cause of each failed ECU, and nothing from the results.
     */
    private void printFetchResultECUcheck(final FetchEcuCertCheckingResultCto pFetchEcuCheckResult) throws EsysException {
        final Set<EcuFailureResponseCto> fetchFailureEcuCheck = pFetchEcuCheckResult.getFailedEcus();
        Iterator<EcuFailureResponseCto> interatorFaileureResponse = fetchFailureEcuCheck.iterator();
        while (interatorFaileureResponse.hasNext()) {

            EcuFailureResponseCto failureResp = interatorFaileureResponse.next();
            // Uses the default locale's three-letter ISO language code in lower case; a German
            // default locale gives "deu", for example.
            String language = Locale.getDefault().getISO3Language().toLowerCase();
            String logMessage = Psdz.getInstance().getLocalizedMessage(language, failureResp.getCause());

            certCheckview.logToFetchEcuCheck(logMessage);

        }

    }

    public void checkConnection() throws EsysAppException {

        Psdz.checkConnection();
    }

    /**
     * Same guard and log clearing as startExtChecking, but failures and waiting times are always
     * printed together, with no branching.
     */
    public void startRequestResults() throws EsysException {
        if (getSvtLogic().getModelAsPsdz() != null) {

            certCheckview.getReqResultButton().setEnabled(true);
            clearLogWindow();
            Connection pConnection = Psdz.getConnection();
            reqEcuCheckResult = Psdz.getInstance().requestEcuCertChecking(pConnection, getSvtLogic().getModelAsPsdz(), getFilteredECUlist(), Integer.parseInt(certCheckview.getTxtRetries().getText().trim()));
            printReqResultECUcheck(reqEcuCheckResult);
        } else {
            certCheckview.getReqResultButton().setEnabled(false);
        }
    }

    private void printReqResultECUcheck(RequestEcuCertCheckingResultCto pReqEcuCheckResult) throws EsysException {
        // Maps each ECU to the maximum waiting time reported for its check.
        Map<ECUIdentifier, Integer> mapOfEcuTimes = pReqEcuCheckResult.getEcuCertCheckingMaxWaitingTimes();

        Set<EcuFailureResponseCto> ecuFailrespList = pReqEcuCheckResult.getFailedEcus();
        Iterator<EcuFailureResponseCto> iteratorEcuFailedResp = ecuFailrespList.iterator();
        while (iteratorEcuFailedResp.hasNext()) {
            EcuFailureResponseCto ecuFailureResp = iteratorEcuFailedResp.next();
            String language = Locale.getDefault().getISO3Language().toLowerCase();
            String logMessage = Psdz.getInstance().getLocalizedMessage(language, ecuFailureResp.getCause());

            certCheckview.logToReqEcuCheck(logMessage);

        }
        // Arrays.toString wraps the entries in brackets and separates them with commas, each shown
        // by its own toString; an empty map gives "[]".
        String mapString = Arrays.toString(mapOfEcuTimes.entrySet().toArray());

        certCheckview.logToReqEcuCheck(mapString);
        // The same text also goes to standard output.
        System.out.println(mapString);

    }

    /**
     * Returns the ECUs of the SVT, filtered by the white- and blacklist.
     *
     * @return Filtered Set of ECUs
     *
     */
    private Set<ECUIdentifier> getFilteredECUlist() throws EsysException {

        // The lists are copied into new HashSets, which drops duplicate addresses and leaves
        // FilterController's lists untouched.
        Set<DiagAddress> blacklist = new HashSet<DiagAddress>(filterController.getBlacklistLogic());
        Set<DiagAddress> whitelist = new HashSet<DiagAddress>(filterController.getWhitelistLogic());
        // The actual filtering is done by Psdz.filterEcuList, based on the current SVT model.
        Set<ECUIdentifier> filteredECUS = Psdz.filterEcuList(this.getSvtLogic().getModelAsPsdz(), whitelist, blacklist);
        return filteredECUS;
    }

    private SvtLogic getSvtLogic() {
        return svtLogic;
    }

    /**
     * Clears both log areas together, so starting either action also removes the other action's
     * output.
     */
    public void clearLogWindow() {
        certCheckview.getJTextAreaLogReq().setText("");
        certCheckview.getJTextAreaLogFetch().setText("");
    }
}
