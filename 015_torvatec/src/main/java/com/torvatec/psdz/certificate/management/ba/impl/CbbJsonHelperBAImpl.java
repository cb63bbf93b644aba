/*
 * Builds JSON request bodies for the CBB security backend from sets of security memory objects,
 * and turns a parsed CBB OK response back into sets of calculated objects. Both request builders
 * write VIN17, HOST, SYSTEM and a CertType, then add one container per object. The keylist-aware
 * builder also moves SEC_OC_KEYLIST objects into a separate KeyLists array and stamps a message
 * format version and a UTC date. The four converters walk binding containers, certificate
 * containers or key packs. They validate required fields through two private checks that throw
 * PSdZRuntimeException, skip entries whose overall status is 4, and wrap every other entry with
 * the caller's output type. The class keeps no state between calls.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.CbbJsonHelperBA;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.certificate.management.utils.MapMemoryObjectTypes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.securitybackend.communication.data.json.BindingContainer;
import com.torvatec.psdz.securitybackend.communication.data.json.CertificateContainer;
import com.torvatec.psdz.securitybackend.communication.data.json.JsonCbbOkResponse;
import com.torvatec.psdz.securitybackend.communication.data.json.KeyPack;
import com.torvatec.psdz.securitybackend.communication.data.json.KeypackDetailed;
import com.torvatec.psdz.securitybackend.communication.data.json.SecurityBackendDetailedStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Has no fields, so each method works only on its arguments and, for the date, the system clock.
 */
public class CbbJsonHelperBAImpl implements CbbJsonHelperBA {

	@Override
	public String createJsonRequest(Set<SecurityMemoryObject> pCertificates, String pClient, String pSystem, VIN pVin) {

		JsonObject jsonObject = new JsonObject();

		jsonObject.addProperty("VIN17", pVin.getVIN());
		jsonObject.addProperty("HOST", pClient);
		jsonObject.addProperty("SYSTEM", pSystem);
		// CertType is taken only from the first element the iterator yields, and the other
		// elements' types are not checked. With an empty set the key is left out and
		// CertificateContainers is written as an empty array.
		Iterator<SecurityMemoryObject> iter = pCertificates.iterator();
		if (iter.hasNext()) {
			jsonObject.addProperty("CertType",
					MapMemoryObjectTypes.mapMemoryObjectTypeToCbbObjectType(iter.next().getType()));
		}

		JsonArray certificateContainers = new JsonArray();
		iter = pCertificates.iterator();
		while (iter.hasNext()) {
			SecurityMemoryObject cert = iter.next();
			JsonObject certificateContainer = new JsonObject();
			certificateContainer.addProperty("CertificateContainer", cert.getSerializedCertificate());
			// DiagAddr is sent as the integer offset of the ECU's diagnostic address, not as an
			// object.
			certificateContainer.addProperty("DiagAddr", cert.getEcu().getDiagAddress().getOffsetAsInt());
			certificateContainer.addProperty("BaseVariant", cert.getEcu().getBaseVariant());
			certificateContainers.add(certificateContainer);
		}

		jsonObject.add("CertificateContainers", certificateContainers);

		return jsonObject.toString();
	}

