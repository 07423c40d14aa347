// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.jpdl;

import org.jbpm.api.model.OpenExecution;

/**
 * The expressions jPDL attributes hold: #{name} gives the process variable, #{name == 'v'} and
 * #{name != 'v'} compare it with a text; text without #{...} is taken as it is.
 */
public final class Expressions {

    private Expressions() {
    }

    public static Object evaluate(String text, OpenExecution execution) {
        if (text == null) {
            return null;
        }
        String expression = text.trim();
        if (!expression.startsWith("#{") || !expression.endsWith("}")) {
            return text;
        }
        expression = expression.substring(2, expression.length() - 1).trim();
        for (String operator : new String[] { "==", "!=" }) {
            int at = expression.indexOf(operator);
            if (at > 0) {
                Object left = execution.getVariable(expression.substring(0, at).trim());
                String right = expression.substring(at + 2).trim().replaceAll("^['\"]|['\"]$", "");
                boolean equal = left != null && right.equals(String.valueOf(left));
                return "==".equals(operator) ? equal : !equal;
            }
        }
        return execution.getVariable(expression);
    }
}
