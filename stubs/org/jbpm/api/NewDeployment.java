// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

import java.util.zip.ZipInputStream;

/**
 * A deployment being put together before deploy().
 */
public interface NewDeployment extends Deployment {

    NewDeployment addResourcesFromZipInputStream(ZipInputStream zipInputStream);

    void setName(String name);

    void setTimestamp(long timestamp);

    /**
     * Deploys the resources and returns the deployment id.
     */
    String deploy();
}
