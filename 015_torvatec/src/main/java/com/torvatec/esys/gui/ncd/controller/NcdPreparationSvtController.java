/*
 * Prepares NCDs from an SVT shown as a filterable tree: it loads the SVT file, tracks which tree
 * nodes the user selected, and turns that selection into a map from ECU identifier to its
 * bootloader SGBMID plus CAFD SGBMIDs. calculateAndSignNcd takes that map and, for each FA
 * selected in the parent controller, generates NCDs, has the parent sign them, saves the result
 * and then generates and signs shipment NCDs. State shared between callbacks is selectedNodes (set
 * by selectionChanged), isSvtOpen (set after file-handling executes) and one process-class filter
 * that is attached to every new tree root. setParentController must be called before signing or
 * checkPreconditions, because both dereference the parent.
 */
package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.securecoding.NcdType;
import com.torvatec.esys.domain.securecoding.SaveNcdLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.ncd.model.BtldCafdObject;
import com.torvatec.esys.gui.ncd.view.NcdPreparationSvtView;
import com.torvatec.esys.gui.svt.FilterProcessClass;
import com.torvatec.esys.gui.svt.SVTTreeNodeBasic;
import com.torvatec.esys.gui.svt.SvtFilterSettings;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;

import java.awt.Component;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class NcdPreparationSvtController extends AbstractTreeController implements IExtensionCommand
{
    /**
     * Null until setParentController is called.
     */
    private NcdPreparationModuleController parentController;
    private final NcdPreparationSvtView ncdPreparationSvtView;
    /**
     * One filter instance is shared by doChangeFilter and every tree root it is attached to in
     * propertyChange, so changing it affects the tree currently shown; it starts with a null
     * process class.
     */
    private final FilterProcessClass filterPc;
    private final SvtFilterSettings svtFilterSettings;
    /**
     * Last array passed to selectionChanged; null before the first selection event, which
     * getSelectedCafMap treats the same as an empty selection and uses every ECU.
     */
    private DefaultValidatingTreeNode[] selectedNodes;
    /**
     * Refreshed only when the file-handling controller reports EP_POST_EXECUTE.
     */
    private boolean isSvtOpen = false;
    
    public NcdPreparationSvtController(Frame parent)
    {
        super(parent);
        svtFilterSettings = new SvtFilterSettings();
        filterPc = new FilterProcessClass( null );
        
        // The post-execute hook keeps isSvtOpen in step with the open file, and the
        // "treeModelChanged" listener lets propertyChange attach the filter to each newly built
        // tree.
        getControllerFileHandling().registerExtension( ExtensionPoint.EP_POST_EXECUTE, this );
        getControllerFileHandling().getChangeSupport().addPropertyChangeListener( "treeModelChanged", this );
        
        // The cast holds because createTreeView always builds an NcdPreparationSvtView.
        ncdPreparationSvtView = (NcdPreparationSvtView)getView();
        ncdPreparationSvtView.setController (this);                    
        ncdPreparationSvtView.setSvtFileHandlingController( getControllerFileHandling() );
        
        // Two listeners are registered: this controller's selectionChanged records the selection,
        // and configureSelectionListener may redirect it to a parent node.
        ncdPreparationSvtView.addSelectionListener( this );        
        ncdPreparationSvtView.addSelectionListener(this::configureSelectionListener);
    }

    @Override
    public final Component getView()
    {
        return super.getView();
    }

    /**
     * When the first selected node holds a TSVK.PartIdentification, the selection is replaced by
     * the single parent path of the first selected row, so a part entry selects the node above it
     * instead.
     */
    private void configureSelectionListener(DefaultValidatingTreeNode[] selectedNodes)
    {
        if ( selectedNodes != null && selectedNodes.length != 0 && selectedNodes[0].getUserObject() instanceof TSVK.PartIdentification )
        {
            int[] selectionRows = ((AbstractTreeView)getView()).getTree().getSelectionRows();
            
            if ( selectionRows.length != 0 )
            {
                TreePath parentPath = ((AbstractTreeView)getView()).getTree().getPathForRow( selectionRows[0] ).getParentPath();
                // The path of the root row has no parent; in that case the selection is left
                // unchanged.
                if ( parentPath != null )
                    ((AbstractTreeView)getView()).getTree().getSelectionModel().setSelectionPath( parentPath );
            }
        }
    }
    
    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException
    {
        // The base handling runs first; only the post-execute point then re-reads whether a file
        // is open.
        super.execute(source, extensionPoint, param);

        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint))
        {
            isSvtOpen = getControllerFileHandling().isFileOpen();
        }
    }
    
    /**
     * When no nodes are selected in the SVT tree view, all ECUs with CAFD have to be prepared for the NCD signing.
     * 
     * @return not null
     * @throws EsysException 
     */
    private Map<ECUIdentifier, BtldCafdObject> getAllSgmbidFromSVT() throws EsysException
    {
        // The JAXB model of the open SVT is converted into the PSDZ SVT without a connection
        // before its ECU list is read.
        final TSVT tsvt = (TSVT) getControllerFileHandling().getLogic().getModel();
        final SVT svt = SvtLogic.getModelAsPsdzNoConnection( tsvt );

        List<ECU> ecuList = svt.getECUList(); //this doesn't take the selected nodes into account.
        final Map<ECUIdentifier,BtldCafdObject> map = new HashMap<>();

        for (ECU singleEcu : ecuList)
        {
            List<SGBMID> sgbmiDsByProcessClass =
                    singleEcu.getSVK().getSGBMIDsByProcessClass( ProcessClass.PC_CAFD );

            // ECUs without CAFD SGBMIDs are left out, so the map can be empty; for example an SVT
            // with three ECUs where one has no CAFD yields two entries.
            if ( !sgbmiDsByProcessClass.isEmpty() )
            {
                BtldCafdObject btldCafdObject = new BtldCafdObject(singleEcu.getBtld());
                btldCafdObject.setCafdSgbmidList(sgbmiDsByProcessClass);
                map.put(singleEcu.getPrimaryKey(), btldCafdObject);
            }
        }
        return map;
    }
    
    /**
     * When 1 or more ECUs are selected in the SVT tree view, only these ECUs are
     * relevant for the NCD signing.
     * 
     * @param diagAdrOfSelectedEcus
     * @return not null
     * @throws EsysException 
     */
    private Map<ECUIdentifier, BtldCafdObject> getSgmbidOfGivenEcus(List<Integer> diagAdrOfSelectedEcus) throws EsysException
    {
        final TSVT tsvt = (TSVT) getControllerFileHandling().getLogic().getModel();
        final SVT svt = SvtLogic.getModelAsPsdzNoConnection( tsvt );

        final List<ECU> ecuList = svt.getECUList();
        final Map<ECUIdentifier, BtldCafdObject> map = new HashMap<>();

        for (ECU singleEcu : ecuList)
        {
            // ECUs are matched by the integer offset of their primary diagnostic address; contains
            // boxes the int and compares by value, so a selected offset 16 matches an ECU whose
            // offset is 16.
            int offsetAsInt = singleEcu.getPrimaryDiagAddress().getOffsetAsInt();
            if ( diagAdrOfSelectedEcus.contains( offsetAsInt ) )
            {
                List<SGBMID> sgbmiDsByProcessClass =
                        singleEcu.getSVK().getSGBMIDsByProcessClass( ProcessClass.PC_CAFD );
                
                if ( !sgbmiDsByProcessClass.isEmpty() )
                {
                    BtldCafdObject btldCafdObject = new BtldCafdObject(singleEcu.getBtld());
                    btldCafdObject.setCafdSgbmidList(sgbmiDsByProcessClass);
                    map.put(singleEcu.getPrimaryKey(), btldCafdObject);
                }
            }
        }
        return map;
    }
    
    /**
     * Picks the ECUs to use from the current selection: nothing selected, or only the root or the
     * TSVT node, or a first node that is not an ECU, all give every ECU with CAFD; a first node
     * holding TStandardSVT.Ecu limits the map to the selected ECU nodes. Only the first node
     * decides the case.
     */
    protected Map<ECUIdentifier, BtldCafdObject> getSelectedCafMap() throws EsysException
    {
        DefaultValidatingTreeNode[] selectedItems = getSelectedNodes();
        
        Map<ECUIdentifier, BtldCafdObject> sgbmidMap = null;
        if (selectedItems == null || selectedItems.length == 0 )
        {
            sgbmidMap = getAllSgmbidFromSVT();
        }
        else if ( selectedItems.length == 1 && (selectedItems[0].isRoot() || (selectedItems[0].getUserObject() instanceof TSVT) ) )
        {
            sgbmidMap = getAllSgmbidFromSVT();
        }
        else if ( selectedItems[0].getUserObject() instanceof TStandardSVT.Ecu )    // 1 or more ECUs selected
        {
            List<Integer> diagAdrOfSelectedEcus = new ArrayList<>();
            // Selected nodes that do not hold a TStandardSVT.Ecu are skipped.
            for ( DefaultValidatingTreeNode item: selectedItems )
            {
                if ( !(item.getUserObject() instanceof TStandardSVT.Ecu) )
                    continue;
                TStandardSVT.Ecu userObject = (TStandardSVT.Ecu)item.getUserObject();
                // Uses the physical offset of the first diagnostic address of each ECU, so every
                // selected ECU must have at least one; it is narrowed to int to compare with
                // getPrimaryDiagAddress().getOffsetAsInt().
                diagAdrOfSelectedEcus.add ( (int) (userObject.getDiagnosticAddresses().getDiagnosticAddress().get(0)).getPhysicalOffset() );
            }
            
            sgbmidMap = getSgmbidOfGivenEcus(diagAdrOfSelectedEcus);
        }
        else
        {
            // Any other selection: all ECUs of the SVT are used.
            sgbmidMap = getAllSgmbidFromSVT();
        }
        return sgbmidMap;
    }
    /**
     * @param parentController not null.
     */
    public void setParentController( NcdPreparationModuleController parentController )
    {
        this.parentController = parentController;
    }
    
    /**
     *
     * FA information is required for NCD generation. That's why only the selected FA from View is taken into account for NCD generation.
     * @param monitor 
     * @throws com.torvatec.esys.commons.exception.EsysException  
     */
    public void calculateAndSignNcd(IProgressMonitor monitor) throws EsysException
    {
        Map <ECUIdentifier, BtldCafdObject> sgbmidMap = getSelectedCafMap();
        doCalculateAndSignNcd(sgbmidMap, monitor);
    }
            
    private void doCalculateAndSignNcd(Map <ECUIdentifier, BtldCafdObject> ecuBtldCafdMap, IProgressMonitor monitor ) throws EsysException
    {
        // A null map fails at once with a localized message naming the parameter.
        Objects.requireNonNull( ecuBtldCafdMap, Messages.getString( "C548", new Object[]{"ecuBtldCafdMap"}, Messages.TYPE_GUI ) );
     
        final BackendSignatureEto backendSignature = SecureCodingUtils.getBackendSignatureCalculationFromProperties();
        final File ncdPath = SecureCodingUtils.getSignedNCDPath();
        
        // Built once and reused for every FA; copying each CAFD list into a set drops duplicate
        // SGBMIDs of one ECU.
        Map<ECUIdentifier, Set<SGBMID>> ecuCafdSgbmidMap = new HashMap<>();
        
        for (Map.Entry<ECUIdentifier, BtldCafdObject> entry : ecuBtldCafdMap.entrySet())
        {
            ECUIdentifier key = entry.getKey();
            Set<SGBMID> cafdSet = new HashSet<>(entry.getValue().getCafdSgbmidList());
            ecuCafdSgbmidMap.put(key,cafdSet);
        }
        
        monitor.beginTask( "C551", new Object[0] );
        // One SecureCodingLogic and one SaveNcdLogic are shared by all FAs, and
        // processFinished(true) runs once after the loop; an exception inside the loop skips it.
        final SecureCodingLogic secureCodingLogic = new SecureCodingLogic( monitor );
        final List<TFaList.Id> selectedFaList = getParentController().getSelectedFaList();
        final SaveNcdLogic saveNcdLogic = new SaveNcdLogic( monitor );
        
        // Per FA: generate NCDs for all chosen ECUs from the FA and its FP, pair each with its
        // ECU's BTLD, sign through the parent, save them as FA_SIGN under the signed-NCD path,
        // then create the shipment NCDs. An empty FA list produces no NCDs.
        for ( TFaList.Id faId : selectedFaList )
        {
            VIN vin = FalLogic.getVinFromFa(faId);
            FA fa = FalLogic.getModelAsPsdz(faId);
            FP fp = FpLogic.getModelAsPsdz( fa, faId.getName() );
            
            Map<ECUIdentifier, Map<SGBMID, NCD>> generatedNcdMap = PsdzLogic.getInstance().generateNCD(ecuCafdSgbmidMap,fa,fp);
            List<RequestSignatureNcdEto> ncdsToSign = getRequestSignatureNcdEtoList(generatedNcdMap, ecuBtldCafdMap);

            // The task message gets the number of NCDs that will be signed for this FA.
            monitor.beginTask( "C552", new Object[]{ Integer.valueOf( ncdsToSign.size() ) } );

            final RequestNcdSignatureResponseCto response = getParentController().tryToSign( fa, ncdsToSign, secureCodingLogic, ncdPath, backendSignature, monitor);
            saveNcdLogic.saveNcds( ncdsToSign, response, vin, ncdPath, NcdType.FA_SIGN );

            // Shipment NCDs are generated from the same BTLD/CAFD objects, independent of what
            // generateNCD returned.
            this.generateAndSignShipmentNcdUsingSVT(ecuBtldCafdMap.values(), backendSignature, fa, secureCodingLogic, monitor);
        }
        
        secureCodingLogic.processFinished(true);
    }

    /**
     * Reports the FA's VIN, points the logic at the default NCD directory, and signs one shipment
     * NCD per CAFD SGBMID with its ECU's BTLD ID. The config is set on the SecureCodingLogic
     * passed in, which the caller keeps using for later FAs.
     */
    private void generateAndSignShipmentNcdUsingSVT(Collection<BtldCafdObject> btldCafdSet, BackendSignatureEto backendSignature, FA fa, SecureCodingLogic logic, IProgressMonitor monitor) throws EsysException
    {
        logic.logGenerationAndSigningNcdShipmentStarted();
        final File ncdDir = SecureCodingUtils.getDefaultNCDPath();
        monitor.addReport( Messages.getString( "C766", new Object[]{ NcdType.DEFAULT.toString(), FalLogic.getVinFromFa(fa).getVIN() }, Messages.TYPE_GUI ) );
        
        logic.setSecureCodingConfig( SecureCodingConfigUtils.createConfigForSignNcd( ncdDir, backendSignature ) );
        
        for ( BtldCafdObject btldCafdObj: btldCafdSet )
        {
            String btld = btldCafdObj.getBtldSgbmid().getID();

            for(SGBMID cafdSgbmid : btldCafdObj.getCafdSgbmidList())
            {
                logic.generateAndSignShipmentNcd(cafdSgbmid, btld, fa, SecureCodingLogic.NcdSignatureMode.WITH_CPS_UPDATE);
            }
        }
        // Starts the closing task with a count of zero.
        monitor.beginTask( "C554", new Object[]{ Integer.valueOf( 0 ) } );
    }

    /**
     * Flattens the generated NCDs into signing requests, each tagged with the BTLD ID of its ECU;
     * for example ECU A with two CAFD NCDs and ECU B with one give three requests. Generated ECUs
     * that are missing from sgbmidMap raise an EsysException.
     */
    private List<RequestSignatureNcdEto> getRequestSignatureNcdEtoList(Map<ECUIdentifier, Map<SGBMID, NCD>> map, Map<ECUIdentifier, BtldCafdObject> sgbmidMap) throws EsysException
    {
        List<RequestSignatureNcdEto> ncdsToSign = new ArrayList<>();
        
        for (Map.Entry<ECUIdentifier, Map<SGBMID, NCD>> entry : map.entrySet())
        {
            BtldCafdObject btldCafdObject = sgbmidMap.get(entry.getKey());
            if (btldCafdObject == null)
                throw new EsysException("key (EcuIdentifier) not found in the given map");
    
            SGBMID btldSgbmid = btldCafdObject.getBtldSgbmid();
            
            Collection<NCD> ncdCollection = entry.getValue().values();
            
            for (NCD singleNcd : ncdCollection)
            {
                ncdsToSign.add(new RequestSignatureNcdEto(singleNcd, btldSgbmid.getID() ));
            }
        }        
        return ncdsToSign;
    }
    
    /**
     * Enables or disables the calculate-and-sign action of the view.
     */
    public void setCalcAndSignActionEnabled(boolean enabled)
    {
        ((NcdPreparationSvtView)getView()).getActionCalcAndSign().setEnabled( enabled );
    }
    
    public void setResetActionEnabled(boolean enabled)
    {
        ((NcdPreparationSvtView)getView()).getActionReset().setEnabled( enabled );
    }    
    
    public void setFilterActionEnabled(boolean enabled)
    {
        ((NcdPreparationSvtView)getView()).getActionChangeFilterProcessClass().setEnabled( enabled );
    }
    
    public boolean isSvtOpen()
    {
        return isSvtOpen;
    }
    
    /**
     * File handling for the SVT tree: after opening, the whole tree is expanded, and root nodes
     * are built reflectively through the static createRootTreeNode(Object, AbstractController) of
     * SVTTreeNodeBasic, with this outer controller as the second argument.
     */
    protected class SvtTreeFileHandlingController extends AbstractTreeController.TreeFileHandlingController
    {
        public SvtTreeFileHandlingController(ILogicXml logicXml, Class modelType, String defaultSubDir)
        {
            super(logicXml, modelType, defaultSubDir);
        }

        @Override
        public final void open( File file ) throws EsysException
        {
            super.open( file );
            
            NcdPreparationSvtController.this.expandAll();
        }

        @Override
        protected DefaultValidatingTreeNode createNewTreeNode(Object userObj)
        {
            return (DefaultValidatingTreeNode ) AccessUtils.invokeMethod( getTreeNodeType(),
                    "createRootTreeNode", new Class[]
            { Object.class, AbstractController.class }, new Object[]
            { userObj, NcdPreparationSvtController.this } );
        }

        private Class getTreeNodeType() 
        {
            return SVTTreeNodeBasic.class;
        }
    }
    
    /**
     * Stores the process class to allow, switches the filter on, and rebuilds the tree through
     * doChangeFilter.
     */
    public final void changeFilter( final TProcessClass processclass )
    {
        svtFilterSettings.setAllowProcessClass (processclass);
        svtFilterSettings.setInfoHiddenAndProcessclassFilterEnabled( true );
        
        doChangeFilter();
    }
    
    private void doChangeFilter()
    {
        // The settings are copied into the shared filter before the tree is refreshed.
        filterPc.setEnabled( svtFilterSettings.isInfoHiddenAndProcessclassFilterEnabled() );
        filterPc.setProcessClass (svtFilterSettings.getAllowProcessClass());
        
        // nodeStructureChanged collapses the JTree below the root, so the expanded branches are
        // saved before it and restored after it.
        List<String> expandedBranches = getExpandedBranches();
        
        DefaultTreeModel treeModel = (DefaultTreeModel)getTree().getModel();
        if (treeModel != null)
        {
            treeModel.nodeStructureChanged( (TreeNode)treeModel.getRoot() );
        }
        
        setExpandedBranches( expandedBranches );
    }
    
    /**
     * Closing the file clears the SVT; the following post-execute callback updates isSvtOpen.
     */
    public void resetSvt()throws EsysException
    {
        getControllerFileHandling().close();
    }

    @Override
    public void selectionChanged(DefaultValidatingTreeNode[] pSelectedNodes)
    {
        super.selectionChanged( pSelectedNodes );
        
        // The selection is stored after the base class has handled it; getSelectedCafMap reads
        // this array later.
        selectedNodes = pSelectedNodes;
    }

    @Override
    public void propertyChange( final PropertyChangeEvent evt )
    {
        super.propertyChange( evt );
        
        final String name = evt.getPropertyName();

        // Each new tree model gets the shared filter on its root, which is cast to
        // SVTTreeNodeBasic, and filtering is enabled.
        if ( "treeModelChanged".equals (name) )
        {
            TreeModel model = (TreeModel) evt.getNewValue();
                
            if (model != null)
            {
                SVTTreeNodeBasic node = (SVTTreeNodeBasic) model.getRoot();
                node.addFilter (filterPc);
                node.setFilterEnabled( true );
            }
        }
    }

    public DefaultValidatingTreeNode[] getSelectedNodes()
    {
        return selectedNodes;
    }
    
    /**
     * Imports the client certificate through the parent, then returns the parent's verdict on the
     * signing preconditions.
     */
    public boolean checkPreconditions() throws EsysException
    {
        getParentController().importSwlSecClientCertificate();
        return parentController.checkSigningPreconditions();
    }
    
    protected NcdPreparationModuleController getParentController()
    {
        return parentController;
    }
    
    /**
     * The file handler uses this controller's SvtLogic, the TSVT model type and the "SVT" data
     * directory.
     */
    @Override
    protected DefaultFileHandlingController createFileHandlingController()
    {
        return new SvtTreeFileHandlingController(getLogic(), getModelType(), getDataDirectory());
    }

    @Override
    protected String getDataDirectory()
    {
        return "SVT";
    }

    @Override
    protected AbstractTreeView createTreeView(Frame parent, String view)
    {
        return new NcdPreparationSvtView(parent);
    }

    @Override
    protected ILogicXml createLogic()
    {
        return new SvtLogic();
    }

    @Override
    protected Class getModelType()
    {
        return TSVT.class;
    }

    @Override
    protected Class getTreeNodeType()
    {
        return SVTTreeNodeBasic.class;
    }

}
