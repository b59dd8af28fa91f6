/*
 * Drives MainActivity under Robolectric through its widgets, navigation drawer, toolbar menu and
 * back key. It checks the visible result, the HTML loaded into the explanation WebView, started
 * intents, the about dialog, and the count stored under "klik" in the "dataKlik" preferences. Each
 * test gets a fresh activity from setUp. The helpers fill and press the calculator, fire drawer
 * items, and read back the WebView shadow, the stored count and log lines. Ad behaviour is seen
 * only through the log lines that the com.google.android.gms.ads classes write under their own
 * class names.
 */
package com.syneren.simplifyingfractionway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and visible, so the layout,
        // menus and first ad requests exist before each test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Writes both fields as raw text and clicks btHitung, so each call goes through the activity's
     * own parsing and click counting; nothing is cleared between calls.
     */
    void calculate(String numerator, String denominator) {
        ((EditText) activity.findViewById(R.id.pmb)).setText(numerator);
        ((EditText) activity.findViewById(R.id.pyb)).setText(denominator);
        activity.findViewById(R.id.btHitung).performClick();
    }

    /**
     * Runs the menu item as if it were picked in the NavigationView, reaching the activity's item
     * handling without opening the drawer.
     */
    void drawer(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
    }

    ShadowWebView explanation() {
        return shadowOf((WebView) activity.findViewById(R.id.wvKet));
    }

    /**
     * Reads the stored count with a default of 0, so a count never written reads as zero.
     */
    int clicks() {
        return activity.getSharedPreferences("dataKlik", Context.MODE_PRIVATE).getInt("klik", 0);
    }

    /**
     * Counts lines for a tag whose message starts with the given text; InterstitialAd logs "loadAd
     * " or "show " followed by its unit id, so a prefix match ignores the id.
     */
    long logs(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    @Test
    public void simplifiesAndExplains() {
        // 12/18 has HCF 6, and 12 : 6 = 2, 18 : 6 = 3 give 2/3; the explanation also divides in
        // steps, 12 : 2 then 6 : 3.
        calculate("12", "18");
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tvHasil)).getText().toString().trim());
        ShadowWebView.LoadDataWithBaseURL page = explanation().getLastLoadDataWithBaseURL();
        // The base URL points at the app assets so the relative style.css link in the page
        // resolves.
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains("href=\"style.css\""));
        assertTrue(page.data.contains("<sup>12 : 2</sup>"));
        assertTrue(page.data.contains("<sup>6 : 3</sup>"));
        assertTrue(page.data.contains("HCF number from 12 and 18 is 6"));
        // One successful calculation raises the stored count from 0 to 1.
        assertEquals(1, clicks());
    }

    @Test
    @Config(qualifiers = "in")
    public void explainsInIndonesian() {
        // The "in" qualifier selects the Indonesian resources, so the HCF sentence comes from the
        // translated string.
        calculate("12", "18");
        assertTrue(explanation().getLastLoadDataWithBaseURL().data.contains("Angka FPB dari 12 dan 18 adalah 6"));
    }

    @Test
    public void emptyOrNonIntegerFieldComputesNothing() {
        // An empty denominator, a blank numerator, a lone minus sign and 99999999999, above the
        // int maximum of 2147483647, must each leave the result empty, load no explanation and
        // count no click.
        calculate("12", "");
        calculate(" ", "18");
        calculate("12", "-");
        calculate("12", "99999999999");
        assertEquals("", ((TextView) activity.findViewById(R.id.tvHasil)).getText().toString());
        assertEquals(null, explanation().getLastLoadDataWithBaseURL());
        assertEquals(0, clicks());
    }

    @Test
    public void moreAppsThenCalculatorAgain() {
        // nav_app hides the fraction inputs and the button and loads a page carrying the market
        // link checked below.
        drawer(R.id.nav_app);
        assertEquals(View.GONE, activity.findViewById(R.id.llFrac).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btHitung).getVisibility());
        assertTrue(explanation().getLastLoadData().data.contains("market://details?id=com.example.fpb"));

        WebView wv = activity.findViewById(R.id.wvKet);
        // The WebView client must take over market links by starting an ACTION_VIEW intent, and
        // return false for other links so the WebView loads them itself.
        assertTrue(explanation().getWebViewClient().shouldOverrideUrlLoading(wv, "market://details?id=com.example.fpb"));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.fpb", market.getDataString());
        assertFalse(explanation().getWebViewClient().shouldOverrideUrlLoading(wv, "http://author-blog.example"));

        // Going back to the calculator item restores both views and blanks the explanation page.
        drawer(R.id.nav_camera);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFrac).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btHitung).getVisibility());
        assertEquals("about:blank", explanation().getLastLoadedUrl());
    }

    @Test
    public void shares() {
        // nav_share must start a plain-text ACTION_SEND whose subject is the app name and whose
        // text begins with the shareAp string.
        drawer(R.id.nav_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.shareAp)));
    }

    @Test
    public void aboutDialogClosesOnOk() {
        // nav_send opens the about dialog; clicking OK posts the dismissal to the main looper, so
        // the looper is idled before the dialog is checked again.
        drawer(R.id.nav_send);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        TextView message = about.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("This Application is made by Andi Pratama"));
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(about.isShowing());
    }

    @Test
    public void exitResetsCountAndFinishes() {
        // One calculation makes the stored count nonzero so the reset is visible; idling the
        // looper lets the toolbar menu be built before its item is looked up.
        calculate("2", "4");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ShadowLooper.idleMainLooper();
        assertEquals("Exit", toolbar.getMenu().findItem(R.id.action_exit).getTitle());
        shadowOf(activity).clickMenuItem(R.id.action_exit);
        // Exit must zero both the stored count and the static nilaiKlik, then finish the activity.
        assertEquals(0, clicks());
        assertEquals(0, SimpanPreferences.nilaiKlik);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open at once; the listener then
        // records each later drawer state.
        drawer.openDrawer(GravityCompat.START, false);
        int[] state = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        activity.onBackPressed();
        // The closing slide starts; under Robolectric it never settles.
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
        assertFalse(activity.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, back reaches the default handling and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialOnFourthCalculation() {
        // Creating the activity requests the banner exactly once.
        assertEquals(1, logs("AdView", "loadAd"));
        for (int i = 0; i < 3; i++) {
            calculate("12", "18");
        }
        // Three calculations leave the count at 3, so no interstitial is shown and only the first
        // interstitial load is logged.
        assertEquals(0, logs("InterstitialAd", "show"));
        assertEquals(1, logs("InterstitialAd", "loadAd"));
        calculate("12", "18");
        // The fourth calculation shows the interstitial; show calls onAdClosed at once, and the
        // test expects a further load to follow it.
        assertEquals(1, logs("InterstitialAd", "show"));
        assertTrue(logs("InterstitialAd", "loadAd") > 1);
        assertEquals(4, clicks());
    }
}
