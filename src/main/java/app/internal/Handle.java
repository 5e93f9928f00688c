package app.internal;

/** Handle passed to SplitIngestor by its creator; the ingestor does not use it. */
public final class Handle {
}
