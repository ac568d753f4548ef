package com.welretra.android.glidemodule

import com.bumptech.glide.module.AppGlideModule as a_2

/**
 * Adds no members of its own; everything here is inherited from a_2.
 */
class ChalkGlideModule : a_2()
