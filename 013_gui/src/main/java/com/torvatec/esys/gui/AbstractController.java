package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Abstrakte Implementierung eines Controllers.
 * 
 */
public abstract class AbstractController implements IController,
		PropertyChangeListener {

    /**
     * Passed as the source to every command, so commands always receive this controller.
     */
    private ExtensionSupport extensionSupport = new ExtensionSupport(this);
    private PropertyChangeSupport pcSupport = new PropertyChangeSupport(this);

    protected AbstractController() {
	// Nur von Subklassen instanzierbar.
    }

    // dient zum Propagieren der Notifikation
    @Override
    public final PropertyChangeSupport getChangeSupport() {
	return pcSupport;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
	// wird nur evt. in Subklassen benutzt
    }

    /**
     * Verwaltet die Extensions fuer einen Controller.
     * 
     */
    class ExtensionSupport {

	private Object sourceObj;
	/**
	 * Used only in the outer instance. It maps each point name to a nested ExtensionSupport, whose
	 * commands list holds that point's commands.
	 */
	private Map extensionPoints; // Registrierte Commands je ExtensionPoint
	private List commands;

	public ExtensionSupport(Object source) {
	    this.sourceObj = source;
	}

	/**
	 * Fuehrt alle registrierten Commands aus, sofern sich der Wert
	 * geaendert hat.
	 * 
	 * @param extensionPoint
	 *            Name des ExtensionPoints
	 * @param parameterOld
	 *            alter Wert
	 * @param parameterNew
	 *            neuer Wert
	 * @throws CommandExecutionException
	 *             wenn Exception in einem der Commands geworfen wurde.
	 */
	public void executeExtensions(String extensionPoint,
		Object parameterOld, Object parameterNew)
		throws CommandExecutionException {
	    // Skips only when both values are null or when equals reports them equal. A change from or
	    // to null still runs the commands.
	    if ((parameterOld == null && parameterNew == null)
		    || (parameterOld != null && parameterNew != null && parameterOld
			    .equals(parameterNew))) {
		return;
	    }
	    executeExtensions(extensionPoint, parameterNew);
	}

	/**
	 * Fuehrt alle registrierten Commands aus.
	 * 
	 * @param extensionPoint
	 *            Name des ExtensionPoints
	 * @param parameter
	 *            Parameter fuer die Commands
	 * @throws CommandExecutionException
	 *             wenn Exception in einem der Commands geworfen wurde.
	 */
	public void executeExtensions(String extensionPoint, Object parameter)
		throws CommandExecutionException {
	    // Exceptions aufsammeln und gesammelt werfen
	    List exceptionList = null;
	    IExtensionCommand[] cmdList;
	    // The commands are copied under the lock and run outside it. A command may register
	    // further extensions, but those do not run in this pass.
	    synchronized (this) {
		cmdList = getExtensionCommands(extensionPoint);
	    } // synchronized
	    if (cmdList != null) {
		// A failing command does not stop the rest. Only EsysException is collected; any other
		// exception ends the loop at once.
		for (int i = 0; i < cmdList.length; i++) {
		    try {
			cmdList[i].execute(sourceObj, extensionPoint,
				parameter);
		    } catch (EsysException ex) {
			if (exceptionList == null) {
			    exceptionList = new ArrayList();
			}
			exceptionList.add(ex);
		    }
		}
	    }
	    // All collected failures are thrown together, in command order, after every command ran.
	    if (exceptionList != null && exceptionList.size() > 0) {
		throw new CommandExecutionException(
			(EsysException[]) (EsysException[]) exceptionList
				.toArray(new EsysException[exceptionList.size()]));
	    }
	}

	/**
	 * Returns an empty array, never null, for an unknown point.
	 */
	private IExtensionCommand[] getExtensionCommands(String extensionPoint) {
	    ArrayList returnList = new ArrayList();
	    // Commands an ExtensionPoint
	    if (extensionPoints != null) {
		ExtensionSupport support = (ExtensionSupport) extensionPoints
			.get(extensionPoint);
		if (support != null) {
		    // Never null here, because a nested instance gets its first command in the same locked
		    // call that maps it.
		    returnList.addAll(support.commands);
		}
	    }
	    return (IExtensionCommand[]) (IExtensionCommand[]) returnList
		    .toArray(new IExtensionCommand[0]);
	}

	// Verwaltung der Registrierung
	public synchronized void registerExtension(String extensionPoint,
		IExtensionCommand cmd) {
	    if (extensionPoints == null) {
		extensionPoints = new Hashtable();
	    }
	    // Ermittle ob der ExtensionPoint schon vorhanden ist
	    ExtensionSupport ext = (ExtensionSupport) extensionPoints
		    .get(extensionPoint);
	    if (ext == null) {
		ext = new ExtensionSupport(sourceObj);
		extensionPoints.put(extensionPoint, ext);
	    }
	    // Registriere Command
	    ext.registerExtension(cmd);
	}

	/**
	 * Duplicates are kept, so a command registered twice runs twice.
	 */
	private synchronized void registerExtension(IExtensionCommand cmd) {
	    if (commands == null) {
		commands = new Vector();
	    }
	    commands.add(cmd);
	}
    }

    @Override
    public void executeExtensions(String extensionPoint, Object param)
	    throws CommandExecutionException {
	extensionSupport.executeExtensions(extensionPoint, param);
    }

    @Override
    public void executeExtensions(String extensionPoint, Object paramOld,
	    Object paramNew) throws CommandExecutionException {
	extensionSupport.executeExtensions(extensionPoint, paramOld, paramNew);
    }

    @Override
    public void registerExtension(String extensionPoint, IExtensionCommand cmd) {
	extensionSupport.registerExtension(extensionPoint, cmd);
    }

    public void exitModule() throws EsysException {
	// Default-Implementierung: nichts zu tun
    }
}
