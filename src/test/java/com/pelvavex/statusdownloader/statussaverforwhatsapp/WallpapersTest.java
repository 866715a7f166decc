/*
 * Tests the HD wallpapers screen under Robolectric with native graphics, against the image server
 * whose base URL is read from the pixabay.url system property. The tests cover paging with ad rows
 * mixed into the list, the full-screen dialog, downloading, setting the wallpaper, the offline
 * state and refresh, and the endless scroll listener on its own. Each screen test starts the
 * activity through startWithPageOne, because the first page loads asynchronously. Where a dialog
 * is involved, openFirstWallpaper or a direct onItemClick opens it first, and the test waits for
 * the dialog's progress bar to hide before acting on its buttons.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.EndlessScrollListener;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter2.WallpaperAdapter;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.PixabayHit;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.ActivityHDWallpapers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest extends AppUnderTest {
    private static final int RED = 0xFFE53935; // stubs/pixabay/images/wallpaper_01_red.png, the first hit

    /**
     * The server lists images in name order, so this file is the first hit of page one.
     */
    private static String firstImageUrl() {
        return System.getProperty("pixabay.url") + "images/wallpaper_01_red.png";
    }

    /**
     * setup() runs the activity through create, start and resume. The adapter fills later, so
     * callers get the activity only once at least one row exists.
     */
    private ActivityHDWallpapers startWithPageOne() {
        ActivityHDWallpapers activity = Robolectric.buildActivity(ActivityHDWallpapers.class).setup().get();
        waitFor(() -> activity.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Clicks the first wallpaper and waits until its dialog shows the image. */
    private static Dialog openFirstWallpaper(ActivityHDWallpapers activity) {
        // Position 0 is a real wallpaper, because the first ad slot comes before item 2.
        RecyclerView list = activity.findViewById(ViewIds.rvWallpapers);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The newest dialog is the one this click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A hidden progress bar marks that the image load has ended.
        waitFor(() -> dialog.findViewById(ViewIds.progressBar).getVisibility() == View.GONE);
        return dialog;
    }

    /**
     * Counts only REAL_ITEM rows, so ad rows are left out. For example, 12 rows holding 2 ad slots
     * give 10.
     */
    private static int wallpapers(RecyclerView.Adapter<?> adapter) {
        int count = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            count += adapter.getItemViewType(i) == WallpaperAdapter.ViewType.REAL_ITEM.ordinal() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void listsPageOneAndLoadsPageTwoAtTheEnd() {
        ActivityHDWallpapers activity = startWithPageOne();
        // Page one gives 10 wallpapers, and the two ad slots bring the row count to 12.
        assertEquals(10, wallpapers(activity.getAdapter()));
        assertEquals(12, activity.getAdapter().getItemCount()); // ad slots before items 2 and 6
        ((RecyclerView) activity.findViewById(ViewIds.rvWallpapers)).scrollBy(0, 100_000);
        waitFor(() -> activity.getAdapter().getItemCount() > 12);
        // Page two adds 2 wallpapers and one more ad slot: 12 + 3 = 15 rows.
        assertEquals(12, wallpapers(activity.getAdapter()));
        assertEquals(15, activity.getAdapter().getItemCount()); // and before item 10
    }

    @Test
    public void clickShowsTheWallpaperFullScreen() {
        Dialog dialog = openFirstWallpaper(startWithPageOne());
        assertTrue(dialog.isShowing());
        // The zoom view must hold a BitmapDrawable for this cast, and its top-left pixel must
        // match the first image.
        Bitmap shown = ((BitmapDrawable) ((ZoomageView) dialog.findViewById(ViewIds.myZoomageView)).getDrawable()).getBitmap();
        assertEquals(RED, shown.getPixel(0, 0));
    }

    private static PixabayHit hit(String image) {
        // Gson parses leniently here, so the unquoted name and single quotes are accepted. Only
        // previewURL is set.
        return new Gson().fromJson("{previewURL: '" + System.getProperty("pixabay.url") + "images/" + image + "'}",
                PixabayHit.class);
    }

    @Test
    public void aWallpaperNotInTheMemoryCacheIsShownAndSetWhenItComesAndAFailureEndsTheProgress() {
        ActivityHDWallpapers activity = startWithPageOne();
        PixabayHit brown = hit("wallpaper_12_brown.png"); // page 2: not in Picasso's memory cache yet
        // Calls the click handler directly, without a list row, so any URL can be tried.
        activity.onItemClick(brown, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.gc(); // Picasso holds what it loads into only weakly
        waitFor(() -> dialog.findViewById(ViewIds.progressBar).getVisibility() == View.GONE);

        Picasso.get().invalidate(brown.getPreviewUrl()); // as when the memory cache has let it go
        // Setting the wallpaper must load the image again, because it was invalidated just before.
        dialog.findViewById(ViewIds.btnSetWallpaper).performClick();
        System.gc();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0) == 0xFF6D4C41); // brown

        // The server lists no such file and answers 404. The progress bar must still hide after
        // the failed load.
        activity.onItemClick(hit("missing.png"), 0);
        View progress = ShadowDialog.getLatestDialog().findViewById(ViewIds.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void downloadEnqueuesTheImageIntoDownload() {
        // The download goes through the system DownloadManager, whose shadow records requests
        // instead of fetching.
        openFirstWallpaper(startWithPageOne()).findViewById(ViewIds.btnDownload).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(firstImageUrl()), request.getUri());
        // Only the folder is checked, so the file name the app picks is not fixed by this test.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                new File(request.getDestination().getPath()).getParentFile());
    }

    @Test
    public void setAsWallpaperSetsTheLoadedBitmap() {
        Dialog dialog = openFirstWallpaper(startWithPageOne());
        dialog.findViewById(ViewIds.btnSetWallpaper).performClick();
        // The dialog closes at once, while the wallpaper is set later, hence the wait below.
        assertFalse(dialog.isShowing());
        WallpaperManager manager = WallpaperManager.getInstance(app);
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(RED, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void withoutNetworkShowsNoConnectionAndRefreshLoads() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Kept so the connection can be restored after the offline part.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the activity takes the offline path as it is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityHDWallpapers activity = Robolectric.buildActivity(ActivityHDWallpapers.class).setup().get();
        View noConnection = activity.findViewById(ViewIds.noInternetContainer);
        assertEquals(View.VISIBLE, noConnection.getVisibility());
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The refresh click hides the no-connection view at once, before the page arrives.
        activity.findViewById(ViewIds.btnRefresh).performClick();
        assertEquals(View.GONE, noConnection.getVisibility());
        waitFor(() -> activity.getAdapter().getItemCount() > 0);
        long settled = System.currentTimeMillis() + 500; // time for any other request to come back
        waitFor(() -> System.currentTimeMillis() > settled);
        // Exactly 10 wallpapers shows page one was added only once.
        assertEquals(10, wallpapers(activity.getAdapter())); // page 1 once: nothing was fetched offline
    }

    @Test
    public void endlessScrollLoadsOnceAtTheEndUntilTheListGrows() {
        // An array lets the anonymous listener change the count from inside.
        int[] loads = {0};
        EndlessScrollListener listener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        };
        Rows rows = new Rows();
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(rows);
        // Five 100 px rows fit the 500 px list, so the end is not in view and a downward scroll
        // loads nothing.
        layOut(list, 0); // rows 0-4 of 20 show
        listener.onScrolled(list, 0, 10);
        assertEquals(0, loads[0]);

        layOut(list, 19); // rows 15-19 show
        // A zero or upward scroll at the end must not load.
        listener.onScrolled(list, 0, 0);
        listener.onScrolled(list, 0, -10);
        assertEquals(0, loads[0]);
        listener.onScrolled(list, 0, 10);
        // The second downward scroll at the same end adds no load, because the list has not grown.
        listener.onScrolled(list, 0, 10);
        assertEquals(1, loads[0]);

        // Growing to 30 rows lets the next scroll to the end load again, bringing the count to 2.
        rows.count = 30;
        rows.notifyDataSetChanged();
        layOut(list, 29);
        listener.onScrolled(list, 0, 10);
        assertEquals(2, loads[0]);
    }

    /** Shows the given row at the bottom (or top, for 0) of a 500 px list of 100 px rows. */
    private static void layOut(RecyclerView list, int row) {
        // The list is not attached to a window, so the scroll only takes effect with the explicit
        // measure and layout below.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 500);
    }

    /**
     * Blank rows of a fixed height, with a count the test can raise, give the listener a known
     * layout.
     */
    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 20;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            // The 100 px height matches layOut's 500 px list, which therefore holds five rows.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
