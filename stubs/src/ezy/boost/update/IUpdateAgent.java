package ezy.boost.update;

/**
 * Stand-in for the update library's (ezy.boost.update) update agent: the newer version's info,
 * and update() to download and install it.
 */
public interface IUpdateAgent {
    UpdateInfo getInfo();

    void update();
}
