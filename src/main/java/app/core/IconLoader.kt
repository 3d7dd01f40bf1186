package app.core

/** The app-icon loader handed to ImportedAppAdapter; the rows read icons from the items and the package manager. */
class IconLoader
