package ezy.boost.update;

/**
 * Stand-in for the update library's (ezy.boost.update) checker: the app asks for the latest
 * version (the app's own version name is given) and hands it to the agent.
 */
public interface IUpdateChecker {
    void check(String version, ICheckAgent agent);
}
