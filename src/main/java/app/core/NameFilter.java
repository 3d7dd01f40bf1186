package app.core;

import java.util.List;

public abstract class NameFilter {

    public abstract List filter(String query, List data);

}
