/*
 * Builds a header list stored as one flat list of alternating name and value strings. add
 * validates both strings through xT0 before storing them. addAllowingAnyValue checks only the
 * name. addUnchecked does no checks. build passes the pairs to Tv as a String array, and transform
 * returns an unmodifiable snapshot copy.
 */
package app.core;

import java.util.ArrayList;

import app.core.I80;
import app.core.Tv;
import app.core.aA;
import app.core.tj0;
import app.core.xT0;

public final class HeadersBuilder implements Transformer {

    /**
     * Even indexes hold names and the following odd index holds that name's value. Each method
     * here relies on this pairing.
     */
    public final ArrayList namesAndValues;

    public HeadersBuilder(ArrayList arrayList) {
        this.namesAndValues = arrayList;
    }

    public void add(String name, String value) {
        aA.e(name, "name");
        aA.e(value, "value");
        xT0.a(name);
        xT0.b(value, name);
        addUnchecked(name, value);
    }

    @Override
    public Object transform(LazyTask lazyTask) {
        ArrayList arrayList = new ArrayList();
        // Copies the list first, so later additions to the builder do not show up in a list
        // already returned.
        arrayList.addAll(this.namesAndValues);
        return ListWrappers.unmodifiableList(arrayList);
    }

    public void addUnchecked(String name, String value) {
        aA.e(name, "name");
        aA.e(value, "value");
        namesAndValues.add(name);
        // The value is stored after passing through I80.M, not in the exact form given.
        namesAndValues.add(I80.M(value).toString());
    }

    // Only the name is restricted to printable ASCII; the value is not checked.
    public void addAllowingAnyValue(String name, String value) {
        aA.e(name, "name");
        aA.e(value, "value");
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char charAt = name.charAt(i);
            // Every name character must be between '!' and '~' (0x21 to 0x7E). A space, a control
            // character or any non-ASCII character throws.
            if ('!' > charAt || charAt >= '\u007f') {
                String message = tj0.i("Unexpected char %#04x at %d in header name: %s", (int) charAt, i, name);
                throw new IllegalArgumentException(message.toString());
            }
        }
        addUnchecked(name, value);
    }

    public Tv build() {
        return new Tv((String[]) namesAndValues.toArray(new String[0]));
    }

    public void removeAll(String name) {
        aA.e(name, "name");
        int i = 0;
        // Names match ignoring case, and only even indexes are compared. Example: [A,1,B,2,a,3]
        // with "A": the pair at 0 goes, i stays 0 and now points to B; the loop moves to 2, that
        // pair goes too, leaving [B,2].
        while (i < namesAndValues.size()) {
            if (name.equalsIgnoreCase((String) namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                // Cancels the later += 2, so the pair that moved into slot i is checked as well.
                i -= 2;
            }
            i += 2;
        }
    }

    public HeadersBuilder() {
        // An initial capacity of 20 holds 10 name/value pairs before the list grows.
        namesAndValues = new ArrayList<>(20);
    }
}
