package com.torvatec.esys.domain.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.domain.jaxb.logconfig.Logconfig;
import com.torvatec.esys.domain.jaxb.logconfig.Logconfigs;
import com.torvatec.esys.gui.logexp.LogConfigManager;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class LogConfigManagerTest extends LogicRoundTrip {

	@Test
	void logConfigManagerKeepsTheLogConfigs() throws Exception {
		final Logconfigs configs = new Logconfigs();
		final Logconfig config = new Logconfig();
		config.setName("psdz");
		config.setPath("logs");
		config.setExtension("log");
		configs.getLogconfig().add(config);

		final LogConfigManager manager = LogConfigManager.getInstance();
		final Logconfigs loaded = (Logconfigs) roundTrip(manager, manager, configs);
		assertEquals("logs", loaded.getLogconfig().get(0).getPath());

		assertRefused(manager, "<logconfig/>");
	}
}