	@Override
	public String createJsonRequestWithKeyLists(Set<SecurityMemoryObject> pCertificates, String pClient,
			String pSystem, VIN pVin) {

		JsonObject jsonObject = new JsonObject();

		jsonObject.addProperty("VIN17", pVin.getVIN());
		jsonObject.addProperty("HOST", pClient);
		jsonObject.addProperty("SYSTEM", pSystem);
		Iterator<SecurityMemoryObject> iter = pCertificates.iterator();
		// Picks the first mapped type that is not 3. Mapped types [3, 1] write CertType 1 and
		// stop. With [3, 3] certType stays 3, so no CertType is written. With an empty set
		// certType stays 0, and the fallback below writes 1.
		int certType = 0;
		while (iter.hasNext()) {
			certType = MapMemoryObjectTypes.mapMemoryObjectTypeToCbbObjectType(iter.next().getType());
			if (certType != 3) {
				jsonObject.addProperty("CertType", certType);
				break;
			}
		}
		// Reached with 0 only when the set is empty or the first non-3 value mapped to 0. In that
		// second case addProperty replaces the 0 already written with 1.
		if (certType == 0) {
			jsonObject.addProperty("CertType", 1);
		}

		JsonArray certificateContainers = new JsonArray();
		iter = pCertificates.iterator();
		while (iter.hasNext()) {
			SecurityMemoryObject cert = iter.next();
			// Non-keylist objects are collected here and keylists in a second pass, so the two
			// arrays are built independently from the same set.
			if (cert.getType() != SecurityMemoryObjectType.SEC_OC_KEYLIST) {
				JsonObject certificateContainer = new JsonObject();
				certificateContainer.addProperty("CertificateContainer", cert.getSerializedCertificate());
				certificateContainer.addProperty("DiagAddr", cert.getEcu().getDiagAddress().getOffsetAsInt());

				// The container format is chosen by content. A serialized certificate starting
				// with "<?" gets 2018, and anything else gets 2021. The serialized certificate
				// must not be null, because startsWith is called on it.
				if (cert.getSerializedCertificate().startsWith("<?")) {
					certificateContainer.addProperty("ContainerFormat", Integer.valueOf("2018"));
				} else {
					certificateContainer.addProperty("ContainerFormat", Integer.valueOf("2021"));
				}

				certificateContainer.addProperty("BaseVariant", cert.getEcu().getBaseVariant());
				certificateContainers.add(certificateContainer);
			}

		}
		// The array is only attached when non-empty, so a request holding only keylists has no
		// CertificateContainers key at all.
		if (certificateContainers.size() != 0) {
			jsonObject.add("CertificateContainers", certificateContainers);
		}

		JsonArray keyListContainers = new JsonArray();
		Iterator<SecurityMemoryObject> iterKeyList = pCertificates.iterator();
		while (iterKeyList.hasNext()) {
			SecurityMemoryObject keyList = iterKeyList.next();
			if (keyList.getType() == SecurityMemoryObjectType.SEC_OC_KEYLIST) {
				JsonObject keyListContainer = new JsonObject();
				keyListContainer.addProperty("KeyList", keyList.getSerializedCertificate());
				keyListContainer.addProperty("DiagAddr", keyList.getEcu().getDiagAddress().getOffsetAsInt());
				// Keylists are always tagged 2021, whatever their serialized content looks like.
				keyListContainer.addProperty("ContainerFormat", Integer.valueOf("2021"));
				keyListContainer.addProperty("BaseVariant", keyList.getEcu().getBaseVariant());
				keyListContainers.add(keyListContainer);
			}

		}

		// Omitted when empty, matching the certificate array above.
		if (keyListContainers.size() != 0) {
			jsonObject.add("KeyLists", keyListContainers);
		}

		// These two keys appear only in this builder; createJsonRequest sends neither a message
		// format version nor a date.
		jsonObject.addProperty("MessageFormatVersion", "2");
		jsonObject.addProperty("Date", formattedActualDate());

		return jsonObject.toString();
	}

	/**
	 * 
	 * @return Returns current Date in format: yyyyMMddHHmmss followed by Z
	 */
	private static String formattedActualDate() {
		// A new formatter is created on each call, so no SimpleDateFormat instance (which is not
		// thread-safe) is shared between callers.
		DateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		// Forcing UTC is what makes the appended "Z" accurate; without it the JVM's default time
		// zone would be formatted. The result is always fourteen digits followed by Z.
		dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

		String date = dateFormatter.format(Calendar.getInstance().getTime()) + "Z";
		return date;
	}

