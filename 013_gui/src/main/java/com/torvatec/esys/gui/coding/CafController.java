/*
 * Controls the CAF tree module, which can show files in two coding formats, each with its own
 * logic object and filter set. Opening a file goes through CafFileHandlingController.doOpen, which
 * reads the coding version from the file and switches both this controller and the file-handling
 * controller to the matching logic before parsing. After each file-handling step the postExecute
 * extension reapplies the current version's filters to the tree root. Filter on/off states come
 * from the CafFileNamePanel checkboxes through setFilterState, which writes the same state for
 * both versions.
 */
package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.CodingUtils;
import com.torvatec.esys.commons.util.CodingUtils.CodingVersion;
import com.torvatec.esys.domain.AbstractLogic;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.base.caf.Caf;
import com.torvatec.esys.domain.base.caf.TDatagroup;
import com.torvatec.esys.domain.base.caf.TFunction;
import com.torvatec.esys.domain.base.caf.TParamCluster;
import com.torvatec.esys.domain.base.caf.TStorageInfo;
import com.torvatec.esys.domain.coding.Caf2Logic;
import com.torvatec.esys.domain.coding.CafLogic;
import com.torvatec.esys.domain.coding.Fdl2Logic;
import com.torvatec.esys.domain.jaxb.caf2.TData;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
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

public class CafController extends AbstractTreeController implements IModuleController {

	private AbstractTreeView  tv;

	private CafFileNamePanel filenamePanel;

	/**
	 * Coding 1 filters keyed by the CafFileNamePanel FILTER_ constants. The matching enabled map
	 * needs an entry for every key here, because getFilterState unboxes the stored Boolean and a
	 * missing entry would throw NullPointerException.
	 */
	private Map<String, IFilter> filterModelCoding1 = new HashMap<String, IFilter>();

	private Map<String, Boolean> filterEnabledCoding1 = new HashMap<String, Boolean>();

	/**
	 * Coding 2 has only the parameter and default-value filters, so storage-info and condition
	 * nodes are never filtered for such files.
	 */
	private Map<String, IFilter> filterModelCoding2 = new HashMap<String, IFilter>();

	private Map<String, Boolean> filterEnabledCoding2 = new HashMap<String, Boolean>();

	/**
	 * Null until the first file is opened; while it is null, executeFilter applies no filter.
	 */
	private CodingVersion codingVersion;

	protected AbstractLogic logicCoding1;

	protected AbstractLogicJaxb2 logicCoding2;

	public CafController(Frame frame) {
		super(frame);
		init();
	}

	@Override
	protected AbstractLogic createLogic() {
		// Both logic objects are built once and the coding 1 logic is returned as the initial one.
		// selectCodingLogicFromFile later switches between these two instances rather than
		// creating new ones.
		logicCoding1 = new CafLogic();
		logicCoding2 = new Caf2Logic();
		return logicCoding1;
	}

	/**
	 * If the file's version is neither coding 1 nor coding 2, the logic from the previous file
	 * stays in place.
	 */
	private void selectCodingLogicFromFile(File file) throws EsysException {
		setCodingVersionFromFile(file);
		if (getCodingVersion() == CodingVersion.CODING_1)
			useCoding1Logic();
		else if (getCodingVersion() == CodingVersion.CODING_2)
			useCoding2Logic();
	}

	private void useCoding1Logic() {
		setLogic(logicCoding1);
		// The file-handling controller keeps its own logic reference, so both must be set;
		// otherwise parsing and tree building would use different logics.
		getControllerFileHandling().setLogic(logicCoding1);
	}

	private void useCoding2Logic() {
		setLogic(logicCoding2);
		getControllerFileHandling().setLogic(logicCoding2);
	}

	protected void setCodingVersionFromFile(File file) throws EsysException {
		setCodingVersion(CodingUtils.getCodingVersionFromCafFile(file));
	}

	protected void setCodingVersion(CodingVersion codingVersion) {
		this.codingVersion = codingVersion;
	}

	protected CodingVersion getCodingVersion() {
		return codingVersion;
	}

	/**
	 * Dereferences tv, so createTreeView must already have assigned it when the constructor calls
	 * init.
	 */
	private void init() {
		tv.addSelectionListener(this);
		// Makes the file-handling controller call execute with postExecute after its operations,
		// which is where filters are reapplied.
		getControllerFileHandling().registerExtension("postExecute", this);

		FileHandlingSupport support = tv.getFileHandlingSupport();
		// filenamePanel stays null when the view supplies no panel, yet initFilter and execute
		// both use it, so a CafFileNamePanel is required.
		if (support != null && support.getFileNamePanel() != null) {
			filenamePanel = (CafFileNamePanel) support.getFileNamePanel();
			filenamePanel.setController(this);
		}
		initFilter();
		tv.addContextMenu(tv.getActionExpand2());
	}

