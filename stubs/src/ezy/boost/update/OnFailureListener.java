package ezy.boost.update;

/**
 * Stand-in for the update library's (ezy.boost.update) failure listener.
 */
public interface OnFailureListener {
    void onFailure(UpdateError error);
}
