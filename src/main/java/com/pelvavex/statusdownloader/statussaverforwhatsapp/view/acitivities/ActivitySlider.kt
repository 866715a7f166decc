/*
 * Shows a list of statuses as swipeable full-screen pages, starting at the page the caller chose,
 * with Save and Share buttons that act on the page in view. The caller's intent supplies the
 * items, the start position and whether it came from the Saved screen. Each item becomes one
 * preview fragment in list order, so a pager index is also an index into the list.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.pelvavex.statusdownloader.statussaverforwhatsapp.R
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.transform.FlipPageTransformer
import com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter2.TabPagerAdapter
import com.pelvavex.statusdownloader.statussaverforwhatsapp.fragment.tabs.MediaPreviewFragment
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.MediaItem
import com.pelvavex.statusdownloader.statussaverforwhatsapp.utils.FileUtilsKt.copyFiles
import com.pelvavex.statusdownloader.statussaverforwhatsapp.utils.FileUtilsKt.shareFile
import java.io.File

/**
 * Pages through the statuses from the one clicked; the current one can be saved (not on the Saved tab) and shared.
 */
class ActivitySlider : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slider)
        @Suppress("UNCHECKED_CAST")
        val mediaList = intent.getSerializableExtra("mediaList") as ArrayList<MediaItem>
        val viewPager = findViewById<ViewPager>(R.id.viewPagerSlider)
        val adapter = TabPagerAdapter(supportFragmentManager)
        for (item in mediaList) {
            adapter.addFragment(MediaPreviewFragment.newInstance(item.fullPath, item.isVideo, item.position), "")
        }
        viewPager.setPageTransformer(true, FlipPageTransformer())
        viewPager.adapter = adapter
        // The adapter is set first so that the pager has pages to move to; with no "position"
        // extra it opens the first page.
        viewPager.currentItem = intent.getIntExtra("position", 0)

        val save = findViewById<Button>(R.id.btnSave)
        // A missing flag counts as false, so the Save button shows unless the caller set it.
        if (intent.getBooleanExtra("isFromSavedScreen", false)) {
            save.visibility = View.GONE
        }
        save.setOnClickListener {
            val item = mediaList[viewPager.currentItem]
            // the Saved tab of each app lists its own folder
            val savedFolder = if (item.fullPath.startsWith("/storage/emulated/0/WhatsApp Business/")) {
                "/storage/emulated/0/StatusDownloader/Media/WhatsAppBusiness/"
            } else {
                "/storage/emulated/0/StatusDownloader/Media/WhatsApp/"
            }
            // For example, a file under /storage/emulated/0/WhatsApp Business/ goes to the
            // WhatsAppBusiness folder, and any other path goes to the WhatsApp one.
            copyFiles(item.fullPath, savedFolder, item.isImage, this)
        }
        findViewById<Button>(R.id.btnShare).setOnClickListener {
            // Share has no screen check, so it works from the Saved screen too.
            shareFile(File(mediaList[viewPager.currentItem].fullPath), this)
        }
    }
}
