package com.torvatec.esys.commons;

import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysExceptionHandler;
import com.torvatec.esys.domain.control.EsysApplication;
import com.torvatec.esys.domain.control.IEsysApplication;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates the shared services of E-Sys: error handler, messages, the application and the
 * security handler.
 */
public final class EsysFactory {

    private static IEsysApplication app;

    private EsysFactory() {
    }

    public static EsysExceptionHandler createErrorHandler() {
        return new EsysExceptionHandler(false);
    }

    public static IMessage createMessage(String message) {
        return createMessage(message, EsysException.MESSAGE_TYPE_INFO);
    }

    public static IMessage createMessage(String message, int msgType) {
        return new ErrorObject(message, msgType);
    }

    public static synchronized IEsysApplication getApp() {
        if (app == null) {
            app = new EsysApplication();
        }
        return app;
    }

    public static ISecurityHandler createSecurityHandler() {
        return new EstSecurityHandler();
    }

    /**
     * Signs with the EST library (loaded by name, as the engine does); it signs only with an opened
     * token whose role allows it.
     */
    private static final class EstSecurityHandler implements ISecurityHandler {

        private static final String CLASS_ESTCM = "com.torvatec.est.cm.core.ESTCM";

        private Object getEstCm() throws ReflectiveOperationException {
            return Class.forName(CLASS_ESTCM).getMethod("getInstance").invoke(null);
        }

        @Override
        public String sign(String xml) throws EsysException {
            try {
                Object estCm = getEstCm();
                return (String) estCm.getClass().getMethod("signXML", String.class).invoke(estCm, xml);
            } catch (InvocationTargetException ex) {
                throw new EsysException("security.sign.failed", null, ex.getCause());
            } catch (ReflectiveOperationException ex) {
                throw new EsysException("security.sign.failed", null, ex);
            }
        }

        @Override
        public String getVersionEstCm() {
            try {
                Object estCm = getEstCm();
                return (String) estCm.getClass().getMethod("getVersion").invoke(estCm);
            } catch (ReflectiveOperationException | LinkageError ex) {
                return "-";
            }
        }
    }
}
