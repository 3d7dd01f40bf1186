/*
 * Immutable value object that pairs an integer exception type with an ErrorDetails. It gives
 * value-based equality, a matching hash and a readable string form.
 */
package app.core;

public final class VkpStatus {
    public final int exceptionType;
    public final ErrorDetails remoteException;

    public VkpStatus(int i, ErrorDetails errorDetails) {
        this.exceptionType = i;
        this.remoteException = errorDetails;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof VkpStatus) {
            VkpStatus vkpStatus = (VkpStatus) obj;
            // Both fields must match. remoteException is dereferenced here and in hashCode and
            // toString, so it must not be null.
            if (this.exceptionType == vkpStatus.exceptionType && this.remoteException.equals(vkpStatus.remoteException)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields used by equals are mixed into the hash, so equal objects always hash
        // equally. Int overflow in the multiply simply wraps around.
        return (this.exceptionType ^ 1000003) * 1000003 ^ this.remoteException.hashCode();
    }

    @Override
    public final String toString() {
        String obj = this.remoteException.toString();
        StringBuilder sb = new StringBuilder("VkpStatus{exceptionType=");
        sb.append(this.exceptionType);
        sb.append(", remoteException=");
        sb.append(obj);
        sb.append("}");
        return sb.toString();
    }
}
