/*
 * Represents a captured type projection as a type constructor. Its descriptor is the projection,
 * its type is built from the projection's type, and its supertypes come lazily from an
 * initializer, with an empty list when the initializer gives null. Equality and hashing both
 * resolve to outerCapture when it is set.
 */
package app.core

internal class CapturedTypeConstructor(
    val projection: FilterItem,
    var typeParameter: TypeParamRef? = null,
    val outerCapture: CapturedTypeConstructor? = null,
    val typeParameterDescriptor: TypeParamDescriptor? = null
) : DataSourceHolder {
    /**
     * PUBLICATION mode lets several threads run the initializer at once but keeps only the first
     * value stored.
     */
    val lazyType: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.PUBLICATION, LazyInitializer(22, this))

    override fun getDescriptor(): FilterItem? {
        return projection
    }

    override fun getType(): ModuleDescriptor? {
        return TypeBuilder.fromType(projection.getType())
    }

    override fun getSupertypes(): List<Any?> {
        return emptyList()
    }

    override val supertypesCollection: Collection<Any?>
        get() {
            val value = lazyType.value as List<Any?>?
            return value ?: emptyList()
        }

    override fun getDeclarationDescriptor(): Classifier? {
        return null
    }

    override val isMarkedNullable: Boolean
        get() = false

    override fun toString(): String {
        return "CapturedType($projection)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherClass: Class<out Any>? = other?.javaClass
        if (CapturedTypeConstructor::class.java != otherClass) return false
        other as CapturedTypeConstructor

        val rootForThis: CapturedTypeConstructor = if (outerCapture != null) outerCapture else this
        val rootForOther: CapturedTypeConstructor =
            if (other.outerCapture != null) other.outerCapture else other

        // Example: when b.outerCapture is a and a has none, both resolve to a, so a equals b and
        // both hash alike.
        return rootForThis === rootForOther
    }

    override fun hashCode(): Int {
        return if (outerCapture != null) outerCapture.hashCode() else super.hashCode()
    }
}
