package com.dalmerel.reader;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import java.util.Collections;
import java.util.Map;

/**
 * Under Robolectric a WebView loads no page, so what a page would do is done here: a link or a bridge
 * call (scheme://host/invokeMethod?methodName=..) goes to the WebViewClient the app set, as the page's
 * navigation would; what the app sent back to the page (a javascript: URL) is the WebView's last load.
 */
public final class WebPage {
    private WebPage() {
    }

    /** The first WebView under the view (an activity's decor view, a fragment's root). */
    public static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The page navigates to url: true when the app's WebViewClient took it over. */
    public static boolean navigate(WebView web, String url) {
        Uri uri = Uri.parse(url);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    /** What the app last loaded into the page: the page URL or a javascript: call back. */
    public static String lastLoaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }
}
