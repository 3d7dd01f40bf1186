package app.core;

/**
 * Builds a JSON path such as {@code $[0].name} from the first {@code bounds} path entries:
 * types 1 and 2 add an index in brackets, types 3 to 5 add a dot and the name, if any.
 */
public abstract class JsonPathBuilder {

    public static String buildPath(int bounds, int[] types, String[] names, int[] indices) {
        StringBuilder sb = new StringBuilder("$");
        int length = bounds;
        for (int iter = 0; iter < length; iter++) {
            switch (types[iter]) {
                case 1:
                case 2:
                    sb.append('[');
                    sb.append(indices[iter]);
                    sb.append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    sb.append('.');
                    String name = names[iter];
                    if (name != null) sb.append(name);
                    break;
            }
        }
        return sb.toString();
    }
}
