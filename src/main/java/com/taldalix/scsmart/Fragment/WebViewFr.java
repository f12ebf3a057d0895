/*
 * Shows one web page in a WebView with zoom, DOM storage and JavaScript enabled, taking its
 * address from the Utils singleton. The address is read only once, in onCreateView, so it must be
 * set in Utils before this fragment's view is created.
 */
package com.taldalix.scsmart.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Utils;

public class WebViewFr extends Fragment {

    View view;
    String postUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_web_view, container, false);
        WebView webView = view.findViewById(R.id.id_web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // Scripts may run, but window.open calls without a user gesture are not allowed to open
        // windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setJavaScriptEnabled(true);
        // Keeps script in file URLs from reading content from other origins, which matters if the
        // loaded page is a local file.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.setHorizontalScrollBarEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        postUrl = Utils.getInstance().getWebViewUrl();
        webView.loadUrl(postUrl);
        // Runs right after the load is issued. clearCache(true) also removes disk-cached files,
        // and clearHistory leaves no earlier pages to go back to.
        webView.clearCache(true);
        webView.clearHistory();
        return view;
    }
}
