package com.torvatec.esys.domain.batch;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The command line of a batch run in a JVM of its own (EsysBatch.main ends its JVM), on the tests' class path. */
final class BatchJvm {

    private BatchJvm() {
    }

    static List<String> command() throws Exception {
        String cp = System.getProperty("java.class.path");
        if (BatchJvm.class.getClassLoader() instanceof URLClassLoader) { // the test launcher's own class path
            for (URL u : ((URLClassLoader) BatchJvm.class.getClassLoader()).getURLs()) {
                cp += File.pathSeparator + new File(u.toURI()).getPath();
            }
        }
        return new ArrayList<>(Arrays.asList(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-cp", cp, EsysBatch.class.getName()));
    }
}
