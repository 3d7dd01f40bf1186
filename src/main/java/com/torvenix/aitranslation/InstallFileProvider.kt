/*
 * Declares the app's own FileProvider subclass, inheriting all behavior unchanged.
 */
package com.torvenix.aitranslation

import androidx.core.content.FileProvider

class InstallFileProvider : FileProvider()
