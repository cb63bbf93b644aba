package com.torvatec.esys.domain.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.domain.jaxb.fal.TStandardFA;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.io.TempDir;

/**
 * Shared steps of the document logic tests: a logic saves a model, another one loads the file and
 * must write the same document back; a document whose root element its schema does not declare is
 * refused with C294.
 */
abstract class LogicRoundTrip {

	@TempDir
	Path dir;

	/** Saves the model, opens the file in a new logic and checks that saving that gives the same text. */
	Object roundTrip(AbstractLogicJaxb2 writer, AbstractLogicJaxb2 reader, Object model) throws Exception {
		final File first = dir.resolve("first.xml").toFile();
		final File second = dir.resolve("second.xml").toFile();
		writer.setModel(model);
		writer.save(first);
		final Object loaded = reader.open(first);
		reader.save(second);
		assertEquals(read(first), read(second));
		return loaded;
	}

	void assertRefused(AbstractLogicJaxb2 logic, String xml) throws Exception {
		final File bad = dir.resolve("bad.xml").toFile();
		Files.write(bad.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		final EsysException ex = assertThrows(EsysException.class, () -> logic.open(bad));
		assertEquals("C294", ex.getMsgId());
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	static TFzgAuftrag fa(String series) {
		final TFzgAuftrag fa = new TFzgAuftrag();
		fa.setVersion("3");
		fa.setHeader(new THeader());
		fa.getHeader().setCreatedBy("test");
		final TFzgAuftrag.StandardFA sfa = new TFzgAuftrag.StandardFA();
		sfa.setSeries(series);
		sfa.setTypeKey("AB12");
		sfa.setFaVersion((short) 3);
		sfa.setSaCodes(new TStandardFA.SaCodes());
		sfa.getSaCodes().getSaCode().addAll(Arrays.asList("1CA", "2VB"));
		fa.setStandardFA(sfa);
		return fa;
	}
}
