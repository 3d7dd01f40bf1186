package com.torvenix.translation.common.feature.translation

import app.core.BaseFileProvider

class TranslationFileProvider : BaseFileProvider()
