package com.torvatec.esys.gui.commonfx.filehandling;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.interfaces.IFxFileHandlingController;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javafx.application.Platform;

import javax.swing.Action;

/**
 * Wraps the operations of an IFxFileHandlingController as Swing actions for menus and toolbars.
 * Each action is created on first request and then reused.
 */
public class SwingFileActions {

	private final IFxFileHandlingController controller;
	private final AbstractView view;

	/**
	 * AbstractGuiAction is an inner class of AbstractView, so every action needs an enclosing
	 * view. This one is built on a fresh AWT Frame.
	 */
	private static class DummyView extends AbstractView {
		public DummyView() {
			super(new Frame());
		}
	}

	/**
	 * The one view that serves as the enclosing instance of every action. EsysStage makes it before
	 * the JavaFX thread runs: the file handlers are made on that thread, where a Swing component
	 * waits forever under the GTK look and feel (the thread holds the GTK lock that it asks for).
	 */
	private static AbstractView dummyView;

	public static synchronized void createView() {
		if (dummyView == null) {
			dummyView = new DummyView();
		}
	}

	public SwingFileActions(IFxFileHandlingController controller) {
		this.controller = controller;
		createView();
		this.view = dummyView;
	}

	/**
	 * Action to open a file.
	 */
	private Action actionOpen = null; // open

	/**
	 * Action to open a recent file.
	 */
	private Action actionOpenRecent = null; // openRecent

	/**
	 * Action to create a file.
	 */
	private Action actionCreate = null; // create

	/**
	 * Action to save a file.
	 */
	private Action actionSave = null; // save

	/**
	 * Action to save as a file.
	 */
	private Action actionSaveAs = null; // saveAs

	/**
	 * Action to close a file.
	 */
	private Action actionClose = null; // close

