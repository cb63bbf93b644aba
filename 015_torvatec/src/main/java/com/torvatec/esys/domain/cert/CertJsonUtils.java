/*
 * Turns security calculation results (binding containers, certificate containers and key packs)
 * into JSON text, and reads such JSON back into sets of SecurityMemoryObjectEto.
 * createJsonResponse builds the response from three private builders that each write the same
 * entry shape: content, base variant, diagnostic address, container format and a Status object
 * with an Overall value and a Detailed array. The readers walk the matching arrays, keep or drop
 * each entry by its Overall status, and pass the kept entries to getSecMemoryObject, which picks
 * the content field and type from the array being read. createJsonOtherBinding and
 * getOtherBindingsFromJson write and read a separate "mOtherBindings" layout with its own field
 * names. All methods are static and share no state.
 */
package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;

public class CertJsonUtils {

	/**
	 * The private constructor stops instances from being created, since the class only holds
	 * static helpers.
	 */
	private CertJsonUtils() {

	}

	/**
	 * Writes each memory object with the field names that getOtherBindingsFromJson reads, so the
	 * output can be read back by that method. mType holds the enum constant name, which the reader
	 * turns back into the constant with valueOf. Entries appear in the set's iteration order, and
	 * an empty set gives {"mOtherBindings":[]}.
	 */
	public static String createJsonOtherBinding(Set<SecurityMemoryObjectEto> pCertificates) {
		JsonObject jsonObject = new JsonObject();
		JsonArray otherBindContainers = new JsonArray();
		Iterator<SecurityMemoryObjectEto> iter = pCertificates.iterator();
		while (iter.hasNext()) {
			SecurityMemoryObjectEto cert = iter.next();
			JsonObject certificateContainer = new JsonObject();
			// Each object must have an ECU with a diagnostic address, because both are
			// dereferenced here without a null check.
			certificateContainer.addProperty("mDiagnosticAddress", cert.getEcu().getDiagAddress().getOffsetAsInt());
			certificateContainer.addProperty("mBaseVariantName", cert.getEcu().getBaseVariant());
			certificateContainer.addProperty("mType", cert.getType().name());
			certificateContainer.addProperty("mSerializedCertificate", cert.getSerializedCertificate());
			otherBindContainers.add(certificateContainer);
		}

		jsonObject.add("mOtherBindings", otherBindContainers);

		return jsonObject.toString();
	}

	/**
	 * Function to create JSON response file
	 * 
	 * @param result the calculation result
	 * @param pVin   the vin
	 * @return string containing the JSON file
	 */
	public static String createJsonResponse(FetchCertificatesBindingsAndKeypacksCalculationResultCto result, VIN pVin) {

		// Gson's JsonObject keeps keys in insertion order, so the output lists VIN17, CertType,
		// the three arrays, MessageFormatVersion and Date in the order they are added below.
		JsonObject jsonObject = new JsonObject();

		jsonObject.addProperty("VIN17", pVin.getVIN());

		// CertType and MessageFormatVersion are fixed constants written on every response; nothing
		// in the result changes them.
		jsonObject.addProperty("CertType", 1);

		// binding containers
		jsonObject.add("BindingContainers", createBindingContainers(result));

		// certificate containers
		jsonObject.add("CertificateContainers", createCertificateContainers(result));

		// key packs
		jsonObject.add("KeyPacks", createKeyPacks(result));

		jsonObject.addProperty("MessageFormatVersion", 2);

		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// threads. SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// The pattern drops milliseconds, and the "Z" added below gives a 15-character value: 14
		// digits for UTC year to second, then Z.
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		String timeStampString = sdf.format(timestamp);

		jsonObject.addProperty("Date", timeStampString + "Z");

		return jsonObject.toString();

	}

