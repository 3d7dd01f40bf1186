/*
 * An edit operation made of a type code, a start and an end position and an optional payload,
 * compared by value and printed with its identity hash.
 */
package app.core;

public final class EditOp {
    public int type;
    public int startPos;
    public int endPos;
    public Object payload;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditOp)) return false;
        EditOp o = (EditOp) other;

        if (type != o.type) return false;

        // a move by one position equals the same move in the opposite direction
        if (type == 8 && Math.abs(endPos - startPos) == 1 && endPos == o.startPos && startPos == o.endPos) {
            // For example, a type 8 op from 3 to 4 equals one from 4 to 3, but ops from 3 to 5 and
            // from 5 to 3 skip this shortcut and then differ in the position checks.
            return true;
        }

        if (endPos != o.endPos) return false;
        if (startPos != o.startPos) return false;

        // Payloads compare through their own equals; two null payloads count as equal, and null
        // against non-null counts as unequal.
        if (payload != null) {
            return payload.equals(o.payload);
        } else {
            return o.payload == null;
        }
    }

    @Override
    public final int hashCode() {
        // The hash mixes only the type and the two positions with the multiplier 31, so ops that
        // differ only in payload share a hash.
        int result = type;
        result = 31 * result + startPos;
        result = 31 * result + endPos;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The hex identity hash leads the text, so two equal ops still print differently.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");

        String typeStr = "??";
        switch (type) {
            case 1:
                typeStr = "add";
                break;
            case 2:
                typeStr = "";
                break;
            case 4:
                typeStr = "";
                break;
            case 8:
                typeStr = "";
                break;
        }
        sb.append(typeStr).append("");

        sb.append(startPos).append("").append(endPos).append("");

        sb.append(payload);
        sb.append("]");

        return sb.toString();
    }
}
