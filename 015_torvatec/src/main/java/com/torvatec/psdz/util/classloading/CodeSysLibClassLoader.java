package com.torvatec.psdz.util.classloading;

import com.torvatec.psdz.common.base.classloading.JarFileClassLoader;

import java.io.File;

/**
 * Class loader for the CodeSysLib jar of the data folder. Its own class lets the thread's ext lib loader keep it
 * in a slot apart from the other jar loaders.
 */
public class CodeSysLibClassLoader extends JarFileClassLoader {

    public CodeSysLibClassLoader(File pCodeSysLibJar) {
        super(CodeSysLibClassLoader.class.getClassLoader(), pCodeSysLibJar);
    }
}
