// Stand-in for androidx.webkit.JavaScriptReplyProxy: posts a reply back to the page that sent a message.
package androidx.webkit;

public abstract class JavaScriptReplyProxy {
    public abstract void postMessage(String message);
}
