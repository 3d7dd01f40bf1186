package com.market.synctranslate.translation

import com.google.gson.reflect.TypeToken

class SelfHostedLanguagePackConfigCacheToManifestListInlinedToBeanList1 : TypeToken<List<SelfHostedLanguagePackManifest>>() {
}
