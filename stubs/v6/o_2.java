// Stand-in for the Flutter embedding's method-channel result (not served). It keeps the one reply
// that a handler gives, for the Dart side to read.
package v6;

import bridge.Reply;
import calls.CallResult;
import u6.l_2;

public final class o_2 implements l_2, Reply, CallResult {
    public volatile boolean answered;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;
    public boolean notImplemented;

    /**
     * A second reply overwrites the first here; the engine's reply throws IllegalStateException
     * once one has been sent.
     */
    @Override
    public void c(Object value) {
        this.value = value;
        answered = true;
    }

    @Override
    public void b(String code, String message, Object details) {
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
        answered = true;
    }

    @Override
    public void a() {
        notImplemented = true;
        answered = true;
    }

    @Override
    public void send(Object value) {
        c(value);
    }

    @Override
    public void success(Object value) {
        c(value);
    }

    @Override
    public void error(String code, String message, Object details) {
        b(code, message, details);
    }

    @Override
    public String toString() {
        if (!answered) return "(no reply yet)";
        if (notImplemented) return "not implemented";
        if (errorCode != null) return "error " + errorCode + ": " + errorMessage;
        return String.valueOf(value);
    }
}
