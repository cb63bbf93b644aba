package com.torvatec.esys.domain.base.sweseq;

import com.torvatec.esys.domain.jaxb.sweseq.ObjectFactory;
import com.torvatec.esys.domain.jaxb.sweseq.SWERBD;
import com.torvatec.esys.domain.jaxb.sweseq.TBaseVariant;
import com.torvatec.esys.domain.jaxb.sweseq.TDependency;
import com.torvatec.esys.domain.jaxb.sweseq.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.sweseq.TECUIdentifier;
import com.torvatec.esys.domain.jaxb.sweseq.TIDList;

import java.util.List;

/**
 * Static helpers that build default or copied JAXB sweseq objects.
 */
public final class SweseqUtils {

	/**
	 * Shared JAXB factory for every object built or cloned here.
	 */
	private static ObjectFactory factory = new ObjectFactory();
	
	private SweseqUtils() {
		// prevent instantiation
	}

	/**
	 * Create new JAXB sweseq object
	 * @return object
	 */
	public static SWERBD createSWERBD() {
		// The new root always carries exactly one default dependency.
		SWERBD child = factory.createSWERBD();
		child.getEcuDependencies().add(createTDependency());
		return child;
	}

	/**
	 * Create tDependency object
	 * @return tDependency object
	 */
	public static TDependency createTDependency() {
		TDependency child = factory.createTDependency();

		TIDList list = factory.createTIDList();
		list.getId().add("00000000");
		child.setDependors(list);

		// A fresh list, so dependors and preconditions never share one list instance.
		list = factory.createTIDList();
		list.getId().add("00000000");
		child.setPreconditions(list);
		child.setEcu(createTECUIdentifier());
		return child;
	}

	/**
	 * Clone TDependency object
	 * @param obj TDependency object to be cloned
	 * @return cloned copy of input TDependency
	 */
	public static TDependency cloneTDependency(TDependency obj) {
		// Expects obj and its ecu, preconditions and dependors to be non-null; each is
		// dereferenced while copying.
		TDependency clone = factory.createTDependency();
		clone.setBootloaderId(obj.getBootloaderId());
		clone.setEcu(cloneTECUIdentifier(obj.getEcu()));
		clone.setPreconditions(cloneTIDList(obj.getPreconditions()));
		clone.setDependors(cloneTIDList(obj.getDependors()));
		return clone;
	}

	/**
	 * Clone TIDlist object
	 * @param obj TIDlist object to be cloned
	 * @return cloned copy of input TIDlist
	 */
	public static TIDList cloneTIDList(TIDList obj) {
		// The clone gets its own id list holding the same string elements; an empty source gives
		// an empty list.
		TIDList clone = factory.createTIDList();
		List<String> listClone = clone.getId();
		List<String> list = obj.getId();
		for (int z = 0; z < list.size(); z++) {
			listClone.add(list.get(z));
		}
		return clone;
	}

	/**
	 * Clone TECUIdentifier object
	 * @param obj TECUIdentifier object to be cloned
	 * @return cloned copy of input TECUIdentifier
	 */
	private static TECUIdentifier cloneTECUIdentifier(TECUIdentifier obj) {
		// Only the base variant name and the physical offset are carried over, and both parent
		// objects must be non-null.
		TECUIdentifier clone = factory.createTECUIdentifier();

		TBaseVariant baseVariant = factory.createTBaseVariant();
		baseVariant.setName(obj.getBaseVariantName().getName());
		clone.setBaseVariantName(baseVariant);

		TDiagnosticAddress diagAddr = factory.createTDiagnosticAddress();
		diagAddr.setPhysicalOffset(obj.getDiagnosticAddress().getPhysicalOffset());
		clone.setDiagnosticAddress(diagAddr);
		return clone;
	}

	/**
	 * Create JAXB TECUIdentifier object
	 * @return TECUIdentifier object
	 */
	private static TECUIdentifier createTECUIdentifier() {
		TECUIdentifier ecuid = factory.createTECUIdentifier();
		// The base variant is created without a name.
		ecuid.setBaseVariantName(factory.createTBaseVariant());
		TDiagnosticAddress diagAddr =  factory.createTDiagnosticAddress();
		diagAddr.setPhysicalOffset((short)0);
		ecuid.setDiagnosticAddress(diagAddr);
		return ecuid;
	}

}
