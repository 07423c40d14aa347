// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.query;

import java.util.List;

import org.jbpm.api.Deployment;
import org.jbpm.api.DeploymentQuery;
import org.jbpm.api.ProcessDefinition;
import org.jbpm.api.ProcessDefinitionQuery;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.ProcessInstance;
import org.jbpm.api.ProcessInstanceQuery;
import org.jbpm.api.TaskQuery;
import org.jbpm.api.history.HistoryDetail;
import org.jbpm.api.history.HistoryDetailQuery;
import org.jbpm.api.history.HistoryProcessInstance;
import org.jbpm.api.history.HistoryProcessInstanceQuery;
import org.jbpm.api.history.HistoryTask;
import org.jbpm.api.history.HistoryTaskQuery;
import org.jbpm.api.task.Task;
import org.jbpm.pvm.internal.history.HistoryCommentImpl;
import org.jbpm.pvm.internal.history.HistoryProcessInstanceImpl;
import org.jbpm.pvm.internal.history.HistoryTaskImpl;
import org.jbpm.pvm.internal.model.ExecutionImpl;
import org.jbpm.pvm.internal.repository.DeploymentImpl;
import org.jbpm.pvm.internal.repository.ProcessDefinitionImpl;
import org.jbpm.pvm.internal.task.TaskImpl;

/**
 * The engine's queries, one small class each.
 */
@SuppressWarnings("unchecked")
public final class Queries {

    private Queries() {
    }

    public static class Deployments extends AbstractQuery implements DeploymentQuery {
        private Long dbid;

        public Deployments(ProcessEngine engine) {
            super(engine);
        }

        protected Class<?> entity() {
            return DeploymentImpl.class;
        }

        protected void where(StringBuilder hql, List<Object> params) {
            condition(hql, params, "x.dbid = ?", dbid);
        }

        public DeploymentQuery deploymentId(String deploymentId) {
            dbid = dbid(deploymentId);
            return this;
        }

        public Deployment uniqueResult() {
            return (Deployment) unique();
        }
    }

    public static class Definitions extends AbstractQuery implements ProcessDefinitionQuery {
        private String id;
        private String nameLike;
        private Boolean suspended;

        public Definitions(ProcessEngine engine) {
            super(engine);
        }

        protected Class<?> entity() {
            return ProcessDefinitionImpl.class;
        }

        protected void where(StringBuilder hql, List<Object> params) {
            condition(hql, params, "x.id = ?", id);
            condition(hql, params, "x.name like ?", nameLike);
            if (suspended != null) {
                hql.append(suspended ? " and x.deployment.state = 'suspended'" : " and x.deployment.state <> 'suspended'");
            }
        }

        public ProcessDefinitionQuery processDefinitionId(String processDefinitionId) {
            id = processDefinitionId;
            return this;
        }

        public ProcessDefinitionQuery processDefinitionNameLike(String name) {
            nameLike = name;
            return this;
        }

        public ProcessDefinitionQuery suspended() {
            suspended = Boolean.TRUE;
            return this;
        }

        public ProcessDefinitionQuery notSuspended() {
            suspended = Boolean.FALSE;
            return this;
        }

        public ProcessDefinitionQuery page(int firstResult, int maxResults) {
            setPage(firstResult, maxResults);
            return this;
        }

        public ProcessDefinition uniqueResult() {
            return (ProcessDefinition) unique();
        }

        public List<ProcessDefinition> list() {
            return rows();
        }
    }

    public static class ProcessInstances extends AbstractQuery implements ProcessInstanceQuery {
        private String processDefinitionId;

        public ProcessInstances(ProcessEngine engine) {
            super(engine);
        }

        protected Class<?> entity() {
            // Every stored execution is listed here, with no filter to top-level executions,
            // unlike jBPM 4, whose process-instance query returns only executions that have no
            // parent.
            return ExecutionImpl.class;
        }

        protected void where(StringBuilder hql, List<Object> params) {
            condition(hql, params, "x.processDefinitionId = ?", processDefinitionId);
        }

        public ProcessInstanceQuery processDefinitionId(String processDefinitionId) {
            this.processDefinitionId = processDefinitionId;
            return this;
        }

        public ProcessInstanceQuery page(int firstResult, int maxResults) {
            setPage(firstResult, maxResults);
            return this;
        }

