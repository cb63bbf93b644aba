package com.torvatec.psdz.jobs;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A stand-in for an MCD API object: answers a method by name (or "name:firstArgument") from its
 * answers, else with the same child stand-in for the same call, and keeps the last arguments of each call.
 */
public class Fake implements InvocationHandler {
    private final Map<String, Object> answers = new HashMap<>();
    private final Map<String, Object> children = new HashMap<>();
    private final Map<String, Object[]> calls = new HashMap<>();

    public static <T> T of(Class<T> pType, Object... pAnswers) {
        Fake fake = new Fake();
        for (int i = 0; i < pAnswers.length; i += 2) {
            fake.answers.put((String) pAnswers[i], pAnswers[i + 1]);
        }
        return pType.cast(Proxy.newProxyInstance(Fake.class.getClassLoader(), new Class<?>[] {pType}, fake));
    }

    /** @return the last arguments the method got, or null if it was not called */
    public static Object[] call(Object pFake, String pMethod) {
        return ((Fake) Proxy.getInvocationHandler(pFake)).calls.get(pMethod);
    }

    @Override
    public Object invoke(Object pProxy, Method pMethod, Object[] pArgs) {
        String name = pMethod.getName();
        calls.put(name, pArgs == null ? new Object[0] : pArgs);
        String key = pArgs != null && pArgs.length > 0 ? name + ":" + pArgs[0] : name;
        Object answer = answers.containsKey(key) ? answers.get(key) : answers.get(name);
        if (answer instanceof Supplier) {
            return ((Supplier<?>) answer).get();
        }
        if (answer != null) {
            return answer;
        }
        Class<?> type = pMethod.getReturnType();
        if (type.isInterface()) {
            return children.computeIfAbsent(name + Arrays.toString(pArgs), k -> of(type));
        }
        if (type == String.class) {
            return "";
        }
        if (type.isPrimitive() && type != void.class) {
            return Array.get(Array.newInstance(type, 1), 0);
        }
        return null;
    }
}
