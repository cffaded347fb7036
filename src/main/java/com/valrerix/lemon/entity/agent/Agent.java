package com.valrerix.lemon.entity.agent;

/**
 * One agent in a group of MyAgentActivity.
 */
public class Agent {
    public String name;

    public String getName() {
        return name;
    }
}
