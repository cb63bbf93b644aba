package com.torvatec.esys.domain.da;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.base.caf.Caf;
import com.torvatec.esys.domain.base.caf.ObjectFactory;
import com.torvatec.esys.domain.base.caf.ReferenceType;
import com.torvatec.esys.domain.base.caf.Signature;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JAXB 1 caf binding read and written through DataAccessUtils (the path of CafLogic).
 */
class DataAccessUtilsTest {

	private static final String CAF = "com.torvatec.esys.domain.base.caf";

	@TempDir
	Path dir;

	@Test
	void cafIsWrittenAndReadBack() throws Exception {
		final Caf caf = new ObjectFactory().createCaf();
		caf.setIsEncrypted(true);
		caf.setEncryptedData(new byte[] {1, 2, 3});
		final File file = dir.resolve("a.caf").toFile();

		DataAccessUtils.save(file, caf, CAF);
		final Caf loaded = (Caf) DataAccessUtils.read(file, Caf.class);

		assertTrue(loaded.isIsEncrypted());
		assertArrayEquals(new byte[] {1, 2, 3}, loaded.getEncryptedData());
		assertEquals(DataAccessUtils.write(caf), DataAccessUtils.write(loaded));
	}

	@Test
	void signatureKeepsItsReferencesInOrder() throws Exception {
		final String ds = "http://www.w3.org/2000/09/xmldsig#";
		final String xml = "<Signature xmlns='" + ds + "' Id='s'><SignedInfo>"
			+ "<CanonicalizationMethod Algorithm='c'/><SignatureMethod Algorithm='m'/>"
			+ "<Reference URI='#a'><DigestMethod Algorithm='d'/><DigestValue>AQI=</DigestValue></Reference>"
			+ "<Reference URI='#b'><Transforms><Transform Algorithm='t'/></Transforms><DigestMethod Algorithm='d'/>"
			+ "<DigestValue>AwQ=</DigestValue></Reference></SignedInfo><SignatureValue>BQY=</SignatureValue></Signature>";

		final Signature sig = (Signature) DataAccessUtils.parse(xml, Signature.class);

		assertEquals("s", sig.getId());
		assertEquals(2, sig.getSignedInfo().getReference().size());
		final ReferenceType second = (ReferenceType) sig.getSignedInfo().getReference().get(1);
		assertEquals("#b", second.getURI());
		assertEquals(1, second.getTransforms().getTransform().size());
		assertArrayEquals(new byte[] {3, 4}, second.getDigestValue());
		assertArrayEquals(new byte[] {5, 6}, sig.getSignatureValue().getValue());
		assertEquals(DataAccessUtils.write(sig), DataAccessUtils.write(DataAccessUtils.parse(DataAccessUtils.write(sig), Signature.class)));
	}

	@Test
	void cafWithoutContentIsRefused() {
		final EsysException ex = assertThrows(EsysException.class, () -> DataAccessUtils.parse(
			"<caf xmlns='http://torvatec.com/2005/psdz.data.caf' isEncrypted='true'/>", Caf.class));
		assertEquals("C006", ex.getMsgId());
	}
}
