package com.torvenix.translation.common.utils

import com.google.gson.reflect.TypeToken

class GsonUtilsToBeanListType1 : TypeToken<MutableList<Any?>?>() {
}
