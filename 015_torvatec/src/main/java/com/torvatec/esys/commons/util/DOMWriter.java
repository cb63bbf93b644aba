package com.torvatec.esys.commons.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * Writes a DOM tree as XML text to a stream.
 */
public class DOMWriter {

	private OutputStream out;

	private Charset charset;

	public void setOutput(OutputStream out, Charset charset) {
		this.out = out;
		this.charset = charset;
	}

	public void write(Node node) throws IOException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, charset.name());
			t.transform(new DOMSource(node), new StreamResult(out));
			out.flush();
		} catch (TransformerException ex) {
			throw new IOException(ex);
		}
	}
}
