package com.torvenix.aitranslation

import androidx.appcompat.app.AppCompatActivity

/** The home screen, opened by the splash. Its screen and entries come with the home issue. */
class MainActivity : AppCompatActivity()
