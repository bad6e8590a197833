package im.dart.boot.common.constant;

/**
 * <p>Result codes of the library.</p>
 */
public enum DartCode {
    NOT_IMPLEMENTED;

    // An unchecked exception carrying this code's name and the message
    public RuntimeException exception(String message) {
        return new IllegalStateException(name() + ": " + message);
    }
}
