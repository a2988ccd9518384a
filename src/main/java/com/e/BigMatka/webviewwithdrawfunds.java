/*
 * Loads the address passed in the "charturl" intent extra into a WebView, with a back image wired
 * to the back-press dispatcher. The nested client shows a short toast for each load error. It
 * keeps every navigation inside the same WebView by loading the target there and returning true.
 */
package com.e.BigMatka;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public final class webviewwithdrawfunds extends AppCompatActivity {

    public WebView webView;
    public ImageView backImage;

    public String chartUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewwithdrawfunds);

        // String.valueOf turns a missing extra into the text "null", so loadUrl never receives a
        // null argument.
        chartUrl = String.valueOf(getIntent().getStringExtra("charturl"));

        backImage = findViewById(R.id.imgback);

        backImage.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new UrlWebViewClient(this));
        webView.loadUrl(chartUrl);
    }

    public static final class UrlWebViewClient extends WebViewClient {
        public final Activity activity;

        public UrlWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedError(
                WebView view,
                WebResourceRequest request,
                WebResourceError error
        ) {
            // The toast text joins the prefix with the error object's toString output.
            Toast.makeText(activity, "Got Error! " + error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(
                WebView view,
                WebResourceRequest request
        ) {

            // A null request becomes the text "null", and a null view skips the load. Either way,
            // returning true tells WebView the navigation is already handled.
            String url = String.valueOf(request != null ? request.getUrl() : null);
            if (view != null) {
                view.loadUrl(url);
            }
            return true;
        }
    }
}
