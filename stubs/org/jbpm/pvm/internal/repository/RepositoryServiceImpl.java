// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.repository;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.jbpm.api.DeploymentQuery;
import org.jbpm.api.JbpmException;
import org.jbpm.api.NewDeployment;
import org.jbpm.api.ProcessDefinitionQuery;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.RepositoryService;
import org.jbpm.api.cmd.Command;
import org.jbpm.api.cmd.Environment;
import org.jbpm.api.model.ActivityCoordinates;
import org.jbpm.pvm.internal.env.EnvironmentImpl;
import org.jbpm.pvm.internal.history.HistoryCommentImpl;
import org.jbpm.pvm.internal.history.HistoryProcessInstanceImpl;
import org.jbpm.pvm.internal.history.HistoryTaskImpl;
import org.jbpm.pvm.internal.jpdl.JpdlParser;
import org.jbpm.pvm.internal.model.ActivityImpl;
import org.jbpm.pvm.internal.model.ExecutionImpl;
import org.jbpm.pvm.internal.model.ProcessModel;
import org.jbpm.pvm.internal.query.Queries;
import org.jbpm.pvm.internal.task.TaskImpl;

/**
 * Deployments and process definitions. deploy() needs at least one *.jpdl.xml that parses; each
 * gives a definition key-version (the next version of its key), with image the *.png of the same
 * base name when the deployment holds one.
 */
public class RepositoryServiceImpl implements RepositoryService {

    private static final String JPDL = ".jpdl.xml";

    private final ProcessEngine processEngine;

