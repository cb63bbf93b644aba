package com.torvatec.psdz.common.base.exceptions;

/**
 * Class and package name of the code that raised an exception.
 */
public class ClassAndPackageDataBean {

    private final String mClassName;
    private final String mPackage;

    public ClassAndPackageDataBean(final String pClassName, final String pPackage) {
        mClassName = pClassName;
        mPackage = pPackage;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getPackage() {
        return mPackage;
    }
}
