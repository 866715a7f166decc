/*
 * Runs the status screens end to end: files written under the status and saved folders must appear
 * in the right tab of the right app, and the slider must save, share and play them. startMain
 * registers WhatsApp with the package manager before building MainActivity. page and tab find
 * fragments by the tags FragmentPagerAdapter gives them; tab moves both pagers and idles before
 * the lookup so the fragment exists. grid returns a tab's RecyclerView, and openSlider builds
 * ActivitySlider from an intent carrying a media list, a saved-screen flag and position 0.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.fragment.tabs.MediaPreviewFragment;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.fragment.tabs.WhatsAppStatusFragment;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.MediaItem;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.utils.FileUtilsKt;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.ActivitySlider;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StatusScreensTest extends AppUnderTest {

    private MainActivity startMain() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering the package makes WhatsApp count as installed; without it the main pager
        // starts on the business page.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment page(MainActivity activity, int page) {
        return activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + ViewIds.viewPagerMain + ":" + page);
    }

    /** The status fragment of a tab (0 Pictures, 1 Videos, 2 Saved) on a page (0 WhatsApp, 1 Business). */
    private static WhatsAppStatusFragment tab(MainActivity activity, int page, int tab) {
        ((ViewPager) activity.findViewById(ViewIds.viewPagerMain)).setCurrentItem(page);
        // The outer page's fragment exists only after the main pager has been moved to it.
        Fragment tabs = page(activity, page);
        ((ViewPager) tabs.getView().findViewById(R.id.viewPagerTabs)).setCurrentItem(tab);
        // An always-true wait still idles one frame, which lets the inner pager attach the tab
        // fragment before it is looked up.
        waitFor(() -> true);
        return (WhatsAppStatusFragment) tabs.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewPagerTabs + ":" + tab);
    }

    private static RecyclerView grid(WhatsAppStatusFragment fragment) {
        return fragment.getView().findViewById(R.id.rv_status);
    }

    @Test
    public void whatsAppStatusesAreListedByKind() throws Exception {
        grantStoragePermission();
        for (String name : new String[]{"a.jpg", "b.gif", "c.mp4", "d.txt", "e.png"}) {
            // Pictures must settle at 2 of these, Videos at 1 with c.mp4, and d.txt appears in no
            // tab; Saved lists both saved files whatever their kind.
            writeFile(STATUSES, name);
        }
        writeFile(SAVED, "f.jpg");
        writeFile(SAVED, "g.mp4");
        MainActivity activity = startMain();
        WhatsAppStatusFragment pictures = tab(activity, 0, 0);
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        WhatsAppStatusFragment videos = tab(activity, 0, 1);
        waitFor(() -> videos.getAdapter().getItemCount() == 1);
        WhatsAppStatusFragment saved = tab(activity, 0, 2);
        waitFor(() -> saved.getAdapter().getItemCount() == 2);
    }

    @Test
    public void businessStatusesComeFromTheirOwnFolder() throws Exception {
        grantStoragePermission();
        writeFile(STATUSES, "a.jpg");
        // The business page must list b.mp4 from its own folder and ignore a.jpg in the other
        // app's folder.
        writeFile(BUSINESS_STATUSES, "b.mp4");
        MainActivity activity = startMain();
        WhatsAppStatusFragment videos = tab(activity, 1, 1);
        waitFor(() -> videos.getAdapter().getItemCount() == 1);
        // Zero pictures on page 1 proves the WhatsApp folder was not read for business.
        assertEquals(0, tab(activity, 1, 0).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyFolderSaysNoStatusAndAMissingOneThatTheAppIsNotInstalled() throws Exception {
        grantStoragePermission();
        // An existing but empty folder must give the no-status message rather than the
        // not-installed one.
        new File(STATUSES).mkdirs();
        MainActivity activity = startMain();
        waitFor(() -> true);
        TextView noStatus = tab(activity, 0, 0).getView().findViewById(ViewIds.tvNoDataFound);
        assertEquals(View.VISIBLE, noStatus.getVisibility());
        assertEquals("No status available", noStatus.getText().toString());
        writeFile("/storage/emulated/0/StatusDownloader/Media/", "WhatsApp"); // a file where the Saved folder goes
        TextView noSaved = tab(activity, 0, 2).getView().findViewById(ViewIds.tvNoDataFound);
        // The Saved tab must also show its empty message when its path is a file.
        waitFor(() -> noSaved.getVisibility() == View.VISIBLE);
        // WhatsApp Business is not registered with the package manager, so opening its page raises
        // the not-installed snackbar.
        tab(activity, 1, 0);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("WhatsApp Business is not installed", snackbar.getText().toString());
    }

    @Test
    public void theTabsKeepTheirAppAndKindWhenTheActivityIsRecreated() throws Exception {
        grantStoragePermission();
        writeFile(BUSINESS_SAVED, "a.jpg");
        // recreate rebuilds the activity and its fragments from saved state; the business Saved
        // tab must still list a.jpg, so both the app and the kind survive in fragment arguments.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        WhatsAppStatusFragment saved = tab(activity, 1, 2);
        waitFor(() -> saved.getAdapter().getItemCount() == 1);
    }

    @Test
    public void pullToRefreshReloadsTheFolder() throws Exception {
        grantStoragePermission();
        writeFile(STATUSES, "a.jpg");
        WhatsAppStatusFragment pictures = tab(startMain(), 0, 0);
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
        writeFile(STATUSES, "b.jpg");
        SwipeRefreshLayout refresh = pictures.getView().findViewById(R.id.contentView);
        // The layout keeps its listener in a private field, so reflection reads it and the test
        // calls onRefresh as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The count going from 1 to 2 shows a refresh reads the folder again.
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theStoragePermissionIsAskedBeforeTheTabsLoad() {
        // No grant is given before start, so the visible page asks for both storage permissions
        // and the tab pagers start without adapters.
        MainActivity activity = startMain();
        ViewPager whatsAppTabs = page(activity, 0).getView().findViewById(R.id.viewPagerTabs);
        ViewPager businessTabs = page(activity, 1).getView().findViewById(R.id.viewPagerTabs);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertNull(whatsAppTabs.getAdapter());
        grantStoragePermission();
        // Delivering the grant through the activity's result callback builds the three tabs of
        // page 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> whatsAppTabs.getAdapter() != null && whatsAppTabs.getAdapter().getCount() == 3);
        // Page 1 is off-screen, so its tabs are not built until the main pager is moved to it.
        assertNull(businessTabs.getAdapter());
        ((ViewPager) activity.findViewById(ViewIds.viewPagerMain)).setCurrentItem(1);
        waitFor(() -> businessTabs.getAdapter() != null);
    }

    @Test
    public void aClickOpensTheSliderAtThatStatus() throws Exception {
        grantStoragePermission();
        writeFile(BUSINESS_STATUSES, "a.jpg");
        writeFile(BUSINESS_STATUSES, "b.jpg");
        MainActivity activity = startMain();
        WhatsAppStatusFragment pictures = tab(activity, 1, 0);
        // Waits until both statuses have views in the grid, then clicks the second.
        waitFor(() -> grid(pictures).getChildCount() == 2);
        grid(pictures).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ArrayList<?> mediaList = (ArrayList<?>) intent.getSerializableExtra("mediaList");
        MediaItem clicked = (MediaItem) mediaList.get(1);
        // The intent carries the whole list, the clicked index and a false saved-screen flag; item
        // 1 is an image and not a video.
        assertEquals(1, intent.getIntExtra("position", -1));
        assertFalse(intent.getBooleanExtra("isFromSavedScreen", true));
        assertTrue(clicked.isImage() && !clicked.isVideo());

        ActivitySlider slider = Robolectric.buildActivity(ActivitySlider.class, intent).setup().get();
        ViewPager pager = slider.findViewById(R.id.viewPagerSlider);
        // The slider pages the whole list and opens at the clicked index, with a
        // MediaPreviewFragment per page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(slider.getSupportFragmentManager().getFragments().get(0) instanceof MediaPreviewFragment);
    }

    private ActivitySlider openSlider(boolean fromSavedScreen, File... files) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (File file : files) {
            // Each item's id is its index in the list; the flags false, true are the pair used for
            // images, while the video test passes true, false.
            items.add(new MediaItem(items.size(), file.getPath(), false, true));
        }
        Intent intent = new Intent(app, ActivitySlider.class)
                .putExtra("mediaList", items)
                .putExtra("isFromSavedScreen", fromSavedScreen)
                .putExtra("position", 0);
        return Robolectric.buildActivity(ActivitySlider.class, intent).setup().get();
    }

    @Test
    public void saveCopiesTheStatusToTheSavedFolderOfItsAppOnce() throws Exception {
        ActivitySlider slider = openSlider(false, writeFile(STATUSES, "a.jpg"));
        // The first save copies a.jpg into the WhatsApp saved folder with no dialog; a second save
        // finds the copy and shows the already-saved message.
        slider.findViewById(R.id.btnSave).performClick();
        assertTrue(new File(SAVED, "a.jpg").exists());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        slider.findViewById(R.id.btnSave).performClick();
        AlertDialog alreadySaved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This status is already saved", shadowOf(alreadySaved).getMessage().toString());

        // A business status is copied to the business saved folder, and a slider opened from the
        // saved screen hides its save button.
        openSlider(false, writeFile(BUSINESS_STATUSES, "b.jpg")).findViewById(R.id.btnSave).performClick();
        assertTrue(new File(BUSINESS_SAVED, "b.jpg").exists());
        assertEquals(View.GONE, openSlider(true, new File(SAVED, "a.jpg")).findViewById(R.id.btnSave).getVisibility());
    }

    @Test
    public void shareSendsTheStatusFile() throws Exception {
        File status = writeFile(STATUSES, "a.jpg");
        ActivitySlider slider = openSlider(false, status);
        // Share starts a chooser around ACTION_SEND whose stream is the file URI of the status
        // itself.
        slider.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(slider).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(status), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pausingAPlayingVideoKeepsItsControls() throws Exception {
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(new MediaItem(0, writeFile(STATUSES, "a.mp4").getPath(), true, false));
        Intent intent = new Intent(app, ActivitySlider.class).putExtra("mediaList", items);
        ActivityController<ActivitySlider> slider = Robolectric.buildActivity(ActivitySlider.class, intent).setup();
        MediaPreviewFragment page = (MediaPreviewFragment) slider.get().getSupportFragmentManager().getFragments().get(0);
        // controls is private, so reflection reads the controller view the fragment keeps.
        Field controls = MediaPreviewFragment.class.getDeclaredField("controls");
        controls.setAccessible(true);
        ViewGroup controller = (ViewGroup) controls.get(page);
        assertTrue(((VideoView) page.getView().findViewById(R.id.videoView)).isPlaying());
        // Pausing the activity must leave the controller populated while the video is stopped.
        slider.pause();
        assertEquals(1, controller.getChildCount()); // the controller's bar of buttons
    }

    @Test
    public void theMenuTogglesTheColumnsOfEveryGrid() {
        grantStoragePermission();
        MainActivity activity = startMain();
        RecyclerView pictures = grid(tab(activity, 0, 0));
        RecyclerView business = grid(tab(activity, 1, 0));
        // Three clicks must give 3, then 2, then 3 columns, in both grids at once, since every
        // grid observes the shared column count.
        int[] expected = {3, 2, 3};
        for (int columns : expected) {
            shadowOf(activity).clickMenuItem(R.id.list_type);
            waitFor(() -> true);
            assertEquals(columns, ((GridLayoutManager) pictures.getLayoutManager()).getSpanCount());
            assertEquals(columns, ((GridLayoutManager) business.getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void copyingAFolderCopiesEachOfItsFiles() throws Exception {
        writeFile(STATUSES + "old/", "a.jpg");
        writeFile(STATUSES + "old/", "b.mp4");
        // Copying a folder recreates it by name inside the destination with each of its files; the
        // listing is sorted because File.list has no fixed order.
        FileUtilsKt.copyFiles(STATUSES + "old", SAVED, true, app);
        assertEquals(Arrays.asList("a.jpg", "b.mp4"), Arrays.asList(new File(SAVED, "old").list()).stream().sorted().toList());
    }
}
