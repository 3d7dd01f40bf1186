package app.core

/** The tabs of the translator settings dialogs (also named ToolSelectStyle). */
enum class SettingsTab { TRANSLATION, DISPLAY }
