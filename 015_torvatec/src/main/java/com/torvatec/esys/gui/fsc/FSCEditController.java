/*
 * Builds the FSC edit module by pairing an FSCController, which owns the FSC tree view and its
 * file handling, with an FSCSignView and a second file-handling controller for the key file. Sign
 * and verify requests first require the needed files to be open, then call the FSCLogic behind the
 * FSC file controller and report through the progress monitor. The signature-algorithm label
 * follows the loaded FSC version and is refreshed on tree focus changes and on property changes
 * from the FSCController, while menu, toolbar and lifecycle calls pass through to that controller.
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.base.fsc.FscWrapper;
import com.torvatec.esys.domain.fsc.FSCLogic;
import com.torvatec.esys.domain.fsc.FSCLogicKey;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * Controller for editing, signing and verifying FSC files.
 * @see com.torvatec.esys.gui.AbstractController
 */
public class FSCEditController extends AbstractController implements IModuleController, IExtensionCommand {

	private final FSCController ctrlFSC;
    private final DefaultFileHandlingController fhcFSC;
    private final FSCView fscView;
    
    private final FSCSignView fscSignView;
    private final Component moduleView;
	
    private final DefaultFileHandlingController fhcKey;
    private final FSCLogic logicFSC;
    
    
	/**
	 * Default-Constructor.
	 * @param window Frame
	 */
	public FSCEditController(Frame window) {
		super();
		
		fscSignView = new FSCSignView(window);
		
		ctrlFSC = new FSCController(window);
		fscView = (FSCView)ctrlFSC.getView();
		// Registers this controller for the FSCController's property changes; propertyChange
		// treats each new value as an FscWrapper.
		ctrlFSC.getChangeSupport().addPropertyChangeListener(this);
		
		// update the signature algorithm label whenever the tree gains or loses focus
		fscView.getTree().addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				updateAlgorithmOnFocusChanged();				
			}
			public void focusLost(FocusEvent e) {
				updateAlgorithmOnFocusChanged();
			}
		});
		
		fhcFSC = ctrlFSC.getControllerFileHandling();
		// This is the same logic instance the FSC file controller loads files into, so signing and
		// verifying act on the FSC currently open in the tree.
		logicFSC = (FSCLogic)fhcFSC.getLogic();
        fscSignView.setController(this);
       
        // Separate handler for the key file, with FSCLogicKey and Object as the model type but the
        // same "SWT" data directory as the FSC files.
        fhcKey = new DefaultFileHandlingController(new FSCLogicKey(), Object.class, "SWT");
        fscSignView.setControllerFileHandlingKey(fhcKey);
        fhcKey.getFileHandlingSupport().setFilenameLabel("Key:");
        
        // Makes execute run after the FSC file controller's operations, which is how the notice
        // shown on opening a file is triggered.
        fhcFSC.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        
        
        fscView.setMinimumSize(new Dimension(100, 50));
        // addBottom returns the combined component, and getView hands out that component rather
        // than the bare fscView.
        moduleView = fscView.addBottom(fscSignView, 1.0, true);

	}
	
	@Override
	public final void closeModule() throws EsysException {
		// Only the FSC file is checked for unsaved changes; the key file is not.
		fhcFSC.checkDirty();
	}

	@Override
	public final Action[][] extendMenu() {
		return ctrlFSC.extendMenu();
	}

	@Override
	public final Action[] extendToolbar() {
		return ctrlFSC.extendToolbar();
	}

	@Override
	public final void prepareModule(Map params) throws EsysException {
		ctrlFSC.prepareModule(params);
	}

	@Override
	public final void exitModule() throws EsysException {
		ctrlFSC.exitModule();
	}

	@Override
	public final Component getView() {
		return moduleView;
	}
	
	
	
	private void checkFSC() throws EsysException {
		if (!fhcFSC.isFileOpen()) {
			throw new EsysAppException("G009");
		}
	}
	
	private void checkKey() throws EsysException {
		if (!fhcKey.isFileOpen()) {
			throw new EsysAppException("G078");
		}
	}
	
	/**
	 * create signature
	 * @param monitor IProgressMonitor
	 * @throws EsysException
	 */
	public final void doFSCSign(IProgressMonitor monitor) throws EsysException {
		checkFSC();
		checkKey();
		
		// The key comes from the key handler's saved file, which is why both checks above must
		// pass before this call.
		logicFSC.signFsc(fhcKey.getSavedFile());
		
		// Signing changes the loaded FSC, so it is marked dirty and has to be saved to keep the
		// signature.
		fhcFSC.setDirty(true);
		monitor.setFinishedMessage(EsysFactory.createMessage(Messages.getString("G124")));
	}
	
	/**
	 * verify data
	 * @param monitor IProgressMonitor
	 * @throws EsysException
	 */
	public final void doFSCVerifyData(IProgressMonitor monitor) throws EsysException {
		checkFSC();
		
		logicFSC.verifyData();
		
		monitor.setFinishedMessage(EsysFactory.createMessage(Messages.getString("G123")));	
	}
	
	/**
	 * verify signature
	 * @param monitor IProgressMonitor
	 * @throws EsysException
	 */
	public final void doFSCVerifySignature(IProgressMonitor monitor) throws EsysException {
		checkFSC();
		checkKey();
		
		boolean success = logicFSC.verifySignature(fhcKey.getSavedFile());
		
		if( success ) {
			monitor.setFinishedMessage(EsysFactory.createMessage(Messages.getString("G122")));		
		} else {
			// A failed verification is reported by throwing, not through the monitor.
			throw new EsysAppException("G121");		
		}
	}

	/**
	 * get DefaultFileHandlingController
	 * @return DefaultFileHandlingController of the key file
	 */
	public final DefaultFileHandlingController getFhcKey() {
		return fhcKey;
	}


	/**
	 * execute Extension
	 * @param src
	 * @param ext ExtensionPoint
	 * @param param Object
	 */
	public final void execute(Object src, ExtensionPoint ext, Object param) throws EsysException {
		if( ExtensionPoint.EP_POST_EXECUTE.equals(ext) ) {
			if( ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)) {
		        // Only the exact string "1" turns the notice on; any other value, or no value,
		        // leaves it off.
		        String num = PropertyManager.getProperty("PROPERTY_FSC_VERIFY_ON");
		        if("1".equals(num) ){
		        	JOptionPane.showMessageDialog(moduleView, Messages.getString("G119"), Messages.getString("gui.INFO"), JOptionPane.INFORMATION_MESSAGE);
		        }
			}
		}
	}

	private void updateAlgorithmOnFocusChanged() {
		JTree tree = fscView.getTree();
		TreeModel tm = tree.getModel();
		// With no model, or with a root that is not an FSCTreeNode, the label is left unchanged.
		if( null != tm ) {
			Object root = tm.getRoot();
			if( root instanceof FSCTreeNode ) {
				FSCTreeNode node = (FSCTreeNode)root;
				FscWrapper container = (FscWrapper) node.getUserObject();
				updateAlgorithm(container);
			}	
		}
	}
	
	
	@Override
    public void propertyChange(PropertyChangeEvent evt) {
		// A null new value is ignored; a non-null one must be an FscWrapper or the cast fails.
		FscWrapper fscWrapper = (FscWrapper) evt.getNewValue();
		if (null != fscWrapper) {
			updateAlgorithm(fscWrapper);
		}
	}
	private void updateAlgorithm(FscWrapper fscContainer) {
		int fscVersion = fscContainer.getVersion();
		
		// For version 3 the key is "FSC_SIGN_ALG.3" and the fallback is entry 3 of
		// FSC_SIGN_ALG_DEFAULTVALUES; versions outside 0 to 5 fall back to the empty string.
		String key = "FSC_SIGN_ALG." + String.valueOf(fscVersion);
				
		String defaultValue = "";
		if (fscVersion >= 0 && fscVersion <= 5) {
			defaultValue = EsysConstants.FSC_SIGN_ALG_DEFAULTVALUES[fscVersion];
		}
		
		String algorithm = PropertyManager.getProperty(key, defaultValue);
		String label = Messages.getString("FSCSignView.SignatureAlgorith.name") + algorithm;
		
		// The chosen algorithm is also stored under the shared FSC_SIGN_ALG property, so that
		// property matches the algorithm last shown in the label.
		PropertyManager.setProperty("FSC_SIGN_ALG", algorithm);
		fscSignView.setFilenameLabel(label);
		
	}
	
}
