package com.torvatec.esys.gui.tal.talstatus.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.analyzer.action.ChartTaskActionTALExecuted;
import com.torvatec.esys.domain.analyzer.util.FileWalker;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.tal.TalFileHandlingController;
import com.torvatec.esys.gui.tal.talstatus.view.TalStatusFilesView;
import com.torvatec.esys.gui.tal.talstatus.view.TalStatusView;
import com.torvatec.psdz.api.data.tal.TAL;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.swing.Action;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class TalStatusController extends AbstractController implements IModuleController, IExtensionCommand {
    
    private final TalStatusView tsView;
    
    private final TalLogic talLogic = new TalLogic();
    
	private final TalStatusFilesView filesView;
	    
	/**<p>
	 * This private member is only used inside this controller to control the file handling actions
	 * related to TAL.</p> 
	 */
    private final DefaultFileHandlingController talFhController;
    
    /** This control shows the module's user interface. */
    private final Component moduleView;

	private static Logger log = Logger.getLogger(TalStatusController.class);
    
    public TalStatusController(Frame frame) {
        tsView = new TalStatusView(frame);
        tsView.setController(this);
        filesView = new TalStatusFilesView(frame); 
        
        talFhController = new TalFileHandlingController(talLogic, talLogic.getModelType(), "ExecutedTAL");
        // This makes the file handling controller call execute() after its operations. execute()
        // reacts only to the open and close params.
        talFhController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        moduleView = filesView.addBottom(tsView, 0.0, true);

        filesView.setFileHandlingController(talFhController);
    }
    
    @Override
    public Component getView() {
        return moduleView;
    }

    @Override
    public Action[] extendToolbar() {
        // Returning null means no toolbar entries while the support is missing.
        if(talFhController == null || talFhController.getFileHandlingSupport() == null) {
            return null;
        }
        FileHandlingSupport support = talFhController.getFileHandlingSupport();
        return new Action[]{support.getActionOpen(), support.getActionClose()};
    }

    @Override
    public Action[][] extendMenu() {
        if(talFhController == null || talFhController.getFileHandlingSupport() == null) {
            return null;
        }
        FileHandlingSupport support = talFhController.getFileHandlingSupport();
        return new Action[][]{{support.getActionOpen(), support.getActionOpenRecent(), support.getActionClose()}};
    }

    @Override
    public void prepareModule(@SuppressWarnings("rawtypes") Map params) throws EsysException {
        // params must not be null. "file" must map to a File or be absent, in which case nothing
        // is opened.
        File talFile = (File) params.get("file");
        if(talFile != null) {
            talFhController.open(talFile);
        }
    }

    
    @Override
    public void closeModule() throws EsysException {
    }

    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
        // param must not be null; any value other than open or close is ignored.
        if(param.equals(ExtensionPoint.EP_PARAM_EXECUTE_OPEN)) {
        	try {
        		// The loaded model must be a Tal, otherwise a ClassCastException is thrown.
        		Tal tal = (Tal)talLogic.getModel();
        		TAL ptal = TalLogic.getModelAsPsdz(tal);
				File executedTal = talFhController.getSavedFile();
        		tsView.initValues(ptal, executedTal);
        		tsView.setVisible(true);
			} catch (IOException e) {
				// The view is not shown with the values of a previous TAL.
				log.error("Error resolving the path of the opened TAL file", e);
			}
        } else if(param.equals(ExtensionPoint.EP_PARAM_EXECUTE_CLOSE)) {
            tsView.setVisible(false);
        }
    }
    
    // generates the diagram image of the executed TAL on a background thread (startAnalyzer)
    class DiagramGenerator extends SwingWorker<Object, String> {
    	File execTalFile;
    	File diagramFile;
    	public DiagramGenerator(File diagram, File executedTal) {
    		diagramFile = diagram;
    		execTalFile = executedTal;
    		
    	}

		@Override
		protected Object doInBackground() throws Exception {
			final String message = "Image generation started";
			
			log.info(message);
			tsView.showTextInGraphicPanel(message);
			
			Object result = null;
            try {
            	// All exceptions go to the error handler instead of failing the worker, so done()
            	// still runs and checks for the file.
            	startAnalyzer(execTalFile, true); // input generates single png picture
                log.info(result);
			}catch (Exception e) {
	            EsysFactory.createErrorHandler().handle(e);
	        } 
			return result;
		}
		    	
    	
    	@Override
        protected void done() {    		
    		// done() runs on the event thread. Success is judged only by the png existing, so a
    		// png left from an earlier run also counts.
    		log.info("Image generation done: " + diagramFile.exists());
			// The tab is remembered so that the switch to the first tab and back at the end forces
			// a repaint and then restores the user's tab.
			int currentTabIndex = tsView.getSelectedTabbedPane();
	       	if (diagramFile.exists()) {   	
	        	tsView.showPictureInGraphicPanel(diagramFile);
	        } else {
	           	// enter error text into graphic panel
				StringBuilder message = new StringBuilder();
				message.append(Messages.getString("TalStatusView.TimingPanel.TimeGraphFailure")).append(execTalFile.getName());
                tsView.showTextInGraphicPanel(message.toString());            
	         }
	        
	        //force update of UI
	        tsView.selectTabbedPane(0);
	        tsView.selectTabbedPane(currentTabIndex);
    	}

    	/**
         * Runs the chart analyzer on the given executed TAL file and logs the elapsed time.
         * 
         * @param execTal
         *            the executed TAL file to analyze.
         * @param onlyOneDiagram
         *            whether only a single diagram is generated.
         * @throws EsysException
         */
        private void startAnalyzer(File execTal, boolean onlyOneDiagram) throws EsysException {
                      
            log.info("Grafical interpretation of ExecutedTal started for file: " + execTal); //$NON-NLS-1$

            long start, end;
            // This is wall-clock time in milliseconds, used only for the log line.
            start = System.currentTimeMillis();
            FileWalker fileWalker = new FileWalker(execTal, new ChartTaskActionTALExecuted(onlyOneDiagram));
            fileWalker.walk();
            end = System.currentTimeMillis();
    
                        
            log.info("Grafic successfully build. Elapsed milliseconds: " + (end - start)); //$NON-NLS-1$
       }
    }

    
    /**
     * Shows the existing png diagram of the executed TAL file, if any, and regenerates it in the background.
     * 
     * @throws IOException
     */
    public void updateDiagram(File executedTal) throws IOException {
        File diagram = getDiagramFileFromExecutedTal(executedTal);
        
        
        // if the png already exists, show it until the new one has been generated
        boolean updateDiagram = diagram.exists();
        if (updateDiagram) {
        	tsView.showPictureInGraphicPanel(diagram); 
        }
        
        
    	// executes on background thread
        DiagramGenerator diagramGenerator = new DiagramGenerator(diagram, executedTal);
        // A SwingWorker runs only once, so each call creates a new one.
        diagramGenerator.execute();
    }
    
    /**
     * Get the image file of the ExecutedTal 
     * @param executedTal
     * @return
     * @throws IOException
     */
    private File getDiagramFileFromExecutedTal(File executedTal) throws IOException {
    	
    	// The canonical path resolves relative parts, so the png lands next to the real file. This
    	// call is the source of the IOException.
    	String canonicalPath = executedTal.getCanonicalPath();
		if(canonicalPath.lastIndexOf('.') != -1) {
			canonicalPath = canonicalPath.substring(0, canonicalPath.lastIndexOf('.'));
		}

		// For example, /data/run1.xml becomes /data/run1-chart-task-TALexecuted.png. With no dot
		// anywhere in the path, the suffix is simply appended.
		canonicalPath += "-chart-task-TALexecuted.png";
		
		return new File(canonicalPath);    	
    }


}