        public List<ProcessInstance> list() {
            return rows();
        }
    }

    public static class Tasks extends AbstractQuery implements TaskQuery {
        private String processInstanceId;
        private String processDefinitionId;
        private String assignee;

        public Tasks(ProcessEngine engine) {
            super(engine);
        }

        protected Class<?> entity() {
            return TaskImpl.class;
        }

        protected void where(StringBuilder hql, List<Object> params) {
            condition(hql, params, "x.processInstanceId = ?", processInstanceId);
            condition(hql, params, "x.processDefinitionId = ?", processDefinitionId);
            condition(hql, params, "x.assignee = ?", assignee);
        }

        public TaskQuery processInstanceId(String processInstanceId) {
            this.processInstanceId = processInstanceId;
            return this;
        }

        public TaskQuery processDefinitionId(String processDefinitionId) {
            this.processDefinitionId = processDefinitionId;
            return this;
        }

        public TaskQuery assignee(String assignee) {
            this.assignee = assignee;
            return this;
        }

        public Task uniqueResult() {
            return (Task) unique();
        }

        public List<Task> list() {
            return rows();
        }
    }

    public static class HistoryTasks extends AbstractQuery implements HistoryTaskQuery {
        private String executionId;
        private String assignee;

        public HistoryTasks(ProcessEngine engine) {
            super(engine);
        }

        protected Class<?> entity() {
            return HistoryTaskImpl.class;
        }

        protected void where(StringBuilder hql, List<Object> params) {
            condition(hql, params, "x.executionId = ?", executionId);
            condition(hql, params, "x.assignee = ?", assignee);
        }

        public HistoryTaskQuery executionId(String executionId) {
            this.executionId = executionId;
            return this;
        }

        public HistoryTaskQuery assignee(String assignee) {
            this.assignee = assignee;
            return this;
        }

        public HistoryTaskQuery page(int firstResult, int maxResults) {
            setPage(firstResult, maxResults);
            return this;
        }

        public List<HistoryTask> list() {
            return rows();
        }
    }

    public static class HistoryProcessInstances extends AbstractQuery implements HistoryProcessInstanceQuery {
        private String processDefinitionId;
        private String processInstanceId;
        private String state;

        public HistoryProcessInstances(ProcessEngine engine) {
            super(engine);
        }

        protected Class<?> entity() {
            return HistoryProcessInstanceImpl.class;
        }

        protected void where(StringBuilder hql, List<Object> params) {
            condition(hql, params, "x.processDefinitionId = ?", processDefinitionId);
            condition(hql, params, "x.processInstanceId = ?", processInstanceId);
            condition(hql, params, "x.state = ?", state);
        }

        public HistoryProcessInstanceQuery processDefinitionId(String processDefinitionId) {
            this.processDefinitionId = processDefinitionId;
            return this;
        }

        public HistoryProcessInstanceQuery processInstanceId(String processInstanceId) {
            this.processInstanceId = processInstanceId;
            return this;
        }

        public HistoryProcessInstanceQuery state(String state) {
            this.state = state;
            return this;
        }

        public HistoryProcessInstanceQuery page(int firstResult, int maxResults) {
            setPage(firstResult, maxResults);
            return this;
        }

        public HistoryProcessInstance uniqueResult() {
            return (HistoryProcessInstance) unique();
        }

        public List<HistoryProcessInstance> list() {
            return rows();
        }
    }

    public static class HistoryDetails extends AbstractQuery implements HistoryDetailQuery {
        private String taskId;

        public HistoryDetails(ProcessEngine engine) {
            super(engine);
        }

        /**
         * Only history comments are read here, unlike jBPM 4, whose history detail query covers
         * every kind of detail, such as task assignment and priority updates.
         */
        protected Class<?> entity() {
            return HistoryCommentImpl.class;
        }

        protected void where(StringBuilder hql, List<Object> params) {
            condition(hql, params, "x.taskId = ?", taskId);
        }

        public HistoryDetailQuery taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public List<HistoryDetail> list() {
            return rows();
        }
    }

    /**
     * The database id in an id string; an id that is not a number matches nothing.
     */
    public static Long dbid(String id) {
        try {
            return id == null ? null : Long.valueOf(id.trim());
        } catch (NumberFormatException e) {
            return Long.valueOf(-1);
        }
    }
}