	/**
	 * Action for open.
	 */
	private final class OpenAction extends AbstractView.AbstractGuiAction {
		public OpenAction() {
			// Qualified superclass constructor call that binds the inner AbstractGuiAction to
			// view.
			view.super();
			this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/open16.gif"));
			this.putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/open.gif"));
			this.putValue(Action.NAME, Messages.getString("gui.OPEN"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.OPEN.description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			// The controller call is queued on the JavaFX application thread, so this method
			// returns before the work starts. It never throws EsysException itself; failures go to
			// FxExceptionHandler.
			Platform.runLater(() -> {
				try {
					controller.open();
				} catch (EsysException ex) {
					FxExceptionHandler.handle(ex);
				}
			});
		}
	}

	/**
	 * Action for open recent.
	 */
	private final class OpenRecentAction extends AbstractView.AbstractGuiAction {
		protected OpenRecentAction() {
			view.super();
			this.putValue(Action.NAME, Messages.getString("gui.RECENT"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			Platform.runLater(() -> {
				try {
					// If no recent file is chosen, selectRecentFile throws and openRecentFile is
					// never reached.
					File file = controller.selectRecentFile();
					controller.openRecentFile(file);
				} catch (EsysException ex) {
					FxExceptionHandler.handle(ex);
				}
			});
		}
	}

	/**
	 * Action for create.
	 */
	private final class CreateAction extends AbstractView.AbstractGuiAction {
		protected CreateAction() {
			view.super();
			this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
			this.putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/new.gif"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.NEW"));
			this.putValue(Action.NAME, Messages.getString("gui.NEW"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			Platform.runLater(() -> {
				try {
					controller.createFile();
				} catch (EsysException ex) {
					FxExceptionHandler.handle(ex);
				}
			});
		}
	}

	/**
	 * Action for save
	 */
	private final class SaveAction extends AbstractView.AbstractGuiAction {
		protected SaveAction() {
			view.super();
			this.putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/save.gif"));
			this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/save16.gif"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("FileHandlingSupport.save.description"));//$NON-NLS-1$
			this.putValue(Action.NAME, Messages.getString("FileHandlingSupport.save.name"));//$NON-NLS-1$
			this.putValue(Action.MNEMONIC_KEY, 83);
			// Save, Save As and Close start disabled. Code holding the action must enable them.
			this.setEnabled(false);
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			Platform.runLater(() -> {
				try {
					controller.save();
				} catch (EsysException ex) {
					FxExceptionHandler.handle(ex);
				}
			});
		}
	}

	/**
	 * Action for save as
	 */
	private final class SaveAsAction extends AbstractView.AbstractGuiAction {
		protected SaveAsAction() {
			view.super();
			this.putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/save.gif"));
			this.putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/save16.gif"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("SVTView.menuItemSaveAs"));
			this.putValue(Action.NAME, Messages.getString("SVTView.menuItemSaveAs"));
			this.setEnabled(false);
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			Platform.runLater(() -> {
				try {
					controller.saveAs();
				} catch (EsysException ex) {
					FxExceptionHandler.handle(ex);
				}
			});
		}
	}

	/**
	 * Action for close
	 */
	private final class CloseAction extends AbstractView.AbstractGuiAction {
		protected CloseAction() {
			view.super();
			this.putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/close.gif"));
			this.putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.CLOSE"));
			this.putValue(Action.NAME, Messages.getString("gui.CLOSE"));
			this.setEnabled(false);
		}

		@Override
		protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
			Platform.runLater(() -> {
				try {
					controller.close();
				} catch (EsysException ex) {
					FxExceptionHandler.handle(ex);
				}
			});
		}
	}

	/**
	 * Returns action for open.
	 * @return {@link Action} Action for open.
	 */
	public final Action getActionOpen() {
		// create if necessary
		if (this.actionOpen == null) {
			// The action and its toolbar and menu registration are made together, only on the
			// first call per instance of this class.
			this.actionOpen = new OpenAction();
			ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(actionOpen.getClass(), "B13");
			ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, actionOpen.getClass(), "M12");
		}

		return this.actionOpen;
	}

	/**
	 * Returns action for open recent.
	 * @return {@link Action} Action for open recent.
	 */
	public final Action getActionOpenRecent() {
		// create if necessary
		if (this.actionOpenRecent == null) {
			// Open Recent is created without any toolbar or menu registration.
			this.actionOpenRecent = new OpenRecentAction();
		}

		return this.actionOpenRecent;
	}

	/**
	 * Returns action for create.
	 * @return {@link Action} Action for create.
	 */
	public final Action getActionNew() {
		// create if necessary
		if (this.actionCreate == null) {
			this.actionCreate = new CreateAction();
			ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(actionCreate.getClass(), "B12");
			ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, actionCreate.getClass(), "M11");
		}

		return this.actionCreate;
	}

	/**
	 * Returns action for save.
	 * @return {@link Action} Action for save.
	 */
	public final Action getActionSave() {
		// create if necessary
		if (this.actionSave == null) {
			this.actionSave = new SaveAction();
			ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(actionSave.getClass(), "B14");
			ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, actionSave.getClass(), "M14");
		}

		return this.actionSave;
	}

	/**
	 * Returns action for saveAs.
	 * @return {@link Action} Action for saveAs.
	 */
	public final Action getActionSaveAs() {
		// create if necessary
		if (this.actionSaveAs == null) {
			this.actionSaveAs = new SaveAsAction();
			// Save As is registered in the menu bar only, not in the toolbar.
			ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, actionSaveAs.getClass(), "M15");
		}

		return this.actionSaveAs;
	}

	/**
	 * Returns action for close.
	 * @return {@link Action} Action for close.
	 */
	public final Action getActionClose() {
		// create if necessary
		if (this.actionClose == null) {
			this.actionClose = new CloseAction();
			ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(actionClose.getClass(), "B15");
			ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, actionClose.getClass(), "M13");
		}

		return this.actionClose;
	}
}