	/**
	 * Same conversion as the bindings variant, except that the container format passed on is fixed
	 * to "2018" instead of being read from each container.
	 */
	@Override
	public Set<SecurityCalculatedObject> convertJsonResultToInternalObject(JsonCbbOkResponse pJsonResponse,
			SecurityMemoryObjectType pOutputSecurityMemoryObjectType) {

		Set<SecurityCalculatedObject> result = new HashSet<>();

		// A missing binding list yields an empty set rather than an exception.
		if (pJsonResponse.getBindingContainers() != null) {

			for (BindingContainer container : pJsonResponse.getBindingContainers()) {

				Map<String, SecurityCalculationDetailedStatus> map = new HashMap<>();

				// Status is validated before any of its fields are read. A failing check throws
				// and aborts the whole conversion, so entries already converted are discarded.
				checkForNullObject(container.getStatus(), "Status");
				checkForNotInitializedIntValue(container.getStatus().getOverall(), "Overall");

				// entries with overall status 4 are skipped
				if (container.getStatus().getOverall() == 4) {
					// Skipping happens before Detailed, DiagAddr and BaseVariant are validated, so
					// a status-4 entry missing those fields does not throw.
					continue;
				}

				if (container.getStatus().getDetailed() != null) {

					for (SecurityBackendDetailedStatus det : container.getStatus().getDetailed()) {

						checkForNullObject(det, "Detailed");
						checkForNullObject(det.getName(), "Detailed.Name");
						checkForNotInitializedIntValue(det.getStatus(), "Detailed.Status");

						// If two detailed entries share a name, the later one overwrites the
						// earlier in the map.
						map.put(det.getName(), SecurityCalculationDetailedStatus.forValue(det.getStatus()));
					}
				}

				checkForNotInitializedIntValue(container.getDiagAddr(), "DiagAddr");
				DiagAddress diagaddress = new DiagAddress(container.getDiagAddr());
				String basename = container.getBaseVariant();

				checkForNullObject(basename, "BaseVariant");

				// The detailed-status map goes in the first map slot and an empty map in the
				// second; the keypack converter uses the reverse order.
				SecurityCalculatedObject c = new SecurityCalculatedObject(
						new SecurityMemoryObject(new ECUIdentifier(diagaddress, basename),
								pOutputSecurityMemoryObjectType, container.getBindingContainer(),
								SecurityMemoryObjectSource.UNKNOWN),
						SecurityCalculationOverallStatus.forValue(container.getStatus().getOverall()), map,
						new HashMap<>(), "2018");

				result.add(c);
			}
		}

		return result;

	}

	/**
	 * Reads BindingContainers like the method above, but carries each container's own
	 * ContainerFormat into the calculated object.
	 */
	@Override
	public Set<SecurityCalculatedObject> convertJsonResultForBindingsToInternalObject(JsonCbbOkResponse pJsonResponse,
			SecurityMemoryObjectType pOutputSecurityMemoryObjectType) {

		Set<SecurityCalculatedObject> result = new HashSet<>();

		if (pJsonResponse.getBindingContainers() != null) {

			for (BindingContainer container : pJsonResponse.getBindingContainers()) {

				Map<String, SecurityCalculationDetailedStatus> map = new HashMap<>();

				checkForNullObject(container.getStatus(), "Status");
				checkForNotInitializedIntValue(container.getStatus().getOverall(), "Overall");

				// entries with overall status 4 are skipped
				if (container.getStatus().getOverall() == 4) {
					continue;
				}

				if (container.getStatus().getDetailed() != null) {

					for (SecurityBackendDetailedStatus det : container.getStatus().getDetailed()) {

						checkForNullObject(det, "Detailed");
						checkForNullObject(det.getName(), "Detailed.Name");
						checkForNotInitializedIntValue(det.getStatus(), "Detailed.Status");

						map.put(det.getName(), SecurityCalculationDetailedStatus.forValue(det.getStatus()));
					}
				}

				checkForNotInitializedIntValue(container.getDiagAddr(), "DiagAddr");
				DiagAddress diagaddress = new DiagAddress(container.getDiagAddr());
				String basename = container.getBaseVariant();
				// The container format is passed through as received and is not checked for null,
				// unlike BaseVariant.
				String servicepack = container.getContainerFormat();

				checkForNullObject(basename, "BaseVariant");

				SecurityCalculatedObject c = new SecurityCalculatedObject(
						new SecurityMemoryObject(new ECUIdentifier(diagaddress, basename),
								pOutputSecurityMemoryObjectType, container.getBindingContainer(),
								SecurityMemoryObjectSource.UNKNOWN),
						SecurityCalculationOverallStatus.forValue(container.getStatus().getOverall()), map,
						new HashMap<>(), servicepack);

				result.add(c);
			}
		}

		return result;

	}

