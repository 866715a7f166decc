/*
 * Builds the main screen: a navigation drawer over a two-page status pager, native ad slots in the
 * drawer and the main layout, and an exit dialog on back. onCreate sets the layout, then
 * setupDrawer wires the toolbar, drawer toggle and menu routing, and setupContent picks the
 * pager's start page and starts loading the main ad. Views come through an id-keyed cache, so
 * repeated lookups return the same instance. Each ad is bound only from its load callback, and the
 * drawer ad is requested only when the view model's flag emits true. The column-count menu item
 * writes back through the lazily resolved view model.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.R;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.MyCustomViewPager;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.ViewIds;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.NativeAdManager;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter2.TabPagerAdapter;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.fragment.tabs.StatusTabsFragment;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.utils.FileUtilsKt;

import app.ui.main.viewmodel.StatusViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.anko.IntentsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {

    /**
     * Filled in the static block; getViewModel reads element 0 but obtains the value from the lazy
     * delegate alone.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties;
    /**
     * Set in setupContent just before setupViewPager reads it to choose the start page; it stays
     * false until then.
     */
    private boolean isWhatsappInstalled;
    /**
     * Created on first lookup and never evicted; a stored null reads as a miss, so an id that
     * found no view is searched again on every call.
     */
    private HashMap _$_findViewCache;
    /**
     * Nothing is resolved until getViewModel is first called; the two nulls mean no qualifier and
     * no parameters.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelInitializer(this, null, null));

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "viewModelMainActivity", "getViewModelMainActivity()Lcom/wastickers/newstickersforwhatsap/viewmodels/ViewModelMainActivity;");

        Reflection.property1(propertyReference);

        $$delegatedProperties = new KProperty[]{propertyReference};
    }

    /**
     * Must run after setContentView, since every view here is read through the cache and a missing
     * one would fail on its first use.
     */
    private final void setupDrawer() {
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(ViewIds.toolbar);

        toolbar.setTitle(getResources().getString(R.string.whatsapp_stauses));
        setSupportActionBar((Toolbar) _$_findCachedViewById(ViewIds.toolbar));
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, (Advance3DDrawerLayout) _$_findCachedViewById(ViewIds.drawer_layout), (Toolbar) _$_findCachedViewById(ViewIds.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ((Advance3DDrawerLayout) _$_findCachedViewById(ViewIds.drawer_layout)).addDrawerListener(drawerToggle);
        // Aligns the toolbar indicator with the drawer's current open state; otherwise the icon
        // may not match until the drawer first moves.
        drawerToggle.syncState();
        // Observed with this activity as lifecycle owner, so delivery stops when it is destroyed;
        // each true emission creates and loads a new native ad, and false does nothing.
        getViewModel().getDrawerAdEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean bool) {
                if (bool) {
                    final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(MainActivity.this, MainActivity.this.getString(R.string.fb_native_ad));
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Binding happens only on a successful load; onError is empty, so a
                            // failed request leaves the drawer as it was.
                            com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.MainActivity.showDrawerAd(MainActivity.this, nativeAd);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {
                        }
                    });
                    // Loading is asynchronous; the outcome arrives through the listener above.
                    nativeAd.loadAd();
                }
            }
        });
        NavigationView navigationView = (NavigationView) _$_findCachedViewById(ViewIds.nav_view);
        if (navigationView != null) {
            // A null tint list keeps the menu icons in their own colors instead of the theme tint.
            navigationView.setItemIconTintList(null);
        }
        NavigationView navigationView2 = (NavigationView) _$_findCachedViewById(ViewIds.nav_view);
        if (navigationView2 != null) {
            // Each branch switches the pager page, opens a browser page, shares, or starts another
            // activity; the drawer closes after any item, matched or not, and returning true marks
            // the tap as handled.
            navigationView2.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public final boolean onNavigationItemSelected(MenuItem menuItem) {
                    int itemId = menuItem.getItemId();
                    if (itemId == R.id.nav_simple) {
                        MyCustomViewPager myCustomViewPager = (MyCustomViewPager) MainActivity.this._$_findCachedViewById(ViewIds.viewPagerMain);
                        // Page 0 holds StatusTabsFragment(false) and page 1
                        // StatusTabsFragment(true), as added in setupViewPager.
                        myCustomViewPager.setCurrentItem(0);
                    } else if (itemId == R.id.action_moreapps) {
                        IntentsKt.browse(MainActivity.this, "https://play.google.com/store/apps/developer?id=Example+Studio", false);
                    } else if (itemId == R.id.nav_business) {
                        MyCustomViewPager myCustomViewPager2 = (MyCustomViewPager) MainActivity.this._$_findCachedViewById(ViewIds.viewPagerMain);
                        myCustomViewPager2.setCurrentItem(1);
                    } else if (itemId == R.id.nav_share) {
                        MainActivity.this.shareApp();
                    } else if (itemId == R.id.nav_send) {
                        MainActivity mainActivity = MainActivity.this;
                        mainActivity.startActivity(new Intent(mainActivity, ActivityHowToUseApp.class));
                    } else if (itemId == R.id.nav_rate) {
                        MainActivity mainActivity2 = MainActivity.this;
                        // Builds the store page address from this app's own package id.
                        IntentsKt.browse(mainActivity2, "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName(), false);
                    } else if (itemId == R.id.nav_privacy_policy) {
                        IntentsKt.browse(MainActivity.this, "https://sites.google.com/view/examplestudio/home", false);
                    } else if (itemId == R.id.nav_wallpapers) {
                        MainActivity mainActivity3 = MainActivity.this;
                        mainActivity3.startActivity(new Intent(mainActivity3, ActivityHDWallpapers.class));
                    }
                    ((Advance3DDrawerLayout) MainActivity.this._$_findCachedViewById(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START);
                    return true;

                }
            });
        }
        ((Advance3DDrawerLayout) _$_findCachedViewById(ViewIds.drawer_layout)).setViewRotation(GravityCompat.START, 17.0f);
    }

    /**
     * Fills the ad slot from the shared NativeAdManager ad only if that ad has finished loading;
     * otherwise it just asks the manager to load one, so this dialog shows no ad, and when no
     * shared ad exists nothing is requested.
     */
    private final void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog2);
        // Window size, transparent background and cancel rules are applied only when a window
        // exists; otherwise the dialog keeps its defaults and the case is only logged.
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Window window2 = dialog.getWindow();
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        } else {
            Log.i("i", "exitDialog.getWindow is null");
        }
        TextView textView = (TextView) dialog.findViewById(R.id.exit_btn);
        View adContainer = dialog.findViewById(R.id.native_ad_exit_dialog);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) adContainer;
        NativeAdBase nativeAdBase = NativeAdManager.nativeAd;
        if (nativeAdBase != null) {
            if (nativeAdBase.isAdLoaded()) {
                NativeAdManager.populateAdView(this, NativeAdManager.nativeAd, nativeAdLayout);
            } else {
                NativeAdManager.loadNativeAd(this);
            }
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                // Finishes this activity and those below it in the task that share its affinity,
                // so the exit button ends the app's visible stack rather than just this screen.
                ActivityCompat.finishAffinity(MainActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * Both pages get empty titles; the start page comes from isWhatsappInstalled, for example
     * false opens on page 1, the StatusTabsFragment(true) page.
     */
    private final void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(new StatusTabsFragment(false), "");
        tabPagerAdapter.addFragment(new StatusTabsFragment(true), "");
        viewPager.setAdapter(tabPagerAdapter);
        if (this.isWhatsappInstalled) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Inflates the drawer ad layout with clNativeAd used only for layout params, then appends it
     * to the nativeFbAdview container; each call adds another inflated view without removing
     * earlier ones.
     */
    private final void bindDrawerAd(com.facebook.ads.NativeAd nativeAdBase) {
        // Drops any earlier view registration of this ad before new views are registered below.
        nativeAdBase.unregisterView();
        View inflateAd = LayoutInflater.from(this).inflate(R.layout.item_drawer_fb_native_ad, (ConstraintLayout) _$_findCachedViewById(ViewIds.clNativeAd), false);
        ((NativeAdLayout) _$_findCachedViewById(ViewIds.nativeFbAdview)).addView(inflateAd);
        com.facebook.ads.AdOptionsView adOptionsView = new com.facebook.ads.AdOptionsView(this, nativeAdBase, (NativeAdLayout) _$_findCachedViewById(ViewIds.nativeFbAdview));
        ((LinearLayout) inflateAd.findViewById(ViewIds.llDrawerAdChoiceContainer)).removeAllViews();
        ((LinearLayout) inflateAd.findViewById(ViewIds.llDrawerAdChoiceContainer)).addView(adOptionsView, 0);
        TextView textView = (TextView) inflateAd.findViewById(ViewIds.tvDrawerAdTitle);
        textView.setText(nativeAdBase.getAdvertiserName());
        TextView textView2 = (TextView) inflateAd.findViewById(ViewIds.tvDrawerAdBody);
        textView2.setText(nativeAdBase.getAdBodyText());
        // Visibility follows hasCallToAction, but the button text is set either way.
        if (nativeAdBase.hasCallToAction()) {
            Button button = (Button) inflateAd.findViewById(ViewIds.btnDrawerAdCallToAction);
            button.setVisibility(View.VISIBLE);
        } else {
            Button button2 = (Button) inflateAd.findViewById(ViewIds.btnDrawerAdCallToAction);
            button2.setVisibility(View.GONE);
        }
        Button button3 = (Button) inflateAd.findViewById(ViewIds.btnDrawerAdCallToAction);
        button3.setText(nativeAdBase.getAdCallToAction());
        // Only the title and the call-to-action button are passed as clickable views; the body
        // text and media are not in the list.
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add((TextView) inflateAd.findViewById(ViewIds.tvDrawerAdTitle));
        arrayList.add((Button) inflateAd.findViewById(ViewIds.btnDrawerAdCallToAction));
        nativeAdBase.registerViewForInteraction(inflateAd, (MediaView) inflateAd.findViewById(ViewIds.fb_drawer_ad_media), (CircleImageView) inflateAd.findViewById(ViewIds.ivDrawerAdIcon), arrayList);
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.rlDrawerIcon);
        // Hides the rlDrawerIcon block once the ad views are bound.
        relativeLayout.setVisibility(View.GONE);
    }

    /**
     * Static bridge so the ad listener in setupDrawer can reach the private binder.
     */
    public static final void showDrawerAd(com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.MainActivity mainActivity, com.facebook.ads.NativeAd nativeAd) {
        mainActivity.bindDrawerAd(nativeAd);
    }

    /**
     * Binds into views already in the activity layout rather than inflating; a null ad is ignored,
     * and nativeAdview is made visible only after every field and the click registration are set.
     */
    private final void bindMainAd(com.facebook.ads.NativeAd nativeAdBase) {
        if (nativeAdBase != null) {
            nativeAdBase.unregisterView();
            com.facebook.ads.AdOptionsView adOptionsView = new com.facebook.ads.AdOptionsView(this, nativeAdBase, (NativeAdLayout) _$_findCachedViewById(ViewIds.nativeAdview));
            ((LinearLayout) _$_findCachedViewById(ViewIds.llAdChoiceContainer)).removeAllViews();
            ((LinearLayout) _$_findCachedViewById(ViewIds.llAdChoiceContainer)).addView(adOptionsView, 0);
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvAdTitle);
            textView.setText(nativeAdBase.getAdvertiserName());
            TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvAdBody);
            textView2.setText(nativeAdBase.getAdBodyText());
            if (nativeAdBase.hasCallToAction()) {
                Button button = (Button) _$_findCachedViewById(ViewIds.btnAdCallToAction);
                button.setVisibility(View.VISIBLE);
            } else {
                Button button2 = (Button) _$_findCachedViewById(ViewIds.btnAdCallToAction);
                button2.setVisibility(View.GONE);
            }
            Button button3 = (Button) _$_findCachedViewById(ViewIds.btnAdCallToAction);
            button3.setText(nativeAdBase.getAdCallToAction());
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add((TextView) _$_findCachedViewById(ViewIds.tvAdTitle));
            arrayList.add((Button) _$_findCachedViewById(ViewIds.btnAdCallToAction));
            nativeAdBase.registerViewForInteraction((NativeAdLayout) _$_findCachedViewById(ViewIds.nativeAdview), (MediaView) _$_findCachedViewById(ViewIds.ad_media), (CircleImageView) _$_findCachedViewById(ViewIds.ivAdIcon), arrayList);
            NativeAdLayout nativeAdLayout = (NativeAdLayout) _$_findCachedViewById(ViewIds.nativeAdview);
            nativeAdLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static bridge so the ad listener in setupContent can reach the private binder.
     */
    public static final void showMainAd(com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.MainActivity mainActivity, com.facebook.ads.NativeAd nativeAd) {
        mainActivity.bindMainAd(nativeAd);
    }

    private final void setupContent() {
        // Must precede setupViewPager, which reads this flag to pick the start page.
        this.isWhatsappInstalled = FileUtilsKt.isPackageInstalled("com.whatsapp", this);
        FileUtilsKt.isPackageInstalled("com.whatsapp.w4b", this);
        MyCustomViewPager myCustomViewPager = (MyCustomViewPager) _$_findCachedViewById(ViewIds.viewPagerMain);
        setupViewPager(myCustomViewPager);
        // A new ad per call; on load it is bound into the main layout, while onError is empty, so
        // a failed request leaves nativeAdview at the visibility its layout gives it.
        final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(this, getString(R.string.fb_native_ad));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                MainActivity.showMainAd(MainActivity.this, nativeAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    // Looks up views by id once and caches them for later calls.
    public View _$_findCachedViewById(int i) {
        // The map is created on the first lookup rather than at construction.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // Example: the first request for an id misses, calls findViewById and stores the view; the
        // next request for that id returns the stored view without searching.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer; only when it is closed does the exit dialog
        // appear, and super.onBackPressed is never called, so back never finishes the activity
        // directly.
        if (((Advance3DDrawerLayout) _$_findCachedViewById(ViewIds.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            ((Advance3DDrawerLayout) _$_findCachedViewById(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout must be set before setupDrawer and setupContent, since both read views
        // through the cache.
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        setupDrawer();
        setupContent();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.drawer as the toolbar options menu; returning true lets it show.
        getMenuInflater().inflate(R.menu.drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int i;
        if (menuItem.getItemId() == R.id.list_type) {
            Integer columnCount = getViewModel().getColumnCount();
            // Any value other than 3, including null, becomes 3 and 3 becomes 2, so null gives 3,
            // then 2, then 3 again.
            if (columnCount == null || columnCount.intValue() != 3) {
                i = 3;
            } else {
                i = 2;
            }
            getViewModel().setColumnCount(i);
        }
        // Every item, list_type included, is still passed on to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The first call runs ViewModelInitializer and later calls return the same instance; the
     * property read from the array is not used.
     */
    public final StatusViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (StatusViewModel) lazy.getValue();
    }

    /**
     * The shared text is the share message, two spaces, then the package id, with the app name
     * passed to share as the subject.
     */
    public final void shareApp() {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.id_share_app_msg));
        sb.append("  ");
        sb.append(getPackageName());
        String message = sb.toString();
        String string = getString(R.string.app_name);
        IntentsKt.share(this, message, string);
    }
}
