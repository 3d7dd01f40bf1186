package com.market.synctranslate.translation

import com.google.gson.reflect.TypeToken
import com.torvenix.translation.common.feature.translation.SelfHostedLanguagePackManifest

class SelfHostedLanguagePackConfigCacheToManifestListInlinedToBeanList1 : TypeToken<List<SelfHostedLanguagePackManifest>>() {
}
