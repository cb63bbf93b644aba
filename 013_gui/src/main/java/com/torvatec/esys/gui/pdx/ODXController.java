/*
 * Edits a PDX container through a Swing tree. The container is loaded through PDXLogic and
 * mirrored in a tree of ODXChargerTreeNode objects. Each user action on a tree node (adding or
 * deleting SWEs, CAFs, GWTBs, SVTs, configs, blumaps, documents or ECU variants, renaming,
 * changing a base variant) first calls PDXLogic and then patches the tree model, keeping the
 * expansion state. The fields dirty, currentFile and containerOk are shared by every edit path,
 * and enableActions reads them so the toolbar always matches whether a container is open, savable
 * and modified. The usual order is load, edit, then save or close, and close resets all that
 * state. SVT and TAL generation for the selected ECU variants and the external PDX check are also
 * started from here.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.pdx.BRVSettings;
import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.domain.pdx.BasevariantWarningException;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.domain.pdx.PDXContainer;
import com.torvatec.esys.domain.pdx.PDXContainerType;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.pdx.SWEDetailInfo;
import com.torvatec.esys.domain.pdx.VirtualFile;
import com.torvatec.esys.domain.pdx.tx.TxWrapper;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.tal.TalCalcConfig;
import com.torvatec.esys.domain.pdx.PDXUtils;
import com.torvatec.esys.domain.pdx.indexfile.ODXSweData;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.psdz.api.data.IStufe;
import java.util.HashSet;
import java.util.Set;
import javax.swing.JList;
import javax.swing.JScrollPane;
import com.torvatec.esys.domain.pdx.tx.OdxCheckResult;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.TabbedView;
import com.torvatec.esys.gui.component.ValidatingTree;
import com.torvatec.esys.gui.component.ValidatingTreeNode;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.IFrameExtension;

import java.util.zip.ZipEntry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 * Module controller for the PDX editor. Tree nodes are told apart by integer types: 1 is an ECU
 * variant, 2 its base variant, 3 its SWE list, 4 a SWE, 5 and 6 the CAF list and a CAF, 7 and 8
 * the SVT list and an SVT, 15 and 16 the config list and a config, 21 the blumap status, 22 and 23
 * the DOC list and a document, 24 and 25 the blumaps folder and a blumap, 26 and 27 the GWTB list
 * and a GWTB.
 */
