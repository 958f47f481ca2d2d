// Stand-in for the client API's diagnostic (error or warning, optionally about one property).
package com.qualara.psapi.extensions.common;

public class Diagnostic {
    public static final int ERROR = 1;
    public static final int WARNING = 2;

    private final int severity;
    private final String detail;
    private final String property;

    public Diagnostic(int severity, String detail, String property) {
        this.severity = severity;
        this.detail = detail;
        this.property = property;
    }

    public static Diagnostic error(String detail) {
        return new Diagnostic(ERROR, detail, null);
    }

    public static Diagnostic warning(String detail) {
        return new Diagnostic(WARNING, detail, null);
    }

    public static Diagnostic propertyError(String property, String detail) {
        return new Diagnostic(ERROR, detail, property);
    }

    public static Diagnostic propertyWarning(String property, String detail) {
        return new Diagnostic(WARNING, detail, property);
    }

    public int getSeverity() {
        return severity;
    }

    public String getDetail() {
        return detail;
    }

    public String getProperty() {
        return property;
    }

    @Override
    public String toString() {
        return (severity == ERROR ? "error" : "warning") + (property == null ? "" : " [" + property + "]") + ": " + detail;
    }
}
