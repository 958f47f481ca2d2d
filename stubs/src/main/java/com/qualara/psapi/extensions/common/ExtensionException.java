// Stand-in for the client API's failure of extension code, with its diagnostics.
package com.qualara.psapi.extensions.common;

import java.util.ArrayList;
import java.util.List;

public class ExtensionException extends Exception {
    private final List<Diagnostic> diagnostics = new ArrayList<>();

    public ExtensionException() {
    }

    public ExtensionException(int severity, String message) {
        super(message);
        addDiagnostic(severity, message);
    }

    public void addDiagnostic(int severity, String detail) {
        diagnostics.add(new Diagnostic(severity, detail));
    }

    public List<Diagnostic> getDiagnostics() {
        return diagnostics;
    }

    /** A diagnostic carried by the exception. */
    public static class Diagnostic extends com.qualara.psapi.extensions.common.Diagnostic {
        public Diagnostic(int severity, String detail) {
            super(severity, detail, null);
        }
    }
}
