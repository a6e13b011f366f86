package com.iss.core.application

import android.support.v7.app.AppCompatActivity

/**
 * Base of the app's activities.
 */
open class BaseAct : AppCompatActivity()
