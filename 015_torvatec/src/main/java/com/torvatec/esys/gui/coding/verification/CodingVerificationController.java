/*
 * Builds the coding verification screen by stacking an order-list tree, an FP view, a target SVT
 * tree with filter panel, a CAF selection view and a settings view into one layout, and registers
 * itself as listener and extension on those parts. Tree and table selections set the faSelected
 * and cafSelected flags; together with the trace settings, the chosen I-level, the target SVT load
 * state and the CVN file, they feed enableActions, which most state-changing methods call as their
 * last step. Trace flags, trace directories and the CVN list file are read from PropertyManager in
 * the constructor and written back whenever the user changes them. Verification, SVT generation
 * and CVN calculation collect the selected order IDs and the used CAF names and pass them to
 * CodingVerificationLogic, ObdCvnLogic or the target SVT logic.
 */
package com.torvatec.esys.gui.coding.verification;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.coding.verification.CodingVerificationLogic;
import com.torvatec.esys.domain.coding.verification.TraceParameter;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.obdcvn.ObdCvnLogic;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.ITreeNodeSelectionListener;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.coding.verification.NameMngrCodingVerificationController.Views;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeNode;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.fa.ActiveTreeCellRenderer;
import com.torvatec.esys.gui.fa.FaFileNamePanel;
import com.torvatec.esys.gui.fa.FalController;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpController;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.SvtCompareView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Controller fuer die Codierverifikation. Enthaelt
 * Controller und Views fuer FA, SVT-Vergleich.
 */
