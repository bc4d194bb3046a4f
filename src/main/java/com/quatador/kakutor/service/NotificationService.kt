/*
 * Receives Firebase data messages and turns each into a heads-up notification that opens
 * NotificationActivity, and uploads each new messaging token. onMessageReceived reads four keys
 * from the data map, sends a local broadcast for one message type, builds the tap PendingIntent,
 * then starts a Glide bitmap load for the image URL. The notification is posted only from Glide's
 * callbacks, with the image as large icon on success and without it on failure, so it appears once
 * the load settles. Both callbacks use the same channel and notification id, so a newer message
 * replaces one still shown.
 */
package com.quatador.kakutor.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quatador.kakutor.R
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.ui.home.notification.NotificationActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationService: FirebaseMessagingService() {

    /**
     * Created on first use inside onNewToken's coroutine, so applicationContext is read only after
     * the service has been attached to its context.
     */
    private val spManager: SPManager by lazy { SPManager(applicationContext) }

    private val TAG = "NotificationService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Each value is null when its key is absent from the data payload; a null title or text
        // gives a notification without that line.
        val title = remoteMessage.data["title"]
        val text = remoteMessage.data["description"]
        val image = remoteMessage.data["imageUrl"]
        val type = remoteMessage.data["type"]

        // The comparison is null-safe, so a message without a type skips the broadcast and is
        // still shown as a notification.
        if(type == "LABA_PAY_RECEPTION_SUCCESS"){

            // Receivers registered in this process for the action "IntentFilterAction" get the
            // type string under the extra "data"; LocalBroadcastManager keeps the broadcast inside
            // the app.
            val intent = Intent("IntentFilterAction")
            intent.putExtra("data", type)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

        }
        val intent = Intent(this, NotificationActivity::class.java)

        val pendingIntent: PendingIntent
        val stackBuilder = TaskStackBuilder.create(this)

        // Any parent activities declared for NotificationActivity are put beneath it, so Back from
        // the notification leads through them instead of leaving the app.
        stackBuilder.addNextIntentWithParentStack(intent)
        val requestCode = 0
        // With a fixed request code 0, FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // messages and replaces its contents; FLAG_IMMUTABLE keeps the receiving side from
        // altering it.
        pendingIntent = stackBuilder.getPendingIntent(requestCode, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)

        // onMessageReceived runs off the main thread, and Glide.with called there binds the
        // request to the application lifecycle, so the load is not cancelled when this message's
        // handling returns.
        Glide.with(this)
            .asBitmap()
            .load(image)
            .into(object : CustomTarget<Bitmap?>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    // Creating a channel whose id already exists does not reset the importance the
                    // user may have changed, so repeating this for every message is harmless.
                    val notificationChannel = NotificationChannel("HEADS_UP_NOTIFICATION", "Heads Up Notification", IMPORTANCE_HIGH)

                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(notificationChannel)

                    val notification: Notification.Builder = Notification.Builder(this@NotificationService ,"HEADS_UP_NOTIFICATION")
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setContentText(text)
                        .setSmallIcon(R.drawable.ic_pocket_laba)
                        .setAutoCancel(true)

                    if (!image.isNullOrEmpty()) {
                        notification.setLargeIcon(resource)
                    }

                    // When the permission is not granted the message is dropped silently; nothing
                    // is queued or retried later.
                    if (ActivityCompat.checkSelfPermission(
                            this@NotificationService,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED) {

                        return
                    }
                    // The fixed id 1 means only one notification from this service is visible at a
                    // time.
                    NotificationManagerCompat.from(this@NotificationService).notify(1, notification.build())
                }

                // Reached when the URL is missing or cannot be loaded; the same notification is
                // posted without a large icon.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    val notificationChannel = NotificationChannel("HEADS_UP_NOTIFICATION", "Heads Up Notification", IMPORTANCE_HIGH)

                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(notificationChannel)

                    val notification: Notification.Builder = Notification.Builder(this@NotificationService ,"HEADS_UP_NOTIFICATION")
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setContentText(text)
                        .setSmallIcon(R.drawable.ic_pocket_laba)
                        .setAutoCancel(true)

                    if (ActivityCompat.checkSelfPermission(
                            this@NotificationService,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED) {

                        return
                    }
                    NotificationManagerCompat.from(this@NotificationService).notify(1, notification.build())
                }

                // Nothing needs releasing because the bitmap is used only while the notification
                // is built.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        // This runs right after the load is started, before either Glide callback has posted the
        // notification.
        super.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        // GlobalScope is not tied to the service, so the upload can outlive it; any exception from
        // the call is caught below.
        GlobalScope.launch{
            try{
                // The session token stored under "token" authorises the upload. If nothing is
                // stored, the new token is not uploaded.
                val userToken = spManager.getString("token") ?: return@launch

                ApiAccount.putNotifToken(userToken, token)
            }catch (e: Exception){
                // A failed upload is only logged; the token is sent again only when Firebase
                // issues another one.
                Log.e(TAG, e.message.toString())
            }
        }
    }

}
