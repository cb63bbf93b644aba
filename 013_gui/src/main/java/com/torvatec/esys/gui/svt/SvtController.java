/*
 * Compares the software units (SWEs) listed in the currently open SVT model with the SWE versions
 * found in a loaded PDX container, and rewrites the SVT versions that differ. updateSvt gathers
 * both sides into maps keyed by the uppercased SGBM id, matches them, asks the user to pick when
 * the container holds several versions, then patches the SVT parts in place and marks the file
 * dirty. The container is loaded through loadPDXContainer before an update, and currentFile
 * records whether one is loaded; that flag drives the update action and the container name shown
 * in the file name panel. Inner dialogs show the version choice and the resulting old/new table.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVK.PartIdentification;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT.Ecu;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.pdx.VirtualFile;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SvtController extends AbstractTreeController implements IModuleController
{
	/**
	 * Assigned in createTreeView rather than here, so the constructor's uses of it rely on that
	 * having run during the superclass constructor.
	 */
	private SvtEditor editor;
	/**
	 * File name panel taken from the editor's FileHandlingSupport; it carries the open-container
	 * and update actions and shows the container name.
	 */
	private SvtFileNamePanel filnamePanel;
    private PDXLogic pdxLogic;
    /**
     * The loaded PDX container file, or null when none is loaded; closePDXContainer resets it and
     * enableActions reads it.
     */
    private File currentFile;
	

	public SvtController(Frame frame)
	{
		this(frame, null);
	}
	
	/**
	 * @param frame Application frame reference
	 */
	public SvtController(Frame frame, String title)
	{
		super(frame, title);

		editor.setControllerEditingText(this);
		editor.setControllerEditingTree(this);
		// Attach SvtController as selection listener to SvtEditor
		editor.addSelectionListener(this);

		// Bus description support
		setBusDescriptionProvider(new BusDescriptionProvider((SvtLogic)getLogic()));
		
        // The cast matches what createTreeView returns, so getView yields the SvtEditor built
        // there.
        FileHandlingSupport support = ((SvtEditor) getView()).getFileHandlingSupport();
        if (support != null && support.getFileNamePanel() != null) {
            filnamePanel = (SvtFileNamePanel) support.getFileNamePanel();
            filnamePanel.setController(this);
        }
        
        filnamePanel.setPreferredSize(new Dimension(500, 60));

        // Used to load and close containers; the loaded container itself is read back through the
        // static PDXLogic.getActualPdxContainer.
        pdxLogic = new PDXLogic();
	}
	
    /*
     * @see com.torvatec.esys.gui.AbstractTreeController#execute(java.lang.Object, java.lang.String, java.lang.Object)
     */
    @Override
    public final void execute(Object source, String extensionPoint, Object param) throws EsysException
    {
        // The superclass runs first, so on "postExecute" the file state checked below already
        // reflects the finished command.
        super.execute(source, extensionPoint, param);
        
        if ("postExecute".equals(extensionPoint)) 
        {        
            boolean svtLoaded = getControllerFileHandling().isFileOpen();
            // Opening a PDX container is only offered while an SVT file is open, since an update
            // has nothing to patch otherwise.
            filnamePanel.getActionOpenPdxContainer().setEnabled(svtLoaded);
        }
    }
    
    private void enableActions()
    {
        // The update action is enabled exactly when a container file is recorded.
        boolean isPdxContainerLoaded = currentFile != null;
        filnamePanel.getActionUpdate().setEnabled(isPdxContainerLoaded);
    }

    public final void loadPDXContainer(File file, IProgressMonitor monitor) throws EsysException
    {
        // Closing first resets currentFile and the panel, so if loading or the template check
        // fails, the update action stays disabled.
        closePDXContainer();
        pdxLogic.loadODXFile(file);
        // A template container is rejected with G224 after it was loaded; currentFile stays null,
        // so no update can run against it.
        if (PDXLogic.getActualPdxContainer().isTemplateContainer()) {
            throw new EsysAppException("G224");
        }
        currentFile = file;
        enableActions();
        updatePdxNamePanel();
    }
    
    private final void closePDXContainer()
    {
        pdxLogic.closeContainer();
        currentFile = null;
        updatePdxNamePanel();
        enableActions();
    }
	
    private void updatePdxNamePanel()
    {
        filnamePanel.setContainerName(currentFile);
    }
    
    public void updateSvt() throws EsysException
    {
        // Each step throws EsysAppException on missing input (G225 no ECUs, G226 bad name,
        // G227/G228 empty maps), which aborts the whole update before any SVT part is changed.
        Map<String, PartIdentification> currentSvtSweMap = getSWEsFromSvt();
        Map<String, List<PartIdentification>> containerSweMap = getSWEsFromContainer();
        
        printSweSvtList(currentSvtSweMap);
        printSwePdxList(containerSweMap);
        
        // Only SGBM ids present in both maps whose chosen container version should replace the SVT
        // one end up here.
        Map<String, PartIdentification> newSwes = getUpdatedSWEs(currentSvtSweMap, containerSweMap);
        doUpdateSvt(newSwes);
    }
    
    //Return the PartIdentifications of all SWEs for all ECUVARIANTS in the PDX Container
    private Map<String, List<PartIdentification>> getSWEsFromContainer() throws EsysAppException
    {
    	// A TreeMap keeps ids sorted, so the printed lists come out in id order.
    	Map<String, List<PartIdentification>> containerSweMap = new TreeMap<String, List<PartIdentification>>();
    	containerSweMap.clear();
    	
        List<ECUVariant> ecuVariants = PDXLogic.getActualPdxContainer().getEcuvariants();
    	for (ECUVariant ecu : ecuVariants)
    	{
    		List<String> sweList = ecu.getReferencedSwes();
    		for (String swe : sweList)
    		{
    			// Key is derived from the referenced SWE name; the same SWE referenced by several
    			// variants simply overwrites its entry with the same version list.
    			String keySgbmid = getSgbmIdFromFilename(swe);
    			VirtualFile[] files = PDXLogic.getActualPdxContainer().getVersions(swe, "swe");
    			// SWEs without any file versions in the container get no entry and so are never
    			// updated.
    			if ((files != null) && (files.length > 0))
    			{
    				List<PartIdentification> parts = new ArrayList<PartIdentification>();
    				for (int i = 0; i < files.length; i++)
    				{
    					// One PartIdentification per version file, in the order the container
    					// returns them; that order is also the radio-button order in the selection
    					// dialog.
    					parts.add(getPartIdentificationFromVirtualFile(files[i].getNameWithExt()));
    				}
    				containerSweMap.put(keySgbmid, parts);
    			}
    		}
    	}
    	return containerSweMap;
    }
    
    private PartIdentification getPartIdentificationFromVirtualFile(String filename) throws EsysAppException
    {
    	// Expects names like "abc_12ef.bsw.1_2_3": the part before ".bsw." splits into process
    	// class "abc" and id "12ef", the part after into main 1, sub 2, patch 3; any other piece
    	// count throws G226.
    	String[] tmp = filename.split(".bsw.");
    	if (tmp.length != 2)
    	{
    		throw new EsysAppException("G226");
    	}
    	String[] firstPart = tmp[0].split("_");
    	String[] version = tmp[1].split("_");
    	if ((firstPart.length != 2) || (version.length != 3))
    	{
    		throw new EsysAppException("G226");
    	}
    	
    	PartIdentification part = new PartIdentification();
    	// The class is uppercased before the enum lookup, so "abc" is looked up as "ABC".
    	part.setProcessClass(TProcessClass.fromValue(firstPart[0].toUpperCase()));
		part.setId(firstPart[1]);
		part.setMainVersion(version[0]);
		part.setSubVersion(version[1]);
		part.setPatchVersion(version[2]);
		
    	return part;    	
    }
    
    private String getSgbmIdFromFilename(String swe) throws EsysAppException
    {
    	// The name must contain exactly one underscore; e.g. "swe_12ef" yields key "12EF",
    	// anything else throws G226.
    	String[] tmp = swe.split("_");
    	if (tmp.length != 2)
    	{
    		throw new EsysAppException("G226");
    	}

    	return tmp[1].toUpperCase();
    }
    
    //Return the PartIdentifications of all SWEs for all ECUVARIANTS in the SVT
    private Map<String, PartIdentification> getSWEsFromSvt() throws EsysAppException
    {
    	// A null list (no logic or no model) is treated like an empty one and reported as G225.
    	List<Ecu> ecuList = getEcuListFromSvt();
    	if ((ecuList == null) || (ecuList.isEmpty())) 
    	{
    		throw new EsysAppException("G225");
    	}
    	    	
    	Map<String, PartIdentification> svtSweMap = new TreeMap<String, PartIdentification>();
    	svtSweMap.clear();
    	
    	for (Ecu ecu : ecuList)
    	{
    		TSVK svk = ecu.getStandardSVK();
    		List<PartIdentification> parts = svk.getPartIdentification();
    		for (PartIdentification p : parts)
    		{
    			// Ids are uppercased to match the container keys; if several ECUs list the same
    			// id, only the last PartIdentification is kept here, though doUpdateSvt later
    			// patches every occurrence.
    			svtSweMap.put(p.getId().toUpperCase(), p);
    		}
    	}
    	return svtSweMap;
    }

	private List<Ecu> getEcuListFromSvt()
    {
    	// Returns null instead of throwing so that callers decide how to report a missing SVT.
    	if (getLogic() == null)
    	{
    		return null;
    	}
    	
        TSVT svtModel = (TSVT)getLogic().getModel();
        if (svtModel == null)
        {
        	return null;
        }
        return svtModel.getStandardSVT().getEcu();
    }
	
    private Map<String, PartIdentification> getUpdatedSWEs(Map<String, PartIdentification> currentSvtSweMap,
                                                           Map<String, List<PartIdentification>> containerSweMap) throws EsysAppException
    {
    	if ((currentSvtSweMap == null) || (currentSvtSweMap.isEmpty()))
    	{
    		throw new EsysAppException("G228");
    	}
    	
    	if ((containerSweMap == null) || (containerSweMap.isEmpty()))
    	{
    		throw new EsysAppException("G227");
    	}
    	
    	Map<String, PartIdentification> updatedSvtSweMap = new TreeMap<String, PartIdentification>();
    	updatedSvtSweMap.clear();
    	 
    	Set<String> svtSgbmids = currentSvtSweMap.keySet(); 
    	Set<String> pdxSgbmids = containerSweMap.keySet();
    	
    	// Iteration is over the SVT ids; container ids with no SVT counterpart are ignored.
    	for (String sgbmidSvt : svtSgbmids)
    	{
    		if (pdxSgbmids.contains(sgbmidSvt))
    		{
    			PartIdentification svtPartIdent = currentSvtSweMap.get(sgbmidSvt);
    			List<PartIdentification> pdxPartIdentList = containerSweMap.get(sgbmidSvt);
    			// More than one container version means the user must choose; a single version is
    			// compared and taken automatically.
    			if (pdxPartIdentList.size() > 1)
    			{
    				System.out.println("Auswahldialog mit " + pdxPartIdentList.size() + " Versionen aus dem PDX-Container öffnen.");
    				// The result is read right after the dialog is shown, which relies on the
    				// dialog being modal so that setVisible blocks until OK or Cancel disposes it.
    				DialogSelectSweVersion dialog = getSweSelectionDialog(pdxPartIdentList, svtPartIdent);
    				
    				try
    				{
						// Result 0 is set by OK; Cancel sets 2, which skips this id, and a
						// UserCanceledException also leaves it out of the update.
						if (dialog.getResult() == 0)
						{
							int selection = dialog.getSelection();
							// Radio-button index equals list index, so the selection maps directly
							// to the chosen container version, even one equal to the SVT version.
							updatedSvtSweMap.put(sgbmidSvt, pdxPartIdentList.get(selection)); 
						}
					}
    				catch (UserCanceledException ex)
					{
						ex.printStackTrace();
					}
    			}
    			else
    			{
    				// Identical versions are only logged; nothing is queued for them.
    				if (areVersionsIdentical(svtPartIdent, pdxPartIdentList.get(0)))
    	    		{
    	    			System.out.println("Versionen von SGBMID " + sgbmidSvt + " sind identisch:");
    	    			System.out.println(partIdentificationToString(svtPartIdent));
    	    		}
    	    		else
    	    		{
    	    			System.out.println("Versionen von SGBMID " + sgbmidSvt + " sind verschieden:");
    	    			System.out.println("SVT: " + partIdentificationToString(svtPartIdent));
    	    			System.out.println("PDX: " + partIdentificationToString(pdxPartIdentList.get(0)));
    	    			updatedSvtSweMap.put(sgbmidSvt, pdxPartIdentList.get(0));
    	    		}
    			}
    		}
    	}
    	return updatedSvtSweMap;
    }
    
    private DialogSelectSweVersion getSweSelectionDialog(List<PartIdentification> pdxPartIdentList,
                                                         PartIdentification svtPartIdent)
    {
        DialogSelectSweVersion dialog = new DialogSelectSweVersion((JFrame)editor.getFrame(), pdxPartIdentList, svtPartIdent);
        dialog.setVisible(true);
        return dialog;
    }
    
    /**
     * Compares only main, sub and patch versions; process class and id are not checked since both
     * sides already share the SGBM id.
     */
    private boolean areVersionsIdentical(PartIdentification svtPartIdent, PartIdentification pdxPartIdent)
	{
		if (svtPartIdent.getMainVersion().equals(pdxPartIdent.getMainVersion())
			&& svtPartIdent.getSubVersion().equals(pdxPartIdent.getSubVersion())
			&& svtPartIdent.getPatchVersion().equals(pdxPartIdent.getPatchVersion()))
		{
			return true;
		}
		return false;
	}
    
    private void doUpdateSvt(Map<String, PartIdentification> newSvtSweMap)
    {
    	// An empty map (all versions equal, or every choice cancelled) shows info G229 and leaves
    	// the SVT and its dirty flag untouched.
    	if ((newSvtSweMap == null) || (newSvtSweMap.isEmpty()))
    	{
    		DialogUtil.showInfo("G229", null, Messages.getString("Dialog.title.info"), editor.getFrame(), null);
    		return;
    	}
    	
    	List<String[]> sweList = new ArrayList<String[]>();
    	//Create list of sgbmids identifying the SWEs to replace
    	Set<String> sgbmids= newSvtSweMap.keySet();
    	// Not null here, because getSWEsFromSvt already rejected a missing ECU list earlier in the
    	// same update.
    	List<Ecu> ecuList = getEcuListFromSvt();
    	for (Ecu ecu : ecuList)
    	{
    		TSVK svk = ecu.getStandardSVK();
    		List<PartIdentification> parts = svk.getPartIdentification();
    		for (PartIdentification p : parts)
    		{
    			String sgbmid = p.getId().toUpperCase();
    			// Every part carrying a replaced id is patched, including duplicates in several
    			// ECUs, and each one adds its own row to the table.
    			if (sgbmids.contains(sgbmid))
    			{
    				PartIdentification pNew = newSvtSweMap.get(sgbmid);
    				String[] sweEntries = new String[2];
    				// The old text is built before the setters below run; reversing the order
    				// would show the new version in both columns.
    				sweEntries[0] = partIdentificationToString(p);
    				sweEntries[1] = partIdentificationToString(pNew);
    				sweList.add(sweEntries);
    				//Set attributes new
        			p.setMainVersion(pNew.getMainVersion());
        			p.setSubVersion(pNew.getSubVersion());
        			p.setPatchVersion(pNew.getPatchVersion());	
    			}
    		}
    	}
		//show List of updated SWEs
		showListOfUpdatedSwes(sweList);
		
		// Marking dirty makes the file handling treat the in-place model changes as unsaved.
		getControllerFileHandling().setDirty(true);
    }
    
    private void showListOfUpdatedSwes(List<String[]> sweList)
    {
    	DialogShowSweList dialogShowSweList = new DialogShowSweList((JFrame)editor.getFrame(), sweList);
        dialogShowSweList.setVisible(true);
    }
    
    /*
     * Prints the SWEs of the SVT to standard output.
     */
    private void printSweSvtList(Map<String, PartIdentification> svtSweMap)
    {
    	// Debug output only; the list follows the TreeMap's sorted id order.
    	if (!svtSweMap.isEmpty())
    	{
    		Set<String> sgbmids = svtSweMap.keySet();
        	for (String id : sgbmids)
        	{
        		PartIdentification p = svtSweMap.get(id);
				System.out.println("SVT-SWE: " + partIdentificationToString(p));
        	} 		
    	}
    }
    
    
    /*
     * Prints the SWEs of the PDX container to standard output.
     */
    private void printSwePdxList(Map<String, List<PartIdentification>> containerSweMap)
    {
    	if (!containerSweMap.isEmpty())
    	{
    		Set<String> sgbmids = containerSweMap.keySet();
        	for (String id : sgbmids)
        	{
        		List<PartIdentification> parts = containerSweMap.get(id);
        		for (PartIdentification p : parts)
        		{
        			System.out.println("PDX-SWE: " + partIdentificationToString(p));
        		}    		
        	}
    	}
    }
    
    /**
     * Formats as CLASS_ID_MAIN_SUB_PATCH with the id uppercased, e.g. class ABC, id 12ef, versions
     * 1, 2, 3 give "ABC_12EF_1_2_3"; used for log lines, dialog buttons and the result table.
     */
    private String partIdentificationToString(PartIdentification p)
	{
		StringBuffer buffer = new StringBuffer();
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

	@Override
	protected final String getDataDirectory()
	{
		return "SVT";
	}
	
	@Override
	protected final AbstractTreeView createTreeView(Frame frame, String title)
	{
		// Keeps the editor in the field so the constructor and later calls can use it as an
		// SvtEditor without casting.
		editor = new SvtEditor(frame, title);
		return editor;
	}
	
	@Override
	protected final ILogicXml createLogic()
	{
		return new SvtLogic();
	}
	
	@Override
	protected final Class<?> getModelType()
	{
		return TSVT.class;
	}
	
	@Override
	protected final Class<?> getTreeNodeType()
	{
		return SVTTreeNode.class;
	}	

	@Override
	public final Component getView()
	{
		return editor;
	}

	@Override
	protected DefaultFileHandlingController createFileHandlingController()
	{
		return new MyTreeFileHandlingController(getLogic(), 
                                                getModelType(),
                                                getDataDirectory());
	}
	
    /**
     * File handling that runs extra SVT preprocessing before the standard tree open.
     */
    private class MyTreeFileHandlingController extends TreeFileHandlingController
    {
        public MyTreeFileHandlingController(ILogicXml logic,
                                            Class<?> modelType,
                                            String dataSubDir)
        {
            super(logic, modelType, dataSubDir);
        }

        @Override
        public void open(File file) throws EsysException
        {
        	SvtLogic svtLogic = ((SvtLogic)getLogic());
        	
    		java.awt.Frame frame = getFileHandlingSupport().getView().getFrame();  
        	
        	// Runs SvtFileHandlingController.removeBit5EntriesFromFile and then
        	// removeBit6EntriesFromFile on the file, with the SVT logic and parent frame, before
        	// the regular open loads it.
        	SvtFileHandlingController.removeBit5EntriesFromFile(file, svtLogic, frame);
    		
            SvtFileHandlingController.removeBit6EntriesFromFile(file, svtLogic, frame);
    
    		super.open(file);
		}
	}
    
    /**
     * Modal summary listing each updated SWE as an old/new pair; OK only closes it.
     */
    private class DialogShowSweList extends DialogEscape
	{
		private JPanel jContentPane = null;
	    
	    private TableModel model;
	    

		public DialogShowSweList(JFrame parentframe, List<String[]> sweList)
		{
			super(parentframe, true);
			// Rows come straight from the list built in doUpdateSvt, each a two-element array of
			// SVT text and PDX text.
			model = new SweCompareTableModel(sweList);
	        initialize();
		}
		
		/**
		 * This method initializes this
		 */
		private void initialize()
		{
				setResizable(false);
				setSize(470, 250);
				setTitle(Messages.getString("DialogShowSweList.DialogTitle"));
				setContentPane(getJContentPane());
				super.centerDialog();
		}
		
		private JPanel getJContentPane()
		{
			if(jContentPane == null)
			{
				jContentPane = new JPanel();
				
				jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.Y_AXIS));	
				jContentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
				
				jContentPane.add(getJTablePane());
				jContentPane.add(Box.createHorizontalStrut(10));
					
				jContentPane.add(getJButtonPanel());			
			}
			
			return jContentPane;
		}
		
		private JScrollPane getJTablePane()
		{
		    JTable table = new JTable(model);
			JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
			return scrollPane;
		}
		
		private JPanel getJButtonPanel()
		{
		    JPanel jButtonPanel = new JPanel();
		    JButton jButtonOk = new JButton();
			jButtonOk.setText(Messages.getString("gui.OK"));
			jButtonOk.addActionListener(new ActionListener()
		    {
				public final void actionPerformed(ActionEvent event)
				{
					DialogShowSweList.this.dispose();
				}
		    });
			jButtonPanel.add(jButtonOk);
			
			return jButtonPanel;
		}
		
	}
    
	private class SweCompareTableModel extends AbstractTableModel
	{
		private final List<String[]> sweList;
		
		/**
		 * Column order must match the array layout from doUpdateSvt: index 0 is the old SVT text,
		 * index 1 the new PDX text.
		 */
		private final String[] COLUMN_NAMES = {"SVT", "PDX"};

		
		public SweCompareTableModel(List<String[]> sweList)
		{
			this.sweList = sweList;
		}
		
		
		@Override
		public int getRowCount()
		{
			return sweList.size();
		}

		@Override
		public int getColumnCount()
		{
			return 2;	//Attention: unchecked dependency!
		}
		
		@Override
		public String getColumnName(int columnIndex)
		{
			return COLUMN_NAMES[columnIndex];
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			String[] entry = sweList.get(rowIndex);
			
			// Column index 0 or 1 picks the matching element of the two-element row array.
			return entry[columnIndex];
		}

	}

    /**
     * Modal chooser for one SGBM id: shows the current SVT version and one radio button per
     * container version.
     */
    private class DialogSelectSweVersion extends DialogEscape
	{
		private JPanel jContentPane = null;
		
		private List<PartIdentification> pdxSweList;
		private PartIdentification svtSwe;
		private ButtonGroup group = new ButtonGroup();
		private List<JRadioButton> buttonList = new ArrayList<JRadioButton>();

		public DialogSelectSweVersion(JFrame parentframe, List<PartIdentification> pdxSweList, PartIdentification svtSwe)
		{
			super(parentframe, true);
			this.pdxSweList = pdxSweList;
			this.svtSwe = svtSwe;
			initialize();
		}
		
		/**
		 * This method initializes this
		 */
		private void initialize()
		{
				setResizable(true);
				setSize(400, 350);
				setTitle(Messages.getString("DialogSelectSweVersion.DialogTitle"));
				// Buttons are created before the content pane, because the selectable-versions
				// panel lays out buttonList.
				initButtons();
				setContentPane(getJContentPane());
				super.centerDialog();
		}
		
		private void initButtons()
		{
			for (PartIdentification part : pdxSweList)
			{
				JRadioButton button = new JRadioButton(partIdentificationToString(part));
				buttonList.add(button);
				group.add(button);
			}
			// Preselecting the first entry means a plain OK picks the first container version; the
			// caller only opens this dialog for lists with more than one entry.
			buttonList.get(0).setSelected(true);			
		}
		
		private JPanel getJContentPane()
		{
			if(jContentPane == null)
			{
				jContentPane = new JPanel();
				
				jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.Y_AXIS));	
				jContentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
				
				jContentPane.add(getSweCurrentVersionPanel());
				jContentPane.add(Box.createVerticalStrut(23));
				
				jContentPane.add(getSweSelectableVersionsPanel());
				jContentPane.add(Box.createVerticalStrut(23));
					
				jContentPane.add(getButtonPanel());			
			}
			
			return jContentPane;
		}
		
		private JPanel getSweCurrentVersionPanel()
		{
			JPanel jCurrentSwePanel = new JPanel();
			jCurrentSwePanel.setLayout(new GridBagLayout());
			
			JLabel label = new JLabel(Messages.getString("DialogSelectSweVersion.Text1"));
			JTextField textField = new JTextField();
			// Shows the SVT version in the same text format as the radio buttons for direct
			// comparison.
			textField.setText(partIdentificationToString(svtSwe));
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.WEST;

			gbc.gridx = 0;
			gbc.gridy = 0;
			jCurrentSwePanel.add(label, gbc);
			gbc.gridy = 1;
			jCurrentSwePanel.add(textField, gbc);

			return jCurrentSwePanel;
		}
		
		private JPanel getSweSelectableVersionsPanel()
		{
			JPanel jSelectableSwesPanel = new JPanel();
			jSelectableSwesPanel.setLayout(new GridBagLayout());
			
			JLabel label = new JLabel(Messages.getString("DialogSelectSweVersion.Text2"));
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.WEST;

			gbc.gridx = 0;
			gbc.gridy = 0;
			jSelectableSwesPanel.add(label);
			
			for (int i = 0; i < buttonList.size(); i++)
			{
				// Rows start at 1, below the label's row 0.
				gbc.gridy = 1 + i;
				jSelectableSwesPanel.add(buttonList.get(i), gbc);
			}

			return jSelectableSwesPanel;
		}
		
		private JPanel getButtonPanel()
		{
		    JPanel jButtonPanel = new JPanel();
		    jButtonPanel.add(getButtonOK());
		    jButtonPanel.add(getButtonCancel());
		    return jButtonPanel;

		}
		
		private JButton getButtonOK()
	    {
			JButton button = new JButton();
	        button.setLayout(null);
	        button.setPreferredSize(new java.awt.Dimension(100, 21));
	        button.setText("OK");
	        button.addActionListener(new java.awt.event.ActionListener()
	        {
	        	public void actionPerformed(java.awt.event.ActionEvent event) 
	            {
	            	// Result 0 is what getUpdatedSWEs accepts as confirmation.
	            	DialogSelectSweVersion.this.setResult(0);
	            	DialogSelectSweVersion.this.dispose();
	            }
	        });
	        
	        return button;
	    }
	    
	    private JButton getButtonCancel()
	    {
	    	JButton button = new JButton();
	        button.setLayout(null);
	        button.setPreferredSize(new java.awt.Dimension(100, 21));
	        button.setText("Cancel");
	        button.addActionListener(new java.awt.event.ActionListener()
	        {
	            public void actionPerformed(java.awt.event.ActionEvent event) 
	            {
	            	// Any result other than 0 makes the caller skip this id.
	            	DialogSelectSweVersion.this.setResult(2);
	            	DialogSelectSweVersion.this.dispose();
	            }
	        });
	        
	        return button;
	    }
	    
	    /**
	     * Returns the index of the selected button, which is also the index into the container
	     * version list; the ButtonGroup keeps at most one selected.
	     */
	    public int getSelection()
		{
			for (int i = 0; i < buttonList.size(); i++)
			{
				JRadioButton button = buttonList.get(i);
				if (button.isSelected())
				{
					return i;
				}
			}
			throw new IllegalArgumentException("No Radio Button selected!");
		}
	}
    
}
