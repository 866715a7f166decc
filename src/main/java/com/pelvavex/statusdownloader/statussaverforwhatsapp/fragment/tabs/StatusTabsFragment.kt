/*
 * Shows three status tabs for one of the two apps, chosen by the isBusiness flag, and only once
 * storage permission is held. The flag goes into the arguments bundle in init and is read back in
 * onCreate, so a recreated fragment gets the value it was first built with. loadTabs runs from
 * onViewCreated when the page is visible, or from setUserVisibleHint once the view exists. It
 * either builds the tabs at once or requests both permissions and builds them in the grant
 * callback. showTabs returns early when the pager already has an adapter, so repeated calls build
 * the tabs only once.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.fragment.tabs

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelvavex.statusdownloader.statussaverforwhatsapp.R
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.PermissionHelper
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.PermissionUtilsKt
import com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter2.TabPagerAdapter

/**
 * The Pictures, Videos and Saved tabs of WhatsApp (or WhatsApp Business), shown once storage may be read.
 */
class StatusTabsFragment(private var isBusiness: Boolean = false) : Fragment() {

    init {
        // the arguments come back when Android recreates the fragment (with no arguments to its constructor)
        arguments = Bundle().apply { putBoolean("isBusiness", isBusiness) }
    }

    private val storagePermissions =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructor value is false whenever Android builds the fragment through its
        // no-argument path, so the flag is taken from the restored arguments instead.
        isBusiness = requireArguments().getBoolean("isBusiness")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_status_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // At creation only the page the outer pager marks visible loads; off-screen pages wait for
        // setUserVisibleHint.
        if (userVisibleHint) {
            loadTabs()
        }
    }

    // Only the page in view asks for the permission: Android answers one request at a time.
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible && view != null) {
            loadTabs()
        }
    }

    private fun loadTabs() {
        val activity = requireActivity()
        if (PermissionHelper.INSTANCE.hasPermissions(activity, *storagePermissions)) {
            showTabs()
        } else {
            // The first callback checks both permissions again before building, so the tabs appear
            // only if everything was granted; the second callback does nothing, leaving the page
            // empty.
            PermissionUtilsKt.requestPermissions(activity, activity, {
                if (PermissionHelper.INSTANCE.hasPermissions(activity, *storagePermissions)) showTabs()
            }, {}, *storagePermissions)
        }
    }

    private fun showTabs() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPagerTabs)
        // An adapter already in place means the tabs were built; each visibility change calls
        // loadTabs again, and this return stops a rebuild.
        if (viewPager.adapter != null) return
        val adapter = TabPagerAdapter(childFragmentManager)
        // The first argument picks what each tab lists: Pictures, Videos, or all saved files for
        // the Saved tab.
        adapter.addFragment(WhatsAppStatusFragment("Pictures", isBusiness), getString(R.string.pictures))
        adapter.addFragment(WhatsAppStatusFragment("Videos", isBusiness), getString(R.string.videos))
        adapter.addFragment(WhatsAppStatusFragment("all", isBusiness), getString(R.string.saved))
        viewPager.adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }
}
