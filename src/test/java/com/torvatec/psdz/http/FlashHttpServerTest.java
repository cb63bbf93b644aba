package com.torvatec.psdz.http;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.http.server.bci.HttpServerInternalBCI;
import com.torvatec.psdz.pdx.access.file.PSdZFileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine's flash HTTP server serves the file of an SGBMID from its flash-data folder on a
 * loopback port.
 */
class FlashHttpServerTest {

	@TempDir
	Path mRoot;

	/** The engine's shared flash server, as its services get it from the registry. */
	private final HttpServerInternalBCI mServer = Registry.getInstance().get(HttpServerInternalBCI.class);

	@AfterEach
	void stop() {
		mServer.stop();
	}

	private URI startOnLoopback() throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		assertTrue(mServer.start(mRoot.toFile(), 0));
		URI connector = new URI("http", null, "127.0.0.1", port, null, null, null);
		assertTrue(mServer.subscribeConnector(connector));
		return connector;
	}

	@Test
	void servesTheFileOfAnSgbmid() throws Exception {
		SGBMID sgbmid = SGBMID.valueOf("SWFL_00001A2B_001_002_003");
		File dir = new File(mRoot.toFile(), PSdZFileUtils.SWE + File.separator + "swfl");
		assertTrue(dir.mkdirs());
		byte[] content = "flash data of the ECU".getBytes(StandardCharsets.US_ASCII);
		Files.write(new File(dir, SgbmIDs.buildFileName(sgbmid)).toPath(), content);
		URI connector = startOnLoopback();

		HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:" + connector.getPort()
				+ "/IStufenFlash/" + sgbmid).openConnection();
		assertEquals(200, get.getResponseCode());
		try (InputStream in = get.getInputStream()) {
			assertArrayEquals(content, in.readAllBytes());
		}
	}

	@Test
	void refusesOtherMethodsThanGetAndHead() throws Exception {
		URI connector = startOnLoopback();
		HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + connector.getPort()
				+ "/IStufenFlash/SWFL_00001A2B_001_002_003").openConnection();
		post.setRequestMethod("POST");
		assertEquals(405, post.getResponseCode());
	}
}