	/**
	 * Builds one JSON object per calculated binding. When the set is empty the loop is skipped and
	 * an empty array is returned, so the response always has a BindingContainers key.
	 * getCalculatedBindings must not return null.
	 */
	private static JsonArray createBindingContainers(FetchCertificatesBindingsAndKeypacksCalculationResultCto result) {

		JsonArray bindingContainers = new JsonArray();

		if (!result.getCalculatedBindings().isEmpty()) {

			Set<SecurityCalculatedObjectCto> calculatedBindings = result.getCalculatedBindings();

			Iterator<SecurityCalculatedObjectCto> bindingContainerIterator = calculatedBindings.iterator();
			while (bindingContainerIterator.hasNext()) {

				JsonObject bindingContainer = new JsonObject();

				SecurityCalculatedObjectCto bindingContainerCto = bindingContainerIterator.next();

				SecurityMemoryObjectEto memoryObject = bindingContainerCto.getMemoryObject();
				String bindingContainerContent = memoryObject.getSerializedCertificate();
				String baseVariant = memoryObject.getEcu().getBaseVariant();
				Integer diagAddr = memoryObject.getEcu().getDiagAddress().getOffsetAsInt();
				// The service pack string must be a plain integer, for example "3" becomes 3. A
				// null or non-numeric value throws NumberFormatException and stops the whole
				// response.
				Integer containerFormat = Integer.parseInt(bindingContainerCto.getServicePack());

				bindingContainer.addProperty("BindingContainer", bindingContainerContent);
				bindingContainer.addProperty("BaseVariant", baseVariant);
				bindingContainer.addProperty("DiagAddr", diagAddr);
				bindingContainer.addProperty("ContainerFormat", containerFormat);

				JsonObject status = new JsonObject();

				// Only the numerical value of the overall status is written. The readers below
				// keep a binding or key pack only when this value is 0.
				Integer overallStatusValue = bindingContainerCto.getOverallStatus().getNumericalValue();

				status.addProperty("Overall", overallStatusValue);

				JsonArray detailedStatus = new JsonArray();

				Map<String, SecurityCalculationDetailedStatusEto> roleStatusSet = bindingContainerCto.getRoleStatus();

				// Adds one Name/Status pair per role, in the map's iteration order. An empty role
				// map gives an empty Detailed array, and the Status object is still written.
				for (Entry<String, SecurityCalculationDetailedStatusEto> roleStatus : roleStatusSet.entrySet()) {

					String roleName = roleStatus.getKey();
					Integer roleStatusValue = roleStatus.getValue().getNumericalValue();

					JsonObject roleDetailedStatus = new JsonObject();
					roleDetailedStatus.addProperty("Name", roleName);
					roleDetailedStatus.addProperty("Status", roleStatusValue);
					detailedStatus.add(roleDetailedStatus);

				}

				status.add("Detailed", detailedStatus);

				bindingContainer.add("Status", status);

				bindingContainers.add(bindingContainer);

			}

		}

		return bindingContainers;

	}

	/**
	 * Has the same shape and rules as createBindingContainers, but reads the calculated
	 * certificates and puts the content under "CertificateContainer".
	 */
	private static JsonArray createCertificateContainers(
			FetchCertificatesBindingsAndKeypacksCalculationResultCto result) {

		JsonArray certificateContainers = new JsonArray();

		if (!result.getCalculatedCertificates().isEmpty()) {

			Set<SecurityCalculatedObjectCto> calculatedCertificates = result.getCalculatedCertificates();

			Iterator<SecurityCalculatedObjectCto> certificateContainerIterator = calculatedCertificates.iterator();
			while (certificateContainerIterator.hasNext()) {

				JsonObject certificateContainer = new JsonObject();

				SecurityCalculatedObjectCto certificateContainerCto = certificateContainerIterator.next();

				SecurityMemoryObjectEto memoryObject = certificateContainerCto.getMemoryObject();
				String certificateContainerContent = memoryObject.getSerializedCertificate();
				String baseVariant = memoryObject.getEcu().getBaseVariant();
				Integer diagAddr = memoryObject.getEcu().getDiagAddress().getOffsetAsInt();
				Integer containerFormat = Integer.parseInt(certificateContainerCto.getServicePack());

				certificateContainer.addProperty("CertificateContainer", certificateContainerContent);
				certificateContainer.addProperty("BaseVariant", baseVariant);
				certificateContainer.addProperty("DiagAddr", diagAddr);
				certificateContainer.addProperty("ContainerFormat", containerFormat);

				JsonObject status = new JsonObject();

				Integer overallStatusValue = certificateContainerCto.getOverallStatus().getNumericalValue();

				status.addProperty("Overall", overallStatusValue);

				JsonArray detailedStatus = new JsonArray();

				Map<String, SecurityCalculationDetailedStatusEto> roleStatusSet = certificateContainerCto
						.getRoleStatus();

				for (Entry<String, SecurityCalculationDetailedStatusEto> roleStatus : roleStatusSet.entrySet()) {

					String roleName = roleStatus.getKey();
					Integer roleStatusValue = roleStatus.getValue().getNumericalValue();

					JsonObject roleDetailedStatus = new JsonObject();
					roleDetailedStatus.addProperty("Name", roleName);
					roleDetailedStatus.addProperty("Status", roleStatusValue);
					detailedStatus.add(roleDetailedStatus);

				}

				status.add("Detailed", detailedStatus);

				certificateContainer.add("Status", status);

				certificateContainers.add(certificateContainer);

			}

		}

		return certificateContainers;

	}

