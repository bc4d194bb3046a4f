/*
 * Id and value item whose type is DEFAULT unless PARENT or CHILD is passed.
 */
package com.quatador.kakutor.model

data class TwoLevelItemModel(
        val id: String,
        val value: String,
        val type: Level = Level.DEFAULT
) {
    enum class Level {
        DEFAULT, PARENT, CHILD
    }
}
