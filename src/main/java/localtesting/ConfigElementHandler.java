/*
 * Handles each child element that LocalTestingConfigParser.readElement reports, writing into the
 * parser's shared builder. On split-install-errors, a kind-0 handler stores the default code and
 * then walks that element with a kind-1 handler, which records a code per module. Other element
 * names are skipped at both levels.
 */
package localtesting;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Children of one level of local_testing_config.xml. Kind 0, the root's children:
 * split-install-errors (defaultErrorCode); kind 1, its children: split-install-error (module,
 * errorCode).
 */
public final class ConfigElementHandler {
    private final LocalTestingConfigParser parser;
    private final int kind;

    public ConfigElementHandler(LocalTestingConfigParser parser, int kind) {
        this.parser = parser;
        this.kind = kind;
    }

    public void handle(String element) throws IOException, XmlPullParserException {
        if (kind == 0) {
            if ("split-install-errors".equals(element)) {
                parser.builder.defaultErrorCode = parser.intAttribute("defaultErrorCode", 0);
                parser.readElement(element, new ConfigElementHandler(parser, 1));
            }
            return;
        }
        if ("split-install-error".equals(element)) {
            String module = parser.parser.getAttributeValue(null, "module");
            // An entry with no module attribute is dropped, and a missing or non-numeric errorCode
            // is stored as 0.
            if (module != null) {
                parser.builder.errorCodeByModule.put(module, parser.intAttribute("errorCode", 0));
            }
        }
    }
}