	/**
	 * Follows the same steps as the other two builders, except that the Detailed entries come from
	 * getKeyIdStatus and each one is keyed "KeyID" instead of "Name".
	 */
	private static JsonElement createKeyPacks(FetchCertificatesBindingsAndKeypacksCalculationResultCto result) {

		JsonArray keyPacks = new JsonArray();

		if (!result.getCalculatedKeypacks().isEmpty()) {

			Set<SecurityCalculatedObjectCto> calculatedKeypacks = result.getCalculatedKeypacks();

			Iterator<SecurityCalculatedObjectCto> keyPackIterator = calculatedKeypacks.iterator();

			while (keyPackIterator.hasNext()) {

				JsonObject keyPack = new JsonObject();

				SecurityCalculatedObjectCto keyPackCto = keyPackIterator.next();

				SecurityMemoryObjectEto memoryObject = keyPackCto.getMemoryObject();
				String keyPackContent = memoryObject.getSerializedCertificate();
				String baseVariant = memoryObject.getEcu().getBaseVariant();
				Integer diagAddr = memoryObject.getEcu().getDiagAddress().getOffsetAsInt();
				Integer containerFormat = Integer.parseInt(keyPackCto.getServicePack());

				keyPack.addProperty("KeyPack", keyPackContent);
				keyPack.addProperty("BaseVariant", baseVariant);
				keyPack.addProperty("DiagAddr", diagAddr);
				keyPack.addProperty("ContainerFormat", containerFormat);

				JsonObject status = new JsonObject();

				Integer overallStatusValue = keyPackCto.getOverallStatus().getNumericalValue();

				status.addProperty("Overall", overallStatusValue);

				JsonArray detailedStatus = new JsonArray();

				Map<String, SecurityCalculationDetailedStatusEto> keyIdStatusSet = keyPackCto.getKeyIdStatus();

				for (Entry<String, SecurityCalculationDetailedStatusEto> keyIdStatus : keyIdStatusSet.entrySet()) {

					String keyId = keyIdStatus.getKey();
					Integer keyIdStatusValue = keyIdStatus.getValue().getNumericalValue();

					JsonObject keyIdDetailedStatus = new JsonObject();
					keyIdDetailedStatus.addProperty("KeyID", keyId);
					keyIdDetailedStatus.addProperty("Status", keyIdStatusValue);
					detailedStatus.add(keyIdDetailedStatus);

				}

				status.add("Detailed", detailedStatus);

				keyPack.add("Status", status);

				keyPacks.add(keyPack);

			}

		}

		return keyPacks;

	}

