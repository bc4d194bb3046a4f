package com.quatador.kakutor.model.response

/** What a goods return can refer to: the goods of the returned invoice. */
class GoodsReturnReference {

    /** qty is the most that can be returned; prices are per unit. */
    data class Goods(
        val itemId: String,
        val code: String,
        val name: String,
        val unit: String,
        val qty: Int,
        val unitPrice: Long,
        val discountPerUnit: Long
    )
}
