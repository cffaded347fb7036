package com.valrerix.lemon.entity.agent;

import java.util.List;

/**
 * A group of agents in MyAgentActivity: its title, a count label and the agents in it.
 */
public class AgentTitle {
    public String title;
    public String number;
    public List<Agent> agents;

    public AgentTitle(String title, List<Agent> agents) {
        this.title = title;
        this.agents = agents;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<Agent> getAgents() {
        return agents;
    }
}
