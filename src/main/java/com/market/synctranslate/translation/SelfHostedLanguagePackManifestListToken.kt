package com.market.synctranslate.translation

import com.google.gson.reflect.TypeToken
import com.torvenix.translation.common.feature.translation.SelfHostedLanguagePackManifest

class SelfHostedLanguagePackManifestListToken : TypeToken<List<SelfHostedLanguagePackManifest>>() {
}
