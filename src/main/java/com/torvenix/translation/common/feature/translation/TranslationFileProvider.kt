/*
 * Subclasses the AndroidX FileProvider without adding members, so all of its behaviour comes from
 * FileProvider itself.
 */
package com.torvenix.translation.common.feature.translation

import androidx.core.content.FileProvider

class TranslationFileProvider : FileProvider()
