package app.common.storage.xml;

/** Checks on values read from settings and server answers. */
public class StringChecks {

    /** True for null, blank or the text "null". */
    public static boolean isInvalid(String value) {
        // Trimmed first, so spaces only and " NULL " also count as invalid.
        return value == null || value.trim().isEmpty() || "null".equalsIgnoreCase(value.trim());
    }
}