	/**
	 * Merges bindings, certificates and key packs into one set. isResponseFile changes only the
	 * certificate filtering; bindings and key packs are always kept only when Overall is 0.
	 */
	public static Set<SecurityMemoryObjectEto> generateSetCertMemObjectsFromJson(JsonObject jsonObj,
			boolean isResponseFile) throws EsysException {
		Set<SecurityMemoryObjectEto> memoryObjects = new HashSet<>();
		memoryObjects.addAll(getBindingContainersFromJson(jsonObj));
		memoryObjects.addAll(getCertificateContainersFromJson(jsonObj, isResponseFile));
		memoryObjects.addAll(getKeypacksFromJson(jsonObj));
		return memoryObjects;
	}

	/**
	 * Function to get binding containers set from JSON object
	 * 
	 * @param jsonObj the JSON object
	 * @return set containing binding containers
	 * @throws EsysException
	 */
	public static Set<SecurityMemoryObjectEto> getBindingContainersFromJson(JsonObject jsonObj) throws EsysException {

		Set<SecurityMemoryObjectEto> bindingContainers = new HashSet<>();

		// Gson returns null for a missing key, and the method then returns an empty set. A present
		// key whose value is not an array fails with a cast error.
		JsonArray bindingContainersJSON = jsonObj.getAsJsonArray("BindingContainers");

		if (bindingContainersJSON != null) {

			Iterator<JsonElement> iterator = bindingContainersJSON.iterator();

			while (iterator.hasNext()) {

				// Every array element must be a JSON object, otherwise the cast throws
				// ClassCastException.
				JsonObject obj = (JsonObject) iterator.next();

				JsonObject bindingContainerStatus = JsonUtils.getAsJsonObject(obj, "Status");

				int bindingContainerOverallStatus = JsonUtils.getAsJsonPrimitive(bindingContainerStatus, "Overall")
						.getAsInt();

				// Only an Overall of exactly 0 keeps the entry. Values such as 1 or -1 drop it.
				if (bindingContainerOverallStatus == 0) {

					bindingContainers.add(getSecMemoryObject(obj, SecurityMemoryObjectTypeEto.BINDING));

				}

			}

		}

		return bindingContainers;

	}

	/**
	 * Function to get certificate containers set from JSON object
	 * 
	 * @param jsonObj the JSON object
	 * @return set containing certificate container
	 * @throws EsysException
	 */
	public static Set<SecurityMemoryObjectEto> getCertificateContainersFromJson(JsonObject jsonObj,
			boolean isResponseFile) throws EsysException {

		Set<SecurityMemoryObjectEto> certificateContainers = new HashSet<>();

		JsonArray certificateContainersJSON = jsonObj.getAsJsonArray("CertificateContainers");

		if (certificateContainersJSON != null) {

			Iterator<JsonElement> iterator = certificateContainersJSON.iterator();

			while (iterator.hasNext()) {

				JsonObject obj = (JsonObject) iterator.next();

				// When isResponseFile is false, every entry is kept and Status is never read, so
				// entries without a Status are accepted. When it is true, only Overall values
				// above 0 are dropped, so -1 is kept while 2 is not. This differs from bindings,
				// which need exactly 0.
				boolean addObject = true;

				if (isResponseFile) {

					JsonObject certificateContainerStatus = JsonUtils.getAsJsonObject(obj, "Status");

					int certificateContainerOverallStatus = JsonUtils
							.getAsJsonPrimitive(certificateContainerStatus, "Overall").getAsInt();

					if (certificateContainerOverallStatus > 0) {

						addObject = false;

					}

				}

				if (addObject) {

					certificateContainers.add(getSecMemoryObject(obj, SecurityMemoryObjectTypeEto.CERTIFICATE));

				}

			}

		}

		return certificateContainers;
	}