	/**
	 * Storage-info and condition filters for coding 1 start enabled. The parameter and
	 * default-value states follow their checkboxes, which start ticked, so setFilterState(name,
	 * !true) leaves those two filters off at start.
	 */
	private final void initFilter() {
		filterModelCoding1.put(CafFileNamePanel.FILTER_SI, new TypeFilter(TStorageInfo.class));
		filterModelCoding1.put(CafFileNamePanel.FILTER_PARAM, new TypeFilter(TFunction.CondParamType.class));
		// Matches nodes by message key rather than by type; the key is built from the function
		// type class name and DefVal.
		filterModelCoding1.put(CafFileNamePanel.FILTER_VALUE, new TreeNodeKeyFilter(Messages.buildKey(TDatagroup.FunctionType.class.getName(), "DefVal", null)));
		filterModelCoding1.put(CafFileNamePanel.FILTER_BEDINGUNG, new TypeFilter(TParamCluster.BoolType.class));
		filterEnabledCoding1.put(CafFileNamePanel.FILTER_SI, true);
		filterEnabledCoding1.put(CafFileNamePanel.FILTER_BEDINGUNG, true);

		filterModelCoding2.put(CafFileNamePanel.FILTER_PARAM, new TypeFilter(com.torvatec.esys.domain.jaxb.caf2.TFunction.CondParam.class));
		filterModelCoding2.put(CafFileNamePanel.FILTER_VALUE, new TreeNodeKeyFilter(Messages.buildKey(TData.Function.class.getName(), "DefVal", null)));
		setFilterState(CafFileNamePanel.FILTER_PARAM, !filenamePanel.getJCheckBoxParameter().isSelected());
		setFilterState(CafFileNamePanel.FILTER_VALUE, !filenamePanel.getJCheckBoxAnlieferungswert().isSelected());
	}

	/**
	 * Turns filtering on at the root, then adds or removes every filter of the current version.
	 * For example, with coding 2, an unticked parameter box and a ticked default-value box, the
	 * CondParam type filter is added and the default-value key filter is removed.
	 */
	protected void executeFilter() {
		DefaultTreeModel treemodel = ((DefaultTreeModel) getTree().getModel());
		if (treemodel != null) {
			DefaultValidatingTreeNode root = (DefaultValidatingTreeNode) treemodel.getRoot();
			root.setFilterEnabled(true);

			if (getCodingVersion() == CodingVersion.CODING_1)
				updateCoding1Filter();
			else if (getCodingVersion() == CodingVersion.CODING_2)
				updateCoding2Filter();
		}
	}

