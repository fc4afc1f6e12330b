/*
 * Keeps two copies of the document in step: the html field and the page in the WebView. Every edit
 * first goes through change, which pushes the old html onto undos and clears redos. It then goes
 * through exec, which sends the matching RE call or queues it in pending until onPageFinished. The
 * page writes back through the changed method of the RichEditorHost bridge. undo and redo move
 * html between the two stacks and ask the page to do the same.
 */
package com.sky.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * A rich-text editor on a WebView over assets/editor.html, an editable body with the small RE
 * functions this class calls. The HTML is also kept here: setHtml stores it, and each toolbar
 * action and insertImage changes this copy as it does the page (an action applies to the text
 * selected on the page, or to all of it, which is what this copy does, having no selection). The
 * page hands back what the user types, so getHtml returns what was composed, also where the page
 * runs no script. Scripts wait for the page to load.
 */
public class RichEditor extends WebView {
    /**
     * volatile because the bridge writes it from a background thread, not the UI thread.
     */
    private volatile String html = "";
    private final List<String> undos = new ArrayList<>();
    private final List<String> redos = new ArrayList<>();
    /**
     * Scripts issued before the page has loaded; they run in order once it finishes.
     */
    private final List<String> pending = new ArrayList<>();
    /**
     * Set once the page finishes loading; after that, exec sends scripts directly.
     */
    private boolean ready;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void changed(String pageHtml) {
                // Typed text replaces html directly and records no undo step.
                html = pageHtml;
            }
        }, "RichEditorHost");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Running the queue in order keeps the queued edits in the sequence they were
                // made.
                ready = true;
                for (String js : pending) {
                    evaluateJavascript(js, null);
                }
                pending.clear();
            }
        });
        loadUrl("file:///android_asset/editor.html");
    }

    public void setHtml(String contents) {
        change(contents == null ? "" : contents);
        // Sends the stored html, so a null argument reaches the page as an empty document.
        exec("RE.setHtml(" + quote(html) + ")");
    }

    public String getHtml() {
        return html;
    }

    public void undo() {
        // An empty stack leaves html as it is, but RE.undo still runs on the page.
        if (!undos.isEmpty()) {
            redos.add(html);
            // For example, after setHtml("a") and then setBold(), undos holds ["", "a"] and html
            // is "<b>a</b>"; undo moves that to redos and restores "a".
            html = undos.remove(undos.size() - 1);
        }
        exec("RE.undo()");
    }

    public void redo() {
        if (!redos.isEmpty()) {
            undos.add(html);
            html = redos.remove(redos.size() - 1);
        }
        exec("RE.redo()");
    }

    public void setBold() {
        format("b", "RE.setBold()");
    }

    public void setItalic() {
        format("i", "RE.setItalic()");
    }

    public void setStrikeThrough() {
        format("strike", "RE.setStrikeThrough()");
    }

    public void setUnderline() {
        format("u", "RE.setUnderline()");
    }

    /**
     * The level is used as given, e.g. 2 wraps the copy in h2.
     */
    public void setHeading(int level) {
        format("h" + level, "RE.setHeading(" + level + ")");
    }

    public void insertImage(String url, String alt) {
        // Both values are escaped so quotes or angle brackets can't end the attribute; a null
        // value becomes "null" through String.valueOf.
        String img = "<img src=\"" + escapeAttr(url) + "\" alt=\"" + escapeAttr(alt) + "\">";
        // In the kept copy the image is appended at the end.
        change(html + img);
        exec("RE.insertHtml(" + quote(img) + ")");
    }

    public void setEditorHeight(int px) {
        exec("RE.setHeight('" + px + "px')");
    }

    public void setEditorFontSize(int px) {
        exec("RE.setFontSize('" + px + "px')");
    }

    public void setEditorFontColor(int color) {
        // Masking drops the alpha so the colour has six hex digits, e.g. 0xFFFF0000 gives #FF0000.
        exec("RE.setTextColor('" + String.format("#%06X", 0xFFFFFF & color) + "')");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Applied to the view and, through RE.setPadding, to the page as pixel values.
        exec("RE.setPadding('" + left + "px','" + top + "px','" + right + "px','" + bottom + "px')");
    }

    public void setPlaceholder(String text) {
        exec("RE.setPlaceholder(" + quote(text) + ")");
    }

    public void loadCSS(String url) {
        exec("RE.loadCSS(" + quote(url) + ")");
    }

    private void format(String tag, String js) {
        // Wraps the whole kept copy, e.g. "x" with tag b becomes "<b>x</b>".
        change("<" + tag + ">" + html + "</" + tag + ">");
        exec(js);
    }

    private void change(String next) {
        undos.add(html);
        // A new edit discards anything that could have been redone.
        redos.clear();
        html = next;
    }

    private void exec(String js) {
        if (ready) {
            evaluateJavascript(js, null);
        } else {
            // Held until onPageFinished runs the queue.
            pending.add(js);
        }
    }

    private static String escapeAttr(String s) {
        // & is replaced first so the entities added after it are not escaped twice.
        return String.valueOf(s).replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String quote(String s) {
        // Backslashes are escaped first so the ones added for quotes and line breaks stay single;
        // the result is a single-quoted JavaScript string.
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r") + "'";
    }
}
