/*
 * Callbacks for tapping, accepting or refusing a Notification item, each receiving that item.
 */
package com.quatador.kakutor.app

import com.quatador.kakutor.model.response.Notification

interface NotificationListener {
    fun onClick(data: Notification)
    fun onAccept(data: Notification)
    fun onRefuse(data: Notification)
}