	private void updateCoding1Filter() {
		Iterator<?> iter = filterModelCoding1.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry filterEntry = (Map.Entry) iter.next();
			String filterName = (String) filterEntry.getKey();
			// A failure for one filter is printed and the loop goes on, so one bad entry does not
			// stop the remaining filters.
			try {
				updateFilterTree(getFilter(filterName, CodingVersion.CODING_1), getFilterState(filterName, CodingVersion.CODING_1));
			} catch (EsysException e) {
				e.printStackTrace();
			}
		}
	}

	private void updateCoding2Filter() {
		Iterator<?> iter = filterModelCoding2.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry filterEntry = (Map.Entry) iter.next();
			String filterName = (String) filterEntry.getKey();
			try {
				updateFilterTree(getFilter(filterName, CodingVersion.CODING_2), getFilterState(filterName, CodingVersion.CODING_2));
			} catch (EsysException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Writes the state into both versions' maps, so the user's choice survives a switch of coding
	 * version, and then reapplies the filters at once. The panel checkboxes call this with the
	 * inverse of their ticked state.
	 */
	protected final void setFilterState(String name, boolean enable) {
		filterEnabledCoding1.put(name, enable);
		filterEnabledCoding2.put(name, enable);
		executeFilter();
	}

	/**
	 * Only coding 1 and coding 2 are handled; any other version, including null, raises an
	 * EsysException.
	 */
	private boolean getFilterState(String name, CodingVersion version) throws EsysException {
		if (version == CodingVersion.CODING_1)
			return filterEnabledCoding1.get(name);
		else if (version == CodingVersion.CODING_2)
			return filterEnabledCoding2.get(name);
		else
			throw new EsysException("G207");
	}

	private final IFilter getFilter(String name, CodingVersion version) throws EsysException {
		if (version == CodingVersion.CODING_1)
			return filterModelCoding1.get(name);
		else if (version == CodingVersion.CODING_2)
			return filterModelCoding2.get(name);
		else
			throw new EsysException("G207");
	}

	/**
	 * A null filter, such as a name with no entry for this version, leaves the tree untouched.
	 * Otherwise the structure-changed notice is sent after each single filter change.
	 */
	private final void updateFilterTree(IFilter filter, boolean enable) {
		DefaultTreeModel treemodel = ((DefaultTreeModel) getTree().getModel());
		if (treemodel != null) {
			DefaultValidatingTreeNode root = (DefaultValidatingTreeNode) treemodel.getRoot();
			if (filter != null) {
				if (enable) {
					root.addFilter(filter);
				} else {
					root.removeFilter(filter);
				}
				nodeStructureChanged();
			}
		}
	}

	public final void selectionChanged(DefaultValidatingTreeNode[] selectedNodes) {
		super.selectionChanged(selectedNodes);
		// Expand2 is offered only when exactly one node is selected and its user object is a
		// coding 1 TData.
		boolean expand2 = (selectedNodes != null) && (selectedNodes.length == 1) && selectedNodes[0].getUserObject() instanceof com.torvatec.esys.domain.base.caf.TData;
		tv.getActionExpand2().setEnabled(expand2);
	}

	@Override
	protected String getDataDirectory() {
		return "CAF";
	}

	@Override
	protected final AbstractTreeView createTreeView(Frame frame, String title) {
		tv = new CAFView(frame);
		tv.setMinimumSize(new Dimension(690, 300));
		tv.setPreferredSize(new Dimension(690, 300));
		return tv;
	}

	@Override
	protected final Class getModelType() {
		return Caf.class;
	}

	@Override
	protected Class getTreeNodeType() {
		// Chosen from the logic active at call time, so it matches a newly opened file only after
		// doOpen has switched the logic.
		ILogicXml logic = getLogic();
		if ((logic instanceof Caf2Logic) || (logic instanceof Fdl2Logic))
			return CAF2TreeNode.class;
		else
			return CAFTreeNode.class;
	}

	@Override
	public Component getView() {
		return tv;
	}

	public final void execute(Object source, String extensionPoint, Object param) throws EsysException {

		// After the base handling, postExecute makes the search action follow whether a file is
		// open, reapplies filters only when a file is open, and informs subclasses through
		// notifyOpen.
		super.execute(source, extensionPoint, param);
		if ("postExecute".equals(extensionPoint)) {

			boolean open = getControllerFileHandling().isFileOpen();
			filenamePanel.getActionSearch().setEnabled(open);
			if (open)
				executeFilter();
			notifyOpen(open);
		}
	}

	protected void notifyOpen(boolean open) {
		// default implementation does nothing
	}

	@Override
	public Action[][] extendMenu() {
		// Returns one menu group with open, recent files and close, plus a null second entry;
		// returns null when there is no file-handling support.
		if (getControllerFileHandling() == null || getControllerFileHandling().getFileHandlingSupport() == null)
			return null;
		FileHandlingSupport support = getControllerFileHandling().getFileHandlingSupport();
		return new Action[][] { new Action[] { support.getActionOpen(), support.getActionOpenRecent(), support.getActionClose() }, null };
	}

	@Override
	public Action[] extendToolbar() {
		if (getControllerFileHandling() == null || getControllerFileHandling().getFileHandlingSupport() == null)
			return null;
		FileHandlingSupport support = getControllerFileHandling().getFileHandlingSupport();
		return new Action[] { support.getActionOpen(), support.getActionClose() };
	}

	@Override
	protected DefaultFileHandlingController createFileHandlingController() {
		return new CafFileHandlingController(getLogic(), getModelType(), getDataDirectory());
	}

	protected class CafFileHandlingController extends AbstractTreeController.TreeFileHandlingController {

		public CafFileHandlingController(ILogicXml logic, Class<?> modelType, String dataSubDir) {
			super(logic, modelType, dataSubDir);
		}

		@Override
		protected Object doOpen(File file) throws EsysException {
			// The logic is selected before the base open, so the file is parsed by the logic of
			// its own coding version.
			selectCodingLogicFromFile(file);
			return super.doOpen(file);
		}

	}

}
