package ezy.boost.update;

/**
 * Stand-in for the update library's (ezy.boost.update) prompter: the app shows a newer version
 * through it.
 */
public interface IUpdatePrompter {
    void prompt(IUpdateAgent agent);
}
