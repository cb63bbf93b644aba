/*
 * Shows the status of an executed TAL: a status view is stacked under a files view, and a
 * file-handling controller over TalLogic opens files of type "ExecutedTAL". This controller
 * registers itself for the "postExecute" extension point. When a file is opened or closed, execute
 * receives "open" or "close" and either fills the status view from the loaded model or hides it.
 * The constructor also loads a wizard class from a jar by reflection. generateDiagram later runs
 * that wizard on a SwingWorker thread and shows either the produced image file or a failure text.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.tal.TAL;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import javax.swing.Action;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

/**
 * Class implements the needed methods for showing the TAL-status
 */
public class TalStatusController extends AbstractController implements IModuleController, IExtensionCommand {
	private TalStatusView tsView;

	/**
	 * The same TalLogic is handed to talFhController, and execute reads the opened model back from
	 * it.
	 */
	private TalLogic talLogic = new TalLogic();
	private TalStatusFilesView filesView;

	private DefaultFileHandlingController talFhController;
	
	private Component moduleView;

	/**
	 * Image generation is done with the psdz-wizard jar, which is loaded
	 * from the local storage via reflection.
	 */
	private Object instanceWizard;
	/**
	 * The wizard's method named "Wizard" taking one String, invoked reflectively on
	 * instanceWizard.
	 */
	private Method method;

	// Apache Log4j
	private static Logger log = Logger.getLogger(TalStatusController.class);

	/**
	 * Creates the TalStatus controller. Creates view, files view to list the
	 * status files and controller on opened TAL.
	 * 
	 * @param view
	 */
	public TalStatusController(Frame view) {
		tsView = new TalStatusView(view);

		tsView.setController(this);

		filesView = new TalStatusFilesView(view);

		talFhController = new DefaultFileHandlingController(talLogic, talLogic.getModelType(), "ExecutedTAL");
		talFhController.registerExtension("postExecute", this);

		// The status view goes at the bottom of the files view with weight 0.0. The returned
		// component is what getView hands to the module host.
		moduleView = filesView.addBottom(tsView, 0.0, true);
		filesView.setFileHandlingController(talFhController);

		// Loading happens in the constructor, so a missing or unloadable jar makes construction
		// fail.
		initializeWizard();
	}

	private void initializeWizard() {
		// Both fields are null on the first call, so the jar is loaded once per controller.
		if (instanceWizard == null || method == null) {
			try {
				String wizard = FileUtils.lookForFile("psdz-wizard.jar");
				// Drops the first character of the path found and wraps the rest as a jar URL
				// pointing at the archive root, which the URLClassLoader then searches.
				wizard = "jar:file:" + wizard.substring(1) + "!/";
				URL url = new URL(wizard);
				URLClassLoader classLoader = new URLClassLoader(new URL[]{url});
				Class<?> classToLoad = Class.forName("com.torvatec.psdz.wizard.Main", true, classLoader);
				method = classToLoad.getDeclaredMethod("Wizard", new Class[]{String.class});
				instanceWizard = classToLoad.newInstance();
			} catch (Exception e) {
				// Every failure becomes this exception, whether it is a missing file, a bad URL, a
				// missing class or method, or a failed instantiation. The original cause is not
				// attached.
				throw new IllegalArgumentException("Error loading: psdz-wizard.jar");
			}
		}
	}
	
	@Override
	public Component getView() {
		return moduleView;
	}

	@Override
	public Action[] extendToolbar() {
		if(talFhController != null && talFhController.getFileHandlingSupport() != null) {
			FileHandlingSupport fhs = talFhController.getFileHandlingSupport();
			return new Action[]{fhs.getActionOpen(), fhs.getActionClose()};
		}
		// Returns null rather than an empty array when no file-handling support exists yet;
		// callers must accept null.
		return null;
	}

	@Override
	public Action[][] extendMenu() {
		if(talFhController != null && talFhController.getFileHandlingSupport() != null) {
			FileHandlingSupport fhs = talFhController.getFileHandlingSupport();
			return new Action[][]{{fhs.getActionOpen(),fhs.getActionOpenRecent(), fhs.getActionClose()}};
		}
		return (Action[][]) null;
	}

	@Override
	public void prepareModule(@SuppressWarnings("rawtypes") Map signature) throws EsysException {
		// The map's "file" entry must be a File or absent; when it is absent nothing is opened.
		File talFile = (File) signature.get("file");
		if (talFile != null) {
			talFhController.open(talFile);
		}

	}

	@Override
	public void closeModule() throws EsysException {
	}

	@Override
	public void closeConnection() throws EsysException {
	}

	@Override
	public void openConnection(ConnectionProperties connProps) {
	}

	@Override
	public void connectionClosed() {
	}

	/**
	 * Refines the Extensionpoint to use.
	 * 
	 * @see com.torvatec.esys.gui.IExtensionCommand#execute(java.lang.Object,
	 *      java.lang.String, java.lang.Object)
	 */
	@Override
	public void execute(Object view, String extensionPoint, Object command) throws EsysException {

		// command must be non-null because equals is called on it; commands other than "open" and
		// "close" are ignored.
		if (command.equals("open")) {
			Tal tal;
			try {
				tal = (Tal) talLogic.getModel();

				// Converts the JAXB model into the TAL form that the status view consumes.
				TAL ptal = TalLogic.getModelAsPsdz(tal);

				// An IOException here is logged, and the view is not shown.
				String savedFilename = talFhController.getSavedFile().getCanonicalPath();
				tsView.initValues(ptal, savedFilename);

				tsView.setVisible(true);
			} catch (IOException e) {
				log.error("Error resolving the path of the opened TAL file", e);
			}
		} else if (command.equals("close")) {
			tsView.setVisible(false);
		}

	}
	
	/**
	 * Class loads the picture in own thread using psdz-wizard.
	 */
	class DiagramGenerator extends SwingWorker<Object, String> {
		String fileName;
		File diagram;

		public DiagramGenerator(File diagram, String fileName) {
			this.diagram = diagram;
			this.fileName = fileName;
		}

		@Override
		protected Object doInBackground() throws Exception {
			String message = "Psdz-wizard Image generation started";
			log.info(message);
			tsView.showTextInGraphicPanel(message);
			
			Object returnValue = null;
			
			try {
				// Runs on the worker thread; any reflective failure is printed and leaves the
				// result null.
				returnValue = method.invoke(instanceWizard, fileName);
				log.info(returnValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return returnValue;
		}

		@Override
		protected void done() {
			// done runs on the event dispatch thread. Success is judged by whether the diagram
			// file exists, not by the wizard's return value.
			log.info("Psdz-wizard Image generation done: " + diagram.exists());
			
			// stores current selected tab in TalStatusView
			int currentTabIndex = tsView.getSelectedTabbedPane();
			
			if (diagram.exists()) {
				tsView.showPictureInGraphicPanel(diagram);
				
			} else {
				String message = Messages.getString("TalStatusView.TimingPanel.TimeGraphFailure") + fileName;
				tsView.showTextInGraphicPanel(message);
			}
			
			// selects the first tab
			tsView.selectTabbedPane(0);
			// sets back to selected tab view
			tsView.selectTabbedPane(currentTabIndex);
		}
	}
	
	public void generateDiagram(File diagram, String fileName) {
		
		// generating diagram using psdz-wizard - might fail ==> own thread
		
		DiagramGenerator dg = new DiagramGenerator(diagram, fileName);
		// Each call builds a new worker because a SwingWorker can run only once; this call returns
		// immediately.
		dg.execute();
	}

}
