package com.obravia.android.services;

import android.support.annotation.NonNull;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one service per service interface.<br />
 * <br />
 * {@link #get(Class)} of an interface that nobody registered gives a service that does nothing, so
 * callers may log or track in every build without checking what the build registered.
 */
public class ServiceProvider
{
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    public static synchronized <T extends IService> void register(@NonNull Class<T> pClass, @NonNull T pService)
    {
        sServices.put(pClass, pService);
    }

    @NonNull
    public static synchronized <T extends IService> T get(@NonNull Class<T> pClass)
    {
        Object lService = sServices.get(pClass);
        if (lService == null)
        {
            lService = Proxy.newProxyInstance(pClass.getClassLoader(), new Class<?>[]{pClass}, NO_OP);
            sServices.put(pClass, lService);
        }
        return pClass.cast(lService);
    }

    /**
     * Answers every call with nothing: null, false or zero.
     */
    private static final InvocationHandler NO_OP = new InvocationHandler()
    {
        @Override
        public Object invoke(Object pProxy, Method pMethod, Object[] pArgs)
        {
            if (pMethod.getDeclaringClass() == Object.class)
            {
                switch (pMethod.getName())
                {
                    case "equals":
                        return pProxy == pArgs[0];
                    case "hashCode":
                        return System.identityHashCode(pProxy);
                    default:
                        return "NoOp" + pProxy.getClass().getInterfaces()[0].getSimpleName();
                }
            }
            // The default value of the return type: null, false or zero.
            Class<?> lType = pMethod.getReturnType();
            return lType.isPrimitive() && lType != void.class ? Array.get(Array.newInstance(lType, 1), 0) : null;
        }
    };
}
