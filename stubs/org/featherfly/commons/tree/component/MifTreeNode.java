// Stand-in for the featherfly commons library, written from this project's callers.
package org.featherfly.commons.tree.component;

import java.util.Map;

/**
 * One node of a Mif.Tree widget: its property (e.g. name), state (e.g. open), data (e.g. id) and
 * type (e.g. "folder"). Parts left null are not written out.
 */
public class MifTreeNode {

    private Map<String, Object> property;

    private Map<String, Object> state;

    private Map<String, Object> data;

    private String type;

    public MifTreeNode() {
    }

    public Map<String, Object> getProperty() {
        return property;
    }

    public void setProperty(Map<String, Object> property) {
        this.property = property;
    }

    public Map<String, Object> getState() {
        return state;
    }

    public void setState(Map<String, Object> state) {
        this.state = state;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
