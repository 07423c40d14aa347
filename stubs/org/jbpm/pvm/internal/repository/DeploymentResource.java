// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.repository;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One file of a deployment, kept in the database.
 */
@Entity
@Table(name = "JBPM4_LOB")
public class DeploymentResource {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "DBID_")
    private long dbid;

    @Column(name = "DEPLOYMENT_")
    private long deploymentDbid;

    @Column(name = "NAME_")
    private String name;

    @Column(name = "BLOB_VALUE_")
    private byte[] bytes;

    public DeploymentResource() {
    }

    public DeploymentResource(long deploymentDbid, String name, byte[] bytes) {
        this.deploymentDbid = deploymentDbid;
        this.name = name;
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
