package app.splitcompat;

/** SplitCompat's owner of a ConnectionHolder. */
public final class SplitCompatSupport {
}
