/*
 * Shows one saved status full screen, either as an image that Glide loads from a file path or as a
 * video in a VideoView with a media controller. newInstance puts the path, a video flag and a
 * position into the arguments Bundle, and onCreate reads the path and flag back before
 * onCreateView picks the image or video branch. Playback follows both the lifecycle and the pager
 * visibility hint. setUserVisibleHint stores visibility and, once resumed, plays or pauses, while
 * onResume and onPause act only while visible.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.fragment.tabs

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvavex.statusdownloader.statussaverforwhatsapp.R
import com.pelvavex.statusdownloader.statussaverforwhatsapp.ViewIds
import java.io.File

class MediaPreviewFragment : Fragment() {

    /**
     * Set only from the arguments in onCreate and used as the path for both images and videos.
     */
    private var imagePath: String? = null
    private var isVideo = false
    private var videoView: VideoView? = null
    private var controls: VideoMediaController? = null
    private var isVisibleToUser = false
    /**
     * True from playVideo's start until pauseVideo pauses a playing video, and playVideo does
     * nothing while it is true, so repeated resume and visibility calls do not restart playback.
     */
    private var videoStarted = false
    private var cache: HashMap<Any, Any>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            playVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isVisibleToUser) {
            pauseVideo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_full_image, container, false)
        // isVideo defaults to false, so a fragment created without arguments takes the image
        // branch.
        if (!isVideo) {
            val imageView = view?.findViewById<ImageView>(ViewIds.detail_imageViews)
            if (imageView != null) {
                imageView.visibility = View.VISIBLE
                Glide.with(activity!!)
                    .load(Uri.fromFile(File(imagePath!!)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }
        } else {
            videoView = view.findViewById(R.id.videoView)
            // The controller is anchored here, before setMediaController runs, and keeps that
            // anchor afterwards.
            controls = VideoMediaController(context!!, videoView!!)
            videoView!!.visibility = View.VISIBLE
            videoView!!.setVideoPath(imagePath)
            videoView!!.setMediaController(controls)
            // When playback ends, the controls are shown again so the user can act on the finished
            // video.
            videoView!!.setOnCompletionListener { controls!!.show() }
            videoView!!.fitsSystemWindows = false
            controls!!.visibility = View.VISIBLE
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            imagePath = bundle.getString(imagePathKey)
            isVideo = bundle.getBoolean(isVideoKey)
        }
        videoStarted = false
    }

    fun clearViewCache() {
        cache?.clear()
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        isVisibleToUser = visible
        // Before the fragment is resumed, the hint is only stored and onResume acts on it later.
        if (!isResumed) {
            return
        }
        if (isVisibleToUser) {
            playVideo()
        } else {
            pauseVideo()
        }
    }

    fun pauseVideo() {
        if (videoView != null) {
            if (isVideo) {
                // Pausing and clearing the flag happen only while the video is playing, so a call
                // on a stopped video leaves videoStarted unchanged.
                if (videoView!!.isPlaying) {
                    videoView!!.pause()
                    controls!!.hide()
                    videoStarted = false // so that playVideo starts it again
                }
            }
        }
    }

    fun playVideo() {
        if (videoView != null) {
            if (isVideo) {
                // The flag is set before start so that a second call from onResume or
                // setUserVisibleHint returns early.
                if (!videoStarted) {
                    videoStarted = true
                    videoView!!.start()
                }
            }
        }
    }

    inner class VideoMediaController(context: Context, anchor: View) : MediaController(context) {
        init {
            super.setAnchorView(anchor)
        }

        // Keeps the anchor set in init; later anchor changes are ignored.
        override fun setAnchorView(view: View) {
        }
    }

    companion object {
        /**
         * These keys are private, so newInstance is the only writer of arguments that onCreate
         * reads, and onCreate does not read the stored position.
         */
        private var imagePathKey = "iamgepath"
        private var isVideoKey = "isvideo"
        private var positionKey = "position"
        /**
         * For example, newInstance(path, true, 3) yields a fragment whose onCreate sets imagePath
         * to path and isVideo to true.
         */
        fun newInstance(
            path: String,
            isVideo: Boolean,
            position: Int
        ): MediaPreviewFragment {
            val fragment = MediaPreviewFragment()
            val args = Bundle()
            args.putString(imagePathKey, path)
            args.putBoolean(isVideoKey, isVideo)
            args.putInt(positionKey, position)
            fragment.arguments = args
            return fragment
        }
    }
}
