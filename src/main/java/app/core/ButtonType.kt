package app.core

/** Which image-translation entry a paywall prompt unlocks: AD = the image (gallery) entry, MEMBER = the camera entry. */
enum class ButtonType { AD, MEMBER }
