/*
 * Base controller that pairs a PropertyChangeSupport with a registry of extension commands keyed
 * by ExtensionPoint. Callers register commands with registerExtension and later fire them with
 * executeExtensions. Each command receives this controller as its source, along with the extension
 * point and the parameter. Commands of one point run in registration order, and the EsysExceptions
 * they throw are collected and rethrown together only after the rest have run. The registry has
 * two levels: the controller's ExtensionSupport maps each point to a child ExtensionSupport whose
 * own list holds the commands.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

/**
 * abstract Controller class
 */
public abstract class AbstractController implements IController {
	/**
	 * property name for model changes
	 */
	public static final String CHANGE_PROPERTY_MODEL = "modelChanged";

	private final ExtensionSupport extensionSupport;
	private final PropertyChangeSupport pcSupport;

	/**
	 * constructor
	 */
	protected AbstractController() {
		this.extensionSupport = new ExtensionSupport(this);
		this.pcSupport = new PropertyChangeSupport(this);
	}

	/**
	 * get ChangeSupport
	 */
	@Override
	public final PropertyChangeSupport getChangeSupport() {
		return pcSupport;
	}

	/**
	 * implementation of property change listener interface default behavior: do
	 * nothing
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// default: do nothing
	}

	/**
	 * support class for all extension hook stuff
	 */
	private class ExtensionSupport {

		/**
		 * Passed to every command as its source; children copy it from their parent, so all
		 * commands see the owning controller.
		 */
		private final Object sourceObj;
		/**
		 * Used only on the top-level instance, and null until the first registration.
		 */
		private Map<ExtensionPoint, ExtensionSupport> extensionPoints;
		/**
		 * Used only on child instances, one per extension point.
		 */
		private List<IExtensionCommand> commands;

		/**
		 * create Extension Support
		 */
		public ExtensionSupport(final Object source) {
			super();
			this.sourceObj = source;
		}

		/**
		 * call extension commands
		 *
		 * @throws CommandExecutionException
		 *             exception of certain extension command.
		 */
		public void executeExtensions(final ExtensionPoint extensionPoint, final Object parameterOld,
				final Object parameterNew) throws CommandExecutionException {
			// do nothing, if equal
			if (((parameterOld == null) && (parameterNew == null))
					|| ((parameterOld != null) && (parameterNew != null) && parameterOld.equals(parameterNew))) {
				// Example: old "a" and new "a" run nothing; old null and new "a" run the commands
				// with "a"; old "a" and new null run them with null.
				return;
			} else {
				executeExtensions(extensionPoint, parameterNew);
			}
		}

		/**
		 * call extension commands
		 *
		 * @throws CommandExecutionException
		 *             exception of certain extension command.
		 */
		public void executeExtensions(final ExtensionPoint extensionPoint, final Object parameter)
				throws CommandExecutionException {

			// call registered extensions
			List<Throwable> exceptionList = null;
			IExtensionCommand[] cmdList;
			// Copies the commands under the registry lock, so a registration made while commands
			// run does not change this pass and is picked up only by later calls.
			synchronized (this) {
				cmdList = getExtensionCommands(extensionPoint);
			}
			if (cmdList != null) {
				for (int i = 0; i < cmdList.length; i++) {
					try {
						// Only EsysException is caught; any other exception leaves the loop at
						// once and skips the remaining commands.
						cmdList[i].execute(sourceObj, extensionPoint, parameter);
					} catch (EsysException ex) {
						// store exception for later usage
						if (exceptionList == null) {
							exceptionList = new ArrayList<>();
						}
						exceptionList.add(ex);
					}
				}
			}

			// The list is created only on the first failure, so a non-null list is never empty
			// here.
			if ((Objects.nonNull(exceptionList)) && (!exceptionList.isEmpty())) {
				// Every stored element is an EsysException, which lets the list be copied into
				// that array type.
				throw new CommandExecutionException(exceptionList.toArray(new EsysException[exceptionList.size()]));
			}
		}

		private IExtensionCommand[] getExtensionCommands(final ExtensionPoint extensionPoint) {
			ArrayList<IExtensionCommand> returnList;
			ExtensionSupport support;

			returnList = new ArrayList<>();
			if (extensionPoints != null) {
				support = extensionPoints.get(extensionPoint);
				if (support != null) {
					returnList.addAll(support.commands);
				}
			}

			// Returns an empty array, not null, when nothing is registered for the point.
			return returnList.toArray(new IExtensionCommand[0]);
		}

		public synchronized void registerExtension(final ExtensionPoint extensionPoint,
				final IExtensionCommand cmd) {
			if (extensionPoints == null) {
				extensionPoints = new Hashtable<>();
			}
			// Finds or creates the child for this point, then adds the command to it; the same
			// command registered twice is kept twice and runs twice.
			ExtensionSupport ext = extensionPoints.get(extensionPoint);
			if (ext == null) {
				ext = new ExtensionSupport(sourceObj);
				extensionPoints.put(extensionPoint, ext);
			}
			ext.registerExtension(cmd);
		}

		private synchronized void registerExtension(final IExtensionCommand cmd) {
			if (commands == null) {
				commands = new Vector<>();
			}
			commands.add(cmd);
		}
	}

	@Override
	public void executeExtensions(final ExtensionPoint extensionPoint, final Object param)
			throws CommandExecutionException {
		this.extensionSupport.executeExtensions(extensionPoint, param);
	}

	@Override
	public void executeExtensions(final ExtensionPoint extensionPoint, final Object paramOld,
			final Object paramNew) throws CommandExecutionException {
		this.extensionSupport.executeExtensions(extensionPoint, paramOld, paramNew);
	}

	@Override
	public void registerExtension(final ExtensionPoint extensionPoint, final IExtensionCommand cmd) {
		this.extensionSupport.registerExtension(extensionPoint, cmd);
	}

	/**
	 * default implementation: does nothing
	 * 
	 * @throws EsysException
	 */
	public void exitModule() throws EsysException {
		// do nothing here
	}
}
