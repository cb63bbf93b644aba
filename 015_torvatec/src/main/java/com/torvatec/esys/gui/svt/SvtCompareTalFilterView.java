package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * VIEW class for {@link SvtCompareView} to display TAL filter status
 * information.
 * 
 */
public class SvtCompareTalFilterView extends SvtCompareView {

	/** common serial version id */
	private static final long serialVersionUID = 622355193041352203L;

	/** Action to display the TAL filter settings */
	private final transient Action actionShowTalFilterSettings = new ShowTalFilterSettingsAction();

	private JMenuItem talFilterSettings;

	private JMenuItem readDevInfo;

	private JMenuItem readSerialNumber;

	/** The controller responsible for this view */
	protected transient SvtCompareTalFilterController controller;

	/**
	 * View which display a SVT in Jtree
	 * 
	 * @param frame
	 *            the applications main frame
	 */
	public SvtCompareTalFilterView(final Frame frame) {
		super(frame);
		// Runs after super(frame) returns, so the field initializers, including
		// actionShowTalFilterSettings, have already run.
		initContextMenuItems();
	}

	private void initContextMenuItems() {
		talFilterSettings = new JMenuItem(actionShowTalFilterSettings);
		readDevInfo = new JMenuItem(getActionReadDevInfo());
		readSerialNumber = new JMenuItem(getActionReadSerialNumber());

		// The context menu items are added in this order.
		addContextMenu(talFilterSettings);
		addContextMenu(readDevInfo);
		addContextMenu(readSerialNumber);
	}

	/**
	 * Initializes the components of the view.
	 */
	@Override
	protected void initialize() {
		super.initialize();
		// The renderer is set after super.initialize() has built the tree; it reads its controller
		// from the root node.
		getTree().setCellRenderer(new SvtCompareTalFilterTreeCellRenderer());
	}

	/**
	 * Sets the SvtCompareTalFilterController as the controller of this view
	 * 
	 * @param controller
	 *            {@link SvtCompareTalFilterController} instance.
	 */
	public final void setController(final SvtCompareTalFilterController controller) {
		// Must be set before the settings action fires, since doActionPerformed calls this
		// controller.
		this.controller = controller;
	}

	/**
	 * Getter for ActionShowTalFilterSettings
	 */
	public final Action getActionShowTalFilterSettings() {
		return actionShowTalFilterSettings;
	}

	private class ShowTalFilterSettingsAction extends
			AbstractView.AbstractGuiAction {
		/** common serial version id */
		private static final long serialVersionUID = 1L;

		public ShowTalFilterSettingsAction() {
			super();
			putValue(NAME,
					Messages.getString("SvtCompareTalFilterView.display.settings.name"));
			putValue(SHORT_DESCRIPTION,
					Messages.getString("SvtCompareTalFilterView.display.settings.description"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent event,
				final IProgressMonitor monitor) throws EsysException {
			// Returns without a dialog when no TAL filter is loaded.
			controller.displayTalFilterSettings();
		}
	}

	public void setNameTalFilterSettings(final String name) {
		talFilterSettings.setName(name);
	}

	public void setNameReadDevInfo(final String name) {
		readDevInfo.setName(name);
	}

	public void setNameReadSerialNumber(final String name) {
		readSerialNumber.setName(name);
	}
}
