/*
 * Feeds a RecyclerView with status media items, optionally mixed with native ad rows. updateItems
 * rebuilds the row list: it wraps each MediaItem in a StatusItem, inserts empty NativeAdItem slots
 * at fixed positions, then refreshes the view. onCreateViewHolder picks a layout and holder by
 * view type. Ad holders report loaded ads through callbacks that fill or clear nativeAds, keyed by
 * adapter position. onBindViewHolder gives each ad slot the cached ad for its position before the
 * row binds itself, so a recycled ad row reuses the ad already loaded there.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.R;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter.ItemAdapter;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.listener.ItemClickListener;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.MediaItem;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewholder.NativeAdViewHolder;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewholder.StatusViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed to every status row holder to handle taps.
     */
    private ItemClickListener statusClickListener;
    private String statusAdId;
    /**
     * Rows in display order, status rows and ad slots mixed; indices here are the adapter
     * positions used as keys in nativeAds.
     */
    private ArrayList<ItemAdapter> items;
    /**
     * Loaded ads keyed by the adapter position of their row; only the holder callbacks write or
     * clear entries.
     */
    private HashMap<Integer, NativeAd> nativeAds;

    public StatusAdapter(boolean isAdBlock, String ad, ItemClickListener packClickListner) {
        this.statusAdId = ad;
        this.statusClickListener = packClickListner;
        this.items = new ArrayList<>();
        this.nativeAds = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        ArrayList<ItemAdapter> arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    /**
     * Rebuilds all rows from list, and a null list leaves the adapter empty. With isAdBlock true
     * and seven items, the rows become s0, s1, ad, s2, s3, s4, s5, ad, s6: nine rows, with ads at
     * positions 2 and 7.
     */
    public final void updateItems(boolean isAdBlock, ArrayList<MediaItem> list) {
        this.items.clear();

        if (list != null) {
            // ind counts source items only, not inserted slots, so ad spacing is measured in
            // statuses.
            int ind = 0;
            for (MediaItem item : list) {
                if (isAdBlock) {
                    // an ad slot goes before item 2 and before every fourth item from item 6 on
                    switch (ind) {
                        case 2:
                            // Slots start with no ad; onBindViewHolder supplies one from
                            // nativeAds.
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
                this.items.add(new StatusItem(item));
                ind++;
            }
        }
        // Full refresh, since inserted slots shift the positions of later rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything other than REAL_ITEM gets the ad view type; the numbers come from
        // WallpaperAdapter.ViewType, so both adapters share them.
        return items.get(position).getViewType() == WallpaperAdapter.ViewType.REAL_ITEM.ordinal() ? WallpaperAdapter.ViewType.REAL_ITEM.ordinal() : WallpaperAdapter.ViewType.NATIVE_AD.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == WallpaperAdapter.ViewType.REAL_ITEM.ordinal()) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler, parent, false);
            return new StatusViewHolder(v, statusClickListener);
        }

        // Ad rows get a holder that loads with statusAdId and reports back through the two
        // callbacks below.
        View packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_fb_native_ad, parent, false);
        return new NativeAdViewHolder(
                packItemView,
                statusAdId,
                new Function2<NativeAd, Integer, Unit>() {
                    @Override
                    public Unit invoke(NativeAd nativeAd, Integer num) {
                        // Bridge for the Kotlin function type: unboxes the position and forwards
                        // to the int overload.
                        invoke(nativeAd, num.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(NativeAd nativeAd, int gridPosition) {
                        // Caches the loaded ad under its row position so later binds of that
                        // position reuse it.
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
     * Row wrapping one MediaItem, always shown as REAL_ITEM with a StatusViewHolder.
     */
    private static final class StatusItem extends ItemAdapter {
        private MediaItem status;

        public StatusItem(MediaItem status) {
            this.status = status;
        }

        @Override
        public int getViewType() {
            return WallpaperAdapter.ViewType.REAL_ITEM.ordinal();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((StatusViewHolder) holder).bind(status, position);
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
            return WallpaperAdapter.ViewType.NATIVE_AD.ordinal();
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
