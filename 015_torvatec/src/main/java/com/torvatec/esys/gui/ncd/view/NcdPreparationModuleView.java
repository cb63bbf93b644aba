/*
 * Lays out the NCD preparation module as a vertical split: the top half holds the FA tree, the FP
 * view, a VIN list panel and a sign-NCD path row, and the bottom half is a tabbed pane that
 * callers fill through getJTabbedPane. The FA, FP and VIN views are passed in and are only
 * arranged and configured here. Each sub-panel except the settings row is built lazily and cached
 * in a field, so repeated getter calls return the same component. The path row's "..." button
 * opens tab 0 of the frame's options dialog, and the dialog methods show message-coded prompts
 * over the frame.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.NcdPreparationId;
import com.torvatec.esys.gui.commons.esysguiconstants.SvtPanelId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.gui.fa.ActiveTreeCellRenderer;
import com.torvatec.esys.gui.fa.FaFileNamePanel;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.tree.TreeSelectionModel;

public class NcdPreparationModuleView extends AbstractView {

	/**
	 * Built lazily by getSignNcdFileNamePanel; setNcdPath and getNcdPath go through that getter,
	 * so they work whether or not the layout has already created it.
	 */
	private AbstractFileNamePanel signNcdfileNamePanel;

	private final JSplitPane mainSplitPane;

	private final FalView falView;
	private final FpView fpView;
	private final VinListDisplayView displayVinView;

	private JPanel faPanel;
	private JPanel fpPanel;
	private JPanel vinPanel;
	private JPanel topPanel;
	private JTabbedPane tabbedPane;

	public NcdPreparationModuleView(Frame frame, FalView faView, FpView fpView, VinListDisplayView displayVinView) {
		super(frame);

		this.falView = faView;
		this.fpView = fpView;
		this.displayVinView = displayVinView;

		// The tabbed pane is empty at this point; tabs are added later by callers through
		// getJTabbedPane.
		mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		mainSplitPane.setBottomComponent(getJTabbedPane());

		setLayout(new BorderLayout());
		add(mainSplitPane, BorderLayout.CENTER);
		mainSplitPane.setTopComponent(getTopPanel());

		// getTopPanel has already created the VIN panel empty, so this call is what gives it
		// content.
		showVinDisplayPanel();
	}

	/**
	 * removeAll first keeps repeated calls from stacking a second copy of the VIN display panel.
	 */
	public void showVinDisplayPanel() {
		getVinPanel().removeAll();
		getVinPanel().add(displayVinView.getMainPanel());
	}
	
	/**
	 * FA on the west and VIN on the east keep their preferred widths, FP in the center takes the
	 * remaining width, and the sign-NCD path row spans the bottom.
	 */
	private JPanel getTopPanel() {
		if (topPanel == null) {
			topPanel = new JPanel();
			topPanel.setLayout(new BorderLayout());
			topPanel.add(getFaPanel(), BorderLayout.WEST);
			topPanel.add(getFpPanel(), BorderLayout.CENTER);
			topPanel.add(getVinPanel(), BorderLayout.EAST);
			topPanel.add(getSettingsPanel(), BorderLayout.SOUTH);
		}
		return topPanel;
	}

	private JPanel getFaPanel() {
		if (faPanel == null) {
			faPanel = new JPanel();
			faPanel.setLayout(new BoxLayout(faPanel, BoxLayout.Y_AXIS));
			falView.setPreferredSize(new Dimension(400,170));
			falView.setEditingSupport(null);
			falView.getTree().setCellRenderer(new ActiveTreeCellRenderer());
			// Lets several non-adjacent FA nodes be selected at once.
			falView.getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

			// The FA file handling is labeled with the NCD preparation expert module's label, and
			// the file name panel installed next is bound to that same support.
			falView.getFileHandlingSupport().setModuleName(
					Messages.getLabel(ModuleId.NCDPREPARATIONEXPERTVIEW.getKey()));
			FaFileNamePanel cfnp = new FaFileNamePanel(falView, falView.getFileHandlingSupport());
			falView.setFileNamePanel(cfnp);

			faPanel.add(falView);
		}
		return faPanel;
	}

	private JPanel getFpPanel() {
		if (fpPanel == null) {
			fpPanel = new JPanel();

			// Only the FP view gets a minimum size (100x60), so it can shrink while the FA view
			// keeps its 400x170 preferred size.
			fpView.setMinimumSize(new Dimension(100,60));
			fpView.setPreferredSize(new Dimension(300,170));
			fpPanel.setLayout(new BoxLayout(fpPanel, BoxLayout.Y_AXIS));

			fpPanel.add(fpView);
		}
		return fpPanel;
	}

	private JPanel getVinPanel() {
		if (vinPanel == null) {
			vinPanel = new JPanel();
			vinPanel.setLayout(new BoxLayout(vinPanel, BoxLayout.Y_AXIS));
		}
		return vinPanel;
	}

	public final JTabbedPane getJTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane();
		}
		return tabbedPane;
	}

	/**
	 * Creates a new wrapper on every call; it is only called once, inside getTopPanel's lazy
	 * block, where it is placed at the south edge.
	 */
	private JPanel getSettingsPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		jPanel.add(getSignNcdFileNamePanel(), BorderLayout.SOUTH);
		return jPanel;
	}

	private AbstractFileNamePanel getSignNcdFileNamePanel() {
		if (signNcdfileNamePanel == null) {

			// the open button shows the options dialog where the NCD path is set
			AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
				@Override
				protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
					((EsysFrame) NcdPreparationModuleView.this.getFrame()).showOptionsDialogTab(0);
				}
			};
			// The button shows only "..." because the path itself is edited in the options dialog.
			action.putValue(Action.NAME, "...");
			signNcdfileNamePanel = new DefaultFileNamePanel();
			signNcdfileNamePanel.setActionOpen(action);
			// A fixed 120x21 label size keeps the text field starting at the same x position
			// whatever the label text is.
			signNcdfileNamePanel.getFileNameLabel().setPreferredSize(new Dimension(120,21));
			signNcdfileNamePanel.setFileNameLabel(Messages.getString("NcdPreparation.path.signNcdPath"));
			// Component names come from NcdPreparationId constants, so the text field and button
			// can be found by name.
			signNcdfileNamePanel.getFileNameTextfield().setName(NcdPreparationId.NCD_PREP_SIGN_NCD_TEXTFIELD.getId());
			signNcdfileNamePanel.getJButtonOpen().setName(NcdPreparationId.NCD_PREP_SET_SIGN_NCD_TEXTFIELD_BUTTON.getId());
			signNcdfileNamePanel.getJButtonOpen().getAction().setEnabled(true);
		}
		return signNcdfileNamePanel;
	}

	public void setNcdPath(String path) {
		getSignNcdFileNamePanel().setTextFieldText(path);
	}

	public String getNcdPath() {
		return getSignNcdFileNamePanel().getFileNameTextFieldValue();
	}

	//
	// dialogs
	//
	public void showInfoDefaultNcdPathSet(String signNcdDir) {
		DialogUtil.showInfo("G272", new Object[] { signNcdDir }, Messages.getString("Dialog.title.warning"),
				getFrame(), null);
	}

	public void showInfoDuplicatedVinInFAList() {
		DialogUtil.showInfo("G290", null, Messages.getString("Dialog.title.warning"), getFrame(), null);
	}

	public void showWarningDuplicatedVinInFASelection(String currentFa, String previousFa) {
		DialogUtil.showInfo("G291", new Object[] { currentFa, previousFa },
				Messages.getString("Dialog.title.warning"), getFrame(), null);
	}

	/**
	 * Returns true only when the user answers yes to message G273; a no answer or a cancel, which
	 * arrives as UserCanceledException, both return false.
	 */
	public boolean askToContinueIfNcdDirNotEmpty() {
		boolean doNotStop=true;
	      try {
	  		if (!DialogUtil.askForConfirmationYesNo("G273",
					null, Messages.getString("Dialog.title.warning"), getFrame(), null)){
				doNotStop=false;
        }

	    } catch (UserCanceledException e) {
	    	doNotStop=false;
	    }
	    return doNotStop;
	}

	/**
	 * File handling for SVT files with the "xml" extension under the SVT editor module key, with
	 * its own file name panel whose open button uses this support's open action and whose
	 * components are named from SvtPanelId; NcdPreparationSvtView creates one per instance.
	 */
	public static class SvtFileHandlingSupport extends FileHandlingSupport {

		public SvtFileHandlingSupport(AbstractView view) {
			super(view, ModuleId.SVTEDITORVIEW.getKey(), Messages.getLabel(ModuleId.SVTEDITORVIEW.getKey()), "xml");

			AbstractFileNamePanel fileNamePanel = new DefaultFileNamePanel();
			fileNamePanel.setActionOpen(getActionOpen());
			setFileNamePanel(fileNamePanel);
			setFilenameLabel("SVT:");
			getFileNamePanel().getJButtonOpen().setName(SvtPanelId.SVT_LOAD.getId());
			getFileNamePanel().getFileNameTextfield().setName(SvtPanelId.SVT_FILENAME_TEXTFIELD.getId());
		}

	}

}
