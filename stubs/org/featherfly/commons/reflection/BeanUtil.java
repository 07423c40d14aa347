// Stand-in for the featherfly commons library, written from this project's callers.
package org.featherfly.commons.reflection;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Java bean property access.
 */
public final class BeanUtil {

    private BeanUtil() {
    }

    /**
     * Reads a simple (not nested) property through its getter.
     */
    public static Object getProperty(Object bean, String name) {
        try {
            return PropertyUtils.getSimpleProperty(bean, name);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read property " + name + " of " + bean.getClass().getName(), e);
        }
    }
}
