package app.core

/**
 * How screen translation runs: LIVE keeps capturing and translating the screen, SINGLE_SHOT
 * translates one capture. Stored by ordinal and name in the screen-translation session. The code
 * also calls LIVE "DEFAULT" and "REALTIME", and SINGLE_SHOT "SINGLE" and "NONE".
 */
enum class ScanMode { LIVE, SINGLE_SHOT }
