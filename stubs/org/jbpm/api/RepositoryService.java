// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

import java.io.InputStream;

import org.jbpm.api.model.ActivityCoordinates;

/**
 * Deployments, process definitions and their resources.
 */
public interface RepositoryService {

    NewDeployment createDeployment();

    DeploymentQuery createDeploymentQuery();

    ProcessDefinitionQuery createProcessDefinitionQuery();

    /**
     * Deletes the deployment with its definitions, instances and history.
     */
    void deleteDeploymentCascade(String deploymentId);

    void suspendDeployment(String deploymentId);

    void resumeDeployment(String deploymentId);

    ActivityCoordinates getActivityCoordinates(String processDefinitionId, String activityName);

    InputStream getResourceAsStream(String deploymentId, String resourceName);
}
