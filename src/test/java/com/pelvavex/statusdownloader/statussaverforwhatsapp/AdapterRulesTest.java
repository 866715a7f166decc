package com.pelvavex.statusdownloader.statussaverforwhatsapp;

import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter2.StatusAdapter;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter2.WallpaperAdapter;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.MediaItem;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.PixabayHit;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.utils.FileUtilsKt;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdapterRulesTest extends AppUnderTest {

    /** Eleven items with ad slots before items 2, 6 and 10 (A = ad slot, I = item). */
    private static final String ELEVEN_WITH_ADS = "IIAIIIIAIIIIAI";

    /** The adapter's rows, A for an ad slot and I for an item. */
    private static String rows(RecyclerView.Adapter<?> adapter) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Any view type other than the native-ad ordinal counts as an item, so both adapters
            // are read through the wallpaper adapter's enum.
            rows.append(adapter.getItemViewType(i) == WallpaperAdapter.ViewType.NATIVE_AD.ordinal() ? 'A' : 'I');
        }
        return rows.toString();
    }

    private static <T> ArrayList<T> eleven(java.util.function.IntFunction<T> item) {
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            list.add(item.apply(i));
        }
        return list;
    }

    @Test
    public void statusAdapterPutsAdSlotsOnlyWhenAdsAreOn() {
        // Eleven items with ads on give fourteen rows: ad slots at rows 2, 7 and 12, as
        // ELEVEN_WITH_ADS spells out.
        ArrayList<MediaItem> statuses = eleven(i -> new MediaItem(i, STATUSES + i + ".jpg", false, true));
        StatusAdapter adapter = new StatusAdapter(true, "ad", (item, position) -> { });
        adapter.updateItems(true, statuses);
        assertEquals(ELEVEN_WITH_ADS, rows(adapter));
        // Updating the same list with ads off removes every slot, leaving eleven item rows.
        adapter.updateItems(false, statuses);
        assertEquals("IIIIIIIIIII", rows(adapter));
    }

    @Test
    public void wallpaperAdSlotsAreTheSameWhenAdsAreSwitchedOnLate() {
        ArrayList<PixabayHit> hits = eleven(i -> new PixabayHit());
        WallpaperAdapter adsFirst = new WallpaperAdapter("ad", (item, position) -> { });
        adsFirst.setNativeAdsEnabled(true);
        adsFirst.updateItems(hits);
        assertEquals(ELEVEN_WITH_ADS, rows(adsFirst));

        WallpaperAdapter adsLate = new WallpaperAdapter("ad", (item, position) -> { });
        // Items set before ads are switched on must end with slots at the same rows as when ads
        // were on first.
        adsLate.updateItems(hits);
        adsLate.setNativeAdsEnabled(true);
        assertEquals(ELEVEN_WITH_ADS, rows(adsLate));
    }

    @Test
    public void firstColumnCountIsNullAndSetsThreeColumns() {
        AdViewModel ads = adViewModel();
        // The order is pinned: null before anything is set, 3 from the LiveData, and then 3 from
        // the getter as well.
        assertNull(ads.getColumnCount());
        assertEquals(Integer.valueOf(3), ads.getColumnCountLiveData().getValue());
        assertEquals(Integer.valueOf(3), ads.getColumnCount());
    }

    @Test
    public void packageIsInstalledWhenUnnamedOrKnownToThePackageManager() {
        // A null package name counts as installed; a named package counts only once the package
        // manager's shadow knows it.
        assertTrue(FileUtilsKt.isPackageInstalled(null, app));
        assertFalse(FileUtilsKt.isPackageInstalled("com.whatsapp", app));
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        assertTrue(FileUtilsKt.isPackageInstalled("com.whatsapp", app));
    }
}
