package top.teltavel.dragonshop.lock

interface ILock {

    fun getName(): String

    fun isLock(key: String): Long

    fun lock(key: String): Boolean

    fun release(key: String): Boolean
}
