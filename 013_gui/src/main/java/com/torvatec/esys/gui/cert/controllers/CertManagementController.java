/*
 * Builds the certificate-management module, in which one SVT file controller feeds five tab
 * controllers. This controller and each tab controller are registered as "postExecute" extensions
 * on that file controller, so they react after an SVT file operation. The constructor creates the
 * tab controllers first, then the SVT file controller and its registrations, then the file-name
 * panel, and adds the tabs last. After an open, execute gives the SVT model to three of the tabs
 * as their table source; after a close it sets their source to null.
 */
package com.torvatec.esys.gui.cert.controllers;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.views.CertificateManagementModuleView;
import com.torvatec.esys.gui.component.EcuSvtActualReadWriteController;
import com.torvatec.esys.gui.svt.SvtFileHandlingController;
import com.torvatec.esys.gui.tal.ReadFileNamePanel;

import java.awt.Component;
import java.awt.Frame;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JTabbedPane;

public class CertManagementController extends AbstractController implements IModuleController, IExtensionCommand {

    private CertificateManagementModuleView certModuleView;
    private ReadMOsController readMOsController;
    private BindingsConverterController bindingsConverterController;
    private WriteMOsController writeMOsController;
    private CertificateCheckController certificateCheckController;
    private BindingsDistributionController bindingDistributionController;
    private SvtFileHandlingController svtFileHandlingController;

    public CertManagementController(Frame frame) {
        this.certModuleView = new CertificateManagementModuleView(frame);
        this.readMOsController = new ReadMOsController(frame);
        this.writeMOsController = new WriteMOsController(frame);
        this.certificateCheckController = new CertificateCheckController(frame);
        this.bindingDistributionController = new BindingsDistributionController(frame);
        this.bindingsConverterController = new BindingsConverterController(frame);

        // The file controller keeps the first SvtLogic as its logic, which execute later reads
        // back through getLogic; the second instance serves only to supply the model type.
        svtFileHandlingController = new SvtFileHandlingController(new SvtLogic(), new SvtLogic().getModelType(), "SVT");
        // All registered listeners get the same postExecute callbacks. This controller only sets
        // table sources, and each tab controller handles its own state, such as enabling buttons
        // in the certificate check.
        svtFileHandlingController.registerExtension("postExecute", this);
        svtFileHandlingController.registerExtension("postExecute", readMOsController);
        svtFileHandlingController.registerExtension("postExecute", writeMOsController);
        svtFileHandlingController.registerExtension("postExecute", certificateCheckController);
        svtFileHandlingController.registerExtension("postExecute", bindingDistributionController);
        svtFileHandlingController.registerExtension("postExecute", bindingsConverterController);

        // Must run after svtFileHandlingController exists, because the support and the panel's
        // read/write controller are both bound to that instance.
        addSvtFileHandlingPanel(frame);
        // Adds the views of the controllers built above, so it has to come after all six
        // assignments.
        addTabsToTabbedPane();
    }

    private void addSvtFileHandlingPanel(Frame frame) {
        // The support takes the SVT editor module key but the certificate view's label, and works
        // with "xml" files.
        FileHandlingSupport svtFileHandlingSupport = new FileHandlingSupport((AbstractView) getView(),
                EsysConstants.ModuleId.SVTEDITORVIEW.getKey(),
                Messages.getLabel(EsysConstants.ModuleId.CERTIFICATEVIEW.getKey()), "xml");
        // These two calls link support and controller both ways; extendToolbar and extendMenu
        // return null until getFileHandlingSupport has been set here.
        svtFileHandlingSupport.setControllerFileHandling(svtFileHandlingController);
        svtFileHandlingController.setSupport(svtFileHandlingSupport);

        ReadFileNamePanel svtFileHandlingPanel = new ReadFileNamePanel((AbstractView) getView(),
                "SVT:", svtFileHandlingSupport, Messages.getString("TalExecutionFilesView.SVTRead.name"),
                Messages.getString("TalExecutionFilesView.SVTRead.description"), true);

        // The panel's read/write control goes through the same SVT file controller, so an SVT read
        // from the ECU ends in the same postExecute callbacks as opening a file.
        svtFileHandlingPanel.setController(new EcuSvtActualReadWriteController(svtFileHandlingController, frame));

        svtFileHandlingSupport.setFileNamePanel(svtFileHandlingPanel);
        certModuleView.addSvtFileHandlingPanel(svtFileHandlingPanel);

    }

    /**
     * Tab order follows the addTab calls: read, write, certificate check, binding distribution,
     * request bindings.
     */
    private void addTabsToTabbedPane() {
        JTabbedPane tabbedPane = certModuleView.getJTabbedPane();
        tabbedPane.addTab(Messages.getString("CertManagement.ReadMOs"), readMOsController.getView());
        tabbedPane.addTab(Messages.getString("CertManagement.WriteMOs"), writeMOsController.getView());
        tabbedPane.addTab(Messages.getString("CertManagement.CertificateCheck"), certificateCheckController.getView());
        tabbedPane.addTab(Messages.getString("CertManagement.BindingDist"), bindingDistributionController.getView());
        tabbedPane.addTab(Messages.getString("CertManagement.RequestBindings"), bindingsConverterController.getView());
    }

    @Override
    public Component getView() {
        return certModuleView;
    }

    @Override
    public void execute(Object source, String extensionPoint, Object param) throws EsysException {
        // Reacts only to the "open" and "close" parameters, and ignores any other postExecute
        // parameter. ReadMOsController and CertificateCheckController get no model here.
        if ("postExecute".equals(extensionPoint) && "open".equals(param)) {
            if (source instanceof DefaultFileHandlingController) {
                DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
                // The logic is checked before the cast, so a source with any other logic type
                // leaves the table sources as they are.
                if (fh.getLogic() instanceof SvtLogic) {
                    SvtLogic svtLogic = (SvtLogic) fh.getLogic();
                    writeMOsController.setTableDataSource(svtLogic.getModel());
                    bindingDistributionController.setTableDataSource(svtLogic.getModel());
                    bindingsConverterController.setTableDataSource(svtLogic.getModel());
                }
            }
        } else if ("postExecute".equals(extensionPoint) && "close".equals(param)) {
            // On close the source is not checked, and the three tables are cleared whichever
            // controller sent the event.
            writeMOsController.setTableDataSource(null);
            bindingDistributionController.setTableDataSource(null);
            bindingsConverterController.setTableDataSource(null);
        }
    }

    @Override
    public Action[] extendToolbar() {
        // Returns null while the SVT controller or its support is missing; once
        // addSvtFileHandlingPanel has run, both are set.
        if (svtFileHandlingController != null && svtFileHandlingController.getFileHandlingSupport() != null) {
            FileHandlingSupport support = svtFileHandlingController.getFileHandlingSupport();
            return new Action[]{support.getActionOpen(), support.getActionClose()};
        }
        return null;
    }

    @Override
    public Action[][] extendMenu() {
        if (svtFileHandlingController != null && svtFileHandlingController.getFileHandlingSupport() != null) {
            FileHandlingSupport support = svtFileHandlingController.getFileHandlingSupport();
            // A single menu group holding open, open recent and close; the toolbar only shows open
            // and close.
            return new Action[][]{{support.getActionOpen(), support.getActionOpenRecent(), support.getActionClose()}};
        }
        return null;
    }

    @Override
    public void prepareModule(Map params) throws EsysException {
        // Refreshes the SVT file state each time the module is prepared; params are not used.
        svtFileHandlingController.checkRefresh();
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

}
