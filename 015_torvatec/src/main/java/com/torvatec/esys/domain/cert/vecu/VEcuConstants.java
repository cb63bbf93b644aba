/*
 * Holds fixed serialized values for the simulated V-ECU. VEcuUtils.addVEcuToRequest copies the
 * certificate container and the key list into two V-ECU memory objects and adds them to a bindings
 * calculation request. VEcuUtils.removeVEcuFromResponse later strips the V-ECU's calculated
 * objects from the fetch result.
 */
package com.torvatec.esys.domain.cert.vecu;

public class VEcuConstants {

	// @formatter:off
	protected static final String CSR = "-----BEGIN CERTIFICATE REQUEST-----\n"
			+ "MIIBhjCCAQwCAQAwgYwxDTALBgNVBAgMBFRlc3QxDjAMBgNVBAcMBVYtRUNVMRIw\n"
			+ "EAYDVQQKDAlCTVcgR3JvdXAxFzAVBgNVBAsMDlZlaGljbGVQS0ktRUNVMQswCQYD\n"
			+ "VQQDDAJJRDExMC8GA1UEBRMoRUNVLVVJRDowMDAxMDIwMzA0MDUwNjA3MDgwOTBB\n"
			+ "MEIwQzBEMEVBQjB2MBAGByqGSM49AgEGBSuBBAAiA2IABMY3Tjm8kbqPmfCGyqkq\n"
			+ "fanyi3cs3yBnzK7f1OReiD+sNL7cgjqo/tt4FkU0j36ivgiAQSozZpRGnYoolGs/\n"
			+ "elkALcFEb1QRuL68iNcrWKsjmrJDojoomMeldP5TVQwa96AAMAoGCCqGSM49BAME\n"
			+ "A2gAMGUCMAvxmgyYlkS3rP20wdTcZe6P8eDsVzpWe96TkS+eoVTk3QU8+qC523tt\n"
			+ "3BIl8REXRgIxAM3eJNsjWJoFOKD+PRAt2gGdoLp4imytAZ2CVhDla4HK0a4YEpkI\n"
			+ "leDkWE5TF/w2fQ==\n"
			+ "-----END CERTIFICATE REQUEST-----\n";
	
	/**
	 * VEcuUtils.addVEcuToRequest sets this as the serialized certificate of the V-ECU memory
	 * object of type CERTIFICATE. It is protected, so VEcuUtils can read it because it is in the
	 * same package.
	 */
	protected static final String CERTIFICATE_CONTAINER = "AQABngABAgMEBQYHCAkKCwwNDqsAAAGKMIIBhjCCAQwCAQAwgYwxDTALBgNVBAgMBFRlc3QxDjAMBgNVBAcMBVYtRUNVMRIwEAYDVQQKDAlCTVcgR3JvdXAxFzAVBgNVBAsMDlZlaGljbGVQS0ktRUNVMQswCQYDVQQDDAJJRDExMC8GA1UEBRMoRUNVLVVJRDowMDAxMDIwMzA0MDUwNjA3MDgwOTBBMEIwQzBEMEVBQjB2MBAGByqGSM49AgEGBSuBBAAiA2IABMY3Tjm8kbqPmfCGyqkqfanyi3cs3yBnzK7f1OReiD+sNL7cgjqo/tt4FkU0j36ivgiAQSozZpRGnYoolGs/elkALcFEb1QRuL68iNcrWKsjmrJDojoomMeldP5TVQwa96AAMAoGCCqGSM49BAMEA2gAMGUCMAvxmgyYlkS3rP20wdTcZe6P8eDsVzpWe96TkS+eoVTk3QU8+qC523tt3BIl8REXRgIxAM3eJNsjWJoFOKD+PRAt2gGdoLp4imytAZ2CVhDla4HK0a4YEpkIleDkWE5TF/w2fQ==";

	/**
	 * This is set through the same setSerializedCertificate call as the content of the V-ECU
	 * memory object of type SEC_OC_KEYLIST. It goes into the request beside the certificate
	 * container.
	 */
	protected static final String KEY_LIST = "AQAAAQIDBAUGBwgJCgsMDQ6rACgAAQACAAMABAAFAAYABwAIAAkACgALAAwADQAOAA8AEAARABIAEwAUABUAFgAXABgAGQAaABsAHAAdAB4AHwAgACEAIgAjACQAJQAqXsze+nMAYKi68fBa8YHvXkHgsGutagCZnpGK93hcTiagSYszLRy7An9y1bt2o9PAo8Nl7PWUV7ZKNJq6zAdTqrBCZKdoIqjt/MFckecAtptC1es+BJOtd7idUYKFL3PMeYnOrRz8pg==";

	/**
	 * Unlike the other constants, this one is public, so code in any package can read it.
	 */
	public static final String PRIVATE_KEY = "MIG/AgEAMBAGBgaVHJ30AsMOQDvJZYVjYEMiAQHiKbPGPAO/MXlfi27mNy0d+q5hpWd9qi/UqZh7wz0Q0G7A4Psck2ahtN5vCOAEmocoRpEjG/ZaQyJZR0LQWFNvFZLoGVGJA707wOF4y0xymgbfWg0m3ej4NV5tH1rv60CoDkx/yCT+5XO0bT7jhJUGCD6+dr0AqOWpJ4uGEu5QENLbK9gTQE1OZJ3KXtl+xIxIM4bvB4whF2N4DCtEbXR+E3ZRLea=";
	// @formatter:on
}
