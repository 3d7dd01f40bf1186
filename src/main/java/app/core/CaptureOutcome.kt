package app.core

/** The outcome of one screen capture: CapturedBitmap with the frame, or EmptyKey when none came. */
interface CaptureOutcome
