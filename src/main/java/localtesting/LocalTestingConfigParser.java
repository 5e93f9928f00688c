/*
 * Walks an XmlPullParser over the local testing config. readElement moves forward to a named start
 * tag and passes the name of each direct child to a ConfigElementHandler. The handler reads
 * attributes through intAttribute and writes into builder. Handlers call readElement again for
 * nested levels, so the whole walk shares one parser cursor and one builder.
 */
package localtesting;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import app.split.PlayCoreLogger;

/** Reads local_testing_config.xml element by element into builder. */
public final class LocalTestingConfigParser {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("LocalTestingConfigParser");

    public final XmlPullParser parser;
    public final LocalTestingConfig.Builder builder = new LocalTestingConfig.Builder();

    public LocalTestingConfigParser(XmlPullParser parser) {
        this.parser = parser;
    }

    /** Finds the element name and hands each of its direct children to handler. */
    public void readElement(String name, ConfigElementHandler handler) throws IOException, XmlPullParserException {
        while (parser.getEventType() != XmlPullParser.START_TAG || !name.equals(parser.getName())) {
            if (parser.next() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Missing element " + name);
            }
        }
        // Children are START_TAGs at depth + 1, and an END_TAG back at depth closes this element.
        // For example, with the element at depth 1, tags at depth 3 reach no handler from this
        // loop.
        int depth = parser.getDepth();
        while (true) {
            int event = parser.next();
            // A nested readElement returns on its own closing tag, and the caller's loop then
            // steps past that tag with next().
            if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
                return;
            }
            if (event == XmlPullParser.START_TAG && parser.getDepth() == depth + 1) {
                handler.handle(parser.getName());
            }
        }
    }

    /**
     * A missing attribute, or a value that Integer.parseInt rejects such as "12a", yields
     * fallback. Only the parse failure is logged.
     */
    int intAttribute(String name, int fallback) {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LOGGER.warn("Invalid %s: %s", name, value);
            return fallback;
        }
    }
}
