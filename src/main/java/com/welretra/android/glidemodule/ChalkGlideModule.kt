package com.welretra.android.glidemodule

import com.bumptech.glide.module.AppGlideModule

/**
 * Adds no members of its own; everything here is inherited from AppGlideModule.
 */
class ChalkGlideModule : AppGlideModule()