public class ODXController extends AbstractController
		implements IModuleController, IFrameExtension
{
	private static Logger logger = Logger.getLogger(ODXController.class);
	private ODXChargerView odxChargerView;
	private ODXChargerFilesView odxChargerFilesView;
	private ODXCheckerMessagesView odxCheckerMessagesView;
	private ODXTreeCellEditor treeCellEditor;
	private PDXLogic pdxLogic;
	private TalLogic talLogic;
	private SvtLogic svtLogic;
	/**
	 * True after any edit until the next save, saveAs, load or close. Only Save is enabled while
	 * it is set, and Check is enabled only while it is clear.
	 */
	private boolean dirty;
	/**
	 * Set to false when loading reports C131. While false, Save, SaveAs, Update and Select BRV
	 * stay disabled even with a file open.
	 */
	private boolean containerOk;
	private File currentFile; // null: no file loaded
	/**
	 * Used only by setTestSelection, as the starting point of the next relative selection.
	 */
	private ODXChargerTreeNode[] selectedNodes;
	private Component moduleView;
	private TabbedView bottomView;
	/**
	 * Set by createConfigListNode while the tree is built. The blumaps folder and the document
	 * nodes are created through this node, so it must exist first.
	 */
	private ODXChargerTreeNode configListNode;
	/**
	 * Created lazily under configListNode. It is reset to null on close and on update so that the
	 * next build makes a fresh folder.
	 */
	private ODXChargerTreeNode blumapNode;
	/**
	 * Keeps the F2 listener from being added to the reused tree component again on every load.
	 */
	private boolean clearingStatuslineInitialized;

	/**
	 * Lays out the tree view above a tabbed area holding the file list and the checker messages.
	 * The constructor registers itself with pdxLogic's change support, so propertyChange receives
	 * the base-variant events. Only the load action is enabled here; enableActions sets all other
	 * actions later.
	 */
	public ODXController(Frame frame)
	{
		odxChargerView = new ODXChargerView(frame, this);
		odxChargerFilesView = new ODXChargerFilesView(frame, this);
		odxCheckerMessagesView = new ODXCheckerMessagesView(frame);

		bottomView = new TabbedView(frame);
		bottomView.addNewTab(odxChargerFilesView, Messages.getString("ODXController.tab.files"));
		bottomView.addNewTab(odxCheckerMessagesView, Messages.getString("ODXController.tab.messages"));
		bottomView.setMinimumSize(new Dimension(500, 100));

		odxChargerView.setMinimumSize(new Dimension(500, 100));
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setPreferredSize(new Dimension(500, 250));
		panel.add(odxChargerView.addBottom(bottomView, 0.5, false));

		moduleView = panel;

		pdxLogic = new PDXLogic();
		talLogic = new TalLogic();
		svtLogic = new SvtLogic();

		odxChargerView.getActionLoadPDXContainer().setEnabled(true);
		pdxLogic.getChangeSupport().addPropertyChangeListener(this);
	}

	public final Action[] extendToolbar()
	{
		return new Action[]
				{
				odxChargerView.getActionLoadPDXContainer(), odxChargerView.getActionSave(),
				odxChargerView.getActionClose()
				};
	}

	public final Action[][] extendMenu()
	{
		return new Action[][]
				{
				{
				odxChargerView.getActionLoadPDXContainer(),
				odxChargerView.getActionLoadRecentPDXContainer(),
				odxChargerView.getActionSave(), odxChargerView.getActionSaveAs(),
				odxChargerView.getActionClose()
				}, null
		};
	}

	public final void prepareModule(Map params)
	{
		// nothing to do so far
	}

	public final Component getView()
	{
		return moduleView;
	}

	/**
	 * Asks about saving first. A cancel throws UserCanceledException before removeTempFiles runs,
	 * so the temporary files survive a cancelled close.
	 */
	public final void closeModule() throws EsysException
	{
		checkForSavePdxContainer();
		removeTempFiles();
	}

	/**
	 * Asks whether to save a modified PDX container; cancelling throws UserCanceledException.
	 */
	public final void checkForSavePdxContainer() throws EsysException
	{
		if (isDirty())
		{
			final int result = JOptionPane.showConfirmDialog(odxChargerView.getFrame(), com.torvatec.esys.commons.Messages.getString("G128"),
					"PDX-Charger", JOptionPane.YES_NO_CANCEL_OPTION);
			switch (result)
			{
			case JOptionPane.YES_OPTION:
				save();
				break;
			case JOptionPane.NO_OPTION:
				break;
			// Cancel and closing the dialog (CLOSED_OPTION) both land here and abort the caller.
			default:
				throw new UserCanceledException();
			}
		}
	}

	/**
	 * Runs before the project name of an import is asked for: a modified container must be saved
	 * first, and an open vehicle connection is closed after the user agreed.
	 */
	public final void preparePdxImport() throws EsysException
	{
		// Passed to the connect action so that dropping the connection reports no progress.
		final IProgressMonitor dummyMonitor = new NullProgressMonitor();
		if (isDirty())
		{
			final int result = JOptionPane.showConfirmDialog(odxChargerView.getFrame(),
					com.torvatec.esys.commons.Messages.getString("G161", null, com.torvatec.esys.commons.Messages.TYPE_GUI_KEY), Messages.getString("ODXChargerView.save.title"),
					JOptionPane.YES_NO_OPTION);
			// Unlike checkForSavePdxContainer, there is no "don't save" path: any answer other
			// than Yes cancels the import.
			if (result != JOptionPane.YES_OPTION)
			{
				throw new UserCanceledException();
			}
			save();
		}
		// The cast assumes the frame is an EsysFrame. Its connect action runs inside this call,
		// under the dummy monitor.
		if (PsdzConnection.isConnected())
		{
			if (!DialogUtil.askForConfirmation(odxChargerView.getFrame(),
					Messages.getString("ODXChargerView.ActionImportPDX.confirmClose.title"), com.torvatec.esys.commons.Messages.getString("G173")))
			{
				throw new UserCanceledException();
			}
			((EsysFrame) odxChargerView.getFrame()).getActionConnect().actionPerformedWithinAction(null, dummyMonitor);
		}
	}

	/**
	 * Shows the I-Stufen installed in the PSdZ data and deletes the ones the user selects.
	 */
	public final void openDeletePdxDialog(ActionEvent event, IProgressMonitor monitor) throws EsysException
	{
		final List<String> installed = PsdzConfiguration.getInstance().requestInstalledIStufen();
		final JList<String> list = new JList<String>(new Vector<String>(installed));
		final int result = JOptionPane.showConfirmDialog(odxChargerView.getFrame(), new JScrollPane(list),
				Messages.getString("ODXChargerView.jButtonDeletePDX"), JOptionPane.OK_CANCEL_OPTION);
		// Cancelling the dialog or selecting nothing returns without deleting anything.
		if (result != JOptionPane.OK_OPTION || list.getSelectedValuesList().isEmpty())
		{
			return;
		}
		final Set<IStufe> toDelete = new HashSet<IStufe>();
		// Each selected label is turned into an IStufe by valueOf, and the set drops duplicates.
		for (String iStufe : list.getSelectedValuesList())
		{
			toDelete.add(IStufe.valueOf(iStufe));
		}
		PsdzConfiguration.getInstance().deleteIStufen(toDelete);
	}

	// Delete the selected ECU variant node - including its children -
	// from the data model and tree
	public final void deleteEcuVariant(DefaultMutableTreeNode popupNode) throws EsysException
	{
		logger.log(Log.TRACE, "Deleting ECU-Variant: " + popupNode);
		ECUVariant ecuVariant = ((ECUVariantUserObject) popupNode.getUserObject()).getEcuVariant();
		// pdxLogic removes the variant and returns SWE names that are reported afterwards.
		List<String> sweWithReferences = pdxLogic.deleteECUVariant(ecuVariant);
		deleteECUVariantNode(popupNode);
		// The model and the tree are already updated before G165 may be thrown, so the caller gets
		// an exception even though the deletion took effect.
		setDirty(true);
		throwExceptionDeletedSWEWithReferences(sweWithReferences);
	}

	private void deleteECUVariantNode(DefaultMutableTreeNode popupNode)
	{
		ODXChargerTreeNode parent = (ODXChargerTreeNode) popupNode.getParent();
		// The index is read before removal because nodesWereRemoved needs the child's former
		// position.
		int index = parent.getIndex(popupNode);
		parent.remove(popupNode);
		updateDeleteInTreeStructure(parent, popupNode, index);
	}

	// Deletes a SWEFile from the swes of the PDX-Container
	public final void deleteSWEFile(VirtualFile sweFile)
	{
		pdxLogic.deleteSWEFile(sweFile);
		ValidatingTree tree = odxChargerView.getTree();
		TreeSelectionModel smodel = tree.getSelectionModel();
		TreePath treePath = smodel.getSelectionPath();
		DefaultMutableTreeNode node;
		// With nothing selected, the root is passed, so the file list falls back to the root SWE
		// list.
		if (treePath == null)
		{
			node = (DefaultMutableTreeNode) tree.getModel().getRoot();
		} else
		{
			node = (DefaultMutableTreeNode) treePath.getLastPathComponent();
		}
		selectionChanged(node);
		setDirty(true);
	}
	// Deletes a SWEFile from the swes of the PDX-Container

	public final void deleteSWEFile(String sweFile)
	{
		deleteSWEFile(pdxLogic.getVirtualFile(sweFile));
	}
	// Delete the selected nodes from the data model and tree

	private void deleteSimpleODXNode(ODXChargerTreeNode nodes[]) throws EsysException
	{
		for (int i = 0; i < nodes.length; i++)
		{
			ODXChargerTreeNode node = nodes[i];
			logger.log(Log.TRACE, "Deleting " + node.toString());
			// Document nodes hold a ZipEntry and are removed by entry name. All other nodes are
			// resolved to a VirtualFile through their label.
			if (nodes[i].getType() == 23)
			{
				pdxLogic.deleteComponentDoc(((ZipEntry) nodes[i].getUserObject()).getName());
			}
			else
			{
				// Removes the file from the container, deletes the VirtualFile and drops its
				// A-block entry from the index file. checkFile first throws G100 if the label has
				// no file.
				VirtualFile f = pdxLogic.getVirtualFileFirst(node.toString());

				checkFile(f, node);

				PDXLogic.getActualPdxContainer().deleteElement(f);
				f.delete();

				pdxLogic.getIndexFileManager().deleteAblockElement(f.getFilename());
			}

			// The tree is updated after each node. If a later node throws, the earlier deletions
			// stay done and dirty is already set.
			ODXChargerTreeNode parent = (ODXChargerTreeNode) node.getParent();
			int index = parent.getIndex(node);
			parent.remove(node);
			updateDeleteInTreeStructure(parent, node, index);
			updateChangeInTreeStructure(parent);
			setDirty(true);
		}
	}

	/**
	 * Throws G100 with the node label when no VirtualFile matches it.
	 */
	private void checkFile(VirtualFile f, ODXChargerTreeNode node) throws EsysException
	{
		if (f == null)
		{
			throw new EsysException("G100", new Object[]
			{node.toString()});
		}
	}

	/**
	 * Compares the file name with the expected name case-insensitively: "BluMap.XML" against
	 * "blumap.xml" passes. A mismatch throws G184 as a question-type message, so the caller can
	 * let the user decide.
	 */
	public final void checkNameConvention(File fileBlupmap, String nameConvention) throws EsysException
	{
		String filename = fileBlupmap.getName().toLowerCase();
		nameConvention = nameConvention.toLowerCase();
		if (!filename.equals(nameConvention))
		{
			EsysAppException ex = new EsysAppException("G184", new Object[]
			{filename, nameConvention, null});
			ex.setMessageType(EsysException.MESSAGE_TYPE_QUESTION);
			throw ex;
		}
	}

	public final void checkTemplateFiles(TreePath[] path) throws EsysException
	{
		// Document nodes (ZipEntry user objects) are skipped. Every other selected node must
		// resolve to a file, or checkFile throws G100.
		ValidatingTreeNode nodes[] = new ValidatingTreeNode[path.length];
		for (int z = 0; z < path.length; z++)
		{
			nodes[z] = (ODXChargerTreeNode) path[z].getLastPathComponent();
		}
		StringBuffer result = new StringBuffer();

		for (int i = 0; i < nodes.length; i++)
		{
			ODXChargerTreeNode node = (ODXChargerTreeNode) nodes[i];
			Object uo = node.getUserObject();
			if (!(uo instanceof ZipEntry))
			{
				VirtualFile f = pdxLogic.getVirtualFile(node.toString());

				checkFile(f, node);

				if (pdxLogic.getIndexFileManager().isTemplateFile(f.getFilename()))
				{
					// template files can not be deleted
					if (result.length() == 0)
					{
						result.append("\n");
					}
					result.append("    ").append(f.getFilename()).append("\n");
				}
			}
		}
		if (result.length() > 0)
		{
			// G146 is a question-type message listing the template files that cannot be deleted.
			EsysAppException ex = new EsysAppException("G146", new Object[]
			{result.toString()}, null);
			ex.setMessageType(EsysException.MESSAGE_TYPE_QUESTION);
			throw ex;
		}
	}

	// Delete the selected nodes from the data model and tree
	public final void deleteSimpleODXNode(TreePath[] path) throws EsysException
	{
		ODXChargerTreeNode nodes[] = new com.torvatec.esys.gui.pdx.ODXChargerTreeNode[path.length];
		for (int z = 0; z < path.length; z++)
		{
			nodes[z] = (ODXChargerTreeNode) path[z].getLastPathComponent();
		}
		deleteSimpleODXNode(nodes);
		// The deleted files may be blumaps or SWEs that the blumap status depends on, so every
		// status is recomputed before the whole tree is refreshed.
		updateBlumaps();
		updateChangeInTreeStructure((DefaultMutableTreeNode) odxChargerView.getTree().getModel().getRoot());
	}

	/**
	 * Visits only direct children of the root that are ECU variants (type 1) and recomputes each
	 * one's blumap-status child (type 21). It changes only the user object; the caller sends the
	 * structure event.
	 */
	private void updateBlumaps()
	{
		ODXChargerTreeNode root = (ODXChargerTreeNode) odxChargerView.getTree().getModel().getRoot();
		for (int z = 0; z < root.getChildCount(); z++)
		{
			ODXChargerTreeNode treeNode = (ODXChargerTreeNode) root.getChildAt(z);
			if (treeNode.getType() == 1)
			{
				for (int i = 0; i < treeNode.getChildCount(); i++)
				{
					ODXChargerTreeNode node = (ODXChargerTreeNode) treeNode.getChildAt(i);
					if (node.getType() == 21)
					{
						ECUVariantUserObject userObj = (ECUVariantUserObject) node.getUserObject();
						userObj.setUserObject(checkBlumap((ECUVariantUserObject) treeNode.getUserObject()));
					}
				}
			}
		}
	}

	/**
	 * Returns null when the variant has no BlupFlup. Otherwise it returns pdxLogic's verdict on
	 * the updater for the variant's referenced SWEs, so the status node holds three states.
	 */
	private Boolean checkBlumap(ECUVariantUserObject ecuVarUserObj)
	{
		ECUVariant ecuVar = ecuVarUserObj.getEcuVariant();
		if (ecuVar.containsBlupFlup())
		{
			return pdxLogic.checkUpdaterinBlumap(ecuVar.getReferencedSwes());
		} else //no updater
		{
			return null;
		}

	}

	public final void addSVT(DefaultMutableTreeNode popupNode, File[] files) throws EsysException
	{
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			// The file goes into the container before the duplicate check. If the check fails, the
			// earlier files of the array keep their nodes.
			VirtualFile f = pdxLogic.addSvt(file);
			for (int z = 0; z < popupNode.getChildCount(); z++)
			{
				// A duplicate is found by comparing display labels with the node's existing
				// children.
				if (popupNode.getChildAt(z).toString().equals(f.toString()))
				{
					throw new EsysAppException("G114", new Object[]
					{f.toString()});
				}
			}

			logger.log(Log.TRACE, "Adding SVT " + file.getName());
			ODXChargerTreeNode child = ((ODXChargerTreeNode) popupNode).createSimpleODXNode(f.toString(),
					8);
			popupNode.add(child);
			updateChangeInTreeStructure(popupNode);
			odxChargerView.getTree().expandPath(new TreePath(popupNode.getPath()));
			setDirty(true);
		}
	}

	public final void deleteSWE(DefaultMutableTreeNode popupNode, TreePath[] path) throws EsysException
	{
		List<String> deletedSWEIdentifier = new ArrayList<String>();
		for (int z = 0; z < path.length; z++)
		{
			// Each path ends in a SWE node (type 4) whose ECUVariantUserObject carries the owning
			// variant and the SWE name.
			ODXChargerTreeNode node = (ODXChargerTreeNode) path[z].getLastPathComponent();
			ECUVariant ecuvariant = ((ECUVariantUserObject) node.getUserObject()).getEcuVariant();

			logger.log(Log.TRACE, "Deleting SWE " + node);
			// The index is taken before removal, for the delete event below.
			int i = node.getParent().getIndex(node);
			String sweName = (String) ((ECUVariantUserObject) node.getUserObject()).getUserObject();

			pdxLogic.deleteSwe(ecuvariant, sweName);
			deletedSWEIdentifier.add(sweName);

			((ODXChargerTreeNode) node.getParent()).remove(node);
			updateBlumaps();
			updateDeleteInTreeStructure(popupNode, i);
			// popupNode is the SWE list, so two levels up is the ECU variant's parent, whose
			// structure is refreshed.
			updateChangeInTreeStructure((DefaultMutableTreeNode) popupNode.getParent()
					.getParent());
			setDirty(true);
		}
		// After all deletions, only the deleted identifiers that still exist in two or more
		// versions in the container are reported, as one G165.
		throwExceptionDeletedSWEWithReferences(PDXUtils.filterSwesExistingWithTwoOrMoreVersions(PDXLogic.getActualPdxContainer(), deletedSWEIdentifier));
	}

	/**
	 * Joins the names with ", ", so ["A", "B"] gives "A, B". An empty list returns without
	 * throwing.
	 */
	private void throwExceptionDeletedSWEWithReferences(List<String> deletedSWEIdentifierWithReferences) throws EsysAppException {
		if (deletedSWEIdentifierWithReferences.size() > 0) {
			StringBuffer sb = new StringBuffer();
			int counter = 0;
			for (String sweName : deletedSWEIdentifierWithReferences) {
				if (counter > 0) {
					sb.append(", ");
				}
				sb.append(sweName);
				counter++;
			}
			Object[] objectArray = {sb.toString()};
			throw new EsysAppException("G165", objectArray);
		}
	}

	// Adds CAF or GWTB files to the PDX-Container
	public final void addCafOrGwtb(DefaultMutableTreeNode popupNode, File[] files, int treeNodeType)
			throws EsysException
	{
		// Created only when a file turns out to be in the container already, which pdxLogic
		// reports by returning null.
		List<String> cafsContainedAlready = null;
		for (int i = 0; i < files.length; i++)
		{
			VirtualFile f = null;
			// Type 6 adds a CAF and type 27 a GWTB. Any other type throws before anything is
			// added.
			if (treeNodeType == 6)
			{
				f = pdxLogic.addCaf(files[i]);
			}
			else if (treeNodeType == 27)
			{
				f = pdxLogic.addGwtb(files[i]);
			}
			else
			{
				throw new IllegalArgumentException("Parameter treeNodeType must be 6 or 27.");
			}

			// Duplicates do not stop the loop, so every new file is still added and all duplicates
			// are reported together afterwards.
			if (f == null)
			{
				// File already added -> Error message collecting all names which are already in the container
				if (cafsContainedAlready == null)
				{
					cafsContainedAlready = new ArrayList<String>();
				}
				cafsContainedAlready.add(files[i].getName());
			}
			else
			{
				String newname = f.getNameWithExt();
				ODXChargerTreeNode child = ((ODXChargerTreeNode) popupNode).createSimpleODXNode(newname,
						treeNodeType);
				popupNode.add(child);
				updateChangeInTreeStructure(popupNode);
				odxChargerView.getTree().expandPath(new TreePath(popupNode.getPath()));
				setDirty(true);
			}
		}
		// Files already added, error message
		if (cafsContainedAlready != null)
		{
			StringBuffer buff = new StringBuffer();
			// Every name except the last is followed by ", ". For ["a.caf", "b.caf"] the result is
			// "a.caf, b.caf". The list is never empty here, so get(size - 1) is valid.
			for (int ii = 0; ii < cafsContainedAlready.size() - 1; ii++)
			{
				buff.append(cafsContainedAlready.get(ii).toString()).append(", ");
			}
			buff.append(cafsContainedAlready.get(cafsContainedAlready.size() - 1).toString());

			throw new EsysAppException("G115", new Object[]
			{buff.toString()});
		}
	}

	/**
	 * The base-variant node (type 2) is editable in place, and its edits come back through
	 * setValue.
	 */
	private DefaultMutableTreeNode addBaseVariantNode(ECUVariant ecuvariant, BaseVariant basevariant)
	{
		ECUVariantUserObject userObjectBaseVariant = new ECUVariantUserObject(ecuvariant, basevariant);
		ODXChargerTreeNode baseVariantNode = new ODXChargerTreeNode(userObjectBaseVariant,
				2);
		baseVariantNode.setEditable(true);
		return baseVariantNode;
	}
	/**
	 * The blumap-status node (type 21) holds the Boolean from checkBlumap and cannot be edited.
	 */
	private DefaultMutableTreeNode addBluMappingNode(ECUVariant ecuvariant, Boolean bluMapping)
	{
		ECUVariantUserObject userObjectBluMapping = new ECUVariantUserObject(ecuvariant, bluMapping);
		ODXChargerTreeNode baseVariantNode = new ODXChargerTreeNode(userObjectBluMapping,
				21);
		baseVariantNode.setEditable(false);
		return baseVariantNode;
	}

	/**
	 * Builds a variant's full subtree in a fixed order: base variant, blumap status, then the SWE
	 * list with one type-4 node per referenced SWE. propertyChange relies on the base variant
	 * being child 0. The subtree is appended under popupNode and returned.
	 */
	private DefaultMutableTreeNode addECUVariant(DefaultMutableTreeNode popupNode, ECUVariant ecuvariant)
	{
		ECUVariantUserObject userObjectEcuVariant = new ECUVariantUserObject(ecuvariant, ecuvariant);
		ODXChargerTreeNode nodeEcuVariant = new ODXChargerTreeNode(userObjectEcuVariant,
				1);
		nodeEcuVariant.setEditable(true);

		DefaultMutableTreeNode baseVariantNode = addBaseVariantNode(ecuvariant, ecuvariant.getBaseVariant());
		nodeEcuVariant.add(baseVariantNode);

		Boolean blumapPresent = checkBlumap(userObjectEcuVariant);
		DefaultMutableTreeNode bluMappingNode = addBluMappingNode(ecuvariant, blumapPresent);
		nodeEcuVariant.add(bluMappingNode);

		List<String> swes = ecuvariant.getReferencedSwes();
		DefaultMutableTreeNode swesNode = addSWEsNode(ecuvariant);

		Iterator<String> iter = swes.iterator();
		while (iter.hasNext())
		{
			String swe = iter.next();
			DefaultMutableTreeNode sweNode = addSWENode(ecuvariant, swe);
			swesNode.add(sweNode);
		}
		nodeEcuVariant.add(swesNode);

		popupNode.add(nodeEcuVariant);
		return nodeEcuVariant;
	}

	private DefaultMutableTreeNode addSWEsNode(ECUVariant ecuVariant)
	{
		// The plain string "SWE" is the inner user object and serves as the list label.
		ECUVariantUserObject userObject = new ECUVariantUserObject(ecuVariant, "SWE");
		DefaultMutableTreeNode childNode = new ODXChargerTreeNode(userObject, 3);
		return childNode;
	}

	// Adds a new ECU-Variant to the PDX-Container
	public final void addNewECUVariant(DefaultMutableTreeNode popupNode, String variant) throws EsysException
	{
		ECUVariant ecuvariant = pdxLogic.addECUVariant(variant);

		// ECUVariant created, now add everthing in the tree
		DefaultMutableTreeNode child = createECUVariantNode(ecuvariant);

		popupNode.add(child);
		updateChangeInTreeStructure(popupNode);
		odxChargerView.getTree().expandPath(new TreePath(child.getPath()));
		setDirty(true);
	}

	/**
	 * Same child order as addECUVariant: base variant, blumap status, SWE list.
	 */
	private DefaultMutableTreeNode createECUVariantNode(ECUVariant ecuvariant)
	{
		ECUVariantUserObject userObject = new ECUVariantUserObject(ecuvariant, ecuvariant);
		ODXChargerTreeNode child = new ODXChargerTreeNode(userObject,
				1);
		BaseVariant baseVariant = ecuvariant.getBaseVariant();

		DefaultMutableTreeNode baseVariantNode = addBaseVariantNode(ecuvariant, baseVariant);
		DefaultMutableTreeNode swesNode = addSWEsNode(ecuvariant);

		child.add(baseVariantNode);
		Boolean blumapPresent = checkBlumap(userObject);
		DefaultMutableTreeNode bluMappingNode = addBluMappingNode(ecuvariant, blumapPresent);
		child.add(bluMappingNode);
		child.add(swesNode);
		child.setEditable(true);

		return child;
	}

	public final void changeBasisVariant(DefaultMutableTreeNode popupNode, String baseVariant) throws EsysException
	{
		// The Baureihe comes from pdxLogic. The change goes through setValue type 2, the same path
		// as an in-place edit.
		BaseVariant b = new BaseVariant(baseVariant, pdxLogic.getBaureihe(baseVariant));
		setValue(2, popupNode.getUserObject(),
				b);
	}

	// Adds a new SWE to an EcuVariant in the PDX-Container
	public final void addSWEsToEcu(DefaultMutableTreeNode popupNode, File[] files) throws EsysException
	{
		// Holds the last base-variant warning from the bootloader check. Warnings do not stop the
		// remaining files.
		BasevariantWarningException result = null;
		try
		{
			for (int i = 0; i < files.length; i++)
			{
				ECUVariant ecuVariant = ((ECUVariantUserObject) popupNode.getUserObject()).getEcuVariant();

				// The container is updated first; the reference name it returns labels the new SWE
				// node.
				SWEDetailInfo sweDetailInfo = pdxLogic.addSwe(ecuVariant, new ODXSweData(ecuVariant.getName(), files[i]));
				
				try
				{
					pdxLogic.checkBasevariantFromBootloader(sweDetailInfo, ecuVariant);
				}catch (BasevariantWarningException warn)
				{
					result = warn;
				}

				setDirty(true);

				DefaultMutableTreeNode childNode = addSWENode(ecuVariant, sweDetailInfo.getReferenceName());

				// Check if the SWE was added before -> Don't add new node
				boolean sweFound = false;
				// If a child already shows this reference name, no second node is added, although
				// the container was still updated.
				for (int k = 0; k < popupNode.getChildCount(); k++)
				{
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) popupNode.getChildAt(k);
					if (((String) ((ECUVariantUserObject) node.getUserObject()).getUserObject()).equals(sweDetailInfo.getReferenceName()))
					{
						sweFound = true;
					}
				}

				if (!sweFound)
				{
					popupNode.add(childNode);
					updateBlumaps();
					updateChangeInTreeStructure((DefaultMutableTreeNode) popupNode.getParent());
					odxChargerView.getTree().expandPath(new TreePath(popupNode.getPath()));
				}
			}
		} catch (EsysException ex)
		{
			// When a warning was collected earlier, it is thrown together with the error in one
			// CommandExecutionException, so neither is lost.
			if (result == null)
			{
				throw ex;
			}
			throw new CommandExecutionException(new EsysException[]
			{
				result, ex
			});
		}
		// The warning is raised only after every file has been processed.
		if (result != null)
		{
			throw result;
		}
	}

	private DefaultMutableTreeNode addSWENode(ECUVariant ecuVariant, String newName)
	{
		ECUVariantUserObject userObject = new ECUVariantUserObject(ecuVariant, newName);
		DefaultMutableTreeNode childNode = new ODXChargerTreeNode(userObject, 4);
		return childNode;
	}

	public final void addXMLs(DefaultMutableTreeNode popupNode, File[] files) throws EsysException
	{
		for (int i = 0; i < files.length; i++)
		{
			try
			{
				// If the config is already present, G152 names it with its extension. An
				// InvalidFileNameException is rethrown as G002 with the absolute path.
				VirtualFile f = pdxLogic.addConfig(files[i]);
				for (int z = 0; z < popupNode.getChildCount(); z++)
				{
					if (popupNode.getChildAt(z).toString().equals(f.toString()))
					{
						throw new EsysAppException("G152", new Object[]
						{f.getNameWithExt()});
					}
				}
				ODXChargerTreeNode child = ((ODXChargerTreeNode) popupNode).createSimpleODXNode(f.toString(),
						16);
				popupNode.add(child);
				odxChargerView.getTree().expandPath(new TreePath(child.getPath()));
				updateChangeInTreeStructure(popupNode);
				setDirty(true);
			} catch (InvalidFileNameException ex)
			{
				throw new EsysAppException("G002", new Object[]
				{files[i].getAbsolutePath()}, ex);
			}
		}
	}

	public final void addBluMap(DefaultMutableTreeNode popupNode, File file, String name) throws EsysException
	{
		try
		{
			// The container takes the file name, so a file with another name is added as a copy named name.
			File named = file;
			// Example: adding x.xml under the name blumap_a.xml copies it into a fresh temporary
			// "blumap" directory as blumap_a.xml. The copy is marked for deletion at JVM exit.
			if (!file.getName().equals(name))
			{
				named = new File(java.nio.file.Files.createTempDirectory("blumap").toFile(), name);
				java.nio.file.Files.copy(file.toPath(), named.toPath());
				named.deleteOnExit();
			}
			VirtualFile f = pdxLogic.addBlumap(named);
			// Makes sure the blumaps folder exists. It throws EsysIllegalStateException when no
			// config list has been built.
			createBlumapsNode();
			// Duplicates are searched among the blumaps folder's children, not among popupNode's.
			for (int z = 0; z < blumapNode.getChildCount(); z++)
			{
				if (blumapNode.getChildAt(z).toString().equals(f.toString()))
				{
					throw new EsysAppException("G143", new Object[]
					{f.toString()});
				}
			}
			ODXChargerTreeNode child = ((ODXChargerTreeNode) popupNode).createSimpleODXNode(f.toString(),
					25);

			popupNode.add(child);
			updateBlumaps();
			updateChangeInTreeStructure(popupNode);
			// DefaultMutableTreeNode.add first detaches the node from its current parent, so the
			// child ends up under the blumaps folder rather than popupNode.
			blumapNode.add(child);
			odxChargerView.getTree().expandPath(new TreePath(child.getPath()));
			updateChangeInTreeStructure((DefaultMutableTreeNode) odxChargerView.getTree().getModel().getRoot());
			setDirty(true);
		} catch (InvalidFileNameException ex)
		{
			throw new EsysAppException("G142", new Object[]
			{file.getAbsolutePath()}, ex);
		} catch (java.io.IOException ex)
		{
			throw new EsysException("C1001", new Object[]
			{name}, ex);
		}
	}

	public final void importPDX(String project, IProgressMonitor monitor) throws EsysException
	{

		// Import is refused while connected. preparePdxImport is where the user can close the
		// connection first.
		if (PsdzConnection.isConnected())
		{
			throw new EsysException("G118");
		}

		pdxLogic.importPdx(PDXLogic.getActualPdxContainer()
				.getPdxFile(), project, monitor);
	}

	/**
	 * Throws G046 when no tree model exists or any node reports a child error. save calls it
	 * first, so an erroneous tree is never written by save.
	 */
	public final void checkForError() throws EsysAppException
	{
		if (odxChargerView.getTree().getModel() == null
				|| ((ODXChargerTreeNode) odxChargerView.getTree().getModel().getRoot()).hasChildError())
		{
			throw new EsysAppException("G046");
		}
	}

	public final void loadPDXContainer(File file, IProgressMonitor monitor) throws EsysException
	{
		// Discards any open container without asking to save and resets the view.
		close();
		containerOk = true;
		EsysAppException warning = null;
		try
		{
			// C131 and C353 are kept and rethrown after the tree is built. C131 also marks the
			// container as not ok. Any other EsysAppException aborts before currentFile is set.
			pdxLogic.loadODXFile(file);
		} catch (EsysAppException warn)
		{
			warning = warn;

			if ("C131".equals(warn.getMessage()))
			{
				containerOk = false;
			}

			// C353 and C131 are only warnings, loading continues
			if (!"C353".equals(warn.getMessage()) && !"C131".equals(warn.getMessage()))
			{
				throw warn;
			}
		}

		// save file for further actions
		currentFile = file;

		// currentFile is assigned first, so the enableActions call inside setDirty already sees an
		// open container.
		setDirty(false);
		try
		{
			ODXChargerTreeNode root = ODXChargerTreeNode.createPDXContainerRootNode();
			treeCellEditor = new ODXTreeCellEditor(odxChargerView.getTree(),
					(DefaultTreeCellRenderer) odxChargerView.getTree().getCellRenderer(), pdxLogic, this, monitor);
			odxChargerView.getTree().setCellEditor(treeCellEditor);
			// After C131 the container has no template name, and the field stays empty.
			odxChargerView.setTemplateName(containerOk ? pdxLogic.getTemplateFileName() : "");

			odxChargerView.setBrv(pdxLogic.getBrvList());
			buildODXChargerTree(PDXLogic.getActualPdxContainer(), root);
			initializeClearingStatusline();
			enableActions();
		} catch (EsysException error)
		{
			// close pdx container
			close();
			throw error;
		}
		notifyTitleChanged();

		// throw possible warning
		if (warning != null)
		{
			throw warning;
		}

		if (pdxLogic.noBlmapFound())
		{
			throw new EsysAppException("G189");
		}

		if (!(pdxLogic.getIncorrectSchemaBlupmapsFiles()).isEmpty())
		{
			// Collects one incorrect blumap file name per line for G185.
			StringBuilder Error = new StringBuilder();
			for (VirtualFile IncorrectBlumapSchema : pdxLogic.getIncorrectSchemaBlupmapsFiles())
			{
				Error.append(IncorrectBlumapSchema.getNameWithExt() + "\n");
			}
			throw new EsysAppException("G185",
					new Object[]
			{
				Error
			});
		}

		if (pdxLogic.containsECUVariantPattern())
		{
			// No exception: the container is only marked dirty, which enables Save, and a warning
			// dialog is shown.
			setDirty(true);
			DialogUtil.showInfo("G206", null, Messages.getString("Dialog.title.warning"), odxChargerView.getFrame(), null,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	private void initializeClearingStatusline()
	{
		if (clearingStatuslineInitialized)
		{
			return;
		}
		// The tree component survives close and reload, so the F2 listener is added only once.
		clearingStatuslineInitialized = true;
		/* Listener triggering the dummy action when F2 is pressed */
		odxChargerView.getTree().addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent evt)
			{
				if (evt != null)
				{
					if (evt.getKeyCode() == KeyEvent.VK_F2)
					{
						// F2 is forwarded to the dummy action as an ActionEvent with a null
						// command.
						ActionEvent ae = new ActionEvent(evt.getSource(), evt.getID(),
								null, evt.getWhen(), evt.getModifiers());
						odxChargerView.getActionDummy().actionPerformed(ae);
					}
				}
			}
		});
	}

	public final void close()
	{
		// close pdx container
		pdxLogic.closeContainer();
		odxChargerView.setTemplateName("");
		odxChargerView.setBrv(null);

		setDirty(false);
		currentFile = null;
		odxChargerView.getTree().setModel(null);
		notifyTitleChanged();
		odxChargerFilesView.setListAvailableSWEs(null);
		odxCheckerMessagesView.fillTable(null);
		configListNode = null;
		blumapNode = null;

		enableActions();
	}

	private ODXChargerTreeNode createGwtbListNode(ODXChargerTreeNode node, List<VirtualFile> cafs) throws EsysException
	{
		// Labels come from the file-name part of each absolute path. The same pattern with types 5
		// and 6 is used for CAFs below.
		ODXChargerTreeNode cafListNode = node.createSimpleODXNode("GWTB", 26);
		Iterator<VirtualFile> iter = cafs.iterator();
		while (iter.hasNext())
		{
			VirtualFile caf = iter.next();
			ODXChargerTreeNode cafNode = cafListNode.createSimpleODXNode(new File(caf.getAbsolutePath()).getName(),
					27);
			cafListNode.add(cafNode);
		}
		return cafListNode;
	}

	private ODXChargerTreeNode createCafListNode(ODXChargerTreeNode node, List<VirtualFile> cafs) throws EsysException
	{
		ODXChargerTreeNode cafListNode = node.createSimpleODXNode("CAF", 5);
		Iterator<VirtualFile> iter = cafs.iterator();
		while (iter.hasNext())
		{
			VirtualFile caf = iter.next();
			ODXChargerTreeNode cafNode = cafListNode.createSimpleODXNode(new File(caf.getAbsolutePath()).getName(),
					6);
			cafListNode.add(cafNode);
		}
		return cafListNode;
	}

	private ODXChargerTreeNode createSVTListNode(ODXChargerTreeNode node, List<VirtualFile> svts) throws EsysException
	{
		// Unlike the CAF and GWTB lists, SVT labels come from VirtualFile.toString.
		ODXChargerTreeNode svtListNode = node.createSimpleODXNode("SVT", 7);
		Iterator<VirtualFile> iter = svts.iterator();
		while (iter.hasNext())
		{
			VirtualFile svt = iter.next();
			ODXChargerTreeNode svtNode = svtListNode.createSimpleODXNode(svt.toString(),
					8);
			svtListNode.add(svtNode);
		}
		return svtListNode;
	}

	private void createBlumapsNode()
	{
		// Created once per built tree. It must run after createConfigListNode, or it throws.
		if (blumapNode == null)
		{
			if (configListNode == null)
			{
				throw new EsysIllegalStateException("No config node!", null);
			}

			blumapNode = configListNode.createSimpleODXNode("blumaps",
					24);
			configListNode.add(blumapNode);
		}
	}

	/**
	 * Adds one type-25 node per blumap under the folder created or reused by createBlumapsNode().
	 */
	private void createBlumapsNode(ODXChargerTreeNode node, List<VirtualFile> blumaps) throws EsysException
	{
		createBlumapsNode();
		Iterator<VirtualFile> iter = blumaps.iterator();
		while (iter.hasNext())
		{
			VirtualFile file = iter.next();
			ODXChargerTreeNode createdNode = blumapNode.createSimpleODXNode(file.toString(),
					25);
			blumapNode.add(createdNode);
		}

	}

	private ODXChargerTreeNode createConfigListNode(ODXChargerTreeNode node, List<VirtualFile> configs) throws EsysException
	{
		// Storing the node in the field is what makes createBlumapsNode and createDocListNode work
		// afterwards.
		configListNode = node.createSimpleODXNode("Config", 15);

		Iterator<VirtualFile> iter = configs.iterator();
		while (iter.hasNext())
		{
			VirtualFile config = iter.next();
			ODXChargerTreeNode configNode = configListNode.createSimpleODXNode(config.toString(),
					16);
			configListNode.add(configNode);
		}
		return configListNode;
	}

	/**
	 * Get the ODX config list node
	 * @return configListNode the config list node
	 */
	public final ODXChargerTreeNode getConfigListNode()
	{
		return configListNode;
	}

	private ODXChargerTreeNode createDocListNode(ODXChargerTreeNode node, ZipEntry doc[])
	{
		// A null document array yields an empty DOC node. Entry nodes are created through
		// configListNode, so the config list must already exist.
		ODXChargerTreeNode docRoot = node.createSimpleODXNode("DOC", 22);
		if (doc != null) {
			for (int i = 0; i < doc.length; i++)
			{
				ODXChargerTreeNode docNode = configListNode.createSimpleODXNode(doc[i], 23);
				docRoot.add(docNode);
			}
		}
		return docRoot;
	}

	/**
	 * The root children come in this order: GWTB, CAF, SVT, Config with its blumaps, DOC, then one
	 * node per ECU variant. Config is built before blumaps and DOC because both use
	 * configListNode. The new model is set last, so the tree shows only a complete build.
	 */
	private void buildODXChargerTree(PDXContainer pdxContainer, ODXChargerTreeNode root) throws EsysException
	{
		root.add(createGwtbListNode(root, pdxContainer.getGwtbs()));
		root.add(createCafListNode(root, pdxContainer.getCafs()));
		root.add(createSVTListNode(root, pdxContainer.getSvts()));
		ODXChargerTreeNode node = createConfigListNode(root, pdxContainer.getConfigs());
		createBlumapsNode(node, pdxContainer.getBlumaps());
		root.add(node);
		root.add(createDocListNode(root, pdxContainer.getDoc()));

		Iterator<ECUVariant> iter = pdxContainer.getEcuvariants().iterator();
		while (iter.hasNext())
		{
			ECUVariant ecuVariant = iter.next();
			addECUVariant(root, ecuVariant);
		}
		// initialize list of available SWEs
		odxChargerFilesView.setListAvailableSWEs(getVersionsRoot());
		DefaultTreeModel treeModel = new DefaultTreeModel(root);
		odxChargerView.getTree().setModel(treeModel);
	}

	public final List<String> update(File templatefile, IProgress monitor) throws EsysException
	{
		// The container is updated from the template first, and the returned warnings are passed
		// to the caller.
		List<String> warnings = pdxLogic.updateContainer(templatefile, monitor);

		ODXChargerTreeNode root = (ODXChargerTreeNode) odxChargerView.getTree().getModel().getRoot();
		// The tree is rebuilt on the same root object. blumapNode is cleared so
		// buildODXChargerTree creates a fresh folder, and configListNode is reassigned during the
		// build.
		root.removeAllChildren();
		blumapNode = null;

		odxChargerView.setTemplateName(pdxLogic.getTemplateFileName());

		buildODXChargerTree(PDXLogic.getActualPdxContainer(), root);
		setDirty(true);
		return warnings;
	}

	public final void checkUpdate(File templatefile) throws EsysException
	{
		pdxLogic.checkTemplateUpdatePossible(templatefile);
	}

	public final String getImportProject() throws EsysException
	{
		return pdxLogic.getImportProject(null);
	}

	public final void save() throws EsysException
	{
		// Nothing is written while the tree has errors, and dirty is cleared only after a
		// successful write.
		checkForError();
		pdxLogic.saveOdxContainer();

		setDirty(false);
	}

	public final void saveAs(File file, PDXContainerType type) throws EsysException
	{
		// save the container
		pdxLogic.saveAsPdxContainer(file, type);

		// save file for further actions
		currentFile = file;

		setDirty(false);
		notifyTitleChanged();
	}

	public final void checkPdxName(String name, PDXContainerType type) throws EsysException
	{
		// Validates the name against the current container, its type and the structure version
		// read from the index file.
		PDXUtils.checkPdxName(name, PDXLogic.getActualPdxContainer(), type, pdxLogic.getIndexFileManager().readPdxStructureVersion());
	}

	public void checkPdxName() throws EsysException
	{
		checkPdxName(null, null);
	}

	/**
	 * Example: with an intact container open and unchanged, every action is enabled except Save.
	 * After an edit, Save turns on and Check turns off. After a C131 load, only Import, Close and
	 * Check (while unchanged) remain.
	 */
	private void enableActions()
	{

		boolean isOpen = currentFile != null;
		odxChargerView.getActionSaveAs()
				.setEnabled(containerOk && isOpen);
		odxChargerView.getActionSave()
				.setEnabled(containerOk && isOpen && isDirty());
		odxChargerView.getActionImport()
				.setEnabled(isOpen);
		odxChargerView.getActionUpdate()
				.setEnabled(containerOk && isOpen);
		odxChargerView.getActionClose()
				.setEnabled(isOpen);
		odxChargerView.getActionCheck()
				.setEnabled(isOpen && !isDirty());
		odxChargerView.getActionSelectBRV()
				.setEnabled(containerOk && isOpen);
	}

	private void removeTempFiles() throws EsysException
	{
		pdxLogic.removeTempFiles();
	}

	public VirtualFile[] getVersions(String sgbmIdentifier, String category)
	{
		return pdxLogic.getVersions(sgbmIdentifier, category);
	}

	private VirtualFile[] getVersionsRoot()
	{
		// An empty identifier with category "swe" gives the list shown for the root.
		return this.getVersions("", "swe");
	}

	// Notifies the model of a structure change below the given node and restores
	// the expansion state and the selection of the tree.
	private void updateChangeInTreeStructure(DefaultMutableTreeNode node)
	{
		// Selection and expansion are captured before the model event and restored after it.
		// Expansion is kept as path strings. With a null model, only the selection is restored.
		TreePath tp = odxChargerView.getTree().getSelectionPath();
		List exp = getExpandedBranches();
		DefaultTreeModel model = (DefaultTreeModel) odxChargerView.getTree().getModel();
		if (model != null)
		{
			model.nodeStructureChanged(node);
			setExpandedBranches(exp);
			enableActions();
		}

		if (tp != null)
		{
			odxChargerView.getTree().setSelectionPath(tp);
		}
	}

	private void updateDeleteInTreeStructure(DefaultMutableTreeNode node)
	{
		updateDeleteInTreeStructure(node, node.getParent().getIndex(node));
	}

	/**
	 * The caller has already removed node from parent and read its index beforehand; this only
	 * fires the removal event and keeps the expansion state.
	 */
	private void updateDeleteInTreeStructure(TreeNode parent, DefaultMutableTreeNode node, int index)
	{
		List exp = getExpandedBranches();
		((DefaultTreeModel) odxChargerView.getTree().getModel()).nodesWereRemoved(parent,
				new int[]
				{index}, new Object[]
		{node});
		setExpandedBranches(exp);
		enableActions();
	}

	private void updateDeleteInTreeStructure(DefaultMutableTreeNode node, int index)
	{
		List exp = getExpandedBranches();
		((DefaultTreeModel) odxChargerView.getTree().getModel()).nodesWereRemoved(node.getParent(),
				new int[]
				{index}, new Object[]
		{node});
		setExpandedBranches(exp);
		enableActions();
	}

	public final void selectionChanged(DefaultMutableTreeNode selectedNode)
	{
		VirtualFile[] vfs;
		// The cast runs before the root check, so every node passed in must be an
		// ODXChargerTreeNode.
		int type = ((ODXChargerTreeNode)selectedNode).getType();
		// Each node type maps to a version category: SWE nodes to "swe" by SWE name, the root to
		// the root SWE list, configs to "config", blumaps to "config/blumaps", GWTBs to "gwtb" and
		// CAFs to "caf". Any other node clears the list.
		if (type == 4)
		{
			ODXChargerTreeNode sweNode = (ODXChargerTreeNode) selectedNode;
			Object userObj = sweNode.getUserObject();
			if (userObj instanceof ECUVariantUserObject)
			{
				String sweName = ((ECUVariantUserObject) userObj).getUserObject()
						.toString();
				vfs = getVersions(sweName, "swe");
			}
			else
			{
				vfs = null;
			}
		}
		else if (selectedNode.isRoot())
		{
			vfs = getVersionsRoot();
		}
		else if (type == 16)
		{
			String configName = selectedNode.getUserObject().toString();
			vfs = getVersions(configName, "config");
		}
		else if (type == 25)
		{
			String configName = selectedNode.getUserObject().toString();
			vfs = getVersions(configName, "config/blumaps");
		}
		else if (type == 27)
		{
			String configName = selectedNode.getUserObject().toString();
			vfs = getVersions(configName, "gwtb");
		}
		else if (type == 6)
		{
			String configName = selectedNode.getUserObject().toString();
			vfs = getVersions(configName, "caf");
		}
		else
		{
			vfs = null;
		}
		odxChargerFilesView.setListAvailableSWEs(vfs);
	}

	/**
	 * Collects the expanded descendants of row 0's path as TreePath.toString strings. Restoring
	 * therefore matches by label text, not by node identity.
	 */
	private List getExpandedBranches()
	{
		List expandedPaths = new Vector();
		getExpandedBranches(expandedPaths,
				odxChargerView.getTree().getPathForRow(0));
		return expandedPaths;
	}

	private void getExpandedBranches(List v, TreePath path)
	{
		// getExpandedDescendants returns null when the path is not expanded, which leaves the list
		// empty.
		Enumeration e = odxChargerView.getTree().getExpandedDescendants(path);
		if (e != null)
		{
			while (e.hasMoreElements())
			{
				TreePath expansionPath = (TreePath) e.nextElement();
				String dir = expansionPath.toString();
				v.add(dir);
			}
		}
	}

	private void setExpandedBranches(List expandedPaths)
	{
		if (expandedPaths != null)
		{
			JTree tree = odxChargerView.getTree();
			// getRowCount is read on every pass. Rows revealed by an expansion are therefore
			// visited in the same loop, and because parents come before their children in row
			// order, nested paths are restored as well.
			for (int i = 0; i < tree.getRowCount(); i++)
			{ // expand all previously expanded tree paths
				TreePath tp = tree.getPathForRow(i);
				if (tp != null && expandedPaths.contains(tp.toString()))
				{
					tree.expandPath(tp);
				}
			}
		}
	}

	final boolean isDirty()
	{
		return dirty;
	}

	/**
	 * Every change of the flag re-runs enableActions, so Save and Check follow it at once.
	 */
	private void setDirty(boolean dirty)
	{
		this.dirty = dirty;
		enableActions();
	}

	/**
	 * Null while no container is open. generateSvt and checkPdx use it, so they require a loaded
	 * container.
	 */
	public final File getTitleInfo()
	{
		return currentFile;
	}

	private void notifyTitleChanged()
	{
		odxChargerView.setFileTextField(currentFile);
		bottomView.setSelectedTab(odxChargerFilesView);

		try
		{
			// Errors from extensions go to the error handler, so a title change never throws.
			executeExtensions(ExtensionPoint.EP_CHANGE_TITLE, currentFile);
		} catch (Exception ex)
		{
			EsysFactory.createErrorHandler()
					.handle(
					ex);
		}
	}

	public final void startEditing()
	{
		TreePath[] selectionPaths = odxChargerView.getTree().getSelectionPaths();
		// Editing starts only when exactly one path is selected.
		if (selectionPaths != null && selectionPaths.length <= 1)
		{
			odxChargerView.getTree().startEditingAtPath(selectionPaths[0]);
		}
	}

	// Applies an edited value of a tree node of the given type
	public final void setValue(int type, Object userObj, Object value)
	{
		// Expansions are captured first, because a base-variant change may rebuild a subtree.
		List exp = getExpandedBranches();
		Object valueOld = null;
		switch (type)
		{
			case 1:
				valueOld = ((ECUVariantUserObject) userObj).getEcuVariant()
						.getName();
				break;

			// The new base variant is applied to the user object and the variant right away,
			// before the no-change check below.
			case 2:
				valueOld = ((ECUVariantUserObject) userObj).getEcuVariant()
						.getBaseVariant();
				BaseVariant basevariant = (BaseVariant) value;

				((ECUVariantUserObject) userObj).setUserObject(basevariant);
				((ECUVariantUserObject) userObj).getEcuVariant()
						.setBaseVariant(basevariant);

				break;

			default:
				logger.error("Type " + type);
		}

		// No need to actually change anything
		if (!treeCellEditor.hasChanged() && (value == null && valueOld == null || value != null && value.equals(valueOld)))
		{
			return;
		}

		try
		{
			// Changed - now update everything
			if (userObj instanceof ECUVariantUserObject)
			{
				ECUVariantUserObject ecuVariantUserObject = (ECUVariantUserObject) userObj;
				Object innerUserObject = ecuVariantUserObject.getUserObject();

				// The inner user object decides the action: an ECUVariant is renamed through
				// pdxLogic, and a BaseVariant updates the container and then rebuilds the
				// variant's subtree.
				if (innerUserObject instanceof ECUVariant)
				{
					changeEcuVariantName((ECUVariant) innerUserObject, (String) value);
				}
				else if (innerUserObject instanceof BaseVariant)
				{
					final ECUVariant ecuvariant = ecuVariantUserObject.getEcuVariant();

					pdxLogic.updatePdxWithNewBaseVariant(ecuvariant);
					if (odxChargerView.getTree()
							.getSelectionPath() != null)
					{
						// The selected node is taken as the edited base-variant node, so its
						// parent is the ECU variant node that gets replaced.
						DefaultMutableTreeNode popupNode = (DefaultMutableTreeNode) odxChargerView.getTree()
								.getSelectionPath()
								.getLastPathComponent();
						final DefaultMutableTreeNode ecuVariantNode = (DefaultMutableTreeNode) popupNode.getParent();
						final DefaultMutableTreeNode parent = (DefaultMutableTreeNode) ecuVariantNode.getParent();
						if (parent != null)
						{
							// The rebuild is deferred with invokeLater until the current event has
							// returned. add appends the new subtree, so the variant then appears
							// last among its siblings.
							SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
								{
									deleteECUVariantNode(ecuVariantNode);
									DefaultMutableTreeNode nodeEcuVariantNew = addECUVariant(parent, ecuvariant);
									updateChangeInTreeStructure(parent);
									odxChargerView.getTree().expandNode(nodeEcuVariantNew, -1);
								}
							});
						}
					}
				}
			}
		} catch (EsysException ex)
		{
			DialogUtil.showMsgDialog(
					odxChargerView.getFrame(),
					EsysFactory.createErrorHandler().handle(ex));
			close();
			return;
		}

		setExpandedBranches(exp);

		setDirty(true);
		enableActions();
	}

	// uses pdxLogic for editing the ecu variant name
	public void changeEcuVariantName(ECUVariant ecuvariant, String newName) throws EsysException
	{
		pdxLogic.changeEcuVariantName(ecuvariant, newName);
	}

	public final EsysException generateTal(DefaultMutableTreeNode node) throws EsysException
	{
		// A PSdZ connection is required before any dialog opens.
		PsdzConnection.checkConnection();
		logger.log(Log.TRACE, "Generating TAL for: " + node);
		// Collect all ECU variant node from selected node (either selected node
		// is a child node or root node)
		List ecuVarList = getEcuVarListForSelectedNode(node);

		String title = Messages.getString("ODXController.tal.wizard.title");
		GenerateSvtController c = new GenerateSvtController();
		// The true flag asks the wizard for the target SVT used to compute the TAL.
		TSVT svtTarget = c.generate(pdxLogic, true, ecuVarList, title, odxChargerView.getFrame(), null);
		SvtLogic svtLogicActual = new SvtLogic();
		SvtLogic svtLogicTarget = new SvtLogic();
		boolean bFilterSVTsollOnly = false;
		boolean bFilterSVTsollMust = false;
		boolean emptySvtActual;
		emptySvtActual = !c.isReadSvt();

		// If the wizard did not ask to read the actual SVT, an empty one is used. If reading
		// fails, the error is handled, the user must accept G125 or the generation is cancelled,
		// and an empty actual SVT is used.
		if (emptySvtActual) {
			svtLogicActual.setModel(SvtUtils.createEmptySvt());
		} else {
			try {
				svtLogicActual.readSvtActualEcu();
			} catch (EsysException ex) {
				EsysFactory.createErrorHandler().handle(ex);
				askUser("G125");
				svtLogicActual.setModel(SvtUtils.createEmptySvt());
				emptySvtActual = true;
			}
		}
		svtLogicTarget.setModel(svtTarget);

		if (!emptySvtActual) {
			// If the actual SVT lacks any ECU of the target, the user must accept G047 and an
			// empty actual SVT is used. Otherwise the hardware ids are copied from the actual SVT
			// into the target and filtering is switched on.
			if (!svtLogicActual.containsAllEcusFromTargetSvt(svtLogicTarget)) {
				askUser("G047");
				svtLogicActual.setModel(SvtUtils.createEmptySvt());
				emptySvtActual = true;
			}
			else {
				svtLogicTarget.getHWIdsFromSVTActual((TSVT) svtLogicActual.getModel());
				bFilterSVTsollOnly = true;
				bFilterSVTsollMust = true;
			}
		}

		talLogic.generateTal(new TalCalcConfig(svtLogicActual, svtLogicTarget, bFilterSVTsollOnly, null, false));

		// With an empty actual SVT, the expected SGBMIDs are removed from the calculated TAL.
		if (emptySvtActual) {
			talLogic.removeExpectedSgbmids();
		}

		// save generated TAL as temp file
		File f = new File(
				DefaultFileHandlingController.createDefaultDataDirectory("TAL"),
				"generatedTal.xml");
		talLogic.save(f);

		// open tal file in the TAL editor module
		Map params = new HashMap();
		params.put("file", f);
		EsysController.openModule(EsysConstants.ModuleId.TALEDITORVIEW.getKey(), null, params);

		// Warnings are returned instead of thrown, so the TAL editor is already open when the
		// caller reports them.
		return talLogic.createWarnings();
	}

	/**
	 * Declining throws UserCanceledException, which ends the whole generation.
	 */
	private void askUser(String msgId) throws UserCanceledException {
		if (!DialogUtil.askForConfirmation(msgId, null,
				Messages.getString("Dialog.title.warning"),
				odxChargerView.getFrame(), null)) {
			throw new UserCanceledException();
		}
	}

	public final Map generateSvt(DefaultMutableTreeNode node, GenerateSvtWizardResult testResult) throws EsysException
	{
		PsdzConnection.checkConnection();
		logger.log(Log.TRACE, "Generating SVT for the current PDX container :" + getTitleInfo().getName());

		// Collect all ECU variant node from selected node (either selected node
		// is a child node or root node)
		List<ECUVariant> ecuVarList = getEcuVarListForSelectedNode(node);
		String title = Messages.getString("ODXController.svt.wizard.title");
		GenerateSvtController c = new GenerateSvtController();
		// The false flag asks the wizard for an SVT. testResult is handed to the wizard. The
		// result is saved to a fixed generatedSvt.xml, and the returned map carries it under
		// "file" for the caller to open.
		TSVT svt = c.generate(pdxLogic, false, ecuVarList, title, odxChargerView.getFrame(), testResult);
		svtLogic.setModel(svt);
		// save generated SVT as temp file
		File f = new File(
				DefaultFileHandlingController.createDefaultDataDirectory("SVT"),
				"generatedSvt.xml");
		svtLogic.save(f);
		Map params = new HashMap();
		params.put("file", f);

		return params;
	}

	public final List getEcuVarListForSelectedNode(DefaultMutableTreeNode node)
	{
		List<ECUVariant> ecuVarList = new ArrayList<ECUVariant>();
		// Root selected: every direct child of type 1. An ECU variant node: just that variant. Any
		// other node yields an empty list.
		if (node.isRoot())
		{
			TreeNode root = (TreeNode) node;
			for (int z = 0; z < root.getChildCount(); z++)
			{
				ODXChargerTreeNode treeNode = (ODXChargerTreeNode) root.getChildAt(z);
				if (treeNode.getType() == 1)
				{
					ecuVarList.add(((ECUVariantUserObject) treeNode.getUserObject()).getEcuVariant());
				}
			}
		}
		else if (((ODXChargerTreeNode) node).getType() == 1)
		{
			ecuVarList.add(((ECUVariantUserObject) node.getUserObject()).getEcuVariant());
		}
		return ecuVarList;
	}

	/**
	 * Set a node for test
	 *
	 * @param selection (example: "/2/3/1").
	 *
	 * @return the selected node
	 */
	public final ODXChargerTreeNode[] setTestSelection(String selection)
	{
		if (selection == null)
		{
			throw new IllegalArgumentException("Parameter must not be null!");
		}

		TreeModel model = odxChargerView.getTree().getModel();
		if (model == null)
		{
			throw new IllegalStateException("No selection possible, because tree model is null!");
		}

		// Handle absolute selection to root node (example: "/")
		if (selection.equals("/"))
		{
			selectedNodes = new ODXChargerTreeNode[]
			{
					(ODXChargerTreeNode) model.getRoot()
			};
			return selectedNodes;
		}

		// iStart==1 means absolute selection.  iStart==0 means relative selection.
		int iStart = 0;
		ODXChargerTreeNode start;
		if (selection.startsWith("/"))
		{
			iStart = 1;
			start = (ODXChargerTreeNode) model.getRoot();
		}
		else
		{
			if (selectedNodes == null)
			{
				throw new IllegalArgumentException("No node selected which could be used for relative selection!");
			}
			if (selectedNodes.length != 1)
			{
				throw new IllegalArgumentException("For using relative selection, one node must be selected, not "
						+ selectedNodes.length + "!");
			}
			start = selectedNodes[0];
		}

		// Example: "/2/3/1" splits into "", "2", "3", "1". The empty first part is skipped, and
		// the 1-based numbers select child indices 1, 2 and 0. A relative "../2" goes from the
		// selected node to its parent and then to that parent's second child.
		String[] childCount = selection.split("/");
		for (int i = iStart; i < childCount.length; i++)
		{
			if ("..".equals(childCount[i]))
			{
				start = (ODXChargerTreeNode) start.getParent();
			}
			else if (".".equals(childCount[i]))
			{
				// This is the current node, do nothing (this is necessary for handling relative selection)
			}
			else
			{
				int child = Integer.parseInt(childCount[i]) - 1;
				// getChildAt throws when a number is out of range, and the stored selection is
				// left unchanged.
				start = (ODXChargerTreeNode) start.getChildAt(child);
			}
		}
		selectedNodes = new ODXChargerTreeNode[]
		{
				start
		};
		return selectedNodes;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		String name = evt.getPropertyName();
		if ("PDXLogic.baseVariantChanged".equals(name))
		{
			// The variant is located by identity. Child 0 is its base-variant node, because
			// addECUVariant adds that first.
			ODXChargerTreeNode node = findNode((ECUVariant) evt.getNewValue());

			if (node != null && node.getChildCount() > 0)
			{
				TreePath tp = odxChargerView.getTree().getSelectionPath();

				ODXChargerTreeNode child = (ODXChargerTreeNode) node.getChildAt(0);
				child.removeAllChildren();
				updateChangeInTreeStructure(child);

				if (tp != null)
				{
					odxChargerView.getTree().setSelectionPath(tp);
				}
			}
		}
	}

	/**
	 * A null variant is rejected. Without a tree model, null is returned.
	 */
	private ODXChargerTreeNode findNode(ECUVariant ecuVariant)
	{
		if (ecuVariant == null)
		{
			throw new IllegalArgumentException("Parameter must not be null!");
		}

		DefaultTreeModel model = (DefaultTreeModel) odxChargerView.getTree().getModel();
		if (model != null)
		{
			return findNode(ecuVariant, (ODXChargerTreeNode) model.getRoot());
		}
		return null;
	}

	/**
	 * Depth-first search that compares the inner user object with == rather than equals. The first
	 * match is returned.
	 */
	private ODXChargerTreeNode findNode(ECUVariant ecuVariant, ODXChargerTreeNode node)
	{
		if (node.getType() == 1)
		{
			Object obj = ((ECUVariantUserObject) node.getUserObject()).getUserObject();
			if (obj == ecuVariant)
			{
				return node;
			}
		}

		for (int i = 0; i < node.getChildCount(); i++)
		{
			ODXChargerTreeNode result = findNode(ecuVariant, (ODXChargerTreeNode) node.getChildAt(i));
			if (result != null)
			{
				return result;
			}
		}

		return null;
	}

	public void checkPdx() throws EsysException
	{
		// Without the Path.OdxRules property, G129 is thrown before anything changes.
		String pathRules = PropertyManager.getProperty("Path.OdxRules", null);
		if (pathRules == null)
		{
			// no rules file available!
			throw new EsysAppException("G129");
		}

		// The old messages are cleared and the messages tab is shown before the check runs.
		odxCheckerMessagesView.fillTable(null);
		bottomView.setSelectedTab(odxCheckerMessagesView);

		// The saved file on disk is checked, not the in-memory container; this is why Check is
		// disabled while dirty.
		OdxCheckResult result = TxWrapper.getInstance()
				.checkPdx(getTitleInfo());
		odxCheckerMessagesView.fillTable(result);
	}

	public final void addDoc(DefaultMutableTreeNode popupNode, File[] files) throws EsysException
	{
		ZipEntry added[] = pdxLogic.addDoc(files);
		// The DOC node's children are replaced by the entries pdxLogic returns.
		popupNode.removeAllChildren();
		if (added != null && added.length > 0)
		{
			for (int i = 0; i < added.length; i++)
			{
				popupNode.add(((ODXChargerTreeNode) popupNode).createSimpleODXNode(added[i],
						23));
			}
			updateChangeInTreeStructure(popupNode);
			setDirty(true);
		}
	}

	public final void saveAsDoc(DefaultMutableTreeNode popupNode, File file) throws EsysException
	{
		// popupNode must be a document node (type 23) holding a ZipEntry. That entry is written to
		// file.
		ZipEntry ze = (ZipEntry) ((ODXChargerTreeNode) popupNode).getUserObject();
		pdxLogic.saveAsDoc(ze.getName(), file);
	}

	public void closeConnection() throws EsysException
	{
	}

	public void connectionClosed()
	{
	}

	public void openConnection(ConnectionProperties cp)
	{
	}

	public final void setBrvs(BRVSettings settings) throws EsysException {
		pdxLogic.saveBrvSettings(settings);
		odxChargerView.setBrv(settings.getValidBrvs());
		setDirty(true);
	}

	public final void selectBrv() throws EsysException {
		BRVSettings settings = pdxLogic.getBrvSettings();
		// The dialog gets the settings object itself, and only an OK result saves it and marks the
		// container dirty.
		SelectBRVDialog dialog = new SelectBRVDialog(odxChargerView.getFrame(), settings);
		dialog.setVisible(true);

		if (dialog.getResult() == JOptionPane.OK_OPTION) {
			setBrvs(settings);
		}
	}

	/**
	 * Template and Component containers are both saved as Component, and ILevel stays ILevel. Any
	 * other type throws IllegalArgumentException.
	 */
	public final PDXContainerType getContainerSaveAsType()
	{
		PDXContainerType type = PDXLogic.getActualPdxContainer().getContainerType();
		switch (type)
		{
			case Template:
			case Component:	return PDXContainerType.Component;
			case ILevel:	return PDXContainerType.ILevel;
			default:		throw new IllegalArgumentException("Unknown PDX container type \"" + type + "\".");
		}
	}

	public final BaseVariant createBaseVariant(String name) throws EsysException
	{
		return pdxLogic.createBaseVariant(name);
	}
}
