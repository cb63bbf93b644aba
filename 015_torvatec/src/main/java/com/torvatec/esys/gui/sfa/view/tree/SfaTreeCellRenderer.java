/*
 * Renders each row of the SFA tree as a label whose text depends on the node's user object. The
 * root keeps the superclass rendering, and the model node is titled "SFA-enabled ECUs". ECU nodes
 * show their identity and secure mode, plus any colored tags the controller returns. Feature nodes
 * show their feature and token IDs, colored by status. setController must be called before an ECU
 * node is drawn, because getEcuText asks the controller for its tags.
 */
package com.torvatec.esys.gui.sfa.view.tree;

import com.torvatec.esys.commons.EsysColorConstants;
import com.torvatec.esys.commons.util.HtmlUtils;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.FeatureId;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;
import com.torvatec.esys.gui.sfa.controller.tree.SfaTreeController;
import com.torvatec.esys.gui.sfa.model.SfaModel;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTree;

public class SfaTreeCellRenderer extends ValidatingTreeCellRenderer {

	private SfaTreeController controller;

	public final void setController(SfaTreeController sfaTreeController) {
		this.controller = sfaTreeController;
	}

	@Override
	public final Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, 
														final boolean expanded, final boolean leaf,
														final int row, final boolean hasFocus) {

		// The superclass first sets up the shared label, and its foreground is read before any
		// branch below changes it.
		Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		Color col = c.getForeground();
		DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) value;
		// Every value passed in is cast to SfaTreeNode, so a node of any other type throws
		// ClassCastException.
		Object obj = ((SfaTreeNode) value).getUserObject();
		JLabel label = (JLabel) c;
		String propertyLabel = null;

		if (node.isRoot()) {
			return label; 
		} else if (node.getUserObject() instanceof SfaModel) {
			propertyLabel = "SFA-enabled ECUs";
			label.setText(propertyLabel);
			return label;  
		} else if (obj instanceof AttributeWrapper) {
			// Attribute rows keep the superclass text but are given a fixed 350x50 size, then fall
			// through to the final return.
			label.setPreferredSize(new Dimension(350,50));
		} else if (obj instanceof EcuIdentifierSfa) {
			label.setText(getEcuText(node));
			return label;  
		} else if (obj instanceof FeatureId) {
			label.setText(getFeatureIDText(node, sel));
			return label;  
		} else if ( !sel ) {
			// For unselected rows of any other type, the foreground read at the start is applied
			// again.
			setForeground(col);
		}

		return c;
	}

	private String getEcuText(DefaultValidatingTreeNode node){

		EcuIdentifierSfa ecuSfaObj = (EcuIdentifierSfa) ((SfaTreeNode) node).getUserObject();
		
		// The address is printed in hex. For example, base variant V with address 16 gives "V [10]
		// (uid): mode".
		int off = ecuSfaObj.getEcuIdentifier().getDiagnosticAddress();

		StringBuilder builder = new StringBuilder();
		builder.append(ecuSfaObj.getEcuIdentifier().getBaseVariant());
		builder.append(" [").append(Integer.toHexString(off)).append("]");
		builder.append(" ("+ecuSfaObj.getEcuUidCtoAsString()+")");
		builder.append(": " + ecuSfaObj.getSecureEcuModeAsString() + "");
		
		// get labels (TAL...)
        HtmlUtils.ColoredLabel[] ecuLabels = controller.getLabelsForEcuNode(node);
        // With no tags the plain text is returned; otherwise HtmlUtils adds the tags to it.
        if (ecuLabels.length == 0) {
            return builder.toString();
        } else {
            return HtmlUtils.addColoredLabels(builder.toString(), ecuLabels);
        }
	}
	
	private String getFeatureIDText(DefaultValidatingTreeNode node, boolean sel){

		FeatureId featureIdObj = (FeatureId) ((SfaTreeNode) node).getUserObject();
	
		
		StringBuilder builder = new StringBuilder();
		builder.append("Feature ID: ");
		builder.append(featureIdObj.getFeatureId());
		builder.append(" #TokenID: ");
		builder.append(featureIdObj.getTokenId());

		EsysColorConstants fontColor = getColorHex(featureIdObj.getStatus());
		
        // A selected feature row is always white, whatever its status. An unselected row with
        // black status stays plain text, so the default foreground applies.
        if (sel) {
        	return HtmlUtils.getAsColoredText(builder.toString(), EsysColorConstants.WHITE);
        } else {
        	if (fontColor == EsysColorConstants.BLACK) {
        		return builder.toString();
        	} else {
        		return HtmlUtils.getAsColoredText(builder.toString(), fontColor);
        	}
        }
	}

	/**
	 * Maps EXPIRED and DISABLED to orange, ENABLED to green and INVALID to red. Any other status,
	 * null included, maps to black because every comparison fails.
	 */
	private EsysColorConstants getColorHex(final FeatureStatusEto status) {

		EsysColorConstants color;
				
		if ((status == FeatureStatusEto.EXPIRED) || (status == FeatureStatusEto.DISABLED)) {
			color = EsysColorConstants.ORANGE;
		} else if (status == FeatureStatusEto.ENABLED) {
			color = EsysColorConstants.GREEN;
		} else if (status == FeatureStatusEto.INVALID) {
			color = EsysColorConstants.RED;
		} else {
			color = EsysColorConstants.BLACK;
		}
		return color;
	}
	
}
