/*
 * Supplies the tree editor for Fsc models. The overrides give the base tree controller its view, a
 * new FSCLogic, the Fsc and FSCTreeNode types and the "SWT" data directory, and the constructor
 * then makes this controller the view's text, tree and selection handler.
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.fsc.FSCLogic;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.swt.fstool.core.Fsc;

import java.awt.Frame;

import javax.swing.Action;

/**
 * @see com.torvatec.esys.gui.AbstractController
 */
public class FSCController extends AbstractTreeController implements IModuleController {

	private FSCView tv;

	/**
	 * Default-Constructor.
	 * @param window Frame
	 */
	public FSCController(Frame window) {
		super(window);
		// tv is set only in createTreeView and has no initializer, so it already holds the view
		// here because the superclass constructor must have called createTreeView; without that,
		// these calls would dereference null.
		this.tv.setControllerEditingText(this);
		this.tv.setControllerEditingTree(this);

		this.tv.addSelectionListener(this);
		this.tv.getEditingSupport().setContextMenuCCPShown(false);
	}

	@Override
	protected final AbstractTreeView createTreeView(Frame window, String title) {
		tv = new FSCView(window);
		return tv;
	}    

	@Override
	protected final AbstractLogicJaxb2 createLogic() {
		return new FSCLogic();
	}

	@Override
	protected final Class getModelType() {
		return Fsc.class;
	}   

	@Override
	protected final Class getTreeNodeType() {
		return FSCTreeNode.class;
	}  

	@Override
	protected final String getDataDirectory() {
		return "SWT";
	}

	@Override
	public final Action[][] extendMenu() {
		// Without a file-handling controller or its support there are no actions to offer, so null
		// is returned instead of a menu.
		if (getControllerFileHandling() != null && getControllerFileHandling().getFileHandlingSupport() != null) {
			FileHandlingSupport fhs = getControllerFileHandling().getFileHandlingSupport();
			return new Action[][] { { fhs.getActionOpen(), fhs.getActionOpenRecent(), fhs.getActionClose(), null, fhs.getActionSave(), fhs.getActionSaveAs() }, null };
		} else {
			return null;
		}
	}

}
