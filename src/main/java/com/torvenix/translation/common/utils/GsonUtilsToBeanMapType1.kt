package com.torvenix.translation.common.utils

import com.google.gson.reflect.TypeToken

class GsonUtilsToBeanMapType1 : TypeToken<MutableMap<String?, Any?>?>() {
}
