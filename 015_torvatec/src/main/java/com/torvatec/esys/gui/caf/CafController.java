/*
 * Drives the CAF tree viewer. It holds three logic objects, one per coding version. When a file is
 * opened, its nested file-handling controller reads the file's coding version, switches both
 * itself and the file controller to the matching logic, and then lets the base class load the
 * file. Filters are kept per coding version in paired maps from filter name to filter object and
 * from filter name to an on/off flag. The panel's check boxes call setFilterState, which updates
 * the flags for all three versions and reapplies the current version's filters to the tree root;
 * the post-execute hook does the same after each file action.
 */
package com.torvatec.esys.gui.caf;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.caf.Caf1Logic;
import com.torvatec.esys.domain.caf.Caf2Logic;
import com.torvatec.esys.domain.caf.Caf3Logic;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.fdl.Fdl1Logic;
import com.torvatec.esys.domain.fdl.Fdl2Logic;
import com.torvatec.esys.domain.fdl.Fdl3Logic;
import com.torvatec.esys.domain.jaxb.caf1.Caf1;
import com.torvatec.esys.domain.jaxb.caf1.TDatagroup;
import com.torvatec.esys.domain.jaxb.caf1.TFunction;
import com.torvatec.esys.domain.jaxb.caf1.TParamCluster;
import com.torvatec.esys.domain.jaxb.caf2.TData;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.IFilter;
import com.torvatec.esys.gui.component.TreeNodeKeyFilter;
import com.torvatec.esys.gui.component.TypeFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;
import javax.swing.tree.DefaultTreeModel;

public class CafController extends AbstractTreeController implements IModuleController
{
	/**
	 * Assigned only in createTreeView; init dereferences it, so createTreeView must already have
	 * run when init is called.
	 */
	private AbstractTreeView tv;

	private CafFileNamePanel filenamePanel;

	/**
	 * Maps a filter name (a CafFileNamePanel FILTER_ constant) to its filter for coding version 1.
	 * Each key here needs a flag in filterEnabledCoding1, because getFilterState unboxes that
	 * lookup directly.
	 */
	private final Map<String, IFilter> filterModelCoding1 = new HashMap<String, IFilter>();

	/**
	 * On/off flag per filter name for version 1; true means the filter is added to the tree root,
	 * false means it is removed.
	 */
	private final Map<String, Boolean> filterEnabledCoding1 = new HashMap<String, Boolean>();

	/**
	 * Same pair of maps for coding version 2; unlike version 1 there is no Bedingung filter.
	 */
	private final Map<String, IFilter> filterModelCoding2 = new HashMap<String, IFilter>();

	private final Map<String, Boolean> filterEnabledCoding2 = new HashMap<String, Boolean>();

	/**
	 * Same pair for version 3, again holding only the Parameter and Anlieferungswert filters.
	 */
	private final Map<String, IFilter> filterModelCoding3 = new HashMap<String, IFilter>();

	private final Map<String, Boolean> filterEnabledCoding3 = new HashMap<String, Boolean>();

	/**
	 * Set from the opened file before it is loaded; while it is null, executeFilter applies no
	 * version's filters.
	 */
	private CodingVersion codingVersion;

	/**
	 * One logic per coding version, all built in createLogic; the open path installs the one
	 * matching the file.
	 */
	protected AbstractLogicJaxb2 logicCoding1;

	protected AbstractLogicJaxb2 logicCoding2;

	protected AbstractLogicJaxb2 logicCoding3;

