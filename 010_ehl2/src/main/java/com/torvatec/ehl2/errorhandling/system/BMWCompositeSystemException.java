/*
 * Gives system errors a composite exception type by extending BMWCompositeException. Its four
 * constructors forward unchanged. It is not a BMWSystemException, so SystemExceptionHandler's
 * instanceof test passes it through without the SYSTEM category.
 */
package com.torvatec.ehl2.errorhandling.system;

import com.torvatec.ehl2.errorhandling.BMWCompositeException;

public class BMWCompositeSystemException extends BMWCompositeException {
    public BMWCompositeSystemException(Class objKlass, String message) {
        super(objKlass, message);
    }

    public BMWCompositeSystemException(Object obj, String message) {
        super(obj, message);
    }

    public BMWCompositeSystemException(Object obj, String fallbackmessage, Object[] msgArgs) {
        super(obj, fallbackmessage, msgArgs);
    }

    public BMWCompositeSystemException(Class objKlass, String fallbackMessage, Object[] msgArgs) {
        super(objKlass, fallbackMessage, msgArgs);
    }
}