	/**
	 * Same validation and skipping rules as the bindings variant, but it reads
	 * CertificateContainers and takes the certificate payload as the memory object content.
	 */
	@Override
	public Set<SecurityCalculatedObject> convertJsonResultForCertificatesToInternalObject(JsonCbbOkResponse pJsonResponse,
			SecurityMemoryObjectType pOutputSecurityMemoryObjectType) {

		Set<SecurityCalculatedObject> result = new HashSet<>();

		if (pJsonResponse.getCertificateContainers() != null) {

			for (CertificateContainer container : pJsonResponse.getCertificateContainers()) {

				Map<String, SecurityCalculationDetailedStatus> map = new HashMap<>();

				checkForNullObject(container.getStatus(), "Status");
				checkForNotInitializedIntValue(container.getStatus().getOverall(), "Overall");

				// entries with overall status 4 are skipped
				if (container.getStatus().getOverall() == 4) {
					continue;
				}

				if (container.getStatus().getDetailed() != null) {

					for (SecurityBackendDetailedStatus det : container.getStatus().getDetailed()) {

						checkForNullObject(det, "Detailed");
						checkForNullObject(det.getName(), "Detailed.Name");
						checkForNotInitializedIntValue(det.getStatus(), "Detailed.Status");

						map.put(det.getName(), SecurityCalculationDetailedStatus.forValue(det.getStatus()));
					}
				}

				checkForNotInitializedIntValue(container.getDiagAddr(), "DiagAddr");
				DiagAddress diagaddress = new DiagAddress(container.getDiagAddr());
				String basename = container.getBaseVariant();
				String servicepack = container.getContainerFormat();

				checkForNullObject(basename, "BaseVariant");

				SecurityCalculatedObject c = new SecurityCalculatedObject(
						new SecurityMemoryObject(new ECUIdentifier(diagaddress, basename),
								pOutputSecurityMemoryObjectType, container.getCertificateContainer(),
								SecurityMemoryObjectSource.UNKNOWN),
						SecurityCalculationOverallStatus.forValue(container.getStatus().getOverall()), map,
						new HashMap<>(), servicepack);

				result.add(c);
			}
		}

		return result;

	}

	/**
	 * Converts key packs. Detailed statuses are keyed by KeyID instead of Name, and the memory
	 * object content is the key pack payload.
	 */
	@Override
	public Set<SecurityCalculatedObject> convertJsonResultForKeypacksToInternalObject(
			JsonCbbOkResponse pJsonResponse, SecurityMemoryObjectType pOutputSecurityMemoryObjectType) {

		Set<SecurityCalculatedObject> result = new HashSet<>();

		if (pJsonResponse.getKeyPacks() != null) {

			for (KeyPack keypack : pJsonResponse.getKeyPacks()) {

				Map<String, SecurityCalculationDetailedStatus> map = new HashMap<>();

				checkForNullObject(keypack.getStatus(), "Status");
				checkForNotInitializedIntValue(keypack.getStatus().getOverall(), "Overall");

				// entries with overall status 4 are skipped
				if (keypack.getStatus().getOverall() == 4) {
					continue;
				}

				if (keypack.getStatus().getDetailed() != null) {

					for (KeypackDetailed det : keypack.getStatus().getDetailed()) {

						checkForNullObject(det, "Detailed");
						checkForNullObject(det.getKeyID(), "Detailed.KeyID");
						checkForNotInitializedIntValue(det.getStatus(), "Detailed.Status");

						// If KeyIDs repeat, the last status wins.
						map.put(det.getKeyID(), SecurityCalculationDetailedStatus.forValue(det.getStatus()));
					}
				}

				checkForNotInitializedIntValue(keypack.getDiagAddr(), "DiagAddr");
				DiagAddress diagaddress = new DiagAddress(keypack.getDiagAddr());
				String basename = keypack.getBaseVariant();
				String servicepack = keypack.getContainerFormat();

				checkForNullObject(basename, "BaseVariant");

				// Here the per-key status map goes in the second map slot and the first map is
				// empty, the reverse of the three other converters.
				SecurityCalculatedObject c = new SecurityCalculatedObject(
						new SecurityMemoryObject(new ECUIdentifier(diagaddress, basename),
								pOutputSecurityMemoryObjectType, keypack.getKeyPack(),
								SecurityMemoryObjectSource.UNKNOWN),
						SecurityCalculationOverallStatus.forValue(keypack.getStatus().getOverall()),
						new HashMap<>(), map, servicepack);

				result.add(c);
			}
		}

		return result;

	}

	/**
	 * Throws FAILED_TO_CONVERT__JSON__ naming the missing element; callers rely on this throw to
	 * stop before dereferencing the value.
	 */
	private static void checkForNullObject(Object pOjectToCheckForNull, String pElementName) {

		if (pOjectToCheckForNull == null) {
			throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", "Retrieved CBB response is not valid. "
					+ "The element \"" + pElementName + "\" has not been supplied for one or more BindingContainers.");
		}
	}

	/**
	 * A negative value is read as the element not having been supplied, so zero and any positive
	 * value pass.
	 */
	private static void checkForNotInitializedIntValue(int pIntValueToCheck, String pElementName) {

		if (pIntValueToCheck < 0) {
			throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "", "Retrieved CBB response is not valid. "
					+ "The element \"" + pElementName + "\" has not been supplied for one or more BindingContainers.");
		}
	}

}
