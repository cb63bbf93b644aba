package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.psdz.api.data.swt.SWTActionType;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Comfort view for FSC: the FSC file, the FA or VIN of the vehicle, the ECU and application
 * parameters and one button per action (status, write, update, upgrade, deactivate).
 */
public class FSCComfortViewer extends AbstractView {

	private static final long serialVersionUID = 1L;

	private FSCComfortController controller;
	private FileHandlingSupport fscFileHandling;
	private FileHandlingSupport faFileHandling;
	private ReadFileNamePanel faFileNamePanel;
	private FaVinView faVinView;
	private JButton jButtonFSCStatus;
	private JButton jButtonFSCWrite;
	private JButton jButtonFSCUpdate;
	private JButton jButtonFSCUpgrade;
	private JButton jButtonFSCDeactivate;

	public FSCComfortViewer(final Frame frame) {
		super(frame);
	}

	public final void setController(final FSCComfortController controller) {
		this.controller = controller;
	}

	/**
	 * The controller must be set first, its input panel is placed here.
	 */
	public final void initialize() {
		setLayout(new GridBagLayout());
		fscFileHandling = new FileHandlingSupport(this, ModuleId.FSCVIEW.getKey(), Messages.getLabel(ModuleId.FSCCOMFORTVIEW.getKey()), "fsc");
		DefaultFileNamePanel fscFileNamePanel = new DefaultFileNamePanel();
		fscFileNamePanel.setActionOpen(fscFileHandling.getActionOpen());
		fscFileHandling.setFileNamePanel(fscFileNamePanel);

		faFileHandling = new FileHandlingSupport(this, ModuleId.FAFPEDITORVIEW.getKey(), Messages.getLabel(ModuleId.FSCCOMFORTVIEW.getKey()), "xml");
		faFileNamePanel = new ReadFileNamePanel(this, "FA:", faFileHandling);
		faFileHandling.setFileNamePanel(faFileNamePanel);
		faVinView = new FaVinView(getFrame());

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.insets = new Insets(5, 5, 0, 5);
		add(fscFileNamePanel, c);
		add(faFileNamePanel, c);
		add(faVinView, c);
		c.fill = GridBagConstraints.BOTH;
		add(controller.getInputPanel(), c);
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(getJPanelActions(), c);
	}

	private JPanel getJPanelActions() {
		JPanel jPanel = new AbstractView(getFrame(), Messages.getString("FSCComfortViewer.act")) {
			private static final long serialVersionUID = 1L;
		};
		jPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		jButtonFSCStatus = new JButton(new StatusAction());
		jButtonFSCWrite = new JButton(new SwtAction("write", SWTActionType.TYPE_ACTIVATE_STORE));
		jButtonFSCUpdate = new JButton(new SwtAction("update", SWTActionType.TYPE_ACTIVATE_UPDATE));
		jButtonFSCUpgrade = new JButton(new SwtAction("upgrade", SWTActionType.TYPE_ACTIVATE_UPGRADE));
		jButtonFSCDeactivate = new JButton(new SwtAction("deactivate", SWTActionType.TYPE_DEACTIVATE));
		jPanel.add(jButtonFSCStatus);
		jPanel.add(jButtonFSCWrite);
		jPanel.add(jButtonFSCUpdate);
		jPanel.add(jButtonFSCUpgrade);
		jPanel.add(jButtonFSCDeactivate);
		return jPanel;
	}

	/**
	 * Binds the FSC and FA file handling controllers and the FA read controller to this view.
	 */
	public final void setControllers(final DefaultFileHandlingController fsc, final DefaultFileHandlingController fa,
			final IReadWriteController faReadWrite) {
		fscFileHandling.setControllerFileHandling(fsc);
		fsc.setSupport(fscFileHandling);
		faFileHandling.setControllerFileHandling(fa);
		fa.setSupport(faFileHandling);
		faVinView.setControllerFileHandlingFa(fa);
		faFileNamePanel.setController(faReadWrite);
	}

	public final FileHandlingSupport getFscFileHandling() {
		return fscFileHandling;
	}

	public final ReadFileNamePanel getFaFileNamePanel() {
		return faFileNamePanel;
	}

	public final FaVinView getFaVinView() {
		return faVinView;
	}

	/** Reads the FSC status of the ECU. */
	private final class StatusAction extends AbstractGuiAction {
		private static final long serialVersionUID = 1L;

		@Override
		protected void init() {
			putValue(Action.NAME, Messages.getString("FSCComfortViewer.status.name"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("FSCComfortViewer.status.description"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.doStatus();
		}
	}

	/** Runs one FSC action on the ECU, shown in a progress dialog. */
	private final class SwtAction extends AbstractGuiProgressAction {
		private static final long serialVersionUID = 1L;
		private final SWTActionType type;

		SwtAction(String key, SWTActionType type) {
			super();
			this.type = type;
			putValue(Action.NAME, Messages.getString("FSCComfortViewer." + key + ".name"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("FSCComfortViewer." + key + ".description"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.doSwtAction(type, monitor);
		}
	}

	public void setNameButtonFSCStatus(String name) {
		jButtonFSCStatus.setName(name);
	}

	public void setNameButtonFSCWrite(String name) {
		jButtonFSCWrite.setName(name);
	}

	public void setNameButtonFSCUpdate(String name) {
		jButtonFSCUpdate.setName(name);
	}

	public void setNameButtonFSCUpgrade(String name) {
		jButtonFSCUpgrade.setName(name);
	}

	public void setNameButtonFSCDeactivate(String name) {
		jButtonFSCDeactivate.setName(name);
	}
}