	public CafController(Frame frame)
	{
		super(frame);
		// init dereferences tv and the file-handling controller, so it can run only once both
		// exist.
		init();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected AbstractLogicJaxb2 createLogic()
	{
		// All three logics are created up front, so switching versions on open only swaps
		// references; version 1 is returned as the starting logic.
		logicCoding1 = new Caf1Logic();
		logicCoding2 = new Caf2Logic();
		logicCoding3 = new Caf3Logic();
		return logicCoding1;
	}

	protected void setCodingVersionFromFile(File file) throws EsysException
	{
		// The version is read from the file itself; an EsysException here propagates out of doOpen
		// before super.doOpen runs, so the file is not loaded.
		setCodingVersion(CodingUtils.getCodingVersionFromCafFile(file));
	}
	
	protected void setCodingVersion(CodingVersion codingVersion)
	{
		this.codingVersion = codingVersion;
	}

	protected CodingVersion getCodingVersion()
	{
		return codingVersion;
	}

	private void init()
	{
		// Selection changes drive the expand-2 action, and the post-execute registration routes
		// file actions to execute.
		tv.addSelectionListener(this);
		getControllerFileHandling().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		FileHandlingSupport support = tv.getFileHandlingSupport();
		if (support != null && support.getFileNamePanel() != null)
		{
			// The panel is wired back to this controller so its search and filter actions can call
			// search and setFilterState.
			filenamePanel = (CafFileNamePanel) support.getFileNamePanel();
			filenamePanel.setController(this);
		}

		// initFilter reads the panel's check boxes, so it must come after filenamePanel is set.
		initFilter();
		tv.addContextMenu(tv.getActionExpand2());
	}

    private final void initFilter()
    {
        // Version 1 gets three filters: two by node type and one by the message key built from the
        // Function class and "DefVal".
        filterModelCoding1.put(CafFileNamePanel.FILTER_PARAM, new TypeFilter(TFunction.CondParam.class));
        filterModelCoding1.put(CafFileNamePanel.FILTER_VALUE, new TreeNodeKeyFilter(Messages.buildKey(TDatagroup.Function.class.getName(), "DefVal", null)));
        filterModelCoding1.put(CafFileNamePanel.FILTER_BEDINGUNG,new TypeFilter(TParamCluster.Bool.class));

        // Only the Bedingung flag is set directly, and only for version 1; it starts on, and no
        // check box in the panel changes it.
        filterEnabledCoding1.put(CafFileNamePanel.FILTER_BEDINGUNG, true);

        filterModelCoding2.put(CafFileNamePanel.FILTER_PARAM, new TypeFilter(com.torvatec.esys.domain.jaxb.caf2.TFunction.CondParam.class));
        filterModelCoding2.put(CafFileNamePanel.FILTER_VALUE, new TreeNodeKeyFilter(Messages.buildKey(TData.Function.class.getName(), "DefVal", null)));
        
        filterModelCoding3.put(CafFileNamePanel.FILTER_PARAM, new TypeFilter(com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction.CondParam.class));
        filterModelCoding3.put(CafFileNamePanel.FILTER_VALUE, new TreeNodeKeyFilter(Messages.buildKey(com.torvatec.psdz.coding.coding3.ba.impl.caf3.TData.Function.class.getName(), "DefVal", null)));

        // The check boxes start selected, so both calls pass false, meaning the filter is not
        // applied. Each call also puts the flag into all three versions' maps, which
        // getFilterState relies on for these two names.
        setFilterState(CafFileNamePanel.FILTER_PARAM, !filenamePanel.getJCheckBoxParameter().isSelected());
        setFilterState(CafFileNamePanel.FILTER_VALUE, !filenamePanel.getJCheckBoxAnlieferungswert().isSelected());
    }

	protected void executeFilter()
	{
		DefaultTreeModel treemodel = (DefaultTreeModel)getTree().getModel();
		if (treemodel != null)
		{
			DefaultValidatingTreeNode root = (DefaultValidatingTreeNode) treemodel.getRoot();
			// Filtering is switched on at the root on every call; the update methods then add or
			// remove the individual filters.
			root.setFilterEnabled(true);
			// Only the current version's map is applied; with no version set yet, none of the
			// branches runs.
			if(getCodingVersion() == CodingVersion.CODING_1)
			{
				updateCoding1Filter();
			}
			else if(getCodingVersion() == CodingVersion.CODING_2)
			{
				updateCoding2Filter();
			}
			else if(getCodingVersion() == CodingVersion.CODING_3)
			{
				updateCoding3Filter();
			}
		}
	}

	private  void updateCoding1Filter()
	{
		// Walks each filter name of version 1 and adds or removes that filter according to its
		// flag. A lookup failure is printed, and the loop goes on with the next name.
		Iterator<?> iter = filterModelCoding1.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry filterEntry = (Map.Entry) iter.next();
			String filterName = (String) filterEntry.getKey();

			try
			{
				updateFilterTree(getFilter(filterName, CodingVersion.CODING_1), getFilterState(filterName, CodingVersion.CODING_1));
			}
			catch (EsysException e)
			{
				e.printStackTrace();
			}
		}
	}

