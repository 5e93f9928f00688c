package app.livedata;

/**
 * Gives the text of a string resource; ResourceStringProvider reads it from a Context.
 */
public interface StringProvider {
    String getString(int resId);
}
