/*
 * Lets the user assign entries from a flat list of CAF or GWTB names to ECU variants shown in a
 * tree, and reads the result back as a map. The constructor wires the view to this controller,
 * fills the list model and builds a tree whose hidden root holds the ECU nodes. add and remove
 * then edit only that tree model, so getCafMapping sees exactly what the user left in it. Tree
 * levels are fixed: the root is 0, ECU nodes are 1 and assigned entries are 2.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class CafMappingController {
	private CafMappingView view;
	private DefaultListModel cafModel;
	/**
	 * Single model behind the ECU tree; every insert and removal goes through it so the tree view
	 * is notified of the change.
	 */
	private DefaultTreeModel ecuModel;

	public CafMappingController(final Frame frame, final List<ECUVariant> ecuVarList, final List cafs, final boolean mapGwtb) {
		view = new CafMappingView(frame);
		view.setController(this);
		
		view.getActionAdd().setEnabled(true);
		view.getActionRemove().setEnabled(true);
		
		// For GWTB mapping only the action labels change; the add and remove logic is the same for
		// both kinds of file.
		if (mapGwtb) {
			view.getActionAdd().putValue(Action.NAME, Messages.getString("CafMappingView.action.add.gwtb"));
			view.getActionRemove().putValue(Action.NAME, Messages.getString("CafMappingView.action.remove.gwtb"));
		}
		
		cafModel = new DefaultListModel();
		for (int i=0; i<cafs.size(); i++) {
			cafModel.addElement(cafs.get(i));
		}
		view.getCafList().setModel(cafModel);
		
		ecuModel = new DefaultTreeModel(new CafMappingTreeNode(ecuVarList));
		view.getEcuTree().setModel(ecuModel);
		// Hiding the root makes the ECU nodes appear as the top level of the tree.
		view.getEcuTree().setRootVisible(false);
	}
	
	/** Jede ausgewählte CAF wird unter dem ausgewählten SG-Knoten in das Model eingefügt */
	public void add() {
		DefaultMutableTreeNode parentNode = null;
		Object[] selectedCafs = view.getCafList().getSelectedValues();
		TreePath parentPath = view.getEcuTree().getSelectionPath();
		
		// Without a selected tree node there is no target ECU, so nothing is added.
		if (parentPath == null)
			return;
		
		parentNode = (DefaultMutableTreeNode)parentPath.getLastPathComponent();
		if (parentNode.getLevel() == 2) {	//wenn CAF-Knoten, nimmt den dazugehörigen SG-Knoten
			parentNode = (DefaultMutableTreeNode)parentNode.getParent();
		}
			
		// Each selected entry is compared by equals with the target's existing children; for an
		// ECU already holding [a, b], selecting b and c inserts only c, appended at the end.
		for (int i=0; i<selectedCafs.length; i++) {
			CafMappingTreeNode childNode = new CafMappingTreeNode(selectedCafs[i]);
			int cnt = parentNode.getChildCount();
			boolean found = false;
			
			if (cnt > 0) {
				DefaultMutableTreeNode curChildNode = (DefaultMutableTreeNode)parentNode.getFirstChild();
				for (; cnt > 0 && !found; cnt--) {
					found = curChildNode.getUserObject().equals(selectedCafs[i]);
					curChildNode = curChildNode.getNextNode();
				}				
			}
						
			if (!found) {
				ecuModel.insertNodeInto(childNode, parentNode, parentNode.getChildCount());
			}
			
			view.getEcuTree().scrollPathToVisible(new TreePath(childNode.getPath()));
		}
	}
	
	/** Löscht alle ausgewählten CAF/GWTB-Knoten aus dem Baum */
	public void remove() {
		TreePath[] parentPath = view.getEcuTree().getSelectionPaths();
		TreePath path;
		DefaultMutableTreeNode node;
		
		if (parentPath == null)
			return;
		
		// ECU nodes in the selection are skipped by the level test, so removing never drops an ECU
		// from the tree.
		for (int i=0; i<parentPath.length; i++) {
			path = parentPath[i];
			node = (DefaultMutableTreeNode)path.getLastPathComponent();
			
			if (node.getLevel() == 2) {	//nur CAF/GWTB Knoten werden gelöscht
				ecuModel.removeNodeFromParent(node);				
			}
		}
	}
	
	public CafMappingView getView() {
		return view;
	}
	
	/**
	 * Walks the ECU nodes in tree order and lists each one's assigned names in child order; ECUs
	 * without children are left out, so an empty map means nothing was assigned. Each ECU gets a
	 * new ArrayList, which callers may extend.
	 */
	public LinkedHashMap<ECUVariant, List<String>> getCafMapping() {
		LinkedHashMap<ECUVariant, List<String>> map = new LinkedHashMap<ECUVariant, List<String>>();
		CafMappingTreeNode cafNode;
		DefaultMutableTreeNode ecuNode, rootNode;
		int ncaf, i, j;
		String caf;
		ECUVariant ecuVar;
		List<String> cafList;
		
		rootNode = (DefaultMutableTreeNode)ecuModel.getRoot();
		for (i=0; i<rootNode.getChildCount(); i++) {
			//parse pro SG-Zuordnung
			ecuNode = (DefaultMutableTreeNode)rootNode.getChildAt(i);
			ecuVar = (ECUVariant)ecuNode.getUserObject();
			ncaf = ecuNode.getChildCount();
			
			if (ncaf > 0) {
				cafList = new ArrayList();
				
				for (j=0; j<ncaf; j++) {
					cafNode = (CafMappingTreeNode)ecuNode.getChildAt(j);
					caf = (String)cafNode.getUserObject();
					cafList.add(caf);
				}
				
				map.put(ecuVar, cafList);
			}
		}
		
		return map;
	}
}
