package com.torvatec.esys.gui.sfa.controller.tree;

import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.sfa.model.SfaModel;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeCellRenderer;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeNode;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.commons.util.HtmlUtils;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.svt.BusDescriptionProvider;
import com.torvatec.esys.gui.svt.SvtFileUtils;
import com.torvatec.psdz.api.data.SVT;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.tree.TreeModel;
import javax.xml.bind.JAXBElement;

public class SfaTreeController extends AbstractTreeController
{
	private final DefaultFileHandlingController svtFileHandling;
	private final SvtLogic logicSvt;

	private DefaultValidatingTreeNode[] selectedNodes;

	private final SfaTreeView sfaTreeView;

	/**
	 * @param mainView parent {@link Frame}
	 */
	public SfaTreeController(Frame mainView)
	{
		super(mainView);
		// Each new tree model gets its root filter switched on in propertyChange.
		getControllerFileHandling().getChangeSupport().addPropertyChangeListener("treeModelChanged", this);

		// This is called from the constructor, so an overriding method runs before subclass fields
		// are set. It must return a DefaultFileHandlingController, or the cast fails.
		svtFileHandling = (DefaultFileHandlingController) createSvtFileHandlingController();
		// The cast holds for MySvtFileHandlingController, which passes a new SvtLogic to its super
		// constructor.
		logicSvt = (SvtLogic) svtFileHandling.getLogic();

		svtFileHandling.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

		setBusDescriptionProvider(new BusDescriptionProvider(logicSvt));

		// The cast holds because createTreeView returns a SfaTreeView.
		sfaTreeView = (SfaTreeView) getView();
		sfaTreeView.setControllerEditingTree(this);
		sfaTreeView.addSelectionListener(this);
		((SfaTreeCellRenderer) sfaTreeView.getTree().getCellRenderer()).setController(this);
	}

	/** Labels shown behind ECUs, by diagnostic address offset. */
	private final Map<Integer, List<HtmlUtils.ColoredLabel>> ecuLabels = new HashMap<>();

	/** Marks the ECUs at the addresses with the label. */
	public void markEcus(List<DiagAddress> addresses, HtmlUtils.ColoredLabel label) {
		for (DiagAddress address : addresses) {
			ecuLabels.computeIfAbsent(address.getOffsetAsInt(), k -> new ArrayList<>()).add(label);
		}
	}

	/** Removes all marks. */
	public void resetEcuMarks() {
		ecuLabels.clear();
	}

	/**
	 * @return the labels of the ECU shown by the node, none for other nodes
	 */
	public HtmlUtils.ColoredLabel[] getLabelsForEcuNode(DefaultValidatingTreeNode node) {
		if (node.getUserObject() instanceof EcuIdentifierSfa) {
			int offset = ((EcuIdentifierSfa) node.getUserObject()).getEcuIdentifier().getDiagnosticAddress();
			return ecuLabels.getOrDefault(offset, new ArrayList<>()).toArray(new HtmlUtils.ColoredLabel[0]);
		}
		return new HtmlUtils.ColoredLabel[0];
	}

	@Override
	protected AbstractTreeView createTreeView(final Frame frame, String dataDirectoryIcon)
	{
		return new SfaTreeView(frame);
	}

	/**
	 * @return {@link ILogicXml}
	 */
	@Override
	protected final ILogicXml createLogic()
	{
		// This logic holds a SfaModel, which getSfaModel() casts to.
		return new SfaSvtLogic();
	}

	/**
	 * @return expected type of svt model
	 */
	@Override
	protected final Class<?> getModelType()
	{
		return TSVT.class;
	}

	/**
	 * @return the type of the tree node
	 */
	@Override
	protected Class<?> getTreeNodeType()
	{
		return SfaTreeNode.class;
	}

	/**
	 * Creates the controller for edit SVT file.
	 *
	 * @return the created {@link IFileHandlingController}
	 */
	protected IFileHandlingController createSvtFileHandlingController()
	{
		return new MySvtFileHandlingController();
	}

	/**
	 * Sets the certTree of the svt.
	 *
	 * @param svt model
	 */
	protected void setSfaTreeModel(SfaModel svt) throws InvalidDataException
	{
		getLogic().setModel(svt);
	}

	/**
	 * Shows the model in the view.
	 */
	protected void showModelInView()
	{
		DefaultFileHandlingController superController = getControllerFileHandling();
		superController.showInView();
	}

