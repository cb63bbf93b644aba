package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.table.TableModel;

/**
 * Controller class for TAL Black/White execution
 * 
 *
 */
public class BlackWhiteListController extends AbstractTableController implements IModuleController, IExtensionCommand
{
	/** module view **/
	private Component moduleView;

	/** BlackWhiteListView object **/
	private final TalExecutionSettingBlackWhiteView bwlView;

	/** Reference on generated Tal object in JavaXML format */
	private Tal talobject = null;

	/**
	 * Constructor
	 * 
	 * @param frame
	 *            Frame
	 */
	public BlackWhiteListController(final Frame frame)
	{
		super(frame);

		// The view must exist before initializeTable below, which sets its table model through
		// bwlView.getTable().
		bwlView = new TalExecutionSettingBlackWhiteView(frame);

		// set controller of the view
		bwlView.setController(this);

		// start with an empty table
		initializeTable(null);
		// getView returns this wrapper from addTop, not bwlView itself.
		moduleView = bwlView.addTop(bwlView, 0, true);
	}

	/**
	 * Get module view
	 * 
	 * @return View object
	 */
	@Override
	public Component getView()
	{
		return moduleView;
	}

	/**
	 * Execute IExtensionCommand
	 */
	@Override
	public void execute(Object source, String extensionPoint, Object param) throws EsysException
	{
		// do nothing
	}

	/**
	 * Close connection
	 */
	@Override
	public void closeConnection() throws EsysException
	{
		// do nothing
	}

	/**
	 * Open connection
	 */
	@Override
	public void openConnection(ConnectionProperties cp)
	{
		// do nothing
	}

	/**
	 * Connection is closed
	 */
	@Override
	public void connectionClosed()
	{
		// do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected AbstractTableView createTableView(final Frame frame, final String title)
	{
		return new TalExecutionSettingBlackWhiteView(frame);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ILogicXml createLogic()
	{
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Class<?> getModelType()
	{
		return Tal.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Class<?> getTableModelType()
	{
		return BlackWhiteListModel.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void generateNewTable() throws EsysException
	{
		// do nothing
	}

	/**
	 * Reset BlackWhiteList
	 */

	public void resetBlackWhiteList()
	{
		// Rebuilds the model from the stored TAL, so every row, including the "all ECUs" row,
		// returns to "default". With a null TAL this gives an empty table.
		bwlView.getTable().setModel(BlackWhiteListModel.createTableModel(talobject));
	}

	/**
	 * Initialize Table
	 */
	public void initializeTable(final Tal talobject)
	{
		// Keep the TAL so resetBlackWhiteList can rebuild the same rows later. Null yields an
		// empty table.
		this.talobject = talobject;
		final TableModel model = BlackWhiteListModel.createTableModel(talobject);
		bwlView.getTable().setModel(model);
	}

	/**
	 * Returns the BlackWhiteListModel
	 * 
	 * @return The BlackWhiteListModel
	 */
	public BlackWhiteListModel getBwlModel()
	{
		// The cast holds only while the table model is set through initializeTable or
		// resetBlackWhiteList; any other model throws ClassCastException.
		return (BlackWhiteListModel) bwlView.getTable().getModel();
	}

	/**
	 * Returns TalExecutionSettingBlackWhiteView
	 * 
	 * @return TalExecutionSettingBlackWhiteView
	 */
	public TalExecutionSettingBlackWhiteView getBwlView()
	{
		return bwlView;
	}
}
