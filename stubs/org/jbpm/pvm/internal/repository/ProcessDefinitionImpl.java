// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.repository;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.jbpm.api.ProcessDefinition;

/**
 * A deployed process definition: one *.jpdl.xml of a deployment. Its id is key-version; a new
 * deployment of the same key gets the next version. It is suspended while its deployment is.
 */
@Entity
@Table(name = "JBPM4_PROCDEF")
public class ProcessDefinitionImpl implements ProcessDefinition {

    /**
     * This stub keeps each definition as a row of its own table with a generated key; jBPM 4 has
     * no such table and keeps a definition's id, key and version as properties of its deployment.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "DBID_")
    private long dbid;

    @Column(name = "ID_")
    private String id;

    @Column(name = "KEY_")
    private String key;

    @Column(name = "NAME_")
    private String name;

    @Column(name = "VERSION_")
    private int version;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "DEPLOYMENT_")
    private DeploymentImpl deployment;

    @Column(name = "JPDL_")
    private String jpdlResourceName;

    @Column(name = "IMAGE_")
    private String imageResourceName;

    public ProcessDefinitionImpl() {
    }

    public ProcessDefinitionImpl(String key, int version, String name, DeploymentImpl deployment,
            String jpdlResourceName, String imageResourceName) {
        this.id = key + "-" + version;
        this.key = key;
        this.version = version;
        this.name = name;
        this.deployment = deployment;
        this.jpdlResourceName = jpdlResourceName;
        this.imageResourceName = imageResourceName;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getDeploymentId() {
        return deployment.getId();
    }

    public DeploymentImpl getDeployment() {
        return deployment;
    }

    public String getJpdlResourceName() {
        return jpdlResourceName;
    }

    public String getImageResourceName() {
        return imageResourceName;
    }

    public boolean isSuspended() {
        return "suspended".equals(deployment.getState());
    }
}
