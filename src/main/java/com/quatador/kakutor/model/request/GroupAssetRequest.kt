/*
 * Pairs a group name with an icon string; both remain mutable.
 */
package com.quatador.kakutor.model.request

data class GroupAssetRequest(
    var name: String,
    var icon: String,
)
