/*
 * Builds the Swing actions for a module's file menu and tool bar (new, open, recent, save, save
 * as, close, refresh, edit, and for one module import and export) and runs each of them against an
 * IFileHandlingController. Before any action closes or opens a file, preCloseFile asks the
 * controller whether there are unsaved changes and lets the user save them. save falls back to
 * saveAs when the file is not yet on disk, and Save As loops over a file chooser until the
 * controller accepts a name or the user cancels. Cancelling a dialog throws UserCanceledException,
 * which ends the running action. The controller must be set through setControllerFileHandling
 * before any action fires, because every action calls it directly.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.base.fal.FaList;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.SimpleFileNamePanel;
import com.torvatec.esys.gui.control.EsysFrame;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FileHandlingSupport {
	/**
	 * Holds whatever setControllerFileHandling last passed in, and every action reads it when it
	 * fires, so replacing it retargets all actions at once.
	 */
	private IFileHandlingController controller;
	private AbstractView view;
	/**
	 * May stay null; each Save As passes it unchanged to EsysUtil.showSaveDialog.
	 */
	private String fileExtension = null;
	/**
	 * The Open and Import actions share this chooser, so a filter added through
	 * addFileNameExtensionFilter applies to both.
	 */
	private JFileChooser fcOpen;
	private JFileChooser fcSave;
	private Action actionOpen;
	private Action actionNewSave;
	private Action actionNew;
	private Action actionSave;
	private Action actionImport;
	private Action actionExport;
	private Action actionSaveAs;
	private Action actionClose;
	/**
	 * Public, unlike the other actions, so callers can reach it directly as well as through
	 * getActionOpenRecent.
	 */
	public  Action actionOpenRecent;
	private Action actionOpenWithModule; // edit
	private Action actionRefresh;
	private AbstractFileNamePanel fileNamePanel;
	private String moduleName;
	/**
	 * Only the import and export actions use it, for validation and XSL transforms of FA data.
	 */
	private FalLogic logic = new FalLogic();
	
	public FileHandlingSupport(AbstractView view, String moduleId, String moduleName) {
		// Delegates with a null file extension, which Save As then passes on as is.
		this(view, moduleId, moduleName, null);
	}

	/**
	 * @param moduleName
	 *            user visible name of the module -> e.g. for message boxes
	 */
	public FileHandlingSupport(AbstractView view, String moduleId, String moduleName, String fileExtension) {
		setFileExtension(fileExtension);
		this.view = view;
		this.moduleName = moduleName;
		fcOpen = new JFileChooser();
		fcOpen.setDialogTitle(Messages.getString("FileHandlingSupport.openfile"));
		fcSave = new JFileChooser();
		fcSave.setDialogTitle(Messages.getString("FileHandlingSupport.savefile"));
		// Must run before the panel is built, because SimpleFileNamePanel receives actionOpen and
		// would otherwise get null.
		initActions(moduleId);
		fileNamePanel = new SimpleFileNamePanel(actionOpen);
	}

	private void initActions(String moduleId) {
		actionOpen = new OpenAction();
		actionNewSave = new NewSaveAction();
		actionNew = new NewAction();
		actionSave = new SaveAction();
		actionSaveAs = new SaveAsAction();
		actionClose = new CloseAction();
		actionOpenRecent = new OpenRecentAction();
		// Import and export are created only for the FA/FP editor module id. For any other id,
		// including null, they stay null, and getActionImport and getActionExport return null.
		if(null != moduleId) {
			if( moduleId.equals(EsysConstants.ModuleId.FAFPEDITORVIEW.getKey()) ) {
				actionImport = new ImportAction();
				actionExport = new ExportAction(); 
			}
		}
		// Built even when moduleId is null, because the id is read only when the action fires.
		actionOpenWithModule = new OpenWithModuleAction(moduleId);
		actionRefresh = new RefreshAction();
		// the program frame names the tool bar buttons and menu items of these actions
		ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(Map.of(NewAction.class, "B12",
				OpenAction.class, "B13", SaveAction.class, "B14", CloseAction.class, "B15", ImportAction.class, "B17",
				ExportAction.class, "B18"));
		// Menu bar names are registered under index 0 and also cover SaveAsAction and
		// OpenRecentAction, which the tool bar map leaves out. Both maps name ImportAction and
		// ExportAction whether or not those actions were created.
		ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, Map.of(NewAction.class, "M11",
				OpenAction.class, "M12", CloseAction.class, "M13", SaveAction.class, "M14", SaveAsAction.class, "M15",
				OpenRecentAction.class, "M17", ImportAction.class, "M18", ExportAction.class, "M19"));
	}

	/**
	 * Adds a filter to the choosers of open and save.
	 */
	public void addFileNameExtensionFilter(javax.swing.filechooser.FileNameExtensionFilter filter) {
		fcOpen.addChoosableFileFilter(filter);
		fcSave.addChoosableFileFilter(filter);
	}

	public void setControllerFileHandling(IFileHandlingController ctrl) {
		controller = ctrl;
	}

	private boolean askRefreshReally() throws EsysAppException {
		// Yes returns true and No returns false. Cancel, closing the dialog, or any other result
		// throws UserCanceledException, so the calling action stops.
		final int result = JOptionPane.showConfirmDialog(view.getFrame(), Messages.getString("G076" ), moduleName, JOptionPane.YES_NO_CANCEL_OPTION); 
		if (result == JOptionPane.YES_OPTION) {
			return true;
		} else if (result == JOptionPane.NO_OPTION) {
			return false;
		} else {
			throw new UserCanceledException();
		}
	}

	private boolean askForSave(String propertyKey) throws EsysAppException {
		// The module name is both the message argument and the dialog title. propertyKey is passed
		// through to DialogUtil, and the no-argument preCloseFile sends null.
		return DialogUtil.askForConfirmation("G080", new Object[]{moduleName }, moduleName, view.getFrame(), propertyKey);
	}

	public boolean askRefresh(String msg) throws EsysAppException {
		// Rejects both null and empty text before any dialog is shown. Answers then map as in
		// askRefreshReally: Yes gives true, No gives false, and anything else throws
		// UserCanceledException.
		if(null == msg || msg.equals("")) {
			throw new IllegalArgumentException("Message parameter must not be null!");
		} else {
			final int result = JOptionPane.showConfirmDialog(view.getFrame(), msg, moduleName, JOptionPane.YES_NO_CANCEL_OPTION);
			if (result == JOptionPane.YES_OPTION) {
				return true;
			} else if (result == JOptionPane.NO_OPTION) {
				return false;
			} else {
				throw new UserCanceledException();
			}
		}
	}

	public AbstractView getView() {
		return view;
	}

	private class OpenAction extends AbstractView.AbstractGuiAction {
		public OpenAction() {
			FileHandlingSupport.this.view.super();
			putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/open16.gif"));
			putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/open.gif"));
			putValue(Action.NAME, Messages.getString("gui.OPEN"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.OPEN.description")); 
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Unsaved changes are handled before the chooser appears. If the user cancels that
			// save's Save As, the action ends here. If the user later cancels the chooser, any
			// save done here is kept.
			preCloseFile();
			fcOpen.setCurrentDirectory(controller.getCurrentDirectory());
			final int result = fcOpen.showOpenDialog(view.getFrame());
			if (result == JFileChooser.APPROVE_OPTION) {
				
				File file = fcOpen.getSelectedFile();	
				
				// A typed-in name may not exist. In that case the user sees a not-found error, the
				// path is removed from the recent-files list, and nothing is opened.
				if(file.exists()) {

					doOpenFile(file);

					String classNameSimple = view.getClass().getSimpleName();
					// Recent-files entries are stored with forward slashes and keyed by the view
					// class's simple name; for example, C:\data\a.xml becomes C:/data/a.xml. The
					// menu is rebuilt only when PropertyManager returns true.
					if(PropertyManager.setPropertyRecentFiles(file.toString().replace("\\", "/"), classNameSimple)) {
						EsysFrame.reloadMenu();
					}
				} else {
					JOptionPane.showMessageDialog(view.getFrame(), 
							Messages.getString("G160", new Object[]{file.getAbsolutePath()}, 2), // File not found
							Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
					PropertyManager.removePropertyRecentFile(file.toString());
				}

			}
		}
	}
	
	private class OpenRecentAction extends AbstractView.AbstractGuiAction {

		protected OpenRecentAction() {
			FileHandlingSupport.this.view.super();
			putValue(NAME, Messages.getString("gui.RECENT"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			preCloseFile();
			
			String classNameSimple = view.getClass().getSimpleName();
			// The path comes from the menu item's action command, not from a chooser.
			File file = new File(event.getActionCommand());
			
			if(file.exists()) {

				doOpenFile(file);
				
				if(PropertyManager.setPropertyRecentFiles(file.toString().replace("\\", "/"), classNameSimple)) {
					EsysFrame.reloadMenu();
				}
			} else {
				JOptionPane.showMessageDialog(view.getFrame(), 
						Messages.getString("G160", new Object[]{file.getAbsolutePath()}, 2), // File not found
						Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
				PropertyManager.removePropertyRecentFile(file.toString());
			}
		}
	}
	
	private class RefreshAction extends AbstractView.AbstractGuiAction {
		public RefreshAction() {
			FileHandlingSupport.this.view.super();
			putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/refresh16.gif"));
			putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/refresh.gif"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("FileHandlingSupport.refresh.description"));
			putValue(Action.NAME, Messages.getString("FileHandlingSupport.refresh.name"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// A clean model is refreshed without asking. A dirty one is refreshed only after Yes;
			// No leaves it unchanged, and Cancel throws out of the action.
			if (!controller.isDirty() || askRefreshReally()) {
				controller.refreshFile();
			}
		}
	}

	void preCloseFile(String propertyKey) throws EsysException {
		// Nothing is asked when the model is clean. On Yes the save goes through save(), which may
		// open Save As and throw UserCanceledException, stopping whichever action called this.
		// This overload is package-private, so classes in this package can pass a property key.
		if (controller.isDirty() && askForSave(propertyKey)) {
			save();
		}
	}
	
	private void preCloseFile() throws EsysException {
		preCloseFile(null);
	}

	public void openFile(File file) throws EsysException {
		preCloseFile();
		doOpenFile(file);
	}
	
	private void doOpenFile(File file) throws EsysException {
		// Closes any file that is open before opening the new one. Every caller runs preCloseFile
		// first, so unsaved changes are dealt with before this close.
		if (controller.isFileOpen()) {
			controller.close();
		}
		controller.open(file);
	}

	private class SaveAsAction extends AbstractView.AbstractGuiAction {
		protected SaveAsAction() {
			FileHandlingSupport.this.view.super();
			putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/save.gif"));
			putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/save16.gif"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("SVTView.menuItemSaveAs"));
			putValue(Action.NAME, Messages.getString("SVTView.menuItemSaveAs"));
			setEnabled(false);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // Goes through the public saveAs, which checks content validity before asking for a
            // name.
            saveAs();
		}

	}

	
	private void save() throws EsysException {
		// A model never written to disk has no name to save under, so it is sent through Save As
		// instead.
		if (controller.isFileExisting()) {
			controller.save();
		} else {
			saveAs();
		}
		
	}
	
	/**
	 * Returns File (already saved) if existing, otherwise null
	 * @return
	 * @throws EsysException
	 */
	private File getFile() throws EsysException {
		// Returns null whenever isFileExisting is false, without asking the controller for its
		// file.
		if (controller.isFileExisting()) {
			return controller.getFile();
		}
		return null;
	}
	
	
	
	public void saveAs() throws EsysException {
	    // Validation runs before any dialog is shown, so invalid content throws and no chooser
	    // appears.
	    controller.checkValidity();
		fcSave.setCurrentDirectory(controller.getCurrentDirectory());
		File file = null;
		// Repeats until a name passes checkFileName or the user gives up. A null file from the
		// dialog throws UserCanceledException.
		while (true) {
			file = EsysUtil.showSaveDialog(view.getFrame(), fcSave, fileExtension);
			if(file != null) {
			   try {
		    	   controller.checkFileName(file);
		       } catch (EsysException ex) {      	   
		    	   // The error handler turns the exception into the message DialogUtil shows, and
		    	   // the button pressed decides what the loop does next.
		    	   int answer = DialogUtil.showMsgDialog(view.getFrame(), EsysFactory.createErrorHandler().handle(ex));
		    	   if (answer != JOptionPane.OK_OPTION) {
		    		   // An answer of -99 leaves the loop with nothing saved and no exception. Any
		    		   // other non-OK answer shows the chooser again. OK falls through to
		    		   // controller.saveAs with the same file.
		    		   if (answer == -99) {
		    			   break;
		    		   }
		    		   // choose another file name
		    		   continue;
		           }
		       }
		       controller.saveAs(file);
		       break;
		    } else {
		    	throw new UserCanceledException();
		    }
		}
	}
	
	
	private class SaveAction extends AbstractView.AbstractGuiAction {
		protected SaveAction() {
			FileHandlingSupport.this.view.super();
			putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/save.gif"));
			putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/save16.gif"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("FileHandlingSupport.save.description"));
			putValue(Action.NAME, Messages.getString("FileHandlingSupport.save.name"));
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
			setEnabled(false);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Takes the same path as the save in preCloseFile: controller.save when the file is on
			// disk, Save As otherwise.
			save();
		}
	}

	
	private class CloseAction extends AbstractView.AbstractGuiAction {
		protected CloseAction() {
			FileHandlingSupport.this.view.super();
			putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/close.gif"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.CLOSE"));
			putValue(Action.NAME, Messages.getString("gui.CLOSE"));
			setEnabled(false);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// The user is offered a save first, and close runs even if they decline. A cancelled
			// Save As throws and skips the close.
			preCloseFile();
			controller.close();
		}
	}

	private class NewAction extends AbstractView.AbstractGuiAction {
		protected NewAction() {
			FileHandlingSupport.this.view.super();
			putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
			putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/new.gif"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.NEW"));
			putValue(Action.NAME, Messages.getString("gui.NEW"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// With no file open, a new one is created directly, with no save prompt.
			if (controller.isFileOpen()) {
				preCloseFile();
				controller.close();
			}
			controller.newFile();
		}
	}

	private class NewSaveAction extends AbstractView.AbstractGuiAction {
		protected NewSaveAction() {
			FileHandlingSupport.this.view.super();
			putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/new16.gif"));
			putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/new.gif"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.NEW"));
			putValue(Action.NAME, Messages.getString("gui.NEW"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			if (controller.isFileOpen()) {
				preCloseFile();
				controller.close();
			}
			// Unlike NewAction, this asks for a file name at once. Cancelling that Save As throws
			// UserCanceledException after the new model already exists.
			newSave();
		}
	}

	/**
	 * The File returned by newFile is not used here; saveAs asks for the name instead.
	 */
	public void newSave() throws EsysException {
		controller.newFile();
		saveAs();
	}

	private class ImportAction extends AbstractView.AbstractGuiAction {
		protected ImportAction() {
			FileHandlingSupport.this.view.super();
			putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/import16.gif"));
			putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/import.gif"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.FA_IMPORT"));
			putValue(Action.NAME, Messages.getString("gui.FA_IMPORT"));

		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Import replaces the controller's list, so unsaved changes are offered for saving
			// first. The current file is not closed.
			preCloseFile();
			fcOpen.setCurrentDirectory(controller.getCurrentDirectory());
			final int result = fcOpen.showOpenDialog(view.getFrame());
			if (result == JFileChooser.APPROVE_OPTION) {

				File file = fcOpen.getSelectedFile();
				if(file.exists()) {
					// Transform incoming XML to ESYS style XML data.
					File FaPsdz = new File(DefaultFileHandlingController.createDefaultDataDirectory("FA")+"\\FA_ISTAP_"+getTimestamp()+".xml");
					// The selected file is validated before the transform, so a validation failure
					// throws before the try block runs.
					logic.validate(file);
					FaList falist;
					try {
						// XSLTransform's result replaces the planned file, and the finally block
						// deletes whichever file that variable then names. This happens even when
						// open or setFalist throws.
						FaPsdz = logic.XSLTransform(file, FaPsdz, "FA-PSdZ.xsl");
						logic.open(FaPsdz);
						falist = logic.setFalist(FaPsdz);
					} finally {
						// Delete temporary FaPsdz.xml.
						if(FaPsdz != null && FaPsdz.exists()) {FaPsdz.delete();}
					}
					// Set faList App.
					controller.setFaFile(falist);
					// The imported list exists only in memory, so the model is marked dirty, and
					// later close or open actions offer to save it.
					controller.setDirty(true);
				} else {
					JOptionPane.showMessageDialog(view.getFrame(), 
							Messages.getString("G160", new Object[]{file.getAbsolutePath()}, 2), // File not found
							Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE); // File not found
				}
			}

		}
	}

	/**
	 * Uses the yyyyMMdd_HHmmss pattern in the default time zone, so two calls within the same
	 * second return the same text.
	 */
	private String getTimestamp() {
		// Create time stamp for temporary xml output.
		Date date= new Date();
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timestamp = f.format(date);
		return timestamp;
	}

	private class ExportAction extends AbstractView.AbstractGuiAction {
		protected ExportAction() {
			FileHandlingSupport.this.view.super();
			putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/export16.gif"));
			putValue(Action.LARGE_ICON_KEY, GuiUtils.createIcon("/com/esg/icons/export.gif"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.FA_EXPORT"));
			putValue(Action.NAME, Messages.getString("gui.FA_EXPORT"));
		}
		
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Export transforms the saved file, so pending changes or a never-saved model are
			// saved first. A cancelled Save As throws and skips the export.
			if (controller.isDirty() || !controller.isFileExisting()) {
				save();
			}
			File file = controller.getFile();
			File FaPsdz = new File(DefaultFileHandlingController.createDefaultDataDirectory("FA")+"\\FA_ISTAP_"+getTimestamp()+".xml");
			// The output uses the same timestamped name pattern as import's temporary file, but
			// here the file is not deleted.
			FaPsdz = logic.XSLTransform(file, FaPsdz, "FA-ISTAP.xsl");
			// The written path reaches the user only through this info-type EsysAppException, so a
			// successful export always ends by throwing.
			throw new EsysAppException("G195", new Object[]{FaPsdz.getAbsoluteFile()}, null, EsysException.MESSAGE_TYPE_INFO);
		}
	}

	
	private class OpenWithModuleAction extends AbstractView.AbstractGuiAction {
		private String moduleId;
		
		protected OpenWithModuleAction(String moduleId) {
			FileHandlingSupport.this.view.super();
			this.moduleId = moduleId;
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.EDITAM")); 
			putValue(Action.NAME, Messages.getString("gui.EDIT")); 
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Passes the module id fixed at construction, which may be null.
			controller.openWithModule(moduleId);
		}
	}	
	

	

	/**
	 * Returns actionOpen.
	 * 
	 * @return the actionOpen
	 */
	public final Action getActionOpen() {
		return actionOpen;
	}

	public final Action getActionNewSave() {
		return actionNewSave;
	}

	/**
	 * @return the actionOpenRecent
	 */
	public final Action getActionOpenRecent() {
		return actionOpenRecent;
	}
	
	/**
	 * Returns actionNew.
	 * 
	 * @return the actionNew
	 */
	public final Action getActionNew() {
		return actionNew;
	}
	
	/**
	 * Returns actionImport.
	 * 
	 * @return the actionImport
	 */	
	public final Action getActionImport() {
		return actionImport;
	}
	
	/**
	 * Returns actionExport.
	 * 
	 * @return the actionExport
	 */		
	public final Action getActionExport() {
		return actionExport;
	}
	

	/**
	 * Returns fileExtension.
	 * 
	 * @return the fileExtension
	 */
	public final String getFileExtension() {
		return fileExtension;
	}

	/**
	 * Sets fileExtension.
	 * 
	 * @param fileExtension
	 *            the fileExtension to set
	 */
	public final void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}


	/**
	 * Returns actionClose.
	 * 
	 * @return the actionClose
	 */
	public final Action getActionClose() {
		return actionClose;
	}

	/**
	 * Returns actionSave.
	 * 
	 * @return the actionSave
	 */
	public final Action getActionSave() {
		return actionSave;
	}

	/**
	 * Returns actionSaveAs.
	 * 
	 * @return the actionSaveAs
	 */
	public final Action getActionSaveAs() {
		return actionSaveAs;
	}

	/**
	 * Returns fileChooserSave.
	 * 
	 * @return the fileChooserSave
	 */
	public final JFileChooser getFileChooserSave() {
		return fcSave;
	}


	/**
	 * @return Returns the actionOpenWithModule.
	 */
	public final Action getActionOpenWithModule() {
		return actionOpenWithModule;
	}


	/**
	 * Returns fileNamePanel.
	 * 
	 * @return the fileNamePanel
	 */
	public final AbstractFileNamePanel getFileNamePanel() {
		return fileNamePanel;
	}

	/**
	 * Sets fileNamePanel label.
	 * 
	 * @param name
	 */
	public final void setFilenameLabel(String name) {
		// Writes to whichever panel is current, so after setFileNamePanel the new panel gets the
		// label.
		fileNamePanel.setFileNameLabel(name);
	}

	/**
	 * Sets fileNamePanel.
	 * 
	 * @param fileNamePanel
	 *            the fileNamePanel to set
	 */
	public final void setFileNamePanel(AbstractFileNamePanel fileNamePanel) {
		// Replacing the panel does not give actionOpen to the new one; only the default panel
		// received it at construction.
		this.fileNamePanel = fileNamePanel;
	}

	/**
	 * Returns actionRefresh.
	 * 
	 * @return the actionRefresh
	 */
	public final Action getActionRefresh() {
		return actionRefresh;
	}

	/**
	 * Returns moduleName.
	 * 
	 * @return the moduleName
	 */
	public final String getModuleName() {
		return moduleName;
	}

	/**
	 * Sets moduleName.
	 * 
	 * @param moduleName
	 *            the moduleName to set
	 */
	public final void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * Returns fileChooserOpen.
	 * 
	 * @return the fileChooserOpen
	 */
	public final JFileChooser getFileChooserOpen() {
		return fcOpen;
	}

	/**
	 * Returns controllerFileHandling.
	 * 
	 * @return the controllerFileHandling
	 */
	public final IFileHandlingController getControllerFileHandling() {
		// Returns null until setControllerFileHandling has been called.
		return controller;
	}

}
