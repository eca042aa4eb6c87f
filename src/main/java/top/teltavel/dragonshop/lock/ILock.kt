/*
 * Named per-key lock exposing the time each key was locked.
 */
package top.teltavel.dragonshop.lock

interface ILock {

    fun getName(): String

    fun getLockTime(key: String): Long

    fun lock(key: String): Boolean

    fun release(key: String): Boolean
}