	/**
	 * Function to get keypacks set from JSON object
	 * 
	 * @param jsonObj the JSON object
	 * @return the set containing keypacks
	 * @throws EsysException
	 */
	private static Set<SecurityMemoryObjectEto> getKeypacksFromJson(JsonObject jsonObj) throws EsysException {

		Set<SecurityMemoryObjectEto> keypacks = new HashSet<>();

		// Key packs come from the "KeyPacks" array and are typed SEC_OC_KEYLIST by
		// getSecMemoryObject.
		JsonArray keypacksJSON = jsonObj.getAsJsonArray("KeyPacks");

		if (keypacksJSON != null) {

			Iterator<JsonElement> iterator = keypacksJSON.iterator();

			while (iterator.hasNext()) {

				JsonObject obj = (JsonObject) iterator.next();

				JsonObject keypackStatus = JsonUtils.getAsJsonObject(obj, "Status");

				int keypackOverallStatus = JsonUtils.getAsJsonPrimitive(keypackStatus, "Overall").getAsInt();

				if (keypackOverallStatus == 0) {

					keypacks.add(getSecMemoryObject(obj, SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST));
				}

			}

		}

		return keypacks;
	}

	/**
	 * @param jsonObject
	 * @param memoryType
	 * @return SecurityMemoryObjectEto
	 */
	private static SecurityMemoryObjectEto getSecMemoryObject(JsonObject jsonObject,
			SecurityMemoryObjectTypeEto memoryType) throws EsysException {

		// memoryType decides which content field is read: "BindingContainer",
		// "CertificateContainer" or "KeyPack". Any other type throws EsysException before the
		// object is filled in. The callers in this class pass only these three types.
		SecurityMemoryObjectEto tempMemObj = new SecurityMemoryObjectEto();

		JsonPrimitive jsonDiagAdr = JsonUtils.getAsJsonPrimitive(jsonObject, "DiagAddr");
		JsonPrimitive jsonBaseVariant = JsonUtils.getAsJsonPrimitive(jsonObject, "BaseVariant");
		JsonPrimitive jsonKeyList;

		if (memoryType == SecurityMemoryObjectTypeEto.BINDING) {

			jsonKeyList = JsonUtils.getAsJsonPrimitive(jsonObject, "BindingContainer");

		} else if (memoryType == SecurityMemoryObjectTypeEto.CERTIFICATE) {

			jsonKeyList = JsonUtils.getAsJsonPrimitive(jsonObject, "CertificateContainer");

		} else if (memoryType == SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST) {

			jsonKeyList = JsonUtils.getAsJsonPrimitive(jsonObject, "KeyPack");

		} else {

			throw new EsysException("MemoryObjectType '" + memoryType + "' is not defined");

		}

		// The diagnostic address must convert to an int. The base variant is used without
		// trimming, unlike in getOtherBindingsFromJson.
		tempMemObj.setEcu(
				new ECUIdentifierCto(new DiagAddressCto(jsonDiagAdr.getAsInt()), jsonBaseVariant.getAsString()));
		// The type is looked up again through parseFromInt using memoryType's numerical value, not
		// assigned from memoryType directly.
		tempMemObj.setType(SecurityMemoryObjectTypeEto.parseFromInt(memoryType.getNumericalValue()));
		tempMemObj.setSerializedCertificate(jsonKeyList.getAsString());

		return tempMemObj;

	}

	/**
	 * Reads the "KeyLists" array, taking content from each entry's "KeyList" field. Every entry is
	 * kept with no status check and is typed SEC_OC_KEYLIST. A missing key gives an empty set.
	 */
	public static Set<SecurityMemoryObjectEto> getKeylistsFromJson(JsonObject jsonObj) throws EsysException {

		Set<SecurityMemoryObjectEto> keylists = new HashSet<>();

		JsonArray keylistsJSON = jsonObj.getAsJsonArray("KeyLists");
		JsonObject next;
		JsonPrimitive jsonDiagAdr;
		JsonPrimitive jsonBaseVariant;
		JsonPrimitive jsonKeyList;

		if (keylistsJSON != null) {

			Iterator<JsonElement> iterator = keylistsJSON.iterator();

			while (iterator.hasNext()) {

				// A fresh memory object is made for each element. Only the JSON helper variables
				// are reused across passes.
				SecurityMemoryObjectEto tempMemObj = new SecurityMemoryObjectEto();

				next = (JsonObject) iterator.next();

				jsonDiagAdr = JsonUtils.getAsJsonPrimitive(next, "DiagAddr");
				jsonBaseVariant = JsonUtils.getAsJsonPrimitive(next, "BaseVariant");
				jsonKeyList = JsonUtils.getAsJsonPrimitive(next, "KeyList");

				tempMemObj.setEcu(new ECUIdentifierCto(new DiagAddressCto(jsonDiagAdr.getAsInt()),
						jsonBaseVariant.getAsString()));
				tempMemObj.setType(SecurityMemoryObjectTypeEto
						.parseFromInt(SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST.getNumericalValue()));
				tempMemObj.setSerializedCertificate(jsonKeyList.getAsString());

				keylists.add(tempMemObj);

			}

		}

		return keylists;
	}

