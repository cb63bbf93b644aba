package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.coding.CodingLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.ncd.controller.SwlSecCredentialsDialogController;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;

/**
 * Abstract Controller for coding.
 *
 */
public abstract class AbstractCodingController extends AbstractController
{
	protected FalLogic logicFa;
	protected DefaultValidatingTreeNode selectedNode;
	protected DefaultValidatingTreeNode[] selectedNodes;
	protected CodingLogic logicCoding;
	protected Frame frame;


    /**
     * Constructor.
     * @param frame frame
     * @param actual actual SVT
     * @param target target SVT
     */
	public AbstractCodingController(Frame frame, SvtLogic actual, SvtLogic target)
	{
		this.frame = frame;
		logicCoding = new CodingLogic(actual, target);
	}

	/**
	 * Called when the selected tree nodes change.
	 * @param nodes selected nodes
	 */
	public abstract void selectionChanged(DefaultValidatingTreeNode[] nodes);

	/** {@inheritDoc} */
	@Override
    public void propertyChange(PropertyChangeEvent evt)
    {
		// The inherited handling runs before the FA logic is captured.
		super.propertyChange(evt);

    	// Only "modelChanged" events whose source is a FalLogic update logicFa; other events leave
    	// it unchanged.
    	if ("modelChanged".equals(evt.getPropertyName())) {
    		final Object source = evt.getSource();
    		if (source instanceof FalLogic) {
    			logicFa = (FalLogic) source;
    		}
    	}
    }

	/**
	 * Checks the connection.
	 * @throws EsysException e
	 */
    public void checkConnection() throws EsysException {
    	PsdzConnection.checkConnection();
	}

    /**
     * Checks if FA is activated.
     * @throws EsysException e
     */
	public void checkFaActivated() throws EsysException
	{
		// logicFa stays null until such an event arrives, so calling this earlier always throws
		// G008.
		if ((logicFa != null) && logicFa.isActivated()) {
			return;
		}
		throw new EsysAppException("G008");
	}

	/**
	 * Shows a dialog for entering SWL sec credentials if not yet logged in.
	 * @throws UserCanceledException e
	 */
    public void enterSwlSecCredentials() throws UserCanceledException {
		// The dialog opens only when no SWL login exists; cancelling it propagates
		// UserCanceledException.
		if (!SWLDeveloperLicence.getInstance().isLoggedIn()) {
			SwlSecCredentialsDialogController swlSecDialogController = new SwlSecCredentialsDialogController(frame);
			swlSecDialogController.connect();
		}
	}
}
