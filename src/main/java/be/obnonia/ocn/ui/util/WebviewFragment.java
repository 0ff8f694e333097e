/*
 * Shows the page whose URL newInstance stores in the fragment's arguments, building a fresh
 * WebView from it each time the view is created.
 */
package be.obnonia.ocn.ui.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page inside the app.
 */
public class WebviewFragment extends Fragment {

    private static final String URL_KEY = "URL_KEY";

    /**
     * Keeping the URL in the arguments lets it survive when the system re-creates the fragment.
     */
    public static WebviewFragment newInstance(String url) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Throws if the fragment was made without newInstance, because getArguments() is then
        // null.
        webView.loadUrl(getArguments().getString(URL_KEY));
        return webView;
    }
}
