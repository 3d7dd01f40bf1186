package app.core;

/** The ad configuration AdConfigRegistry keeps per ad key; its callers only create it. */
public final class AdConfig {
}
