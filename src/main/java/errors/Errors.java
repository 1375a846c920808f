/*
 * Rebuilds a throwable of the same runtime class through its public String constructor, using
 * reflection, then copies the old stack trace across. A class without such a constructor, or whose
 * constructor throws, ends in IllegalArgumentException.
 */
package errors;

public final class Errors {

    /**
     * A throwable of the same class carrying the message and the given one's stack trace.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> T withMessage(T throwable, String message) {
        try {
            T copy = (T) throwable.getClass().getConstructor(String.class).newInstance(message);
            copy.setStackTrace(throwable.getStackTrace());
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
