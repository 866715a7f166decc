// Stand-in for the app's Firebase Cloud Messaging service (a push service, not rebuilt here): no message
// ever arrives, so there is nothing to set up.
package com.notifications.firebase.services

import android.content.Context

class MessagingService {
    companion object {
        fun initialize(context: Context) {
        }
    }
}
