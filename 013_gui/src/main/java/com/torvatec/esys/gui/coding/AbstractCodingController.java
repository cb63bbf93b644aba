package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.coding.CodingLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;

/**
 * bundling all GUI actions for E-Sys internal coding controller
 * 
 */
public abstract class AbstractCodingController extends AbstractController {

    // /////////////////////////////////////
    // fields
    // /////////////////////////////////////
    /** reference to the FA logic **/
    protected FalLogic logicFa;

    /** selected tree node **/
    protected DefaultValidatingTreeNode selectedNode;

    /** multiple selected tree nodes, supports multi selection **/
    protected DefaultValidatingTreeNode[] selectedNodes;

    /** coding logic instance supports special operations for this coding controller **/
    protected CodingLogic logicCoding;

    /** parent frame */
    protected Frame frame;

    // /////////////////////////////////////
    // methods
    // /////////////////////////////////////
    /**
     * constructor for default initializing members
     * 
     * @param frame
     *            parent frame
     * @param actual
     *            actual SVT
     * @param target
     *            target SVT
     */
    public AbstractCodingController(Frame frame, SvtLogic actual, SvtLogic target) {
        this.frame = frame;
        // The coding logic is built once from the actual and target SVT. The FA logic stays null
        // until a FalLogic source sends a "modelChanged" event.
        this.logicCoding = new CodingLogic(actual, target);
    }

    /**
     * selection has changed
     * 
     * @param nodes
     *            selected trees nodes
     */
    abstract public void selectionChanged(DefaultValidatingTreeNode[] nodes);

    /**
     * called whenever the Model changes
     * 
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The base controller handles every event first. FA capture below only adds to that.
        super.propertyChange(evt);

        if ("modelChanged".equals(evt.getPropertyName())) {
            Object source = evt.getSource();
            // Only a FalLogic source replaces the stored FA logic, and the latest one wins. Model
            // changes from other sources leave it unchanged.
            if (source instanceof FalLogic) {// FA is applied
                this.logicFa = (FalLogic) source;
            }
        }
    }

    /**
     * check if PSdZ session is opened
     * 
     * @throws EsysException
     *             esys exception
     */
    public void checkConnection() throws EsysException {

        // This throws if no PSdZ session is open. It is static, so it does not depend on this
        // controller's state.
        Psdz.checkConnection();
    }

    /**
     * check if FA is activated
     * 
     * @throws EsysException
     *             esys exception
     */
    public void checkFaActivated() throws EsysException {

        // If no FA model event has arrived yet, this is handled the same as an inactive FA and
        // raises G008.
        if ((this.logicFa == null) || !this.logicFa.isActivated()) {
            throw new EsysAppException("G008");
        }
    }
}
