/*
 * Global mutable slots for the option and choice lists, null until assigned.
 */
package lists;

public final class Lists {
    public static OptionList options;
    public static ChoiceList choices;
}
