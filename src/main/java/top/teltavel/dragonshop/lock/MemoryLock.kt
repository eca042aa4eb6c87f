/*
 * Keeps lock times in a map: lock overwrites any earlier time and, like release, always returns
 * true; unlocked keys read as -1.
 */
package top.teltavel.dragonshop.lock

class MemoryLock(private val name: String) : ILock {
    private val lockMap = linkedMapOf<String, Long>()
    override fun getName(): String = name
    override fun getLockTime(key: String): Long = lockMap[key] ?: -1L

    override fun lock(key: String): Boolean {
        lockMap[key] = System.currentTimeMillis()
        return true
    }

    override fun release(key: String): Boolean {
        lockMap.remove(key)
        return true
    }
}
