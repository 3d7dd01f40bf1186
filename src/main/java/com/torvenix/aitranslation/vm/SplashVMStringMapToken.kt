/*
 * Gson type token that keeps the Map<String, String> generic type for deserializing.
 */
package com.torvenix.aitranslation.vm

import com.google.gson.reflect.TypeToken

class SplashVMStringMapToken : TypeToken<Map<String, String>>()
