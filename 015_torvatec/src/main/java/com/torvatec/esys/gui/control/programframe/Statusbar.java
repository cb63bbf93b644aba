/*
 * Builds the frame's bottom status bar: a message label on the west and, on the east, a
 * right-aligned row holding the login/logout button followed by labels for backend licence state,
 * role, certificate info, project, vehicle info, connection details, vehicle and HTTP server.
 * Licence labels are filled from the SWLDeveloperLicence singleton each time
 * updateSwlSecConnectionStatus runs, so they change only when it is called again. Connection
 * labels are written by setStatusConnection and reset to blank padding by clearStatusConnection.
 * The constructor ends by calling both reset and licence update, so the bar starts consistent with
 * the current login state.
 */
package com.torvatec.esys.gui.control.programframe;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.GeneralEsysId;
import com.torvatec.esys.gui.control.programframe.actions.SWLConnectAction;
import com.torvatec.psdz.api.data.ServerStatus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class Statusbar extends JPanel {
	private static final long serialVersionUID = -6035949869727142818L;

	/**
	 * Prefix shown before the licence status text in the backend connection label.
	 */
	private static final String SWL_SWC = "SWL-Sec";

	private final JLabel statusLabel;

	private final JLabel statusLabelBackendConnection;

	private final JLabel statusLabelBackendInfo;

	private final JLabel statuslabelBackendCertInfo;

	private final JLabel statusLabelConnectionProject;

	private final JLabel statusLabelConnectionVehicleInfo;

	private final JLabel statusLabelConnectionDetails;

	private final JLabel statusLabelConnectionVehicle;

	private final JLabel statusLabelHttpServer;

	private final JButton backendLoginButton;

	public Statusbar(Frame frame) {
		super(new BorderLayout());

		JPanel connectionPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));

		// The row is given a fixed 1100 x 21 size so its right-aligned FlowLayout lays the labels
		// out within that width; the height matches the 21 pixels the whole bar is set to below.
		Dimension dim = new Dimension(1100, 21);
		connectionPanel.setSize(dim);
		connectionPanel.setPreferredSize(dim);

		add(connectionPanel, BorderLayout.EAST);

		backendLoginButton = new JButton(new SWLConnectAction(frame));
		backendLoginButton.setPreferredSize(new Dimension(80, 15));
		backendLoginButton.setAction(new SWLConnectAction(frame));
		// Runs after the action is in place, because the text is written as Action.NAME on
		// backendLoginButton.getAction().
		updateBackendLoginButtonText();

		// This one border instance is shared by the backend connection and certificate labels;
		// every other label gets its own identical border.
		Border border = new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2));
		statusLabelBackendConnection = new JLabel();
		// A JLabel paints its background only when opaque, so this is needed for the green set in
		// updateSwlSecConnectionStatus to show.
		statusLabelBackendConnection.setOpaque(true);
		statusLabelBackendConnection.setBorder(border);

		statusLabelBackendInfo = new JLabel();
		statusLabelBackendInfo.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));

		statuslabelBackendCertInfo = new JLabel();
		statuslabelBackendCertInfo.setBorder(border);

		statusLabelConnectionProject = new JLabel();
		statusLabelConnectionProject.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));

		statusLabelConnectionVehicleInfo = new JLabel();
		statusLabelConnectionVehicleInfo.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));

		statusLabelConnectionDetails = new JLabel();
		statusLabelConnectionDetails.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));

		statusLabelConnectionVehicle = new JLabel();
		statusLabelConnectionVehicle.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));

		statusLabelHttpServer = new JLabel();
		// Opaque for the same reason, so the yellow or green set by
		// coloringHttpServerConnectionStatus is visible.
		statusLabelHttpServer.setOpaque(true);
		statusLabelHttpServer.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));

		JPanel connectionTypeDetail = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		connectionTypeDetail.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// Adding order is the left-to-right order of the items inside the right-aligned row.
		connectionPanel.add(backendLoginButton);
		connectionPanel.add(statusLabelBackendConnection);
		connectionPanel.add(statusLabelBackendInfo);
		connectionPanel.add(statuslabelBackendCertInfo);
		connectionPanel.add(statusLabelConnectionProject);
		connectionPanel.add(statusLabelConnectionVehicleInfo);
		connectionPanel.add(statusLabelConnectionDetails);
		connectionPanel.add(statusLabelConnectionVehicle);
		connectionPanel.add(statusLabelHttpServer);

		statusLabel = new JLabel();
		// Gives the message label a fixed component name taken from GeneralEsysId so it can be
		// located by name.
		statusLabel.setName(GeneralEsysId.ESYS_STATUSBAR.getId());
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.anchor = GridBagConstraints.EAST;
		gridBagConstraints2.insets = new Insets(1, 1, 1, 1);
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;

		add(statusLabel, BorderLayout.WEST);

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.insets = new Insets(1, 1, 1, 1);
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.weighty = 0.0;

		setPreferredSize(new Dimension(800, 21));
		setBorder(new EtchedBorder());
		setMinimumSize(new Dimension(800, 21));

		// Blank padding first, then the current licence state; the latter also refreshes the
		// button text.
		clearStatusConnection();
		updateSwlSecConnectionStatus();
	}

	/**
	 * Writes LOGOUT or LOGIN text onto the button's action; the button shows the new text because
	 * it follows its action's NAME property.
	 */
	private void updateBackendLoginButtonText() {
		if (SWLDeveloperLicence.getInstance().isLoggedIn()) {
			backendLoginButton.getAction().putValue(Action.NAME, Messages.getString("gui.LOGOUT"));
		} else {
			backendLoginButton.getAction().putValue(Action.NAME, Messages.getString("gui.LOGIN"));
		}
	}

	/**
	 * Space-padded strings keep each label wide enough that its bevelled border stays visible with
	 * no data. A null background makes the opaque HTTP label fall back to its parent's colour.
	 */
	public final void clearStatusConnection() {
		statusLabelConnectionProject.setText("                           ");
		statusLabelConnectionVehicleInfo.setText("     ");
		statusLabelConnectionDetails.setText("                           ");
		statusLabelConnectionVehicle.setText("              ");
		statusLabelHttpServer.setText("       ");
		statusLabelHttpServer.setBackground(null);
	}

	/**
	 * Builds the HTML text "SWL-Sec: " followed by getStatus() in both branches. Logged in, the
	 * label turns green and the role label reads the C540 text, the role string and the validity
	 * date in brackets, e.g. role R and date D give "<C540>R (D)". Logged out, colour and the two
	 * info labels are reset. The method ends by updating the button text.
	 */
	public final void updateSwlSecConnectionStatus() {
		SWLDeveloperLicence devLicenceStatus = SWLDeveloperLicence.getInstance();
		StringBuilder serverStatusConnection = new StringBuilder();
		serverStatusConnection.append("<html><font color=\"#4C4646\">");
		serverStatusConnection.append(SWL_SWC);
		serverStatusConnection.append(": ").append("</font>");

		if (SWLDeveloperLicence.getInstance().isLoggedIn()) {
			statusLabelBackendConnection.setBackground(Color.GREEN);
			StringBuilder role = new StringBuilder();
			role.append(com.torvatec.esys.commons.Messages.getString("C540"));
			role.append(devLicenceStatus.getESTRole().getAsString());
			role.append(" (");
			role.append(devLicenceStatus.getValidityDate());
			role.append(")");
			statusLabelBackendInfo.setText(role.toString());
			serverStatusConnection.append(devLicenceStatus.getStatus());

			// The certificate label is written only for certificate authentication; when logged in
			// otherwise it keeps whatever text it held before.
			if (devLicenceStatus.isCertAuthType()) {
				StringBuilder certInfo = new StringBuilder();
				certInfo.append(com.torvatec.esys.commons.Messages.getString("C542"));
				certInfo.append(" ");
				certInfo.append(devLicenceStatus.getCertQuota());
				certInfo.append(" - ");
				certInfo.append(devLicenceStatus.getCertExpiryTime());
				statuslabelBackendCertInfo.setText(certInfo.toString());
			}
		} else {
			statusLabelBackendConnection.setBackground(null);
			statusLabelBackendInfo.setText("       ");
			statuslabelBackendCertInfo.setText("       ");
			serverStatusConnection.append(devLicenceStatus.getStatus());
		}

		serverStatusConnection.append("</html>");
		statusLabelBackendConnection.setText(serverStatusConnection.toString());

		updateBackendLoginButtonText();
	}

	/**
	 * Null is routed to setStatus("") so text and tooltip are both cleared. A message type of 1 is
	 * shown black, any other type red; this path leaves the tooltip as it was.
	 */
	public final void setStatus(IMessage info) {
		if (info == null) {
			setStatus("");
			return;
		}
		if (info.getMsgType() == 1) {
			statusLabel.setForeground(Color.black);
		} else {
			statusLabel.setForeground(Color.red);
		}
		statusLabel.setText(info.getMessage());
	}

	public final void setStatus(String s) {
		statusLabel.setForeground(Color.black);
		statusLabel.setText(s);
		statusLabel.setToolTipText(s);
	}

	public final void setStatusConnection(String project, String vehicleInfo, String detailsType, String detailsInfo, String vehicle,
			ServerStatus httpServerStatus) {
		statusLabelConnectionProject.setText(project);
		statusLabelConnectionVehicleInfo.setText(vehicleInfo);
		statusLabelConnectionDetails.setText(createFormattedDetailString(detailsType, detailsInfo));
		// vehicle must not be null because isEmpty is called on it; an empty value is replaced by
		// padding so the label keeps its width.
		statusLabelConnectionVehicle.setText(vehicle.isEmpty() ? "              " : vehicle);

		statusLabelHttpServer.setText(coloringHttpServerConnectionStatus(httpServerStatus));
	}

	/**
	 * STOPPED colours the label yellow and RUNNING green; any other status keeps the previous
	 * background. The argument must not be null since toString is called on it.
	 */
	private String coloringHttpServerConnectionStatus(ServerStatus httpServerStatus) {
		if (httpServerStatus == ServerStatus.STOPPED) {
			statusLabelHttpServer.setBackground(Color.YELLOW);
		} else if (httpServerStatus == ServerStatus.RUNNING) {
			statusLabelHttpServer.setBackground(Color.GREEN);
		}

		return createFormattedDetailString("Http-Server", httpServerStatus.toString());
	}

	/**
	 * For type "Http-Server" and info "x" this returns <html><font color="#4C4646">Http-Server:
	 * </font>x</html>; the leading html tag makes JLabel render the markup, so only the type
	 * prefix takes the font colour.
	 */
	private String createFormattedDetailString(String type, String info) {
		StringBuilder detail = new StringBuilder();
		detail.append("<html><font color=\"#4C4646\">");
		detail.append(type);
		detail.append(": ").append("</font>");
		detail.append(info);
		detail.append("</html>");
		return detail.toString();
	}

	/**
	 * Sets the component name of the login button so it can be looked up by name.
	 */
	public void setButtonName(String name) {
		backendLoginButton.setName(name);
	}

	public void setLabelName(String name) {
		statusLabelBackendConnection.setName(name);
	}

}
