// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jbpm.api.JbpmException;

/**
 * A parsed jPDL process: its name and key, its activities by name, and its own event listeners.
 */
public class ProcessModel {

    private final String name;
    private final String key;
    private final Map<String, ActivityImpl> activities = new LinkedHashMap<String, ActivityImpl>();
    private final Map<String, List<Wire>> listeners = new HashMap<String, List<Wire>>();

    public ProcessModel(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public void addActivity(ActivityImpl activity) {
        if (activities.put(activity.getName(), activity) != null) {
            throw new JbpmException("two activities are named " + activity.getName());
        }
    }

    public ActivityImpl getActivity(String activityName) {
        return activities.get(activityName);
    }

    public Map<String, List<Wire>> getListeners() {
        return listeners;
    }

    public ActivityImpl getStartActivity() {
        for (ActivityImpl activity : activities.values()) {
            if ("start".equals(activity.getType())) {
                return activity;
            }
        }
        throw new JbpmException("process " + name + " has no start activity");
    }

    /**
     * Links each transition to its destination; a destination that does not exist is an error.
     */
    public void resolve() {
        getStartActivity();
        for (ActivityImpl activity : new ArrayList<ActivityImpl>(activities.values())) {
            for (TransitionImpl transition : activity.getTransitions()) {
                ActivityImpl destination = activities.get(transition.getDestinationName());
                if (destination == null) {
                    throw new JbpmException("transition of " + activity.getName() + " goes to unknown activity "
                            + transition.getDestinationName());
                }
                transition.setDestination(destination);
            }
        }
    }
}
