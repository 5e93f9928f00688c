/*
 * Maps each module to the split-install error code to simulate, with defaultErrorCode as the
 * fallback. The parser fills the package-private Builder field by field. build() copies the
 * builder's map, so later edits to the builder don't reach a config it already built.
 */
package localtesting;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * local_testing_config.xml: the split-install error to simulate, by default and per module
 * (0 = no error).
 */
public final class LocalTestingConfig {
    public static final LocalTestingConfig DEFAULT = new LocalTestingConfig(0, Collections.emptyMap());

    public final int defaultErrorCode;
    public final Map<String, Integer> errorCodeByModule;

    public LocalTestingConfig(int defaultErrorCode, Map<String, Integer> errorCodeByModule) {
        this.defaultErrorCode = defaultErrorCode;
        this.errorCodeByModule = errorCodeByModule;
    }

    /** The error installing module gives. */
    public int errorCodeFor(String module) {
        // A module absent from the map gets defaultErrorCode. With {a=5} and default 0, "a" gives
        // 5 and "b" gives 0.
        Integer code = errorCodeByModule.get(module);
        return code != null ? code : defaultErrorCode;
    }

    public static final class Builder {
        int defaultErrorCode;
        final Map<String, Integer> errorCodeByModule = new HashMap<>();

        public LocalTestingConfig build() {
            return new LocalTestingConfig(defaultErrorCode, new HashMap<>(errorCodeByModule));
        }
    }
}
