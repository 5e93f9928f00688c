package common;

/** Settings of pack extraction (the extraction runner's configuration). */
public final class ExtractionConfig {
}