public class CodingVerificationController extends AbstractControllerTA implements IModuleController, ListSelectionListener,
        ITreeNodeSelectionListener, IExtensionCommand {

    // Module.
    private final Component moduleView;

    /**
     * Owns the order-list tree; its view is the base that every other view is attached to in the
     * constructor, and its file handling reports back through execute.
     */
    private final FalController falController;

    /**
     * Same object as falController.getView(), kept as a FalView so the tree, file-name panel and
     * layout methods can be reached without casting again.
     */
    private final FalView falView;

    /**
     * Shows the FP of the activated order; it is registered for FA activation and reset in execute
     * whenever the order-list file handling finishes a command.
     */
    private final FpController fpController;

    /**
     * Placed south of the SVT tree view; its open action comes from the target SVT file handling,
     * so loading through it updates the SVT state that enableActions checks.
     */
    private final SvtCompareView.SvtFilterPanel filterPanel;

    /** Controller fuer den SVT1-Bereich. */
    private final SvtCompareController svtCompareController;

    /** Sicht fuer die Steuerung der KIS und SVT-Verifikation */
    private final CodingVerificationSvtView svtVerificationView;

    /** Sicht fuer die Zusammenstellung der CAF-Dateien */
    private final CodingVerificationView cafVerificationView;

    /** Sicht fuer die Einstellungen */
    private final CodingVerificationConfigView cfgView;

    /** Logik fuer die Codierverifikation */
    private final CodingVerificationLogic logic;

    /** Logik, die für die Erzeugung der neuen CVN zum On-Board-Diagnose Dienst benötigt wird */
    private final ObdCvnLogic obdCvnLogic;

    /** Fahrzeugauftrag selektiert */
    private boolean faSelected;

    /** Codierfile selektiert */
    private boolean cafSelected;

    /**
     * <code>true</code>, wenn statt einer Anwender-Svt eine KIS verwendet
     * werden soll
     */
    private boolean verificationKis;

    /** ausgewaehlte IStufe */
    private String iStufe;

    /** ausgewaehlte Baureihe */
    private String mainSeries;

    /**
     * Holds the trace directories, the selected directory and four enable flags (FP, NCD, SVT,
     * FWL); created in initializeTraceParameter and passed to the CAF verification, SVT generation
     * and SVT verification calls.
     */
    private TraceParameter trace;

    /**
     * Output list for CVN calculation; stays null until a configured path with an existing parent
     * directory is found or setCvnFile is called, and while it is null the CVN calculation action
     * is disabled.
     */
    private File cvnFile = null;

    /**
     * Konstruktor.
     */
    public CodingVerificationController(final Frame frame) {
        // The two logic objects are created first because buildModelBaureihe and
        // buildModelSetIStufe query logic further down.
        super();

        logic = new CodingVerificationLogic();
        obdCvnLogic = new ObdCvnLogic();

        // Views definieren.
        falController = new FalController(frame);

        fpController = new FpController(frame);

        falView = (FalView) falController.getView();
        falView.setPreferredSize(new Dimension(275, 100));
        falView.setEditingSupport(null);

        // Anderen Rootnode-Icon verwenden.
        falView.getTree().setCellRenderer(new ActiveTreeCellRenderer());
        // Mehrfachauswahl erlauben.
        falView.getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        // Paneel fuer Dateinamen in FalView anzeigen.
        falView.getFileHandlingSupport().setModuleName(Messages.getLabel(ModuleId.CODINGVERIFICATIONVIEW.getKey()));
        final FaFileNamePanel fileNamePanel = new FaFileNamePanel(falView, falView.getFileHandlingSupport());
        falView.setFileNamePanel(fileNamePanel);

        final FpView fpView = (FpView) fpController.getView();
        fpView.setPreferredSize(new Dimension(100, 100));

        // Uses the nested subclass so the target SVT tree is expanded each time a model is shown
        // in it.
        svtCompareController = new MySvtCompareController(frame);

        final AbstractTreeView svtView = (AbstractTreeView) svtCompareController.getView();

        svtView.setMinimumSize(new Dimension(255, 200));
        svtView.setPreferredSize(new Dimension(255, 200));
        svtView.getTree().setCellRenderer(new DefaultTreeCellRenderer());
        svtView.setEditingSupport(null);

        svtVerificationView = new CodingVerificationSvtView(frame, Messages.getString("CodingVerification.svt"));
        svtVerificationView.setController(svtCompareController.getControllerTargetSvt());
        svtVerificationView.setController(this);
        // buildModelBaureihe runs before setModel, so mainSeries is taken from the combo box
        // selection as it was before the new model is installed.
        svtVerificationView.getJComboBoxBaureihe().setModel(buildModelBaureihe());

        // buildModelSetIStufe reads the field mainSeries rather than its parameter; here both hold
        // the same value, so iStufe becomes the first I-level offered for that series, or null.
        buildModelSetIStufe(mainSeries);

        // Copies the initial radio button state so that verifyAll and enableActions start in the
        // mode the view shows.
        verificationKis = svtVerificationView.getJRadioButtonVerKis().isSelected();

        // Swing-Komponenten erstellen und initialisieren.
        filterPanel = new SvtCompareView.SvtFilterPanel(frame, "SVT", svtCompareController.getControllerTargetSvt().getFileHandlingSupport()
                .getActionOpenWithModule());
        filterPanel.setController(svtCompareController);
        filterPanel.setMinimumSize(new Dimension(255, 50));
        filterPanel.setPreferredSize(new Dimension(255, 50));
        svtView.add(filterPanel, BorderLayout.SOUTH);
        svtCompareController.getControllerTargetSvt().getFileHandlingSupport()
                .setModuleName(Messages.getLabel(ModuleId.CODINGVERIFICATIONVIEW.getKey()));

        // CAF-Dateien auswählen.
        cafVerificationView = new CodingVerificationView(frame, Messages.getString("CodingVerification.caf"));
        cafVerificationView.setController(this);
        // Needs cafVerificationView and its controller set, because it clears and refills both CAF
        // tables of that view.
        initializeCaf();

        cfgView = new CodingVerificationConfigView(frame, Messages.getString("CafVerificationView.settings"));
        cfgView.setController(this);
        // Must run after cfgView exists, because it writes the stored trace flags into its check
        // boxes and fills its directory combo box.
        initializeTraceParameter();

        // The component returned here is what getView hands to the module framework, so the
        // remaining views are attached to parts of this layout.
        moduleView = falView.addBottom(svtVerificationView, 1.0, true);
        svtVerificationView.addRight(cfgView, 0.0, true);
        falView.addRight(svtView, 1.0, false);
        falView.addBottom(cafVerificationView, 1.0, true);
        falView.addRight(fpView, 0.0, false);

        cfgView.setPreferredSize(new Dimension(100, 50));

        final Dimension size = new Dimension(560, 160);
        cafVerificationView.setMinimumSize(size);
        cafVerificationView.setPreferredSize(size);

        // FP-Darstellung bei Aktivierung eines FA aktualisieren.
        falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, fpController);
        // Um andere Aktions enablen/disablen zu können.
        falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, this);
        // After the order-list file handling finishes a command, execute resets the FP view and
        // may activate a single order automatically.
        falController.getControllerFileHandling().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        // Both CAF tables report to valueChanged, which enables add and remove according to their
        // current selections.
        cafVerificationView.getCafUnused().getSelectionModel().addListSelectionListener(this);
        cafVerificationView.getCafUsed().getSelectionModel().addListSelectionListener(this);

        // Order tree selections arrive in selectionChanged, which sets faSelected.
        falView.addSelectionListener(this);

        // After a target SVT command, execute recomputes the actions, so the loaded-SVT condition
        // in enableActions is picked up.
        svtCompareController.getControllerTargetSvt().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        // Last on purpose: enableActions reads trace, svtCompareController and cvnFile, and all of
        // them are set only above.
        initActions();
        initGuiNames();
    }

    /**
     * Maps each view to its automation key and hands the map to setGuiNames so the view components
     * can be identified by name.
     */
    private final void initGuiNames() {
        final Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
        usedViews.put(Views.CODING_VER_CONFIG, cfgView);
        usedViews.put(Views.CAF_VER, cafVerificationView);
        usedViews.put(Views.FAL, falView);
        usedViews.put(Views.SVT_VER, svtVerificationView);
        usedViews.put(Views.SVT_COMPARE, svtCompareController.getView());
        usedViews.put(Views.FP, fpController.getView());
        usedViews.put(Views.SVT_FILTER, filterPanel);
        setGuiNames(usedViews, this);
    }

    /**
     * Rebuilds trace settings from properties: up to five directories, four flags and the CVN list
     * file, then mirrors them in cfgView.
     */
    private void initializeTraceParameter() {

        final Vector<File> directories = new Vector<File>();
        trace = new TraceParameter(directories);

        final String keyPrefix = "cdvTraceHKB";
        String value;
        // Reads keys cdvTraceHKB0 to cdvTraceHKB4; missing or empty values are skipped, so gaps do
        // not add empty directories.
        for (int i = 0; i < 5; i++) {
            value = PropertyManager.getProperty(keyPrefix + i);
            if (value != null && !"".equals(value)) {
                trace.addDirectory(new File(value));
            }
        }
        // A flag is on only when its property is exactly "1"; a missing property or any other
        // value turns it off.
        trace.setFpEnabled("1".equals(PropertyManager.getProperty("cvFPCB")));
        trace.setNcdEnabled("1".equals(PropertyManager.getProperty("cvNCDCB")));
        trace.setSvtEnabled("1".equals(PropertyManager.getProperty("cvSVTCB")));
        trace.setFwlEnabled("1".equals(PropertyManager.getProperty("cvFWLCB")));

        cfgView.getJCheckBoxFPTrace().setSelected(trace.isFpEnabled());
        cfgView.getJCheckBoxNCDTrace().setSelected(trace.isNcdEnabled());
        cfgView.getJCheckBoxSVTTrace().setSelected(trace.isSvtEnabled());
        cfgView.getJCheckBoxFwlTrace().setSelected(trace.isFwlEnabled());

        // The combo box model is built on the same directories Vector that was given to
        // TraceParameter.
        cfgView.getComboBoxTrace().setModel(new DefaultComboBoxModel<>(directories));

        // Das erste Element in der Liste ist immer das "gespeicherte Trace Directory".
        if (directories.size() > 0) {
            // Selecting the first entry also rewrites the directory properties and runs
            // enableActions through selectTraceDir.
            selectTraceDir(directories.get(0));
        }

        // The CVN file is taken only when its parent directory exists; a bare file name without a
        // parent, or a missing folder, leaves cvnFile null.
        String tmp = PropertyManager.getProperty("ObdCvnList.file", null);
        if (tmp != null) {
            File cvnFileConfigured = new File(tmp);
            if (cvnFileConfigured.getParentFile() != null && cvnFileConfigured.getParentFile().exists()) {
                this.cvnFile = cvnFileConfigured;
                cfgView.cvnFileNamePanel.getFileNameTextfield().setText(cvnFileConfigured.getAbsolutePath());
            }
        }
    }

    /**
     * Switches on the actions that need no condition, renames the activate-order action, then lets
     * enableActions decide the conditional ones.
     */
    private void initActions() {
        cafVerificationView.getActionAddAll().setEnabled(true);
        cafVerificationView.getActionRemoveAll().setEnabled(true);
        cafVerificationView.getActionInitialize().setEnabled(true);
        cafVerificationView.getActionOpenWithModule().setEnabled(true);

        svtVerificationView.getActionChooseKisVerification().setEnabled(true);
        svtVerificationView.getActionChooseSvtVerification().setEnabled(true);

        falView.getActionActivateFa().putValue(Action.NAME, Messages.getString("FaView.activateFA"));

        cfgView.getActionAddTraceDir().setEnabled(true);

        enableActions();
    }

    /**
     * Model für die IStufe in Abhängigkeit der gewählten Baureihe aufbauen
     */
    private void buildModelSetIStufe(final String pMainSeries) {
        // Uses the field mainSeries, not pMainSeries; selectBaureihe sets the field before
        // calling, so both agree.
        final String[] istufen = logic.getPossibleIStufen(mainSeries);
        final Vector<String> model = new Vector<String>();
        Collections.addAll(model, istufen);
        DefaultComboBoxModel modelIStufe = new DefaultComboBoxModel(model);
        svtVerificationView.getJComboBoxIStufe().setModel(modelIStufe);
        // Ausgewaehlten Eintrag uebernehmen.
        if (svtVerificationView.getJComboBoxIStufe().getSelectedItem() != null) {
            iStufe = svtVerificationView.getJComboBoxIStufe().getSelectedItem().toString();
        } else {
            iStufe = null;
        }
    }

    /**
     * Model für Baureihe aufbauen.
     */
    private DefaultComboBoxModel buildModelBaureihe() {
        // The returned model is not installed here; the selection read below comes from whatever
        // model the combo box currently holds.
        final String[] mainSeriesNames = logic.getMainseries();
        final Vector<String> model = new Vector<String>();
        Collections.addAll(model, mainSeriesNames);
        DefaultComboBoxModel modelBaureihe = new DefaultComboBoxModel(model);
        // Ausgewaehlten Eintrag uebernehmen.
        if (svtVerificationView.getJComboBoxBaureihe().getSelectedItem() != null) {
            mainSeries = svtVerificationView.getJComboBoxBaureihe().getSelectedItem().toString();
        } else {
            mainSeries = null;
        }
        return modelBaureihe;
    }

    // Interface IModuleController.

    @Override
    public final Action[] extendToolbar() {
        // No toolbar entries are added by this module.
        return null;
    }

    @Override
    public final Action[][] extendMenu() {
        // No menu entries are added by this module.
        return null;
    }

    @Override
    public final void prepareModule(final Map params) throws EsysException {
        // Lets both file handling controllers check their loaded files before the module is shown.
        falController.getControllerFileHandling().checkRefresh();
        svtCompareController.getControllerTargetSvt().checkRefresh();
    }

    @Override
    public void closeModule() throws EsysException {
        // nothing
    }

    @Override
    public final Component getView() {
        // Returns the composed layout built in the constructor, not falView itself.
        return moduleView;
    }

    // CAF-Auswahl.
    /**
     * Liefert eine Liste aller ausgewaehlten Cafs.
     * 
     * @return Namen der ausgewaehlten Cafs
     */
    private String[] getUsedCafs() {
        // Column 0 of the used table holds File objects; only the bare file names are returned, in
        // model row order, and an empty table gives an empty array.
        final DefaultTableModel model = getModelUsed();
        final int max = model.getRowCount();
        final String[] result = new String[max];
        for (int i = 0; i < max; i++) {
            result[i] = ((File) model.getValueAt(i, 0)).getName();
        }
        return result;
    }

    private DefaultTableModel getModelUsed() {
        return (DefaultTableModel) cafVerificationView.getCafUsed().getModel();
    }

    private DefaultTableModel getModelUnused() {
        return (DefaultTableModel) cafVerificationView.getCafUnused().getModel();
    }

    /**
     * Entfernt alle Coding Files aus der Liste der ausgewaehlten Coding Files.
     */
    public final void removeAll() {
        // The target table is re-sorted because move appends rows at its end.
        move(getModelUsed(), getModelUnused());
        cafVerificationView.getCafUnused().reSort();
    }

    /**
     * Entfernt alle Coding Files von der Liste der nicht ausgewaehlten Coding Files in die Liste der
     * ausgewaehlten.
     */
    public final void addAll() {
        // The target table is re-sorted because move appends rows at its end.
        move(getModelUnused(), getModelUsed());
        cafVerificationView.getCafUsed().reSort();
    }

    /**
     * Entfernt markierte Coding Files von der Liste der nicht ausgewaehlten Coding Files in die Liste der
     * ausgewaehlten.
     */
    public final void addCaf() {
        // Moves the highlighted rows of the unused table, then re-sorts the used table.
        move(getModelUnused(), getModelUsed(), cafVerificationView.getCafUnused().getSelectedRows());
        cafVerificationView.getCafUsed().reSort();
    }

    /**
     * Entfernt Coding Files von der Liste der ausgewaehlten Coding Files in die Liste der nicht ausgewaehlten.
     */
    public final void removeCaf() {
        // Moves the highlighted rows of the used table, then re-sorts the unused table.
        move(getModelUsed(), getModelUnused(), cafVerificationView.getCafUsed().getSelectedRows());
        cafVerificationView.getCafUnused().reSort();
    }

    /**
     * Same move as addCaf but with caller-given row indexes and without re-sorting the target
     * table.
     */
    final void add(final int[] rows) {
        move(getModelUnused(), getModelUsed(), rows);
    }

    /**
     * Builds the index array 0..n-1 so every row of the source is moved; an empty source moves
     * nothing but still refreshes cafSelected and the actions.
     */
    private void move(final DefaultTableModel from, final DefaultTableModel to) {
        final int max = from.getRowCount();
        final int[] all = new int[max];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }

        move(from, to, all);
    }

    private void move(final DefaultTableModel from, final DefaultTableModel to, final int[] rows) {
        Vector<File> rowData;
        // Walks the indexes from last to first so each removal leaves the indexes still to be
        // processed unchanged; for rows {1, 3} row 3 goes first, whereas going forward would shift
        // old row 3 to index 2 after row 1 is removed. This relies on ascending indexes, which
        // getSelectedRows supplies.
        for (int i = rows.length - 1; i >= 0; i--) {
            rowData = new Vector<File>();
            rowData.add((File) from.getValueAt(rows[i], 0));
            to.addRow(rowData);
            from.removeRow(rows[i]);
        }
        // Recomputed from the used table whatever the direction of the move, so it is true exactly
        // while at least one CAF is selected for use.
        cafSelected = getModelUsed().getRowCount() > 0;

        enableActions();
    }

    /**
     * Initialisierung der Caf-Auswahl.
     */
    final void initializeCaf() {
        // Clears both tables and lists the CAFs found in the PSDZ data as unused; if that lookup
        // throws, the error handler shows it and both tables stay empty.
        final DefaultTableModel modelUnused = getModelUnused();
        final DefaultTableModel modelUsed = getModelUsed();

        while (modelUnused.getRowCount() > 0) {
            modelUnused.removeRow(0);
        }

        while (modelUsed.getRowCount() > 0) {
            modelUsed.removeRow(0);
        }

        List<File> cafs = new ArrayList<File>();

        try {
            cafs = CodingVerificationLogic.getCafsInPsdzData();
        } catch (EsysException ex) {
            EsysFactory.createErrorHandler().handle(ex);
        }
        Vector<File> rowData;
        for (File caf : cafs) {
            rowData = new Vector<File>();
            rowData.add(caf);
            modelUnused.addRow(rowData);
        }

        cafVerificationView.getCafUnused().reSort();
    }

    // Interface ListSelectionListener.
    @Override
    public final void valueChanged(final ListSelectionEvent event) {
        // Any selection change in either table recomputes both buttons, so add is enabled only
        // with unused rows highlighted and remove only with used rows highlighted.
        final int[] rowsUnused = cafVerificationView.getCafUnused().getSelectedRows();
        final int[] rowsUsed = cafVerificationView.getCafUsed().getSelectedRows();

        cafVerificationView.getActionAddCaf().setEnabled(rowsUnused.length > 0);
        cafVerificationView.getActionRemoveCaf().setEnabled(rowsUsed.length > 0);
    }

    // FA-Auswahl.
    private TFaList.Id[] getFaNodes() {
        // Collects the order IDs under each selected tree path, in the order of the selection
        // paths.
        final TreePath[] path = falView.getTree().getSelectionPaths();
        final Vector<TFaList.Id> ids = new Vector<TFaList.Id>();

        for (final TreePath element : path) {
            getFaNodes((ValidatingTreeNode) element.getLastPathComponent(), ids);

        }

        return ids.toArray(new TFaList.Id[ids.size()]);
    }

    private void getFaNodes(final ValidatingTreeNode node, final Vector<TFaList.Id> ids) {
        if (node.getUserObject() instanceof TFaList.Id) {
            // Before the Id is collected, its number is set to the index of its node among the
            // parent's children, so the logic receives the position the tree shows; for the third
            // order under a list this is 2.
            final int idNo = node.getParent().getIndex(node);
            final TFaList.Id id = (TFaList.Id) node.getUserObject();
            ((TFaList.Id) node.getUserObject()).setNo(BigInteger.valueOf(idNo));
            ids.add(id);
        } else {
            // Any node that is not an Id is descended into, so selecting a list node collects all
            // order IDs beneath it.
            for (int i = 0; i < node.getUnfilteredChildCount(); i++) {
                getFaNodes((ValidatingTreeNode) node.getUnfilteredChildAt(i), ids);
            }
        }
    }

    /**
     * Verifikation der Cafs auf den Fas durchführen und Fehlermeldungen in entsprechendem ausgeben.
     * 
     * @param monitor
     *            Fortschrittsmonitor.
     * @throws EsysException
     *             Fehler
     * @return true wenn alles ok.
     */
    public final boolean verifyCaf(final IProgressMonitor monitor) throws EsysException {
        // Runs CAF verification for the selected orders and used CAF names with the current trace
        // settings.
        return logic.verifyCaf(monitor, getFaNodes(), getUsedCafs(), trace);
    }

    public File getCvnFile() {
        return cvnFile;
    }

    /**
     * Returns true whenever calculateCafCvns completes; failures reach the caller only as an
     * EsysException.
     */
    public boolean cacluateCvn(final IProgressMonitor monitor) throws EsysException {
        boolean success = true;

        // Die Liste an Identifikatoren holen, die vom Benutzer in
        // der View angegeben worden ist:
        final List<TFaList.Id> faIdList = Arrays.asList(getFaNodes());

        // Only CAF file names are passed, not full paths.
        final List<String> cafList = Arrays.asList(getUsedCafs());

        // Die CVNs ganz konkret für die gewählten Fahrzeugaufträge und
        // Codierdateien erzeugen:
        obdCvnLogic.calculateCafCvns(faIdList, cafList, cvnFile, monitor);
        return success;
    }

    /**
     * Generierung des SVT auf den Fas durchführen und Fehlermeldungen in entsprechendem ausgeben.
     * 
     * @param monitor
     *            Fortschrittsmonitor.
     * @throws EsysException
     *             Fehler
     * @return true wenn alles ok.
     */
    public final boolean generateSvt(final IProgressMonitor monitor) throws EsysException {
        // The target SVT logic is handed to the generation so the result can be placed there, and
        // openGenerated then shows it in the target tree whether generation reported success or
        // not.
        final SvtLogic svtTargetLogic = (SvtLogic) svtCompareController.getControllerTargetSvt().getLogic();
        final boolean ok = logic.generateSvt(monitor, getFaNodes(), iStufe, trace, svtTargetLogic);
        svtCompareController.getControllerTargetSvt().openGenerated();
        return ok;
    }

    // SVT-Verification.
    /**
     * Verifikation des SVT auf den Fas durchführen und Fehlermeldungen in entsprechendem ausgeben.
     * 
     * @param monitor
     *            Fortschrittsmonitor.
     * @throws EsysException
     *             Fehler
     * @return true wenn alles ok.
     */
    public final boolean verifyAll(final IProgressMonitor monitor) throws EsysException {
        // In KIS mode the selected I-level drives the check; otherwise the SVT loaded in the
        // target controller is cast to TSVT and verified against the selected orders.
        final SvtLogic svtTargetLogic = (SvtLogic) svtCompareController.getControllerTargetSvt().getLogic();
        boolean ok;
        if (verificationKis) {
            ok = logic.verifyKis(monitor, getFaNodes(), iStufe, trace, svtTargetLogic);
        } else {
            ok = logic.verifySvt(monitor, getFaNodes(), (TSVT) svtTargetLogic.getModel(), trace, svtTargetLogic);
        }
        return ok;

    }

    // Interface ITreeNodeSelectionListener.
    @Override
    public final void selectionChanged(final DefaultValidatingTreeNode[] selectedNode) {
        // Reset first so a null or empty selection, or one with no order list or order ID in it,
        // leaves faSelected false.
        faSelected = false;

        if (selectedNode != null && selectedNode.length > 0) {
            for (final DefaultValidatingTreeNode element : selectedNode) {
                if (element.getUserObject() instanceof TFaList || element.getUserObject() instanceof TFaList.Id) {
                    faSelected = true;
                    break;
                }
            }
        }

        enableActions();
    }

    /**
     * Returns true when FP, NCD and SVT tracing are all off or no directory is set; the FWL flag
     * is not part of this check. A set path that is not a directory throws G010; otherwise true
     * only for an empty directory or when listFiles returns null.
     */
    public final boolean checkTraceDir() throws InvalidFileNameException {
        final File dir = trace.getDirectory();

        if (!(trace.isFpEnabled() || trace.isNcdEnabled() || trace.isSvtEnabled()) || dir == null) {
            // Trace ist abgeschaltet oder kein Verzeichnis eingestellt.
            return true;
        }

        if (!dir.isDirectory()) {
            // Verzeichnis existert nicht.
            throw new InvalidFileNameException("G010", new Object[] { dir.getAbsolutePath() });
        }

        final File[] files = dir.listFiles();
        return files == null || files.length == 0;
    }

    final FalController getFalController() {
        return falController;
    }

    protected final SvtCompareController getSvtCompareController() {
        return svtCompareController;
    }

    /**
     * Writes "1" or "0", the same encoding initializeTraceParameter compares against.
     */
    private void setProperty(final String key, final boolean enable) {
        final String value;
        if (enable) {
            value = "1";
        } else {
            value = "0";
        }
        PropertyManager.setProperty(key, value);
    }

    /**
     * Updates the trace object, persists the flag under cvNCDCB and recomputes the actions, which
     * depend on it.
     */
    public final void enableNcdTrace(final boolean enable) {
        trace.setNcdEnabled(enable);
        setProperty("cvNCDCB", enable);
        enableActions();
    }

    /**
     * Updates the trace object, persists the flag under cvFPCB and recomputes the actions.
     */
    public final void enableFpTrace(final boolean enable) {
        trace.setFpEnabled(enable);
        setProperty("cvFPCB", enable);
        enableActions();
    }

    /**
     * Updates the trace object, persists the flag under cvSVTCB and recomputes the actions,
     * including SVT generation, which needs this flag.
     */
    public final void enableSvtTrace(final boolean enable) {
        trace.setSvtEnabled(enable);
        setProperty("cvSVTCB", enable);
        enableActions();
    }

    /**
     * Updates the trace object, persists the flag under cvFWLCB and recomputes the actions; FWL
     * counts as enabled tracing in enableActions.
     */
    public void enableFwlTrace(final boolean enable) {
        trace.setFwlEnabled(enable);
        setProperty("cvFWLCB", enable);
        enableActions();
    }

    /**
     * Adds the directory, shows it as selected in the combo box, then persists the whole directory
     * list.
     */
    public final void addTraceDir(final File dir) {
        trace.addDirectory(dir);
        cfgView.getComboBoxTrace().setSelectedItem(dir);
        setPropertyTraceDir();
        enableActions();
    }

    private void setPropertyTraceDir() {
        // Writes one key per directory index with backslashes turned into slashes, so C:\trace\a
        // is stored as C:/trace/a under cdvTraceHKB0; initializeTraceParameter reads back only
        // indexes 0 to 4.
        final File[] all = trace.getDirectories();
        final String keyPrefix = "cdvTraceHKB";
        for (int i = 0; i < all.length; i++) {
            PropertyManager.setProperty(keyPrefix + i, all[i].getAbsolutePath().replace('\\', '/'));
        }
    }

    public final void selectTraceDir(final File dir) {
        // A null directory is rejected before the trace settings are touched.
        EsysPreconditions.nonNull(dir);

        trace.selectDirectory(dir);
        setPropertyTraceDir();
        enableActions();
    }

    /**
     * The path is stored at once under ObdCvnList.file, so it is restored at the next start if its
     * parent directory still exists.
     */
    public void setCvnFile(File cvnFile) {
        this.cvnFile = cvnFile;
        PropertyManager.setProperty("ObdCvnList.file", cvnFile.getAbsolutePath());
        enableActions();
    }

    /**
     * Only the exact string "KIS" selects KIS mode; any other value selects SVT mode, which
     * enables opening an SVT and disables the I-level and series choices.
     */
    public final void chooseVerificationType(final String verificationType) {
        verificationKis = "KIS".equals(verificationType);
        svtVerificationView.getActionOpenSvt().setEnabled(!verificationKis);
        svtVerificationView.getActionSelectIStufe().setEnabled(verificationKis);
        svtVerificationView.getActionSelectBaureihe().setEnabled(verificationKis);
        enableActions();
    }

    /**
     * Derives every conditional action state from the current flags and settings; called after
     * each change that affects them.
     */
    private void enableActions() {

        final boolean traceDirExists = trace.getDirectory() != null && trace.getDirectory().isDirectory();
        final boolean traceEnabled = trace.isFpEnabled() || trace.isNcdEnabled() || trace.isSvtEnabled()
                || trace.isFwlEnabled();
        // Since && binds tighter than ||, this is (enabled and directory exists) or not enabled;
        // for example, FWL tracing on with no directory makes traceOk false and disables CAF
        // verification.
        final boolean traceOk = traceEnabled && traceDirExists || !traceEnabled;
        final boolean iStufeExists = iStufe != null && iStufe.length() > 0;
        final boolean isSvtLoaded = svtCompareController.getControllerTargetSvt().isFileOpen();
        final boolean isCvnListDefined = cvnFile != null;

        // CAF verification needs used CAFs, a selected order and a usable trace setup; CVN
        // calculation needs used CAFs, a selected order and a CVN file.
        cafVerificationView.getActionCafVerification().setEnabled(cafSelected && faSelected && traceOk);
        cafVerificationView.getActionCvnCalculation().setEnabled(cafSelected && faSelected && isCvnListDefined);

        // KIS mode needs a non-empty I-level and a selected order; SVT mode needs a loaded target
        // SVT and a selected order.
        svtVerificationView
                .getActionSvtVerification()
                .setEnabled(
                        verificationKis && iStufeExists && faSelected
                                || !verificationKis && isSvtLoaded
                                && faSelected
                );

        // Generation is possible only in KIS mode with an I-level, a selected order, an existing
        // trace directory and SVT tracing switched on.
        svtVerificationView.getActionGenerateSvt().setEnabled(
                verificationKis && iStufeExists && faSelected && traceDirExists && trace.isSvtEnabled()
        );

        // The trace check boxes are usable only while the selected trace directory exists.
        cfgView.getActionEnableFp().setEnabled(traceDirExists);
        cfgView.getActionEnableNcd().setEnabled(traceDirExists);
        cfgView.getActionEnableSvt().setEnabled(traceDirExists);
        cfgView.getActionEnableFwl().setEnabled(traceDirExists);

        cfgView.getActionSelectTraceDir().setEnabled(trace.getDirectory() != null);
        cfgView.getActionSetCvnFile().setEnabled(true);
    }

    /**
     * Only stores the value; iStufeExists in enableActions picks it up at its next run.
     */
    public final void selectIStufe(final String iStufeSelected) {
        iStufe = iStufeSelected;
    }

    /**
     * Rebuilding the I-level list also resets iStufe to the first I-level of the new series, or
     * null.
     */
    public final void selectBaureihe(final String baureiheSelected) {
        mainSeries = baureiheSelected;
        buildModelSetIStufe(baureiheSelected);
        enableActions();
    }

    @Override
    public final void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {

        // After an order-list file command the FP view is reset, since the order it showed may be
        // gone.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && source == falController.getControllerFileHandling()) {
            // FALController geändert => FP zurücksetzen.
            fpController.resetFp();

            // Wenn nur ein FA vorhanden ist, diesen automatisch anwählen.
            if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param) && falController.containsSingleFa()) {
                // After an open command with exactly one order in the list, that order is
                // activated so the user need not pick it.
                falController.activateSingleFa();
            }
        } else if (ExtensionPoint.EP_FA_ACTIVATED.equals(extensionPoint) &&
                falController.getActivatedFaId() != null && !fpController.getControllerFileHandling().isFileOpen()) {
            // An order activation is undone when the FP controller has no file open.
            falController.activateFa(null);
        }
        // Runs for every extension call, including target SVT commands, so the loaded-SVT state is
        // refreshed.
        enableActions();
    }

    /**
     * Differs from its base only in the target controller it creates, which expands the tree after
     * each display.
     */
    private static class MySvtCompareController extends SvtCompareController {

        public MySvtCompareController(final Frame frame) {
            super(frame);
        }

        @Override
        protected IFileHandlingController createSvtTargetController() {
            return new MySvtFileHandlingController();
        }

        private class MySvtFileHandlingController extends SvtCompareController.SvtFileHandlingCompareController {

            public MySvtFileHandlingController() {
                super(false);
            }

            @Override
            public void showInView(final Object model) {
                // expandAll runs after the base call so the nodes of the new model exist when the
                // tree is expanded.
                super.showInView(model);

                // Erst expandieren, nach dem alles aktualisiert ist.
                MySvtCompareController.this.expandAll();
            }
        }
    }

    public final void openWithModule(final String moduleId, final Object source) throws EsysException {

        // Only a JTable source is accepted, because the file to open is read from its model.
        if (!(source instanceof JTable)) {
            throw new IllegalArgumentException("Wrong source: " + source);
        }

        final JTable table = (JTable) source;
        final DefaultTableModel model = (DefaultTableModel) table.getModel();
        final int[] selected = table.getSelectedRows();
        // Exactly one selected row is required; no selection or several rows throw instead of
        // opening.
        if (selected == null || selected.length != 1) {
            throw new IllegalArgumentException("Wrong selection!");
        }

        Map<String, Object> params = new HashMap<String, Object>();
        // The File in column 0 of the selected row is passed under the key "file" to the module
        // being opened.
        params.put("file", model.getValueAt(selected[0], 0));
        EsysController.openModule(moduleId, null, params);
    }
}
