/*
 * Feeds a RecyclerView with wallpaper hits, each wrapped in a PackItem, with optional native ad
 * slots at fixed positions. Ads are off until setNativeAdsEnabled(true) is called. After that,
 * updateItems places slots while rebuilding, and the enabling call itself inserts slots into the
 * rows already shown. Ad holders load their own ads and report them through callbacks into
 * nativeAds, keyed by adapter position. onBindViewHolder reads these back into each slot before
 * binding. ViewType also supplies the view-type numbers used by StatusAdapter.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ui.holder.WallpaperViewHolder;

import com.facebook.ads.NativeAd;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.R;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter.ItemAdapter;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.listener.ItemClickListener;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.PixabayHit;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewholder.NativeAdViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * RecyclerView adapter for wallpaper items, optionally interleaved with native ad slots.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the ordinals serve as view types: NATIVE_AD is 0 and REAL_ITEM is 1.
     */
    public enum ViewType {
        NATIVE_AD,
        REAL_ITEM
    }

    private ItemClickListener packClickListener;
    private ArrayList<ItemAdapter> items;
    private HashMap<Integer, NativeAd> nativeAds;
    /**
     * False by default, so updateItems adds no ad slots until setNativeAdsEnabled(true) has run.
     */
    private boolean nativeAdsEnabled;
    private String nativeAdId;

    public WallpaperAdapter(String nativeAdId, ItemClickListener packClickListner) {
        this.nativeAdId = nativeAdId;
        this.packClickListener = packClickListner;
        this.items = new ArrayList<>();
        this.nativeAds = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        if (this.items.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Rebuilds all rows from list, and null leaves the adapter empty. With ads enabled and seven
     * hits, the rows are p0, p1, ad, p2, p3, p4, p5, ad, p6: nine rows, with ads at positions 2
     * and 7.
     */
    public final void updateItems(ArrayList<PixabayHit> list) {
        this.items.clear();

        if (list != null) {
            // ind counts hits only, so ad spacing ignores slots already inserted.
            int ind = 0;
            for (PixabayHit item : list) {
                if (nativeAdsEnabled) {
                    // an ad slot goes before item 2 and before every fourth item from item 6 on
                    switch (ind) {
                        case 2:
                            this.items.add(new NativeAdItem(null));
                            break;
                        default:
                            if (ind > 4) {
                                if ((ind - 2) % 4 == 0) {
                                    this.items.add(new NativeAdItem(null));
                                }
                            }
                            break;
                    }
                }
                this.items.add(new PackItem(item));
                ind++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything other than REAL_ITEM gets the ad view type.
        return items.get(position).getViewType() == ViewType.REAL_ITEM.ordinal() ? ViewType.REAL_ITEM.ordinal() : ViewType.NATIVE_AD.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.REAL_ITEM.ordinal()) {
            View packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
            return new WallpaperViewHolder(packItemView, packClickListener);
        }

        // Ad rows get a holder that loads with nativeAdId and reports results through the two
        // callbacks below.
        View packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_fb_native_ad, parent, false);
        return new NativeAdViewHolder(
                packItemView,
                this.nativeAdId,
                new Function2<NativeAd, Integer, Unit>() {
                    @Override
                    public Unit invoke(NativeAd nativeAd, Integer num) {
                        invoke(nativeAd, num.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(NativeAd nativeAd, int gridPosition) {
                        // Caches the loaded ad under its row position for later binds.
                        getNativeAds().put(gridPosition, nativeAd);
                    }
                },
                new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer num) {
                        invoke(num.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(int gridPosition) {
                        // Removing the entry makes the next bind of that position pass null.
                        getNativeAds().remove(gridPosition);
                    }
                }
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemAdapter item = this.items.get(position);
        if (item instanceof NativeAdItem) {
            NativeAdItem nativeAdItem = (NativeAdItem) item;
            // Cached ad for this position, or null if none is reported, set just before the slot
            // binds.
            nativeAdItem.setNativeAd(getNativeAds().get(position));
        }

        item.onBindViewHolder(holder, position);
    }

    /**
     * On enabling, inserts slots into the current rows before the same indices updateItems uses.
     * With seven existing rows, slots go before rows 2 and 6, then the view refreshes.
     */
    public final void setNativeAdsEnabled(boolean nativeAdsEnabled) {
        this.nativeAdsEnabled = nativeAdsEnabled;

        if (this.nativeAdsEnabled) {
            int ind = 0;
            // iterate over a copy, ad slots are added to the list itself
            for (ItemAdapter item : new ArrayList<>(this.items)) {
                switch (ind) {
                    case 2:
                        // indexOf gives the item's current index in the live list, which has moved
                        // by any slots inserted earlier, so the slot lands just before it.
                        this.items.add(this.items.indexOf(item), new NativeAdItem(null));
                        break;
                    default:
                        if (ind > 4) {
                            if ((ind - 2) % 4 == 0) {
                                this.items.add(this.items.indexOf(item), new NativeAdItem(null));
                            }
                        }
                        break;
                }

                // ind counts every row of the copy, including any ad rows already present.
                ind++;
            }

            // Full refresh, since rows after each inserted slot have moved.
            notifyDataSetChanged();
        }
    }

    /**
     * Row wrapping one PixabayHit, always shown as REAL_ITEM with a WallpaperViewHolder.
     */
    private static final class PackItem extends ItemAdapter {
        private PixabayHit pack;

        public PackItem(PixabayHit pack) {
            this.pack = pack;
        }

        @Override
        public int getViewType() {
            return ViewType.REAL_ITEM.ordinal();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((WallpaperViewHolder) holder).bind(pack, position);
        }
    }

    /**
     * Ad slot row; its ad is reset from nativeAds on every bind.
     */
    private static final class NativeAdItem extends ItemAdapter {
        private NativeAd nativeAd;

        public NativeAdItem(NativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }

        @Override
        public int getViewType() {
            return ViewType.NATIVE_AD.ordinal();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((NativeAdViewHolder) holder).bindAd(nativeAd, position);
        }

        public final void setNativeAd(NativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }
    }

    /**
     * Returns the live map; the holder callbacks change it through this getter.
     */
    public final HashMap<Integer, NativeAd> getNativeAds() {
        return nativeAds;
    }
}
