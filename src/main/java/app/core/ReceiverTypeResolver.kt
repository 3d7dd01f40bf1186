/*
 * Resolves a reflection Type for the callable in holder, chosen by kind: the descriptor's Java
 * type, an inherited receiver's class type, or a name lookup.
 */
package app.core

import java.lang.reflect.Type

class ReceiverTypeResolver(
    val holder: CallableHolder,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val callable = holder
        return when (kind) {
            0 -> TypeMapper.javaType(callable.descriptor())
            else -> {
                val descriptor = callable.descriptor()
                // Only a ReceiverDescriptor that TypeMapper reports as the container's owner, in a
                // container of kind 2, takes this path; an unknown receiver type throws instead of
                // returning null.
                if (descriptor is ReceiverDescriptor &&
                    TypeMapper.ownerOf(callable.owner.container()) == descriptor &&
                    callable.owner.container().kind() == 2
                ) {
                    val containingClass = callable.owner.container().containingDeclaration() as ClassDescriptor
                    val receiverType = TypeMapper.receiverJavaType(containingClass)
                    return if (receiverType == null) throw UnsupportedTypeException("Cannot determine receiver Java type of inherited declaration: $descriptor") else receiverType
                }
                // Other cases look up the callable's name in the owner's type map, giving null
                // when absent.
                callable.owner.typeMap().map[callable.name] as Type?
            }
        }
    }
}
