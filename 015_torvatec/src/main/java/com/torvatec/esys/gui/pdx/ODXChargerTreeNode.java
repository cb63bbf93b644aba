/*
 * Tree node for the PDX container view that carries a kind code from the constants below and uses
 * it to choose its label and its error state. Most kinds wrap their value in an
 * ECUVariantUserObject, which toString and hasError unwrap. Nodes made through createSimpleODXNode
 * or createPDXContainerRootNode may hold any object, and the root uses kind 0, which matches none
 * of the constants.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTreeNode;

/**
 * Klasse für die Baumknoten der Baumansicht
 * 
 */
public class ODXChargerTreeNode extends ValidatingTreeNode {

	// die verfügbaren Knotentypen
	public static final int ECUVARIANT = 1;
	/**
	 * The codes are not contiguous: 11 to 14 and 17 to 20 are unused.
	 */
	public static final int BASIS = 2;
	public static final int SWENODE = 3;
	public static final int SWE = 4;
	public static final int CAFNODE = 5;
	public static final int CAF = 6;
	public static final int SVTNODE = 7;
	public static final int SVT = 8;
	public static final int SEQNODE = 9;
	public static final int SEQ = 10;
	public static final int XMLNODE = 15;
	public static final int XML = 16;
	public static final int BLU_MAPPING = 21;
	public static final int DOC_COMP_NODE = 22;
	public static final int DOC = 23;
	public static final int BLUMAP_NODE = 24;
	public static final int BLUMAP = 25;
	public static final int GWTBNODE = 26;
	public static final int GWTB = 27;
	/**
	 * Zero is the root's kind; every constructor call sets it from its argument.
	 */
	private int type = 0;

	/**
	 * Constructor
	 * 
	 * @param o
	 *        Userobject
	 * @param type
	 *        Knotentyp
	 */
	public ODXChargerTreeNode(final ECUVariantUserObject o, final int type) {
		super(o);
		this.type = type;
	}

	/**
	 * Private so that only the factory methods below can wrap a plain object instead of an
	 * ECUVariantUserObject.
	 */
	private ODXChargerTreeNode(final Object o, final int type) {
		super(o);
		this.type = type;
	}

	/**
	 * Erzeugt einen einfachen Knoten
	 * 
	 * @param userObject
	 *        Userobject
	 * @param nodetype
	 *        Knotentyp
	 * @return der neue Knoten
	 */
	public final ODXChargerTreeNode createSimpleODXNode(final Object userObject, final int nodetype) {

		// The new node is independent of the node this method is called on; neither is attached to
		// the other.
		final ODXChargerTreeNode node = new ODXChargerTreeNode(userObject, nodetype);
		return node;
	}

	public static ODXChargerTreeNode createPDXContainerRootNode() {
		final String labelText = "PDX-Container";
		// With kind 0, toString falls through to the superclass for the label.
		final ODXChargerTreeNode root = new ODXChargerTreeNode(labelText, 0);
		return root;
	}

	/**
	 * Liefert den Knotentext
	 * 
	 * @return Knotentext
	 */
	@Override
	public final String toString() {
		// Kinds ECUVARIANT, BASIS, BLU_MAPPING, SWE and SWENODE cast the user object to
		// ECUVariantUserObject and build the label from the wrapped value; all other kinds defer
		// to the superclass.
		if (type == ECUVARIANT) {
			final ECUVariant ecuVariant = (ECUVariant) ((ECUVariantUserObject) this.getUserObject()).getUserObject();
			return ecuVariant.getName();
		} else if (type == BASIS) {
			final BaseVariant baseVariant = (BaseVariant) ((ECUVariantUserObject) this.getUserObject()).getUserObject();
			return Messages.getString("ODXChargerTreeNode.basevariant") + baseVariant.getName();
		} else if (type == BLU_MAPPING) {
			final Boolean blumap = (Boolean) ((ECUVariantUserObject) this.getUserObject()).getUserObject();
			String bluMapping;
			// A null flag gets its own text, separate from the yes and no texts.
			if (blumap == null) {
				bluMapping = Messages.getString("ODXChargerTreeNode.na");
			} else if (blumap.booleanValue()) {
				bluMapping = Messages.getString("ODXChargerTreeNode.yes");
			} else {
				bluMapping = Messages.getString("ODXChargerTreeNode.no");
			}
			return Messages.getString("ODXChargerTreeNode.blumapping") + bluMapping;
		} else if (type == SWE || type == SWENODE) {
			final String sweName = (String) ((ECUVariantUserObject) this.getUserObject()).getUserObject();
			return sweName;
		} else {
			return super.toString();
		}
	}

	/**
	 * Liefert den Knotentyp
	 * 
	 * @return int Type
	 */
	public final int getType() {

		return type;
	}

	/**
	 * Liefert true, wenn der Knoten Fehler enthält.
	 * 
	 * @return true, wenn Fehler vorhanden
	 */
	@Override
	public final boolean hasError() {

		// A base variant is in error while its name equals the literal placeholder text, an SWE
		// group node while it has no children, and an ECU variant while its SWE count is zero; all
		// other kinds never report an error.
		if (type == BASIS) {
			final BaseVariant baseVariant = (BaseVariant) ((ECUVariantUserObject) this.getUserObject()).getUserObject();
			return baseVariant.getName().equals("waehle Basis-Variante");
		} else if (type == SWENODE) {
			return getChildCount() == 0;
		} else if (type == ECUVARIANT) {
			return ((ECUVariantUserObject) this.getUserObject()).getEcuVariant().getSWECount() == 0;
		}
		return false;
	}
}
