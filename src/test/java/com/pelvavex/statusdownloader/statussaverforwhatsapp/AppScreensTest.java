/*
 * Drives the app's screens in Robolectric: the launch path, the splash screen's policy prompt and
 * timed hand-off, the drawer's page switching and outgoing intents, back handling, and the ad
 * switches. startSplash and startMain run the full activity setup, and startMain grants storage
 * permission first so the status pages can load. startedBy fires a drawer menu item and returns
 * the intent it started, which target reduces to a class name.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.RemoteAdValues;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.ActivityHDWallpapers;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.ActivityHowToUseApp;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.MainActivity;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.SplashActivity;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import app.core.base.service.ContextService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppScreensTest extends AppUnderTest {

    private SplashActivity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private MainActivity startMain() {
        grantStoragePermission();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The class an intent starts, null for none. */
    private static String target(Intent intent) {
        // Null passes through, so a test can assert that nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Intent startedBy(MainActivity activity, int navItem) {
        NavigationView nav = activity.findViewById(ViewIds.nav_view);
        // Runs the item's handler as a tap on it would, without the drawer being opened.
        nav.getMenu().performIdentifierAction(navItem, 0);
        // getNextStartedActivity takes the intent off the queue, so each call sees only what the
        // latest action started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsTheApplicationItsContainerAndTheSplashScreen() {
        // The application class and the AdViewModel from the Koin container show that start-up
        // wired the app together.
        assertEquals(MyApplicationClass.class, app.getClass());
        assertEquals(AdViewModel.class, adViewModel().getClass());
        // The launcher intent resolves to the splash screen, making it the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), target(launch));
    }

    @Test
    public void firstLaunchAsksForThePolicyAndAcceptingOpensMain() {
        SplashActivity splash = startSplash();
        // With no stored answer the accept button and terms show and the loader stays hidden.
        assertEquals(View.VISIBLE, splash.findViewById(ViewIds.btnAccept).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(ViewIds.tvTermsAndConditions).getVisibility());
        assertEquals(View.GONE, splash.findViewById(ViewIds.avi).getVisibility());

        splash.findViewById(ViewIds.btnAccept).performClick();
        // The click stores the answer under privacy_policy, then starts MainActivity and finishes
        // the splash.
        assertTrue(adViewModel().isPrivacyPolicyAccepted("privacy_policy"));
        assertEquals(MainActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchShowsTheLoaderAndOpensMainAfterTheDelay() {
        // Storing the answer first sends the splash down the later-launch path.
        adViewModel().setPrivacyPolicyAccepted("privacy_policy", true);
        SplashActivity splash = startSplash();
        assertEquals(View.VISIBLE, splash.findViewById(ViewIds.avi).getVisibility());
        assertEquals(View.GONE, splash.findViewById(ViewIds.btnAccept).getVisibility());
        assertEquals(View.GONE, splash.findViewById(ViewIds.tvTermsAndConditions).getVisibility());

        // The delay is pinned to 7000 ms: at 6900 ms nothing has started, and 100 ms more starts
        // MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6_900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
        // A second poll returning null shows exactly one start was queued.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void drawerSwitchesBetweenTheStatusPages() {
        MainActivity activity = startMain();
        ViewPager pages = activity.findViewById(ViewIds.viewPagerMain);
        NavigationView nav = activity.findViewById(ViewIds.nav_view);
        assertEquals(1, pages.getCurrentItem()); // WhatsApp is not installed: the business page
        // Each drawer item selects its page of the main pager: nav_simple page 0, nav_business
        // page 1.
        nav.getMenu().performIdentifierAction(R.id.nav_simple, 0);
        assertEquals(0, pages.getCurrentItem());
        nav.getMenu().performIdentifierAction(R.id.nav_business, 0);
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void drawerOpensTheOtherScreensAndLinks() {
        MainActivity activity = startMain();
        assertEquals(ActivityHDWallpapers.class.getName(), target(startedBy(activity, R.id.nav_wallpapers)));

        // nav_send opens the how-to screen; building that screen from the same intent checks its
        // text view shows the how_to_use_text string.
        Intent howTo = startedBy(activity, R.id.nav_send);
        assertEquals(ActivityHowToUseApp.class.getName(), target(howTo));
        ActivityHowToUseApp howToScreen = Robolectric.buildActivity(ActivityHowToUseApp.class, howTo).setup().get();
        assertEquals(app.getString(R.string.how_to_use_text),
                ((TextView) howToScreen.findViewById(R.id.tvHowToUse)).getText().toString());

        // Share wraps an ACTION_SEND intent in a chooser; its text is the share message, two
        // spaces, then the package name.
        Intent chooser = startedBy(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.id_share_app_msg) + "  " + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The two arrays line up by index: each link item must open an ACTION_VIEW intent for the
        // address at the same index.
        int[] linkItems = {R.id.nav_rate, R.id.action_moreapps, R.id.nav_privacy_policy};
        String[] urls = {"https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                "https://play.google.com/store/apps/developer?id=Example+Studio",
                "https://sites.google.com/view/examplestudio/home"};
        for (int i = 0; i < linkItems.length; i++) {
            Intent view = startedBy(activity, linkItems[i]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
    }

    @Test
    public void backShowsTheExitDialogWhoseExitFinishes() {
        MainActivity activity = startMain();
        // With the drawer closed, back shows the exit dialog instead of finishing at once.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView exit = dialog.findViewById(R.id.exit_btn);
        assertEquals(app.getString(R.string.exit), exit.getText().toString());
        // Tapping exit both dismisses the dialog and finishes the activity.
        exit.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        MainActivity activity = startMain();
        DrawerLayout drawer = activity.findViewById(ViewIds.drawer_layout);
        // Passing false opens without animation, so the drawer is fully open before back is
        // pressed.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // Robolectric draws no frames: this one ends the closing slide
        shadowOf(getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No dialog and no finish: back was spent on closing the drawer.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void adSwitchesHoldTheirOwnRemoteValues() {
        AdViewModel ads = adViewModel();
        // Switch values are set asynchronously; the test waits until the set-as-wallpaper switch
        // has one before reading all nine.
        waitFor(() -> ads.getSetAsWallpaperClickInterstitial().getValue() != null);
        // A freshly built RemoteAdValues supplies the expected value for each of the nine switches
        // compared below.
        RemoteAdValues remote = new RemoteAdValues();
        assertEquals(remote.getSplash_screen_native(), ads.getSplashScreenNative().getValue());
        assertEquals(remote.getSplash_close_interstitial(), ads.getSplashCloseInterstitial().getValue());
        assertEquals(remote.getInside_drawer_menu_native(), ads.getInsideDrawerNative().getValue());
        assertEquals(remote.getHome_screen_inside_list_native(), ads.getHomeScreenInsideListNative().getValue());
        assertEquals(remote.getHome_screen_item_click_interstitial(), ads.getHomeItemClickInterstitial().getValue());
        assertEquals(remote.getWlpaper_screen_inside_list_native(), ads.getWallpaperInsideListNative().getValue());
        assertEquals(remote.getWalpaper_click_interstitial(), ads.getWallpaperClickInterstitial().getValue());
        assertEquals(remote.getWalpaper_downld_click_interstitial(),
                ads.getWallpaperDownloadClickInterstitial().getValue());
        assertEquals(remote.getSet_asWalpaper_click_interstitial(),
                ads.getSetAsWallpaperClickInterstitial().getValue());

        // A config with an empty defaults map is built into a second AdViewModel; its
        // wallpaper-click switch must still come out equal to the RemoteAdValues value.
        FirebaseRemoteConfig emptyConfig = FirebaseRemoteConfig.getInstance();
        emptyConfig.setDefaults(Collections.emptyMap()); // an empty value, as when nothing was ever fetched
        AdViewModel defaults = new AdViewModel(emptyConfig, FirebaseAuth.getInstance(),
                FirebaseDatabase.getInstance(), new ContextService(app));
        waitFor(() -> defaults.getSetAsWallpaperClickInterstitial().getValue() != null);
        assertEquals(remote.getWalpaper_click_interstitial(), defaults.getWallpaperClickInterstitial().getValue());
    }
}