	private  void updateCoding2Filter()
	{
		Iterator<?> iter = filterModelCoding2.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry filterEntry = (Map.Entry) iter.next();
			String filterName = (String) filterEntry.getKey();

			try
			{
				updateFilterTree(getFilter(filterName, CodingVersion.CODING_2), getFilterState(filterName, CodingVersion.CODING_2));
			}
			catch (EsysException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void updateCoding3Filter()
	{
		Iterator<?> iter = filterModelCoding3.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry filterEntry = (Map.Entry) iter.next();
			String filterName = (String) filterEntry.getKey();

			try
			{
				updateFilterTree(getFilter(filterName, CodingVersion.CODING_3), getFilterState(filterName, CodingVersion.CODING_3));
			}
			catch (EsysException e)
			{
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Writes the same flag into all three versions, so the choice carries over to a file of
	 * another coding version, then reapplies the current filters at once. Example: unticking
	 * Parameter calls this with true, so the Parameter filter is added to the root of the open
	 * tree.
	 */
	protected final void setFilterState(String name, boolean enable)
	{
		filterEnabledCoding1.put(name, enable);
		filterEnabledCoding2.put(name, enable);
		filterEnabledCoding3.put(name, enable);
		executeFilter();
	}

	private boolean getFilterState(String name, CodingVersion version) throws EsysException
	{
		// Each name queried must already have a flag in that version's map, because the result is
		// unboxed directly. A version outside the three cases raises EsysException G201.
		switch(version)
		{
			case CODING_1:
			{
				return filterEnabledCoding1.get(name).booleanValue();
			}
			case CODING_2:
			{
				return filterEnabledCoding2.get(name).booleanValue();
			}
			case CODING_3:
			{
				return filterEnabledCoding3.get(name).booleanValue();
			}
			default:
			{
				throw new EsysException("G201");
			}
		}
	}

	private final IFilter getFilter(String name, CodingVersion version) throws EsysException
	{
		// Unlike getFilterState, an unknown name yields null here, and updateFilterTree skips a
		// null filter.
		switch(version)
		{
			case CODING_1:
			{
				return filterModelCoding1.get(name);
			}
			case CODING_2:
			{
				return filterModelCoding2.get(name);
			}
			case CODING_3:
			{
				return filterModelCoding3.get(name);
			}
			default:
			{
				throw new EsysException("G201");
			}

		}
	}

	private final void updateFilterTree(IFilter filter, boolean enable)
	{
		DefaultTreeModel treemodel = (DefaultTreeModel)getTree().getModel();
		if (treemodel != null)
		{
			DefaultValidatingTreeNode root = (DefaultValidatingTreeNode) treemodel.getRoot();
			// A null filter leaves the tree untouched and triggers no structure change.
			if (filter != null)
			{
				if (enable)
				{
					root.addFilter(filter);
				}
				else
				{
					root.removeFilter(filter);
				}
				// Runs once per filter that is handled, so updating a version with three filters
				// calls it three times.
				nodeStructureChanged();
			}
		}
	}

	/**
	 * @see com.torvatec.esys.gui.AbstractTreeController#selectionChanged(com.torvatec.esys.gui.component.DefaultValidatingTreeNode[])
	 */
	@Override
	public final void selectionChanged(DefaultValidatingTreeNode[] selectedNodes)
	{
		super.selectionChanged(selectedNodes);
		// Enabled only for a single selection whose node holds a version 1 TData object; a null or
		// empty selection, several nodes, or any other object disables it.
		boolean expand2 = selectedNodes != null && selectedNodes.length == 1 && (selectedNodes[0].getUserObject() instanceof com.torvatec.esys.domain.jaxb.caf1.TData);
		tv.getActionExpand2().setEnabled(expand2);
	}

	/**
	 * @see com.torvatec.esys.gui.AbstractTreeController#getDataDirectory()
	 */
	@Override
	protected String getDataDirectory()
	{
		return "CAF";
	}

	/**
	 * @return the tv
	 */
	@Override
	protected final AbstractTreeView createTreeView(Frame frame, String title)
	{
		// Kept in tv as well as returned, because init, getView and selectionChanged use the
		// field.
		tv = new CafView(frame);
		tv.setMinimumSize(new Dimension(690, 300));
		tv.setPreferredSize(new Dimension(690, 300));
		return tv;
	}
	
	@Override
	protected final Class<Caf1> getModelType()
	{
		return Caf1.class;
	}
	
	@Override
	protected Class getTreeNodeType()
	{
		ILogicXml logic = getLogic(); 
		// The node class follows the current logic, and each Fdl logic shares the CAF node class
		// of the same number. Any other logic gives null.
		if(logic instanceof Caf1Logic || logic instanceof Fdl1Logic)
		{
			return Caf1TreeNode.class; 
		}
		else if(logic instanceof Caf2Logic || logic instanceof Fdl2Logic)
		{
			return Caf2TreeNode.class;
		}
		else if(logic instanceof Caf3Logic || logic instanceof Fdl3Logic)
		{
			return Caf3TreeNode.class;
		}
		
		return null;
	}

	/**
	 * @see com.torvatec.esys.gui.AbstractTreeController#getView()
	 */
	@Override
	public Component getView()
	{
		return tv;
	}

	@Override
	public final void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException
	{
		// Base handling runs first; the post-execute point is then used to bring the panel in line
		// with whether a file is open.
		super.execute(source, extensionPoint, param);
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint))
		{
			// Search is usable only while a file is open, and the filters are reapplied so the
			// check box states apply to the file now shown.
			boolean open = getControllerFileHandling().isFileOpen();
			filenamePanel.getActionSearch().setEnabled(open);
			if (open)
			{
				executeFilter();
			}
			// Called on every post-execute, open or not, after the filter step.
			notifyOpen(open);
		}
	}

	/**
	 * empty implementation for subclasses
	 */
	protected void notifyOpen(boolean open)
	{
	}

	/**
	 * @see com.torvatec.esys.gui.IModuleController#extendMenu()
	 */
	@Override
	public Action[][] extendMenu()
	{
		// Returns null without file-handling support; otherwise the first row holds open,
		// open-recent and close, and the second row is null.
		if (getControllerFileHandling() != null && getControllerFileHandling().getFileHandlingSupport() != null)
		{
			FileHandlingSupport support = getControllerFileHandling().getFileHandlingSupport();
			return new Action[][] { { support.getActionOpen(), support.getActionOpenRecent(), support.getActionClose() }, null };
		}
		return null;
	}

	/**
	 * @see com.torvatec.esys.gui.IModuleController#extendToolbar()
	 */
	@Override
	public Action[] extendToolbar()
	{
		// The toolbar gets only open and close, without open-recent; it returns null when there is
		// no file-handling support.
		if (getControllerFileHandling() != null && getControllerFileHandling().getFileHandlingSupport() != null)
		{
			FileHandlingSupport support = getControllerFileHandling().getFileHandlingSupport();
			return new Action[] { support.getActionOpen(), support.getActionClose() };
		}
		return null;
	}

	@Override
    protected DefaultFileHandlingController createFileHandlingController()
    {
	    return new CafFileHandlingController(getLogic(), getModelType(), getDataDirectory());
    }

	protected class CafFileHandlingController extends TreeFileHandlingController
    {
        public CafFileHandlingController(ILogicXml logic, Class<?> modelType, String dataSubDir)
        {
            super(logic, modelType, dataSubDir);
        }

        @Override
        protected Object doOpen(File file) throws EsysException
        {
        	// The logic must be chosen before super.doOpen, so that the base load uses the logic
        	// matching this file's coding version.
        	selectCodingLogicFromFile(file);
            
        	return super.doOpen(file);
        }

		private void selectCodingLogicFromFile(File file) throws EsysException
		{
			setCodingVersionFromFile(file);
			// This controller and the file-handling controller get the same logic, so later calls
			// on either agree. A version outside the three cases leaves both logics unchanged.
			switch(getCodingVersion())
			{
				case CODING_1:
				{
					CafController.this.setLogic(logicCoding1);
					getControllerFileHandling().setLogic(logicCoding1);
					break;
				}
				case CODING_2:
				{
					CafController.this.setLogic(logicCoding2);
					getControllerFileHandling().setLogic(logicCoding2);
					break;
				}
				case CODING_3:
				{
					CafController.this.setLogic(logicCoding3);
					getControllerFileHandling().setLogic(logicCoding3);
				}
			}
		}
    }
}
