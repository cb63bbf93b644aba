package com.torvatec.psdz.coding.coding1.ba.impl;

/**
 * The extension bound to the prefix "odx" in CAF expressions: its public static methods can be called from an
 * expression as odx:[method](...).
 */
public final class XPathOdxExtension {

    private XPathOdxExtension() {
    }
}
