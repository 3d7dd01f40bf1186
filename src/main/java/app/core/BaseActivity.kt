package app.core

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's screens that build their own views (the sandbox pages among them). */
open class BaseActivity : AppCompatActivity()
