package com.torvatec.esys.gui.sweseq;

import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.domain.jaxb.sweseq.SWERBD;
import com.torvatec.esys.domain.jaxb.sweseq.TDependency;
import com.torvatec.esys.domain.jaxb.sweseq.TECUIdentifier;
import com.torvatec.esys.domain.jaxb.sweseq.TIDList;

/**
 * Tree of a SWE sequence: one node per ECU with its bootloader, its preconditions and its
 * dependors (the SWE ids).
 */
public class SweseqTreeNode extends DefaultValidatingTreeNode {

	private static final long serialVersionUID = 1L;

	private final String label;

	public SweseqTreeNode(Object userObject, String name, String label) {
		super(userObject, name);
		this.label = label;
		setEditable(false);
		setTreeEditable(false);
	}

	public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {
		final SWERBD model = (SWERBD) userObj;
		final SweseqTreeNode root = new SweseqTreeNode(model, null, "SWE sequence");
		root.setController((AbstractTreeController) controller);
		for (TDependency dependency : model.getEcuDependencies()) {
			SweseqTreeNode ecu = new SweseqTreeNode(dependency, "EcuDependencies", ecuLabel(dependency.getEcu()));
			if (dependency.getBootloaderId() != null) {
				ecu.add(new SweseqTreeNode(dependency.getBootloaderId(), "BootloaderId", "Bootloader: " + dependency.getBootloaderId()));
			}
			ecu.addIds(dependency.getPreconditions(), "Preconditions");
			ecu.addIds(dependency.getDependors(), "Dependors");
			root.add(ecu);
		}
		root.finishCreationOfRootTreeNode();
		return root;
	}

	private void addIds(TIDList ids, String name) {
		if (ids == null) {
			return;
		}
		SweseqTreeNode folder = new SweseqTreeNode(ids, name, name);
		for (String id : ids.getId()) {
			folder.add(new SweseqTreeNode(id, "Id", id));
		}
		add(folder);
	}

	private static String ecuLabel(TECUIdentifier ecu) {
		if (ecu == null) {
			return "ECU";
		}
		String name = ecu.getBaseVariantName() == null ? "" : ecu.getBaseVariantName().getName();
		String address = ecu.getDiagnosticAddress() == null ? "" : String.format("_0x%02X", ecu.getDiagnosticAddress().getPhysicalOffset() & 0xFF);
		return name + address;
	}

	@Override
	public String toString() {
		return label;
	}
}
