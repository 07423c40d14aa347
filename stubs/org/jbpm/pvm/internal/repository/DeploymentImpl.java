// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.pvm.internal.repository;

import java.util.zip.ZipInputStream;

import org.jbpm.api.NewDeployment;

/**
 * A deployment. Its class name is used as the entity name in HQL, with the properties name and
 * state.
 */
public class DeploymentImpl implements NewDeployment {

    private String name;
    private long timestamp;
    private String state;

    public NewDeployment addResourcesFromZipInputStream(ZipInputStream zipInputStream) {
        throw new UnsupportedOperationException("engine: see issue 9");
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getState() {
        return state;
    }

    public String deploy() {
        throw new UnsupportedOperationException("engine: see issue 9");
    }
}
