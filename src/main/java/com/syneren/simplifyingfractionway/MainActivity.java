/*
 * Runs the fraction simplifier screen with a navigation drawer. Tapping the button checks that
 * both boxes are filled and parses them as integers. It then passes them to Hitungan, shows the
 * reduced fraction in a TextView and the explanation in a WebView, and lets iklan count the click
 * and perhaps show an interstitial ad. Drawer items switch the WebView between the explanation and
 * a list of store links, or open a share intent or an about dialog. Store links tapped in the
 * WebView are handed to another app through an intent.
 */
package com.syneren.simplifyingfractionway;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    EditText pmb, pyb;
    Button btHitung;
    TextView tvHasil;
    WebView wvKet;
    TableLayout llfrac;
    Hitungan hit;
    AdView mAdView;
    iklan ikl;
    /**
     * Steps run in a fixed order: the calculation must finish before hasil() reads its strings,
     * and the ad counter moves only after a result is shown, so empty or unparsable input neither
     * shows a result nor counts toward an ad.
     */
    View.OnClickListener klik = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cekValidasi()) {
                // cekValidasi only rules out empty text; Integer.valueOf throws
                // NumberFormatException for any text that is not an integer, and then nothing is
                // computed.
                int nPmb, nPyb;
                try {
                    nPmb = Integer.valueOf(pmb.getText().toString());
                    nPyb = Integer.valueOf(pyb.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                hit.penyederhaan_pecahan( nPmb, nPyb);
                hasil();
                ikl.iklanMuncul();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // iklan must exist before the banner listener and the first banner load below use it;
        // Hitungan gets this activity so it can read string resources.
        ikl=new iklan(this);
        hit = new Hitungan(this);
        pmb = findViewById(R.id.pmb);
        pyb = findViewById(R.id.pyb);
        tvHasil = findViewById(R.id.tvHasil);
        wvKet = findViewById(R.id.wvKet);
        btHitung = findViewById(R.id.btHitung);
        mAdView = findViewById(R.id.adView);
        btHitung.setOnClickListener(klik);
        llfrac = findViewById(R.id.llFrac);
        // When a banner ad is closed, a fresh banner request is made so the slot is filled again.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ikl.tampilIklanKecil(mAdView);
            }
        });
        ikl.tampilIklanKecil(mAdView);
        wvKet.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This older overload and the request-based one below route to the same handler;
                // the second is the one used from Android N on.
                return handleUri(Uri.parse(url));
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUri(request.getUrl());
            }

            // Only market links are opened outside the WebView
            private boolean handleUri(Uri uri) {
                String host = uri.getHost();
                String scheme = uri.getScheme();

                switch (scheme) {
                    case "market":
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(i);
                        return true;
                    default:
                        return false;
                }
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Renders the stored results. The reduced fraction goes through Html.fromHtml, using the
     * overload that takes a flag on Android N or later. The explanation is loaded into the WebView
     * with the asset folder as base URL, so the relative style.css link in that HTML loads from
     * the app's assets.
     */
    void hasil() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvHasil.setText(Html.fromHtml(hit.ambilHasilAngka(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvHasil.setText(Html.fromHtml(hit.ambilHasilAngka()));
        }
        wvKet.loadDataWithBaseURL("file:///android_asset/", hit.ambilHasil(), "text/html", "UTF-8", null);
    }

    /**
     * Returns true only when both boxes hold some text; whether that text is a number is left to
     * the parsing in the click listener.
     */
    boolean cekValidasi() {
        boolean vPmb = false, vPyb = false;
        if (!pmb.getText().toString().equals("")) {
            vPmb = true;
        }
        if (!pyb.getText().toString().equals("")) {
            vPyb = true;
        }
        if (vPmb && vPyb)
            return true;
        else
            return false;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Exit clears both the saved click count and the in-memory copy, so the ad schedule starts
        // again from zero at the next click.
        if (id == R.id.action_exit) {
            ikl.sp.resetKlik();
            ikl.sp.nilaiKlik=0;
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The calculator item shows the inputs again and blanks the explanation view.
        if (id == R.id.nav_camera) {
            buka();
            wvKet.loadUrl("about:blank");
        } else if (id == R.id.nav_app) {
            String pesan = "<center><h3>" + getString(R.string.more_apps) + "</h3><center>";
            pesan += "<br /><br /><a href=\"market://details?id=com.example.fpb\" target=\"_top\">" + getString(R.string.hfcCalc) + "</a>";
            pesan += "<br /><a href=\"market://details?id=com.example.fractionconverter\" target=\"_top\">" + getString(R.string.fractodec) + "</a>";
            tutup();
            wvKet.loadData(pesan, "text/html", "UTF-8");
        } else if (id == R.id.nav_share) {
            Intent berbagi = new Intent();
            berbagi.setAction(Intent.ACTION_SEND);
            berbagi.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            berbagi.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareAp) + " https://play.google.com/store/apps/details?id=com.example.simplifyingfractionway");
            berbagi.setType("text/plain");
            startActivity(berbagi);
        } else if (id == R.id.nav_send) {
            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                alertDialog.setMessage(Html.fromHtml(about(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                alertDialog.setMessage(Html.fromHtml(about()));
            }
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();
        }
        // The drawer is closed after every item, and returning true marks the selection as
        // handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Hides the input fields and the calculate button; buka below shows them again.
     */
    void tutup(){
        if (llfrac.getVisibility()==View.VISIBLE)
            llfrac.setVisibility(View.GONE);
        if (btHitung.getVisibility()==View.VISIBLE)
            btHitung.setVisibility(View.GONE);
    }
    void buka(){
        if (llfrac.getVisibility()==View.GONE)
            llfrac.setVisibility(View.VISIBLE);
        if (btHitung.getVisibility()==View.GONE)
            btHitung.setVisibility(View.VISIBLE);
    }
    /**
     * Returns the about text as HTML, in Indonesian when the language code is "in" and in English
     * otherwise.
     */
    private String about() {
        String teks = "";
        if (Locale.getDefault().getLanguage().equals("in"))
            teks = "Aplikasi ini dibuat oleh Andi Pratama <br />" +
                    "<p><table><tr><td>Blog </td><td><a href='http://author-blog.example'> http://author-blog.example</a>" +
                    "</td></tr></p><p><tr><td>Web Kursus </td><td> <a href='http://kursus.author-blog.example'>kursus.author-blog.example" +
                    "</a></td></tr></table></p>";
        else
            teks = "This Application is made by Andi Pratama <br /><p>" +
                    "<table><tr><td>Blog </td><td><a href='http://author-blog.example'> http://author-blog.example</a></td></tr></p><p>" +
                    "<tr><td>Course Website </td><td> <a href='http://kursus.author-blog.example'>kursus.author-blog.example</a>" +
                    "</td></tr></p></table></p>";
        return teks;
    }
}
