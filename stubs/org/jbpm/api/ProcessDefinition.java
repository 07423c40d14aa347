// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

/**
 * A deployed process definition; its id has the form key-version.
 */
public interface ProcessDefinition {

    String getId();

    String getName();

    String getDeploymentId();

    String getImageResourceName();
}
