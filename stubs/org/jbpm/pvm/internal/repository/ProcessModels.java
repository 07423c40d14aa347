// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.hibernate.Session;
import org.jbpm.api.JbpmException;
import org.jbpm.pvm.internal.jpdl.JpdlParser;
import org.jbpm.pvm.internal.model.ProcessModel;

/**
 * The parsed processes by definition id, read from the stored *.jpdl.xml the first time one is
 * needed.
 */
public final class ProcessModels {

    private static final Map<String, ProcessModel> MODELS = new ConcurrentHashMap<String, ProcessModel>();

    private ProcessModels() {
    }

    public static ProcessModel get(Session session, String processDefinitionId) {
        ProcessModel model = MODELS.get(processDefinitionId);
        if (model == null) {
            ProcessDefinitionImpl definition = RepositoryServiceImpl.findDefinition(session, processDefinitionId);
            if (definition == null) {
                throw new JbpmException("no process definition " + processDefinitionId);
            }
            byte[] jpdl = RepositoryServiceImpl.resource(session, definition.getDeployment().getDbid(),
                    definition.getJpdlResourceName());
            model = JpdlParser.parse(jpdl);
            MODELS.put(processDefinitionId, model);
        }
        return model;
    }

    public static void evict(String processDefinitionId) {
        MODELS.remove(processDefinitionId);
    }
}