    public RepositoryServiceImpl(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    public NewDeployment createDeployment() {
        return new DeploymentImpl(this);
    }

    String deploy(final DeploymentImpl deployment) {
        return processEngine.execute(new Command<String>() {
            private static final long serialVersionUID = 1L;

            public String execute(Environment environment) {
                Session session = ((EnvironmentImpl) environment).getSession();
                Map<String, byte[]> resources = deployment.getResources();
                List<String> jpdlNames = new ArrayList<String>();
                List<ProcessModel> models = new ArrayList<ProcessModel>();
                for (String name : resources.keySet()) {
                    if (name.endsWith(JPDL)) {
                        jpdlNames.add(name);
                        models.add(JpdlParser.parse(resources.get(name)));
                    }
                }
                if (jpdlNames.isEmpty()) {
                    throw new JbpmException("the deployment holds no *" + JPDL);
                }
                deployment.setState("active");
                session.save(deployment);
                for (Map.Entry<String, byte[]> resource : resources.entrySet()) {
                    session.save(new DeploymentResource(deployment.getDbid(), resource.getKey(), resource.getValue()));
                }
                for (int i = 0; i < jpdlNames.size(); i++) {
                    ProcessModel model = models.get(i);
                    Integer last = (Integer) session.createQuery("select max(d.version) from "
                            + ProcessDefinitionImpl.class.getName() + " d where d.key = ?").setString(0, model.getKey())
                            .uniqueResult();
                    String image = jpdlNames.get(i).substring(0, jpdlNames.get(i).length() - JPDL.length()) + ".png";
                    ProcessDefinitionImpl definition = new ProcessDefinitionImpl(model.getKey(),
                            last == null ? 1 : last + 1, model.getName(), deployment, jpdlNames.get(i),
                            resources.containsKey(image) ? image : null);
                    ProcessModels.evict(definition.getId());
                    session.save(definition);
                }
                return deployment.getId();
            }
        });
    }

    public DeploymentQuery createDeploymentQuery() {
        return new Queries.Deployments(processEngine);
    }

    public ProcessDefinitionQuery createProcessDefinitionQuery() {
        return new Queries.Definitions(processEngine);
    }

    /**
     * Deletes the deployment with its files, definitions, their running instances and tasks, and
     * their history.
     */
    public void deleteDeploymentCascade(final String deploymentId) {
        processEngine.execute(new Command<Object>() {
            private static final long serialVersionUID = 1L;

            public Object execute(Environment environment) {
                Session session = ((EnvironmentImpl) environment).getSession();
                DeploymentImpl deployment = deployment(session, deploymentId);
                for (ProcessDefinitionImpl definition : definitions(session, deployment)) {
                    String id = definition.getId();
                    for (Object history : session.createQuery("from " + HistoryProcessInstanceImpl.class.getName()
                            + " h where h.processDefinitionId = ?").setString(0, id).list()) {
                        deleteInstance(session, ((HistoryProcessInstanceImpl) history).getProcessInstanceId(), true);
                    }
                    for (Object execution : session.createQuery("from " + ExecutionImpl.class.getName()
                            + " e where e.processDefinitionId = ?").setString(0, id).list()) {
                        deleteInstance(session, ((ExecutionImpl) execution).getId(), true);
                    }
                    session.delete(definition);
                    ProcessModels.evict(id);
                }
                delete(session, "from " + DeploymentResource.class.getName() + " r where r.deploymentDbid = ?",
                        deployment.getDbid());
                session.delete(deployment);
                return null;
            }
        });
    }

    /**
     * Deletes a process instance's execution and tasks; with history, its history too.
     */
    public static void deleteInstance(Session session, String processInstanceId, boolean history) {
        delete(session, "from " + TaskImpl.class.getName() + " t where t.executionId = ? and t.superTask is not null",
                processInstanceId);
        delete(session, "from " + TaskImpl.class.getName() + " t where t.executionId = ?", processInstanceId);
        delete(session, "from " + ExecutionImpl.class.getName() + " e where e.id = ?", processInstanceId);
        if (history) {
            delete(session, "from " + HistoryCommentImpl.class.getName() + " c where c.processInstanceId = ?",
                    processInstanceId);
            delete(session, "from " + HistoryTaskImpl.class.getName() + " h where h.processInstanceId = ?",
                    processInstanceId);
            delete(session, "from " + HistoryProcessInstanceImpl.class.getName() + " h where h.processInstanceId = ?",
                    processInstanceId);
        }
    }

    public static void delete(Session session, String hql, Object value) {
        for (Object row : session.createQuery(hql).setParameter(0, value).list()) {
            session.delete(row);
        }
    }

    public void suspendDeployment(String deploymentId) {
        setState(deploymentId, "suspended", ExecutionImpl.STATE_SUSPENDED);
    }

    public void resumeDeployment(String deploymentId) {
        setState(deploymentId, "active", ExecutionImpl.STATE_ACTIVE);
    }

    private void setState(final String deploymentId, final String state, final String executionState) {
        processEngine.execute(new Command<Object>() {
            private static final long serialVersionUID = 1L;

            public Object execute(Environment environment) {
                Session session = ((EnvironmentImpl) environment).getSession();
                DeploymentImpl deployment = deployment(session, deploymentId);
                deployment.setState(state);
                for (ProcessDefinitionImpl definition : definitions(session, deployment)) {
                    for (Object execution : session.createQuery("from " + ExecutionImpl.class.getName()
                            + " e where e.processDefinitionId = ?").setString(0, definition.getId()).list()) {
                        ((ExecutionImpl) execution).setState(executionState);
                    }
                }
                return null;
            }
        });
    }

    public ActivityCoordinates getActivityCoordinates(final String processDefinitionId, final String activityName) {
        return processEngine.execute(new Command<ActivityCoordinates>() {
            private static final long serialVersionUID = 1L;

            public ActivityCoordinates execute(Environment environment) {
                ProcessModel model = ProcessModels.get(((EnvironmentImpl) environment).getSession(), processDefinitionId);
                ActivityImpl activity = model.getActivity(activityName);
                if (activity == null) {
                    throw new JbpmException("process " + processDefinitionId + " has no activity " + activityName);
                }
                return activity.getCoordinates();
            }
        });
    }

    public InputStream getResourceAsStream(final String deploymentId, final String resourceName) {
        byte[] bytes = processEngine.execute(new Command<byte[]>() {
            private static final long serialVersionUID = 1L;

            public byte[] execute(Environment environment) {
                Long dbid = Queries.dbid(deploymentId);
                return dbid == null ? null : resource(((EnvironmentImpl) environment).getSession(), dbid, resourceName);
            }
        });
        return bytes == null ? null : new ByteArrayInputStream(bytes);
    }

    static DeploymentImpl deployment(Session session, String deploymentId) {
        Long dbid = Queries.dbid(deploymentId);
        DeploymentImpl deployment = dbid == null ? null : (DeploymentImpl) session.get(DeploymentImpl.class, dbid);
        if (deployment == null) {
            throw new JbpmException("no deployment " + deploymentId);
        }
        return deployment;
    }

    @SuppressWarnings("unchecked")
    static List<ProcessDefinitionImpl> definitions(Session session, DeploymentImpl deployment) {
        return session.createQuery("from " + ProcessDefinitionImpl.class.getName() + " d where d.deployment = ?")
                .setEntity(0, deployment).list();
    }

    /**
     * The lookup here queries the stub's own definition table by the key-version id string; jBPM 4
     * finds a definition through the properties stored with its deployment.
     */
    public static ProcessDefinitionImpl findDefinition(Session session, String processDefinitionId) {
        return (ProcessDefinitionImpl) session.createQuery("from " + ProcessDefinitionImpl.class.getName()
                + " d where d.id = ?").setString(0, processDefinitionId).uniqueResult();
    }

    static byte[] resource(Session session, long deploymentDbid, String name) {
        DeploymentResource resource = (DeploymentResource) session.createQuery("from "
                + DeploymentResource.class.getName() + " r where r.deploymentDbid = ? and r.name = ?")
                .setLong(0, deploymentDbid).setString(1, name).uniqueResult();
        return resource == null ? null : resource.getBytes();
    }
}
