/*
 * Holds a language code and a country code exactly as passed in; the language is a public field
 * and the country is read through a getter.
 */
package locale;

public final class LocaleSettings {
    public final String languageCode;
    private final String countryCode;

    public LocaleSettings(String languageCode, String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
