package com.torvenix.aitranslation

import app.core.Qp

class InstallFileProvider : Qp()
