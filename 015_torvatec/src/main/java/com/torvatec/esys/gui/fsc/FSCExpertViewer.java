/*
 * Builds a Swing panel where the user puts together a batch of diagnostic service calls and runs
 * them in order through a FSCExpertController. The left list holds a fixed set of ServiceObject
 * entries, each pairing a display name with an SWTDiagServices value and a parameter table. The
 * Add action calls init() on each selected entry, which may ask for a VIN or a file, and copies
 * the accepted entries into the batch list. Start checks the connection, runs initBeforeStart() on
 * every batch entry, then passes each one to controller.callDiag and logs errors per entry. Each
 * entry's setResult turns a returned value into a log line or a written file. setController must
 * come before initialize(), which reads controller.getInputPanel(), and the setName methods need
 * initialize() to have built the components.
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ReadWriteSupport;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.swt.fstool.core.Fsc;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * AbstractView panel whose components are all built from initialize(); until that runs, readWrite,
 * fileHandling and every button and list field are null.
 */
public class FSCExpertViewer extends AbstractView {

    private static final long serialVersionUID = 1L;

    private FSCExpertController controller;

    private FileHandlingSupport fileHandling;

    /**
     * beginTask pushes one task name onto this stack each time the batch is started.
     */
    private final Stack<String> stack = new Stack<String>();

    private JList<ServiceObject> jListAvaiable;

    private JList jListBatch;

    private JButton jButtonFSCRead;

    private JButton jButtonFSCSave;

    private JButton jButtonFSCEdit;

    private JButton jButtonAdd;

    private JButton jButtonRemove;

    private JButton jButtonStart;

    /**
     * Shared by the three Get*Cert entries for their save dialogs, so a directory chosen in one
     * dialog is still current in the next.
     */
    private final JFileChooser fc = new JFileChooser();

    /**
     * Start folder for the getFile open dialogs, built once per viewer from the "Path.Home"
     * property with "/SWT" appended.
     */
    private final File swtDirectory = new File(PropertyManager.getProperty("Path.Home") + "/SWT");

    private ReadWriteSupport readWrite;

    /**
     * One instance per viewer, used by the Start button and exposed through getActionStart so
     * other code can run the same batch.
     */
    private final ActionStart actionStart = new ActionStart();

    public final ActionStart getActionStart() {
        return actionStart;
    }

    public FSCExpertViewer(final Frame pframe) {
        super(pframe);
    }

