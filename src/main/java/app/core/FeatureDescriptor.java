package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

import java.util.List;

/**
 * One entry of FeatureCatalog: a feature's id, the market it belongs to, its title and description
 * in the app's two languages, its tags and its highlights.
 */
public final class FeatureDescriptor {
    public final String id;
    public final ApiMarket region;
    public final ErrorInfo title;
    public final ErrorInfo description;
    public final List tags;
    public final List highlights;

    public FeatureDescriptor(String id, ApiMarket region, ErrorInfo title, ErrorInfo description, List tags, List highlights) {
        this.id = id;
        this.region = region;
        this.title = title;
        this.description = description;
        this.tags = tags;
        this.highlights = highlights;
    }
}
