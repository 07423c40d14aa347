// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jbpm.api.JbpmException;

/**
 * A user class named in jPDL (custom activity, assignment handler, event listener) with the
 * values of its field elements. Each use makes a new instance and injects the values, through the
 * setter when there is one, else into the field itself.
 */
public class Wire {

    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

    public Wire(String className) {
        this.className = className;
    }

    public Map<String, Object> getFields() {
        return fields;
    }

    public Object newInstance() {
        try {
            Class<?> type = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
            Object object = type.newInstance();
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                inject(object, entry.getKey(), entry.getValue());
            }
            return object;
        } catch (JbpmException e) {
            throw e;
        } catch (Exception e) {
            throw new JbpmException("cannot make " + className + ": " + e, e);
        }
    }

    private static void inject(Object object, String name, Object value) throws Exception {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterTypes().length == 1
                    && accepts(method.getParameterTypes()[0], value)) {
                method.invoke(object, value);
                return;
            }
        }
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(object, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new JbpmException("no field " + name + " in " + object.getClass().getName());
    }

    private static boolean accepts(Class<?> type, Object value) {
        if (value == null || type.isInstance(value)) {
            return !(value == null && type.isPrimitive());
        }
        return (type == int.class && value instanceof Integer) || (type == long.class && value instanceof Long)
                || (type == double.class && value instanceof Double) || (type == boolean.class && value instanceof Boolean);
    }
}