    /**
     * Order matters: readWrite must exist before getJPanelActions builds the read button from
     * readWrite.getActionRead(), and fileHandling must exist before the save and edit buttons take
     * its actions. controller must already be set because row 2 is controller.getInputPanel().
     */
    public final void initialize() {
        readWrite = new ReadWriteSupport(this);
        this.setLayout(new GridBagLayout());
        fileHandling = new FileHandlingSupport(this, ModuleId.FSCVIEW.getKey(), Messages.getLabel(ModuleId.FSCEXPERTVIEW
                .getKey()), "fsc");

        AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(fileHandling.getActionOpen());
        fileHandling.setFileNamePanel(fileNamePanel);
        // A single constraints object is reused for all three rows, so any value not reset below
        // carries over from the row before.
        final java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        // Row for the file name panel, stretched horizontally with weightx 1.0.
        this.add(fileHandling.getFileNamePanel(), gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        // The input panel inherits weightx 1.0 from the first row and fills both directions.
        this.add(controller.getInputPanel(), gridBagConstraints);

        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 0;
        gridBagConstraints.weightx = 0.0;
        // weighty 1.0 makes this bottom row take the spare vertical space, while weightx is reset
        // to 0.0.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;

        this.add(this.getJPanelActions(), gridBagConstraints);

        // Minimum and preferred size are both fixed at 560 x 380.
        final Dimension size = new Dimension(560, 380);

        this.setMinimumSize(size);
        this.setPreferredSize(size);
    }

    /**
     * Uses a null layout, so each child is placed only by the absolute bounds its getter sets:
     * buttons along y=20, the two lists at x=10 and x=310, and Add, Remove and Start in the gap at
     * x=235.
     */
    private JPanel getJPanelActions() {
        final JPanel jPanel = new AbstractView(getFrame(), Messages.getString("FSCComfortViewer.act")) {};
        jPanel.setLayout(null);
        final Dimension size = new Dimension(420, 140);
        jPanel.setMinimumSize(size);
        jPanel.add(getJButtonFSCRead(), null);
        jPanel.add(getJButtonFSCSave(), null);
        jPanel.add(getJButtonFSCEdit(), null);
        jPanel.add(this.getJScrollPane1(), null);
        jPanel.add(this.getJScrollPane2(), null);
        jPanel.add(getJButtonAdd(), null);
        jPanel.add(getJButtonRemove(), null);
        jPanel.add(getJButtonStart(), null);
        return jPanel;
    }

    private static Logger logger = Logger.getLogger(FSCExpertViewer.class);

    public final void setController(final FSCExpertController controller) {
        this.controller = controller;
    }

    /**
     * Must be called after initialize(), because readWrite is created there and is null before it.
     */
    public final void setReadWriteController(final FSCExpertController.FSCReadWriteController fcontroller) {
        readWrite.setControllerReadWrite(fcontroller);
    }

    /**
     * Records a task name; ActionStart calls this once at the start of each run.
     */
    public final void beginTask(final String s) {
        stack.push(s);
    }

    /**
     * Links the controller and fileHandling both ways, but only once initialize() has created
     * fileHandling; before that the call does nothing.
     */
    public final void setControllerFileHandling(final IFileHandlingController fcontroller) {
        if (fileHandling != null) {
            fileHandling.setControllerFileHandling(fcontroller);
            fcontroller.setSupport(fileHandling);
        }
    }

    /**
     * This method initializes jButtonFSCRead
     * 
     * @return JButton
     */
    private JButton getJButtonFSCRead() {
        if (jButtonFSCRead == null) {
            jButtonFSCRead = new JButton();
            // The action supplies the button's behaviour and label; bounds place it first in the
            // top row.
            jButtonFSCRead.setAction(readWrite.getActionRead());
            jButtonFSCRead.setBounds(new Rectangle(10, 20, 111, 21));
        }
        return jButtonFSCRead;
    }

    /**
     * This method initializes jButtonFSCSave
     * 
     * @return JButton
     */
    private JButton getJButtonFSCSave() {
        if (jButtonFSCSave == null) {
            jButtonFSCSave = new JButton();
            // setAction copies the action's name and icon, so the text and icon must be set after
            // it to replace them; the reverse order would restore the action's label.
            jButtonFSCSave.setAction(fileHandling.getActionSaveAs());
            jButtonFSCSave.setText(Messages.getString("gui.SAVE"));
            jButtonFSCSave.setIcon(null);
            jButtonFSCSave.setBounds(new Rectangle(125, 20, 111, 21));
        }
        return jButtonFSCSave;
    }

    /**
     * This method initializes jButtonFSCEdit
     * 
     * @return JButton
     */
    private JButton getJButtonFSCEdit() {
        if (jButtonFSCEdit == null) {
            // Constructed from the file handling's open-with-module action, so label and behaviour
            // come from that action.
            jButtonFSCEdit = new JButton(fileHandling.getActionOpenWithModule());
            jButtonFSCEdit.setBounds(new Rectangle(240, 20, 111, 21));
        }
        return jButtonFSCEdit;
    }

    /**
     * This method initializes jScrollPane1
     * 
     * @return javax.swing.JScrollPane
     */
    private javax.swing.JScrollPane getJScrollPane1() {
        // Builds a new scroll pane around the single cached available list, placed left of the Add
        // and Remove buttons.
        javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
        jScrollPane1.setBounds(10, 50, 216, 140);
        jScrollPane1.setViewportView(getJListAvaiable());
        return jScrollPane1;
    }

    /**
     * This method initializes jScrollPane2
     * 
     * @return javax.swing.JScrollPane
     */
    private javax.swing.JScrollPane getJScrollPane2() {
        javax.swing.JScrollPane jScrollPane2 = new javax.swing.JScrollPane();
        // Right-hand pane at x=310, showing the batch list.
        jScrollPane2.setBounds(310, 50, 216, 140);
        jScrollPane2.setViewportView(getJListBatch());
        return jScrollPane2;
    }

    /**
     * This method initializes jListAvaiable
     * 
     * @return javax.swing.JList
     */
    private javax.swing.JList<ServiceObject> getJListAvaiable() {
        // Entries appear in the order added. Several entries share one SWTDiagServices value and
        // differ only in subclass, which fixes the certificate type they send or the file they
        // use.
        if (jListAvaiable == null) {
            jListAvaiable = new javax.swing.JList<ServiceObject>();
            final javax.swing.DefaultListModel<ServiceObject> model = new javax.swing.DefaultListModel<ServiceObject>();
            model.addElement(new ServiceObjectCheckFSCSCert("CheckFSCCert", SWTDiagServices.ServiceCheckCert));
            model.addElement(new ServiceObjectCheckSIGCert("CheckSIGCert", SWTDiagServices.ServiceCheckCert));
            model.addElement(new ServiceObject(SWTDiagServices.ServiceCheckFSC.toString(), SWTDiagServices.ServiceCheckFSC));
            model.addElement(new ServiceObject(SWTDiagServices.ServiceDisableFSC.toString(), SWTDiagServices.ServiceDisableFSC));
            model.addElement(new ServiceObjectGetFSCSCert("GetFSCCert", SWTDiagServices.ServiceGetCert));
            model.addElement(new ServiceObjectGetROOTCert("GetROOTCert", SWTDiagServices.ServiceGetCert));
            model.addElement(new ServiceObjectGetSIGCert("GetSIGCert", SWTDiagServices.ServiceGetCert));
            model.addElement(new ServiceObject(SWTDiagServices.ServiceGetFSC.toString(), SWTDiagServices.ServiceGetFSC));
            model.addElement(new ServiceObject("GetSGData", SWTDiagServices.ServiceGetKeyFactor));
            model.addElement(new ServiceObject(SWTDiagServices.ServiceGetSID.toString(), SWTDiagServices.ServiceGetSID));
            model.addElement(new ServiceObjectGetSoftwareIDFunctional());
            model.addElement(new ServiceObjectGetStatus(SWTDiagServices.ServiceGetStatus.toString(),
                    SWTDiagServices.ServiceGetStatus));
            model.addElement(new ServiceObject(SWTDiagServices.ServicePeriodicalCheck.toString(),
                    SWTDiagServices.ServicePeriodicalCheck));
            // Anonymous entry that logs its result through the base setResult but returns false
            // instead of true.
            model.addElement(new ServiceObject(SWTDiagServices.ServiceReadDataByIdentifierVIN.toString(),
                    SWTDiagServices.ServiceReadDataByIdentifierVIN) {
                @Override
                public boolean setResult(final Object result) {
                    super.setResult(result);
                    return false;
                }
            });
            model.addElement(new ServiceObjectStoreFSCSCert("StoreFSCCert", SWTDiagServices.ServiceStoreCert));
            model.addElement(new ServiceObjectStoreSIGCert("StoreSIGCert", SWTDiagServices.ServiceStoreCert));
            model.addElement(new ServiceObjectStoreFSCS(SWTDiagServices.ServiceStoreFSC.toString(), SWTDiagServices.ServiceStoreFSC));
            model.addElement(new ServiceObjectWriteDataByIdentifierVIN(SWTDiagServices.ServiceWriteDataByIdentifierVIN
                    .toString(),
                    SWTDiagServices.ServiceWriteDataByIdentifierVIN));
            jListAvaiable.setModel(model);
        }
        return jListAvaiable;
    }

    /**
     * This method initializes jListBatch
     * 
     * @return javax.swing.JList
     */
    private javax.swing.JList getJListBatch() {
        // The batch list uses an untyped model but only ever receives ServiceObject instances from
        // ActionAdd, which ActionStart relies on when it casts the model.
        if (jListBatch == null) {
            jListBatch = new javax.swing.JList<Object>();
            jListBatch.setModel(new javax.swing.DefaultListModel());
        }
        return jListBatch;
    }

    /**
     * Inner class, so each entry can reach the viewer's controller, fc, fileHandling and
     * getFrame(). The same instance moves from the available list into the batch, so adding an
     * entry twice puts one object in the batch twice and a later init() replaces its parameters
     * for both.
     */
    public class ServiceObject implements Cloneable {
        private SWTDiagServices service = null;

        private Hashtable param = new Hashtable();

        private String name = "";

        public ServiceObject(final String pName, final SWTDiagServices pService) {
            service = pService;
            name = pName;
        }

        /**
         * Called when the entry is added; returning false keeps it out of the batch. The base
         * version accepts with no parameters.
         */
        public boolean init() throws EsysException {
            return true;
        }

        /**
         * Called for every batch entry when Start runs, before any call is sent; the base version
         * does nothing.
         */
        public void initBeforeStart() throws EsysException {

        }

        public final Hashtable getParam() {
            return param;
        }

        /**
         * Replaces the whole table; subclasses write into super.param, so they fill whichever
         * table is set at that moment.
         */
        public final void setParam(final Hashtable param) {
            this.param = param;
        }

        public final SWTDiagServices getService() {
            return service;
        }

        /**
         * The name is the label shown in both lists and the text logged after "-->" when the call
         * is sent.
         */
        @Override
        public final String toString() {
            return name;
        }

        /**
         * A byte array is logged as hex values separated by spaces, any other non-null result by
         * its toString(), and a null result logs nothing. The method returns true in every case.
         */
        public boolean setResult(final Object result) {
            String logMsg = null;
            if (result instanceof byte[]) {
                final byte[] b = (byte[]) result;
                final StringBuilder buff = new StringBuilder();
                int tmp;
                for (final byte element : b) {
                    tmp = element;
                    // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; for
                    // example the byte -1 becomes 255 before conversion to hex.
                    if (tmp < 0) {
                        tmp += 256;
                    }
                    buff.append(HexUtils.convertToHexString(tmp)).append(" ");
                }
                logMsg = buff.toString();
            } else if (result != null) {
                logMsg = result.toString();
            }
            if (logMsg != null) {
                // "<--" marks an incoming result, matching the "-->" that ActionStart writes for
                // each outgoing call.
                controller.log("\n<-- " + logMsg);
                logger.log(Log.INFO, logMsg);
            }
            return true;
        }
    }

    public class ServiceObjectGetStatus extends ServiceObject {
        public ServiceObjectGetStatus(final String pName, final SWTDiagServices pService) {
            super(pName, pService);
        }

        @Override
        public final boolean setResult(final Object result) {
            // The result must be a StatusLesenResult or the cast throws ClassCastException; a null
            // result passes the cast and reaches logStatus as null.
            final StatusLesenResult sa = (StatusLesenResult) result;
            controller.logStatus(sa);
            return true;
        }
    }

    public class ServiceObjectWriteDataByIdentifierVIN extends ServiceObject {
        public ServiceObjectWriteDataByIdentifierVIN(final String pName, final SWTDiagServices pService) {
            super(pName, pService);
        }

        @Override
        public final boolean init() throws EsysException {
            // Cancelling the dialog returns null, so the entry is not added; an empty string is
            // accepted and sent as an empty byte array.
            final String vin = JOptionPane.showInputDialog(getFrame(), "VIN:");
            if (vin == null) {
                return false;
            }
            // getBytes() uses the platform default charset.
            super.param.put(SWTDiagServiceParams.ParamVIN, vin.getBytes());
            return true;
        }

        /**
         * Neither logs nor writes anything, and returns false.
         */
        @Override
        public boolean setResult(final Object result) {
            return false;
        }
    }

    public class ServiceObjectStoreFSCSCert extends ServiceObject {
        public ServiceObjectStoreFSCSCert(final String pName, final SWTDiagServices pService) {
            super(pName, pService);
        }

        @Override
        public final boolean init() throws EsysException {
            // The type is stored before the file dialog, so a cancelled dialog still leaves it in
            // the table even though the entry is not added.
            super.param.put(SWTDiagServiceParams.ParamCertificateType, "FSCS-Zertifikat");
            final File f = getFile(Messages.getString("FSCExpertViewer" + ".getCertificate.title"));
            if (f == null) {
                return false;
            }
            final byte[] buffer;
            // Try-with-resources closes the stream; the buffer length is taken from available()
            // before a single read call, and the whole buffer is sent as the certificate.
            try (final FileInputStream fis = new FileInputStream(f)) {
                buffer = new byte[fis.available()];
                @SuppressWarnings("unused")
                final
                int read = fis.read(buffer);
            } catch (final FileNotFoundException e) {
                // Open and read failures become Esys exceptions carrying the file path, which stop
                // ActionAdd for the remaining selected entries.
                throw new EsysFileNotFoundException(f.getAbsolutePath());
            } catch (final IOException e) {
                throw new EsysException("G282", new Object[] {f.getAbsolutePath()}, e);
            }
            super.param.put(SWTDiagServiceParams.ParamCertificate, buffer);
            return true;
        }
    }

    public class ServiceObjectCheckFSCSCert extends ServiceObject {
        public ServiceObjectCheckFSCSCert(final String pName, final SWTDiagServices pService) {
            super(pName, pService);
        }

        @Override
        public final boolean init() throws EsysException {
            // Only the certificate type is set; no file is read for this check.
            super.param.put(SWTDiagServiceParams.ParamCertificateType, "FSCS-Zertifikat");
            return true;
        }

    }

    public class ServiceObjectCheckSIGCert extends ServiceObject {
        public ServiceObjectCheckSIGCert(final String pName, final SWTDiagServices pService) {
            super(pName, pService);
        }

        @Override
        public final boolean init() throws EsysException {
            // Same as the FSCS check entry but with the SigS certificate type.
            super.param.put(SWTDiagServiceParams.ParamCertificateType, "SigS-Zertifikat");
            return true;
        }

    }

    public class ServiceObjectStoreSIGCert extends ServiceObject {
        public ServiceObjectStoreSIGCert(final String pName, final SWTDiagServices pService) {
            super(pName, pService);
        }

        @Override
        public final boolean init() throws EsysException {
            // Same file reading as ServiceObjectStoreFSCSCert, with the SigS certificate type.
            super.param.put(SWTDiagServiceParams.ParamCertificateType, "SigS-Zertifikat");
            final File f = getFile(Messages.getString("FSCExpertViewer" + ".getCertificate.title"));
            if (f == null) {
                return false;
            }
            final byte[] buffer;
            try (final FileInputStream fis = new FileInputStream(f)) {
                buffer = new byte[fis.available()];
                @SuppressWarnings("unused")
                final
                int read = fis.read(buffer);
            } catch (final FileNotFoundException e) {
                throw new EsysFileNotFoundException(f.getAbsolutePath());
            } catch (final IOException e) {
                throw new EsysException("G282", new Object[] {f.getAbsolutePath()}, e);
            }
            super.param.put(SWTDiagServiceParams.ParamCertificate, buffer);
            return true;
        }
    }

    /**
     * Takes its data from the file that is open when Start runs, not when the entry is added, so
     * init() always accepts.
     */
    public class ServiceObjectStoreFSCS extends ServiceObject {
        public ServiceObjectStoreFSCS(final String pName, final SWTDiagServices pService) {
            super(pName, pService);
        }

        @Override
        public final boolean init() {
            return true;
        }

        @Override
        public final void initBeforeStart() throws EsysException {
            // Assumes the file handling controller is a DefaultFileHandlingController; any other
            // type makes this cast throw ClassCastException.
            final DefaultFileHandlingController ctrl = (DefaultFileHandlingController) fileHandling.getControllerFileHandling();
            if (!ctrl.isFileOpen()) {
                // With no open file this throws, and since ActionStart prepares every entry before
                // sending any call, the whole run stops with nothing sent.
                throw new EsysAppException("G043");
            }
            final Fsc fsc = (Fsc) ctrl.getLogic().getModel();
            // The encoded form of the open Fsc model is what is sent as the FSC parameter.
            super.param.put(SWTDiagServiceParams.ParamFSC, fsc.getEncoded());
        }
    }

    /**
     * The target file is chosen when the entry is added and kept in a field, so adding the same
     * entry again changes where the next result is written.
     */
    public class ServiceObjectGetFSCSCert extends ServiceObject {
        private File file = null;

        public ServiceObjectGetFSCSCert(final String pName, final SWTDiagServices pService) {
            super(pName, pService);
        }

        @Override
        public final boolean init() throws EsysException {
            // A cancelled save dialog yields null, so the entry stays out of the batch.
            file = EsysUtil.showSaveDialog(getFrame(), fc);
            if (file == null) {
                return false;
            }
            super.param.put(SWTDiagServiceParams.ParamCertificateType, "FSCS-Zertifikat");
            return true;
        }

        @Override
        public final boolean setResult(final Object o) {
            // Logs the bytes through the base method, then writes them to the chosen file; the
            // result must be a byte array or the cast fails.
            super.setResult(o);
            try (final FileOutputStream fos = new FileOutputStream(file)) {
                fos.write((byte[]) o);
                fos.flush();
                fos.close();
            } catch (final Exception e) {
                // Any write failure, including the cast, is shown to the user and the method still
                // returns true.
                showError(e);
            }
            return true;
        }
    }

    /**
     * Same pattern as the FSCS certificate fetch, with the Root certificate type.
     */
    public class ServiceObjectGetROOTCert extends ServiceObject {
        private File file = null;

        public ServiceObjectGetROOTCert(final String pName, final SWTDiagServices pService) {
            super(pName, pService);
        }

        @Override
        public final boolean init() throws EsysException {
            file = EsysUtil.showSaveDialog(getFrame(), fc);
            if (file == null) {
                return false;
            }
            super.param.put(SWTDiagServiceParams.ParamCertificateType, "Root-Zertifikat");
            return true;
        }

        @Override
        public final boolean setResult(final Object o) {
            // Logs the result in hex, then writes the raw bytes to the file picked in init().
            super.setResult(o);
            try (final FileOutputStream fos = new FileOutputStream(file)) {
                fos.write((byte[]) o);
                fos.flush();
            } catch (final Exception e) {
                showError(e);
            }
            return true;
        }
    }

    /**
     * Same pattern again, with the SigS certificate type.
     */
    public class ServiceObjectGetSIGCert extends ServiceObject {
        private File file = null;

        public ServiceObjectGetSIGCert(final String pName, final SWTDiagServices pService) {
            super(pName, pService);
        }

        @Override
        public final boolean init() throws EsysException {
            file = EsysUtil.showSaveDialog(getFrame(), fc);
            if (file == null) {
                return false;
            }
            super.param.put(SWTDiagServiceParams.ParamCertificateType, "SigS-Zertifikat");
            return true;
        }

        @Override
        public final boolean setResult(final Object o) {
            super.setResult(o);
            try (final FileOutputStream fos = new FileOutputStream(file)) {
                fos.write((byte[]) o);
                fos.flush();
            } catch (final Exception e) {
                showError(e);
            }
            return true;
        }
    }

    /**
     * Name and service are both fixed to ServiceGetSoftwareIDFunctional, so this entry needs no
     * constructor arguments.
     */
    public class ServiceObjectGetSoftwareIDFunctional extends ServiceObject {
        public ServiceObjectGetSoftwareIDFunctional() {
            super(SWTDiagServices.ServiceGetSoftwareIDFunctional.toString(), SWTDiagServices.ServiceGetSoftwareIDFunctional);
        }

        @Override
        public final boolean setResult(final Object result) {
            String logMsg;
            try {
                // Expects a map from DiagAddress to an Object array whose element 0 is printed as
                // is and element 1 is a list of SWTApplicationID. Each entry becomes one line: the
                // hex offset, ": ", element 0, " - SWIDs: ", then the IDs.
                final Map resultMap = (Map) result;
                final StringBuilder buff = new StringBuilder();
                for (final Object element : resultMap.entrySet()) {
                    buff.append("\n");
                    final java.util.Map.Entry entry = (java.util.Map.Entry) element;
                    DiagAddress da = (DiagAddress) entry.getKey();
                    Object[] tmp = (Object[]) entry.getValue();
                    List l = (List) tmp[1];
                    buff.append(da.getOffsetAsHex()).append(": ");
                    buff.append(tmp[0]).append(" - ").append("SWIDs: ");
                    for (final Object element2 : l) {
                        SWTApplicationID id = (SWTApplicationID) element2;
                        // Each ID is written as application number / upgrade index followed by ",
                        // "; for IDs 5/1 and 7/0 this builds "5/1, 7/0, ".
                        buff.append(id.getApplicationNumber()).append("/").append(id.getUpgradeIndex());
                        buff.append(", ");
                    }
                    if (!l.isEmpty()) {
                        // Drops the trailing ", " by shortening 2 characters, so "5/1, 7/0, "
                        // becomes "5/1, 7/0"; an empty list leaves just "SWIDs: ".
                        buff.setLength(buff.length() - 2);
                    }
                }
                logMsg = buff.toString();
            } catch (final ClassCastException ex) {
                EsysFactory.createErrorHandler().handle(ex);
                logMsg = result.toString();
            }
            controller.log("\n<-- " + logMsg);
            logger.log(Log.INFO, logMsg);
            return true;
        }
    }

    /**
     * Opens a new chooser in swtDirectory each time and returns null when the dialog is not
     * approved.
     */
    private File getFile(final String title) {
        final javax.swing.JFileChooser jfc = new javax.swing.JFileChooser();
        jfc.setDialogTitle(title);
        jfc.setCurrentDirectory(swtDirectory);
        if (jfc.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
            return jfc.getSelectedFile();
        }

        return null;
    }

    /**
     * This method initializes jButtonAdd
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonAdd() {
        if (jButtonAdd == null) {
            // The ">>" text replaces the action's "Add" name on the button.
            jButtonAdd = new JButton(new ActionAdd());
            jButtonAdd.setBounds(235, 70, 66, 21);
            jButtonAdd.setText(">>");
        }
        return jButtonAdd;
    }

    /**
     * This method initializes jButtonRemove
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonRemove() {
        if (jButtonRemove == null) {
            // The "<<" text replaces the action's "Remove" name.
            jButtonRemove = new JButton(new ActionFSCRemove());
            jButtonRemove.setBounds(235, 100, 66, 21);
            jButtonRemove.setText("<<");
        }
        return jButtonRemove;
    }

    /**
     * This method initializes jButtonStart
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonStart() {
        if (jButtonStart == null) {
            // Shares the viewer's single actionStart; the text "Start" replaces the action's
            // "Starten" name.
            jButtonStart = new JButton(getActionStart());
            jButtonStart.setBounds(235, 145, 66, 21);
            jButtonStart.setText("Start");
        }
        return jButtonStart;
    }

    public class ActionAdd extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;

        public ActionAdd() {
            super();
            this.putValue(Action.NAME, "Add");
            this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("FSCExpertViewer.add.description"));
            this.setEnabled(true);
        }

        @Override
        protected final void doActionPerformed(final java.awt.event.ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // Works on every selected entry in list order; an exception from any init() stops the
            // loop, so later selections are not added.
            final List<ServiceObject> sel = jListAvaiable.getSelectedValuesList();
            for (final ServiceObject so : sel) {
                if (so.init()) {
                    ((javax.swing.DefaultListModel) jListBatch.getModel()).addElement(so);
                }
            }

        }
    }

    public class ActionFSCRemove extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;

        public ActionFSCRemove() {
            super();
            this.putValue(Action.NAME, "Remove");
            this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("FSCExpertViewer.remove.description"));
            this.setEnabled(true);
        }

        @Override
        protected final void doActionPerformed(final java.awt.event.ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // ServiceObject does not override equals, so removal is by identity, and removeElement
            // drops only the first occurrence of each selected value.
            final List sel = jListBatch.getSelectedValuesList();
            for (final Object element : sel) {
                ((javax.swing.DefaultListModel) jListBatch.getModel()).removeElement(element);
            }
        }
    }

    public class ActionStart extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;

        public ActionStart() {
            super();
            this.putValue(Action.NAME, "Starten");
            this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("FSCExpertViewer.start.description"));
            this.setEnabled(true);
        }

        @Override
        protected final void doActionPerformed(final java.awt.event.ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // Runs before anything else, so if it throws, no entry is prepared or sent.
            PsdzConnection.checkConnection();
            FSCExpertViewer.this.beginTask(Messages.getString("G151"));
            final DefaultListModel<ServiceObject> model = (DefaultListModel<ServiceObject>) jListBatch.getModel();
            ServiceObject service;
            // First pass: every entry prepares its parameters before any call goes out, so a
            // failure here aborts the run with nothing sent.
            for (int z = 0; z < model.getSize(); z++) {
                service = model.get(z);
                service.initBeforeStart();
            }
            for (int z = 0; z < model.getSize(); z++) {
                // Second pass: an EsysException from one call is logged and the loop moves on, so
                // later entries still run; other exceptions end the run.
                try {
                    controller.log("\n--> " + model.get(z).toString());
                    service = model.get(z);
                    controller.callDiag(service);

                } catch (final EsysException e2) {
                    controller.log(EsysFactory.createErrorHandler().handle(e2));
                }
            }

        }
    }

    /**
     * Gives outside code the ReadWriteSupport created in initialize(); null before then.
     */
    public final ReadWriteSupport getReadWrite() {
        return readWrite;
    }

    public FileHandlingSupport getFileHandling() {
        return fileHandling;
    }

    /**
     * Sets the Component name of the available list; like the other setName methods it needs
     * initialize() to have run, since the component is null before that.
     */
    public void setNameListAvailable(String name){
        jListAvaiable.setName(name);
    }

    public void setNameListBatch(String name){
        jListBatch.setName(name);
    }

    public void setNameButtonFSCRead(String name){
        jButtonFSCRead.setName(name);
    }

    public void setNameButtonFSCSave(String name){
        jButtonFSCSave.setName(name);
    }

    public void setNameButtonFSCEdit(String name){
        jButtonFSCEdit.setName(name);
    }

    public void setNameButtonAdd(String name){
        jButtonAdd.setName(name);
    }

    public void setNameButtonRemove(String name){
        jButtonRemove.setName(name);
    }

    public void setNameButtonStart(String name){
        jButtonStart.setName(name);
    }
}
