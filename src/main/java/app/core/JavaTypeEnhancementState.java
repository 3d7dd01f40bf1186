/*
 * Holds JSR-305 nullability settings and whether type enhancement is off; a DEFAULT instance is
 * built once from the current version and the default annotation status.
 */
package app.core;

public final class JavaTypeEnhancementState {
    public final Jsr305Settings jsr305;
    public final boolean isDisabled;
    public static final JavaTypeEnhancementState DEFAULT;

    static {
        FqName jspecifyPackage = NullabilityAnnotationSettings.JSPECIFY_ANNOTATIONS_PACKAGE;
        KotlinVersion configuredKotlinVersion = KotlinVersion.CURRENT;
        Intrinsics.checkNotNullParameter(configuredKotlinVersion, "configuredKotlinVersion");
        JavaNullabilityAnnotationsStatus status = NullabilityAnnotationSettings.JSR_305_DEFAULT_SETTINGS;
        KotlinVersion sinceVersion = status.sinceVersion;
        // The stricter level applies once the configured version reaches sinceVersion
        ReportLevel globalReportLevel = sinceVersion != null && sinceVersion.version - configuredKotlinVersion.version <= 0 ? status.reportLevelAfter : status.reportLevelBefore;
        Intrinsics.checkNotNullParameter(globalReportLevel, "globalReportLevel");
        // WARN yields no migration level; any other level is reused as the migration level.
        ReportLevel migrationLevel = globalReportLevel == ReportLevel.WARN ? null : globalReportLevel;
        Jsr305Settings settings = new Jsr305Settings(globalReportLevel, migrationLevel);
        DefaultReportLevelLookup getReportLevelForAnnotation = DefaultReportLevelLookup.INSTANCE;
        DEFAULT = new JavaTypeEnhancementState(settings);
    }
    public JavaTypeEnhancementState(Jsr305Settings jsr305) {
        DefaultReportLevelLookup getReportLevelForAnnotation = DefaultReportLevelLookup.INSTANCE;
        this.jsr305 = jsr305;
        // Disabled when the JSR-305 settings say so or when the default lookup reports IGNORE for
        // the JSpecify package.
        this.isDisabled = jsr305.isDisabled || getReportLevelForAnnotation.invoke(NullabilityAnnotationSettings.JSPECIFY_ANNOTATIONS_PACKAGE) == ReportLevel.IGNORE;
    }

    @Override
    public final String toString() {
        // Prints the shared lookup singleton, since no per-instance lookup field exists.
        return "JavaTypeEnhancementState(jsr305=" + this.jsr305 + ", getReportLevelForAnnotation=" + DefaultReportLevelLookup.INSTANCE + ')';
    }
}
