package app.core

/** Which language a picker chooses (also named LanguagePicker). */
enum class PickerMode { SOURCE, TARGET }