	/**
	 * Reads the layout written by createJsonOtherBinding. The array is fetched through JsonUtils
	 * rather than Gson directly, and there is no null check before size() is called.
	 */
	public static Set<SecurityMemoryObjectEto> getOtherBindingsFromJson(JsonObject jsonObj) throws EsysException {

		Set<SecurityMemoryObjectEto> genOtherBindJsonCertMemSET = new HashSet<>();

		JsonArray otherBindingsContainerGesamt = JsonUtils.getAsJsonArray(jsonObj, "mOtherBindings");

		for (int i = 0; i < otherBindingsContainerGesamt.size(); i++) {

			SecurityMemoryObjectEto tempMemObj = new SecurityMemoryObjectEto();

			JsonObject innerObj = (JsonObject) otherBindingsContainerGesamt.get(i);

			JsonPrimitive jsonDiagAdr = JsonUtils.getAsJsonPrimitive(innerObj, "mDiagnosticAddress");
			JsonPrimitive jsonBaseVariant = JsonUtils.getAsJsonPrimitive(innerObj, "mBaseVariantName");
			JsonPrimitive jsonmType = JsonUtils.getAsJsonPrimitive(innerObj, "mType");
			JsonPrimitive jsonmSerializedCertificate = JsonUtils.getAsJsonPrimitive(innerObj, "mSerializedCertificate");

			// The strings are trimmed before use, so " ABC " and "ABC" produce the same base
			// variant and content.
			tempMemObj.setEcu(new ECUIdentifierCto(new DiagAddressCto(jsonDiagAdr.getAsInt()),
					jsonBaseVariant.getAsString().trim()));
			// valueOf needs an exact enum constant name after trimming. An unknown name throws
			// IllegalArgumentException and stops the whole read.
			tempMemObj.setType(SecurityMemoryObjectTypeEto.valueOf(jsonmType.getAsString().trim()));
			tempMemObj.setSerializedCertificate(jsonmSerializedCertificate.getAsString().trim());

			genOtherBindJsonCertMemSET.add(tempMemObj);
		}

		return genOtherBindJsonCertMemSET;
	}

	/**
	 * Function to get Cert18 certificate containers set from JSON object
	 * 
	 * @param jsonObj the JSON object
	 * @return set containing certificate container
	 * @throws EsysException
	 */
	public static Set<SecurityMemoryObjectEto> getCert18CertificateContainersFromJson(JsonObject jsonObj)
			throws EsysException {

		// Reads all certificate containers without any status filter (isResponseFile is false),
		// then narrows them down by the text at the start of the serialized content.
		Set<SecurityMemoryObjectEto> cert18CertificateContainers = new HashSet<>();

		Set<SecurityMemoryObjectEto> allCertificateContainers = getCertificateContainersFromJson(jsonObj, false);

		Iterator<SecurityMemoryObjectEto> iterator = allCertificateContainers.iterator();

		while (iterator.hasNext()) {

			SecurityMemoryObjectEto next = iterator.next();

			// Keeps only entries whose serialized content begins with the two characters "<?". A
			// null content would throw NullPointerException here.
			if (next.getSerializedCertificate().startsWith("<?")) {

				cert18CertificateContainers.add(next);

			}

		}

		return cert18CertificateContainers;
	}

}
