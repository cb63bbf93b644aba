package com.torvatec.esys.gui.tal.talcalculation.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.IViewController;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.svt.SvtTargetView;
import com.torvatec.esys.gui.tal.talcalculation.controller.TalCalculationController;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TalCalculationView extends AbstractView {

	/*********************************************************************************************************************************
	 *                                                            ATTRIBUTES                                                         *   
	 *********************************************************************************************************************************/
		
	private SvtTargetView svtTargetPanel;
	private SvtActualView svtActualPanel;
	private SvtCompareView.SvtFilterPanel svtFilterPanel;
	private TalCalcPanel talPanel;
	private TalCalcTalFilterPanel talFilterPanel;
	
	/**
	 * This stays null until the first getJScrollPane call.
	 */
	private JScrollPane jScrollPane = null;
	
	/*********************************************************************************************************************************
	 *                                                            CONSTRUCTORS                                                       *   
	 *********************************************************************************************************************************/
	public TalCalculationView(Frame owner) {
		super(owner);
		this.initialize(owner);
	}

	/*********************************************************************************************************************************
	 *                                                       GETTER/SETTER METHODS                                                   *  
	 *********************************************************************************************************************************/
	public SvtTargetView getSvtTargetPanel() {
		return svtTargetPanel;
	}

	public SvtActualView getSvtActualPanel() {
		return svtActualPanel;
	}

	public SvtCompareView.SvtFilterPanel getSvtFilterPanel() {
		return svtFilterPanel;
	}


	public TalCalcPanel getTalPanel() {
		return talPanel;
	}

	public TalCalcTalFilterPanel getTalFilterPanel() {
		return talFilterPanel;
	}


	/*********************************************************************************************************************************
	 *                                                            OTHER METHODS                                                      * 	
	 *********************************************************************************************************************************/	
	/**
	 * This method sets the controller for SVT comparison 
	 * @param controllerFunctionality Controller for SVT comparison 
	 */
	public final void setControllerSvtCompare(SvtCompareController controllerFunctionality) {
		// The filter panel and the target panel get the same compare controller.
		this.svtFilterPanel.setController(controllerFunctionality);
		this.svtTargetPanel.setControllerSvtCompare(controllerFunctionality);
		// The button is added only after the compare controller has been set on the target panel.
		this.svtTargetPanel.addButtonHWIdFromSVTActual();
	}	
	
	/**
	 * This method sets the controller for SVT file handling on the actual SVT panel
	 * @param controllerFunctionality Controller for file handling
	 */
	public final void setControllerFileHandlingSvtActual(IFileHandlingController controllerFunctionality) {
		this.svtActualPanel.setController(controllerFunctionality);
	}	
	
	/**
	 * This method sets the controller for SVT file handling on the target SVT panel
	 * @param controllerFunctionality Controller for file handling
	 */
	public final void setControllerFileHandlingSvtTarget(IFileHandlingController controllerFunctionality) {
		this.svtTargetPanel.setController(controllerFunctionality);
	}

	/**
	 * This method sets the controller for SVT loading to the SWLCockpit
	 * @param controllerFunctionality Controller for SVT loading to the SWLCockpit
	 */
	public final void setControllerSwlCockpit(IViewController controllerFunctionality) {
		this.svtTargetPanel.setControllerSwlCockpit(controllerFunctionality);
	}	

	/**
	 * This method sets the controller for SVT updates
	 * @param controllerFunctionality Controller for SVT updates
	 */
	public final void setControllerSvtUpdate(IViewController controllerFunctionality) throws EsysException {
		// An EsysException from the target panel is passed on to the caller unchanged.
		this.svtTargetPanel.setControllerSvtUpdate(controllerFunctionality);
	}
	
	/**
	 * This method sets the controller for SVT read/write functionality on Actual SVT panel
	 * @param controllerFunctionality Controller for SVT read/write
	 */
	public final void setControllerReadWriteSvtActual(IReadWriteController controllerFunctionality) {
		// The same setController name as for file handling is used on this panel. The overload is
		// chosen by the declared parameter type, so each setter reaches a different method.
		this.svtActualPanel.setController(controllerFunctionality);
	}
	
	/**
	 * This method sets the controller for SVT read/write functionality on Target SVT panel
	 * @param controllerFunctionality Controller for SVT read/write
	 */
	public final void setControllerReadWriteSvtTarget(IReadWriteController controllerFunctionality) {
		// This is an overload of the setController used for file handling, resolved by the
		// IReadWriteController parameter type.
		this.svtTargetPanel.setController(controllerFunctionality);
	}
	
	/**
	 * This method sets the controller for TAL calculation
	 * @param controllerFunctionality Controller for TAL calculation
	 */
	public final void setControllerTalCalculation(TalCalculationController controllerFunctionality) {
		this.talPanel.setControllerTalCalculation(controllerFunctionality);
	}

	/**
	 * This method sets the controller for TAL file handling
	 * @param controllerFunctionality Controller for file handling
	 */
	public final void setControllerFileHandlingTal(IFileHandlingController controllerFunctionality) {
		this.talPanel.setControllerFileHandling(controllerFunctionality);
	}
	
	/**
	 * This method sets the controller for TAL filter panel
	 * @param talFilterFhController Controller for TAL filter panel
	 */
	public void setControllerFileHandlingTalFilter(DefaultFileHandlingController talFilterFhController) {
		this.talFilterPanel.setControllerFileHandling(talFilterFhController);
	}
	
	/**
	 * This method initializes the TAL calculation panel
	 * @param owner Parent frame
	 */
	private void initialize(Frame owner) {
		
		// Every setter below dereferences these fields. They are filled only here, so the
		// constructor must run initialize before any controller is set.
		this.svtActualPanel = new SvtActualView(owner);
		this.svtTargetPanel = new SvtTargetView(owner,true,true);
		this.talFilterPanel = new TalCalcTalFilterPanel(owner);
		this.talPanel = new TalCalcPanel(owner);
		this.svtFilterPanel = new SvtCompareView.SvtFilterPanel(owner);
		this.setLayout(new BorderLayout());
		// This is the initial size, 550 wide and 650 high. Content taller than that scrolls
		// vertically.
		this.setSize(550,650);
		// The five panels must already exist here, because getPanelContent adds the fields
		// directly and would add nulls otherwise.
		this.add(getJScrollPane(this.getPanelContent(owner)),BorderLayout.CENTER);
	}
	
	/**
	 * This method creates the panel for TAL calculation panel
	 * @param owner Parent frame
	 * @return TAL calculation panel
	 */
	private JPanel getPanelContent(Frame owner) {
		GridBagConstraints gridBagConstraintsSvtActual = new java.awt.GridBagConstraints();
		// Insets of 5 on each side leave a 10 pixel gap between neighbouring panels.
		gridBagConstraintsSvtActual.insets = new java.awt.Insets(5,5,5,5);
		// The gridy values 0 to 4 fix the top-to-bottom order: actual SVT, target SVT, TAL filter,
		// TAL, SVT filter.
		gridBagConstraintsSvtActual.gridy = 0;
		gridBagConstraintsSvtActual.fill = GridBagConstraints.HORIZONTAL;
		// All five panels share column 0. Only this one has weightx 1.0, which gives that column
		// all extra width, and HORIZONTAL fill makes every panel stretch to it. No weighty is set,
		// so spare height is left around the stack.
		gridBagConstraintsSvtActual.weightx = 1.0;
		
		GridBagConstraints gridBagConstraintsSvtTarget = new java.awt.GridBagConstraints();
		gridBagConstraintsSvtTarget.insets =  new java.awt.Insets(5,5,5,5);
		gridBagConstraintsSvtTarget.gridy = 1;
		gridBagConstraintsSvtTarget.fill = GridBagConstraints.HORIZONTAL;
		
		GridBagConstraints gridBagConstraintsTalFilter = new java.awt.GridBagConstraints();
		gridBagConstraintsTalFilter.insets =  new java.awt.Insets(5,5,5,5);
		gridBagConstraintsTalFilter.gridy = 2;
		gridBagConstraintsTalFilter.fill = GridBagConstraints.HORIZONTAL;
		
		GridBagConstraints gridBagConstraintsTal = new java.awt.GridBagConstraints();
		gridBagConstraintsTal.insets =  new java.awt.Insets(5,5,5,5);
		gridBagConstraintsTal.gridy = 3;
		gridBagConstraintsTal.fill = GridBagConstraints.HORIZONTAL;
		
		GridBagConstraints gridBagConstraintsSvtFilter = new java.awt.GridBagConstraints();
		gridBagConstraintsSvtFilter.insets =  new java.awt.Insets(5,5,5,5);
		gridBagConstraintsSvtFilter.gridy = 4;
		gridBagConstraintsSvtFilter.fill = GridBagConstraints.HORIZONTAL;
		
		JPanel panelContent = new JPanel();
		panelContent.setLayout(new GridBagLayout());
		
		panelContent.add(this.svtActualPanel,gridBagConstraintsSvtActual);
		panelContent.add(this.svtTargetPanel,gridBagConstraintsSvtTarget);
		panelContent.add(this.talFilterPanel,gridBagConstraintsTalFilter);
		panelContent.add(this.talPanel,gridBagConstraintsTal);
		panelContent.add(this.svtFilterPanel,gridBagConstraintsSvtFilter);
		
		return panelContent;
	}
	
	/**
	 * This method creates a scrollpane for the layout of the TAL calculation panel
	 * @param pContent TAL calculation panel
	 * @return Scroll pane
	 */
	private JScrollPane getJScrollPane(JPanel pContent) {
		// The pane is built once and cached, so only the first panel passed in is shown. Later
		// calls return the same pane and ignore their argument.
		if (jScrollPane == null) {
			// Only vertical scrolling is offered. Content wider than the viewport gets no
			// horizontal scrollbar.
			jScrollPane = new JScrollPane(pContent,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		}
		return jScrollPane;
	}

}
