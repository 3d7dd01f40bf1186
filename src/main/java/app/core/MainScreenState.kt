package app.core

/** What the home's translation tab shows: its header text and the imported apps. */
class MainScreenState(@JvmField val data: MainScreenData)

/** The home's content: the header (primary) and the imported apps, newest first. */
class MainScreenData(@JvmField val primary: LocalizedText, @JvmField val apps: List<ImportedAppItem>)
