// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

/**
 * Query over deployments.
 */
public interface DeploymentQuery {

    DeploymentQuery deploymentId(String deploymentId);

    Deployment uniqueResult();
}
