package com.torvatec.ehl2.util.configviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.ehl2.configuration.ConfigManager;
import com.torvatec.ehl2.configuration.ConfigModel;
import com.torvatec.ehl2.configuration.ConfigNode;
import com.torvatec.ehl2.configuration.XmlConfigProvider;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The viewer's tree (headless: its model) after merging a given file, as ConfigTreeViewer.main does. */
class ConfigTreeViewerTest {

    @Test
    void treeShowsMergedFile(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("viewer-test.xml"),
                "<ehlconfig><logger name=\"viewer.test\" level=\"INFO\"><handlerref>console</handlerref></logger></ehlconfig>");
        ConfigManager cm = ConfigManager.getInstance();
        ConfigTreeModel tree = new ConfigTreeModel(cm.getModel());
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        t.setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, old));
        try {
            cm.mergeConfiguration(new XmlConfigProvider("viewer-test.xml"));
        } finally {
            t.setContextClassLoader(old);
        }

        Object root = tree.getRoot();
        ConfigNode logger = null;
        for (int i = 0; i < tree.getChildCount(root); i++) {
            ConfigNode n = (ConfigNode) tree.getChild(root, i);
            if ("viewer.test".equals(n.getString("name")))
                logger = n;
        }
        assertNotNull(logger);
        assertEquals(1, tree.getChildCount(logger));
        ConfigNode ref = (ConfigNode) tree.getChild(logger, 0);
        assertEquals("handlerref", ref.getName());
        assertEquals("console", ref.getValue());
        assertEquals(0, tree.getIndexOfChild(logger, ref));
    }

    @Test
    void structureChangeReachesListenersOnTheEventThread() throws Exception {
        ConfigTreeModel tree = new ConfigTreeModel(ConfigManager.getInstance().getModel());
        CompletableFuture<Boolean> onEventThread = new CompletableFuture<>();
        tree.addTreeModelListener((TreeModelListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TreeModelListener.class}, (p, m, a) -> onEventThread.complete(SwingUtilities.isEventDispatchThread())));
        tree.configurationNodeChanged(null);
        assertTrue(onEventThread.get(5, TimeUnit.SECONDS));
    }

    @Test
    void paramBelongsToItsOwnElement(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("viewer-param.xml"),
                "<ehlconfig><handler name=\"viewer.h\" type=\"CONSOLE_HANDLER\"><param name=\"file\" value=\"a.log\"/></handler></ehlconfig>");
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        t.setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, old));
        ConfigModel model;
        try {
            model = new XmlConfigProvider("viewer-param.xml").getConfigModel();
        } finally {
            t.setContextClassLoader(old);
        }

        ConfigNode root = model.getRootCN();
        ConfigNode handler = (ConfigNode) model.getChildren(root, "handler").get(0);
        assertEquals("a.log", handler.getString("file"));
        assertNull(root.getString("file"));
    }
}
