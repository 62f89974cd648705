package ezy.boost.update;

/**
 * Stand-in for the update library's (ezy.boost.update) UpdateError: why a check ended without a
 * prompt.
 */
public class UpdateError extends Throwable {

    public UpdateError(String message) {
        super(message);
    }
}
