// Stand-in for the featherfly commons library, written from this project's callers.
package org.featherfly.commons.reflection;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ClassUtils;

/**
 * Copies bean property values from one object onto another.
 */
public final class BeanDuplicator {

    private BeanDuplicator() {
    }

    /**
     * Copies every property the source can read and the target can write, matched by name, onto
     * the target. Null source values are skipped, so target values that the source (a bound
     * form object) does not carry are kept. A value whose type the target setter does not accept
     * is skipped too.
     */
    public static void propertyValueClone(Object target, Object source) throws Exception {
        Map<String, Method> setters = new HashMap<String, Method>();
        for (PropertyDescriptor pd : Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors()) {
            if (pd.getWriteMethod() != null) {
                setters.put(pd.getName(), pd.getWriteMethod());
            }
        }
        for (PropertyDescriptor pd : Introspector.getBeanInfo(source.getClass()).getPropertyDescriptors()) {
            Method getter = pd.getReadMethod();
            Method setter = setters.get(pd.getName());
            if (getter == null || setter == null) {
                continue;
            }
            Object value = getter.invoke(source);
            if (value != null && ClassUtils.primitiveToWrapper(setter.getParameterTypes()[0]).isInstance(value)) {
                setter.invoke(target, value);
            }
        }
    }
}
