package app.core

open class ObjectPool : Any {
    val pool: Array<Any?>
    var size: Int = 0

    /**
     * Create a pool.
     * @param maxSize maximum pool size
     * @throws IllegalArgumentException if maxSize is not larger than 0
     */
    constructor(maxSize: Int) : super() {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        this.pool = arrayOfNulls<Any>(maxSize)
    }

    /**
     * Create a pool with a maximum capacity of 256.
     */
    constructor() : super() {
        this.pool = arrayOfNulls<Any>(256)
    }


    /**
     * Returns pooled instance if available, null otherwise
     */
    open fun acquire(): Any? {
        if (size > 0) {
            val lastIndex = size - 1
            val instance = pool[lastIndex]

            // Free the reference to the acquired instance
            pool[lastIndex] = null
            size -= 1

            return instance
        }

        return null
    }

    /**
     * The instance is added to the pool if space is available, otherwise it
     * is discarded. It is not checked whether it is already in the pool.
     *
     * @param instance to be released
     */
    open fun release(instance: PooledItem) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    /**
     * Add an instance to the pool if space allows or returns false if the pool
     * is already full.
     *
     * @param instance object to be pooled, must not be null and
     * not contained in the pool already
     * @return true if the instance is now in the pool, or false if the pool is full
     * @throws IllegalStateException if the instance is already in the pool
     */
    open fun releaseChecked(instance: Any): Boolean {
        for (i in 0 until size) {
            // Check to see if this instance is already in the pool.
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }

        return false
    }

}
