package ezy.boost.update;

/**
 * Stand-in for the update library's (ezy.boost.update) check agent: takes the checker's answer.
 */
public interface ICheckAgent {
    void setInfo(UpdateInfo info);
}
