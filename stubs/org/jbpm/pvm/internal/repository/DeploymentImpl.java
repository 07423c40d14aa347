// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.repository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.jbpm.api.JbpmException;
import org.jbpm.api.NewDeployment;

/**
 * A deployment: a named set of resources (the *.jpdl.xml process files and their *.png images).
 * Its class name is the entity name the application uses in HQL, with the properties name and
 * state ("active" or "suspended").
 */
@Entity
@Table(name = "JBPM4_DEPLOYMENT")
public class DeploymentImpl implements NewDeployment {

    /**
     * This stub maps the entity with JPA annotations, while jBPM 4 maps its deployment classes in
     * its Hibernate hbm.xml mapping files.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "DBID_")
    private long dbid;

    @Column(name = "NAME_")
    private String name;

    @Column(name = "TIMESTAMP_")
    private long timestamp;

    @Column(name = "STATE_")
    private String state;

    /** resources read from the zip, saved by deploy() */
    @Transient
    private Map<String, byte[]> resources = new LinkedHashMap<String, byte[]>();

    @Transient
    private RepositoryServiceImpl repositoryService;

    public DeploymentImpl() {
    }

    public DeploymentImpl(RepositoryServiceImpl repositoryService) {
        this.repositoryService = repositoryService;
    }

    public NewDeployment addResourcesFromZipInputStream(ZipInputStream zipInputStream) {
        try {
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = zipInputStream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                resources.put(entry.getName(), bytes.toByteArray());
            }
            zipInputStream.close();
        } catch (IOException e) {
            throw new JbpmException("cannot read the zip: " + e.getMessage(), e);
        }
        return this;
    }

    public String deploy() {
        return repositoryService.deploy(this);
    }

    public String getId() {
        return dbid == 0 ? null : String.valueOf(dbid);
    }

    public long getDbid() {
        return dbid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Map<String, byte[]> getResources() {
        return resources;
    }
}
