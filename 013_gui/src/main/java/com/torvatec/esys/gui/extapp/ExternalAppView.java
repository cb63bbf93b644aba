/*
 * Shows external applications in a read-only, single-selection, two-column table and offers add,
 * start, modify and remove actions that delegate to an injected controller. Any exception from the
 * controller is shown in an error dialog rather than propagated. The constructor creates the four
 * actions and registers them with the toolbar and menu naming service. It then builds the layout,
 * which lazily creates the scroll pane, table and model, configures columns and selection, and
 * binds Enter to start. Mouse input selects the row under the pointer, opens a context menu on a
 * popup trigger and starts on double-click, and F2 modifies. setController must be called before
 * any action runs.
 */
package com.torvatec.esys.gui.extapp;

import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysExceptionHandler;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class ExternalAppView extends AbstractView {

	private JScrollPane jScrollPaneExternalApps = null;
	private Frame frame;
	private DialogChooseExternalApps dialogChooseExtApp = null;

	private IExternalApplicationController controller;
	private JPopupMenu mpopup;

	private AddApplicationAction actionAddApplication;
	private StartApplicationAction actionStartApplication;
	private ModifyApplicationAction actionModifyApplication;
	private RemoveApplicationAction actionRemoveApplication;
	private ExternalAppsTable jTableExternalApps;
	private ListSelectionModel listSelectionModel;
	private DefaultTableModel defaultTableModelExternalApps;

	public ExternalAppView(final Frame frame) {
		super(frame);

		this.frame = frame;

		actionAddApplication = new AddApplicationAction();
		actionStartApplication = new StartApplicationAction();
		actionModifyApplication = new ModifyApplicationAction();
		actionRemoveApplication = new RemoveApplicationAction();
		// Maps each action class to its toolbar code. Map.of rejects duplicate keys, so each class
		// may appear once.
		ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(Map.of(AddApplicationAction.class, "B25",
				ModifyApplicationAction.class, "B26", RemoveApplicationAction.class, "B27", StartApplicationAction.class, "B28"));
		ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, Map.of(AddApplicationAction.class, "M25",
				ModifyApplicationAction.class, "M26", RemoveApplicationAction.class, "M27", StartApplicationAction.class, "M28"));

		// Order matters. initialize creates the scroll pane, table and model through the lazy
		// getters, and initializeAppList and registerEnter then use the jTableExternalApps and
		// defaultTableModelExternalApps fields directly.
		initialize();

		initializeAppList();

		registerEnter(jTableExternalApps);
	}

	public final void initializeAppList() {
		final Vector<String> columnheader = new Vector<>();
		columnheader.add(Messages.getString("ExternalAppView.1"));
		columnheader.add(Messages.getString("ExternalAppView.2"));
		// Setting identifiers changes the model structure and fires the listener that reapplies
		// column widths.
		defaultTableModelExternalApps.setColumnIdentifiers(columnheader);
		jTableExternalApps.setRowHeight(30);
		// Widths are applied here and after every model change, since a structure change rebuilds
		// the table's columns and drops their settings.
		setColumnPositions();
		jTableExternalApps.getTableHeader().setReorderingAllowed(false);

		final TableCellRenderer externalAppsTableRenderer = new ExternalAppsTableRenderer();
		// The renderer is registered for whatever class column 0 reports, so every column of that
		// class uses it.
		jTableExternalApps.setDefaultRenderer(jTableExternalApps.getColumnClass(0), externalAppsTableRenderer);
		// Installs the shared selection model that the scroll pane's release handler clears.
		// Single selection is set again below because the earlier setting applied to the replaced
		// model.
		jTableExternalApps.setSelectionModel(getListSelectionModel());
		jTableExternalApps.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	/**
	 * The dialog is modal and created once. On reuse only its title is reloaded from the message
	 * bundle.
	 */
	public DialogChooseExternalApps getDiagExternalApp() {
		if (dialogChooseExtApp == null) {
			dialogChooseExtApp = new DialogChooseExternalApps(frame, 
					Messages.getString("ExternalAppView.6"), true);
		} else {
			dialogChooseExtApp.setTitle(Messages.getString("ExternalAppView.6"));
		}
		return dialogChooseExtApp;
	}

	/**
	 * Enter pressed while the table has focus runs the start action on the selected row.
	 */
	protected final void registerEnter(final JTable table) {
		table.registerKeyboardAction(
				actionStartApplication, 
				KeyStroke.getKeyStroke(
						KeyEvent.VK_ENTER, 
						0), 
				JComponent.WHEN_FOCUSED);
	}
	
	private void initialize() {
		final GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		this.setSize(709, 453);
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.weightx = 1.0D;
		gridBagConstraints1.weighty = 1.0D;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
		gridBagConstraints1.gridheight = 3;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.gridwidth = 2;
		this.add(getJScrollPaneExternalApps(), gridBagConstraints1);
	}

	private JScrollPane getJScrollPaneExternalApps() {
		if (jScrollPaneExternalApps == null) {
			jScrollPaneExternalApps = new JScrollPane();
			// Releasing the mouse on the pane outside the table clears the selection.
			// listSelectionModel exists by then because initializeAppList created it during
			// construction.
			jScrollPaneExternalApps.addMouseListener(new MouseAdapter() {
				@Override
				public final void mouseReleased(final MouseEvent e) {
					listSelectionModel.clearSelection();
				}
			});
			
			// Also attached to the table below, so a right-click below the last row still gets a
			// menu, with row -1.
			jScrollPaneExternalApps.addMouseListener(new PopupTrigger());
			
			jScrollPaneExternalApps.setViewportView(getJTableExternalApps());
		}
		return jScrollPaneExternalApps;
	}

	public ListSelectionModel getListSelectionModel() {
		if (listSelectionModel == null) {
			listSelectionModel = new DefaultListSelectionModel();
		}
		return listSelectionModel;
	}

	public ExternalAppsTable getJTableExternalApps() {
		if (jTableExternalApps == null) {
			// The table receives the controller field's value at this moment, during construction,
			// before setController has been called.
			jTableExternalApps = new ExternalAppsTable(controller);
			jTableExternalApps.setModel(getDefaultTableModelExternalApps());
			jTableExternalApps.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTableExternalApps.addMouseListener(new PopupTrigger());
			jTableExternalApps.registerKeyboardAction(
					actionModifyApplication, 
					KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),
					JComponent.WHEN_FOCUSED);
		}
		return jTableExternalApps;
	}

	public DefaultTableModel getDefaultTableModelExternalApps() {
		if (defaultTableModelExternalApps == null) {
			defaultTableModelExternalApps = new DefaultTableModel() {
				@Override
				public final boolean isCellEditable(final int row, final int column) {
					return false;
				}
			};
			defaultTableModelExternalApps.addTableModelListener(new TableModelListener() {
				public void tableChanged(final TableModelEvent e) {
					setColumnPositions();
				}
			});
		}
		return defaultTableModelExternalApps;
	}
	

	/**
	 * Assumes at least two columns exist. Column 0 is fixed at 250 pixels preferred, capped at 350
	 * and not resizable by the user.
	 */
	public void setColumnPositions() {
		jTableExternalApps.getColumnModel().getColumn(0).setPreferredWidth(250);
		jTableExternalApps.getColumnModel().getColumn(0).setMaxWidth(350);
		jTableExternalApps.getColumnModel().getColumn(0).setResizable(false);
		jTableExternalApps.getColumnModel().getColumn(1).setPreferredWidth(150);
	}

	class PopupTrigger extends MouseAdapter {
		@Override
		public final void mouseReleased(final MouseEvent e) {
			// Converts to table coordinates because the same listener serves both the scroll pane
			// and the table.
			final Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), jTableExternalApps);
			final int x = p.x;
			final int y = p.y;
			// rowAtPoint gives -1 below the last row or on the empty pane.
			final int row = jTableExternalApps.rowAtPoint(p);
			if (row != -1) {
				// Selecting the row first means the menu's actions then operate on the row that
				// was clicked.
				jTableExternalApps.setRowSelectionInterval(row, row);
			}
			if (e.isPopupTrigger()) {
				createPopup(row);
				mpopup.show(jTableExternalApps, x, y);
			}
		}
		
		public void mouseClicked(final MouseEvent e) {
		   // A double-click calls the start action directly, with a null command string and the
		   // mouse event's time and modifiers.
		   if (e.getClickCount() == 2) {
			   final ActionEvent ae = new ActionEvent(
					   e.getSource(),
					   e.getID(), 
			           null,
			           e.getWhen(),
			           e.getModifiers());
			   actionStartApplication.actionPerformed(ae);
		   }
		}
	}
	
	/**
	 * A new menu is built on each trigger, but it holds the same action objects as the toolbar,
	 * menu and key bindings, so enabling or disabling them here affects all of those.
	 */
	public final void createPopup(int row) {
		mpopup = new JPopupMenu();
		// States set by the selection, restored when a popup opened outside the rows closes.
		final boolean startEnabled = actionStartApplication.isEnabled();
		final boolean modifyEnabled = actionModifyApplication.isEnabled();
		final boolean removeEnabled = actionRemoveApplication.isEnabled();
		
		Action startAction = actionStartApplication;
		// For a click outside any row, start, modify and remove are disabled, and add stays
		// available.
		if (row == -1) {
			startAction.setEnabled(false);
		}
		mpopup.add(startAction);
		
		Action addAction = actionAddApplication;
		mpopup.add(addAction);
		
		Action modifyAction = actionModifyApplication;
		if (row == -1) {
			modifyAction.setEnabled(false);
		}
		mpopup.add(modifyAction);

		Action removeAction = actionRemoveApplication;
		if (row == -1) {
			removeAction.setEnabled(false);
		}
		mpopup.add(removeAction);

		// The restore listener is added only in the row -1 case. For example, if start was
		// enabled, it is disabled while the menu is shown and set back to enabled when the menu
		// closes.
		if (row == -1) {
			mpopup.addPopupMenuListener(new PopupMenuListener() {
				public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
				}

				public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
					actionStartApplication.setEnabled(startEnabled);
					actionModifyApplication.setEnabled(modifyEnabled);
					actionRemoveApplication.setEnabled(removeEnabled);
				}

				public void popupMenuCanceled(final PopupMenuEvent e) {
				}
			});
		}
	}

	/**
	 * Each action class sets its label and tooltip from the same message key and loads its icon
	 * from the classpath.
	 */
	public class ModifyApplicationAction extends AbstractGuiAction {

		public ModifyApplicationAction() {
			super();
			putValue(SHORT_DESCRIPTION, Messages.getString("gui.EDIT"));
			putValue(NAME, Messages.getString("gui.EDIT"));
			putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/editor.gif")));
		}

		/**
		 * Requires setController to have run. Any exception is interpreted into an ErrorObject and
		 * shown in a dialog on the frame.
		 */
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			try {
				controller.modifyApplication();
			} catch (final Exception exception) {
				final ErrorObject error = EsysExceptionHandler.interpretException(exception);
				DialogUtil.showErrorDialog(frame, error);
			}
		}
	}

	public class StartApplicationAction extends AbstractGuiAction {

		public StartApplicationAction() {
			super();
			putValue(SHORT_DESCRIPTION, Messages.getString("gui.EXECUTE"));
			putValue(NAME, Messages.getString("gui.EXECUTE"));
			putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/start.gif")));
		}

		/**
		 * Triggered by the toolbar, Enter, a double-click or the popup, and acts on whatever the
		 * controller treats as the current selection.
		 */
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			try {
				controller.startApplication();
			} catch (final Exception exception) {
				final ErrorObject error = EsysExceptionHandler.interpretException(exception);
				DialogUtil.showErrorDialog(frame, error);
			}
		}
		
	}

	public class AddApplicationAction extends AbstractGuiAction {

		public AddApplicationAction() {
			super();
			putValue(SHORT_DESCRIPTION, Messages.getString("gui.ADD"));
			putValue(NAME, Messages.getString("gui.ADD"));
			putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/add.gif")));
		}

		/**
		 * Errors are shown to the user here, so nothing reaches the caller of the action.
		 */
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			try {
				controller.addApplication();
			} catch (final Exception exception) {
				final ErrorObject error = EsysExceptionHandler.interpretException(exception);
				DialogUtil.showErrorDialog(frame, error);
			}
		}
	}

	public class RemoveApplicationAction extends AbstractGuiAction {

		public RemoveApplicationAction() {
			super();
			putValue(SHORT_DESCRIPTION, Messages.getString("gui.DELETE"));
			putValue(NAME, Messages.getString("gui.DELETE"));
			putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/com/esg/icons/delete.gif")));
		}

		/**
		 * Calls removeExternalApplication, and a failure ends in an error dialog rather than an
		 * exception.
		 */
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			try {
				controller.removeExternalApplication();
			} catch (final Exception exception) {
				final ErrorObject error = EsysExceptionHandler.interpretException(exception);
				DialogUtil.showErrorDialog(frame, error);
			}
		}
	}

	/**
	 * Only the actions read the new controller. The table keeps the value it was constructed with.
	 */
	public void setController(IExternalApplicationController controller) {
		this.controller = controller;		
	}

	/**
	 * These getters return the same instances used in the popup and the key bindings, so enabling
	 * one affects every place it appears.
	 */
	public final AddApplicationAction getActionAddApplication() {
		return actionAddApplication;
	}

	public final ModifyApplicationAction getActionModifyApplication() {
		return actionModifyApplication;
	}

	public final RemoveApplicationAction getActionRemoveApplication() {
		return actionRemoveApplication;
	}
	
	public final StartApplicationAction getActionStartApplication() {
		return actionStartApplication;
	}

}
