/*
 * Creates an instance of the class given as a type argument of an object's generic superclass,
 * through its no-argument constructor.
 */
package com.xusangbo.basemoudle.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter or model named by a type argument of a screen's class.
 */
class TUtil {

    static <T> T getT(Object o, int i) {
        // Walks up from the runtime class to the first parameterized superclass; for X extends
        // BaseActivity<P, M>, index 0 gives a new P.
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            // A missing index, or a type variable or parameterized type at it, yields null without
            // looking further up.
            if (args.length <= i || !(args[i] instanceof Class)) {
                return null;
            }
            try {
                @SuppressWarnings("unchecked")
                T t = ((Class<T>) args[i]).getDeclaredConstructor().newInstance();
                return t;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + args[i], e);
            }
        }
        // No parameterized ancestor means nothing to create.
        return null;
    }
}
