// Stand-in for the featherfly commons library, written from this project's callers.
package org.featherfly.commons.reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Class helpers.
 */
public final class ClassUtil {

    private ClassUtil() {
    }

    /**
     * Returns the fields declared on the class or any of its superclasses that carry the
     * annotation, the class's own fields first. Annotated getters are not looked at.
     */
    public static List<Field> getAnnotatedFields(Class<?> type, Class<? extends Annotation> annotation) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(annotation)) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
