package com.torvatec.psdz.kis.adapter.classloader;

import com.torvatec.psdz.common.base.classloading.JarFileClassLoader;

import java.net.URL;

/**
 * Class loader for kis.jar of the data folder.
 */
public class KISClassLoader extends JarFileClassLoader {

    public KISClassLoader(URL pKisJar) {
        super(new URL[] {pKisJar}, KISClassLoader.class.getClassLoader());
    }
}
