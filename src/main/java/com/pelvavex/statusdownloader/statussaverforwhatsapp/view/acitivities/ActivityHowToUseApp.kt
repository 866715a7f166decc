/*
 * Shows a fixed layout holding the how-to text; it keeps no state and reads nothing from its
 * intent.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelvavex.statusdownloader.statussaverforwhatsapp.R

/**
 * Tells how to use the app.
 */
class ActivityHowToUseApp : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_use)
    }
}
