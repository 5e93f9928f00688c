/*
 * Holds a context and formats locales as a language code with an optional country suffix.
 */
package app.split;

import android.content.Context;

import java.util.Locale;

public final class LocaleHelper {
    public final Context context;

    /**
     * Joins language and country with an underscore, so English in the US gives "en_US". With an
     * empty country only the language is returned, for example "fr".
     */
    public static String formatLocale(Locale locale) {
        String language = locale.getLanguage();
        String languageCode = String.valueOf(language);
        String suffix = "";
        if (!locale.getCountry().isEmpty()) {
            language = String.valueOf(locale.getCountry());
            String separator = String.valueOf("_");
            // The suffix becomes "_" plus the country, such as "_US".
            language = language.length() != 0 ? separator.concat(language) : new String(separator);
        } else {
            language = suffix;
        }
        suffix = String.valueOf(language);
        language = suffix.length() == 0 ? new String(languageCode) : languageCode.concat(suffix);
        return language;
    }

    public LocaleHelper(Context context) {
        this.context = context;
    }
}
