package callback;

/** Marks a callback that handles the result of an install confirmation. */
public interface ResultHandler {
}
