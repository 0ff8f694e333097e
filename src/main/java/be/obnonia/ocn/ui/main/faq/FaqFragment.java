/*
 * Drawer screen that shows the FAQ in a WebView with JavaScript on, loading a page chosen by the
 * device language. newInstance stores the position, title and image, which the DrawerFragment
 * getters return. onCreateView inflates the layout, binds the webview, runs inject, loads the page
 * and reports the screen to analytics.
 */
package be.obnonia.ocn.ui.main.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.IOCNManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;

import java.util.Locale;

import javax.inject.Inject;

/**
 * This fragment shows the FAQ view.
 */
public class FaqFragment extends DrawerFragment {

    @Inject
    ILoginManager mLoginManager;

    @Inject
    IOCNManager mOCNManager;

    public FaqFragment() {
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * This overload keeps the values only in fields and not in the argument bundle.
     */
    public void setArguments(int position, String title, int image) {
        mPosition = position;
        mTitle = title;
        mImageResource = image;
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static FaqFragment newInstance(int position, String title, int image) {
        FaqFragment myFragment = new FaqFragment();
        myFragment.setArguments(position, title, image);
        // The empty Bundle means getArguments returns non-null.
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    @InjectView(R.id.webview)
    WebView webview;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.fragment_main_faq, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_faq, container, false);

        // The views must be bound before setupViews, because it uses webview.
        ButterKnife.inject(this, rootView);
        inject();
        setupViews();

        ServiceProvider.get(AnalyticsService.class).trackScreen("FAQ");

        return rootView;
    }

    private void setupViews() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing the
        // URLs to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);

        // Pick the FAQ page matching the device language, English otherwise
        if (Locale.getDefault().getLanguage().equals("nl")) {
            // Only the language code is compared, so both nl_NL and nl_BE give "nl" and load the
            // Dutch page.
            webview.loadUrl(getString(R.string.faq_url_nl));
        } else if (Locale.getDefault().getLanguage().equals("fr")) {
            webview.loadUrl(getString(R.string.faq_url_fr));
        } else {
            webview.loadUrl(getString(R.string.faq_url_en));
        }
    }

    /**
     * The getters return the values passed to newInstance, or zero and null when the fragment was
     * created some other way.
     */
    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getImageResource() {
        return mImageResource;
    }
}
