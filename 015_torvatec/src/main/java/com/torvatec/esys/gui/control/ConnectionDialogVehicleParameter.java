package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.control.SelectableList;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.commons.EsysFactory;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the series and i-step read from the vehicle so the user can confirm or correct them
 * before the connection is opened again with them.
 */
public class ConnectionDialogVehicleParameter extends JDialog {

	private static final long serialVersionUID = 1L;

	private final Parameters panel;

	private boolean confirmed;

	private String[] result;

	/** The vehicle panel of the connection dialog with only the two input fields. */
	private static final class Parameters extends ConnectionDialog.PanelVehicle {

		private static final long serialVersionUID = 1L;

		Parameters(Frame frame, SelectableList seriesModel, SelectableList iStepModel) {
			super(frame, seriesModel, iStepModel, Messages.getString("ConnectionDialog.PanelVehicle.title"));
			setLayout(new GridLayout(2, 2, 5, 5));
			add(new JLabel(Messages.getString("ConnectionDialogVehicleParameter.series")));
			add(getSeries());
			add(new JLabel(Messages.getString("ConnectionDialogVehicleParameter.istep")));
			add(getIStep());
		}
	}

	public ConnectionDialogVehicleParameter(Frame frame, SelectableList seriesModel, SelectableList iStepModel) {
		super(frame, Messages.getString("ConnectionDialogVehicleParameter.title"), true);
		// getResult here tells OK from cancel by an exception, so this is a plain dialog
		panel = new Parameters(frame, seriesModel, iStepModel);
		JButton ok = new JButton(Messages.getString("gui.OK"));
		ok.addActionListener(e -> {
			try {
				result = new String[] { panel.getValueSeries(), panel.getValueIStepShipment() };
				confirmed = true;
				dispose();
			} catch (EsysAppException ex) {
				DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(ex));
			}
		});
		JButton cancel = new JButton(Messages.getString("gui.CANCEL"));
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(frame);
	}

	/** @throws UserCanceledException if the dialog was closed without OK */
	public void getResult() throws UserCanceledException {
		if (!confirmed) {
			throw new UserCanceledException();
		}
	}

	/** @return series and i-step as confirmed by the user */
	public String[] getResultVehicleConnectionParameter() {
		return result;
	}
}