	/**
	 * @param evt for this controller
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		super.propertyChange(evt);
		String name = evt.getPropertyName();
		if ("treeModelChanged".equals(name)) {
			TreeModel m = (TreeModel) evt.getNewValue();
			if (m != null) {
				SfaTreeNode node = (SfaTreeNode) m.getRoot();
				node.setFilterEnabled(true);
			}
		}
	}

	/**
	 * delegates the selected nodes to the super class. After that the reference on the selected nodes is set
	 *
	 * @param pSelectedNodes selected nodes
	 */
	@Override
	public void selectionChanged(DefaultValidatingTreeNode[] pSelectedNodes)
	{
		super.selectionChanged(pSelectedNodes);
		// Only the reference is kept; the caller's array is not copied.
		selectedNodes = pSelectedNodes;
	}

	public final DefaultFileHandlingController getSvtFileHandlingController()
	{
		return svtFileHandling;
	}

	public SfaModel getSfaModel()
	{
		return (SfaModel) getLogic().getModel();
	}

	public DefaultValidatingTreeNode[] getSelectedNodes()
	{
		return selectedNodes;
	}

	/**
	 * {@link DefaultFileHandlingController} implementation for files with the SVT extension.
	 */
	public class MySvtFileHandlingController extends DefaultFileHandlingController
	{
		public MySvtFileHandlingController()
		{
			super(new SvtLogic(), TSVT.class, "SVT");
		}

		/**
		 * Build SfaModel from raw data.
		 *
		 * @param model raw data
		 * @return {@link SfaModel}
		 * @throws EsysException
		 */
		public SfaModel buildModel(Object model) throws EsysException
		{
			SVT svt = null;
			// The SVT is converted with or without the live connection, depending on the current
			// connection state.
			if (PsdzConnection.isConnected()) {
				svt = SvtLogic.getModelAsPsdz(model);
			} else {
				svt = SvtLogic.getModelAsPsdzNoConnection(model);
			}
			SfaModel sfaModel = new SfaModel(svt);
			// Sets the model of the outer controller's logic, not the SvtLogic owned by this
			// handler.
			setSfaTreeModel(sfaModel);
			return sfaModel;
		}

		@Override
		public final void open(File file) throws EsysException
		{
			// If the SVT update does not succeed, open stops silently: no model, current file or
			// events change.
			if (!SvtFileUtils.updateSvtFile(file, this.getFileHandlingSupport().getView().getFrame())) {
				return;
			}

			Object model = doOpen(file);

			// just create tree model
			SfaModel modelSfaTree = buildModel(model);

			showInView(modelSfaTree);

			// The current file is set before postOpen and postExecute, so listeners see the new
			// file.
			setCurrentFile(file);
			postOpen();
			postExecute("modelChanged");
		}

		@Override
		public final void close() throws EsysException
		{
			// buildModel(null) gives the tree an empty SfaModel. The next line clears this
			// handler's own SvtLogic.
			SfaModel sfaTreeModel = buildModel(null);
			getLogic().setModel(null);

			showInView(sfaTreeModel);

			setCurrentFile((File) null);
			setDirty(false);
			postClose();
			postExecute(ExtensionPoint.EP_PARAM_EXECUTE_CLOSE);
		}

		@Override
		public final void open(String description) throws EsysException
		{
			// Rebuilds the cert tree from this handler's SvtLogic model before the default open
			// runs.
			buildModel(getLogic().getModel());
			super.open(description);
		}

		@Override
		public void showInView()
		{
			showInView(null);
		}

		public void showInView(Object model)
		{
			// The argument is ignored; the outer controller's current model is shown.
			showModelInView();
			expandAll();
		}
	}

	private class SfaSvtLogic extends AbstractLogicJaxb2
	{

		public SfaSvtLogic() {
			super(SfaModel.class, null, null);
			// Ensures the logic holds an empty SfaModel from construction on, so getModel()
			// starts non-null.
			reset();
		}

		public void reset() {
			try {
				setModel(new SfaModel(null));
			}
			catch (InvalidDataException ex) {
				// An empty SfaModel is not expected to fail validation, so a failure here is
				// treated as an illegal state.
				throw new EsysIllegalStateException("Impossible", null, ex);
			}
		}

    /**
     * This logic only holds the in-memory cert model; object editing and file I/O throw
     * UnsupportedOperationException.
     */
    @Override
    public Object cloneObject(Object object)
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public Object createObject(String propertyType)
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public Object detachObject(Object object, String propertyName, Object parent)
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public Object open(File file) throws DAException
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public void save(File file) throws DAException
    {
      throw new UnsupportedOperationException();
    }

		protected String getSchemaPath()
		{
			return "/xsd/psdz/svt.xsd";
		}

		protected JAXBElement<?> getModelAsJAXBElement()
		{
			return new JAXBElement<>(getRootElement(), TSVT.class, (TSVT) this.getModel());
		}

	}

}
