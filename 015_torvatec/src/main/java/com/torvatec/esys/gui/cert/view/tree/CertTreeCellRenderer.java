package com.torvatec.esys.gui.cert.view.tree;

import com.torvatec.esys.commons.EsysColorConstants;
import com.torvatec.esys.commons.util.HtmlUtils;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.domain.svt.cert.GenericCertMOID;
import com.torvatec.esys.gui.cert.model.CertModel;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTree;

/**
 * Customized JTree cell renderer.
 * @see CertTreeNode
 *
 */
public class CertTreeCellRenderer extends ValidatingTreeCellRenderer {

	/** Label for SecOC */
	static final HtmlUtils.ColoredLabel SECOC_LABEL = new HtmlUtils.ColoredLabel("SecOC", EsysColorConstants.ORANGE);

	/** Label for IPSec */
	static final HtmlUtils.ColoredLabel IPSEC_LABEL = new HtmlUtils.ColoredLabel("IPSec", EsysColorConstants.GRAY);

	/** {@inheritDoc} */
	@Override
	public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The base renderer runs first so selection colours, icon and default text are set before
		// any branch below changes them.
		Component c = super.getTreeCellRendererComponent(tree,
				value, sel, expanded, leaf, row, hasFocus);
		// The base renderer's foreground is kept here so it can be put back for unselected nodes
		// that fall through to the end.
		final Color col = c.getForeground();
		// Both casts assume every node in this tree is a CertTreeNode; any other node type throws
		// ClassCastException.
		final DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) value;
		final Object obj = ((CertTreeNode) value).getUserObject();
		final JLabel label = (JLabel) c;
		label.setPreferredSize(null);
		// The root keeps the text from the base renderer. It must be tested before the CertModel
		// branch, because the root also holds the CertModel.
		if (node.isRoot()) {
			return label;
		} else if (node.getUserObject() instanceof CertModel) {
			label.setText("CERT-enabled ECUs");
			return label;
		} else if (obj instanceof AttributeWrapper) {
			// Attribute nodes get a fixed 350x50 preferred size and keep their base text.
			label.setPreferredSize(new Dimension(350,50));
			return label;
		} else if (obj instanceof EcuIdentifierCert) {
			label.setText(getEcuText(node));
			return label;
		}  else if (obj instanceof GenericCertMOID) {
			label.setText(getMOIDText(node));
			return label;
		}
		// Only nodes not matched above reach this point; the early returns skip restoring the
		// foreground.
		if (!sel) {
			setForeground(col);
		}
		return c;
	}

	/**
	 * Returns the text of the given node including a label when ECU is using SecOC or ECU uses IPSec.
	 * @param node node
	 * @return the text
	 */
	private String getEcuText(DefaultValidatingTreeNode node) {
		final EcuIdentifierCert ecuObj = (EcuIdentifierCert) ((CertTreeNode) node).getUserObject();
		// Integer.toHexString gives lowercase hex with no prefix, e.g. address 99 shows as "[63]".
		final int off_ = ecuObj.getEcuIdentifier().getDiagnosticAddress();
		final StringBuilder ecu = new StringBuilder();
		ecu.append(ecuObj.getEcuIdentifier().getBaseVariant());
		ecu.append(" [").append(Integer.toHexString(off_)).append("]");
		ecu.append(" [").append(ecuObj.getCertVersion()).append("]");
		ecu.append(" (").append(ecuObj.getEcuUidCto()).append(")");
		ecu.append(": ").append(ecuObj.getSecureEcuMode());
		HtmlUtils.ColoredLabel ipSecLabel = getIpSecColoredLabel(ecuObj);
		HtmlUtils.ColoredLabel secOcLabel = getSecOCColoredLabel(ecuObj);
		// With neither label the plain text is returned without colored labels.
		if (ipSecLabel == null && secOcLabel == null) {
			return ecu.toString();
		}
		// SecOC is added before IPSec, so it appears first when both are enabled.
		List<HtmlUtils.ColoredLabel> labels = new ArrayList<>();
		if (secOcLabel != null) {
			labels.add(secOcLabel);
		}
		if (ipSecLabel != null) {
			labels.add(ipSecLabel);
		}
		return HtmlUtils.addColoredLabels(ecu.toString(), labels.stream().toArray(HtmlUtils.ColoredLabel[]::new));
	}

	/**
	 * Returns the IP-Sec label for the given ECU.
	 * @param ecuObj ECU
	 * @return the label
	 */
	private HtmlUtils.ColoredLabel getIpSecColoredLabel(EcuIdentifierCert ecuObj) {
		if (ecuObj.ipSecEnabled()) {
			return IPSEC_LABEL;
		}
		return null;
	}
	/**
	 * Returns the SecOC label for the given ECU.
	 * @param ecuObj ECU
	 * @return the label
	 */
	private HtmlUtils.ColoredLabel getSecOCColoredLabel(EcuIdentifierCert ecuObj) {
		if (ecuObj.secOcEnabled()) {
			return SECOC_LABEL;
		}
		return null;
	}

	/**
	 * Returns the titled text of the given node with its status colored and its creation timestamp.
	 * @param node node
	 * @return the text
	 */
	private String getMOIDText(DefaultValidatingTreeNode node) {
		final GenericCertMOID memObjId = (GenericCertMOID) ((CertTreeNode) node).getUserObject();
		final String title = memObjId.getTitle();
		final String status = memObjId.getStatus();
		final String timestamp = memObjId.getCreationTimestamp();
		return HtmlUtils.getAsTitledText(title, status, getColorHex(status), timestamp);
	}

	/**
	 * Return the text color.
	 * @param status status
	 * @return the text color
	 */
	private static EsysColorConstants getColorHex(String status) {
		// Status is matched case-insensitively against the enum names. A null status throws
		// NullPointerException, and any unmatched status shows red.
		final EsysColorConstants color;
		if (status.equalsIgnoreCase(EcuSecCheckingStatusEto.EMPTY.toString()) || status.equalsIgnoreCase(EcuSecCheckingStatusEto.UNDEFINED.toString())) {
			color = EsysColorConstants.BLACK;
		} else if (status.equalsIgnoreCase(EcuSecCheckingStatusEto.UNCHECKED.toString()) || status.equalsIgnoreCase(EcuSecCheckingStatusEto.CHECK_STILL_RUNNING.toString())) {
			color = EsysColorConstants.ORANGE;
		} else if (status.equalsIgnoreCase(EcuSecCheckingStatusEto.OK.toString())) {
			color = EsysColorConstants.GREEN;
		} else {
			color = EsysColorConstants.RED;
		}
		return color;
	}
}
