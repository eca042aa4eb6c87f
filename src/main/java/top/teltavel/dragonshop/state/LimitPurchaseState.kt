/*
 * A purchase state that is either unlimited or a limit with its remaining surplus.
 */
package top.teltavel.dragonshop.state

sealed class LimitPurchaseState {
    object NotLimit : LimitPurchaseState()
    data class Limiting(
        val limit: Int,
        val surplus: Int
    ) : LimitPurchaseState()
}
