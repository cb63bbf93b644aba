package com.torvatec.esys.gui.sweseq;

import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.sweseq.SWERBD;
import com.torvatec.esys.domain.swe.SweseqLogic;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.Action;

/**
 * Controller of the SWE sequence editor module: opens a *.sweseq file and shows the ECU
 * dependencies it holds as tree.
 */
public class SweseqController extends AbstractTreeController implements IModuleController {

	private SweseqView view;

	public SweseqController(Frame frame) {
		super(frame, null);
		view.setControllerEditingTree(this);
		view.addSelectionListener(this);
	}

	@Override
	public Action[][] extendMenu() {
		FileHandlingSupport support = getControllerFileHandling().getFileHandlingSupport();
		return new Action[][] { { support.getActionOpen(), support.getActionOpenRecent(), support.getActionClose() }, null, null };
	}

	@Override
	protected final String getDataDirectory() {
		return "SWESEQ";
	}

	@Override
	protected final AbstractTreeView createTreeView(Frame frame, String title) {
		view = new SweseqView(frame, title);
		return view;
	}

	@Override
	protected final ILogicXml createLogic() {
		return new SweseqLogic();
	}

	@Override
	protected final Class<?> getModelType() {
		return SWERBD.class;
	}

	@Override
	protected final Class<?> getTreeNodeType() {
		return SweseqTreeNode.class;
	}

	@Override
	public final Component getView() {
		return view;
	}
}
